/*
 * Callbacks through which the confirm-order presenter delivers loaded product data, order results,
 * status codes and load failures to the screen.
 */
package com.galrobex.yasmart.view.activity_order;

import com.galrobex.yasmart.entity.activity_order.BuildOrder;
import com.galrobex.yasmart.entity.activity_order.Order;

public interface ConfirmOrderActivityView {
    void bindValue(Order order);
    void orderBuild(BuildOrder order);
    void orderBuildFail();
    void orderState(int state);
    void getDataFail();
}
