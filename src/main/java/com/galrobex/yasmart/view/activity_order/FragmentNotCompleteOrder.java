/*
 * Shows the user's one unpaid order and lets them cancel it or pay for it. When the lazy view is
 * created, it binds views, makes the presenter and reads the cached login. If the network is up,
 * it posts a request whose 200 reply fills the fields through updateUI; otherwise it shows a retry
 * view. updateUI stores order_num, which both the cancel post and the pay call send along with
 * user_id, api_key and token. No order, a successful cancel and a successful payment all end in
 * the same state: the empty tip is shown and the order content and bottom buttons are hidden.
 */
package com.galrobex.yasmart.view.activity_order;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galrobex.yasmart.R;
import com.galrobex.yasmart.entity.activity_login.MobileLogin;
import com.galrobex.yasmart.entity.base_java_bean.BaseBean;
import com.google.gson.Gson;
import com.galrobex.yasmart.entity.fragment_unpay.UnPay;
import com.galrobex.yasmart.presenter.activity_order.OrderDetailsActivityPresenter;
import com.galrobex.yasmart.presenter.activity_order.OrderDetailsActivityPresenterImp;
import com.galrobex.yasmart.tools.cache.ACache;
import com.galrobex.yasmart.tools.http.OkHttp3Utils;
import com.galrobex.yasmart.tools.net.NetDetector;
import com.galrobex.yasmart.tools.string.StringTool;
import com.galrobex.yasmart.view.activity_login.LoginActivity;
import com.galrobex.yasmart.view.fragment.LazyFragment;
import com.galrobex.yasmart.widget.layout.FastTranslateEmptyLayout;
import com.galrobex.yasmart.widget.layout.LoadingLayout;
import com.galrobex.yasmart.widget.snackbar.SnackBarTool;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.util.HashMap;
import java.util.Map;

/**
 * Acts as the PayStateView of the presenter built in onCreateViewLazy, so payment outcomes come
 * back through paySuccess, payCancel and payFail.
 */
public class FragmentNotCompleteOrder extends LazyFragment implements View.OnClickListener,PayStateView{

