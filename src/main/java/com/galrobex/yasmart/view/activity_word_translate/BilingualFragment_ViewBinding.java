/*
 * Binding for BilingualFragment: the constructor looks up the two layouts in the given root view
 * and writes them into the fragment's fields, and unbind nulls them again. unbind may run only
 * once per binding; a second call throws IllegalStateException because the target has already been
 * cleared.
 */
package com.galrobex.yasmart.view.activity_word_translate;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrobex.yasmart.R;

public class BilingualFragment_ViewBinding implements Unbinder {
  private BilingualFragment target;

  @UiThread
  public BilingualFragment_ViewBinding(BilingualFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when no view with this id exists under source; the quoted
    // field name is used in that error.
    target.orLayout = Utils.findRequiredViewAsType(source, R.id.or_layout, "field 'orLayout'", LinearLayout.class);
    target.trLayout = Utils.findRequiredViewAsType(source, R.id.tr_layout, "field 'trLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BilingualFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orLayout = null;
    target.trLayout = null;
  }
}
