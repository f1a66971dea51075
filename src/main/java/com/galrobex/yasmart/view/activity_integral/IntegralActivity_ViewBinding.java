/*
 * Connects IntegralActivity's view fields to the views in its layout and releases them again. The
 * one-argument constructor searches from the activity window's decor view, so it must run after
 * setContentView. The two-argument constructor looks up each id under the given root and casts the
 * view to the field's type. Utils.findRequiredViewAsType fails with the field's name in its
 * message when a view is missing or has a different type. unbind clears its own target reference
 * first, so a second call throws IllegalStateException, and then it nulls every bound field.
 */
package com.galrobex.yasmart.view.activity_integral;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrobex.yasmart.R;
import com.galrobex.yasmart.widget.layout.LoadingLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class IntegralActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind sets this to null, which marks the binding as
   * cleared.
   */
  private IntegralActivity target;

  @UiThread
  public IntegralActivity_ViewBinding(IntegralActivity target) {
    // The decor view is the window's root, so every id in the content layout can be reached from
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralActivity_ViewBinding(IntegralActivity target, View source) {
    this.target = target;

    // The quoted field names are used only in error messages, so a missing or mismatched view
    // points straight at the field it was meant for.
    target.returnIcon = Utils.findRequiredViewAsType(source, R.id.return_icon, "field 'returnIcon'", ImageView.class);
    target.integral_details_tv = Utils.findRequiredViewAsType(source, R.id.integral_details_tv, "field 'integral_details_tv'", TextView.class);
    target.load_layout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'load_layout'", LoadingLayout.class);
    target.current_score_tv = Utils.findRequiredViewAsType(source, R.id.current_score_tv, "field 'current_score_tv'", TextView.class);
    target.cumulative_score_tv = Utils.findRequiredViewAsType(source, R.id.cumulative_score_tv, "field 'cumulative_score_tv'", TextView.class);
    target.consume_score_tv = Utils.findRequiredViewAsType(source, R.id.consume_score_tv, "field 'consume_score_tv'", TextView.class);
    target.count_tv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'count_tv'", TextView.class);
    target.reduce_im = Utils.findRequiredViewAsType(source, R.id.reduce_im, "field 'reduce_im'", ImageView.class);
    target.input_count_tv = Utils.findRequiredViewAsType(source, R.id.input_count_tv, "field 'input_count_tv'", TextView.class);
    target.add_im = Utils.findRequiredViewAsType(source, R.id.add_im, "field 'add_im'", ImageView.class);
    target.integral_total_tv = Utils.findRequiredViewAsType(source, R.id.integral_total_tv, "field 'integral_total_tv'", TextView.class);
    target.exchange_button = Utils.findRequiredViewAsType(source, R.id.exchange_button, "field 'exchange_button'", QMUIRoundButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralActivity target = this.target;
    // Guards against unbinding twice; the target is read into a local before the field is cleared,
    // so the nulling below still reaches the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every bound view field on the activity is null, so code that touches them after
    // unbind would get a NullPointerException.
    target.returnIcon = null;
    target.integral_details_tv = null;
    target.load_layout = null;
    target.current_score_tv = null;
    target.cumulative_score_tv = null;
    target.consume_score_tv = null;
    target.count_tv = null;
    target.reduce_im = null;
    target.input_count_tv = null;
    target.add_im = null;
    target.integral_total_tv = null;
    target.exchange_button = null;
  }
}
