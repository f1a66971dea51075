/*
 * Common presenter contract: detachView drops the presenter's reference to its view.
 */
package com.galrobex.yasmart.presenter;

public interface BasePresenter {

    void detachView();
}
