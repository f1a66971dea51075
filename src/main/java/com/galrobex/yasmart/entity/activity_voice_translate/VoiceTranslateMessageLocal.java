/*
 * Stores one voice translation record in the Realm database: original and translated text, the
 * audio file path, the from/to values, a position, a picture address and a synthesis flag. Records
 * are keyed by the build-time string, which two pairs of accessors expose under different names.
 */
package com.galrobex.yasmart.entity.activity_voice_translate;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import java.io.Serializable;

/**
 * Extending RealmObject makes each instance a row in a Realm table. Implementing Serializable also
 * lets an unmanaged copy be passed around as a serialized object.
 */
public class VoiceTranslateMessageLocal extends RealmObject implements Serializable {
    private String originalText;
    private String translationText;
    @PrimaryKey//注意需要给RealmObject实体对象添加一个唯一的id约束
    private String homePageTranslateRecordBuildTime;
    private String voiceFilePath;
    private String from;
    private String to;
    /**
     * A plain int, so it defaults to 0 when it is never set.
     */
    private int position;
    private String picUrl;
    @Required
    private String isSupportSynthesis;//是否支持语音合成

    /**
     * Realm needs a public no-argument constructor to create instances when it reads rows, so this
     * must stay even though it sets nothing.
     */
    public VoiceTranslateMessageLocal() {
    }

    /**
     * Fills every field in one call for an unmanaged object. The synthesis argument must not be
     * null if the object is to be stored.
     */
    public VoiceTranslateMessageLocal(String originalText, String translationText, String homePageTranslateRecordBuildTime, String voiceFilePath, String from, String to, int position, String picUrl, String isSupportSynthesis) {
        this.originalText = originalText;
        this.translationText = translationText;
        this.homePageTranslateRecordBuildTime = homePageTranslateRecordBuildTime;
        this.voiceFilePath = voiceFilePath;
        this.from = from;
        this.to = to;
        this.position = position;
        this.picUrl = picUrl;
        this.isSupportSynthesis = isSupportSynthesis;
    }

    /**
     * 获取翻译文本
     */
    public String getTranslationText() {
        return translationText;
    }

    /**
     * 设置翻译文本
     */
    public void setTranslationText(String translationText) {
        this.translationText = translationText;
    }

    /**
     * 获取build时间
     *
     */
    public String getBuildTime() {
        // Returns the primary-key field, the same value getHomePageTranslateRecordBuildTime
        // returns.
        return homePageTranslateRecordBuildTime;
    }

    /**
     * 设置build时间
     */
    public void setBuildTime(String buildTime) {
        // Writes the primary key. Realm does not allow the primary key of an object already stored
        // in it to be changed, so call this only before saving.
        this.homePageTranslateRecordBuildTime = buildTime;
    }

    /**
     * 获取语音文件路径
     */
    public String getVoiceFilePath() {
        return voiceFilePath;
    }

    /**
     * 设置语音文件路径
     */
    public void setVoiceFilePath(String voiceFilePath) {
        this.voiceFilePath = voiceFilePath;
    }

    /**
     * 获取From
     */
    public String getFrom() {
        return from;
    }

    /**
     * 设置From
     */
    public void setFrom(String from) {
        this.from = from;
    }

    /**
     * 获取To
     */
    public String getTo() {
        return to;
    }

    /**
     * 设置To
     */
    public void setTo(String to) {
        this.to = to;
    }

    /**
     * 获取position
     */
    public int getPosition() {
        return position;
    }

    /**
     * 设置position
     */
    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * 获取图片地址
     */
    public String getPicUrl() {
        return picUrl;
    }

    /**
     * 设置图片地址
     */
    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    /**
     * 获取原文
     */
    public String getOriginalText() {
        return originalText;
    }

    /**
     * 设置原文
     */
    public void setOriginalText(String originalText) {
        this.originalText = originalText;
    }

    /**
     * 获取主键homePageTranslateRecordBuildTime
     */
    public String getHomePageTranslateRecordBuildTime() {
        return homePageTranslateRecordBuildTime;
    }

    /**
     * 设置主键homePageTranslateRecordBuildTime
     */
    public void setHomePageTranslateRecordBuildTime(String homePageTranslateRecordBuildTime) {
        // Same field as setBuildTime, with the same restriction on stored objects.
        this.homePageTranslateRecordBuildTime = homePageTranslateRecordBuildTime;
    }

    /**
     * 是否支持语音合成
     */
    public String getIsSupportSynthesis() {
        return isSupportSynthesis;
    }

    /**
     * 设置是否支持语音合成
     */
    public void setIsSupportSynthesis(String isSupportSynthesis) {
        this.isSupportSynthesis = isSupportSynthesis;
    }
}
