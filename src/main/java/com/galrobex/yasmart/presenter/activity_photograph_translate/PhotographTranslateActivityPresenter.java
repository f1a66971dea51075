/*
 * Declares the three requests a photograph translation presenter offers: full result, tapped-word
 * result and text translation.
 */
package com.galrobex.yasmart.presenter.activity_photograph_translate;

import com.galrobex.yasmart.presenter.BasePresenter;

public interface PhotographTranslateActivityPresenter extends BasePresenter{
    void showTranslationResults();
    void showGetWordTranslationResults();
    void textTranslate();
}
