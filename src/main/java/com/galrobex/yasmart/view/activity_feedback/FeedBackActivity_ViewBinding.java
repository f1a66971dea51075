/*
 * Binds FeedBackActivity's four annotated fields to its layout's views by id and type, failing at
 * bind time if one is missing, and nulls them on unbind. The single-argument constructor searches
 * the window's decor view. unbind may run only once, because the cleared target makes a second
 * call throw.
 */
package com.galrobex.yasmart.view.activity_feedback;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrobex.yasmart.R;
import com.galrobex.yasmart.widget.edit_text.ScrollEditText;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target, View source) {
    this.target = target;

    target.returnIcon = Utils.findRequiredViewAsType(source, R.id.return_icon, "field 'returnIcon'", ImageView.class);
    target.feedback_content_edit = Utils.findRequiredViewAsType(source, R.id.feedback_content_edit, "field 'feedback_content_edit'", ScrollEditText.class);
    target.contact_information_edit = Utils.findRequiredViewAsType(source, R.id.contact_information_edit, "field 'contact_information_edit'", ScrollEditText.class);
    target.commitTv = Utils.findRequiredViewAsType(source, R.id.commit_textview, "field 'commitTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target first means this binding no longer refers to the activity after unbind.
    this.target = null;

    target.returnIcon = null;
    target.feedback_content_edit = null;
    target.contact_information_edit = null;
    target.commitTv = null;
  }
}
