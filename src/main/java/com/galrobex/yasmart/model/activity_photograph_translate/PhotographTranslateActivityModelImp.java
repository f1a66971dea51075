/*
 * Sends either one picture-translation upload or one text-translation POST, using the engine and
 * language pair held in the fields. Both requests start from the same type/from/to form built by
 * languageParams and report through the shared callback adapter, so results and errors reach the
 * listener unchanged. The fields are only read when a request is sent, so setParameters or
 * setTranslationText must be called before the request they should affect.
 */
package com.galrobex.yasmart.model.activity_photograph_translate;

import com.galrobex.yasmart.entity.translate_result.TranslationResults;
import com.galrobex.yasmart.model.RequestResultListener;
import com.galrobex.yasmart.tools.http.OkHttp3Utils;
import com.galrobex.yasmart.tools.http.URLS;

import java.util.HashMap;
import java.util.Map;

/**
 * 图片翻译与文本翻译: the picture goes up as the zip the view made, the text as a form field; both
 * answers are read as TranslationResults.
 */
public class PhotographTranslateActivityModelImp {
    private int platformType;//翻译引擎
    private String from, to;//语言
    private String zipFilePath;
    private String translationText;//需要翻译的文本

    public PhotographTranslateActivityModelImp(int platformType, String from, String to, String zipFilePath) {
        // Passes the field's own value, which is still null here, so translationText stays unset
        // until setTranslationText or setParameters supplies it.
        setParameters(platformType, from, to, zipFilePath, translationText);
    }

    public void setParameters(int platformType, String from, String to, String zipFilePath, String translationText) {
        this.platformType = platformType;
        this.from = from;
        this.to = to;
        this.zipFilePath = zipFilePath;
        this.translationText = translationText;
    }

    public void setTranslationText(String translationText) {
        this.translationText = translationText;
    }

    private Map<String, String> languageParams() {
        Map<String, String> params = new HashMap<>();
        // The engine number is sent as its decimal text, e.g. 3 becomes "3".
        params.put("type", platformType + "");
        params.put("from", from);
        params.put("to", to);
        return params;
    }

    /**
     * 上传图片压缩包并获取识别与翻译结果
     */
    public void showTranslationResults(final RequestResultListener<TranslationResults> requestResultListener) {
        OkHttp3Utils.uploadFile(URLS.PHOTOGRAAPH_TRANSLATE, languageParams(), zipFilePath, "file",
                TranslationResults.class, this, callback(requestResultListener));
    }

    /**
     * 文本翻译
     */
    public void textTranslate(final RequestResultListener<TranslationResults> requestResultListener) {
        // A fresh map from languageParams, so adding text here never leaks into a later upload's
        // form.
        Map<String, String> params = languageParams();
        params.put("text", translationText);
        OkHttp3Utils.post(URLS.TEXT_TRANSLATE, params, TranslationResults.class, this, callback(requestResultListener));
    }

    /**
     * Static and shared by both requests, it only relays, so the listener sees the same
     * TranslationResults or message that OkHttp3Utils produced.
     */
    private static OkHttp3Utils.DataCallbackListener<TranslationResults> callback(final RequestResultListener<TranslationResults> requestResultListener) {
        return new OkHttp3Utils.DataCallbackListener<TranslationResults>() {
            @Override
            public void dataCallbackSuccess(TranslationResults result) {
                requestResultListener.onSuccess(result);
            }

            @Override
            public void dataCallbackError(String message) {
                requestResultListener.onError(message);
            }
        };
    }
}
