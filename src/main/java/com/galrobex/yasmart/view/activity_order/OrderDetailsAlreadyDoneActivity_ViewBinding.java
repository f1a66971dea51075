/*
 * Connects OrderDetailsAlreadyDoneActivity's annotated fields to the views in its layout and
 * clears them again. The one-argument constructor searches the activity window's decor view. The
 * two-argument constructor looks up each id under the given source view and checks its class,
 * failing if an id is missing or has the wrong type. This includes the LoadingLayout and the
 * bottom LinearLayout, whose classes must match the layout exactly. unbind drops the target first
 * and then nulls each field, so a binding can be cleared only once.
 */
package com.galrobex.yasmart.view.activity_order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrobex.yasmart.R;
import com.galrobex.yasmart.widget.layout.LoadingLayout;

public class OrderDetailsAlreadyDoneActivity_ViewBinding implements Unbinder {
  private OrderDetailsAlreadyDoneActivity target;

  @UiThread
  public OrderDetailsAlreadyDoneActivity_ViewBinding(OrderDetailsAlreadyDoneActivity target) {
    // Uses the decor view, so the binding must be created after setContentView has attached the
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailsAlreadyDoneActivity_ViewBinding(OrderDetailsAlreadyDoneActivity target,
      View source) {
    this.target = target;

    // Each quoted text names the field in the error thrown when the id is absent or the view has
    // another class.
    target.return_icon = Utils.findRequiredViewAsType(source, R.id.return_icon, "field 'return_icon'", ImageView.class);
    target.load_layout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'load_layout'", LoadingLayout.class);
    target.order_number_tv = Utils.findRequiredViewAsType(source, R.id.order_number_tv, "field 'order_number_tv'", TextView.class);
    target.product_name_tv = Utils.findRequiredViewAsType(source, R.id.product_name_tv, "field 'product_name_tv'", TextView.class);
    // The ids count, discount and total_traffic bind to fields of the same name, unlike
    // OrderDetailsActivity, which adds a _tv suffix.
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.discount = Utils.findRequiredViewAsType(source, R.id.discount, "field 'discount'", TextView.class);
    target.total_traffic = Utils.findRequiredViewAsType(source, R.id.total_traffic, "field 'total_traffic'", TextView.class);
    target.actual_payment_tv = Utils.findRequiredViewAsType(source, R.id.actual_payment_tv, "field 'actual_payment_tv'", TextView.class);
    target.pay_state = Utils.findRequiredViewAsType(source, R.id.pay_state, "field 'pay_state'", TextView.class);
    target.pay_mode = Utils.findRequiredViewAsType(source, R.id.pay_mode, "field 'pay_mode'", TextView.class);
    target.pay_time = Utils.findRequiredViewAsType(source, R.id.pay_time, "field 'pay_time'", TextView.class);
    // The bottom container must be a LinearLayout in the layout, or this lookup throws.
    target.bottom_layout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottom_layout'", LinearLayout.class);
    target.delete_order_tv = Utils.findRequiredViewAsType(source, R.id.delete_order_tv, "field 'delete_order_tv'", TextView.class);
    target.again_buy_tv = Utils.findRequiredViewAsType(source, R.id.again_buy_tv, "field 'again_buy_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailsAlreadyDoneActivity target = this.target;
    // A second unbind call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is nulled here, so the activity's views are unreachable
    // after unbind.
    target.return_icon = null;
    target.load_layout = null;
    target.order_number_tv = null;
    target.product_name_tv = null;
    target.count = null;
    target.discount = null;
    target.total_traffic = null;
    target.actual_payment_tv = null;
    target.pay_state = null;
    target.pay_mode = null;
    target.pay_time = null;
    target.bottom_layout = null;
    target.delete_order_tv = null;
    target.again_buy_tv = null;
  }
}
