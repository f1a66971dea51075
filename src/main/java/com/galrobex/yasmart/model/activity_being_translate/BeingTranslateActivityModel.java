/*
 * Declares the document-translation calls: upload a file for a quota check, start translating by
 * id, and download the result. Each call reports back through a RequestResultListener.
 */
package com.galrobex.yasmart.model.activity_being_translate;

import com.galrobex.yasmart.entity.activity_login.MobileLogin;
import com.galrobex.yasmart.model.RequestResultListener;

/**
 * 文档翻译界面的数据接口
 */
public interface BeingTranslateActivityModel {

    void postFile(String from, String to, String filePath, MobileLogin mobileLogin, RequestResultListener requestResultListener);

    void beingTranslate(String id, MobileLogin mobileLogin, RequestResultListener requestResultListener);

    void downLoadFile(String docId, String fileName, String savePath, String saveName, RequestResultListener requestResultListener);
}
