/*
 * Binds the activity's return icon, indicator and pager by id and clears them on unbind. The
 * one-argument constructor searches from the window's decor view, so it only finds the views after
 * setContentView has run.
 */
package com.galrobex.yasmart.view.activity_order;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrobex.yasmart.R;
import com.shizhefei.view.indicator.ScrollIndicatorView;

public class MyOrderActivity_ViewBinding implements Unbinder {
  private MyOrderActivity target;

  @UiThread
  public MyOrderActivity_ViewBinding(MyOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderActivity_ViewBinding(MyOrderActivity target, View source) {
    this.target = target;

    target.return_icon = Utils.findRequiredViewAsType(source, R.id.return_icon, "field 'return_icon'", ImageView.class);
    target.scrollIndicatorView = Utils.findRequiredViewAsType(source, R.id.top_indicator, "field 'scrollIndicatorView'", ScrollIndicatorView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderActivity target = this.target;
    // Only one unbind is allowed per binding; a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so later calls see null and are caught by the check above.
    this.target = null;

    target.return_icon = null;
    target.scrollIndicatorView = null;
    target.viewPager = null;
  }
}
