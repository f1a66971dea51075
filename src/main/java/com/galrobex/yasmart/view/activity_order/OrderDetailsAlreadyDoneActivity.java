/*
 * Shows a finished order that is fetched from the server by order number, and lets the user delete
 * it or buy the product again. onCreate builds the deletion tip dialog, wires the clicks, caches
 * the login and reads the intent extras. It then either loads the order or shows an error view
 * whose retry loads it once the network returns. getData posts the credentials; on code 200,
 * updateUI fills the labels and stores the order's product id in productId, which the buy-again
 * button uses; delete sends the order number of the intent. A confirmed delete posts index on
 * EventBus and closes the screen.
 */
package com.galrobex.yasmart.view.activity_order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaeger.library.StatusBarUtil;
import com.galrobex.yasmart.R;
import com.galrobex.yasmart.entity.activity_login.MobileLogin;
import com.galrobex.yasmart.entity.base_java_bean.BaseBean;
import com.google.gson.Gson;
import com.galrobex.yasmart.entity.fragment_already_com_order.OrderDetails;
import com.galrobex.yasmart.tools.cache.ACache;
import com.galrobex.yasmart.tools.http.OkHttp3Utils;
import com.galrobex.yasmart.tools.net.NetDetector;
import com.galrobex.yasmart.tools.string.StringTool;
import com.galrobex.yasmart.view.base.YouMengSessionActivity;
import com.galrobex.yasmart.widget.layout.LoadingLayout;
import com.galrobex.yasmart.widget.snackbar.SnackBarTool;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 已完成订单的订单详情界面
 */
public class OrderDetailsAlreadyDoneActivity extends YouMengSessionActivity implements View.OnClickListener {

    /**
     * ButterKnife.bind in onCreate fills these fields, so every view access must come after that
     * call.
     */
    @BindView(R.id.return_icon)
    ImageView return_icon;
    @BindView(R.id.load_layout)
    LoadingLayout load_layout;
    @BindView(R.id.order_number_tv)
    TextView order_number_tv;
    @BindView(R.id.product_name_tv)
    TextView product_name_tv;
    @BindView(R.id.count)
    TextView count;
    @BindView(R.id.discount)
    TextView discount;
    @BindView(R.id.total_traffic)
    TextView total_traffic;
    @BindView(R.id.actual_payment_tv)
    TextView actual_payment_tv;

    @BindView(R.id.pay_state)
    TextView pay_state;
    @BindView(R.id.pay_mode)
    TextView pay_mode;
    @BindView(R.id.pay_time)
    TextView pay_time;
    /**
     * Holds the delete and buy-again buttons; it is shown only when the caller asks for it.
     */
    @BindView(R.id.bottom_layout)
    LinearLayout bottom_layout;
    @BindView(R.id.delete_order_tv)
    TextView delete_order_tv;
    @BindView(R.id.again_buy_tv)
    TextView again_buy_tv;

    /**
     * Extra key for the order number that getData sends as order_num.
     */
    public static final String ORDER_NUMBER_KEY = "order_number_key";
    public static final String IS_SHOW_BOTTOM_VIEW = "is_show_view";
    /**
     * The index extra is passed as a String and parsed in onCreate. A non-numeric value makes
     * parseInt throw, and a missing one leaves index at 0.
     */
    public static final String INDEX = "index";

    /**
     * The order's product id for buy-again; empty until updateUI runs, so a tap before the data
     * arrives sends "".
     */
    private String productId = "";

