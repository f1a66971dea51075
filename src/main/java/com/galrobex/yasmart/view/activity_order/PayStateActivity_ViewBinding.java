/*
 * Binds PayStateActivity's annotated view fields by looking each id up in a root view and casting
 * it, and clears them all again on unbind. The one-argument constructor uses the activity's window
 * decor view as that root and delegates to the two-argument one. Lookups are required, so a
 * missing id or a view of another type fails the binding instead of leaving a null field. unbind
 * may run only once per binding.
 */
package com.galrobex.yasmart.view.activity_order;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrobex.yasmart.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class PayStateActivity_ViewBinding implements Unbinder {
  private PayStateActivity target;

  @UiThread
  public PayStateActivity_ViewBinding(PayStateActivity target) {
    // The decor view is the window's root, so every view in the activity's layout can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayStateActivity_ViewBinding(PayStateActivity target, View source) {
    this.target = target;

    // Each lookup passes a field description that is used in the error if the view is missing or
    // has the wrong type.
    target.return_icon = Utils.findRequiredViewAsType(source, R.id.return_icon, "field 'return_icon'", ImageView.class);
    target.pay_state_tv = Utils.findRequiredViewAsType(source, R.id.pay_state_tv, "field 'pay_state_tv'", TextView.class);
    target.order_number_tv = Utils.findRequiredViewAsType(source, R.id.order_number_tv, "field 'order_number_tv'", TextView.class);
    target.pay_mode_tv = Utils.findRequiredViewAsType(source, R.id.pay_mode_tv, "field 'pay_mode_tv'", TextView.class);
    target.pay_mode_layout = Utils.findRequiredViewAsType(source, R.id.pay_mode_layout, "field 'pay_mode_layout'", RelativeLayout.class);
    target.order_money_tv = Utils.findRequiredViewAsType(source, R.id.order_money_tv, "field 'order_money_tv'", TextView.class);
    target.order_time_tv = Utils.findRequiredViewAsType(source, R.id.order_time_tv, "field 'order_time_tv'", TextView.class);
    target.order_time_layout = Utils.findRequiredViewAsType(source, R.id.order_time_layout, "field 'order_time_layout'", RelativeLayout.class);
    target.blue_button = Utils.findRequiredViewAsType(source, R.id.blue_button, "field 'blue_button'", QMUIRoundButton.class);
    target.white_button = Utils.findRequiredViewAsType(source, R.id.white_button, "field 'white_button'", QMUIRoundButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayStateActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the back reference before nulling the fields so the binding no longer holds the
    // activity.
    this.target = null;

    target.return_icon = null;
    target.pay_state_tv = null;
    target.order_number_tv = null;
    target.pay_mode_tv = null;
    target.pay_mode_layout = null;
    target.order_money_tv = null;
    target.order_time_tv = null;
    target.order_time_layout = null;
    target.blue_button = null;
    target.white_button = null;
  }
}
