/*
 * Callbacks that hand results back to the voice translation screen. In textTranslate, position 0
 * marks a new translation and any other value marks a re-edit of an existing row.
 */
package com.galrobex.yasmart.view.activity_voice_translate;

import com.galrobex.yasmart.entity.activity_voice_translate.TranslationResults;
import com.galrobex.yasmart.entity.activity_voice_translate.VoiceSynthesis;

/**
 * 语音翻译活动界面
 */
public interface VoiceTranslateActivityView {

    void getDataFail();     //获取数据失败

    void languageDistinguishTranslate(TranslationResults translationResults);    //语言识别翻译

    void textTranslate(TranslationResults translationResults,int position);       //文本翻译

    void voiceSynthesis(VoiceSynthesis voiceSynthesis);     //语音合成
}
