/*
 * Finds each view the photograph-translate activity needs inside a root view and stores it in the
 * matching activity field, then clears those fields again on unbind. The one-argument constructor
 * uses the window's decor view as that root, so the activity's layout must already be set when it
 * runs. Every lookup is required: a missing id or a view of another type throws instead of leaving
 * a null field. After unbind the target is gone, so the instance cannot be bound or unbound again.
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

public class PhotographTranslateActivity03_14_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled; it becomes null once unbind has run, and that null is how a
   * repeated unbind is detected.
   */
  private PhotographTranslateActivity03_14 target;

  @UiThread
  public PhotographTranslateActivity03_14_ViewBinding(PhotographTranslateActivity03_14 target) {
    // The decor view holds the whole window hierarchy, so every id from the activity's content
    // view can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotographTranslateActivity03_14_ViewBinding(PhotographTranslateActivity03_14 target,
      View source) {
    this.target = target;

    // The quoted text names the field and goes into the exception message when the lookup fails,
    // so a broken layout reports which field could not be bound.
    target.return_icon = Utils.findRequiredViewAsType(source, R.id.return_icon, "field 'return_icon'", ImageView.class);
    target.flash_light_icon = Utils.findRequiredViewAsType(source, R.id.flash_light_icon, "field 'flash_light_icon'", ImageView.class);
    target.cameraView = Utils.findRequiredViewAsType(source, R.id.camera, "field 'cameraView'", CameraView.class);
    // The resource id is get_word__lens_view with a double underscore, and it must match the
    // layout exactly as written.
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

    // The result panel and its text views are looked up from the same root as the camera controls,
    // so both groups must live in one view hierarchy.
    target.pictureTranslateResultLayout = Utils.findRequiredViewAsType(source, R.id.picture_translate_result_view, "field 'pictureTranslateResultLayout'", LinearLayout.class);
    target.tResult_originalTextView = Utils.findRequiredViewAsType(source, R.id.left_original_text_textview, "field 'tResult_originalTextView'", TextView.class);
    target.tResult_translationTextView = Utils.findRequiredViewAsType(source, R.id.left_translation_textview, "field 'tResult_translationTextView'", TextView.class);
    target.photographTextView = Utils.findRequiredViewAsType(source, R.id.photograph_textview, "field 'photographTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotographTranslateActivity03_14 target = this.target;
    // Unbinding a second time throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is set to null so the activity no longer holds references to the views after
    // unbinding.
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
