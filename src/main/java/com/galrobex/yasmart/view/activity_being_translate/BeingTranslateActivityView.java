/*
 * Callbacks the presenter uses to report upload success or failure, a downloaded translation path
 * and translation completion to the screen.
 */
package com.galrobex.yasmart.view.activity_being_translate;

import com.galrobex.yasmart.entity.activity_being_translate.MarginResult;
import com.galrobex.yasmart.entity.activity_being_translate.PostFile;

public interface BeingTranslateActivityView {
    void postFileSuccess(MarginResult marginResult);
    void postFileFail(String msg);
    void downLoadFileSuccess(String filePath);
    void translateFinish(PostFile  postFile);
}
