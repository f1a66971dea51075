package com.galrobex.yasmart.tools.umeng_share;

import android.app.Activity;
import android.content.Intent;

/**
 * 分享工具：通过系统的发送（ACTION_SEND）界面分享链接、标题和描述
 */
public class ShareTools {

    /**
     * 分享网页链接
     *
     * @param activity    发起分享的页面
     * @param platform    分享面板中所选平台的序号（0 微信、1 QQ、2 新浪微博、3 朋友圈、4 QQ空间）；
     *                    系统发送界面中由用户自己选择目标应用，故不再区分
     * @param url         链接
     * @param title       标题
     * @param thumbResId  缩略图（系统发送界面只传文字，不使用）
     * @param description 描述
     */
    public static void shareURL(Activity activity, int platform, String url, String title, int thumbResId, String description) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, description + "\n" + url);
        activity.startActivity(Intent.createChooser(intent, title));
    }
}
