/*
 * Links SetActivity's annotated view fields to views looked up by id inside a root view, and
 * clears them again on unbind. The short constructor uses the activity's window decor view as that
 * root. Each lookup is a required one, so a missing id or a wrong view type fails at bind time and
 * not later. unbind can run only once; a second call throws.
 */
package com.galrobex.yasmart.view.activity_set;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrobex.yasmart.R;
import com.galrobex.yasmart.widget.image_view.CircleImageView;

/**
 * Holds its target until unbind, then drops it.
 */
public class SetActivity_ViewBinding implements Unbinder {
  private SetActivity target;

  @UiThread
  public SetActivity_ViewBinding(SetActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetActivity_ViewBinding(SetActivity target, View source) {
    this.target = target;

    // The string names the field so that a failed lookup reports which field it was.
    target.returnIcon = Utils.findRequiredViewAsType(source, R.id.return_icon, "field 'returnIcon'", ImageView.class);
    target.head_portrait_layout = Utils.findRequiredViewAsType(source, R.id.head_portrait_layout, "field 'head_portrait_layout'", RelativeLayout.class);
    target.head_portrait_image = Utils.findRequiredViewAsType(source, R.id.head_portrait_image, "field 'head_portrait_image'", CircleImageView.class);
    target.nickNameLayout = Utils.findRequiredViewAsType(source, R.id.nick_name_layout, "field 'nickNameLayout'", RelativeLayout.class);
    target.user_nickname_tv = Utils.findRequiredViewAsType(source, R.id.user_nickname_tv, "field 'user_nickname_tv'", TextView.class);
    target.phone_number_layout = Utils.findRequiredViewAsType(source, R.id.phone_number_layout, "field 'phone_number_layout'", RelativeLayout.class);
    target.p_number_tv = Utils.findRequiredViewAsType(source, R.id.p_number_tv, "field 'p_number_tv'", TextView.class);
    target.email_layout = Utils.findRequiredViewAsType(source, R.id.email_layout, "field 'email_layout'", RelativeLayout.class);
    target.email_tv = Utils.findRequiredViewAsType(source, R.id.email_tv, "field 'email_tv'", TextView.class);
    target.pass_word_layout = Utils.findRequiredViewAsType(source, R.id.pass_word_layout, "field 'pass_word_layout'", RelativeLayout.class);
    target.exit_tv = Utils.findRequiredViewAsType(source, R.id.exit_tv, "field 'exit_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetActivity target = this.target;
    // A null target means unbind already ran; this throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so any later call meets the check
    // above.
    this.target = null;

    target.returnIcon = null;
    target.head_portrait_layout = null;
    target.head_portrait_image = null;
    target.nickNameLayout = null;
    target.user_nickname_tv = null;
    target.phone_number_layout = null;
    target.p_number_tv = null;
    target.email_layout = null;
    target.email_tv = null;
    target.pass_word_layout = null;
    target.exit_tv = null;
  }
}
