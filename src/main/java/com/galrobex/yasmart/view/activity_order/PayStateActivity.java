/*
 * Shows the outcome of an order payment from the launching intent's extras and reuses two buttons
 * whose current label decides what a tap does. onCreate binds views, then initViews fills them and
 * sets those labels; onClick compares the labels against the same string resources to pick an
 * action. Retrying payment reads the cached login and hands a request map to the presenter, while
 * paySuccess, payCancel and payFail report outcomes on this screen. Most exits post "return_home"
 * on the default EventBus and then finish, and onDestroy detaches the presenter.
 */
package com.galrobex.yasmart.view.activity_order;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaeger.library.StatusBarUtil;
import com.galrobex.yasmart.R;
import com.galrobex.yasmart.entity.activity_login.MobileLogin;
import com.galrobex.yasmart.presenter.activity_order.OrderDetailsActivityPresenter;
import com.galrobex.yasmart.presenter.activity_order.OrderDetailsActivityPresenterImp;
import com.galrobex.yasmart.tools.cache.ACache;
import com.galrobex.yasmart.view.activity_login.LoginActivity;
import com.galrobex.yasmart.view.base.YouMengSessionActivity;
import com.galrobex.yasmart.widget.snackbar.SnackBarTool;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements PayStateView so the presenter built in onCreate can be given this activity as its
 * view.
 */
public class PayStateActivity extends YouMengSessionActivity implements View.OnClickListener, PayStateView {

    @BindView(R.id.return_icon)
    ImageView return_icon;
    @BindView(R.id.pay_state_tv)
    TextView pay_state_tv;
    @BindView(R.id.order_number_tv)
    TextView order_number_tv;
    @BindView(R.id.pay_mode_tv)
    TextView pay_mode_tv;
    @BindView(R.id.pay_mode_layout)
    RelativeLayout pay_mode_layout;
    @BindView(R.id.order_money_tv)
    TextView order_money_tv;
    @BindView(R.id.order_time_tv)
    TextView order_time_tv;
    @BindView(R.id.order_time_layout)
    RelativeLayout order_time_layout;
    @BindView(R.id.blue_button)
    QMUIRoundButton blue_button;
    @BindView(R.id.white_button)
    QMUIRoundButton white_button;
    private OrderDetailsActivityPresenter orderDetailsActivityPresenter;

    /**
     * Intent extra keys; any pay_state other than PAY_SUCCESS, including a missing extra, is shown
     * as a failure.
     */
    public static final String PAY_STATE = "pay_state";
    public static final String PAY_SUCCESS = "1";
    public static final String PAY_FAIL = "-1";

