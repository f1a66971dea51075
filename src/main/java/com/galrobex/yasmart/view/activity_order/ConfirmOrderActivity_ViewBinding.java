/*
 * Binds ConfirmOrderActivity's view fields by looking up each id in a root view and casting the
 * result to the field's type, and clears them again in unbind.
 */
package com.galrobex.yasmart.view.activity_order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.galrobex.yasmart.R;
import com.galrobex.yasmart.widget.layout.LoadingLayout;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  private ConfirmOrderActivity target;

  @UiThread
  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
    // The activity form uses the window's decor view as the root, so the content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field in the quoted description when
    // the id is missing or the view has another type. A layout change that drops or retypes one of
    // these views therefore fails here at binding time, not later at first use.
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'loadingLayout'", LoadingLayout.class);
    target.returnIcon = Utils.findRequiredViewAsType(source, R.id.return_icon, "field 'returnIcon'", ImageView.class);
    target.product_logo = Utils.findRequiredViewAsType(source, R.id.product_logo, "field 'product_logo'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.original_price_tv = Utils.findRequiredViewAsType(source, R.id.original_price_tv, "field 'original_price_tv'", TextView.class);
    target.preferential_tv = Utils.findRequiredViewAsType(source, R.id.preferential_tv, "field 'preferential_tv'", TextView.class);
    target.count_tv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'count_tv'", TextView.class);
    target.flow_count_tv = Utils.findRequiredViewAsType(source, R.id.flow_count_tv, "field 'flow_count_tv'", TextView.class);
    target.total_tv = Utils.findRequiredViewAsType(source, R.id.total_tv, "field 'total_tv'", TextView.class);
    target.number_edit_text = Utils.findRequiredViewAsType(source, R.id.number_edit_text, "field 'number_edit_text'", EditText.class);
    target.reduce_button = Utils.findRequiredViewAsType(source, R.id.reduce_button, "field 'reduce_button'", SuperButton.class);
    target.add_button = Utils.findRequiredViewAsType(source, R.id.add_button, "field 'add_button'", SuperButton.class);
    target.bottom_total_tv = Utils.findRequiredViewAsType(source, R.id.bottom_total_tv, "field 'bottom_total_tv'", TextView.class);
    target.commit_order_text_view = Utils.findRequiredViewAsType(source, R.id.commit_order_text_view, "field 'commit_order_text_view'", TextView.class);
  }

  /**
   * Clearing target first makes a second unbind throw IllegalStateException. Nulling each field
   * afterwards drops the activity's references to its views so they can be released.
   */
  @Override
  @CallSuper
  public void unbind() {
    ConfirmOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingLayout = null;
    target.returnIcon = null;
    target.product_logo = null;
    target.titleTv = null;
    target.original_price_tv = null;
    target.preferential_tv = null;
    target.count_tv = null;
    target.flow_count_tv = null;
    target.total_tv = null;
    target.number_edit_text = null;
    target.reduce_button = null;
    target.add_button = null;
    target.bottom_total_tv = null;
    target.commit_order_text_view = null;
  }
}
