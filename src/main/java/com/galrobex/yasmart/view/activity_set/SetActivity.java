/*
 * Shows the signed-in user's settings screen: avatar, nickname, phone and email come from a
 * UserInformation passed in the launching intent, and each row opens an editor screen, the avatar
 * picker or a logout dialog. The avatar flow spans three methods that share state: onClick loads
 * the cached login into mobileLogin, initPictureSelector opens the gallery for CHOOSE_REQUEST, and
 * onActivityResult hands the compressed file to postHead, which uploads it with mobileLogin's
 * credentials. Leaving the screen posts "refresh" and logging out posts "exit" on the default
 * EventBus, so other screens can react.
 */
package com.galrobex.yasmart.view.activity_set;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jaeger.library.StatusBarUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.galrobex.yasmart.R;
import com.galrobex.yasmart.entity.activity_login.MobileLogin;
import com.galrobex.yasmart.entity.fragment_my.UserInformation;
import com.galrobex.yasmart.tools.cache.ACache;
import com.galrobex.yasmart.tools.file.FileTool;
import com.galrobex.yasmart.tools.http.OkHttp3Utils;
import com.galrobex.yasmart.tools.image.GlideEngine;
import com.galrobex.yasmart.view.activity_login.LoginActivity;
import com.galrobex.yasmart.view.activity_user_information.ModifyEmailActivity;
import com.galrobex.yasmart.view.activity_user_information.ModifyNickNameActivity;
import com.galrobex.yasmart.view.activity_user_information.ModifyPassWordActivity;
import com.galrobex.yasmart.view.activity_user_information.ModifyPhoneNumberActivity;
import com.galrobex.yasmart.view.base.YouMengSessionActivity;
import com.galrobex.yasmart.widget.image_view.CircleImageView;
import com.galrobex.yasmart.widget.snackbar.SnackBarTool;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Every clickable row shares this one listener, which switches on the clicked view's id.
 */
public class SetActivity extends YouMengSessionActivity implements View.OnClickListener {

    /**
     * Intent extra key under which the caller must put a UserInformation; initViews reads it and
     * uses it without a null check.
     */
    public static final String USER_INFOR_KEY = "user_infor_key";
    /**
     * Result extra keys that onActivityResult reads from returned intents, depending on the result
     * code.
     */
    public static final String U_NICK_NAME = "u_nick_name";
    public static final String U_EMAIL = "u_email";
    public static final String U_PW = "u_pw";
    public static final String U_PHONE_NUMBER = "u_phone_number";

    /**
     * Request code for the nickname, phone and email editors; onActivityResult matches it to
     * result codes 1000, 1001 and 1002 rather than RESULT_OK.
     */
    public static final int REQUESTCODE = 999;

    @BindView(R.id.return_icon)
    ImageView returnIcon;
    @BindView(R.id.head_portrait_layout)
    RelativeLayout head_portrait_layout;
    @BindView(R.id.head_portrait_image)
    CircleImageView head_portrait_image;
    @BindView(R.id.nick_name_layout)
    RelativeLayout nickNameLayout;
    @BindView(R.id.user_nickname_tv)
    TextView user_nickname_tv;
    @BindView(R.id.phone_number_layout)
    RelativeLayout phone_number_layout;
    @BindView(R.id.p_number_tv)
    TextView p_number_tv;
    @BindView(R.id.email_layout)
    RelativeLayout email_layout;
    @BindView(R.id.email_tv)
    TextView email_tv;
    @BindView(R.id.pass_word_layout)
    RelativeLayout pass_word_layout;
    @BindView(R.id.exit_tv)
    TextView exit_tv;

