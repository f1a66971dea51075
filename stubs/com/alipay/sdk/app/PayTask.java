// Stand-in for the Alipay SDK's PayTask (billing), written for this app: no payment service can be
// reached here, so every payment answers unpaid. Only test code may make it answer paid.

package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Takes a signed order string and reports the payment result as the SDK does: a map with
 * "resultStatus", "result" and "memo". This stand-in never pays: the status is always "4000"
 * (payment failed).
 */
public class PayTask {

    public PayTask(Activity activity) {
    }

    /**
     * Blocks like the SDK (call it off the main thread) and answers unpaid.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("result", "");
        result.put("memo", "支付服务不可用");
        return result;
    }
}
