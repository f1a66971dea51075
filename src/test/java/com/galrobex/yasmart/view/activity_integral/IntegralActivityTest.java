package com.galrobex.yasmart.view.activity_integral;

import static com.galrobex.yasmart.view.activity_order.OrdersTest.click;
import static com.galrobex.yasmart.view.activity_order.OrdersTest.clickInDialog;
import static com.galrobex.yasmart.view.activity_order.OrdersTest.form;
import static com.galrobex.yasmart.view.activity_order.OrdersTest.rows;
import static com.galrobex.yasmart.view.activity_order.OrdersTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.galrobex.yasmart.AppTestBase;
import com.galrobex.yasmart.R;
import com.galrobex.yasmart.entity.activity_login.MobileLogin;
import com.galrobex.yasmart.tools.http.URLS;

import org.junit.Test;
import org.robolectric.Robolectric;

import server.Accounts;

/** Jobs O1 (points balance and exchange) and O2 (points history). */
public class IntegralActivityTest extends AppTestBase {

    private static Accounts.Account account(MobileLogin login) {
        return server.accounts().authorized("" + login.getUser_id(), login.getApi_key(), login.getToken());
    }

    @Test
    public void pointsShowAndExchangeSpendsThem() throws Exception {
        MobileLogin login = logIn();
        account(login).integral = 25000;
        Activity activity = Robolectric.buildActivity(IntegralActivity.class).setup().get();
        await("points", () -> "25000".equals(text(activity, R.id.current_score_tv)));
        assertEquals("+0", text(activity, R.id.consume_score_tv));
        click(activity.findViewById(R.id.add_im));
        assertEquals("×2", text(activity, R.id.count_tv));
        assertEquals("20000", text(activity, R.id.integral_total_tv));
        click(activity.findViewById(R.id.exchange_button));
        clickInDialog(activity.getString(R.string.determine));
        await("exchanged", activity::isFinishing);
        assertEquals(5000, account(login).integral);
        assertEquals("2", account(login).meal);
    }

    @Test
    public void historyPagesToItsEnd() throws Exception {
        MobileLogin login = logIn();
        account(login).integral = 210000;
        for (int i = 0; i < 21; i++) {
            post(URLS.EXCHANGE_INTEGRAL, form(login).add("exchange_num", "1").build());
        }
        Activity points = Robolectric.buildActivity(IntegralActivity.class).setup().get();
        click(points.findViewById(R.id.integral_details_tv));
        Intent open = shadowOf(points).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(IntegralDetailsActivity.class, open).setup().get();
        await("first page", () -> rows(activity) == 20);
        assertEquals("-10000", text(activity, R.id.score_tv));
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.scrollBy(0, 100000);
        await("second page", () -> rows(activity) == 21);
        list.scrollBy(0, 100000);
        await("all shown", () -> shows(activity, activity.getString(R.string.all_datas)));
        assertEquals(21, rows(activity));
    }
}
