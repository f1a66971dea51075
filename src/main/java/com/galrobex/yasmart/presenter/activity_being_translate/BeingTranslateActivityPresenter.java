package com.galrobex.yasmart.presenter.activity_being_translate;

import com.galrobex.yasmart.entity.activity_login.MobileLogin;
import com.galrobex.yasmart.presenter.BasePresenter;

/**
 * Presenter for the translation screen: uploads a file, starts its translation, and downloads
 * the result.
 */
public interface BeingTranslateActivityPresenter extends BasePresenter {

    void postFile(String from,String to,String filePath, MobileLogin mobileLogin);

    void beingTranslate(String fileId,MobileLogin mobileLogin);

    void downLoadFile(String docId,final String fileName,String savePath,String saveName);
}
