/*
 * Connects WordTranslateActivity's view fields to the views in its layout and later releases them.
 * Each field is found by id in the source view and cast to its declared type. The quoted field
 * name is used in the error if the view is absent or of another type. unbind nulls the same fields
 * and can succeed only once per binding object.
 */
package com.galrobex.yasmart.view.activity_word_translate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.galrobex.yasmart.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class WordTranslateActivity_ViewBinding implements Unbinder {
    private WordTranslateActivity target;

    @UiThread
    public WordTranslateActivity_ViewBinding(WordTranslateActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WordTranslateActivity_ViewBinding(WordTranslateActivity target, View source) {
        this.target = target;

        // Every lookup is required, so a layout lacking any of these ids stops the binding with an
        // error instead of leaving a field null.
        target.returnIcon = Utils.findRequiredViewAsType(source, R.id.return_icon, "field 'returnIcon'", ImageView.class);
        target.file_icon = Utils.findRequiredViewAsType(source, R.id.file_icon, "field 'file_icon'", ImageView.class);
        target.file_name_tv = Utils.findRequiredViewAsType(source, R.id.file_name_tv, "field 'file_name_tv'", TextView.class);
        target.postFileButton = Utils.findRequiredViewAsType(source, R.id.post_file_button, "field 'postFileButton'", QMUIRoundButton.class);
        target.seeFileButton = Utils.findRequiredViewAsType(source, R.id.see_file_button, "field 'seeFileButton'", QMUIRoundButton.class);
        target.source_language_tv = Utils.findRequiredViewAsType(source, R.id.source_language_tv, "field 'source_language_tv'", SuperTextView.class);
        target.target_language_tv = Utils.findRequiredViewAsType(source, R.id.target_language_tv, "field 'target_language_tv'", SuperTextView.class);
        target.translateButton = Utils.findRequiredViewAsType(source, R.id.translate_button, "field 'translateButton'", QMUIRoundButton.class);
        target.switch_language_icon = Utils.findRequiredViewAsType(source, R.id.switch_icon, "field 'switch_language_icon'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WordTranslateActivity target = this.target;
        // A second unbind finds target already cleared and throws, rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views once the binding is
        // released.
        target.returnIcon = null;
        target.file_icon = null;
        target.file_name_tv = null;
        target.postFileButton = null;
        target.seeFileButton = null;
        target.source_language_tv = null;
        target.target_language_tv = null;
        target.translateButton = null;
        target.switch_language_icon = null;
    }
}
