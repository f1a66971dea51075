/*
 * Binding that finds the back icon and the two layouts in the activity's view tree and stores them
 * in its fields; unbind clears them. The one-argument constructor searches from the window's decor
 * view, so it must run after setContentView, as ButterKnife.bind does in onCreate. The target is
 * nulled on the first unbind, so a second call throws IllegalStateException.
 */
package com.galrobex.yasmart.view.activity_word_translate;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrobex.yasmart.R;

public class BilingualHorizontalScreenActivity_ViewBinding implements Unbinder {
  private BilingualHorizontalScreenActivity target;

  @UiThread
  public BilingualHorizontalScreenActivity_ViewBinding(BilingualHorizontalScreenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BilingualHorizontalScreenActivity_ViewBinding(BilingualHorizontalScreenActivity target,
      View source) {
    this.target = target;

    target.returnIcon = Utils.findRequiredViewAsType(source, R.id.return_icon, "field 'returnIcon'", ImageView.class);
    target.orLayout = Utils.findRequiredViewAsType(source, R.id.or_layout, "field 'orLayout'", LinearLayout.class);
    target.trLayout = Utils.findRequiredViewAsType(source, R.id.tr_layout, "field 'trLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and this.target is cleared before the fields are touched, so
    // a repeated call hits the null check.
    BilingualHorizontalScreenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnIcon = null;
    target.orLayout = null;
    target.trLayout = null;
  }
}
