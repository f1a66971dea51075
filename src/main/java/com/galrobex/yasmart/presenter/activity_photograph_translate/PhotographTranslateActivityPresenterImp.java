/*
 * Presenter that hands translation requests for the photograph screen to a model, which is built
 * from an engine type, source and target languages and a file path, and pushes the replies back
 * into a view. Only the five-argument constructor creates the model, and every request method and
 * both setters go through it, so those calls need that constructor. Each request passes the model
 * a listener that forwards a reply only when the view is still attached, the reply is non-null,
 * its result field equals "success" and its data is non-null. detachView clears the view, which
 * turns any later callback into a no-op.
 */
package com.galrobex.yasmart.presenter.activity_photograph_translate;

import com.galrobex.yasmart.entity.translate_result.TranslationResults;
import com.galrobex.yasmart.model.RequestResultListener;
import com.galrobex.yasmart.model.activity_photograph_translate.PhotographTranslateActivityModelImp;
import com.galrobex.yasmart.view.activity_photograph_translate.PhotographTranslateActivityView;

public class PhotographTranslateActivityPresenterImp implements
        PhotographTranslateActivityPresenter {
    /**
     * Set to null by detachView; every listener checks it before use, so replies arriving after
     * detach are dropped.
     */
    private PhotographTranslateActivityView photographTranslateActivityView;
    private PhotographTranslateActivityModelImp photographTranslateActivityModel;
    private int platformtType;//翻译引擎
    private String fromLanguage, toLanguage;//语言
    private String zipFilePath;
    private String translationText;//需要翻译的文本

    public PhotographTranslateActivityPresenterImp(
            PhotographTranslateActivityView photographTranslateActivityView) {
        this.photographTranslateActivityView = photographTranslateActivityView;
    }

    /**
     * @param platformtType    引擎
     * @param fromLanguage     原语言
     * @param toLanguage       目标语言
     * @param zipFilePath      文件路径
     */
    public PhotographTranslateActivityPresenterImp(
            PhotographTranslateActivityView photographTranslateActivityView
            , int platformtType, String fromLanguage, String toLanguage, String zipFilePath) {
        this.photographTranslateActivityView = photographTranslateActivityView;
        this.platformtType = platformtType;
        this.fromLanguage = fromLanguage;
        this.toLanguage = toLanguage;
        this.zipFilePath = zipFilePath;
        // The model keeps its own copy of these four settings; later changes go through
        // setParameters or setTranslationText, which update the model and not the fields here.
        this.photographTranslateActivityModel = new PhotographTranslateActivityModelImp
                (platformtType, fromLanguage, toLanguage, zipFilePath);
    }

    /**
     * Forwards all five values, including the text to translate, to the model; this presenter's
     * own fields are left as they were.
     */
    public void setParameters(int platformtType, String fromLanguage, String toLanguage,
                              String zipFilePath, String translationText) {
        photographTranslateActivityModel.setParameters(platformtType, fromLanguage, toLanguage,
                zipFilePath, translationText);
    }

    public void setTranslationText(String translationText) {
        this.photographTranslateActivityModel.setTranslationText(translationText);
    }

    /**
     * 翻译结果
     */
    @Override
    public void showTranslationResults() {
        // A reply whose result is not "success" or whose data is null is dropped with no view
        // call; only onError reaches getDataFail.
        photographTranslateActivityModel
                .showTranslationResults(new RequestResultListener<TranslationResults>() {
                    @Override
                    public void onSuccess(TranslationResults translationResults) {
                        // The constant-first equals also copes with a null result field without
                        // throwing.
                        if (null != photographTranslateActivityView && null != translationResults
                                && "success".equals(translationResults.getResult())) {
                            if (null != translationResults.getData()) {
                                photographTranslateActivityView.showTranslationResults
                                        (translationResults);
                            }
                        }
                    }

                    @Override
                    public void onError(String message) {
                        if (null != photographTranslateActivityView) {
                            photographTranslateActivityView.getDataFail();
                        }
                    }
                });
    }

    /**
     * 点击翻译
     */
    @Override
    public void showGetWordTranslationResults() {
        // Issues the same model request as showTranslationResults; only the view method that
        // receives the checked result differs.
        photographTranslateActivityModel
                .showTranslationResults(new RequestResultListener<TranslationResults>() {
                    @Override
                    public void onSuccess(TranslationResults translationResults) {
                        if (null != photographTranslateActivityView && null != translationResults
                                && "success".equals(translationResults.getResult())) {
                            if (null != translationResults.getData()) {
                                photographTranslateActivityView.showGetWordTranslationResults
                                        (translationResults);
                            }
                        }
                    }

                    @Override
                    public void onError(String message) {
                        if (null != photographTranslateActivityView) {
                            photographTranslateActivityView.getDataFail();
                        }
                    }
                });
    }

    /**
     * 点击翻译
     */
    @Override
    public void textTranslate() {
        // Sends the model's textTranslate request; a reply passing the same checks goes to the
        // view's textTranslate.
        photographTranslateActivityModel
                .textTranslate(new RequestResultListener<TranslationResults>() {
                    @Override
                    public void onSuccess(TranslationResults translationResults) {
                        if (null != photographTranslateActivityView && null != translationResults
                                && "success".equals(translationResults.getResult())) {
                            if (null != translationResults.getData()) {
                                photographTranslateActivityView.textTranslate(translationResults);
                            }
                        }
                    }

                    @Override
                    public void onError(String message) {
                    }
                });
    }

    @Override
    public void detachView() {
        // With no view held, listeners still pending fall through their null checks.
        this.photographTranslateActivityView = null;


    }
}
