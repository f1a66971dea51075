/*
 * Builds the profile screen's menu rows and routes each tap to an activity. Every click first
 * reads the cached login object under "login_infor_key": orders, settings and flow recharge open
 * the login screen when it is absent, while about and feedback open in any case. The earn-points
 * row needs a cached invite code and opens a bottom sheet of share targets that builds a
 * registration link carrying that code. The settings row also needs a user record passed in
 * through setUserInformation, and the help row only shows a snackbar, which, like sharing, casts
 * the context to MainActivity.
 */
package com.galrobex.yasmart.widget.layout;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.galrobex.yasmart.MainActivity;
import com.galrobex.yasmart.R;
import com.galrobex.yasmart.entity.activity_login.MobileLogin;
import com.galrobex.yasmart.entity.fragment_my.UserInformation;
import com.galrobex.yasmart.tools.cache.ACache;
import com.galrobex.yasmart.tools.umeng_share.ShareTools;
import com.galrobex.yasmart.view.activity_about_we.AboutWeActivity;
import com.galrobex.yasmart.view.activity_feedback.FeedBackActivity;
import com.galrobex.yasmart.view.activity_flow_recharge.FlowRechargeActivity;
import com.galrobex.yasmart.view.activity_login.LoginActivity;
import com.galrobex.yasmart.view.activity_order.MyOrderActivity;
import com.galrobex.yasmart.view.activity_set.SetActivity;
import com.galrobex.yasmart.widget.snackbar.SnackBarTool;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

public class MyFragmentItemLayout extends LinearLayout implements View.OnClickListener {

    /**
     * Set only in the two-argument constructor, after the chained constructor returns.
     */
    private Context context;

    /**
     * Menu rows, each wired to onClick in the constructor.
     */
    private RelativeLayout my_order_layout, aboutWeLayout, fbLayout, setLayout,
            earn_points_layout, help_center_layout, flow_recharge_layout;//流量充值

    /**
     * Set only by setUserInformation; while it is null, a logged-in tap on settings does nothing.
     */
    private UserInformation userInformation;//用户信息

    public MyFragmentItemLayout(Context context, @Nullable AttributeSet attrs) {

        this(context, attrs, 0);

        this.context = context;

    }


