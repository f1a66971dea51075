/*
 * Declares a voice translation presenter's three requests: recognition-based translation, speech
 * synthesis, and text translation tagged by an int.
 */
package com.galrobex.yasmart.presenter.activity_voice_translate;

import com.galrobex.yasmart.presenter.BasePresenter;

public interface VoiceTranslateActivityPresenter extends BasePresenter {
    /**
     * 语音识别分别翻译
     */
    void languageDistinguishTranslate();
    /**
     * 返回语音合成文件
     */
    void voiceSynthesis();
    /**
     * 点击翻译数据
     */
    void textTranslate(int tag);

}
