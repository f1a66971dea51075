/*
 * Binds the views of HomeFragment03_18 and later releases them. The constructor looks up five
 * views by id in the inflated layout and assigns them to the fragment's fields, and unbind sets
 * those fields back to null and drops the fragment reference.
 */
package com.galrobex.yasmart.view.activity_main;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrobex.yasmart.R;
import com.galrobex.yasmart.widget.view.CircleMenuView;

public class HomeFragment03_18_ViewBinding implements Unbinder {
  private HomeFragment03_18 target;

  @UiThread
  public HomeFragment03_18_ViewBinding(HomeFragment03_18 target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing from the layout or
    // the view has another type.
    target.circleMenuView = Utils.findRequiredViewAsType(source, R.id.circle_menu_view, "field 'circleMenuView'", CircleMenuView.class);
    target.voice_frame = Utils.findRequiredViewAsType(source, R.id.voice_frame, "field 'voice_frame'", ImageView.class);
    target.word_frame = Utils.findRequiredViewAsType(source, R.id.word_frame, "field 'word_frame'", ImageView.class);
    target.text_word_frame = Utils.findRequiredViewAsType(source, R.id.text_word_frame, "field 'text_word_frame'", ImageView.class);
    target.photo_frame = Utils.findRequiredViewAsType(source, R.id.photo_frame, "field 'photo_frame'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment03_18 target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields marks this binding as used.
    this.target = null;

    target.circleMenuView = null;
    target.voice_frame = null;
    target.word_frame = null;
    target.text_word_frame = null;
    target.photo_frame = null;
  }
}