    public MyFragmentItemLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflated with a null parent and added at full width and wrapped height.
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_my_item_layout, null);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        //组件信息初始化
        my_order_layout = view.findViewById(R.id.my_order_layout);
        my_order_layout.setOnClickListener(this);

        aboutWeLayout = view.findViewById(R.id.about_we_layout);
        aboutWeLayout.setOnClickListener(this);
        fbLayout = view.findViewById(R.id.fb_layout);
        fbLayout.setOnClickListener(this);

        setLayout = view.findViewById(R.id.set_layout);
        setLayout.setOnClickListener(this);

        earn_points_layout = view.findViewById(R.id.earn_points_layout);
        earn_points_layout.setOnClickListener(this);

        flow_recharge_layout = view.findViewById(R.id.flow_recharge_layout);
        flow_recharge_layout.setOnClickListener(this);

        help_center_layout = view.findViewById(R.id.help_center_layout);
        help_center_layout.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {

        MobileLogin mobileLogin = (MobileLogin) ACache.get(context).getAsObject("login_infor_key");

        switch (view.getId()) {
            //邀请码
            case R.id.earn_points_layout:
                // Both the login object and its invite code must be present; a logged-in user with
                // no invite code is also sent to the login screen.
                if (mobileLogin == null || mobileLogin.getUserInviteCode() == null) {
                    context.startActivity(new Intent(context, LoginActivity.class));
                } else {
                    share(mobileLogin.getUserInviteCode());
                }
                break;

            case R.id.my_order_layout://跳转到我的订单界面
                //判断是否登录了
                if (mobileLogin == null) {
                    context.startActivity(new Intent(context, LoginActivity.class));
                } else {
                    context.startActivity(new Intent(context, MyOrderActivity.class));
                }
                break;
            case R.id.about_we_layout://跳转到关于界面
                context.startActivity(new Intent(context, AboutWeActivity.class));
                break;
            case R.id.fb_layout://跳转到反馈意见界面
                context.startActivity(new Intent(context, FeedBackActivity.class));
                break;
            case R.id.set_layout://跳转到设置界面
                //判断是否登录了
                if (mobileLogin == null) {
                    context.startActivity(new Intent(context, LoginActivity.class));
                } else {
                    // Logged in but with no user record yet, the tap is ignored instead of opening
                    // settings without data.
                    if (userInformation != null) {
                        Intent intent = new Intent(context, SetActivity.class);
                        intent.putExtra(SetActivity.USER_INFOR_KEY, userInformation);
                        context.startActivity(intent);
                    }
                }
                break;
            case R.id.flow_recharge_layout:
                if (mobileLogin == null) {
                    context.startActivity(new Intent(context, LoginActivity.class));
                } else {
                    // No remaining-flow extra is attached here, unlike the header's package link.
                    context.startActivity(new Intent(context, FlowRechargeActivity.class));
                }

                break;
            case R.id.help_center_layout:
                // The cast needs the hosting context to be a MainActivity.
                SnackBarTool.show((MainActivity) context, context.getString(R.string.module_not_finish));
                break;
            default:
                break;
        }

    }

    /**
     * @Description:显示选择分享平台对话框
     */
    private void share(final String userInviteCode) {
        QMUIBottomSheet.BottomGridSheetBuilder builder = new QMUIBottomSheet.BottomGridSheetBuilder(context);
        // Five grid items: the Integer given with each, 0 through 4, becomes the item view's tag,
        // which the click handler reads back as the platform index for ShareTools; four sit on the
        // first row and the last on the second.
        builder.addItem(R.mipmap.icon_more_operation_share_friend, getResources().getString(R.string.wechat), Integer.valueOf(0), QMUIBottomSheet.BottomGridSheetBuilder.FIRST_LINE)
                .addItem(R.mipmap.icon_more_operation_share_qq, getResources().getString(R.string.qq), Integer.valueOf(1), QMUIBottomSheet.BottomGridSheetBuilder.FIRST_LINE)
                .addItem(R.mipmap.icon_more_operation_share_weibo, getResources().getString(R.string.sina), Integer.valueOf(2), QMUIBottomSheet.BottomGridSheetBuilder.FIRST_LINE)
                .addItem(R.mipmap.icon_more_operation_share_moment, getResources().getString(R.string.wxcircle), Integer.valueOf(3), QMUIBottomSheet.BottomGridSheetBuilder.FIRST_LINE)
                .addItem(R.mipmap.icon_more_operation_share_qzone, getResources().getString(R.string.qzone), Integer.valueOf(4), QMUIBottomSheet.BottomGridSheetBuilder.SECOND_LINE)
                .setOnSheetItemClickListener(new QMUIBottomSheet.BottomGridSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(QMUIBottomSheet dialog, View itemView) {
                        // The sheet is closed before the share starts.
                        dialog.dismiss();
                        // Unboxes the Integer tag that addItem attached to the tapped item.
                        int tag = (int) itemView.getTag();
                        // The invite code is appended to the registration link as is.
                        String shareURL = "http://www.service.example/user/register?userInviteCode=" + userInviteCode;

                        String shareTitle = context.getResources().getString(R.string.share_title);
                        String shareImage = context.getResources().getString(R.string.share_introduct);
                        // Passes the platform index, the link, the title, the launcher icon
                        // resource and the share_introduct string; the cast needs a MainActivity
                        // context.
                        ShareTools.shareURL((MainActivity) context, tag, shareURL, shareTitle, R.mipmap.ic_launcher, shareImage);
                    }
                }).build().show();

    }

    /**
     * Read only by the settings case of onClick.
     */
    public void setUserInformation(UserInformation userInformation) {
        this.userInformation = userInformation;
    }

}
