/*
 * Fills the fragment's four @BindView fields from views looked up by id in the inflated layout,
 * and clears them again on unbind. ButterKnife.bind in the fragment returns an instance of this
 * class as its Unbinder.
 */
package com.galrobex.yasmart.view.activity_order;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrobex.yasmart.R;
import com.galrobex.yasmart.widget.layout.FastTranslateEmptyLayout;
import com.galrobex.yasmart.widget.layout.LoadingLayout;
import com.galrobex.yasmart.widget.view.RecyclerViewEmptySupport;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public class FragmentAlreadyCompleteOrder_ViewBinding implements Unbinder {
  private FragmentAlreadyCompleteOrder target;

  @UiThread
  public FragmentAlreadyCompleteOrder_ViewBinding(FragmentAlreadyCompleteOrder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type; the quoted field name appears in that error message.
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'loadingLayout'", LoadingLayout.class);
    target.smoothRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smoothRefreshLayout, "field 'smoothRefreshLayout'", SmoothRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerViewEmptySupport.class);
    target.fastTranslateEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'fastTranslateEmptyLayout'", FastTranslateEmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentAlreadyCompleteOrder target = this.target;
    // target is cleared before the fields are nulled, so a second unbind call finds null and
    // throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the destroyed view tree.
    target.loadingLayout = null;
    target.smoothRefreshLayout = null;
    target.recyclerView = null;
    target.fastTranslateEmptyLayout = null;
  }
}
