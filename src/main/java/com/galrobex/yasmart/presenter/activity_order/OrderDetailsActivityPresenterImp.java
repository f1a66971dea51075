/*
 * Starts payments for an order and reports the outcome to a payment-state view. For Alipay, the
 * model request returns an order string on code 200, which pay() hands to a PayTask on a new
 * worker thread. The SDK's result map comes back through mHandler as message 1 and is mapped to
 * success, cancel or failure. The Handler, Activity and view are shared between those threads, and
 * detachView clears them.
 */
package com.galrobex.yasmart.presenter.activity_order;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.galrobex.yasmart.entity.pay.PayResult;
import com.galrobex.yasmart.entity.pay.Pay_Ali;
import com.galrobex.yasmart.model.RequestResultListener;
import com.galrobex.yasmart.model.activity_order.OrderDetailsActivityModel;
import com.galrobex.yasmart.model.activity_order.OrderDetailsActivityModelImp;
import com.galrobex.yasmart.view.activity_order.PayStateView;

import java.util.Map;

public class OrderDetailsActivityPresenterImp implements OrderDetailsActivityPresenter {

    private Activity activity;
    private PayStateView payStateView;
    private OrderDetailsActivityModel orderDetailsActivityModel;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    // The cast relies on pay() putting the payV2 result map in obj for what == 1.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    Log.e("payresult:", payResult.toString());
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        if (null != payStateView)
                            payStateView.paySuccess();
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        if (null != payStateView)
                            payStateView.payCancel();
                    } else {
                        // 其余状态按支付失败处理
                        Log.e("错误码：",""+resultStatus);
                        if (null != payStateView)
                            payStateView.payFail();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    public OrderDetailsActivityPresenterImp(Activity activity, PayStateView payStateView) {

        this.activity = activity;
        this.payStateView = payStateView;
        orderDetailsActivityModel = new OrderDetailsActivityModelImp();
    }

    @Override
    public void wxPay(Map<String, String> payMap) {
        orderDetailsActivityModel.wxPay(payMap, new RequestResultListener() {
            @Override
            public void onSuccess(Object o) {

            }

            @Override
            public void onError(String error) {

            }
        });

    }

    @Override
    public void aliPay(Map<String, String> payMap) {

        orderDetailsActivityModel.aliPay(payMap, new RequestResultListener<Pay_Ali>() {
            @Override
            public void onSuccess(Pay_Ali pay_ali) {
                // A null response or any code other than 200 ends here without a view call, so no
                // pay state is reported.
                if (null != pay_ali)
                    Log.e("23", "" + pay_ali.getCode());
                if (null != pay_ali && 200 == pay_ali.getCode()) {
                    String orderString = pay_ali.getOrderString();
                    pay(orderString);
                }

            }

            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * payV2 is a blocking call that returns the result map, so it runs on a fresh thread here and
     * never on the caller's thread; each call starts another thread.
     */
    private void pay(final String orderString) {
        final String orderInfo = orderString;   // 订单信息

        /**
         * 业务逻辑在工作线程中执行
         */
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(activity);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(orderInfo, true);
                // The result map travels as msg.obj with what = 1, the only case the handler acts
                // on; any other what value is ignored.
                android.os.Message msg = new android.os.Message();
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }

    @Override
    public void detachView() {
        activity = null;
        payStateView = null;
        // Removing pending messages drops a queued result; one sent after this point is still
        // delivered but stops at the null view check.
        if (null != mHandler)
            mHandler.removeCallbacksAndMessages(null);
    }
}
