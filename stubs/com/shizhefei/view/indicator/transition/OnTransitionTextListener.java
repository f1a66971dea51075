// Stand-in for the ViewPagerIndicator library's class of the same name, written for this app.

package com.shizhefei.view.indicator.transition;

import android.animation.ArgbEvaluator;
import android.view.View;
import android.widget.TextView;

import com.shizhefei.view.indicator.ScrollIndicatorView;

/**
 * Colours a TextView tab between the unselected and the selected colour as it becomes selected.
 */
public class OnTransitionTextListener implements ScrollIndicatorView.OnTransitionListener {

    private final ArgbEvaluator evaluator = new ArgbEvaluator();
    private int selectedColor;
    private int unselectedColor;

    public OnTransitionTextListener setColor(int selectedColor, int unselectedColor) {
        this.selectedColor = selectedColor;
        this.unselectedColor = unselectedColor;
        return this;
    }

    @Override
    public void onTransition(View tab, int position, float selectPercent) {
        if (tab instanceof TextView) {
            ((TextView) tab).setTextColor((Integer) evaluator.evaluate(selectPercent, unselectedColor, selectedColor));
        }
    }
}
