/*
 * Declares three callbacks, each receiving a TranslationResults, for text, picture and picked-word
 * translations, on top of BaseView.
 */
package com.galrobex.yasmart.view.activity_photograph_translate;

import com.galrobex.yasmart.entity.translate_result.TranslationResults;
import com.galrobex.yasmart.view.base.BaseView;

public interface PhotographTranslateActivityView extends BaseView {
    void textTranslate(TranslationResults results);
    void showTranslationResults(TranslationResults results);
    void showGetWordTranslationResults(TranslationResults results);
}