    /**
     * Loading dialog shown only while a delete request is pending.
     */
    private QMUITipDialog qmuiTipDialog;
    /**
     * Read once in onCreate and used by deleteOrder. getData reads the cache again on every call
     * instead.
     */
    private MobileLogin mobileLogin;
    /**
     * Posted on EventBus after a successful delete so a subscriber can tell which entry was
     * removed.
     */
    private int index;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details_already_done);
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, getResources().getColor(
                R.color.fast_fragment_titlebar_bg), 0);

        // Built before any click handler can run, so deleteOrder finds it already set.
        qmuiTipDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(getString(R.string.being_delete_order))
                .create();

        // Must follow ButterKnife.bind, because it sets listeners on the bound views.
        initViews();

        mobileLogin = (MobileLogin) ACache.get(this).getAsObject("login_infor_key");
        Intent intent = getIntent();
        // getStringExtra is called twice; the first call only guards parseInt against a missing
        // extra.
        if (intent.getStringExtra(INDEX) != null) {
            index = Integer.parseInt(intent.getStringExtra(INDEX));
        }
        String order_number = intent.getStringExtra(ORDER_NUMBER_KEY);
        // getBooleanExtra defaults to false, so the bottom buttons stay hidden unless the caller
        // sets the flag.
        if (!intent.getBooleanExtra(IS_SHOW_BOTTOM_VIEW,false)) {
            bottom_layout.setVisibility(View.GONE);
        } else {
            bottom_layout.setVisibility(View.VISIBLE);
        }
        // Offline at start, no request is made; the error view's retry listener takes over.
        if (NetDetector.isNetworkConnected(this)) {
            getData(order_number);
        } else {
            showNoNetStateView(order_number);
        }
    }

    /**
     * 获取订单数据
     *
     * @param order_number
     */
    private void getData(String order_number) {
        // Shown before the login check, so it is visible on every path through this method.
        load_layout.showLoading();
        MobileLogin login = (MobileLogin) ACache.get(this).getAsObject("login_infor_key");
        if (login == null) {
            SnackBarTool.show(this, getString(R.string.please_before_login));
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("user_id", "" + login.getUser_id());
            map.put("api_key", login.getApi_key());
            map.put("token", login.getToken());
            map.put("order_num", order_number);

            // The form map is posted and the reply is parsed into OrderDetails before the callback
            // receives it.
            OkHttp3Utils.getInstance().post("https://www.api-host.example/cipol/app_api/pro_order/get_order_single", map, OrderDetails.class,
                    this, new OkHttp3Utils.DataCallbackListener<OrderDetails>() {
                        @Override
                        public void dataCallbackSuccess(OrderDetails details) {
                            // Only a non-null reply with code 200 switches to the content view;
                            // any other reply is handled as a failed request.
                            if (details != null && 200 == details.getCode()) {
                                load_layout.showContent();
                                updateUI(details);
                            } else {
                                dataCallbackError(null);
                            }
                        }

                        @Override
                        public void dataCallbackError(String msg) {
                            // The loading view gives way to the data-error view, whose retry
                            // requests the same order again.
                            SnackBarTool.show(OrderDetailsAlreadyDoneActivity.this,getString(R.string.get_data_fail));
                            load_layout.showDataError();
                            load_layout.setRetryListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    getData(order_number);
                                }
                            });
                        }
                    });
        }
    }

    private void updateUI(OrderDetails details) {
        // Only buy-again uses the product id.
        productId = details.getOrderInfo().getOrder_product_id();
        order_number_tv.setText(getString(R.string.order_number) + " " + details.getOrderInfo().getOrder_num());
        // 产品名称
        String productName = getString(R.string.product_name) + details.getOrderInfo().getOrder_product_info().getProduct_name();
        // For example, price "10" and num "5" give " (10" + element + " 5" +
        // ten_thousand_character + ")", which is appended to the product-name text.
        String unitValue = " (" + details.getOrderInfo().getOrder_product_info().getProduct_price() + getString(R.string.element) + " " +
                details.getOrderInfo().getOrder_product_info().getProduct_num() + getString(R.string.ten_thousand_character) + ")";
        product_name_tv.setText(productName + unitValue);
        count.setText(details.getOrderInfo().getOrder_product_num());
        // StringTool.getDiscount converts the raw sale value, and "折" is appended as a literal.
        discount.setText(StringTool.getDiscount(details.getOrderInfo().getOrder_product_info().
                getProduct_sale()) + "折");
        // The same product_num used in the name line is repeated here with a literal unit.
        total_traffic.setText(details.getOrderInfo().getOrder_product_info().getProduct_num() + "万字符");
        actual_payment_tv.setText(details.getOrderInfo().getOrder_price());
        // Only the exact string "0" counts as unpaid; any other value, including null, shows as
        // paid.
        if ("0".equals(details.getOrderInfo().getOrder_pay_status())) {
            pay_state.setText(getString(R.string.not_pay));
        } else {
            pay_state.setText(getString(R.string.already_pay));
        }
        // "zfb" maps to Alipay and "wx" to WeChat; any other pay type leaves pay_mode as the
        // layout set it.
        if ("zfb".equals(details.getOrderInfo().getOrder_pay_type())) {
            pay_mode.setText(getString(R.string.alipay_pay));
        }
        if ("wx".equals(details.getOrderInfo().getOrder_pay_type())) {
            pay_mode.setText(getString(R.string.weixin_pay));
        }
        pay_time.setText(details.getOrderInfo().getOrder_create_time());
    }

    /**
     * 无网络状态
     *
     * @param order_number
     */
    private void showNoNetStateView(final String order_number) {
        // The retry listener captures order_number, so a later retry requests the same order.
        load_layout.showError();
        load_layout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The network is checked again on each tap; while still offline, the error view
                // stays, and the listener remains for further retries.
                if (NetDetector.isNetworkConnected(OrderDetailsAlreadyDoneActivity.this)) {
                    getData(order_number);
                } else {
                    load_layout.showError();
                }
            }
        });
    }

    private void initViews() {
        return_icon.setOnClickListener(this);
        delete_order_tv.setOnClickListener(this);
        again_buy_tv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.return_icon:
                finish();
                break;
            case R.id.delete_order_tv:
                // 删除订单
                deleteOrderHint(getIntent().getStringExtra(ORDER_NUMBER_KEY));
                break;
            case R.id.again_buy_tv:
                Intent intent = new Intent(this, ConfirmOrderActivity.class);
                // The same stored value goes to ConfirmOrderActivity under PRODUCT_KEY.
                intent.putExtra(ConfirmOrderActivity.PRODUCT_KEY, productId);
                startActivity(intent);
                break;
        }
    }

    /**
     * 删除订单提示
     *
     * @param order_num
     */
    private void deleteOrderHint(final String order_num) {
        // Only the determine action calls deleteOrder; cancel just closes the dialog.
        new QMUIDialog.MessageDialogBuilder(this)
                .setTitle(getString(R.string.tips))
                .setMessage(getString(R.string.delete_order_hint))
                .addAction(getString(R.string.cancle), new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction(getString(R.string.determine), new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        deleteOrder(order_num);
                    }
                })
                .create(R.style.QMUI_Dialog).show();
    }

    /**
     * 删除订单请求
     *
     * @param order_num
     */
    private void deleteOrder(String order_num) {
        // Shown before the request and dismissed in both callbacks.
        if (qmuiTipDialog != null) {
            qmuiTipDialog.show();
        }
        Map<String, String> map = new HashMap<>();
        // Uses the login read in onCreate, not a fresh read from the cache.
        map.put("user_id", "" + mobileLogin.getUser_id());
        map.put("api_key", mobileLogin.getApi_key());
        map.put("token", mobileLogin.getToken());
        map.put("order_num", order_num);

        // The reply is requested as a raw String, so success is judged by its text.
        OkHttp3Utils.getInstance().post("https://www.api-host.example/cipol/app_api/pro_order/del_order", map, String.class, this,
                new OkHttp3Utils.DataCallbackListener<String>() {
                    @Override
                    public void dataCallbackSuccess(String response) {
                        // Dismissed before the result is checked, so the dialog closes even when
                        // the reply does not count as success.
                        if (qmuiTipDialog != null) {
                            qmuiTipDialog.dismiss();
                        }
                        // Success means the reply's code is 200. index is posted as an
                        // Integer, so only Integer subscribers receive it, not String handlers
                        // like OrderDetailsActivity's.
                        if (response != null && 200 == new Gson().fromJson(response, BaseBean.class).code) {
                            // 删除订单成功
                            EventBus.getDefault().post(index);
                            finish();
                        }
                    }

                    @Override
                    public void dataCallbackError(String msg) {
                        if (qmuiTipDialog != null) {
                            qmuiTipDialog.dismiss();
                        }
                        // On failure the screen stays open and the order can be deleted again.
                        SnackBarTool.show(OrderDetailsAlreadyDoneActivity.this,getString(R.string.operation_fail));
                    }
                });
    }
}
