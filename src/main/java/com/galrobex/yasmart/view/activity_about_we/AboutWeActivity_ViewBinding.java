/*
 * Fills AboutWeActivity's @BindView fields with views looked up by id, and clears them again on
 * unbind. Both constructors end in the two-argument one, and the one-argument form searches the
 * activity window's decor view. Each lookup fails with an error naming the field if the id is
 * missing or the view has another type, so the layout must keep all eight ids.
 */
package com.galrobex.yasmart.view.activity_about_we;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrobex.yasmart.R;

public class AboutWeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null on unbind, which marks this binding as used up.
   */
  private AboutWeActivity target;

  @UiThread
  public AboutWeActivity_ViewBinding(AboutWeActivity target) {
    // Uses the decor view so the lookup covers the whole content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutWeActivity_ViewBinding(AboutWeActivity target, View source) {
    this.target = target;

    target.returnIcon = Utils.findRequiredViewAsType(source, R.id.return_icon, "field 'returnIcon'", ImageView.class);
    target.phone_number_tv = Utils.findRequiredViewAsType(source, R.id.phone_number_tv, "field 'phone_number_tv'", TextView.class);
    target.url_tv = Utils.findRequiredViewAsType(source, R.id.url_tv, "field 'url_tv'", TextView.class);
    target.copyTv = Utils.findRequiredViewAsType(source, R.id.copy_tv, "field 'copyTv'", TextView.class);
    target.introduce_layout = Utils.findRequiredViewAsType(source, R.id.introduce_layout, "field 'introduce_layout'", RelativeLayout.class);
    target.use_agreement_layout = Utils.findRequiredViewAsType(source, R.id.use_agreement_layout, "field 'use_agreement_layout'", RelativeLayout.class);
    target.update_layout = Utils.findRequiredViewAsType(source, R.id.update_layout, "field 'update_layout'", RelativeLayout.class);
    target.versionNameTv = Utils.findRequiredViewAsType(source, R.id.versiton_name_tv, "field 'versionNameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutWeActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the bound views.
    target.returnIcon = null;
    target.phone_number_tv = null;
    target.url_tv = null;
    target.copyTv = null;
    target.introduce_layout = null;
    target.use_agreement_layout = null;
    target.update_layout = null;
    target.versionNameTv = null;
  }
}
