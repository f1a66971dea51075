// Stand-in for SuperTextView's class of the same name, written for this app over AppCompatTextView.

package com.allen.library;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A row showing one text at its left side; the rest of its look (gravity, an arrow drawable)
 * comes from the layout's TextView attributes.
 */
public class SuperTextView extends AppCompatTextView {

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperTextView setLeftString(String text) {
        setText(text);
        return this;
    }

    public String getLeftString() {
        return getText().toString();
    }
}
