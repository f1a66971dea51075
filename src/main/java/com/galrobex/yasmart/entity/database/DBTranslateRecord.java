/*
 * Describes one saved translation as a Realm object: the source and translated text, their
 * language codes and display words, a display time, a creation time and a path to a saved image.
 * The creation time string is the primary key, so each stored record needs a distinct value.
 * Serializable lets a whole record be passed between components.
 */
package com.galrobex.yasmart.entity.database;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

/**
 * 翻译记录
 */
public class DBTranslateRecord extends RealmObject implements Serializable {

    private String originalText; // 原文
    private String translationText; // 译文
    private String from; // 原文语种
    private String to; // 译文语种
    private String originalLanguageWord; // 原语种文字
    private String translationLanguageWord; // 译文语种文字

    private String showTime; // 显示的时间
    /**
     * Because buildTime is the primary key, two records carrying the same buildTime string collide
     * in Realm. showTime is free text and carries no uniqueness.
     */
    @PrimaryKey
    private String buildTime; // 创建的时间，作为主键
    private String cropImaPath; // 保存图片的地址

    /**
     * Realm needs this public no-argument constructor to create instances when it reads records
     * back.
     */
    public DBTranslateRecord() {
    }

    /**
     * Fills six fields only. The two language words and the image path stay null until their
     * setters are called.
     */
    public DBTranslateRecord(String originalText, String translationText, String buildTime, String showTime, String from, String to) {
        this.originalText = originalText;
        this.translationText = translationText;
        this.buildTime = buildTime;
        this.showTime = showTime;
        this.from = from;
        this.to = to;
    }

    public String getOriginalText() {
        return originalText;
    }

    public void setOriginalText(String originalText) {
        this.originalText = originalText;
    }

    public String getTranslationText() {
        return translationText;
    }

    public void setTranslationText(String translationText) {
        this.translationText = translationText;
    }

    public String getBuildTime() {
        return buildTime;
    }

    /**
     * Realm does not allow changing the primary key of an object it already manages, so set this
     * before the record is saved.
     */
    public void setBuildTime(String buildTime) {
        this.buildTime = buildTime;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getShowTime() {
        return showTime;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public String getCropImaPath() {
        return cropImaPath;
    }

    public void setCropImaPath(String cropImaPath) {
        this.cropImaPath = cropImaPath;
    }

    public String getOriginalLanguageWord() {
        return originalLanguageWord;
    }

    public void setOriginalLanguageWord(String originalLanguageWord) {
        this.originalLanguageWord = originalLanguageWord;
    }

    public String getTranslationLanguageWord() {
        return translationLanguageWord;
    }

    public void setTranslationLanguageWord(String translationLanguageWord) {
        this.translationLanguageWord = translationLanguageWord;
    }
}
