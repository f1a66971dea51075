/*
 * Opens the plan list with a remaining flow of 12 passed in the intent, waits for the three plans
 * from the server and their images, then taps the second plan's image and checks that the order
 * confirmation is started with that plan.
 */
package com.galrobex.yasmart.view.activity_flow_recharge;

import static com.galrobex.yasmart.view.activity_order.OrdersTest.click;
import static com.galrobex.yasmart.view.activity_order.OrdersTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrobex.yasmart.AppTestBase;
import com.galrobex.yasmart.R;
import com.galrobex.yasmart.entity.fragment_home.MealList;
import com.galrobex.yasmart.view.activity_order.ConfirmOrderActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The plan list; a tap opens the order confirmation. */
public class FlowRechargeActivityTest extends AppTestBase {

    @Test
    public void plansListAndOpenTheConfirmation() throws Exception {
        logIn();
        Activity activity = Robolectric.buildActivity(FlowRechargeActivity.class,
                new Intent().putExtra(FlowRechargeActivity.SURPLUS_FLOW, "12")).setup().get();
        // The extra is shown after the label, so "12" completes the line.
        assertEquals("剩余流量：12", text(activity, R.id.surplus_flow_tv));
        RecyclerView plans = activity.findViewById(R.id.meal_recyclerview);
        await("plans", () -> plans.getAdapter() != null && plans.getAdapter().getItemCount() == 3);
        // Waits for the image in row 1 to load before tapping it, since the tap goes to that image
        // view.
        await("plan images", () -> ((ImageView) plans.getChildAt(1).findViewById(R.id.meal_image)).getDrawable() != null);
        click(plans.getChildAt(1).findViewById(R.id.meal_image));
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), open.getComponent().getClassName());
        // Row 1 is the second plan, whose product id is "2"; the plan travels as a serializable
        // extra.
        assertEquals("2", ((MealList.ProductListDataBean) open.getSerializableExtra(ConfirmOrderActivity.MEAL_OGJ_KEY)).getProduct_id());
    }
}
