/*
 * Connects IntegralDetailsActivity's back icon, loading layout, refresh layout and list to the
 * views in its layout, and clears them again. The one-argument constructor searches from the
 * window's decor view, so it only works after setContentView. Each lookup fails with the field's
 * name when the id is missing or the view's type differs. unbind nulls its own target first, so
 * calling it twice throws IllegalStateException.
 */
package com.galrobex.yasmart.view.activity_integral;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrobex.yasmart.R;
import com.galrobex.yasmart.widget.layout.LoadingLayout;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public class IntegralDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings are already cleared.
   */
  private IntegralDetailsActivity target;

  @UiThread
  public IntegralDetailsActivity_ViewBinding(IntegralDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralDetailsActivity_ViewBinding(IntegralDetailsActivity target, View source) {
    this.target = target;

    target.returnIcon = Utils.findRequiredViewAsType(source, R.id.return_icon, "field 'returnIcon'", ImageView.class);
    target.load_layout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'load_layout'", LoadingLayout.class);
    target.smoothRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smoothRefreshLayout, "field 'smoothRefreshLayout'", SmoothRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local so its fields can still be nulled after the binding's
    // reference is dropped.
    IntegralDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnIcon = null;
    target.load_layout = null;
    target.smoothRefreshLayout = null;
    target.recyclerView = null;
  }
}
