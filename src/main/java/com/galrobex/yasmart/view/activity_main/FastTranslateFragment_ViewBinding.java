/*
 * Wires the fragment's bound view fields and later clears them. The constructor finds each view by
 * id in the inflated source and casts it to the field's type. unbind then nulls the fields so the
 * fragment stops referencing views after its view is destroyed.
 */
package com.galrobex.yasmart.view.activity_main;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrobex.yasmart.R;
import com.shizhefei.view.indicator.ScrollIndicatorView;

public class FastTranslateFragment_ViewBinding implements Unbinder {
  private FastTranslateFragment target;

  @UiThread
  public FastTranslateFragment_ViewBinding(FastTranslateFragment target, View source) {
    this.target = target;

    // If an id is missing or the view has a different type, the lookup throws and the quoted field
    // name is used in the error message.
    target.edit_text = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'edit_text'", EditText.class);
    target.post_icon = Utils.findRequiredViewAsType(source, R.id.post_icon, "field 'post_icon'", ImageView.class);
    target.search_icon = Utils.findRequiredViewAsType(source, R.id.search_icon, "field 'search_icon'", ImageView.class);
    target.scrollIndicatorView = Utils.findRequiredViewAsType(source, R.id.top_indicator, "field 'scrollIndicatorView'", ScrollIndicatorView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FastTranslateFragment target = this.target;
    // The target is cleared on the first unbind, so a second call fails here instead of silently
    // nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_text = null;
    target.post_icon = null;
    target.search_icon = null;
    target.scrollIndicatorView = null;
    target.viewPager = null;
  }
}
