/*
 * Sets MyFragment's refresh layout, head layout and item layout fields from a root view, and
 * clears them on unbind. Each lookup throws if the id is missing or the view has another type, so
 * the layout must contain all three.
 */
package com.galrobex.yasmart.view.activity_main;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrobex.yasmart.R;
import com.galrobex.yasmart.widget.layout.MyFragmentHeadLayout;
import com.galrobex.yasmart.widget.layout.MyFragmentItemLayout;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public class MyFragment_ViewBinding implements Unbinder {
  private MyFragment target;

  @UiThread
  public MyFragment_ViewBinding(MyFragment target, View source) {
    this.target = target;

    target.smoothRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smoothRefreshLayout, "field 'smoothRefreshLayout'", SmoothRefreshLayout.class);
    target.myFragmentHeadLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'myFragmentHeadLayout'", MyFragmentHeadLayout.class);
    target.myFragmentItemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'myFragmentItemLayout'", MyFragmentItemLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    // A second unbind throws IllegalStateException; after the first one, the fragment's three
    // fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smoothRefreshLayout = null;
    target.myFragmentHeadLayout = null;
    target.myFragmentItemLayout = null;
  }
}
