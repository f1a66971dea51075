/*
 * Connects OrderDetailsActivity's annotated fields to views in its layout and clears them again.
 * The one-argument constructor searches the window's decor view. The two-argument constructor
 * assigns each field through a type-checked lookup that fails if an id is missing. unbind nulls
 * every field and may run only once per binding.
 */
package com.galrobex.yasmart.view.activity_order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrobex.yasmart.R;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
  private OrderDetailsActivity target;

  @UiThread
  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
    // The decor view holds the content only after setContentView, so the binding must be created
    // after it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error.
    target.returnIcon = Utils.findRequiredViewAsType(source, R.id.return_icon, "field 'returnIcon'", ImageView.class);
    target.order_number_tv = Utils.findRequiredViewAsType(source, R.id.order_number_tv, "field 'order_number_tv'", TextView.class);
    target.product_name_tv = Utils.findRequiredViewAsType(source, R.id.product_name_tv, "field 'product_name_tv'", TextView.class);
    target.count_tv = Utils.findRequiredViewAsType(source, R.id.count, "field 'count_tv'", TextView.class);
    target.discount_tv = Utils.findRequiredViewAsType(source, R.id.discount, "field 'discount_tv'", TextView.class);
    target.total_tv = Utils.findRequiredViewAsType(source, R.id.total, "field 'total_tv'", TextView.class);
    target.total_traffic_tv = Utils.findRequiredViewAsType(source, R.id.total_traffic, "field 'total_traffic_tv'", TextView.class);
    target.price_tv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'price_tv'", TextView.class);
    target.confirmPayTv = Utils.findRequiredViewAsType(source, R.id.confirm_pay_text_view, "field 'confirmPayTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailsActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so any later unbind call hits the
    // check above.
    this.target = null;

    target.returnIcon = null;
    target.order_number_tv = null;
    target.product_name_tv = null;
    target.count_tv = null;
    target.discount_tv = null;
    target.total_tv = null;
    target.total_traffic_tv = null;
    target.price_tv = null;
    target.confirmPayTv = null;
  }
}
