/*
 * Looks up the views used by the photograph-translate activity in a root view and assigns them to
 * the activity's fields, and nulls those fields on unbind. When only the activity is passed, the
 * root is the window's decor view, which means setContentView must already have run. Each view is
 * required, so a missing id or an unexpected view type raises an exception at construction instead
 * of a later null field. Once unbind clears the target, this instance cannot be used again.
 */
package com.galrobex.yasmart.view.activity_photograph_translate;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrobex.yasmart.R;
import com.galrobex.yasmart.widget.view.CameraLensView;
import com.galrobex.yasmart.widget.view.GridSurfaceView;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.wonderkiln.camerakit.CameraView;

public class PhotographTranslateActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which makes any later unbind call throw.
   */
  private PhotographTranslateActivity03_14 target;

  @UiThread
  public PhotographTranslateActivity_ViewBinding(PhotographTranslateActivity03_14 target) {
    // Searching from the decor view reaches every view in the window, including those inflated
    // from the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotographTranslateActivity_ViewBinding(PhotographTranslateActivity03_14 target,
      View source) {
    this.target = target;

    // The descriptive string is only used in the error message when the id is absent or the view
    // has a different type.
    target.return_icon = Utils.findRequiredViewAsType(source, R.id.return_icon, "field 'return_icon'", ImageView.class);
    target.flash_light_icon = Utils.findRequiredViewAsType(source, R.id.flash_light_icon, "field 'flash_light_icon'", ImageView.class);
    target.cameraView = Utils.findRequiredViewAsType(source, R.id.camera, "field 'cameraView'", CameraView.class);
    // The id keeps its double underscore, get_word__lens_view, and has to match the layout's
    // spelling.
    target.get_word_lens_view = Utils.findRequiredViewAsType(source, R.id.get_word__lens_view, "field 'get_word_lens_view'", CameraLensView.class);
    target.originalLayout = Utils.findRequiredViewAsType(source, R.id.original_layout, "field 'originalLayout'", LinearLayout.class);
    target.translationLayout = Utils.findRequiredViewAsType(source, R.id.translation_layout, "field 'translationLayout'", LinearLayout.class);
    target.originalTextView = Utils.findRequiredViewAsType(source, R.id.original_textview, "field 'originalTextView'", TextView.class);
    target.translationTextView = Utils.findRequiredViewAsType(source, R.id.translation_textview, "field 'translationTextView'", TextView.class);
    target.switchIcon = Utils.findRequiredViewAsType(source, R.id.switch_icon, "field 'switchIcon'", ImageView.class);
    target.albumIcon = Utils.findRequiredViewAsType(source, R.id.album_icon, "field 'albumIcon'", TextView.class);
    target.flashIcon = Utils.findRequiredViewAsType(source, R.id.flash_icon, "field 'flashIcon'", TextView.class);
    target.get_word_icon = Utils.findRequiredViewAsType(source, R.id.get_word_icon, "field 'get_word_icon'", TextView.class);
    target.rotateTextView = Utils.findRequiredViewAsType(source, R.id.rotate_textview, "field 'rotateTextView'", TextView.class);
    target.cropImageView = Utils.findRequiredViewAsType(source, R.id.cropImageView, "field 'cropImageView'", CropImageView.class);
    target.grid_surface_view = Utils.findRequiredViewAsType(source, R.id.grid_surface_view, "field 'grid_surface_view'", GridSurfaceView.class);

    // These result views are searched in the same root as the controls above, so they must sit in
    // the same hierarchy.
    target.pictureTranslateResultLayout = Utils.findRequiredViewAsType(source, R.id.picture_translate_result_view, "field 'pictureTranslateResultLayout'", LinearLayout.class);
    target.tResult_originalTextView = Utils.findRequiredViewAsType(source, R.id.left_original_text_textview, "field 'tResult_originalTextView'", TextView.class);
    target.tResult_translationTextView = Utils.findRequiredViewAsType(source, R.id.left_translation_textview, "field 'tResult_translationTextView'", TextView.class);
    target.photographTextView = Utils.findRequiredViewAsType(source, R.id.photograph_textview, "field 'photographTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotographTranslateActivity03_14 target = this.target;
    // A second unbind is treated as an error, not ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the binding drops its own hold on the activity
    // first.
    this.target = null;

    // Nulling every field removes the activity's references to its views once bindings are
    // released.
    target.return_icon = null;
    target.flash_light_icon = null;
    target.cameraView = null;
    target.get_word_lens_view = null;
    target.originalLayout = null;
    target.translationLayout = null;
    target.originalTextView = null;
    target.translationTextView = null;
    target.switchIcon = null;
    target.albumIcon = null;
    target.flashIcon = null;
    target.get_word_icon = null;
    target.rotateTextView = null;
    target.cropImageView = null;
    target.grid_surface_view = null;
    target.pictureTranslateResultLayout = null;
    target.tResult_originalTextView = null;
    target.tResult_translationTextView = null;
    target.photographTextView = null;
  }
}
