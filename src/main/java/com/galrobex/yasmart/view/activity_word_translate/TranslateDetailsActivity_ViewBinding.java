/*
 * Binds the return icon and the bottom tab of TranslateDetailsActivity by resource id, and nulls
 * them on unbind.
 */
package com.galrobex.yasmart.view.activity_word_translate;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.galrobex.yasmart.R;

public class TranslateDetailsActivity_ViewBinding implements Unbinder {
  private TranslateDetailsActivity target;

  @UiThread
  public TranslateDetailsActivity_ViewBinding(TranslateDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TranslateDetailsActivity_ViewBinding(TranslateDetailsActivity target, View source) {
    this.target = target;

    target.returnIcon = Utils.findRequiredViewAsType(source, R.id.return_icon, "field 'returnIcon'", ImageView.class);
    // The same bottom_tab id is bound here as a BottomNavigationView, while the NoBottomView
    // activity binds it as a PageNavigationView, so each activity's layout must use the matching
    // widget type.
    target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottom_tab, "field 'bottomNavigationView'", BottomNavigationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TranslateDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a later unbind call fail.
    this.target = null;

    target.returnIcon = null;
    target.bottomNavigationView = null;
  }
}
