package com.galrobex.yasmart.entity.new_version;

/**
 * Version-check reply. Only a result equal to "success" (any letter case) is used; data then holds
 * the upgrade notes and the APK download URL, whose last path segment becomes the file name.
 */
public class NewVersion {
    private String result;
    private DataBean data;

    public String getResult() {
        return result;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String remark;
        private String url;

        public String getRemark() {
            return remark;
        }

        public String getUrl() {
            return url;
        }
    }
}