    public static final String ORDER_NUMBER = "or_number";
    public static final String PAY_MODE = "pay_mode";
    public static final String PAY_PRICE = "pay_price";
    public static final String P_ORDER_TIME = "time";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_state);
        // Must come after setContentView so the annotated fields are filled before initViews
        // touches them.
        ButterKnife.bind(this);
        //设置状态栏
        StatusBarUtil.setColor(this, getResources().getColor(R.color.fast_fragment_titlebar_bg), 0);
        // The activity is passed twice to the presenter.
        orderDetailsActivityPresenter = new OrderDetailsActivityPresenterImp(this, this);
        //初始化视图
        initViews();
    }

    private void initViews() {
        blue_button.setOnClickListener(this);
        white_button.setOnClickListener(this);
        return_icon.setOnClickListener(this);

        // Listeners are set before this check, so they stay active even when no intent is present.
        Intent intent = this.getIntent();
        if (intent != null) {
            String pay_state = intent.getStringExtra(PAY_STATE);
            // PAY_SUCCESS is the receiver of equals, so a null extra simply falls into the failure
            // branch.
            if (PAY_SUCCESS.equals(pay_state)) {
                //支付成功
                //设置支付状态的图片
                Drawable drawable_top = getResources().getDrawable(R.mipmap.pay_success);
                // setCompoundDrawables draws using the drawable's own bounds, so they are set to
                // its intrinsic minimum size first; without this the icon would not show.
                drawable_top.setBounds(0, 0, drawable_top.getMinimumWidth(), drawable_top.getMinimumHeight());
                pay_state_tv.setCompoundDrawables(null, drawable_top, null, null);
                //设置订单号
                order_number_tv.setText(intent.getStringExtra(ORDER_NUMBER));
                //设置支付方式
                pay_mode_tv.setText(intent.getStringExtra(PAY_MODE));
                //设置支付金额
                order_money_tv.setText(intent.getStringExtra(PAY_PRICE));
                //设置付款时间
                order_time_tv.setText(intent.getStringExtra(P_ORDER_TIME));
                //设置下方的两个按钮
                //--左边按钮的文字内容“返回首页”
                blue_button.setText(getString(R.string.return_home));
                //--右侧按钮的文字内容“查看详情”
                white_button.setText(getString(R.string.order_details));

            } else {
                //支付失败
                //设置支付状态图片
                Drawable drawable_top = getResources().getDrawable(R.mipmap.pay_fail);
                drawable_top.setBounds(0, 0, drawable_top.getMinimumWidth(), drawable_top.getMinimumHeight());
                pay_state_tv.setCompoundDrawables(null, drawable_top, null, null);
                // Only the failure branch overrides the status label; the success branch keeps
                // whatever text the layout gives pay_state_tv.
                pay_state_tv.setText(getString(R.string.pay_fail));
                //设置订单号内容
                order_number_tv.setText(intent.getStringExtra(ORDER_NUMBER));
                //隐藏“支付方式”
                pay_mode_layout.setVisibility(View.GONE);
                //设置订单金额
                order_money_tv.setText(intent.getStringExtra(PAY_PRICE));
                //隐藏付款时间
                order_time_layout.setVisibility(View.GONE);
                //设置按钮上的文字
                //--左侧按钮的文字内容：“再次支付”
                blue_button.setText(getString(R.string.again_pay));
                //--右侧按钮的内容：“查看订单”
                white_button.setText(getString(R.string.see_order));
            }


        }

    }


    /**
     * 单击响应事件
     *
     * @param v 控件视图
     */
    @Override
    public void onClick(View v) {
        // Both states share the same two buttons, so each case branches on the label text that
        // initViews set rather than on a separate flag.
        switch (v.getId()) {
            case R.id.blue_button:
                String blue = blue_button.getText().toString();
                // Matches only while the text equals the return_home resource, which initViews
                // sets in the success branch.
                if (getString(R.string.return_home).equals(blue)) {
                    //如果当前是“返回首页”
                    //返回首页
                    EventBus.getDefault().post("return_home");
                    //销毁当前活动
                    finish();
                }

                // A separate if rather than else; the labels set in initViews never match both
                // checks.
                if (getString(R.string.again_pay).equals(blue)) {
                    //获取本地登录信息
                    MobileLogin mobileLogin = (MobileLogin) ACache.get(this).getAsObject("login_infor_key");
                    // With no cached login the user is sent to LoginActivity and this screen stays
                    // open.
                    if (mobileLogin == null) {
                        //登录信息为空，跳转到登录页面
                        startActivity(new Intent(this, LoginActivity.class));

                    } else {
                        //登录信息有效
                        //准备请求的参数
                        Map<String, String> map = new HashMap<>();
                        // String concatenation turns user_id into the map's String value whatever
                        // its type.
                        map.put("user_id", "" + mobileLogin.getUser_id());
                        map.put("api_key", mobileLogin.getApi_key());
                        map.put("token", mobileLogin.getToken());
                        // The order number is read back from the view, which holds the
                        // ORDER_NUMBER extra set in initViews.
                        map.put("order_num", order_number_tv.getText().toString());
                        //发送请求
                        orderDetailsActivityPresenter.aliPay(map);
                    }
                }


                break;
            case R.id.white_button:
                String white = white_button.getText().toString();
                // The order_details label exists only after a successful payment, so this opens
                // the completed-order details screen.
                if (getString(R.string.order_details).equals(white)) {
                    //如果当前显示的是“查看详情”
                    // 跳转到完成订单详情，
                    Intent intent = new Intent(this, OrderDetailsAlreadyDoneActivity.class);
                    //携带订单号的信息
                    intent.putExtra(OrderDetailsAlreadyDoneActivity.ORDER_NUMBER_KEY, order_number_tv.getText().toString());
                    // Started before finish so the new screen replaces this one; "return_home" is
                    // posted as well.
                    startActivity(intent);
                    //返回首页
                    EventBus.getDefault().post("return_home");
                    //销毁当前活动
                    finish();
                }
                // The see_order label exists only after a failed payment, so this goes to the
                // order list.
                if (getString(R.string.see_order).equals(white)) {
                    //如果当前显示的是“查看订单”
                    // 跳转到“我的订单”的页面
                    startActivity(new Intent(this, MyOrderActivity.class));
                    //返回首页
                    EventBus.getDefault().post("return_home");
                    //销毁当前活动
                    finish();
                }

                break;
            case R.id.return_icon:
                //返回的图标
                //直接返回首页
                EventBus.getDefault().post("return_home");
                //销毁当前活动
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 支付成功，关闭再次支付，跳转到“我的订单”
     */
    @Override
    public void paySuccess() {
        //跳转到“我的订单”的页面
        startActivity(new Intent(this, MyOrderActivity.class));
        // "set_index" is posted before "return_home", then this screen finishes.
        EventBus.getDefault().post("set_index");
        //返回首页
        EventBus.getDefault().post("return_home");
        //销毁当前活动
        finish();
    }

    /**
     * 支付取消，弹出支付取消的提示
     */
    @Override
    public void payCancel() {
        // Cancel and fail only show a message; the screen stays so the user can retry.
        SnackBarTool.show(this, getString(R.string.pay_cancel));
    }

    /**
     * 支付失败，弹出“支付失败”提示
     */
    @Override
    public void payFail() {
        SnackBarTool.show(this, getString(R.string.pay_failed));
    }

    @Override
    protected void onDestroy() {
        //销毁
        if (orderDetailsActivityPresenter != null) {
            // Called before super.onDestroy so the presenter is detached while the activity still
            // exists.
            orderDetailsActivityPresenter.detachView();
        }
        super.onDestroy();
    }
}
