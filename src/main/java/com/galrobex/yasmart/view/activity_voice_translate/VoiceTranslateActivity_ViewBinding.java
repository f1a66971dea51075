/*
 * Assigns each view field of VoiceTranslateActivity from the layout by id, and clears the fields
 * again later. The constructor looks up every view under a root view and throws if any id is
 * missing or has the wrong type. unbind nulls the same fields and works only once per binding.
 * After it runs, any code that touches those fields must check for null or run earlier.
 */
package com.galrobex.yasmart.view.activity_voice_translate;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltetia.voicerecorder.widget.VoiceRecorderView;
import com.galrobex.yasmart.R;

public class VoiceTranslateActivity_ViewBinding implements Unbinder {
  private VoiceTranslateActivity target;

  @UiThread
  public VoiceTranslateActivity_ViewBinding(VoiceTranslateActivity target) {
    // The single-argument form uses the window's decor view as the root, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoiceTranslateActivity_ViewBinding(VoiceTranslateActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not of the given class.
    // The quoted field name is used in that error message.
    target.title_layout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'title_layout'", RelativeLayout.class);
    target.return_icon = Utils.findRequiredViewAsType(source, R.id.return_icon, "field 'return_icon'", ImageView.class);
    target.flash_light_icon = Utils.findRequiredViewAsType(source, R.id.flash_light_icon, "field 'flash_light_icon'", ImageView.class);
    target.originalTextView_layout = Utils.findRequiredViewAsType(source, R.id.original_layout, "field 'originalTextView_layout'", LinearLayout.class);
    target.original_textview = Utils.findRequiredViewAsType(source, R.id.original_textview, "field 'original_textview'", TextView.class);
    target.translationTextView_layout = Utils.findRequiredViewAsType(source, R.id.translation_layout, "field 'translationTextView_layout'", LinearLayout.class);
    target.translation_textview = Utils.findRequiredViewAsType(source, R.id.translation_textview, "field 'translation_textview'", TextView.class);
    target.switch_icon = Utils.findRequiredViewAsType(source, R.id.switch_icon, "field 'switch_icon'", ImageView.class);
    target.or_voice_input_layout = Utils.findRequiredViewAsType(source, R.id.or_voice_input_layout, "field 'or_voice_input_layout'", LinearLayout.class);
    target.tr_voice_input_layout = Utils.findRequiredViewAsType(source, R.id.tr_voice_input_layout, "field 'tr_voice_input_layout'", LinearLayout.class);
    target.or_voice_input_textview = Utils.findRequiredViewAsType(source, R.id.or_voice_input_textview, "field 'or_voice_input_textview'", TextView.class);
    target.tr_voice_input_textview = Utils.findRequiredViewAsType(source, R.id.tr_voice_input_textview, "field 'tr_voice_input_textview'", TextView.class);
    target.msg_recycle_view = Utils.findRequiredViewAsType(source, R.id.msg_recycle_view, "field 'msg_recycle_view'", RecyclerView.class);
    target.voice_recorder_hint_view = Utils.findRequiredViewAsType(source, R.id.voice_recorder_hint_view, "field 'voice_recorder_hint_view'", VoiceRecorderView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiceTranslateActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    // Every field bound in the constructor is nulled here, so the binding no longer references any
    // of the activity's views.
    target.title_layout = null;
    target.return_icon = null;
    target.flash_light_icon = null;
    target.originalTextView_layout = null;
    target.original_textview = null;
    target.translationTextView_layout = null;
    target.translation_textview = null;
    target.switch_icon = null;
    target.or_voice_input_layout = null;
    target.tr_voice_input_layout = null;
    target.or_voice_input_textview = null;
    target.tr_voice_input_textview = null;
    target.msg_recycle_view = null;
    target.voice_recorder_hint_view = null;

  }
}
