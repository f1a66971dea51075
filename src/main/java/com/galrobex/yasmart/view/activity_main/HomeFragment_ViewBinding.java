/*
 * Sets HomeFragment's loading layout, banner image and meal list fields from a root view, and sets
 * them back to null on unbind. Each lookup throws if its id is absent from source or the view
 * there has the wrong type.
 */
package com.galrobex.yasmart.view.activity_main;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrobex.yasmart.R;
import com.galrobex.yasmart.widget.layout.LoadingLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'loadingLayout'", LoadingLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ImageView.class);
    target.mealRecyclerView = Utils.findRequiredViewAsType(source, R.id.meal_recyclerview, "field 'mealRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Unbinding twice throws IllegalStateException; the target reference is dropped before the
    // fields are cleared, so the binding holds no fragment afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingLayout = null;
    target.banner = null;
    target.mealRecyclerView = null;
  }
}
