/*
 * Empty interface in the order package that declares no methods.
 */
package com.galrobex.yasmart.view.activity_order;

public interface OrderDetailsActivityView {
}
