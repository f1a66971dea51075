/*
 * Shows the signed-in user's current, cumulative and spent points. The user picks a quantity with
 * plus and minus buttons, and the points are exchanged after a confirm dialog. onCreate binds the
 * views, then either starts loading through the presenter or, when offline, shows an error view
 * with a retry. The presenter reports back through the IntegralActivityView callbacks. The
 * quantity lives only as text in input_count_tv, and each plus or minus tap recomputes count_tv
 * and integral_total_tv from it. The presenter is created lazily by whichever of loading or
 * exchange runs first, and it is detached in onDestroy.
 */
package com.galrobex.yasmart.view.activity_integral;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaeger.library.StatusBarUtil;
import com.galrobex.yasmart.R;
import com.galrobex.yasmart.entity.activity_integral.MealDetails;
import com.galrobex.yasmart.entity.activity_login.MobileLogin;
import com.galrobex.yasmart.presenter.activity_integral.IntegralActivityPresenter;
import com.galrobex.yasmart.presenter.activity_integral.IntegralActivityPresenterImp;
import com.galrobex.yasmart.tools.cache.ACache;
import com.galrobex.yasmart.tools.net.NetDetector;
import com.galrobex.yasmart.tools.string.StringTool;
import com.galrobex.yasmart.view.activity_login.LoginActivity;
import com.galrobex.yasmart.view.base.YouMengSessionActivity;
import com.galrobex.yasmart.widget.layout.LoadingLayout;
import com.galrobex.yasmart.widget.snackbar.SnackBarTool;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts both as the single click handler for its buttons and as the view the presenter calls back
 * into.
 */
