/*
 * Fills the six view fields of HomeFragment04_04 from a root view and clears them again. The
 * constructor looks up each id in source and casts it to the field's type.
 * Utils.findRequiredViewAsType throws if an id is missing or has another type, so the layout must
 * contain all six.
 */
package com.galrobex.yasmart.view.activity_main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrobex.yasmart.R;
import com.galrobex.yasmart.widget.view.FanLayout;

public class HomeFragment04_04_ViewBinding implements Unbinder {
  private HomeFragment04_04 target;

  @UiThread
  public HomeFragment04_04_ViewBinding(HomeFragment04_04 target, View source) {
    this.target = target;

    target.fanLayout = Utils.findRequiredViewAsType(source, R.id.circle_menu_view, "field 'fanLayout'", FanLayout.class);
    target.item_title_tv = Utils.findRequiredViewAsType(source, R.id.item_title_tv, "field 'item_title_tv'", TextView.class);
    target.voice_frame = Utils.findRequiredViewAsType(source, R.id.voice_frame, "field 'voice_frame'", ImageView.class);
    target.word_frame = Utils.findRequiredViewAsType(source, R.id.word_frame, "field 'word_frame'", ImageView.class);
    target.text_word_frame = Utils.findRequiredViewAsType(source, R.id.text_word_frame, "field 'text_word_frame'", ImageView.class);
    target.photo_frame = Utils.findRequiredViewAsType(source, R.id.photo_frame, "field 'photo_frame'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment04_04 target = this.target;
    // A second unbind throws, so the fragment must call it only once per binding. target is
    // cleared first, then the fields are set to null, which the fragment's listeners check for.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fanLayout = null;
    target.item_title_tv = null;
    target.voice_frame = null;
    target.word_frame = null;
    target.text_word_frame = null;
    target.photo_frame = null;
  }
}