    /**
     * Filled from ACache when the avatar row is tapped, and again by postHead when a recreated
     * screen (e.g. after rotation) lost it; postHead reads its user id, api key and token.
     */
    private MobileLogin mobileLogin;
    /**
     * Progress dialog shown just before postHead and dismissed by both upload callbacks.
     */
    private QMUITipDialog qmuiTipDialog;
    private UserInformation userInformation;
    /**
     * Compressed image path, kept so the success callback can show the local file instead of
     * fetching the new avatar again.
     */
    private String localPicPath = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);

        // Binding must come before initViews, because the annotated view fields stay null until it
        // runs.
        ButterKnife.bind(this);
        // Alpha 0 makes the status bar exactly the title bar colour.
        StatusBarUtil.setColor(SetActivity.this, getResources().getColor(R.color.fast_fragment_titlebar_bg), 0);

        initViews();
    }

    private void initViews() {
        returnIcon.setOnClickListener(this);
        head_portrait_layout.setOnClickListener(this);
        nickNameLayout.setOnClickListener(this);
        phone_number_layout.setOnClickListener(this);
        email_layout.setOnClickListener(this);
        pass_word_layout.setOnClickListener(this);
        exit_tv.setOnClickListener(this);
        // The bound views are filled from this object below.
        userInformation = (UserInformation) getIntent().getSerializableExtra(USER_INFOR_KEY);

        RequestOptions requestOptions = new RequestOptions()
                .error(R.mipmap.default_head);//设置错误图片
        // The avatar address is a fixed base plus the stored file name; the default_head drawable
        // appears if the load fails.
        Glide.with(this).load("http://app.example/user_avatar/" + userInformation.getUserInfo().getUser_avatar())
                .apply(requestOptions).into(head_portrait_image) ;//设置加载图片
        user_nickname_tv.setText(userInformation.getUserInfo().getUser_name());
        p_number_tv.setText(userInformation.getUserInfo().getUser_phone());
        email_tv.setText(userInformation.getUserInfo().getUser_email());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.return_icon: {
                // Posted before finish so that listeners learn of possible profile changes;
                // onBackPressed does the same.
                EventBus.getDefault().post("refresh");
                finish();
                break;
            }

            case R.id.head_portrait_layout: {
                // With no cached login, the login screen opens instead of the picker, so a
                // login is cached whenever the picker is used.
                mobileLogin = (MobileLogin) ACache.get(this).getAsObject("login_infor_key");
                if (mobileLogin == null) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    initPictureSelector();
                }
                break;
            }

            case R.id.nick_name_layout: {
                Intent intent = new Intent(this, ModifyNickNameActivity.class);
                // The editor starts with the nickname as currently shown, which may already be an
                // edited value, not the one from the intent.
                intent.putExtra("nick_key", user_nickname_tv.getText().toString());
                startActivityForResult(intent, REQUESTCODE);
                break;
            }

            case R.id.phone_number_layout: {
                startActivityForResult(new Intent(this, ModifyPhoneNumberActivity.class), REQUESTCODE);
                break;
            }

            case R.id.email_layout: {
                Intent intent = new Intent(this, ModifyEmailActivity.class);
                // The title depends on the shown email: blank or whitespace-only text such as "  "
                // trims to "" and gives the bind title, anything else gives the modify title.
                if ("".equals(email_tv.getText().toString().trim())) {
                    intent.putExtra("title", getString(R.string.bind_email));
                } else {
                    intent.putExtra("title", getString(R.string.modify_email));
                }
                startActivityForResult(intent, REQUESTCODE);
                break;
            }

            case R.id.pass_word_layout: {
                startActivity(new Intent(this, ModifyPassWordActivity.class));
                break;
            }

            case R.id.exit_tv: {
                // Confirmation dialog: the first action only closes it, the second logs out.
                new QMUIDialog.MessageDialogBuilder(this)
                        .setTitle(getString(R.string.tips))
                        .setMessage(getString(R.string.determine_exit))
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
                                //清除登陆信息
                                ACache.get(SetActivity.this).remove("login_infor_key");
                                EventBus.getDefault().post("exit");
                                finish();
                            }
                        })
                        .create(R.style.QMUI_Dialog).show();

                break;
            }

            default:
                break;
        }
    }

    private void initPictureSelector() {
        //设置保存路径
        String savePathDir = FileTool.getFolderOrFilePath(this, "pc_folder", false, "");
        // Picks exactly one image (or a new camera photo), crops it with a circular mask, then
        // compresses it; the result arrives in onActivityResult under PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(new GlideEngine())// 图片加载引擎
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)// 单选
                .previewImage(true)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .imageFormat(".png")// 拍照保存图片格式后缀,默认jpeg
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                .setOutputCameraPath(savePathDir)// 自定义拍照保存路径
                .enableCrop(true)// 是否裁剪
                .compress(true)// 是否压缩
                .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示
                .isGif(false)// 是否显示gif图片
                .compressSavePath(savePathDir)//压缩图片保存地址
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(true)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .previewEggs(false)//预览图片时是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .cropCompressQuality(90) // 裁剪压缩质量  默认100
                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .rotateEnabled(true) // 裁剪是否可旋转图片
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .videoMaxSecond(15)
                .videoMinSecond(10)
                .isDragFrame(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the picker result depends on RESULT_OK; the editors' custom result codes
        // are handled by the separate check further down.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // 例如 LocalMedia 里面返回三种path
                    // 1.media.getPath(); 为原图path
                    // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true  注意：音视频除外
                    // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true  注意：音视频除外
                    // 如果裁剪并压缩了，以取压缩路径为准，因为是先裁剪后压缩的
                    if (selectList != null) {
                        // Single selection mode means the picked image is the first entry.
                        LocalMedia media = selectList.get(0);
                        // An upload starts only when the image was both cropped and compressed;
                        // otherwise nothing happens and no dialog is shown.
                        if (media != null && media.isCut() && media.isCompressed()) {
                            qmuiTipDialog = new QMUITipDialog.Builder(SetActivity.this)
                                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)// 加载中图标
                                    .setTipWord(getString(R.string.head_posting))
                                    .create();
                            qmuiTipDialog.show();
                            // Stored before the upload so that the success callback can read it
                            // afterwards.
                            localPicPath = media.getCompressPath();
                            postHead(media.getCompressPath());
                        }
                    }

                    break;

                default:
                    break;
            }
        }

        // Runs whatever the outcome of the RESULT_OK block, since result codes 1000 to 1002 are
        // not RESULT_OK; each code updates just its own text view.
        if (REQUESTCODE == requestCode) {
            if (1000 == resultCode) {
                //昵称修改成功
                String u_nick_name = data.getStringExtra(U_NICK_NAME);
                user_nickname_tv.setText(u_nick_name);
            }

            if (1001 == resultCode) {
                //手机号码绑定成功
                String u_phone_number = data.getStringExtra(U_PHONE_NUMBER);
                p_number_tv.setText(u_phone_number);
            }

            if (1002 == resultCode) {
                //邮箱绑定成功
                String u_email = data.getStringExtra(U_EMAIL);
                email_tv.setText(u_email);
            }
        }
    }

    private void postHead(String filePath) {
        if (mobileLogin == null) {
            mobileLogin = (MobileLogin) ACache.get(this).getAsObject("login_infor_key");
        }
        Map<String, String> params = new HashMap<>();
        // The numeric id is turned into a string by concatenating it with "".
        params.put("user_id", mobileLogin.getUser_id() + "");
        params.put("api_key", mobileLogin.getApi_key());
        params.put("token", mobileLogin.getToken());

        // Sends the three credential fields plus the image file under the form field "up_file" and
        // parses the reply into PostHeadResult.
        OkHttp3Utils.getInstance().uploadFile("https://app.example/api/user/manage_user_avatar",
                params, filePath, "up_file", PostHeadResult.class, this,
                new OkHttp3Utils.DataCallbackListener<PostHeadResult>() {
            @Override
            public void dataCallbackSuccess(PostHeadResult result) {
                // Both callbacks dismiss the progress dialog first, so it closes whether the
                // upload works or fails.
                qmuiTipDialog.dismiss();

                if (null != result) {
                    // Only code 200 counts as success; any other code, or a null reply, closes the
                    // dialog without a message.
                    if (200 == result.getCode()) {
                        SnackBarTool.show(SetActivity.this,
                                getString(R.string.head_post_success));
                        // The avatar view loads the local compressed file only if it still exists
                        // on disk.
                        File pic = new File(localPicPath);
                        if (pic.exists()) {
                            RequestOptions requestOptions = new RequestOptions()
                                    .error(R.mipmap.default_head);//设置错误图片
                            Glide.with(SetActivity.this).load(pic).apply(requestOptions)
                                    .into(head_portrait_image);//设置加载图片
                        }
                    }
                }
            }

            @Override
            public void dataCallbackError(String error) {
                qmuiTipDialog.dismiss();
                SnackBarTool.show(SetActivity.this,
                        getString(R.string.head_post_fail));
            }
        });
    }

    /**
     * Upload reply model; only its code field is read.
     */
    private class PostHeadResult implements Serializable {
        private int code;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }
    }

    @Override
    public void onBackPressed() {
        // Posts the same "refresh" event as the return icon before the default back handling
        // closes the screen.
        EventBus.getDefault().post("refresh");
        super.onBackPressed();
    }
}
