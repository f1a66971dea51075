/*
 * Connects the activity's @BindView fields to views in its layout and releases them again.
 * ButterKnife.bind(this) in the activity creates it, with the window's decor view as the root that
 * is searched for each id, and unbind nulls every field so the views are no longer held.
 */
package com.galrobex.yasmart.view.activity_translate_history_details;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrobex.yasmart.R;

public class TranslateHistoryDetailsActivity_ViewBinding implements Unbinder {
  private TranslateHistoryDetailsActivity target;

  @UiThread
  public TranslateHistoryDetailsActivity_ViewBinding(TranslateHistoryDetailsActivity target) {
    // Searches the whole window, so the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TranslateHistoryDetailsActivity_ViewBinding(TranslateHistoryDetailsActivity target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type makes ButterKnife throw, and
    // the quoted field name appears in that error.
    target.returnIcon = Utils.findRequiredViewAsType(source, R.id.return_icon, "field 'returnIcon'", ImageView.class);
    target.date_tv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'date_tv'", TextView.class);
    target.la_tv = Utils.findRequiredViewAsType(source, R.id.la_tv, "field 'la_tv'", TextView.class);
    target.number_tv = Utils.findRequiredViewAsType(source, R.id.number_tv, "field 'number_tv'", TextView.class);
    target.or_tv = Utils.findRequiredViewAsType(source, R.id.or_tv, "field 'or_tv'", TextView.class);
    target.translate_tv = Utils.findRequiredViewAsType(source, R.id.translate_tv, "field 'translate_tv'", TextView.class);
    target.enlarge_icon = Utils.findRequiredViewAsType(source, R.id.enlarge_icon, "field 'enlarge_icon'", ImageView.class);
    target.copy_icon = Utils.findRequiredViewAsType(source, R.id.copy_icon, "field 'copy_icon'", ImageView.class);
    target.photo_picture_im = Utils.findRequiredViewAsType(source, R.id.photo_picture_im, "field 'photo_picture_im'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TranslateHistoryDetailsActivity target = this.target;
    // The target is cleared first, so a second unbind call fails here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnIcon = null;
    target.date_tv = null;
    target.la_tv = null;
    target.number_tv = null;
    target.or_tv = null;
    target.translate_tv = null;
    target.enlarge_icon = null;
    target.copy_icon = null;
    target.photo_picture_im = null;
  }
}
