/*
 * Connects the password-change screen's widgets to ModifyPassWordActivity's fields and clears them
 * again. The constructor finds each required view by id under the given root. unbind releases all
 * of them, and it can do so only once.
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

public class ModifyPassWordActivity_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind; null afterwards marks the binding as cleared.
   */
  private ModifyPassWordActivity target;

  @UiThread
  public ModifyPassWordActivity_ViewBinding(ModifyPassWordActivity target) {
    // With no explicit root, views are searched in the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPassWordActivity_ViewBinding(ModifyPassWordActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type; the quoted
    // field name appears in that failure message.
    target.returnIcon = Utils.findRequiredViewAsType(source, R.id.return_icon, "field 'returnIcon'", ImageView.class);
    target.old_pw_et = Utils.findRequiredViewAsType(source, R.id.old_pw_et, "field 'old_pw_et'", EditText.class);
    target.top_pw_et = Utils.findRequiredViewAsType(source, R.id.top_pw_et, "field 'top_pw_et'", EditText.class);
    target.bottom_pw_et = Utils.findRequiredViewAsType(source, R.id.bottom_pw_et, "field 'bottom_pw_et'", EditText.class);
    target.confirm_button = Utils.findRequiredViewAsType(source, R.id.confirm_button, "field 'confirm_button'", QMUIRoundButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPassWordActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnIcon = null;
    target.old_pw_et = null;
    target.top_pw_et = null;
    target.bottom_pw_et = null;
    target.confirm_button = null;
  }
}
