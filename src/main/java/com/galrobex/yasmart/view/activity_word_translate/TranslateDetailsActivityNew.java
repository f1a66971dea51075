/*
 * Activity that implements a click listener whose onClick does nothing.
 */
package com.galrobex.yasmart.view.activity_word_translate;

import android.app.Activity;
import android.view.View;

public class TranslateDetailsActivityNew extends Activity implements View.OnClickListener {

    @Override
    public void onClick(View v) {
    }
}
