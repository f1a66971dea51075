/*
 * Base activity for the photo-translate screens: onCreate builds a loading tip dialog showing the
 * translating text and keeps it in qmuiTipDialog for subclasses, configurePictureSelector opens
 * the gallery to pick a single image, and byteToBitmap decodes image bytes into a Bitmap. The
 * picked image comes back through onActivityResult with PictureConfig.CHOOSE_REQUEST, which this
 * class does not handle itself.
 */
package com.galrobex.yasmart.view.activity_photograph_translate;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.galrobex.yasmart.R;
import com.galrobex.yasmart.tools.image.GlideEngine;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

public class PhotographTranslateBaseActivity extends Activity {

    /**
     * Starts empty and nothing in this class adds to it.
     */
    protected List<LocalMedia> selectList = new ArrayList<>();
    protected static final int SL_CODE = 0x2B67;
    protected static final int TL_CODE = 0x56CE;
    /**
     * Null until onCreate runs, so a subclass must call super.onCreate before using it.
     */
    protected QMUITipDialog qmuiTipDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //创建图形化-文字Dialog提示
        qmuiTipDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(getString(R.string.translating))
                .create();
    }

    /**
     * Restricts the picker to one still image with GIFs and the camera entry turned off and
     * compression on; the choice arrives in onActivityResult under PictureConfig.CHOOSE_REQUEST.
     */
    protected void  configurePictureSelector(){
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(new GlideEngine())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .isCamera(false)
                .isZoomAnim(true)
                .setOutputCameraPath("")
                .enableCrop(false)
                .compress(true)
                .synOrAsy(true)
                .glideOverride(160, 160)
                .withAspectRatio(1, 1)
                .hideBottomControls(true)
                .isGif(false)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(true)
                .previewEggs(true)
                .minimumCompressSize(100)
                .rotateEnabled(false)
                .scaleEnabled(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 将byte数组转换成Bitmap
     */
    protected Bitmap byteToBitmap(byte[] imageBytes) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        ByteArrayInputStream inputStream = new ByteArrayInputStream(imageBytes);
        // decodeStream returns null when the bytes are not an image format BitmapFactory can read,
        // so the method can return null.
        SoftReference<Bitmap> reference = new SoftReference<>(BitmapFactory.decodeStream(inputStream,null,options));
        // The bitmap is fetched straight away into a local variable, whose strong reference keeps
        // it from being cleared before it is returned.
        Bitmap imageBitmap = reference.get();
        try {
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return imageBitmap;
    }

}
