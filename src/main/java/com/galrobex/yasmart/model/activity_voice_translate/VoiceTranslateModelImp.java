/*
 * Builds and sends three kinds of voice-translation request from state held in five fields.
 * setParameters fills all of them at once, and setTranslationText swaps only the text, so one
 * recording or language pair can serve several requests in a row. Each request starts from the
 * from/to form made by languages, adds its own fields, then routes the reply through the generic
 * callback adapter.
 */
package com.galrobex.yasmart.model.activity_voice_translate;

import com.galrobex.yasmart.entity.activity_voice_translate.TranslationResults;
import com.galrobex.yasmart.entity.activity_voice_translate.VoiceSynthesis;
import com.galrobex.yasmart.model.RequestResultListener;
import com.galrobex.yasmart.tools.http.OkHttp3Utils;
import com.galrobex.yasmart.tools.http.URLS;

import java.util.HashMap;
import java.util.Map;

/**
 * Voice translation requests: text translation (form fields text, from, to), recognition with
 * translation of an uploaded recording, and speech synthesis. The parameters set before a request
 * stay for the next one; the parsed result or error message goes unchanged to the listener.
 */
public class VoiceTranslateModelImp {

    /**
     * Read at send time by textTranslate and voiceSynthesis only; the upload does not send it.
     */
    private String translationText;     //需要翻译的文本
    private String from;                //原文语言
    private String to;                  //目标语言
    private String voicePerson;         //语音类型
    /**
     * Only languageDistinguishTranslate uses this path.
     */
    private String zipFilePath;         //录音压缩包路径

    public void setParameters(String translationText, String from, String to, String voicePerson, String zipFilePath) {
        this.translationText = translationText;
        this.from = from;
        this.to = to;
        this.voicePerson = voicePerson;
        this.zipFilePath = zipFilePath;
    }

    public void setTranslationText(String translationText) {
        this.translationText = translationText;
    }

    /**
     * 语音识别翻译: uploads the recording at zipFilePath
     */
    public void languageDistinguishTranslate(RequestResultListener<TranslationResults> requestResultListener) {
        // Sends just from and to as form fields plus the file at zipFilePath. The reply parses to
        // this package's TranslationResults, not the picture-translation class of the same name.
        OkHttp3Utils.getInstance().uploadFile(URLS.LANG_DIS_TRANSLATE, languages(), zipFilePath, "file", TranslationResults.class, this, callback(requestResultListener));
    }

    /**
     * 语音合成
     */
    public void voiceSynthesis(RequestResultListener<VoiceSynthesis> requestResultListener) {
        Map<String, String> params = languages();
        params.put("text", translationText);
        // With text added, the synthesis form carries four fields: from, to, text and voice.
        params.put("voice", voicePerson);
        OkHttp3Utils.getInstance().post(URLS.VOICE_SYNTHESIS, params, VoiceSynthesis.class, this, callback(requestResultListener));
    }

    /**
     * 文本翻译
     */
    public void textTranslate(RequestResultListener<TranslationResults> requestResultListener) {
        Map<String, String> params = languages();
        params.put("text", translationText);
        OkHttp3Utils.getInstance().post(URLS.TEXT_TRANSLATE, params, TranslationResults.class, this, callback(requestResultListener));
    }

    /**
     * A new map for each call, so each request can add its own keys without touching another
     * request's form.
     */
    private Map<String, String> languages() {
        Map<String, String> params = new HashMap<>();
        params.put("from", from);
        params.put("to", to);
        return params;
    }

    /**
     * Generic, so one adapter serves both the TranslationResults and the VoiceSynthesis replies.
     */
    private static <T> OkHttp3Utils.DataCallbackListener<T> callback(final RequestResultListener<T> requestResultListener) {
        return new OkHttp3Utils.DataCallbackListener<T>() {
            @Override
            public void dataCallbackSuccess(T data) {
                requestResultListener.onSuccess(data);
            }

            @Override
            public void dataCallbackError(String errorMessage) {
                requestResultListener.onError(errorMessage);
            }
        };
    }
}
