package com.galrobex.yasmart.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * Circular menu of icons; a tap on any icon is reported through {@link OnMenuItemClickListener}.
 */
public class CircleMenuView extends CircleMenuLayout {
    private OnMenuItemClickListener mOnMenuItemClickListener;

    /** Told that a menu item was tapped. */
    public interface OnMenuItemClickListener {
        void itemClick();
    }

    public CircleMenuView(Context context) {
        super(context);
    }

    public CircleMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Replaces the menu with one icon child per entry, in the order given. */
    public void setMenuItemIconsAndTexts(int[] icons) {
        removeAllViews();
        for (int icon : icons) {
            ImageView item = new ImageView(getContext());
            item.setImageResource(icon);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnMenuItemClickListener != null) {
                        mOnMenuItemClickListener.itemClick();
                    }
                }
            });
            addView(item);
        }
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mOnMenuItemClickListener = listener;
    }
}
