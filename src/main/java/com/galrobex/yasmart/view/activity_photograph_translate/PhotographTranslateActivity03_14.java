/*
 * Runs the photo translation screen: the user shoots a picture with the camera view or picks one
 * from the album, crops and rotates it, and the cropped bitmap is saved, zipped and handed to a
 * new presenter that calls back showTranslationResults. A second get-word mode, available from
 * Lollipop on, takes screen captures, cuts out the lens rectangle and sends it the same way, with
 * results coming back through showGetWordTranslationResults. The bottom text button is a
 * three-step state machine keyed on its own label (photograph, translate, done), and its last step
 * writes the result to Realm and closes the screen. Both paths share the source and target codes,
 * which are seeded from ACache and replaced by results from LanguageChoiceActivity.
 */
package com.galrobex.yasmart.view.activity_photograph_translate;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaeger.library.StatusBarUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.galrobex.yasmart.R;
import com.galrobex.yasmart.entity.activity_language_choice.LanguageList;
import com.galrobex.yasmart.entity.database.DBTranslateRecord;
import com.galrobex.yasmart.entity.translate_result.TranslationResults;
import com.galrobex.yasmart.presenter.activity_photograph_translate.PhotographTranslateActivityPresenter;
import com.galrobex.yasmart.presenter.activity_photograph_translate.PhotographTranslateActivityPresenterImp;
import com.galrobex.yasmart.tools.cache.ACache;
import com.galrobex.yasmart.tools.database.RealmHelper;
import com.galrobex.yasmart.tools.file.FileTool;
import com.galrobex.yasmart.tools.screen.ScreenCapture;
import com.galrobex.yasmart.tools.string.StringTool;
import com.galrobex.yasmart.view.activity_language_choice.LanguageChoiceActivity;
import com.galrobex.yasmart.widget.snackbar.SnackBarTool;
import com.galrobex.yasmart.widget.view.CameraLensView;
import com.galrobex.yasmart.widget.view.GridSurfaceView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.umeng.analytics.MobclickAgent;
import com.wonderkiln.camerakit.CameraKitEventCallback;
import com.wonderkiln.camerakit.CameraKitImage;
import com.wonderkiln.camerakit.CameraView;

import java.io.File;
import java.io.IOException;

/**
 *
 * 拍照翻译
 * */

public class PhotographTranslateActivity03_14 extends PhotographTranslateBaseActivity implements View.OnClickListener, PhotographTranslateActivityView {
    //image record
    @BindView(R.id.camera) CameraView cameraView;
    /**
     * Shows a captured or album picture for cropping; its asynchronous crop result drives the
     * normal translate request.
     */
    @BindView(R.id.cropImageView) CropImageView cropImageView;

    //flash_layout icon
    @BindView(R.id.return_icon) ImageView return_icon;
    @BindView(R.id.flash_light_icon) ImageView flash_light_icon;
    //get word icon
    @BindView(R.id.get_word_icon) TextView get_word_icon;
    //languages layout
    @BindView(R.id.original_layout) LinearLayout originalLayout;
    @BindView(R.id.original_textview) TextView originalTextView;
    @BindView(R.id.translation_layout) LinearLayout translationLayout;
    @BindView(R.id.translation_textview) TextView translationTextView;
    @BindView(R.id.switch_icon) ImageView switchIcon;
    //choose photo from album
    @BindView(R.id.album_icon) TextView albumIcon;
    @BindView(R.id.flash_icon) TextView flashIcon;

    @BindView(R.id.photograph_textview) TextView photographTextView;
    //picture rotate
    @BindView(R.id.rotate_textview) TextView rotateTextView;
    //grid
    @BindView(R.id.grid_surface_view) GridSurfaceView grid_surface_view;
    /**
     * Frame marking the get-word region; its visibility doubles as the get-word on/off state that
     * the get_word_icon click handler tests.
     */
    @BindView(R.id.get_word__lens_view)
    CameraLensView get_word_lens_view;
    /**
     * Result panel filled by both the normal and the get-word callbacks; its two text views are
     * also the source of the saved record.
     */
    @BindView(R.id.picture_translate_result_view)
    LinearLayout pictureTranslateResultLayout;
    //left result
    @BindView(R.id.left_original_text_textview)
    TextView tResult_originalTextView;
    @BindView(R.id.left_translation_textview)
    TextView tResult_translationTextView;

