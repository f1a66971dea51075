/*
 * Holds a language-list response: an integer code plus a list of language entries, each with
 * eleven string fields. Both classes are plain serializable beans that carry no logic of their
 * own. Every entry field is a String, including the ones whose names read like yes/no flags.
 */
package com.galrobex.yasmart.entity.activity_language_choice;

import java.io.Serializable;
import java.util.List;

public class LanguageList implements Serializable {
    /**
     * This is a fixed serialization version, so a serialized LanguageList still reads back after
     * compatible changes to the class. Changing it makes data written earlier fail to deserialize.
     */
    private static final long serialVersionUID = 7981560250804078637L;

    private int code;
    /**
     * Null until setLangListData is called. The getter hands back this same list object, so
     * callers that change it change the bean's contents.
     */
    private List<LangListDataBean> langListData;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<LangListDataBean> getLangListData() {
        return langListData;
    }

    public void setLangListData(List<LangListDataBean> langListData) {
        this.langListData = langListData;
    }

    /**
     * Each language entry. The underscore field names are kept as written, so renaming them
     * changes the bean's property names. Nothing here parses or validates the values.
     */
    public static class LangListDataBean implements Serializable {

        private String asr_code;
        private String code;
        private String images_code;
        /**
         * Stored as text rather than boolean, so callers must compare string values, and null is
         * possible when the value is absent. The same holds for the isasr_ and istts_ fields
         * below.
         */
        private String is_common;
        private String isasr_android;
        private String isasr_ios;
        private String istts_android;
        private String istts_ios;
        private String name;
        private String tts_code;
        private String voice;

        public String getAsr_code() {
            return asr_code;
        }

        public void setAsr_code(String asr_code) {
            this.asr_code = asr_code;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getImages_code() {
            return images_code;
        }

        public void setImages_code(String images_code) {
            this.images_code = images_code;
        }

        public String getIs_common() {
            return is_common;
        }

        public void setIs_common(String is_common) {
            this.is_common = is_common;
        }

        public String getIsasr_android() {
            return isasr_android;
        }

        public void setIsasr_android(String isasr_android) {
            this.isasr_android = isasr_android;
        }

        public String getIsasr_ios() {
            return isasr_ios;
        }

        public void setIsasr_ios(String isasr_ios) {
            this.isasr_ios = isasr_ios;
        }

        public String getIstts_android() {
            return istts_android;
        }

        public void setIstts_android(String istts_android) {
            this.istts_android = istts_android;
        }

        public String getIstts_ios() {
            return istts_ios;
        }

        public void setIstts_ios(String istts_ios) {
            this.istts_ios = istts_ios;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTts_code() {
            return tts_code;
        }

        public void setTts_code(String tts_code) {
            this.tts_code = tts_code;
        }

        public String getVoice() {
            return voice;
        }

        public void setVoice(String voice) {
            this.voice = voice;
        }
    }
}
