/*
 * Presenter for the voice translation screen that holds one model, configured with text,
 * languages, voice and a word-pack path, and runs three model requests on it: recognition-based
 * translation, speech synthesis and text translation. Callers set the model up through
 * setParameters or setTranslationText, or reach it directly through getVoiceTranslateModel. Each
 * listener passes a reply to the view only while the view is attached and the reply's result
 * equals "success", and errors go to getDataFail. Unlike the other two requests, textTranslate
 * also reports a non-success reply through getDataFail.
 */
package com.galrobex.yasmart.presenter.activity_voice_translate;

import com.galrobex.yasmart.entity.activity_voice_translate.TranslationResults;
import com.galrobex.yasmart.entity.activity_voice_translate.VoiceSynthesis;
import com.galrobex.yasmart.model.RequestResultListener;
import com.galrobex.yasmart.model.activity_voice_translate.VoiceTranslateModelImp;
import com.galrobex.yasmart.tools.string.StringTool;
import com.galrobex.yasmart.view.activity_voice_translate.VoiceTranslateActivityView;

public class VoiceTranslateActivityPresenterImp implements VoiceTranslateActivityPresenter {
    private VoiceTranslateActivityView voiceTranslateActivityView;
    /**
     * Created in the constructor and not replaced in this class, so settings made through any path
     * apply to all later requests.
     */
    private VoiceTranslateModelImp voiceTranslateModel;
    private String translationText;//需要翻译的文本
    public VoiceTranslateActivityPresenterImp(
            VoiceTranslateActivityView voiceTranslateActivityView) {
        this.voiceTranslateActivityView = voiceTranslateActivityView;
        this.voiceTranslateModel = new VoiceTranslateModelImp();
    }
    /**
     * Returns the live model, so callers can change its state directly as well as through the
     * setters here.
     */
    public VoiceTranslateModelImp getVoiceTranslateModel(){
        return voiceTranslateModel;
    }
    /**
     * @param translationText 翻译文件文本
     * @param fromLanguage    原文语言
     * @param toLanguage      目标语言
     * @param voicePerson     语音类型
     * @param zipFilePath     词库包路径
     */
    public void setParameters(String translationText, String fromLanguage, String toLanguage
            , String voicePerson, String zipFilePath) {
        // Codes containing a hyphen are rewritten by StringTool.handleCantoneseAndTaiwanDialect
        // before reaching the model, and codes without one pass unchanged; both languages must be
        // non-null, since contains is called on them.
        if (fromLanguage.contains("-")) {
            fromLanguage = StringTool.handleCantoneseAndTaiwanDialect(fromLanguage);
        }
        if (toLanguage.contains("-")) {
            toLanguage = StringTool.handleCantoneseAndTaiwanDialect(toLanguage);
        }
        voiceTranslateModel.setParameters(translationText, fromLanguage, toLanguage, voicePerson, zipFilePath);
    }
    /**
     * 语音识别分别翻译
     */
    @Override
    public void languageDistinguishTranslate() {
        voiceTranslateModel.languageDistinguishTranslate(new RequestResultListener
                <TranslationResults>() {
            @Override
            public void onSuccess(TranslationResults translationResults) {
                // The separate null check on the result is already covered by the constant-first
                // equals; a reply that is not "success" is dropped without any view call.
                if (null != voiceTranslateActivityView  && null != translationResults
                        && null != translationResults.getResult() && "success".equals(translationResults.getResult())) {
                    voiceTranslateActivityView.languageDistinguishTranslate(translationResults);
                }
            }

            @Override
            public void onError(String message) {
                if (null != voiceTranslateActivityView ) {
                    voiceTranslateActivityView.getDataFail();
                }
            }
        });
    }

    public void setTranslationText(String translationText) {
        this.voiceTranslateModel.setTranslationText(translationText);
    }

    /**
     * 返回语音合成文件
     */
    @Override
    public void voiceSynthesis() {
        voiceTranslateModel.voiceSynthesis(new RequestResultListener<VoiceSynthesis>() {
            @Override
            public void onSuccess(VoiceSynthesis voiceSynthesis) {
                // Same rule as the recognition request: only a "success" reply reaches the view's
                // voiceSynthesis, and a non-success reply produces no view call.
                if (null != voiceTranslateActivityView && null != voiceSynthesis
                        && null != voiceSynthesis.getResult()&& "success".equals(voiceSynthesis.getResult())) {
                    voiceTranslateActivityView.voiceSynthesis(voiceSynthesis);
                }
            }

            @Override
            public void onError(String message) {
                if (null != voiceTranslateActivityView ) {
                    voiceTranslateActivityView.getDataFail();
                }
            }
        });
    }

    /**
     * 点击翻译数据
     */
    @Override
    public void textTranslate(int tag) {
        // The tag is passed back unchanged with the result so the view can tell which item was
        // tapped; a failed or refused translation is reported through getDataFail.
        voiceTranslateModel.textTranslate(new RequestResultListener
                <TranslationResults>() {
            @Override
            public void onSuccess(TranslationResults translationResults) {
                if (null != voiceTranslateActivityView  && null != translationResults
                        && null != translationResults.getResult() && "success".equals(translationResults.getResult())) {
                    voiceTranslateActivityView.textTranslate(translationResults, tag);
                } else if (null != voiceTranslateActivityView) {
                    voiceTranslateActivityView.getDataFail();
                }
            }

            @Override
            public void onError(String message) {
                if (null != voiceTranslateActivityView) {
                    voiceTranslateActivityView.getDataFail();
                }
            }
        });
    }

    /**
     * 断开View引用
     */
    @Override
    public void detachView() {
        // Later callbacks see a null view and do nothing.
        this.voiceTranslateActivityView = null;
    }

}
