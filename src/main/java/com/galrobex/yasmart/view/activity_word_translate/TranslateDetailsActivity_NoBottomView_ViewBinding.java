/*
 * Binds the views of TranslateDetailsActivity_NoBottomView by resource id into the activity's
 * fields and clears them again on unbind. The layout must contain every id listed, with a matching
 * view type.
 */
package com.galrobex.yasmart.view.activity_word_translate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrobex.yasmart.R;
import com.galrobex.yasmart.widget.view.NoScrollViewPager;

import me.majiajie.pagerbottomtabstrip.PageNavigationView;

public class TranslateDetailsActivity_NoBottomView_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind, which sets it to null.
   */
  private TranslateDetailsActivity_NoBottomView target;

  @UiThread
  public TranslateDetailsActivity_NoBottomView_ViewBinding(
      TranslateDetailsActivity_NoBottomView target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TranslateDetailsActivity_NoBottomView_ViewBinding(
      TranslateDetailsActivity_NoBottomView target, View source) {
    this.target = target;

    // Each findRequiredViewAsType fails if the id is missing or the view is of another type, so a
    // layout change that drops or retypes one of these views breaks binding.
    target.returnIcon = Utils.findRequiredViewAsType(source, R.id.return_icon, "field 'returnIcon'", ImageView.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.bottom_tab = Utils.findRequiredViewAsType(source, R.id.bottom_tab, "field 'bottom_tab'", PageNavigationView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
    target.share_icon = Utils.findRequiredViewAsType(source, R.id.share_icon, "field 'share_icon'", ImageView.class);
    target.download_icon = Utils.findRequiredViewAsType(source, R.id.download_icon, "field 'download_icon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TranslateDetailsActivity_NoBottomView target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnIcon = null;
    target.title_tv = null;
    target.bottom_tab = null;
    target.viewPager = null;
    target.share_icon = null;
    target.download_icon = null;
  }
}
