/*
 * Connects the change-phone-number screen's six widgets to ModifyPhoneNumberActivity's fields and
 * clears them again. The constructor finds each required view by id under the given root and casts
 * it to the field's type. unbind nulls every field and can be called only once.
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

public class ModifyPhoneNumberActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; clearing it is what makes a repeated unbind
   * detectable.
   */
  private ModifyPhoneNumberActivity target;

  @UiThread
  public ModifyPhoneNumberActivity_ViewBinding(ModifyPhoneNumberActivity target) {
    // The decor view is the search root here, so this form works only once the activity's content
    // view is in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPhoneNumberActivity_ViewBinding(ModifyPhoneNumberActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type fails at once, and the quoted field name appears in
    // the failure message.
    target.returnIcon = Utils.findRequiredViewAsType(source, R.id.return_icon, "field 'returnIcon'", ImageView.class);
    target.phone_number_edit_text = Utils.findRequiredViewAsType(source, R.id.phone_number_edit_text, "field 'phone_number_edit_text'", EditText.class);
    target.code_edit_text = Utils.findRequiredViewAsType(source, R.id.code_edit_text, "field 'code_edit_text'", EditText.class);
    target.get_code_button = Utils.findRequiredViewAsType(source, R.id.get_code_button, "field 'get_code_button'", QMUIRoundButton.class);
    target.pw_edit_text = Utils.findRequiredViewAsType(source, R.id.pw_edit_text, "field 'pw_edit_text'", EditText.class);
    target.confirm_button = Utils.findRequiredViewAsType(source, R.id.confirm_button, "field 'confirm_button'", QMUIRoundButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPhoneNumberActivity target = this.target;
    // A second call throws IllegalStateException instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each view reference keeps the activity from holding views after unbinding.
    target.returnIcon = null;
    target.phone_number_edit_text = null;
    target.code_edit_text = null;
    target.get_code_button = null;
    target.pw_edit_text = null;
    target.confirm_button = null;
  }
}
