/*
 * Shows the confirm-order screen for one product. It loads the product through
 * ConfirmOrderActivityPresenter, and the presenter answers through the ConfirmOrderActivityView
 * methods (bindValue, getDataFail, orderBuild, orderBuildFail, orderState). bindValue fills the
 * prices and then calls initViews, which wires the quantity editor and buttons, so quantity edits
 * are only possible once data has arrived. Each quantity change recomputes the total from the unit
 * price, and the flow view from flow_count. Submitting reads the cached login, sends the order
 * through the same presenter, and keeps the submit button disabled until an order callback
 * returns.
 */
package com.galrobex.yasmart.view.activity_order;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allen.library.SuperButton;
import com.bumptech.glide.Glide;
import com.jaeger.library.StatusBarUtil;
import com.galrobex.yasmart.R;
import com.galrobex.yasmart.entity.activity_login.MobileLogin;
import com.galrobex.yasmart.entity.activity_order.BuildOrder;
import com.galrobex.yasmart.entity.activity_order.Order;
import com.galrobex.yasmart.entity.activity_order.OrderDetails;
import com.galrobex.yasmart.entity.fragment_home.MealList;
import com.galrobex.yasmart.presenter.activity_order.ConfirmOrderActivityPresenter;
import com.galrobex.yasmart.presenter.activity_order.ConfirmOrderActivityPresenterImp;
import com.galrobex.yasmart.tools.cache.ACache;
import com.galrobex.yasmart.tools.net.NetDetector;
import com.galrobex.yasmart.tools.string.InputFilterMinMax;
import com.galrobex.yasmart.tools.string.StringTool;
import com.galrobex.yasmart.view.activity_login.LoginActivity;
import com.galrobex.yasmart.view.base.YouMengSessionActivity;
import com.galrobex.yasmart.widget.layout.LoadingLayout;
import com.galrobex.yasmart.widget.snackbar.SnackBarTool;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 确认订单
 */
