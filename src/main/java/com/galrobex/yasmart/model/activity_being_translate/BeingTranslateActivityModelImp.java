/*
 * Sends the three document-translation requests through the shared OkHttp3Utils instance and turns
 * each reply into a RequestResultListener call. postFile uploads the document with the language
 * pair and login credentials and gets back a MarginResult. beingTranslate starts translation for
 * an id. downLoadFile saves the finished file under a given path and name. Only postFile inspects
 * the reply's code; the other two pass on whatever the helper delivers. The methods share no
 * state.
 */
package com.galrobex.yasmart.model.activity_being_translate;

import android.util.Log;

import com.galrobex.yasmart.entity.activity_being_translate.MarginResult;
import com.galrobex.yasmart.entity.activity_being_translate.PostFile;
import com.galrobex.yasmart.entity.activity_login.MobileLogin;
import com.galrobex.yasmart.model.RequestResultListener;
import com.galrobex.yasmart.tools.http.OkHttp3Utils;

import java.util.HashMap;
import java.util.Map;

public class BeingTranslateActivityModelImp implements BeingTranslateActivityModel {


    /**
     * 上传文件并获取套餐信息
     */
    @Override
    public void postFile(String from, String to, String filePath, MobileLogin mobileLogin, final RequestResultListener requestResultListener) {
        // Login fields from MobileLogin go in as form params. The user id is turned into text, so
        // 42 becomes "42".
        Map<String, String> params = new HashMap<>();
        params.put("from", from);
        params.put("to", to);
        params.put("token", mobileLogin.getToken());
        params.put("apiKey", mobileLogin.getApi_key());
        params.put("userId", mobileLogin.getUser_id() + "");
        params.put("platform", "android");
        // The file at filePath is sent under the part name oriDoc, and the reply is parsed into a
        // MarginResult.
        OkHttp3Utils.getInstance().uploadFile("https://www.translate.example/cipol/api/doc_trans/check_margin", params, filePath, "oriDoc", MarginResult.class, BeingTranslateActivityModelImp.this, new OkHttp3Utils.DataCallbackListener<MarginResult>() {
            @Override
            public void dataCallbackSuccess(MarginResult result) {
                Log.e("状态码", "" + result.getCode());
                // 按返回的 code 判断：200 成功，410 登录失效，其他显示服务器给的提示（如套餐余额不足）
                if ("200".equals(result.getCode())) {
                    requestResultListener.onSuccess(result);
                } else if ("410".equals(result.getCode())) {
                    requestResultListener.onError("登录信息已失效!请重新登录");
                } else {
                    // A missing server message falls back to a generic retry text, so this branch
                    // never passes null to onError.
                    requestResultListener.onError(null != result.getMessage() ? result.getMessage() : "操作失败，请您稍后重试");
                }
            }

            @Override
            public void dataCallbackError(String result) {
                requestResultListener.onError(result);
            }
        });
    }

    /**
     * 开始翻译
     */
    @Override
    public void beingTranslate(String id, MobileLogin mobileLogin, final RequestResultListener requestResultListener) {
        // Unlike postFile, this request sends no platform field.
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("token", mobileLogin.getToken());
        params.put("apiKey", mobileLogin.getApi_key());
        params.put("userId", mobileLogin.getUser_id() + "");
        OkHttp3Utils.getInstance().post("https://www.translate.example/cipol/api/doc_trans", params, PostFile.class, BeingTranslateActivityModelImp.this, new OkHttp3Utils.DataCallbackListener<PostFile>() {
            @Override
            public void dataCallbackSuccess(PostFile postFile) {
                // Any parsed PostFile goes straight to onSuccess with no code check, so callers
                // must inspect it themselves.
                requestResultListener.onSuccess(postFile);
                Log.e("标识", "翻译成功");
            }

            @Override
            public void dataCallbackError(String result) {
                requestResultListener.onError(result);
                Log.e("标识", "翻译失敗");
            }
        });
    }

    /**
     * 下載文件
     */
    @Override
    public void downLoadFile(String docId, String fileName, String savePath, String saveName, final RequestResultListener requestResultListener) {
        // docId and fileName are joined as path segments. For example, id 12 and name a.docx give
        // .../download/12/a.docx.
        String url = "https://www.translate.example/cipol/api/doc_trans/download/" + docId + "/" + fileName;
        // The String handed to onSuccess is whatever the helper reports on completion. savePath
        // and saveName decide where the file is written.
        OkHttp3Utils.getInstance().downLoadFile(url, BeingTranslateActivityModelImp.this, savePath, saveName, new OkHttp3Utils.DataCallbackListener<String>() {
            @Override
            public void dataCallbackSuccess(String result) {
                requestResultListener.onSuccess(result);
            }

            @Override
            public void dataCallbackError(String result) {
                requestResultListener.onError(result);
            }
        });
    }

}
