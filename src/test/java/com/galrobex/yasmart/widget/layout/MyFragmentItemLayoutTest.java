/*
 * Checks the entries of the "me" page. The test logs in, opens MainActivity on tab 2, and waits
 * until the phone number view no longer shows the not-logged-in text. It then taps each entry by
 * its label and compares the activity that was started against a table. Two entries are expected
 * to start no activity: help center shows a "module not finished" text, and earn points opens a
 * dialog that contains the WeChat label.
 */
package com.galrobex.yasmart.widget.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.galrobex.yasmart.AppTestBase;
import com.galrobex.yasmart.MainActivity;
import com.galrobex.yasmart.MainScreen;
import com.galrobex.yasmart.R;
import com.galrobex.yasmart.view.activity_about_we.AboutWeActivity;
import com.galrobex.yasmart.view.activity_feedback.FeedBackActivity;
import com.galrobex.yasmart.view.activity_flow_recharge.FlowRechargeActivity;
import com.galrobex.yasmart.view.activity_integral.IntegralActivity;
import com.galrobex.yasmart.view.activity_order.MyOrderActivity;
import com.galrobex.yasmart.view.activity_set.SetActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyFragmentItemLayoutTest extends AppTestBase {

    /** U3: each entry of the "me" page opens its screen; help says not finished; invite shares. */
    @Test
    public void eachEntryOpensItsScreen() throws Exception {
        logIn();
        MainActivity activity = MainScreen.open(2);
        // Waits until the profile has loaded, judged by the phone number text changing from the
        // not-logged-in string.
        await("the profile", () -> !activity.getString(R.string.not_login)
                .equals(((TextView) activity.findViewById(R.id.phone_number_textview)).getText().toString()));
        // Each row pairs a label's string id with the activity class it should start; the casts
        // below rely on this order. Both set_meal and flow_recharge expect FlowRechargeActivity.
        Object[][] entries = {{R.string.integral, IntegralActivity.class}, {R.string.set_meal, FlowRechargeActivity.class},
                {R.string.my_order, MyOrderActivity.class}, {R.string.flow_recharge, FlowRechargeActivity.class},
                {R.string.about_we, AboutWeActivity.class}, {R.string.feedback, FeedBackActivity.class},
                {R.string.setting, SetActivity.class}};
        for (Object[] entry : entries) {
            MainScreen.tap(activity, activity.getString((Integer) entry[0]));
            // Compares class names, because the started intent names its target component by class
            // name.
            assertEquals(((Class<?>) entry[1]).getName(), MainScreen.started(activity).getComponent().getClassName());
        }
        MainScreen.tap(activity, activity.getString(R.string.help_center));
        assertTrue(MainScreen.shows(activity, activity.getString(R.string.module_not_finish)));
        MainScreen.tap(activity, activity.getString(R.string.earn_points));
        // getLatestDialog is the most recently created dialog, here the one opened by the
        // earn-points entry.
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        assertTrue(MainScreen.text(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                activity.getString(R.string.wechat), false) != null);
    }
}
