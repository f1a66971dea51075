package com.galrobex.yasmart.entity.activity_being_translate;

/**
 * Reply to uploading a document for translation. code is a String compared with "200". margin
 * arrives as a string holding a plain integer and consume as a number; the screen shows
 * margin - consume as the remaining quota.
 */
public class MarginResult {
    private String code;
    private String message;
    private ResultBean result;

    public String getCode() {
        return code;
    }

    /**
     * The server's reason when code is not "200", e.g. a balance too small for the document.
     */
    public String getMessage() {
        return message;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String id;
        private int consume;
        private String margin;

        /**
         * Id of the uploaded file, sent back when the translation is started.
         */
        public String getId() {
            return id;
        }

        public int getConsume() {
            return consume;
        }

        public String getMargin() {
            return margin;
        }
    }
}
