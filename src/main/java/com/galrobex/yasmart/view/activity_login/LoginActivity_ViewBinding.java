/*
 * Binds LoginActivity's footer text and custom login layout from the activity's inflated views,
 * and clears both fields on unbind.
 */
package com.galrobex.yasmart.view.activity_login;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrobex.yasmart.R;
import com.galrobex.yasmart.widget.layout.LoginActivityLayout;

/**
 * View binding for LoginActivity
 */

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Looks views up from the decor view, so this must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type.
    target.copyText = Utils.findRequiredViewAsType(source, R.id.copy_text, "field 'copyText'", AppCompatTextView.class);
    target.loginActivityLayout = Utils.findRequiredViewAsType(source, R.id.login_activity_layout, "field 'loginActivityLayout'", LoginActivityLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A repeated unbind throws here, because target is nulled before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.copyText = null;
    target.loginActivityLayout = null;
  }
}
