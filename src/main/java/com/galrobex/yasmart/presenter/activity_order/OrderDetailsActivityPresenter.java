/*
 * Declares the two payment entry points, each taking a map of payment parameters.
 */
package com.galrobex.yasmart.presenter.activity_order;

import com.galrobex.yasmart.presenter.BasePresenter;

import java.util.Map;

public interface OrderDetailsActivityPresenter extends BasePresenter {

    void wxPay(Map<String,String> payMap);

   void aliPay(Map<String,String> payMap);

}
