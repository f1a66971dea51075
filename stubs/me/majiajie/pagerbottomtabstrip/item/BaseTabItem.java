// Stand-in for PagerBottomTabStrip's class of the same name, written for this app.

package me.majiajie.pagerbottomtabstrip.item;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * One tab of a {@link me.majiajie.pagerbottomtabstrip.PageNavigationView}.
 */
public abstract class BaseTabItem extends FrameLayout {

    protected BaseTabItem(Context context) {
        super(context);
    }

    /** Shows the tab as the selected one, or not. */
    public abstract void setChecked(boolean checked);
}
