/*
 * Looks up each of the fragment's bound views by id in the inflated layout and assigns it to the
 * matching field, then clears them all again on unbind. The constructor must run after inflation,
 * since findRequiredViewAsType needs every id present with the given type and names the quoted
 * field when one is not. unbind can be used once per binding.
 */
package com.galrobex.yasmart.view.activity_order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrobex.yasmart.R;
import com.galrobex.yasmart.widget.layout.FastTranslateEmptyLayout;
import com.galrobex.yasmart.widget.layout.LoadingLayout;

public class FragmentNotCompleteOrder_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; it doubles as the flag that detects a second
   * unbind.
   */
  private FragmentNotCompleteOrder target;

  @UiThread
  public FragmentNotCompleteOrder_ViewBinding(FragmentNotCompleteOrder target, View source) {
    this.target = target;

    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'loadingLayout'", LoadingLayout.class);
    target.order_number_tv = Utils.findRequiredViewAsType(source, R.id.order_number_tv, "field 'order_number_tv'", TextView.class);
    target.product_name_tv = Utils.findRequiredViewAsType(source, R.id.product_name_tv, "field 'product_name_tv'", TextView.class);
    target.count_tv = Utils.findRequiredViewAsType(source, R.id.count, "field 'count_tv'", TextView.class);
    target.discount_tv = Utils.findRequiredViewAsType(source, R.id.discount, "field 'discount_tv'", TextView.class);
    target.total_traffic_tv = Utils.findRequiredViewAsType(source, R.id.total_traffic, "field 'total_traffic_tv'", TextView.class);
    target.total_tv = Utils.findRequiredViewAsType(source, R.id.total, "field 'total_tv'", TextView.class);
    target.pay_state_tv = Utils.findRequiredViewAsType(source, R.id.pay_state, "field 'pay_state_tv'", TextView.class);
    target.cancle_order_tv = Utils.findRequiredViewAsType(source, R.id.cancle_order_tv, "field 'cancle_order_tv'", TextView.class);
    target.go_pay_tv = Utils.findRequiredViewAsType(source, R.id.go_pay_tv, "field 'go_pay_tv'", TextView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", FastTranslateEmptyLayout.class);
    target.bottom_layout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottom_layout'", LinearLayout.class);
    target.content_layout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'content_layout'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentNotCompleteOrder target = this.target;
    // A second unbind call throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding holds no reference to the fragment afterwards.
    this.target = null;

    // Nulling the fields lets the fragment drop its old views; any bound view touched after this
    // is null.
    target.loadingLayout = null;
    target.order_number_tv = null;
    target.product_name_tv = null;
    target.count_tv = null;
    target.discount_tv = null;
    target.total_traffic_tv = null;
    target.total_tv = null;
    target.pay_state_tv = null;
    target.cancle_order_tv = null;
    target.go_pay_tv = null;
    target.emptyLayout = null;
    target.bottom_layout = null;
    target.content_layout = null;
  }
}
