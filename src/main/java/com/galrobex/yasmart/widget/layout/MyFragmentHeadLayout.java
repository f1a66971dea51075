/*
 * Shows the user header on the profile screen: avatar, account, nickname, package and points
 * fields, and a sign-in button. The host fills it with updateUI, resets it with setExitState, and
 * passes the user record separately through setUserInformation for the profile-page link. Each
 * click reads the cached login object under "login_infor_key"; with none stored, the points and
 * package areas open the login screen and the avatar and nickname do nothing. The sign-in button
 * decides from its own label: when it shows the already-signed text it posts a snackbar and
 * disables itself, otherwise it hands the click to the host listener.
 */
package com.galrobex.yasmart.widget.layout;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galrobex.yasmart.MainActivity;
import com.galrobex.yasmart.R;
import com.galrobex.yasmart.entity.activity_login.MobileLogin;
import com.galrobex.yasmart.entity.fragment_my.UserInformation;
import com.galrobex.yasmart.tools.cache.ACache;
import com.galrobex.yasmart.view.activity_flow_recharge.FlowRechargeActivity;
import com.galrobex.yasmart.view.activity_integral.IntegralActivity;
import com.galrobex.yasmart.view.activity_login.LoginActivity;
import com.galrobex.yasmart.view.activity_set.SetActivity;
import com.galrobex.yasmart.widget.image_view.CircleImageView;
import com.galrobex.yasmart.widget.snackbar.SnackBarTool;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class MyFragmentHeadLayout extends LinearLayout implements View.OnClickListener {
    private TextView userNameTextView,//显示账号的textview
            nick_name_textview,
            set_meal_tv, integral_tv;
    /**
     * Public so the host can reach it directly; its current label is the only sign-in state this
     * view keeps.
     */
    public QMUIRoundButton sign_in_button;

    /**
     * Set only by the two-argument constructor, after the chained constructor finishes.
     */
    private Context context;

    private LinearLayout nickNameLayout, set_meal_layout, integral_layout;

    /**
     * Filled only by setUserInformation; updateUI does not store its argument here, so the avatar
     * and nickname links stay inactive until the setter is called.
     */
    private UserInformation userInformation;//用户信息

    private CircleImageView circleImageView;

    /**
     * Receives only the sign-in button's id; it must be set before that button is tapped while
     * showing any label other than the already-signed one.
     */
    private MyFragmentViewClickListener myFragmentViewClickListener;

    public void setMyFragmentViewClickListener(MyFragmentViewClickListener myFragmentViewClickListener) {
        this.myFragmentViewClickListener = myFragmentViewClickListener;
    }

    public MyFragmentHeadLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;

    }

    public MyFragmentHeadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View view = LayoutInflater.from(context).inflate(R.layout.fragment_my_head_layout, null);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        //初始化组件
        circleImageView = view.findViewById(R.id.head_portrait_image);
        circleImageView.setOnClickListener(this);

        nickNameLayout = view.findViewById(R.id.nick_name_layout);
        nickNameLayout.setOnClickListener(this);
        userNameTextView = view.findViewById(R.id.phone_number_textview);
        nick_name_textview = view.findViewById(R.id.nick_name_textview);
        set_meal_tv = view.findViewById(R.id.set_meal_tv);
        integral_tv = view.findViewById(R.id.integral_tv);
        sign_in_button = view.findViewById(R.id.sign_in_button);
        sign_in_button.setOnClickListener(this);

        set_meal_layout = view.findViewById(R.id.set_meal_layout);
        set_meal_layout.setOnClickListener(this);
        integral_layout = view.findViewById(R.id.integral_layout);
        integral_layout.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {

        // Read on every click so the login check reflects the cache at that moment; null means no
        // login is stored.
        MobileLogin mobileLogin = (MobileLogin) ACache.get(context).getAsObject("login_infor_key");

        switch (view.getId()) {
            case R.id.integral_layout:
                if (mobileLogin == null) {
                    context.startActivity(new Intent(context, LoginActivity.class));
                } else {
                    context.startActivity(new Intent(context, IntegralActivity.class));
                }
                break;
            case R.id.set_meal_layout:
                // Passes the text shown in set_meal_tv as the remaining-flow extra, so it carries
                // whatever updateUI or setExitState last wrote there.
                Intent toFlowRechargeIntent = new Intent();
                if (mobileLogin == null) {
                    toFlowRechargeIntent.setClass(context, LoginActivity.class);
                    context.startActivity(toFlowRechargeIntent);
                } else {
                    toFlowRechargeIntent.setClass(context, FlowRechargeActivity.class);
                    toFlowRechargeIntent.putExtra(FlowRechargeActivity.SURPLUS_FLOW, set_meal_tv.getText().toString());
                    context.startActivity(toFlowRechargeIntent);
                }
                break;
            // Avatar and nickname share one case; a login must be cached and userInformation set,
            // otherwise the click does nothing.
            case R.id.head_portrait_image:
            case R.id.nick_name_layout:
                if (mobileLogin != null) {
                    //用户信息如果存在，就去跳转到个人信息界面，否则什么都不做
                    if (userInformation != null) {
                        Intent intent = new Intent(context, SetActivity.class);
                        intent.putExtra(SetActivity.USER_INFOR_KEY, userInformation);
                        context.startActivity(intent);

                    }
                }

                break;
            case R.id.sign_in_button:

                // Compares the trimmed label with the already-signed string, so the state comes
                // from whatever updateUI or the setters last wrote; the cast needs the context to
                // be a MainActivity.
                if (context.getString(R.string.already_sign_in).equals(sign_in_button.getText().toString().trim())) {
                    SnackBarTool.show((MainActivity) context, context.getString(R.string.today_already_sign_in));
                    // Nothing in this class calls setEnabled(true) on the button; the setters
                    // change only its label.
                    sign_in_button.setEnabled(false);
                } else {
                    // Any other label, including the go-login text from setExitState, is forwarded
                    // to the host to decide.
                    myFragmentViewClickListener.clickViewFromId(R.id.sign_in_button);
                }

                break;

            default:
                break;
        }
    }

    /**
     * Takes a string resource id, while setGoLoginOrSign takes plain text; both only replace the
     * label that onClick later checks.
     */
    public void setSignInState(int stateStringRes) {
        sign_in_button.setText(stateStringRes);
    }

    public void setAccoount(String data) {
        userNameTextView.setText(data);
    }

    public void setGoLoginOrSign(String text) {
        sign_in_button.setText(text);
    }

    /**
     * Logged-out reset: fills each field with placeholder strings and sets the button to the
     * go-login label, which onClick forwards to the host.
     */
    public void setExitState() {
        circleImageView.setImageResource(R.mipmap.no_login_head_icon);
        userNameTextView.setText(context.getString(R.string.not_login));
        nick_name_textview.setText(context.getString(R.string.default_message));
        sign_in_button.setText(context.getString(R.string.go_login));
        set_meal_tv.setText(context.getString(R.string.default_message));
        integral_tv.setText(context.getString(R.string.default_message));
        sign_in_button.setVisibility(VISIBLE);
    }

    //用于登录和登录后状态判定的UI变化
    public void updateUI(UserInformation userInformation) {
        // Glide shows the default avatar if loading fails; the request is tied to this view's
        // context.
        RequestOptions options = new RequestOptions()
                .error(R.mipmap.default_head);
        Glide.with(context).load("http://www.service.example/user_avatar/" + userInformation.getUserInfo().getUser_avatar()).apply(options).into(circleImageView);
        userNameTextView.setText(userInformation.getUserInfo().getUser_accoount());
        nick_name_textview.setText(userInformation.getUserInfo().getUser_name());
        set_meal_tv.setText(userInformation.getUserInfo().getUser_meal());
        integral_tv.setText(userInformation.getUserInfo().getUser_integral());
        // Exactly "0" selects the sign-in label; any other value, null included, selects the
        // already-signed label, which makes later taps show a snackbar.
        if ("0".equals(userInformation.getUserInfo().getUser_is_sign())) {
            sign_in_button.setText(context.getString(R.string.sign_in));

        } else {
            sign_in_button.setText(context.getString(R.string.already_sign_in));

        }
        // The button shows the sign state chosen above.
        sign_in_button.setVisibility(VISIBLE);


    }

    public void setUserInformation(UserInformation userInformation) {
        this.userInformation = userInformation;
    }

    //面板点击事件
    public interface MyFragmentViewClickListener {
        void clickViewFromId(int id);
    }
}
