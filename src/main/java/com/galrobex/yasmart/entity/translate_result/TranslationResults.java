package com.galrobex.yasmart.entity.translate_result;

/**
 * Translation reply: result "success" means data holds the recognised/original text (orig_text)
 * and its translation (tgt_text).
 */
public class TranslationResults {
    private String result;
    private DataBean data;

    public String getResult() {
        return result;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String orig_text;
        private String tgt_text;

        public String getOrig_text() {
            return orig_text;
        }

        public String getTgt_text() {
            return tgt_text;
        }
    }
}