public class IntegralActivity extends YouMengSessionActivity implements View.OnClickListener,IntegralActivityView{
    @BindView(R.id.return_icon)
    ImageView returnIcon;
    @BindView(R.id.integral_details_tv)
    TextView integral_details_tv;
    @BindView(R.id.load_layout)
    LoadingLayout load_layout;
    @BindView(R.id.current_score_tv)
    TextView current_score_tv;
    @BindView(R.id.cumulative_score_tv)
    TextView cumulative_score_tv;
    @BindView(R.id.consume_score_tv)
    TextView consume_score_tv;
    @BindView(R.id.count_tv)
    TextView count_tv;
    @BindView(R.id.reduce_im)
    ImageView reduce_im;
    /**
     * Holds the chosen quantity as decimal text; the add and reduce handlers read it with
     * Integer.parseInt, so it must always contain a whole number.
     */
    @BindView(R.id.input_count_tv)
    TextView input_count_tv;
    @BindView(R.id.add_im)
    ImageView add_im;
    /**
     * Shows 10000 times the quantity; its text is also handed to StringTool.getDialogTips to build
     * the confirm message.
     */
    @BindView(R.id.integral_total_tv)
    TextView integral_total_tv;
    @BindView(R.id.exchange_button)
    QMUIRoundButton exchange_button;
    /**
     * Null until getData or the exchange confirm first needs it, so either may create it;
     * onDestroy checks for null before detaching.
     */
    private IntegralActivityPresenter integralActivityPresenter;
    /**
     * Loading tip for an exchange in progress, built once and reused; exchangeSuccess and
     * exchangeFail dismiss it.
     */
    private QMUITipDialog qmuiTipDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral);
        // Must follow setContentView so the @BindView fields find their views; initViews below
        // relies on them being non-null.
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this,getResources().getColor(R.color.fast_fragment_titlebar_bg),0);
        initViews();
        // Only requests data when connected; otherwise nothing is requested until the retry
        // succeeds.
        if(NetDetector.isNetworkConnected(this)){
            showLoading();
        }else{
            showNoNetStateView();
        }
    }

    private void initViews(){
        returnIcon.setOnClickListener(this);
        integral_details_tv.setOnClickListener(this);
        exchange_button.setOnClickListener(this);
        add_im.setOnClickListener(this);
        reduce_im.setOnClickListener(this);
    }

    private void showLoading(){
        // Switches to the loading state before requesting, so showMealDetails or getDataFail later
        // replace it.
        load_layout.showLoading();
        getData();
    }

    private void getData(){
        //获取套餐积分信息
        if(integralActivityPresenter==null){
            integralActivityPresenter = new IntegralActivityPresenterImp(this);
        }
        // Login info cached under "login_infor_key"; it is null when nobody has signed in, and it
        // is passed to the presenter unchecked.
        MobileLogin mobileLogin = (MobileLogin) ACache.get(this).getAsObject("login_infor_key");
        integralActivityPresenter.getUserMeal(mobileLogin);
    }

    private void showNoNetStateView(){
        load_layout.showError();
        // Each retry tap re-checks connectivity; when connected it goes through showLoading so the
        // loading state appears again.
        load_layout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(NetDetector.isNetworkConnected(IntegralActivity.this)){
                    showLoading();
                }else{
                    load_layout.showError();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.return_icon:
                finish();
                break;
            case R.id.integral_details_tv:
                // The details screen needs a signed-in user, so with no cached login the login
                // screen opens instead.
                MobileLogin mobileLogin= (MobileLogin) ACache.get(this).getAsObject("login_infor_key");
                if(mobileLogin==null){
                    startActivity(new Intent(this,LoginActivity.class));
                }else{
                    startActivity(new Intent(this,IntegralDetailsActivity.class));
                }
                break;
            case R.id.add_im: {
                // Increments the text quantity, e.g. "2" becomes 3, then count_tv shows the
                // R.string.ride text followed by "3", and the total becomes 10000 × 3 = 30000.
                int count_new = Integer.parseInt(input_count_tv.getText().toString())+1;
                input_count_tv.setText(""+count_new);
                count_tv.setText(getString(R.string.ride)+input_count_tv.getText().toString());
                // BigDecimal multiplies exactly, and intValue turns the product back into an int
                // for display.
                BigDecimal score = new BigDecimal("10000");
                BigDecimal count = new BigDecimal(""+count_new);
                integral_total_tv.setText(""+score.multiply(count).intValue());
                break;
            }
            case R.id.reduce_im: {
                int count = Integer.parseInt(input_count_tv.getText().toString());
                // The quantity never drops below 1: at 1 the fields are reset to a quantity of 1
                // and a total of 10000 instead of being decremented.
                if(1==count){
                    input_count_tv.setText("1");
                    integral_total_tv.setText("10000");
                    count_tv.setText(getString(R.string.ride)+input_count_tv.getText().toString());
                }else{
                    // E.g. a quantity of 3 becomes 2 and the total 10000 × 2 = 20000.
                    input_count_tv.setText(""+(count-1));
                    count_tv.setText(getString(R.string.ride)+input_count_tv.getText().toString());
                    BigDecimal score = new BigDecimal("10000");
                    BigDecimal count_reduce = new BigDecimal(""+(count-1));
                    integral_total_tv.setText(""+score.multiply(count_reduce).intValue());
                }
                break;
            }
            // Asks for confirmation with a message built from the current total; only the confirm
            // action starts the request, while cancel just closes the dialog.
            case R.id.exchange_button:
                //兑换积分
                new QMUIDialog.MessageDialogBuilder(this)
                        .setTitle(getString(R.string.tips))
                        .setMessage(StringTool.getDialogTips(this,integral_total_tv.getText().toString()))
                        .addAction(getString(R.string.cancle), new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                            }
                        })
                        .addAction(getString(R.string.determine), new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                // The confirm dialog closes first, then the loading tip covers the
                                // request until exchangeSuccess or exchangeFail dismisses it.
                                dialog.dismiss();
                                if(qmuiTipDialog==null){
                                    qmuiTipDialog = new QMUITipDialog.Builder(IntegralActivity.this)
                                            .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                                            .setTipWord(getString(R.string.integral_loading))
                                            .create();
                                }
                                qmuiTipDialog.show();
                                if(integralActivityPresenter==null){
                                    integralActivityPresenter = new IntegralActivityPresenterImp(IntegralActivity.this);
                                }
                                MobileLogin mobileLogin= (MobileLogin) ACache.get(IntegralActivity.this).getAsObject("login_infor_key");
                                // Sends the quantity text, not the total, along with the cached
                                // login; the result comes back through exchangeSuccess or
                                // exchangeFail.
                                integralActivityPresenter.exchangeIntegral(mobileLogin,input_count_tv.getText().toString());
                            }
                        })
                        .create(R.style.QMUI_Dialog).show();
                break;
        }
    }

    @Override
    public void showMealDetails(MealDetails mealDetails) {
        // Called by the presenter when the data arrives; swaps the loading view for the content.
        load_layout.showContent();
        current_score_tv.setText(mealDetails.getUserInfo().getUser_integral());
        cumulative_score_tv.setText(mealDetails.getUserInfo().getUser_all_integral());
        // Spent points are shown as a positive number with a leading plus, e.g. "-300" becomes
        // "+300"; the value must parse as an int.
        consume_score_tv.setText("+"+Math.abs(Integer.parseInt(mealDetails.getUserInfo().getUser_aexpend_integral())));
        // Resets the multiplier label to a quantity of 1.
        count_tv.setText(getString(R.string.ride)+"1");
    }

    @Override
    public void exchangeSuccess() {
        // The tip may never have been built or may already be hidden, so both are checked before
        // dismissing.
        if(qmuiTipDialog!=null&&qmuiTipDialog.isShowing()){
            qmuiTipDialog.dismiss();
        }
        // Posts the plain string "refresh" on the default EventBus, so any String subscriber is
        // told to reload, and then closes this screen.
        EventBus.getDefault().post("refresh");
        finish();
    }

    @Override
    public void exchangeFail() {
        if(qmuiTipDialog!=null&&qmuiTipDialog.isShowing()){
            qmuiTipDialog.dismiss();
        }
        // The screen stays open on failure so the exchange can be tried again.
        SnackBarTool.show(this,getString(R.string.exchange_fail));
    }

    @Override
    public void getDataFail() {
        // A failed load shows the data-error state instead of the offline one. Retry calls getData
        // directly without switching to the loading view.
        load_layout.showDataError();
        load_layout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(NetDetector.isNetworkConnected(IntegralActivity.this)){
                    getData();
                }else{
                    load_layout.showError();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The presenter only exists if loading or exchange ever ran; the view is detached from it
        // before the activity is torn down.
        if(integralActivityPresenter!=null){
            integralActivityPresenter.detachView();
        }
        super.onDestroy();
    }
}
