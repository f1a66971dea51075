/*
 * Base view contract with one callback for reporting failed data loading.
 */
package com.galrobex.yasmart.view.base;

/**
 * 类描述: 基类view
 */
public interface BaseView {
    void getDataFail();
}
