package com.galrobex.yasmart.widget.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The justified TextView of the enlarged-text dialog; it draws like the one of the voice messages.
 */
public class JustifyTextView extends com.galrobex.yasmart.widget.text_view.JustifyTextView {

    public JustifyTextView(Context context) {
        super(context);
    }

    public JustifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
