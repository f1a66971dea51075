/*
 * Checks the points screen and its history against the server account, which each test funds by
 * writing its integral field. An exchange goes through the count buttons, the confirm dialog and
 * the server, which takes 10000 points per unit; history tests first make 21 exchanges by direct
 * requests so the list spans two pages of 20. Failures are forced by a bad token or by replacing
 * or taking down a route, and each replaced route is restored in finally so later tests see the
 * normal server.
 */
package com.galrobex.yasmart.view.activity_integral;

import static com.galrobex.yasmart.view.activity_order.OrdersTest.answering;
import static com.galrobex.yasmart.view.activity_order.OrdersTest.click;
import static com.galrobex.yasmart.view.activity_order.OrdersTest.clickInDialog;
import static com.galrobex.yasmart.view.activity_order.OrdersTest.dataError;
import static com.galrobex.yasmart.view.activity_order.OrdersTest.down;
import static com.galrobex.yasmart.view.activity_order.OrdersTest.form;
import static com.galrobex.yasmart.view.activity_order.OrdersTest.retry;
import static com.galrobex.yasmart.view.activity_order.OrdersTest.rows;
import static com.galrobex.yasmart.view.activity_order.OrdersTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galrobex.yasmart.AppTestBase;
import com.galrobex.yasmart.R;
import com.galrobex.yasmart.entity.activity_login.MobileLogin;
import com.galrobex.yasmart.tools.http.URLS;
import com.galrobex.yasmart.widget.layout.LoadMoreView;

import org.junit.Test;
import org.robolectric.Robolectric;

import server.Accounts;
import server.StandInServer;

/** Points balance and exchange, and the points history. */
public class IntegralActivityTest extends AppTestBase {

    /**
     * Finds the server-side account for this login so a test can set or read its points and plan
     * balance.
     */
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
        // One tap on add raises the count to 2, so the total is 2 × 10000 = 20000.
        click(activity.findViewById(R.id.add_im));
        assertEquals("×2", text(activity, R.id.count_tv));
        assertEquals("20000", text(activity, R.id.integral_total_tv));
        click(activity.findViewById(R.id.exchange_button));
        clickInDialog(activity.getString(R.string.determine));
        await("exchanged", activity::isFinishing);
        // 25000 - 20000 leaves 5000 points, and the two units show up as a plan balance of 2.
        assertEquals(5000, account(login).integral);
        assertEquals("2", account(login).meal);
    }

    @Test
    public void historyPagesToItsEnd() throws Exception {
        MobileLogin login = logIn();
        // 210000 is exactly 21 exchanges of 10000, one for each history record.
        account(login).integral = 210000;
        for (int i = 0; i < 21; i++) {
            post(URLS.EXCHANGE_INTEGRAL, form(login).add("exchange_num", "1").build());
        }
        Activity points = Robolectric.buildActivity(IntegralActivity.class).setup().get();
        click(points.findViewById(R.id.integral_details_tv));
        Intent open = shadowOf(points).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(IntegralDetailsActivity.class, open).setup().get();
        // The first page holds 20 rows; scrolling far down loads the second, which holds the last
        // one.
        await("first page", () -> rows(activity) == 20);
        // The row checked is the first, each exchange being recorded as a loss of 10000.
        assertEquals("-10000", text(activity, R.id.score_tv));
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.scrollBy(0, 100000);
        await("second page", () -> rows(activity) == 21);
        list.scrollBy(0, 100000);
        // A further scroll finds no more data and shows the all-loaded text, with the row count
        // unchanged at 21.
        await("all shown", () -> shows(activity, activity.getString(R.string.all_datas)));
        assertEquals(21, rows(activity));
    }

    /** Whether the load-more footer has left its loading state (its spinner is hidden). */
    private static boolean loadMoreEnded(Activity activity) {
        // Returns false when no load-more footer is among the refresh layout's children.
        ViewGroup layout = activity.findViewById(R.id.smoothRefreshLayout);
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof LoadMoreView) {
                return ((ViewGroup) layout.getChildAt(i)).getChildAt(0).getVisibility() == View.GONE;
            }
        }
        return false;
    }

    @Test
    public void refusedExchangeIsReportedEvenWhenItsMessageHoldsTheDigits() throws Exception {
        MobileLogin login = logIn();
        // 15000 points with a count of 2 needs 20000, and the refusal's message contains "20000",
        // so the digits 200 appear in it.
        account(login).integral = 15000;
        Activity activity = Robolectric.buildActivity(IntegralActivity.class).setup().get();
        await("points", () -> "15000".equals(text(activity, R.id.current_score_tv)));
        click(activity.findViewById(R.id.add_im));
        // answering swaps the route's reply and returns the step that puts the old one back.
        Runnable restore = answering("integral/exchange_integral",
                call -> StandInServer.json("code", 400, "message", "积分不足，兑换需要20000积分"));
        try {
            click(activity.findViewById(R.id.exchange_button));
            clickInDialog(activity.getString(R.string.determine));
            await("refused", () -> shows(activity, activity.getString(R.string.exchange_fail)));
        } finally {
            restore.run();
        }
        // A refused exchange keeps the screen open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void historyFailuresShowTheErrorAndLoadTheSamePageAgain() throws Exception {
        MobileLogin login = logIn();
        Accounts.Account account = account(login);
        account.integral = 210000;
        for (int i = 0; i < 21; i++) {
            post(URLS.EXCHANGE_INTEGRAL, form(login).add("exchange_num", "1").build());
        }
        // A token the server does not accept makes the first load return an error code instead of
        // failing as a request.
        account.token = "expired";
        Activity activity = Robolectric.buildActivity(IntegralDetailsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        await("code error", () -> dataError(list));
        account.token = login.getToken();
        // down makes the route fail as a request, a second kind of error that must show the same
        // data error view.
        Runnable restore = down("integral/queryIntegralList");
        try {
            retry(list);
            await("request error", () -> dataError(list));
        } finally {
            restore.run();
        }
        // With the route back, the same retry loads the first page.
        retry(list);
        await("first page", () -> rows(activity) == 20);

        restore = down("integral/queryIntegralList");
        try {
            list.scrollBy(0, 100000);
            // The failed load-more only has to leave its loading state; no row is added.
            await("more failed", () -> loadMoreEnded(activity));
        } finally {
            restore.run();
        }
        // The list already sits at its end, so it is moved back a little for the next scroll to
        // move it and ask again for the same second page.
        list.scrollBy(0, -100);
        list.scrollBy(0, 100000);
        await("second page", () -> rows(activity) == 21);
    }
}