    /**
     * Codes sent to the presenter and saved with each record; the defaults match the English and
     * Chinese labels shown when nothing is cached.
     */
    private String originalCode = "en", translationCode = "zh";

    /**
     * Set only when a crop is saved, then stored in the record on the done step; it stays null if
     * the user reaches done some other way.
     */
    private String cropPicPath;
    private RealmHelper realmHelper;

    /**
     * Intent extra key; a true value opens the screen directly in get-word mode.
     */
    public static final String ISGETWORD = "is_get_word";

    /**
     * Replaced by a new instance for every request, so only the latest one is detached in
     * onDestroy.
     */
    private PhotographTranslateActivityPresenter photographTranslateActivityPresenter;

    /**
     * Stays null below Lollipop, which is why every use is null-checked.
     */
    private ScreenCapture screenCapture;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife must bind after setContentView, because the bound views only exist once the
        // layout is inflated.
        setContentView(R.layout.activity_photograph_translate);
        ButterKnife.bind(this);

        StatusBarUtil.setColor(this, getResources().getColor(R.color.half_transparent), 0);

        //数据库初始化
        realmHelper = new RealmHelper(this);

        initViews();
    }

    /**
     * Sets up screen capture or the version dialog, applies the requested mode, restores cached
     * languages and wires all listeners; it must run after binding because it touches every bound
     * view.
     */
    private void initViews() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (null == screenCapture) {
                screenCapture = ScreenCapture.newInstance(this);
                // Captures overwrite one fixed file name in the screenshot folder instead of
                // adding a new file each time.
                screenCapture.setImagePath(FileTool.getFolderOrFilePath(this, "sshots_folder", false, "")
                        , "screen_shots.png");
                screenCapture.setCaptureListener(new ScreenCapture.OnCaptureListener() {
                    @Override
                    public void onScreenCaptureFailed(String path) {

                    }

                    @Override
                    public void onScreenCaptureSuccess(Bitmap bitmap, String path) {
                        // A capture becomes a request only when a bitmap arrives; the crop to the
                        // lens rectangle runs before saving, so only the framed region is sent.
                        if (bitmap != null) {
                            //区域截取
                            bitmap = get_word_lens_view.cropCameraLensRectBitmap(bitmap, false);
                            try {
                                // The true flag here differs from the false used for album or
                                // camera crops; its effect lies inside FileTool.
                                String pictureFilePath = FileTool.savePicToFile(PhotographTranslateActivity03_14.this,
                                        bitmap, "pc_folder", true);
                                String pictureZipFilePath = FileTool.getFolderOrFilePath(PhotographTranslateActivity03_14.this
                                        , "pc_zip_folder", false, "");
                                String zipPass = "";
                                //压缩文件
                                int zipResult = FileTool.compressZip4j(pictureFilePath, pictureZipFilePath, zipPass);
                                // Only a zero return from the compression leads to a request; any
                                // other value drops this capture silently, with no dialog and no
                                // error shown.
                                if (0 == zipResult) {
                                    // The presenter gets the static FileTool.zipFileAbsolutePath
                                    // read after compression, not the folder path computed above;
                                    // the result comes back through showGetWordTranslationResults.
                                    photographTranslateActivityPresenter = new PhotographTranslateActivityPresenterImp(PhotographTranslateActivity03_14.this,
                                            1,
                                            originalCode,
                                            translationCode,
                                            FileTool.zipFileAbsolutePath);
                                    photographTranslateActivityPresenter.showGetWordTranslationResults();
                                }
                            } catch (IOException e) {
                                Log.e("发生异常", "25");
                                e.printStackTrace();
                            }

                        }
                    }

                    @Override
                    public void onScreenRecordStart() {

                    }

                    @Override
                    public void onScreenRecordSuccess(String path) {

                    }

                    @Override
                    public void onScreenRecordStop() {

                    }

                    @Override
                    public void onScreenRecordFailed(String path) {

                    }
                });
            }
        } else {
            // Below Lollipop no capture object exists, so get-word does nothing and the user only
            // sees this notice.
            new QMUIDialog.MessageDialogBuilder(this)
                    .setTitle(getString(R.string.tips))
                    .setMessage(getString(R.string.get_word_version))
                    .addAction(getString(R.string.got_it), new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                        }
                    })
                    .create(R.style.QMUI_Dialog).show();
        }

        boolean isGetWord = getIntent().getBooleanExtra(ISGETWORD, false);
        // Both branches set the lens frame, the grid and the icon together, so the three always
        // agree on the current mode before any click.
        if (isGetWord) {
            grid_surface_view.setVisibility(View.GONE);
            get_word_lens_view.setVisibility(View.VISIBLE);
            Drawable topDrawable = getResources().getDrawable(R.mipmap.get_word_selected);
            topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
            get_word_icon.setCompoundDrawables(null, topDrawable, null, null);
            //截图取词
            if (null != screenCapture) {
                // Capture starts at once when opened in get-word mode, without the user pressing
                // the icon.
                screenCapture.screenCapture();
            }
        } else {
            grid_surface_view.setVisibility(View.VISIBLE);
            get_word_lens_view.setVisibility(View.GONE);
            Drawable topDrawable = getResources().getDrawable(R.mipmap.get_word_no_selected);
            topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
            get_word_icon.setCompoundDrawables(null, topDrawable, null, null);
            if (null != screenCapture) {
                screenCapture.stopScreenCapture();
            }
        }

        //初始化原始语种显示
        LanguageList.LangListDataBean originalLanguage = (LanguageList.LangListDataBean) ACache.get(this).getAsObject("ph_o_language_key");
        // With nothing cached, only the label is set and originalCode keeps its default, which
        // keeps the label and code consistent.
        if (null == originalLanguage) {
            originalTextView.setText(getString(R.string.english));
        } else {
            originalTextView.setText(originalLanguage.getName());
            // The code is taken from the same cached bean as the label, so the two stay paired.
            originalCode = originalLanguage.getCode();
        }

        LanguageList.LangListDataBean translationLanguage = (LanguageList.LangListDataBean) ACache.get(this).getAsObject("ph_t_language_key");
        if (null == translationLanguage) {
            translationTextView.setText(getString(R.string.chinese));
        } else {
            translationTextView.setText(translationLanguage.getName());
            translationCode = translationLanguage.getCode();
        }

        cameraView.setMethod(0);
        cameraView.setCropOutput(false);

        return_icon.setOnClickListener(this);
        flash_light_icon.setOnClickListener(this);

        get_word_icon.setOnClickListener(this);

        originalLayout.setOnClickListener(this);
        translationLayout.setOnClickListener(this);
        switchIcon.setOnClickListener(this);

        albumIcon.setOnClickListener(this);
        flashIcon.setOnClickListener(this);

        photographTextView.setOnClickListener(this);

        rotateTextView.setOnClickListener(this);

        //裁剪完成监听
        cropImageView.setOnCropImageCompleteListener(new CropImageView.OnCropImageCompleteListener() {
            // Reached after getCroppedImageAsync on the translate step; it saves and zips the
            // crop, then starts the normal translation request.
            @Override
            public void onCropImageComplete(CropImageView view, CropImageView.CropResult result) {
                try{
                    if (result.getError() == null) {
                        // An oval crop shape is turned into an oval bitmap before saving; any
                        // other shape is saved as cropped.
                        Bitmap cropped = cropImageView.getCropShape() == CropImageView.CropShape.OVAL
                                ? CropImage.toOvalBitmap(result.getBitmap())
                                : result.getBitmap();
                        // The saved path is kept in cropPicPath so the done step can store it with
                        // the record.
                        cropPicPath = FileTool.savePicToFile(PhotographTranslateActivity03_14.this,
                                cropped, "pc_folder", false);
                        String pictureZipFilePath = FileTool.getFolderOrFilePath(PhotographTranslateActivity03_14.this
                                , "pc_zip_folder", false, "");
                        String zipPass = "";
                        //压缩文件
                        int zipResult = FileTool.compressZip4j(cropPicPath, pictureZipFilePath, zipPass);
                        // The progress dialog appears only once the zip succeeded, and it is
                        // dismissed in showTranslationResults or getDataFail; any exception in
                        // this handler closes the dialog if it was shown and says that it failed.
                        if (0 == zipResult) {
                            //显示进度条
                            if (qmuiTipDialog != null) {
                                qmuiTipDialog.show();
                            }
                            photographTranslateActivityPresenter = new PhotographTranslateActivityPresenterImp(PhotographTranslateActivity03_14.this,
                                    1,
                                    originalCode,
                                    translationCode,
                                    FileTool.zipFileAbsolutePath);
                            photographTranslateActivityPresenter.showTranslationResults();
                        }
                    }
                }catch(Exception e){
                    if (qmuiTipDialog != null) {
                        qmuiTipDialog.dismiss();
                    }
                    SnackBarTool.show(PhotographTranslateActivity03_14.this, getString(R.string.operation_fail));
                }

            }
        });
    }

    /**
     * Dispatches every bound control; the photograph button reads its own label to decide which
     * step it performs.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.return_icon:
                finish();
                break;
            case R.id.flash_light_icon:
                // Toggles between flash values 0 and 1; any value other than 0 counts as on and
                // goes back to 0.
                if (cameraView.getFlash() == 0) {
                    cameraView.setFlash(1);
                    flash_light_icon.setImageResource(R.mipmap.flash_light_open);
                } else {
                    cameraView.setFlash(0);
                    flash_light_icon.setImageResource(R.mipmap.flash_light_close);
                }
                break;
            case R.id.get_word_icon:
                // A hidden (GONE) lens frame means get-word is off and
                // this click turns it on; when it is visible, the click returns to the camera
                // grid, hides old results and stops capturing.
                if (View.GONE == get_word_lens_view.getVisibility()) {
                    //取词
                    get_word_lens_view.setVisibility(View.VISIBLE);
                    grid_surface_view.setVisibility(View.GONE);
                    Drawable topDrawable = getResources().getDrawable(R.mipmap.get_word_selected);
                    topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
                    get_word_icon.setCompoundDrawables(null, topDrawable, null, null);
                    //截图取词
                    if (null != screenCapture) {
                        screenCapture.screenCapture();
                    }
                } else {
                    //拍摄
                    pictureTranslateResultLayout.setVisibility(View.GONE);
                    get_word_lens_view.setVisibility(View.GONE);
                    grid_surface_view.setVisibility(View.VISIBLE);
                    Drawable topDrawable = getResources().getDrawable(R.mipmap.get_word_no_selected);
                    topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
                    get_word_icon.setCompoundDrawables(null, topDrawable, null, null);
                    if (null != screenCapture) {
                        screenCapture.stopScreenCapture();
                    }
                }
                break;
            case R.id.original_layout:
                Intent intent = new Intent(this, LanguageChoiceActivity.class);
                intent.putExtra(LanguageChoiceActivity.PAGE_FLAG, this.getClass().getSimpleName());
                // The request codes SL_CODE and TL_CODE tell onActivityResult whether the chosen
                // language becomes the source or the target.
                startActivityForResult(intent, SL_CODE);
                break;
            case R.id.translation_layout:
                Intent translationIntent = new Intent(this, LanguageChoiceActivity.class);
                translationIntent.putExtra(LanguageChoiceActivity.PAGE_FLAG, this.getClass().getSimpleName());
                startActivityForResult(translationIntent, TL_CODE);
                break;
            // Swaps labels and codes together so each label stays with its code; ACache is left
            // untouched, so the next launch still shows the cached pair.
            case R.id.switch_icon:
                String originalText = originalTextView.getText().toString();
                String translationText = translationTextView.getText().toString();

                originalTextView.setText(translationText);
                translationTextView.setText(originalText);

                String code = originalCode;
                originalCode = translationCode;
                translationCode = code;

                break;
            case R.id.album_icon://相册打开
                //停止截屏取词
                if (null != screenCapture) {
                    // Capturing stops before the picker opens so no get-word request fires behind
                    // the album.
                    screenCapture.stopScreenCapture();
                }
                get_word_lens_view.setVisibility(View.GONE);
                configurePictureSelector();
                break;
            case R.id.photograph_textview:

                // Each press first leaves get-word mode for good on this screen, hiding the icon
                // so it cannot be turned back on.
                get_word_lens_view.setVisibility(View.GONE);
                //隐藏取词按钮
                get_word_icon.setVisibility(View.GONE);
                //隐藏取词结果view
                pictureTranslateResultLayout.setVisibility(View.GONE);
                //停止截屏取词
                if (null != screenCapture) {
                    screenCapture.stopScreenCapture();
                }

                // Label photograph: take a picture. For example, the first press captures, swaps
                // the camera for the crop view and relabels the button translate; the second press
                // crops, which leads to done; the third saves and exits.
                if (photographTextView.getText().toString().equals(getResources().getString(R.string.photograph))) {
                    cameraView.captureImage(new CameraKitEventCallback<CameraKitImage>() {
                        @Override
                        public void callback(final CameraKitImage event) {

                            // The camera callback is not assumed to run on the main thread, so all
                            // view changes are posted there.
                            PhotographTranslateActivity03_14.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    byte[] jpg = event.getJpeg();
                                    Bitmap bitmap = null;
                                    try {
                                        // Decoding a full JPEG can run out of memory; in that case
                                        // the partial bitmap is freed and the run ends before the
                                        // label changes, so the button still reads photograph and
                                        // the user can try again.
                                        bitmap = byteToBitmap(jpg);
                                        if (null != bitmap) {
                                            cropImageView.setImageBitmap(bitmap);
                                        }
                                    } catch (OutOfMemoryError e) {
                                        //判断当前bitmap内存是否已释放,若未则回收
                                        if (bitmap != null && !bitmap.isRecycled()) {
                                            //回收
                                            bitmap.recycle();
                                        }
                                        System.gc();
                                        return;
                                    }
                                    // The crop view shows even if decoding returned null, leaving
                                    // it without a new image.
                                    cropImageView.setVisibility(View.VISIBLE);

                                    albumIcon.setVisibility(View.GONE);
                                    flashIcon.setVisibility(View.GONE);
                                    rotateTextView.setVisibility(View.VISIBLE);
                                    photographTextView.setText(getResources().getString(R.string.translate));
                                    cameraView.setVisibility(View.GONE);
                                    grid_surface_view.setVisibility(View.GONE);
                                }
                            });
                        }
                    });
                } else if (photographTextView.getText().toString().equals(getResources().getString(R.string.translate))) {
                    // Label translate: the crop result arrives in the listener set in initViews,
                    // not here.
                    cropImageView.getCroppedImageAsync();
                } else if (photographTextView.getText().toString().equals(getResources().getString(R.string.done))) {
                    //保存交给数据库维护
                    DBTranslateRecord dbTranslateRecord = new DBTranslateRecord();
                    // The record is built from what the result panel shows, trimmed, together with
                    // the current language codes and labels.
                    dbTranslateRecord.setOriginalText(tResult_originalTextView.getText().toString().trim());
                    dbTranslateRecord.setTranslationText(tResult_translationTextView.getText().toString().trim());
                    dbTranslateRecord.setBuildTime(StringTool.getCurrentTime());
                    dbTranslateRecord.setShowTime(StringTool.getCalendarTime());
                    dbTranslateRecord.setCropImaPath(cropPicPath);
                    dbTranslateRecord.setFrom(originalCode);
                    dbTranslateRecord.setTo(translationCode);
                    dbTranslateRecord.setOriginalLanguageWord(originalTextView.getText().toString());
                    dbTranslateRecord.setTranslationLanguageWord(translationTextView.getText().toString());

                    // The Realm instance is closed right after the single write, and finish
                    // follows, so nothing here touches Realm again.
                    realmHelper.addOneData(dbTranslateRecord);

                    if (realmHelper.getRealm() != null) {
                        realmHelper.getRealm().close();
                    }
                    finish();
                }
                break;
            case R.id.rotate_textview:
                // Each press turns the crop image another 90 degrees; four presses bring it back
                // to the start.
                cropImageView.rotateImage(90);
                break;
        }
    }


    /**
     * Handles language choices, album picks and the capture permission result in one place; the
     * language branches do not check resultCode, only that data is present.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (SL_CODE == requestCode && null != data) {
            // The chosen bean updates the label and the code and is cached under the same keys
            // that initViews reads.
            LanguageList.LangListDataBean languageDataBean = (LanguageList.LangListDataBean) data.getSerializableExtra("data");
            originalTextView.setText(languageDataBean.getName());
            originalCode = languageDataBean.getCode();
            //缓存15天
            ACache.get(this).put("ph_o_language_key", languageDataBean, 1296000);
        }
        if (TL_CODE == requestCode && null != data) {
            LanguageList.LangListDataBean languageDataBean = (LanguageList.LangListDataBean) data.getSerializableExtra("data");
            translationTextView.setText(languageDataBean.getName());
            translationCode = languageDataBean.getCode();
            //缓存15天
            ACache.get(this).put("ph_t_language_key", languageDataBean, 1296000);
        }

        // 图片、视频、音频选择结果回调
        if (resultCode == Activity.RESULT_OK) {
            // Album results are handled only on RESULT_OK, and only for PictureConfig.CHOOSE_REQUEST.
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // Each compressed item is loaded into the same crop view, so with several
                    // items the last compressed one is the one shown; items that are not
                    // compressed are skipped, leaving the camera on screen.
                    for (LocalMedia media : selectList) {
                        if (media.isCompressed()) {
                            Log.e("图片-----》", media.getPath());
                            //打开图片并显示
                            cropImageView.setImageUriAsync(Uri.fromFile(new File(media.getCompressPath())));
                            // Switches to the same state as after a camera shot, so the next press
                            // of the main button crops and translates.
                            cropImageView.setVisibility(View.VISIBLE);
                            albumIcon.setVisibility(View.GONE);
                            flashIcon.setVisibility(View.GONE);
                            get_word_icon.setVisibility(View.GONE);
                            rotateTextView.setVisibility(View.VISIBLE);
                            photographTextView.setText(getResources().getString(R.string.translate));
                            cameraView.setVisibility(View.GONE);
                            grid_surface_view.setVisibility(View.GONE);
                        }
                    }
                    break;
            }
        }

        // Every result is passed to the capture object as well, after the activity's own handling,
        // whatever the request code.
        if (null != screenCapture) {
            screenCapture.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onResume() {
        // The camera starts before super.onResume, and a failure to start is ignored so the screen
        // still resumes.
        if (cameraView != null) {
            try {
                cameraView.start();
            } catch (Exception e) {

            }
        }
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        // The camera stops before super.onPause, mirroring the start in onResume.
        if (cameraView != null) {
            cameraView.stop();
        }
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // The flash is switched off and the latest presenter detached so late callbacks do not
        // reach a destroyed view.
        if (cameraView != null) {
            cameraView.closeFlashLight();
        }

        if (photographTranslateActivityPresenter != null) {
            photographTranslateActivityPresenter.detachView();
        }

        // Nulling the field after cleanup makes later null checks skip capture work.
        if (null != screenCapture) {
            screenCapture.cleanup();
            screenCapture = null;
        }
        // Leaving by back or the return icon skips the done step's close; a second close does
        // nothing.
        if (realmHelper != null) {
            realmHelper.close();
        }
        super.onDestroy();
    }

    /**
     * Normal translation callback: it closes the progress dialog, moves the button to its done
     * step and shows the original and translated text.
     */
    @Override
    public void showTranslationResults(TranslationResults results) {
        if (qmuiTipDialog != null) {
            qmuiTipDialog.dismiss();
        }
        flashIcon.setVisibility(View.GONE);
        rotateTextView.setVisibility(View.GONE);
        photographTextView.setText(getResources().getString(R.string.done));
        pictureTranslateResultLayout.setVisibility(View.VISIBLE);
        tResult_originalTextView.setText(results.getData().getOrig_text());
        tResult_translationTextView.setText(results.getData().getTgt_text());
    }

    /**
     * Shows the result only while the capture object still reports get-word in progress; a reply
     * that arrives after the mode was turned off hides the panel instead.
     */
    @Override
    public void showGetWordTranslationResults(TranslationResults results) {
        if (null != screenCapture) {
            if (screenCapture.getIsGetWording()) {
                pictureTranslateResultLayout.setVisibility(View.VISIBLE);
                tResult_originalTextView.setText(results.getData().getOrig_text());
                tResult_translationTextView.setText(results.getData().getTgt_text());
            } else {
                pictureTranslateResultLayout.setVisibility(View.GONE);
            }
        } else {
            pictureTranslateResultLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void textTranslate(TranslationResults results) {

    }

    @Override
    public void getDataFail() {
        if (qmuiTipDialog != null) {
            qmuiTipDialog.dismiss();
        }
    }

}
