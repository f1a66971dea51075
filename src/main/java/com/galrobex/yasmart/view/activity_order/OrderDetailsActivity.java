/*
 * Shows one unpaid order that arrives in the intent and starts its Alipay payment. onCreate binds
 * the views, registers with EventBus and fills the labels from the Serializable OrderDetails
 * extra. The confirm button builds a credential map from the cached login and passes it to the
 * presenter's aliPay. The presenter reports back through the PayStateView callbacks: paySuccess
 * and payFail open PayStateActivity with the result, and payCancel re-enables the button. A
 * "return_home" string posted on EventBus closes the screen, and onDestroy detaches the presenter
 * and unregisters from EventBus.
 */
package com.galrobex.yasmart.view.activity_order;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaeger.library.StatusBarUtil;
import com.galrobex.yasmart.R;
import com.galrobex.yasmart.entity.activity_login.MobileLogin;
import com.galrobex.yasmart.entity.activity_order.OrderDetails;
import com.galrobex.yasmart.presenter.activity_order.OrderDetailsActivityPresenter;
import com.galrobex.yasmart.presenter.activity_order.OrderDetailsActivityPresenterImp;
import com.galrobex.yasmart.tools.cache.ACache;
import com.galrobex.yasmart.tools.string.StringTool;
import com.galrobex.yasmart.view.activity_login.LoginActivity;
import com.galrobex.yasmart.view.base.YouMengSessionActivity;
import com.galrobex.yasmart.widget.snackbar.SnackBarTool;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单详情界面
 */
public class OrderDetailsActivity extends YouMengSessionActivity implements View.OnClickListener, PayStateView {

    @BindView(R.id.return_icon)
    ImageView returnIcon;
    @BindView(R.id.order_number_tv)
    TextView order_number_tv;
    @BindView(R.id.product_name_tv)
    TextView product_name_tv;
    /**
     * The field name and the view id differ here: count_tv is bound to R.id.count, and the next
     * two fields follow the same pattern.
     */
    @BindView(R.id.count)
    TextView count_tv;
    @BindView(R.id.discount)
    TextView discount_tv;
    @BindView(R.id.total)
    TextView total_tv;
    @BindView(R.id.total_traffic)
    TextView total_traffic_tv;
    @BindView(R.id.price_tv)
    TextView price_tv;
    @BindView(R.id.confirm_pay_text_view)
    TextView confirmPayTv;

    /**
     * Created at the end of initViews, so it is null if onCreate stops before that point;
     * onDestroy checks for this.
     */
    private OrderDetailsActivityPresenter orderDetailsActivityPresenter;

    /**
     * Read once from the intent and reused by the payment callbacks to fill the PayStateActivity
     * extras.
     */
    private OrderDetails orderDetails;

