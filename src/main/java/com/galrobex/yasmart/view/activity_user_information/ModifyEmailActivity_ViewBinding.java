/*
 * Assigns each of ModifyEmailActivity's six bound view fields from the view with the matching id.
 * Utils.findRequiredViewAsType throws if a view is missing or of the wrong type, and unbind clears
 * the same fields again.
 */
package com.galrobex.yasmart.view.activity_user_information;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrobex.yasmart.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class ModifyEmailActivity_ViewBinding implements Unbinder {
  private ModifyEmailActivity target;

  @UiThread
  public ModifyEmailActivity_ViewBinding(ModifyEmailActivity target) {
    // The window decor view is the search root, so this only finds the views after setContentView
    // has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyEmailActivity_ViewBinding(ModifyEmailActivity target, View source) {
    this.target = target;

    target.returnIcon = Utils.findRequiredViewAsType(source, R.id.return_icon, "field 'returnIcon'", ImageView.class);
    target.email_edit_text = Utils.findRequiredViewAsType(source, R.id.email_edit_text, "field 'email_edit_text'", EditText.class);
    target.code_edit_text = Utils.findRequiredViewAsType(source, R.id.code_edit_text, "field 'code_edit_text'", EditText.class);
    target.get_code_button = Utils.findRequiredViewAsType(source, R.id.get_code_button, "field 'get_code_button'", QMUIRoundButton.class);
    target.pw_edit_text = Utils.findRequiredViewAsType(source, R.id.pw_edit_text, "field 'pw_edit_text'", EditText.class);
    target.confirm_button = Utils.findRequiredViewAsType(source, R.id.confirm_button, "field 'confirm_button'", QMUIRoundButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyEmailActivity target = this.target;
    // target is cleared right after this check, so a second unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnIcon = null;
    target.email_edit_text = null;
    target.code_edit_text = null;
    target.get_code_button = null;
    target.pw_edit_text = null;
    target.confirm_button = null;
  }
}
