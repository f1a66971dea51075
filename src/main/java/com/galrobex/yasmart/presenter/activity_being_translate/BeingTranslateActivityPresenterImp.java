/*
 * Connects the translation screen's view to its model: each call forwards to
 * BeingTranslateActivityModelImp with an inline listener, and that listener reports back to the
 * view. The view field is shared state that detachView clears, and every callback checks it first,
 * so results that arrive after detach are dropped. Success callbacks fire only for non-null
 * results whose code is the string "200". All failures, whether from upload, translation start or
 * download, are routed to postFileFail.
 */
package com.galrobex.yasmart.presenter.activity_being_translate;

import com.galrobex.yasmart.entity.activity_being_translate.MarginResult;
import com.galrobex.yasmart.entity.activity_being_translate.PostFile;
import com.galrobex.yasmart.entity.activity_login.MobileLogin;
import com.galrobex.yasmart.model.RequestResultListener;
import com.galrobex.yasmart.model.activity_being_translate.BeingTranslateActivityModel;
import com.galrobex.yasmart.model.activity_being_translate.BeingTranslateActivityModelImp;
import com.galrobex.yasmart.view.activity_being_translate.BeingTranslateActivityView;

public class BeingTranslateActivityPresenterImp implements BeingTranslateActivityPresenter {

    private BeingTranslateActivityView beingTranslateActivityView;
    private BeingTranslateActivityModel beingTranslateActivityModel;

    public BeingTranslateActivityPresenterImp(BeingTranslateActivityView beingTranslateActivityView) {
        this.beingTranslateActivityView = beingTranslateActivityView;
        // The presenter creates and owns its own model rather than receiving one.
        beingTranslateActivityModel = new BeingTranslateActivityModelImp();
    }

    @Override
    public void postFile(String from, String to, String filePath, MobileLogin mobileLogin) {
        beingTranslateActivityModel.postFile(from, to, filePath, mobileLogin,new RequestResultListener<MarginResult>() {
            @Override
            public void onSuccess(MarginResult marginResult) {
                if(beingTranslateActivityView != null){
                    // A null result, or one with a code other than "200" such as "500", calls
                    // neither postFileSuccess nor postFileFail, so the view hears nothing.
                    if(marginResult != null && "200".equals(marginResult.getCode())){
                        beingTranslateActivityView.postFileSuccess(marginResult);
                    }
                }
            }

            @Override
            public void onError(String errorMsg) {
                if(beingTranslateActivityView != null){
                    beingTranslateActivityView.postFileFail(errorMsg);
                }
            }
        });
    }

    @Override
    public void beingTranslate(String fileId, MobileLogin mobileLogin) {
        beingTranslateActivityModel.beingTranslate(fileId, mobileLogin,new RequestResultListener<PostFile>() {
            @Override
            public void onSuccess(PostFile postFile) {
                if(beingTranslateActivityView != null){
                    // The same "200" rule applies as for the upload, but here the result type is
                    // PostFile rather than MarginResult.
                    if(postFile != null && "200".equals(postFile.getCode())){
                        beingTranslateActivityView.translateFinish(postFile);
                    }
                }
            }

            @Override
            public void onError(String errorMsg) {
                if(beingTranslateActivityView != null){
                    // Failures to start the translation go through postFileFail, the same callback
                    // used for upload errors.
                    beingTranslateActivityView.postFileFail(errorMsg);
                }
            }
        });
    }

    @Override
    public void downLoadFile(String docId, String fileName, String savePath, String saveName) {
        // The model reports success with a String, and that value goes straight to
        // downLoadFileSuccess as the file path with no code check.
        beingTranslateActivityModel.downLoadFile(docId, fileName, savePath, saveName,new RequestResultListener<String>() {
            @Override
            public void onSuccess(String filePath) {
                if(beingTranslateActivityView != null){
                    beingTranslateActivityView.downLoadFileSuccess(filePath);
                }
            }

            @Override
            public void onError(String errorMsg) {
                if(beingTranslateActivityView != null){
                    // Download errors are also reported through postFileFail.
                    beingTranslateActivityView.postFileFail(errorMsg);
                }
            }

        });
    }

    @Override
    public void detachView() {
        // After this, callbacks from requests still in flight see null and do nothing. Nothing
        // here cancels those requests.
        beingTranslateActivityView = null;
    }

}
