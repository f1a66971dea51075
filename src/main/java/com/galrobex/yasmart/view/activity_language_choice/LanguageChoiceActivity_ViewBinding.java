/*
 * Assigns LanguageChoiceActivity's four view fields by looking up their ids in a root view, and
 * clears them again on unbind. Construction must come after setContentView, because the lookups
 * need the inflated layout.
 */
package com.galrobex.yasmart.view.activity_language_choice;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrobex.yasmart.R;
import com.galrobex.yasmart.widget.layout.LoadingLayout;
import com.galrobex.yasmart.widget.view.AZSideBarView;

/**
 * View binding for LanguageChoiceActivity
 */

public class LanguageChoiceActivity_ViewBinding implements Unbinder {
  private LanguageChoiceActivity target;

  @UiThread
  public LanguageChoiceActivity_ViewBinding(LanguageChoiceActivity target) {
    // Uses the window's decor view as the lookup root, so any id in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LanguageChoiceActivity_ViewBinding(LanguageChoiceActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has a different type; the
    // quoted string names the field in that error.
    target.returnIcon = Utils.findRequiredViewAsType(source, R.id.return_icon, "field 'returnIcon'", ImageView.class);
    target.languageRecycleView = Utils.findRequiredViewAsType(source, R.id.language_recycle_view, "field 'languageRecycleView'", RecyclerView.class);
    target.azSideBarView = Utils.findRequiredViewAsType(source, R.id.bar_list, "field 'azSideBarView'", AZSideBarView.class);
    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'loadLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LanguageChoiceActivity target = this.target;
    // target is nulled before the fields are, so a second call to unbind reaches this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnIcon = null;
    target.languageRecycleView = null;
    target.azSideBarView = null;
    target.loadLayout = null;
  }
}
