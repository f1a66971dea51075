/*
 * Shows one saved translation record that arrives through the launching intent: its date, language
 * pair, original and translated text and, when the record has a crop image path, a thumbnail of
 * that image. ButterKnife fills the view fields in onCreate, and then initViews reads the record
 * and populates the views. One click handler serves four views: it closes the screen, copies the
 * translation to the clipboard, opens an enlarged text dialog, or opens the cropped picture in a
 * viewer when its file still exists.
 */
package com.galrobex.yasmart.view.activity_translate_history_details;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jaeger.library.StatusBarUtil;
import com.galrobex.yasmart.R;
import com.galrobex.yasmart.entity.database.DBTranslateRecord;
import com.galrobex.yasmart.view.base.YouMengSessionActivity;
import com.galrobex.yasmart.widget.dialog.EnlargeViewDiaLog;
import com.galrobex.yasmart.widget.dialog.SeePicDialog;
import com.galrobex.yasmart.widget.snackbar.SnackBarTool;

import java.io.File;

public class TranslateHistoryDetailsActivity extends YouMengSessionActivity implements View.OnClickListener {

    /**
     * Extra key under which callers put the serializable record; the search screens use it when
     * they open this activity.
     */
    public static final String DATA_KEY="data_key";

    /**
     * Set once in initViews and read again by the picture click handler, so the launching intent
     * must carry a record under DATA_KEY.
     */
    private DBTranslateRecord dbTranslateRecord;

    @BindView(R.id.return_icon)
    ImageView returnIcon;
    @BindView(R.id.date_tv)
    TextView date_tv;
    @BindView(R.id.la_tv)
    TextView la_tv;
    @BindView(R.id.number_tv)
    TextView number_tv;
    @BindView(R.id.or_tv)
    TextView or_tv;
    @BindView(R.id.translate_tv)
    TextView translate_tv;
    @BindView(R.id.enlarge_icon)
    ImageView enlarge_icon;
    @BindView(R.id.copy_icon)
    ImageView copy_icon;

    @BindView(R.id.photo_picture_im)
    ImageView photo_picture_im;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the bound views up in it,
        // and initViews runs last because it uses those bound fields.
        setContentView(R.layout.activity_translate_history_details);
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this,getResources().getColor(R.color.fast_fragment_titlebar_bg),0);
        initViews();
    }

    private void initViews() {
        returnIcon.setOnClickListener(this);
        copy_icon.setOnClickListener(this);
        enlarge_icon.setOnClickListener(this);
        photo_picture_im.setOnClickListener(this);
        Intent intent=getIntent();
        dbTranslateRecord=(DBTranslateRecord) intent.getSerializableExtra(DATA_KEY);

        // An empty crop path marks a record with no image, so the thumbnail is hidden; a hidden
        // view takes no clicks, so the picture branch of onClick is reached only for records that
        // have a path.
        if ("".equals(dbTranslateRecord.getCropImaPath())){
            photo_picture_im.setVisibility(View.GONE);
        }
        else{
            photo_picture_im.setVisibility(View.VISIBLE);
            // The launcher icon shows while the image loads and also when Glide cannot load the
            // path, for example after the file was removed.
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher);
            Glide.with(this).load(dbTranslateRecord.getCropImaPath()).apply(options).into(photo_picture_im);
        }

        date_tv.setText(dbTranslateRecord.getShowTime());
        // Joins the two language words with an arrow, so "English" and "French" show as "English →
        // French".
        la_tv.setText(dbTranslateRecord.getOriginalLanguageWord()+" → "+dbTranslateRecord.getTranslationLanguageWord());
        or_tv.setText(dbTranslateRecord.getOriginalText());
        translate_tv.setText(dbTranslateRecord.getTranslationText());

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.return_icon:
                finish();
                break;
            case R.id.copy_icon:
                ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // Copies the text as it is shown, trimmed of leading and trailing whitespace,
                // rather than reading the record again.
                String copyText=translate_tv.getText().toString().trim();
                ClipData mClipData = ClipData.newPlainText("Label", copyText);
                cmb.setPrimaryClip(mClipData);
                SnackBarTool.show(this,getString(R.string.copy_success));
                break;
            case R.id.enlarge_icon:
                EnlargeViewDiaLog enlargeViewDiaLog=new EnlargeViewDiaLog(this);
                enlargeViewDiaLog.show();
                String originalText=or_tv.getText().toString();
                String translateText=translate_tv.getText().toString();
                enlargeViewDiaLog.showContent(originalText,translateText);
                break;
            case R.id.photo_picture_im:
                // The image may be gone from storage even though the record still holds its path;
                // in that case a message is shown instead of the viewer.
                if(fileIsExists(dbTranslateRecord.getCropImaPath())){
                    SeePicDialog seePicDialog=new SeePicDialog(TranslateHistoryDetailsActivity.this);
                    seePicDialog.show();
                    seePicDialog.showPic(dbTranslateRecord.getCropImaPath(),TranslateHistoryDetailsActivity.this);
                }else{
                    SnackBarTool.show(this,getString(R.string.pic_delete));
                }
                break;
        }
    }

    /**
     * Returns true only when a File built from the path exists; any exception, such as the
     * NullPointerException the File constructor throws for a null path, yields false.
     */
    private boolean fileIsExists(String strFile)
    {
        try
        {
            File f=new File(strFile);
            if(!f.exists())
            {
                return false;
            }
        }
        catch (Exception e)
        {
            return false;
        }
        return true;
    }
}
