// Stand-in for FanLayoutManager's class of the same name, written for this app.

package com.cleveroad.fanlayoutmanager.callbacks;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cleveroad.fanlayoutmanager.FanLayoutManager;

/**
 * Draws the selected card of a {@link FanLayoutManager} over the others.
 */
public class FanChildDrawingOrderCallback implements RecyclerView.ChildDrawingOrderCallback {

    private final FanLayoutManager layoutManager;

    public FanChildDrawingOrderCallback(FanLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public int onGetChildDrawingOrder(int childCount, int i) {
        View selected = layoutManager.findViewByPosition(layoutManager.getSelectedItemPosition());
        if (selected == null) {
            return i;
        }
        int selectedIndex = ((ViewGroup) selected.getParent()).indexOfChild(selected);
        if (i == childCount - 1) {
            return selectedIndex;
        }
        return i < selectedIndex ? i : i + 1;
    }
}
