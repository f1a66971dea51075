package com.galrobex.yasmart.entity.fragment_word_translate;

import java.io.Serializable;
import java.util.List;

/**
 * One page of document-translation records. code is a String compared with "200". A record is
 * handed to the detail screens as the intent extra "data_key", so ListBean is Serializable.
 */
public class WordTranslateHistory {
    private String code;
    private ResultBean result;

    public String getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<ListBean> list;
        private boolean hasNextPage;

        public List<ListBean> getList() {
            return list;
        }

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        /**
         * status "0" means translated and "3" still translating; createTime must be at least ten
         * characters ("yyyy-MM-dd..."); from and to are language codes; id goes into download URLs.
         */
        public static class ListBean implements Serializable {
            private static final long serialVersionUID = -4636196745239013160L;

            private String id;
            private String document;
            private String createTime;
            private String from;
            private String to;
            private String status;

            public String getId() {
                return id;
            }

            public String getDocument() {
                return document;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getFrom() {
                return from;
            }

            public String getTo() {
                return to;
            }

            public String getStatus() {
                return status;
            }
        }
    }
}
