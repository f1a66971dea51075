/*
 * Links RegisterActivity's seven annotated view fields to the views with matching ids, and clears
 * those links again. The one-argument constructor searches under the window's decor view, and the
 * two-argument one searches under any given root view. unbind nulls every field and may run only
 * once per binding.
 */
package com.galrobex.yasmart.view.activity_register;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrobex.yasmart.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private RegisterActivity target;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the decor view as the root so every view in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name appears in that error.
    target.copyText = Utils.findRequiredViewAsType(source, R.id.copy_text, "field 'copyText'", AppCompatTextView.class);
    target.loginTextView = Utils.findRequiredViewAsType(source, R.id.login_textview, "field 'loginTextView'", TextView.class);
    target.registerButton = Utils.findRequiredViewAsType(source, R.id.register_button, "field 'registerButton'", QMUIRoundButton.class);
    target.getCodeButton = Utils.findRequiredViewAsType(source, R.id.get_code_button, "field 'getCodeButton'", QMUIRoundButton.class);
    target.phoneNumberEmailEditText = Utils.findRequiredViewAsType(source, R.id.phone_number_email_edit_text, "field 'phoneNumberEmailEditText'", EditText.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.password_edit_text, "field 'passwordEditText'", EditText.class);
    target.codeEditText = Utils.findRequiredViewAsType(source, R.id.code_edit_text, "field 'codeEditText'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // Throws if unbind has already run, so the bindings are cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each view field so the activity no longer holds these views after unbinding.
    target.copyText = null;
    target.loginTextView = null;
    target.registerButton = null;
    target.getCodeButton = null;
    target.phoneNumberEmailEditText = null;
    target.passwordEditText = null;
    target.codeEditText = null;
  }
}
