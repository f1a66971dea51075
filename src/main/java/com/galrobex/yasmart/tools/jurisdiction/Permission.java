package com.galrobex.yasmart.tools.jurisdiction;

import android.Manifest;

/**
 * 权限组: each group is the set of manifest permissions one feature needs.
 */
public class Permission {

    public static final class Group {
        //拨打客服电话
        public static final String[] CALL_PHONE = {Manifest.permission.CALL_PHONE};
        //录音
        public static final String[] RECORD = {Manifest.permission.RECORD_AUDIO};
        //读写存储
        public static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        //安装未知来源应用
        public static final String[] REQUEST_INSTALL_PACKAGES = {Manifest.permission.REQUEST_INSTALL_PACKAGES};
    }
}
