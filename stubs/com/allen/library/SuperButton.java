// Stand-in for SuperTextView's SuperButton class, written for this app over AppCompatButton.

package com.allen.library;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * A plain button; text and look come from the layout.
 */
public class SuperButton extends AppCompatButton {

    public SuperButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