    @BindView(R.id.order_number_tv)
    TextView order_number_tv;
    @BindView(R.id.product_name_tv)
    TextView product_name_tv;
    @BindView(R.id.count)
    TextView count_tv;
    @BindView(R.id.discount)
    TextView discount_tv;
    @BindView(R.id.total_traffic)
    TextView total_traffic_tv;
    @BindView(R.id.total)
    TextView total_tv;
    @BindView(R.id.pay_state)
    TextView pay_state_tv;
    @BindView(R.id.cancle_order_tv)
    TextView cancle_order_tv;
    @BindView(R.id.go_pay_tv)
    TextView go_pay_tv;
    /**
     * Switches the page between loading, network error, data error and content states; its retry
     * listener is replaced each time an error state is set up.
     */
    @BindView(R.id.load_layout)
    LoadingLayout loadingLayout;
    private Unbinder unbinder;
    private OrderDetailsActivityPresenter orderDetailsActivityPresenter;
    /**
     * Stays empty until updateUI runs, so a cancel or pay made before data arrives sends an empty
     * order_num.
     */
    private String order_num="";
    @BindView(R.id.empty_layout)
    FastTranslateEmptyLayout emptyLayout;
    @BindView(R.id.bottom_layout)
    LinearLayout bottom_layout;
    @BindView(R.id.content_layout)
    ScrollView content_layout;
    /**
     * Login read once at view creation; getData, both retries and cancleOrder use this copy, while
     * the pay button reads the cache again.
     */
    private MobileLogin mobileLogin;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_not_com_order,null);
        setContentView(view);
        // Binding must come before any bound view is touched below; the Unbinder is kept so
        // onDestroyViewLazy can clear the fields.
        unbinder = ButterKnife.bind(FragmentNotCompleteOrder.this,view);
        // The presenter receives this fragment as its view, which is how aliPay results reach the
        // PayStateView methods.
        orderDetailsActivityPresenter = new OrderDetailsActivityPresenterImp(getActivity(),this);
        // Null when nothing is cached under this key; getData turns that into a data-error state
        // instead of sending a request.
        mobileLogin = (MobileLogin) ACache.get(getActivity()).getAsObject("login_infor_key");
        boolean isNetworkConnected = NetDetector.isNetworkConnected(getActivity());
        if (isNetworkConnected){
            getData(mobileLogin);
        }else{
            //没有网络,显示无网络状态图
            showNoNetStateView();
        }
        //初始空状态图信息
        emptyLayout.setTipsImageView(R.mipmap.order_no_finish_icon);
        emptyLayout.setTipsText(getString(R.string.no_finish_order_hint));
        cancle_order_tv.setOnClickListener(this);
        go_pay_tv.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.cancle_order_tv:
                // Cancelling needs confirmation: the first action only closes the dialog, the
                // second closes it and then calls cancleOrder.
                new QMUIDialog.MessageDialogBuilder(getActivity())
                        .setTitle(getString(R.string.tips))
                        .setMessage(getString(R.string.determine_cancle_order))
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
                                cancleOrder();
                            }
                        })
                        .create(R.style.QMUI_Dialog)
                        .show();
                break;
            case R.id.go_pay_tv:
                //判断登录状态
                MobileLogin mobileLogin = (MobileLogin) ACache.get(getActivity()).getAsObject("login_infor_key");
                if (mobileLogin == null){
                    //需要登录,前往登录
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }else{
                    Map<String,String> map = new HashMap<>();
                    map.put("user_id",""+mobileLogin.getUser_id());
                    map.put("api_key", mobileLogin.getApi_key());
                    map.put("token", mobileLogin.getToken());
                    map.put("order_num",order_num);
                    orderDetailsActivityPresenter.aliPay(map);
                }
                break;
        }
    }

    /**
     * Posts the stored order_num with the credentials from the mobileLogin field; the reply
     * arrives as a raw String that is parsed into BaseBean only to read its code.
     */
    private void cancleOrder(){
        Map<String,String> map = new HashMap<>();
        map.put("user_id",""+mobileLogin.getUser_id());
        map.put("api_key",mobileLogin.getApi_key());
        map.put("token",mobileLogin.getToken());
        map.put("order_num",order_num);
        OkHttp3Utils.getInstance();
        OkHttp3Utils.post("https://www.service.example/cipol/service_api/pro_order/cancel_order",map, String.class,this,new OkHttp3Utils.DataCallbackListener<String>(){

            @Override
            public void dataCallbackSuccess(String str) {
                // Code 200 means the order is gone, so the page switches to the empty state; 500
                // shows a system error message, and any other code changes nothing on screen.
                if (200 == new Gson().fromJson(str, BaseBean.class).code){
                    loadingLayout.showContent();
                    emptyLayout.setVisibility(View.VISIBLE);
                    bottom_layout.setVisibility(View.GONE);
                    content_layout.setVisibility(View.GONE);
                }
                if (500 == new Gson().fromJson(str, BaseBean.class).code){
                    SnackBarTool.show(getActivity(),getString(R.string.system_error));
                }
            }

            @Override
            public void dataCallbackError(String str) {
                // getString needs an attached fragment, so the failure message is skipped once the
                // fragment is no longer added.
                if (isAdded()) {
                    SnackBarTool.show(getActivity(),getString(R.string.cancle_order_fail));
                }
            }

        });
    }

    /**
     * Entry point for the first load and for both retry listeners; a null login shows a message
     * and a data-error state and sends nothing.
     */
    private void getData(MobileLogin mobileLogin){
        //未登录,无法查询订单
        if (mobileLogin == null){
            SnackBarTool.show(getActivity(),getString(R.string.no_login_no_select_order_list));
            loadingLayout.showDataError();
            return;
        }
        //显示loading状态图
        loadingLayout.showLoading();
        //获取动态数据
        requestData(mobileLogin);
    }

    /**
     * Retry checks the network again and only then reloads with the stored login; while still
     * offline it just stays in the error state.
     */
    private void showNoNetStateView(){
        loadingLayout.showError();
        loadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isNetworkConnected = NetDetector.isNetworkConnected(getActivity());
                if (isNetworkConnected){
                    getData(mobileLogin);
                }else{
                    loadingLayout.showError();
                }
            }
        });
    }

    /**
     * mobileLogin is final so the retry listener created in the error callback can reuse it.
     */
    private void requestData(final MobileLogin mobileLogin){
        Map<String,String> map = new HashMap<>();
        map.put("user_id",""+mobileLogin.getUser_id());
        map.put("api_key",mobileLogin.getApi_key());
        map.put("token",mobileLogin.getToken());
        OkHttp3Utils.getInstance();
        OkHttp3Utils.post("https://www.service.example/cipol/service_api/pro_order/getUnPayOrderInfo",map, UnPay.class,this,new OkHttp3Utils.DataCallbackListener<UnPay>(){

            @Override
            public void dataCallbackSuccess(UnPay unPay) {
                // A null body or any code other than 200 is shown as having no unpaid order, not
                // as an error.
                if (unPay==null || unPay.getCode() != 200){
                    loadingLayout.showContent();
                    emptyLayout.setVisibility(View.VISIBLE);
                    bottom_layout.setVisibility(View.GONE);
                    content_layout.setVisibility(View.GONE);
                }else{
                    loadingLayout.showContent();
                    updateUI(unPay);
                }
            }

            @Override
            public void dataCallbackError(String str) {
                SnackBarTool.show(getActivity(),getString(R.string.get_data_fail));
                // A failed request gets its own retry listener, replacing any set by
                // showNoNetStateView.
                loadingLayout.showDataError();
                //加载loading中,发生错误
                loadingLayout.setRetryListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean isNetworkConnected = NetDetector.isNetworkConnected(getActivity());
                        if (isNetworkConnected){
                            getData(mobileLogin);
                        }else{
                            loadingLayout.showDataError();
                        }
                    }
                });
            }

        });
    }


    /**
     * Builds the texts from the order info; for example, product name P, price 9.9 and product_num
     * 5 give a product line of the product-name label, two spaces and P, then " (" with the money
     * label, 9.9, a space, 5 and the 万字符 suffix closed by ")".
     */
    private void updateUI(UnPay unPay){
        // Saved first because cancleOrder and the pay click both send this value.
        order_num = unPay.getOrderInfo().getOrder_num();
        order_number_tv.setText(getString(R.string.order_number)+"  "+unPay.getOrderInfo().getOrder_num());
        StringBuilder  product_builder = new StringBuilder();
        product_builder.append(getString(R.string.product_name)+"  ");
        product_builder.append(unPay.getOrderInfo().getOrder_product_info().getProduct_name());
        product_builder.append(" ("+getString(R.string.money)+unPay.getOrderInfo().getOrder_price()+" ");
        product_builder.append(unPay.getOrderInfo().getOrder_product_info().getProduct_num()+"万字符)");
        product_name_tv.setText(product_builder.toString());
        count_tv.setText(unPay.getOrderInfo().getOrder_product_num());
        discount_tv.setText(StringTool.getDiscount(unPay.getOrderInfo().getOrder_product_info().getProduct_sale())+"折");
        total_traffic_tv.setText(unPay.getOrderInfo().getOrder_product_info().getProduct_num()+"万字符");
        total_tv.setText(unPay.getOrderInfo().getOrder_price());
        pay_state_tv.setText(getString(R.string.not_pay));
    }



    @Override
    protected void onDestroyViewLazy() {
        // Both guards cover the case where onCreateViewLazy never ran; detaching stops the
        // presenter from calling back into a destroyed view.
        if (unbinder!=null) {
            unbinder.unbind();
        }
        if (orderDetailsActivityPresenter!=null){
            orderDetailsActivityPresenter.detachView();
        }
        super.onDestroyViewLazy();
    }

    @Override
    public void paySuccess() {
        SnackBarTool.show(getActivity(),getString(R.string.pay_success));
        loadingLayout.showContent();
        emptyLayout.setVisibility(View.VISIBLE);
        bottom_layout.setVisibility(View.GONE);
        content_layout.setVisibility(View.GONE);
    }

    @Override
    public void payCancel() {
        SnackBarTool.show(getActivity(),getString(R.string.pay_cancel));
    }

    @Override
    public void payFail() {
        SnackBarTool.show(getActivity(),getString(R.string.pay_failed));
    }

}
