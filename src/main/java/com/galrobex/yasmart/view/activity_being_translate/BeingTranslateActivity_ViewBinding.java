/*
 * Wires BeingTranslateActivity's annotated view fields to the views in its layout and clears them
 * again. Each required lookup finds the view by id under the source view and casts it to the
 * field's type. A missing or mistyped view therefore fails at bind time, with the named field in
 * the message. unbind nulls every field and may run only once.
 */
package com.galrobex.yasmart.view.activity_being_translate;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baoyachi.stepview.VerticalStepView;
import com.galrobex.yasmart.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class BeingTranslateActivity_ViewBinding implements Unbinder {
  private BeingTranslateActivity target;

  @UiThread
  public BeingTranslateActivity_ViewBinding(BeingTranslateActivity target) {
    // With only the activity given, lookups search the window's decor view, which holds the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BeingTranslateActivity_ViewBinding(BeingTranslateActivity target, View source) {
    this.target = target;

    target.returnIcon = Utils.findRequiredViewAsType(source, R.id.return_icon, "field 'returnIcon'", ImageView.class);
    target.verticalStepView = Utils.findRequiredViewAsType(source, R.id.step_view, "field 'verticalStepView'", VerticalStepView.class);
    target.statistics_layout = Utils.findRequiredViewAsType(source, R.id.statistics_layout, "field 'statistics_layout'", LinearLayout.class);
    target.word_character_tv = Utils.findRequiredViewAsType(source, R.id.word_character_tv, "field 'word_character_tv'", TextView.class);
    target.current_flow_tv = Utils.findRequiredViewAsType(source, R.id.current_flow_tv, "field 'current_flow_tv'", TextView.class);
    target.surplus_flow_tv = Utils.findRequiredViewAsType(source, R.id.surplus_flow_tv, "field 'surplus_flow_tv'", TextView.class);
    target.cancle_button = Utils.findRequiredViewAsType(source, R.id.cancle_button, "field 'cancle_button'", QMUIRoundButton.class);
    target.continue_button = Utils.findRequiredViewAsType(source, R.id.continue_button, "field 'continue_button'", QMUIRoundButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BeingTranslateActivity target = this.target;
    // A second unbind throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so after unbind this binding no longer refers to the
    // activity.
    this.target = null;

    target.returnIcon = null;
    target.verticalStepView = null;
    target.statistics_layout = null;
    target.word_character_tv = null;
    target.current_flow_tv = null;
    target.surplus_flow_tv = null;
    target.cancle_button = null;
    target.continue_button = null;
  }
}
