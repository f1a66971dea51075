package com.galrobex.yasmart.presenter.activity_being_translate;

import com.galrobex.yasmart.entity.activity_login.MobileLogin;
import com.galrobex.yasmart.presenter.BasePresenter;

/**
 * Presenter for the translation screen: uploads a file, queries a translation task, and downloads
 * the result.
 */
public interface BeingTranslateActivityPresenter extends BasePresenter {

    void postFile(String path,String back_url,String file_key, MobileLogin mobileLogin);

    void beingTranslate(String task_id,MobileLogin mobileLogin);

    void downLoadFile(String url,final String fileName,String suffix,String api_key);
}