    /**
     * Callers must put a Serializable OrderDetails under this key, because initViews casts the
     * extra and dereferences it without a null check.
     */
    public static final String ORDER_DETAILS_KEY = "order_details_key";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        // Must run after setContentView so the views exist, and before initViews, which uses them.
        ButterKnife.bind(this);
        // Balanced by unregister in onDestroy. Registration needs the @Subscribe method below.
        EventBus.getDefault().register(this);// EventBus注册
        StatusBarUtil.setColor(this, getResources().getColor(
                R.color.fast_fragment_titlebar_bg), 0);
        initViews();
    }

    private void initViews() {
        // The cast throws if the extra is some other Serializable type.
        orderDetails = (OrderDetails) getIntent().getSerializableExtra(ORDER_DETAILS_KEY);
        order_number_tv.setText(getString(R.string.order_number)+" "+orderDetails.getOrderNumber());
        product_name_tv.setText(getString(R.string.product_name)+" "+orderDetails.getName());
        count_tv.setText(orderDetails.getNumber());
        discount_tv.setText(orderDetails.getSale());
        total_traffic_tv.setText(orderDetails.getFlowTotalNum());
        // The total and the price labels show the same total price, both prefixed with the money
        // string.
        total_tv.setText(getString(R.string.money)+orderDetails.getTotalPrice());
        price_tv.setText(getString(R.string.money)+orderDetails.getTotalPrice());

        returnIcon.setOnClickListener(this);
        confirmPayTv.setOnClickListener(this);
        // This activity is passed for both constructor arguments.
        orderDetailsActivityPresenter = new OrderDetailsActivityPresenterImp(this,this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.return_icon:
                finish();
                break;
            case R.id.confirm_pay_text_view:
                // The cached login sits under "login_infor_key", the same key the finished-order
                // screen reads. A null value means no user is logged in.
                MobileLogin login = (MobileLogin) ACache.get(this).getAsObject("login_infor_key");
                if (login == null) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    // The button is greyed out and disabled before the request so repeated taps
                    // cannot start a second payment. Only payCancel restores it.
                    confirmPayTv.setBackgroundColor(getResources().getColor(R.color.gray));
                    confirmPayTv.setEnabled(false);
                    Map<String,String> map = new HashMap<>();
                    // Prefixing with "" turns the user id into the String the map requires,
                    // whatever its type.
                    map.put("user_id",""+login.getUser_id());
                    map.put("api_key",login.getApi_key());
                    map.put("token",login.getToken());
                    map.put("order_num",orderDetails.getOrderNumber());
                    Log.e("编号",orderDetails.getOrderNumber());

                    // The result arrives later through paySuccess, payCancel or payFail, not as a
                    // return value.
                    orderDetailsActivityPresenter.aliPay(map);
                }
                break;
        }
    }

    /**
     * 支付宝支付成功
     */
    @Override
    public void paySuccess() {
        SnackBarTool.show(this,getString(R.string.pay_success));

        Intent intent = new Intent(this, PayStateActivity.class);
        // The success path sends pay_state "1" with the pay mode and time; payFail sends "-1"
        // without those two extras.
        intent.putExtra(PayStateActivity.PAY_STATE,PayStateActivity.PAY_SUCCESS);
        intent.putExtra(PayStateActivity.ORDER_NUMBER,orderDetails.getOrderNumber());
        intent.putExtra(PayStateActivity.PAY_MODE,getString(R.string.alipay_pay));
        intent.putExtra(PayStateActivity.PAY_PRICE,getString(R.string.money)+orderDetails.getTotalPrice());
        // The timestamp is taken on the device when the callback runs.
        intent.putExtra(PayStateActivity.P_ORDER_TIME, StringTool.getTimeWithYMDHMS());
        startActivity(intent);
    }

    /**
     * 支付宝支付被取消
     */
    @Override
    public void payCancel() {
        SnackBarTool.show(this,getString(R.string.pay_cancel));
        // Restores the colour that is also used for the status bar, undoing the greying done in
        // onClick.
        confirmPayTv.setBackgroundColor(getResources().getColor(R.color.fast_fragment_titlebar_bg));
        confirmPayTv.setEnabled(true);
    }

    /**
     * 支付宝支付失败
     */
    @Override
    public void payFail() {
        SnackBarTool.show(this,getString(R.string.pay_failed));

        Intent intent = new Intent(this, PayStateActivity.class);
        intent.putExtra(PayStateActivity.PAY_STATE,PayStateActivity.PAY_FAIL);
        intent.putExtra(PayStateActivity.ORDER_NUMBER,orderDetails.getOrderNumber());
        intent.putExtra(PayStateActivity.PAY_PRICE,getString(R.string.money)+orderDetails.getTotalPrice());
        startActivity(intent);
    }

    /**
     * EventBus通信订阅方法
     *
     * @param msgEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEventMainThread(String msgEvent) {
        // Putting the constant first makes a null event compare false instead of throwing.
        if ("return_home".equals(msgEvent)) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The null check covers a destroy that happens before initViews has created the presenter.
        if (orderDetailsActivityPresenter != null) {
            orderDetailsActivityPresenter.detachView();
        }
        // EventBus反注册
        EventBus.getDefault().unregister(this);
        // Cleanup runs before super.onDestroy so the presenter and the bus release this activity
        // first.
        super.onDestroy();
    }
}