public class ConfirmOrderActivity extends YouMengSessionActivity implements View.OnClickListener, ConfirmOrderActivityView {
    @BindView(R.id.load_layout)
    LoadingLayout loadingLayout;
    @BindView(R.id.return_icon)
    ImageView returnIcon;
    @BindView(R.id.product_logo)
    ImageView product_logo;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.original_price_tv)
    TextView original_price_tv;
    @BindView(R.id.preferential_tv)
    TextView preferential_tv;
    @BindView(R.id.count_tv)
    TextView count_tv;
    @BindView(R.id.flow_count_tv)
    TextView flow_count_tv;
    @BindView(R.id.total_tv)
    TextView total_tv;
    @BindView(R.id.number_edit_text)
    EditText number_edit_text;
    @BindView(R.id.reduce_button)
    SuperButton reduce_button;
    @BindView(R.id.add_button)
    SuperButton add_button;
    @BindView(R.id.bottom_total_tv)
    TextView bottom_total_tv;
    @BindView(R.id.commit_order_text_view)
    TextView commit_order_text_view;

    public static final String MEAL_OGJ_KEY = "MEAL_OGJ_KEY";
    public static final String PRODUCT_KEY = "product_key";

    /**
     * Created anew by every getData call, so a retry replaces it; order submission uses whichever
     * instance loaded the current data.
     */
    private ConfirmOrderActivityPresenter confirmOrderActivityPresenter;
    /**
     * Set from the MEAL_OGJ_KEY extra. When it is null, the PRODUCT_KEY string extra supplies the
     * product id instead, in onCreate, in both retry listeners and in order submission.
     */
    private MealList.ProductListDataBean productDataBean;
    /**
     * Loading tip shown while an order is being submitted; each of the three order callbacks
     * dismisses it.
     */
    private QMUITipDialog qmuiTipDialog;
    /**
     * Per-unit product_num from bindValue, kept as a string. The quantity buttons multiply it by
     * the count to fill flow_count_tv. It stays null until bindValue runs.
     */
    private String flow_count;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_order);
        // Must run after setContentView, because the bound views are looked up in the window's
        // content.
        ButterKnife.bind(this);
        //注册订阅者
        EventBus.getDefault().register(this);
        StatusBarUtil.setColor(this,getResources().getColor(R.color.fast_fragment_titlebar_bg),0);
        //前面界面传过来的值,套餐接收
        productDataBean = (MealList.ProductListDataBean) getIntent().getSerializableExtra(MEAL_OGJ_KEY);
        returnIcon.setOnClickListener(this);
        // Without a connection, the screen shows the error state with a retry listener instead of
        // requesting. The retry repeats the same product-id choice.
        if (NetDetector.isNetworkConnected(this)) {
            if(productDataBean!=null){
                getData(productDataBean.getProduct_id());
            }else{
                getData(getIntent().getStringExtra(PRODUCT_KEY));
            }
        } else {
            showNoNetStateView();
        }

        // Built here but only shown by the submit button, which gets its listener only after data
        // loads.
        qmuiTipDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(getString(R.string.commit_order_ing))
                .create();

    }

    //网络加载
    private void getData(String product_id) {
        // Shows the loading state until the presenter answers with bindValue, which shows content,
        // or with getDataFail.
        loadingLayout.showLoading();
        confirmOrderActivityPresenter = new ConfirmOrderActivityPresenterImp(this);
        confirmOrderActivityPresenter.getProductDetails(product_id);
    }

    //没有网络状态
    private void showNoNetStateView() {
        loadingLayout.showError();
        // Retry re-checks connectivity. While still offline it only shows the error state again
        // and keeps this listener.
        loadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetDetector.isNetworkConnected(ConfirmOrderActivity.this)) {
                    if(productDataBean!=null){
                        getData(productDataBean.getProduct_id());
                    }else{
                        getData(getIntent().getStringExtra(PRODUCT_KEY));
                    }
                } else {
                    loadingLayout.showError();
                }
            }
        });
    }

    /**
     * Called at the end of bindValue, after preferential_tv holds the unit price, because the
     * starting totals are copied from that text. Resets the quantity to 1.
     */
    private void initViews(Order order) {
        count_tv.setText(getString(R.string.ride)+"1");
        number_edit_text.setText("1");
        total_tv.setText(preferential_tv.getText().toString());
        bottom_total_tv.setText(preferential_tv.getText().toString());

        // The bounds 1 and 999 match the limits that the add and reduce buttons enforce in
        // onClick.
        number_edit_text.setFilters(new InputFilter[]{new InputFilterMinMax("1","999")});
        // Android also calls this watcher for the setText calls made by the quantity buttons.
        // Those calls therefore recompute count_tv and the totals here first, and the button code
        // then overwrites them.
        number_edit_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field, where the user deleted every digit, only shows a prompt and
                // leaves the previous totals on screen.
                if("".equals(s.toString())) {
                    SnackBarTool.show(ConfirmOrderActivity.this, getString(R.string.input_num));
                }else{
                    count_tv.setText(getString(R.string.ride)+number_edit_text.getText().toString());
                    // Multiplies the unit-price text by the typed quantity. The result is parsed
                    // to float and passed through getTwoDecimal before display.
                    String total=StringTool.getTotalPrice(preferential_tv.getText().toString(), Integer.parseInt(s.toString()));
                    float totalPrice=Float.parseFloat(total);
                    total_tv.setText(StringTool.getTwoDecimal(totalPrice));
                    bottom_total_tv.setText(getString(R.string.money)+total_tv.getText().toString());
                    flow_count_tv.setText(""+StringTool.getIntMultiply(flow_count,s.toString()));
                }
            }
        });
        // Listeners are attached only here, so the quantity and submit controls do nothing before
        // product data is bound.
        reduce_button.setOnClickListener(this);
        add_button.setOnClickListener(this);
        commit_order_text_view.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.return_icon:
                finish();
                break;
            case R.id.reduce_button://数量减
                // An emptied field is first reset to 1, so the parseInt below never receives an
                // empty string.
                if("".equals(number_edit_text.getText().toString())){
                    number_edit_text.setText("1");
                    count_tv.setText("1");
                    total_tv.setText(StringTool.getTotalPrice(preferential_tv.getText().toString(), Integer.parseInt(number_edit_text.getText().toString())));
                    bottom_total_tv.setText(getString(R.string.money)+total_tv.getText().toString());
                    flow_count_tv.setText(""+ StringTool.getIntMultiply(flow_count,count_tv.getText().toString()));
                }
                // Quantity 1 is the floor: at 1 nothing changes. Example: "3" becomes "2",
                // count_tv shows the ride prefix plus 2, the total is getTotalPrice(unit price
                // text, 2), and flow shows getIntMultiply(flow_count, "2").
                if(1!=Integer.parseInt(number_edit_text.getText().toString())) {
                    number_edit_text.setText((Integer.parseInt(number_edit_text.getText().toString())-1)+"");
                    count_tv.setText(getString(R.string.ride)+number_edit_text.getText().toString());
                    total_tv.setText(StringTool.getTotalPrice(preferential_tv.getText().toString(), Integer.parseInt(number_edit_text.getText().toString())));
                    bottom_total_tv.setText(getString(R.string.money)+total_tv.getText().toString());
                    flow_count_tv.setText(""+ StringTool.getIntMultiply(flow_count,number_edit_text.getText().toString()));
                }
                break;
            case R.id.add_button://数量加
                if("".equals(number_edit_text.getText().toString())){
                    number_edit_text.setText("1");
                    count_tv.setText("1");
                    String total=StringTool.getTotalPrice(preferential_tv.getText().toString(), Integer.parseInt(number_edit_text.getText().toString()));
                    float totalPrice=Float.parseFloat(total);
                    total_tv.setText(StringTool.getTwoDecimal(totalPrice));
                    bottom_total_tv.setText(getString(R.string.money)+total_tv.getText().toString());
                    flow_count_tv.setText(""+StringTool.getIntMultiply(flow_count,count_tv.getText().toString()));
                }

                // 999 is the ceiling: at 999 nothing changes. Example: "4" becomes "5" and the
                // totals are recomputed for 5, with the total formatted through getTwoDecimal as
                // in the watcher.
                if(999 > Integer.parseInt(number_edit_text.getText().toString())) {
                    number_edit_text.setText((Integer.parseInt(number_edit_text.getText().toString())+1)+"");
                    count_tv.setText(getString(R.string.ride)+number_edit_text.getText().toString());
                    String total=StringTool.getTotalPrice(preferential_tv.getText().toString(), Integer.parseInt(number_edit_text.getText().toString()));
                    float totalPrice=Float.parseFloat(total);
                    total_tv.setText(StringTool.getTwoDecimal(totalPrice));
                    bottom_total_tv.setText(getString(R.string.money)+total_tv.getText().toString());
                    flow_count_tv.setText(""+StringTool.getIntMultiply(flow_count,number_edit_text.getText().toString()));
                }

                break;
            case R.id.commit_order_text_view:
                // If no MobileLogin is cached under this key, the user is sent to LoginActivity
                // and nothing is submitted.
                MobileLogin mobileLogin= (MobileLogin) ACache.get(this).getAsObject("login_infor_key");
                if(null==mobileLogin){
                    Intent intent=new Intent(this, LoginActivity.class);
                    startActivity(intent);
                    break;
                }
                if(qmuiTipDialog!=null){
                    qmuiTipDialog.show();
                }
                // The button stays disabled and grey until orderBuild, orderBuildFail or
                // orderState restores it, which blocks a second submission while one is pending.
                commit_order_text_view.setEnabled(false);
                commit_order_text_view.setBackgroundColor(getResources().getColor(R.color.gray));
                Map<String,String> params=new HashMap<>();

                // The request carries the login's user_id, api_key and token, the product id
                // chosen as in onCreate, and the current text of the quantity field.
                params.put("user_id",mobileLogin.getUser_id()+"");
                params.put("api_key",mobileLogin.getApi_key());
                params.put("token",mobileLogin.getToken());
                if(productDataBean!=null){
                    params.put("product_id",productDataBean.getProduct_id());
                }else{
                    params.put("product_id",getIntent().getStringExtra(PRODUCT_KEY));
                }
                params.put("product_num",number_edit_text.getText().toString());
                confirmOrderActivityPresenter.buildOrder(params);
                break;
        }
    }
    //订阅者回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEventMainThread(String eventMsg) {
        // Runs on the main thread. A posted "return_home" string finishes this screen; any other
        // string is ignored. Registration in onCreate and unregistration in onDestroy bracket
        // this.
        if("return_home".equals(eventMsg)){
            finish();
        }
    }
    /**
     * Fills the logo, title and prices from the loaded product, then shows content and calls
     * initViews, which depends on preferential_tv being set here.
     */
    @Override
    public void bindValue(Order order) {

        Glide.with(this).load(order.getProductInfo().getImg_product_logo()).into(product_logo);
        //名称
        String itemContent= " ("+order.getProductInfo().getProduct_price()+getString(R.string.element)+" "+order.getProductInfo().getProduct_num()+getString(R.string.ten_thousand_character)+")";
        titleTv.setText(order.getProductInfo().getProduct_name()+itemContent);
        //折扣为空 非空的时候是<1 else 隐藏原价
        if(order.getProductInfo().getProduct_sale()==null||"".equals(order.getProductInfo().getProduct_sale())){
            original_price_tv.setVisibility(View.GONE);
            preferential_tv.setText(getString(R.string.money)+order.getProductInfo().getProduct_price());
        }else{
            float sale=Float.parseFloat(order.getProductInfo().getProduct_sale());
            // Only a sale below 1 counts as a discount. Example: price "100" with sale "0.8" shows
            // 100 struck through, and getTwoDecimal(80.0) as the preferential price. A sale of 1
            // or more is treated like no sale.
            if(1d>sale){
                original_price_tv.setText(getString(R.string.money)+order.getProductInfo().getProduct_price());
                original_price_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                String preferential_price=StringTool.getTwoDecimal(Float.parseFloat(order.getProductInfo().getProduct_price())*sale);
                preferential_tv.setText(getString(R.string.money)+preferential_price);
            }else {
                original_price_tv.setVisibility(View.GONE);
                preferential_tv.setText(getString(R.string.money) + order.getProductInfo().getProduct_price());
            }
        }
        // Kept as the per-unit amount that the quantity buttons later multiply by the count.
        flow_count=order.getProductInfo().getProduct_num()+"";
        flow_count_tv.setText(order.getProductInfo().getProduct_num()+"");

        loadingLayout.showContent();
        initViews(order);
    }

    /**
     * Handles a successful buildOrder. It restores the submit button, copies the order number,
     * product line, quantity, discount and total price from the response into OrderDetails, and
     * opens OrderDetailsActivity with it under "order_details_key".
     */
    @Override
    public void orderBuild(BuildOrder buildOrder) {
        if(qmuiTipDialog!=null){
            qmuiTipDialog.dismiss();
        }
        commit_order_text_view.setEnabled(true);
        commit_order_text_view.setBackgroundColor(getResources().getColor(R.color.fast_fragment_titlebar_bg));

        OrderDetails orderDetails=new OrderDetails();
        orderDetails.setOrderNumber(buildOrder.getOrderInfo().getOrder_num());
        String itemContent=buildOrder.getOrderInfo().getOrder_product_info().getProduct_name();
        String price_flow=" ("+getString(R.string.money)+buildOrder.getOrderInfo().getOrder_product_info().getProduct_price()+" ";
        itemContent=itemContent+price_flow+buildOrder.getOrderInfo().getOrder_product_info().getProduct_num()+"\u4e07\u5b57\u7b26"+")";
        orderDetails.setName(itemContent);
        orderDetails.setNumber(buildOrder.getOrderInfo().getOrder_product_num());
        // The discount text comes from StringTool.getDiscount on the response's product_sale,
        // followed by a fixed suffix.
        orderDetails.setSale(StringTool.getDiscount(buildOrder.getOrderInfo().getOrder_product_info().getProduct_sale())+"\u6298");

        // The flow total is taken from what flow_count_tv currently shows, not from the response.
        orderDetails.setFlowTotalNum(flow_count_tv.getText().toString()+"\u4e07\u5b57\u7b26");
        orderDetails.setTotalPrice(buildOrder.getOrderInfo().getOrder_price());

        Intent intent=new Intent(this, OrderDetailsActivity.class);
        intent.putExtra(OrderDetailsActivity.ORDER_DETAILS_KEY,orderDetails);
        startActivity(intent);
    }

    /**
     * Restores the submit button and only reports the failure. The chosen quantity stays as it
     * was, so the user can submit again.
     */
    @Override
    public void orderBuildFail() {
        if(qmuiTipDialog!=null){
            qmuiTipDialog.dismiss();
        }
        commit_order_text_view.setEnabled(true);
        commit_order_text_view.setBackgroundColor(getResources().getColor(R.color.fast_fragment_titlebar_bg));
        SnackBarTool.show(this,getString(R.string.order_commit_fail));
    }

    /**
     * Always restores the submit button. Only code 420 shows a dialog: its first action just
     * closes it, and its second opens MyOrderActivity. Other codes show nothing further.
     */
    @Override
    public void orderState(int code) {
        if(qmuiTipDialog!=null){
            qmuiTipDialog.dismiss();
        }
        commit_order_text_view.setEnabled(true);
        commit_order_text_view.setBackgroundColor(getResources().getColor(R.color.fast_fragment_titlebar_bg));

        if(420==code){
            final QMUIDialog.MessageDialogBuilder builder=new QMUIDialog.MessageDialogBuilder(this);
            builder.setTitle(getString(R.string.tips));
            builder.setMessage(getString(R.string.no_pay_order));
            builder.addAction(getString(R.string.not_deal_with), new QMUIDialogAction.ActionListener() {
                @Override
                public void onClick(QMUIDialog dialog, int index) {
                    dialog.dismiss();
                }
            });
            builder.addAction(getString(R.string.go_pay), new QMUIDialogAction.ActionListener() {
                @Override
                public void onClick(QMUIDialog dialog, int index) {
                    dialog.dismiss();
                    Intent intent=new Intent(ConfirmOrderActivity.this,MyOrderActivity.class);
                    startActivity(intent);
                }
            });
            builder.create(R.style.QMUI_Dialog).show();
        }
    }


    /**
     * Handles a load failure by showing the data-error state. Retry behaves like the offline retry
     * and calls getData again with the same product-id choice.
     */
    @Override
    public void getDataFail() {
        loadingLayout.showDataError();
        loadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetDetector.isNetworkConnected(ConfirmOrderActivity.this)) {
                    if(productDataBean!=null){
                        getData(productDataBean.getProduct_id());
                    }else{
                        getData(getIntent().getStringExtra(PRODUCT_KEY));
                    }
                } else {
                    loadingLayout.showError();
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        //取消订阅者
        EventBus.getDefault().unregister(this);
        // Unregistering here pairs with the register call in onCreate. Without it the bus would
        // keep delivering events to, and holding, a finished activity.
        super.onDestroy();
    }
}
