/*
 * Runs the personal page: it shows a loading dialog and asks MyFragmentPresenterImp for the user's
 * information, using the login cached under "login_infor_key". The answer comes back through the
 * MyFragmentView callbacks, and updateUI and getDataFail both end the refresh and dismiss the
 * dialog. Pull-to-refresh, the sign-in button and the "refresh" event on the default EventBus all
 * go through the same presenter. Offline, the page shows only a notice, a default name and a
 * button text; clickViewFromId later reads that text to decide between opening the login screen
 * and signing in. onDestroyViewLazy undoes the binding, presenter attachment and bus registration
 * made in onCreateViewLazy.
 */
package com.galrobex.yasmart.view.activity_main;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galrobex.yasmart.R;
import com.galrobex.yasmart.entity.activity_login.MobileLogin;
import com.galrobex.yasmart.entity.fragment_my.UserInformation;
import com.galrobex.yasmart.presenter.fragment_my.MyFragmentPresenter;
import com.galrobex.yasmart.presenter.fragment_my.MyFragmentPresenterImp;
import com.galrobex.yasmart.tools.cache.ACache;
import com.galrobex.yasmart.tools.net.NetDetector;
import com.galrobex.yasmart.view.activity_login.LoginActivity;
import com.galrobex.yasmart.view.fragment.LazyFragment;
import com.galrobex.yasmart.widget.layout.MyFragmentHeadLayout;
import com.galrobex.yasmart.widget.layout.MyFragmentItemLayout;
import com.galrobex.yasmart.widget.layout.WaveTextRefreshView;
import com.galrobex.yasmart.widget.snackbar.SnackBarTool;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import me.dkzwm.widget.srl.RefreshingListenerAdapter;
import me.dkzwm.widget.srl.SmoothRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFragment extends LazyFragment implements MyFragmentHeadLayout.MyFragmentViewClickListener,MyFragmentView{

    /**
     * Event strings compared in onMessageEventMainThread: "exit" calls setExitState on the head
     * layout, and "refresh" (the next constant) reloads the user information.
     */
    public final static String EXIT_NOTICE="exit";


    public final static String REFRESH_PAGE="refresh";
    @BindView(R.id.smoothRefreshLayout)
    SmoothRefreshLayout smoothRefreshLayout;


    @BindView(R.id.head_layout)
    MyFragmentHeadLayout myFragmentHeadLayout;

    @BindView(R.id.item_layout)
    MyFragmentItemLayout myFragmentItemLayout;

    private Unbinder unbinder;

    private MyFragmentPresenter myFragmentPresenter;

    /**
     * 正在加载提示
     */
    private QMUITipDialog qmuiTipDialog;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
           View view =LayoutInflater.from(getActivity()).inflate(R.layout.fragment_my,null);
          setContentView(view);
          unbinder= ButterKnife.bind(this,view);
           // Registered here and unregistered in onDestroyViewLazy, so String events reach this
           // fragment only while its views are bound.
           EventBus.getDefault().register(this);
          // The presenter and the dialog must exist before stateIudge runs, because it can use
          // both straight away.
          myFragmentPresenter = new MyFragmentPresenterImp(this);

          qmuiTipDialog = new QMUITipDialog.Builder(getActivity())
                  .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                  .setTipWord("正在加载")
                  .create();

        stateIudge();
        initViews();
    }

    /**
     * 根据登录来判断界面是否显示
     */
    private void stateIudge() {
        // Null when no login is cached; that decides whether user information is requested and
        // which button text is shown.
        MobileLogin mobileLogin = (MobileLogin) ACache.get(getActivity()).getAsObject("login_infor_key");

        // Online with a cached login, both layouts are hidden until updateUI shows them again;
        // online without one, nothing here changes the layouts.
        if (NetDetector.isNetworkConnected(getActivity())) {
             if(mobileLogin!=null){
                 myFragmentHeadLayout.setVisibility(View.GONE);
                 myFragmentItemLayout.setVisibility(View.GONE);
                 qmuiTipDialog.show();
                 //获取用户信息
                  myFragmentPresenter.getUserInformation(mobileLogin);
             }

        }else{
            // Offline, no request is made. The button reads go_login when no login is cached and
            // sign_in otherwise, and clickViewFromId branches on that text.
            SnackBarTool.show(getActivity(),getString(R.string.connect_net));
            //没有网络设置默认的昵称
            myFragmentHeadLayout.setAccoount(getString(R.string.default_message));
            //判断是否为初次登录，然后更改登录和注册显示
            if (mobileLogin == null) {
                myFragmentHeadLayout.setGoLoginOrSign(getString(R.string.go_login));
            } else {
                myFragmentHeadLayout.setGoLoginOrSign(getString(R.string.sign_in));
            }

        }
    }



    /**
     * UI初始化
     */
    private void initViews() {

        // 显示文本刷新头
        final WaveTextRefreshView header = new WaveTextRefreshView(getActivity());
        header.setText(getString(R.string.app_name));
        header.setWaveColor(Color.WHITE);
        header.setTextColor(R.color.fast_fragment_titlebar_bg);
        header.setBackgroundColor(getResources().getColor(R.color.fast_fragment_titlebar_bg));
        // 设置刷新头背景
        smoothRefreshLayout.setHeaderBackgroundColor(getResources().getColor(R.color.fast_fragment_titlebar_bg));
        // 设置要刷新的头部View
        smoothRefreshLayout.setHeaderView(header);
        smoothRefreshLayout.setEnableKeepRefreshView(true);
        // Load-more is turned off here and on the next line, leaving pull-down refresh as the only
        // gesture.
        smoothRefreshLayout.setDisableLoadMore(true);
        smoothRefreshLayout.setDisablePerformLoadMore(true);
        smoothRefreshLayout.setOnRefreshListener(new RefreshingListenerAdapter() {
            @Override
            public void onRefreshing() {
                // The cache is read again on each pull, so a login saved after the page opened is
                // used. With no login the refresh ends at once; otherwise updateUI or getDataFail
                // ends it when the presenter answers.
                MobileLogin mobileLogin = (MobileLogin) ACache.get(getActivity()).getAsObject("login_infor_key");
                //获取用户信息
                if(mobileLogin!=null){
                    myFragmentPresenter.getUserInformation(mobileLogin);
                }else{
                    smoothRefreshLayout.refreshComplete();
                }
            }
        });
        myFragmentHeadLayout.setMyFragmentViewClickListener(this);
    }

    /**
     * 绑定界面数据
     */
    private void bindData(UserInformation userInformation) {
        //为头部界面设置相应的数据
        myFragmentHeadLayout.updateUI(userInformation);
        //设置头部界面为新的头像
        myFragmentHeadLayout.setUserInformation(userInformation);
        //设置身体部分相关数据
        myFragmentItemLayout.setUserInformation(userInformation);
    }


    /**
     * 点击登录跳转界面
     */
    @Override
    public void clickViewFromId(int viewId) {
        //检测是否选择去登录
        if (viewId == R.id.sign_in_button) {
            //跳转到登录界面
            if (getString(R.string.go_login).equals(myFragmentHeadLayout.sign_in_button.getText().toString())) {
                // The button's current text picks the action: go_login opens the login screen, and
                // any other text attempts a sign-in.
                startActivity(new Intent(getActivity(), LoginActivity.class));
            } else {
                // Recreated if missing so a sign-in still works. A cached login is required;
                // without one the login screen opens instead.
                if (myFragmentPresenter == null) {
                    myFragmentPresenter = new MyFragmentPresenterImp(this);
                }
                MobileLogin mobileLogin = (MobileLogin) ACache.get(getActivity()).getAsObject("login_infor_key");
                if(mobileLogin==null){
                    startActivity(new Intent(getActivity(),LoginActivity.class));
                }else{
                    myFragmentPresenter.signIn(mobileLogin);
                }
            }
        }
    }

    @Override
    public void updateUI(UserInformation userInformation) {
        // Ends the loading dialog and refresh started by stateIudge, signInState, a refresh event
        // or a pull, and shows again the layouts that stateIudge may have hidden.
        if(qmuiTipDialog!=null)qmuiTipDialog.dismiss();
        myFragmentHeadLayout.setVisibility(View.VISIBLE);
        myFragmentItemLayout.setVisibility(View.VISIBLE);
        smoothRefreshLayout.refreshComplete();
        bindData(userInformation);
    }

    @Override
    public void signInState(String result) {
        // "200" is the only result treated as success: the button is marked signed in and the user
        // information is reloaded, with the answer arriving in updateUI. Any other result puts the
        // sign_in text back on the button.
        if("200".equals(result)){
            myFragmentHeadLayout.setSignInState(R.string.already_sign_in);
            if(qmuiTipDialog!=null)qmuiTipDialog.show();
            MobileLogin mobileLogin = (MobileLogin) ACache.get(getActivity()).getAsObject("login_infor_key");
            if (myFragmentPresenter != null) myFragmentPresenter.getUserInformation(mobileLogin);
        }else{
            myFragmentHeadLayout.setSignInState(R.string.sign_in);
        }
    }

    @Override
    public void getDataFail(String message) {
        // Both waiting states end on every failure. Only the two exact messages below show a
        // notice; any other message passes silently.
        smoothRefreshLayout.refreshComplete();
        if(qmuiTipDialog!=null)qmuiTipDialog.dismiss();
        if("获取数据失败".equals(message)){
            SnackBarTool.show(getActivity(), "获取数据失败");
        }else if("登录信息已失效!请重新登录".equals(message)){
            //缓存的登录信息已经失效，此时需要重新返回登录的状态
            //让用户重新登录

            SnackBarTool.show(getActivity(), "登录信息已失效!请重新登录");
            startActivity(new Intent(getActivity(),LoginActivity.class));
        }
    }


    /**
     * Called on the main thread for every String posted to the default bus; strings other than the
     * two constants are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEventMainThread(String state) {
        if (EXIT_NOTICE.equals(state)) {
            myFragmentHeadLayout.setExitState();
        }
        if(REFRESH_PAGE.equals(state)){
            if(qmuiTipDialog!=null)qmuiTipDialog.show();
            MobileLogin mobileLogin = (MobileLogin) ACache.get(getActivity()).getAsObject("login_infor_key");
            myFragmentPresenter.getUserInformation(mobileLogin);
        }
    }

    @Override
    protected void onDestroyViewLazy() {
        // Unbinding nulls the three layout fields. The presenter is detached and the bus
        // unregistered so that no later answer or event reaches the cleared fields.
        if(unbinder!=null){
            unbinder.unbind();
        }
        if (myFragmentPresenter != null) {
            myFragmentPresenter.detachView();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroyViewLazy();
    }
}
