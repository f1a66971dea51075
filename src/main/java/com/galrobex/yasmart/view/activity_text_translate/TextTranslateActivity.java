/*
 * Translates typed text between two chosen languages, starting from Chinese to English. Tapping
 * either language row opens LanguageChoiceActivity, and onActivityResult writes the picked name
 * and code to that side; the switch icon swaps both sides. Translate builds a presenter for the
 * trimmed input. Its textTranslate callback shows the target text and stores a record built from
 * the returned texts, the current codes and the shown language names.
 */
package com.galrobex.yasmart.view.activity_text_translate;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.galrobex.yasmart.R;
import com.galrobex.yasmart.entity.activity_language_choice.LanguageList;
import com.galrobex.yasmart.entity.database.DBTranslateRecord;
import com.galrobex.yasmart.entity.translate_result.TranslationResults;
import com.galrobex.yasmart.presenter.activity_photograph_translate.PhotographTranslateActivityPresenterImp;
import com.galrobex.yasmart.tools.database.RealmHelper;
import com.galrobex.yasmart.tools.string.StringTool;
import com.galrobex.yasmart.view.activity_language_choice.LanguageChoiceActivity;
import com.galrobex.yasmart.view.activity_photograph_translate.PhotographTranslateActivityView;
import com.galrobex.yasmart.view.base.YouMengSessionActivity;
import com.galrobex.yasmart.widget.snackbar.SnackBarTool;

/**
 * 文本翻译: the typed text goes through the photo model's text path; each result is shown and kept
 * as a DBTranslateRecord with an empty crop path, which the records tab lists as a text record.
 */
public class TextTranslateActivity extends YouMengSessionActivity implements View.OnClickListener, PhotographTranslateActivityView {
    private TextView originalTextView, translationTextView, resultTextView;
    private EditText inputEditText;
    /**
     * Each code pairs with the label shown in originalTextView or translationTextView; the switch
     * and onActivityResult each change both label and code together, so a stored record keeps them
     * matched.
     */
    private String originalCode = "zh", translationCode = "en";
    private PhotographTranslateActivityPresenterImp presenter;
    private RealmHelper realmHelper;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_translate);
        realmHelper = new RealmHelper(this);
        originalTextView = findViewById(R.id.original_textview);
        translationTextView = findViewById(R.id.translation_textview);
        resultTextView = findViewById(R.id.text_result_textview);
        inputEditText = findViewById(R.id.text_input_edittext);
        originalTextView.setText(getString(R.string.chinese));
        translationTextView.setText(getString(R.string.english));
        // A single listener serves these five controls; onClick tells them apart by view id.
        for (int id : new int[]{R.id.return_icon, R.id.original_layout, R.id.translation_layout, R.id.switch_icon, R.id.translate_textview}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.return_icon:
                finish();
                break;
            case R.id.original_layout:
                // Request code 11111 marks a pick for the source side and 22222 for the target
                // side; onActivityResult uses the code to choose which pair to update.
                startActivityForResult(new Intent(this, LanguageChoiceActivity.class), 11111);
                break;
            case R.id.translation_layout:
                startActivityForResult(new Intent(this, LanguageChoiceActivity.class), 22222);
                break;
            case R.id.switch_icon:
                // Labels and codes swap together: with Chinese/zh on the left and English/en on
                // the right, both pairs move across, so the next request goes from en to zh.
                CharSequence originalText = originalTextView.getText();
                originalTextView.setText(translationTextView.getText());
                translationTextView.setText(originalText);
                String code = originalCode;
                originalCode = translationCode;
                translationCode = code;
                break;
            case R.id.translate_textview:
                // Input is trimmed first, so text made only of spaces or line breaks counts as
                // empty and only shows the hint, sending nothing.
                String text = inputEditText.getText().toString().trim();
                if (text.isEmpty()) {
                    SnackBarTool.show(this, getString(R.string.input_translate_text));
                    break;
                }
                // A fresh presenter is built on every tap with the codes current at that moment;
                // the field keeps only the latest one, which onDestroy detaches.
                presenter = new PhotographTranslateActivityPresenterImp(this, 1, originalCode, translationCode, "");
                presenter.setTranslationText(text);
                presenter.textTranslate();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is null when the picker closes without returning a language, and then neither side
        // changes; the picked language arrives as a serializable extra under "data".
        if ((11111 == requestCode || 22222 == requestCode) && null != data) {
            LanguageList.LangListDataBean language = (LanguageList.LangListDataBean) data.getSerializableExtra("data");
            if (11111 == requestCode) {
                originalTextView.setText(language.getName());
                originalCode = language.getCode();
            } else {
                translationTextView.setText(language.getName());
                translationCode = language.getCode();
            }
        }
    }

    /**
     * 显示并保存翻译结果
     */
    @Override
    public void textTranslate(TranslationResults results) {
        resultTextView.setText(results.getData().getTgt_text());
        // The record takes the original and translated text from the response, and takes the codes
        // and label texts as they are when the response arrives.
        DBTranslateRecord record = new DBTranslateRecord(results.getData().getOrig_text(), results.getData().getTgt_text(),
                StringTool.getCurrentTime(), StringTool.getCalendarTime(), originalCode, translationCode);
        record.setCropImaPath("");
        record.setOriginalLanguageWord(originalTextView.getText().toString());
        record.setTranslationLanguageWord(translationTextView.getText().toString());
        realmHelper.addOneData(record);
    }

    @Override
    public void showTranslationResults(TranslationResults results) {
    }

    @Override
    public void showGetWordTranslationResults(TranslationResults results) {
    }

    @Override
    public void getDataFail() {
    }

    @Override
    protected void onDestroy() {
        // presenter stays null until the first translation request, so it must be checked before
        // detaching.
        if (presenter != null) {
            presenter.detachView();
        }
        // Closes the RealmHelper created in onCreate, which textTranslate uses to store records.
        realmHelper.close();
        super.onDestroy();
    }
}
