/*
 * Drives the order screens under Robolectric against the test server. It covers
 * ConfirmOrderActivity totals and submission, OrderDetailsActivity and PayStateActivity for a
 * failed payment, and both MyOrderActivity tabs with cancel, pay, paging, refresh, delete and
 * buy-again. Orders are created over HTTP with buildOrder and marked paid with notifyPaid, so each
 * screen opens on existing server state. answering and down swap an endpoint's handler and return
 * a restorer the caller must run afterwards. The static ShadowPayTask.paid flag is set in one test
 * before a successful payment and cleared after every test.
 */
package com.galrobex.yasmart.view.activity_order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galrobex.yasmart.AppTestBase;
import com.galrobex.yasmart.R;
import com.galrobex.yasmart.entity.activity_login.MobileLogin;
import com.galrobex.yasmart.entity.activity_order.OrderDetails;
import com.galrobex.yasmart.entity.fragment_home.MealList;
import com.galrobex.yasmart.tools.cache.ACache;
import com.galrobex.yasmart.tools.http.URLS;
import com.galrobex.yasmart.view.activity_login.LoginActivity;
import com.galrobex.yasmart.widget.layout.LoadingLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.mockwebserver.MockResponse;
import server.Accounts;
import server.StandInServer;

/** Confirming, paying, the unpaid and completed order tabs through their screens, and helpers for the other order and points tests. */
public class OrdersTest extends AppTestBase {

    /**
     * Casts to TextView, so the id must name one in the activity's layout.
     */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static void click(View view) {
        view.performClick();
        // Idling the main looper runs whatever the click posted, so its local effects are visible
        // at once; results that come back from the server are still awaited by the tests.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the action of the latest dialog that shows this text. */
    public static void clickInDialog(String action) {
        // Only the most recently created dialog is searched, so that dialog must already exist and
        // show this text.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = withText(dialog.getWindow().getDecorView(), action);
        // The matched view may be a label inside a clickable container. The walk therefore climbs
        // to the first clickable ancestor, or keeps the view itself if it is clickable.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        click(view);
    }

    public static int rows(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Counts the adapter's loaded items, not the row views laid out on screen.
        return list.getAdapter().getItemCount();
    }

    /** Pulls the view down by a finger drag, as a pull to refresh. */
    public static void pullDown(View view) {
        long time = SystemClock.uptimeMillis();
        // A drag at x 100 from y 20 to 1200: down at 20, then moves to 30, 400 and 1200 at 20 ms
        // steps, and up at 100 ms.
        float[] ys = {20, 30, 400, 1200};
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, ys[0], 0));
        for (int i = 1; i < ys.length; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 20, MotionEvent.ACTION_MOVE, 100, ys[i], 0));
        }
        // The up event repeats the last y of 1200, so there is no final movement.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, 100, ys[3], 0));
        // Idling lets the refresh start before the caller awaits its result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static FormBody.Builder form(MobileLogin login) {
        // Returns the builder so callers can add endpoint fields after the three credential
        // fields.
        return new FormBody.Builder().add("user_id", "" + login.getUser_id()).add("api_key", login.getApi_key())
                .add("token", login.getToken());
    }

    /** Builds an order over HTTP, as the confirmation screen does; returns its orderInfo. */
    public static JsonObject buildOrder(MobileLogin login, String productId, int count) throws IOException {
        String answer = post(URLS.COMMIT_ORDER, form(login).add("product_id", productId).add("product_num", "" + count).build());
        // The answer is parsed with Gson and only its orderInfo object is returned; callers read
        // order_num from it.
        return new Gson().fromJson(answer, JsonObject.class).getAsJsonObject("orderInfo");
    }

    /** The payment provider tells the server the order was paid. */
    public static void notifyPaid(String orderNum) throws IOException {
        // Posts as the payment side would, with out_trade_no naming the order and trade_status
        // TRADE_SUCCESS, and requires the plain answer success.
        assertEquals("success", post(URLS.FT_INTERFACE_URL + "zfbPay/notify", new FormBody.Builder()
                .add("out_trade_no", orderNum).add("trade_status", "TRADE_SUCCESS").build()));
    }

    public static Accounts.Account account(MobileLogin login) {
        // The server's live account record; tests change its token or meal fields to alter what
        // the server accepts.
        return server.accounts().authorized("" + login.getUser_id(), login.getApi_key(), login.getToken());
    }

    /** The stand-in answers the endpoint (e.g. "pro_order/del_order") with this handler until the returned restorer runs. */
    public static Runnable answering(String path, StandInServer.Handler handler) {
        // The current handler is captured first so the restorer can put it back. Nested swaps
        // therefore have to be restored in reverse order.
        StandInServer.Handler original = server.handler(path);
        server.route(path, handler);
        return () -> server.route(path, original);
    }

    /** The endpoint fails (HTTP 503), as a request that does not get through, until the restorer runs. */
    public static Runnable down(String path) {
        // An HTTP-level failure, unlike a normal answer whose JSON carries an error code.
        return answering(path, call -> new MockResponse().setResponseCode(503));
    }

    /** Whether the loading layout around this view shows its data-error state. */
    public static boolean dataError(View view) {
        // Climbs from the given view to its enclosing LoadingLayout, which must exist above it.
        while (!(view instanceof LoadingLayout)) {
            view = (View) view.getParent();
        }
        // True when the layout holds a view showing the data-error text.
        return withText(view, view.getContext().getString(R.string.loading_layout_data_error)) != null;
    }

    /** Taps the retry button of the data-error state of the loading layout around this view. */
    public static void retry(View view) {
        while (!(view instanceof LoadingLayout)) {
            view = (View) view.getParent();
        }
        // Clicks the view found by the retry text, then idles the looper through click.
        click(withText(view, view.getContext().getString(R.string.loading_layout_retry)));
    }

    @After
    public void unpaid() {
        // ShadowPayTask.paid is static and would otherwise carry a successful payment into later
        // tests.
        ShadowPayTask.paid = false;
    }

    @Test
    public void confirmCountsTotalsAndSubmitsOrReportsTheOpenOrder() throws Exception {
        logIn();
        // A product bean holding only product_id 2, passed under MEAL_OGJ_KEY. The screen loads
        // the rest from the server and shows the unit price ¥36.00.
        MealList.ProductListDataBean plan = new Gson().fromJson("{\"product_id\":\"2\"}", MealList.ProductListDataBean.class);
        Activity activity = Robolectric.buildActivity(ConfirmOrderActivity.class,
                new Intent().putExtra(ConfirmOrderActivity.MEAL_OGJ_KEY, plan)).setup().get();
        await("product", () -> text(activity, R.id.preferential_tv).length() > 0);
        assertEquals("¥36.00", text(activity, R.id.preferential_tv));
        click(activity.findViewById(R.id.add_button));
        // Two taps on add from 1 give ×3, so the total is 3 × 36.00 = 108.00 and the flow is 3 ×
        // 50 = 150.
        click(activity.findViewById(R.id.add_button));
        assertEquals("×3", text(activity, R.id.count_tv));
        assertEquals("108.00", text(activity, R.id.total_tv));
        assertEquals("150", text(activity, R.id.flow_count_tv));

        click(activity.findViewById(R.id.commit_order_text_view));
        await("order", () -> shadowOf(activity).peekNextStartedActivity() != null);
        // getNextStartedActivity consumes the intent, so later checks see only new starts.
        OrderDetails order = (OrderDetails) shadowOf(activity).getNextStartedActivity()
                .getSerializableExtra(OrderDetailsActivity.ORDER_DETAILS_KEY);
        assertEquals("3", order.getNumber());
        assertEquals("108.00", order.getTotalPrice());
        assertEquals("150万字符", order.getFlowTotalNum());

        // Submitting again while the first order is still open and unpaid must bring up the
        // no_pay_order dialog instead of a second order.
        click(activity.findViewById(R.id.commit_order_text_view));
        await("420 dialog", () -> ShadowDialog.getLatestDialog() != null
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.no_pay_order)) != null);
        clickInDialog(activity.getString(R.string.go_pay));
        // go_pay sends the user to MyOrderActivity.
        assertEquals(MyOrderActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void payingAnswersUnpaidAndTheResultScreenRetries() throws Exception {
        MobileLogin login = logIn();
        OrderDetails order = new OrderDetails();
        // The order exists on the server, while its total is set locally to 10.00 for the display
        // checks below.
        order.setOrderNumber(buildOrder(login, "1", 1).get("order_num").getAsString());
        order.setTotalPrice("10.00");
        Activity details = Robolectric.buildActivity(OrderDetailsActivity.class,
                new Intent().putExtra(OrderDetailsActivity.ORDER_DETAILS_KEY, order)).setup().get();
        // This test does not set ShadowPayTask.paid, and the payment ends in PAY_FAIL.
        click(details.findViewById(R.id.confirm_pay_text_view));
        await("pay result", () -> shadowOf(details).peekNextStartedActivity() != null);
        Intent result = shadowOf(details).getNextStartedActivity();
        assertEquals(PayStateActivity.PAY_FAIL, result.getStringExtra(PayStateActivity.PAY_STATE));

        // The result screen is built from the very intent the details screen started.
        Activity state = Robolectric.buildActivity(PayStateActivity.class, result).setup().get();
        assertEquals(state.getString(R.string.pay_fail), text(state, R.id.pay_state_tv));
        assertEquals(order.getOrderNumber(), text(state, R.id.order_number_tv));
        assertEquals("¥10.00", text(state, R.id.order_money_tv));
        // On failure the white button reads see_order, while the blue one retries the payment.
        assertEquals(state.getString(R.string.see_order), text(state, R.id.white_button));
        click(state.findViewById(R.id.blue_button));
        await("retry answer", () -> shows(state, state.getString(R.string.pay_failed)));
        // A retry that fails again leaves the screen open with pay_failed shown.
        assertFalse(state.isFinishing());
    }

    @Test
    public void unpaidTabCancelsAndPays() throws Exception {
        MobileLogin login = logIn();
        // Product 3 ordered twice totals 120.00, so each unit costs 60.00.
        String orderNum = buildOrder(login, "3", 2).get("order_num").getAsString();
        Activity activity = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        await("unpaid order", () -> text(activity, R.id.order_number_tv).endsWith(orderNum));
        assertEquals("120.00", text(activity, R.id.total));
        // Until restore runs, cancel_order answers code 500 with a message that itself holds the
        // number 200. The screen must show system_error.
        Runnable restore = answering("pro_order/cancel_order",
                call -> new MockResponse().setBody("{\"code\":500,\"message\":\"第 200 号服务忙\"}"));
        click(activity.findViewById(R.id.cancle_order_tv));
        clickInDialog(activity.getString(R.string.determine));
        await("refusal", () -> shows(activity, activity.getString(R.string.system_error)));
        restore.run();
        // The refused cancel must leave the order listed, so the empty layout stays hidden.
        assertFalse(activity.findViewById(R.id.empty_layout).isShown());
        click(activity.findViewById(R.id.cancle_order_tv));
        clickInDialog(activity.getString(R.string.determine));
        await("cancelled", () -> activity.findViewById(R.id.empty_layout).isShown());
        // After the real cancel, asking the server for the unpaid order returns code 404.
        assertEquals(404, new Gson().fromJson(post(URLS.GET_UNPAY_ORDER, form(login).build()), JsonObject.class).get("code").getAsInt());

        String second = buildOrder(login, "1", 1).get("order_num").getAsString();
        Activity again = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        // Set before go_pay is tapped, so this payment succeeds and the tab empties.
        ShadowPayTask.paid = true;
        await("second order", () -> text(again, R.id.order_number_tv).endsWith(second));
        click(again.findViewById(R.id.go_pay_tv));
        await("paid", () -> again.findViewById(R.id.empty_layout).isShown());
        assertTrue(shows(again, again.getString(R.string.pay_success)));
    }

    @Test
    public void completedOrdersListPageRefreshOpenDeleteAndBuyAgain() throws Exception {
        MobileLogin login = logIn();
        // 21 paid orders is one page of 20 plus one row.
        for (int i = 0; i < 21; i++) {
            notifyPaid(buildOrder(login, "2", 1).get("order_num").getAsString());
        }
        // Tab 1 of the view pager holds the completed orders, and its first page must show 20
        // rows.
        Activity activity = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(1);
        await("first page", () -> activity.findViewById(R.id.recyclerView) != null && rows(activity) == 20);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.scrollBy(0, 100000);
        await("last page", () -> rows(activity) == 21);
        // Back at the top and laid out again, so the drag below reaches the refresh layout as a
        // pull-down.
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        pullDown(activity.findViewById(R.id.smoothRefreshLayout));
        // 20 rather than 41 shows the refresh replaced both pages with page 1.
        await("refreshed without duplicates", () -> rows(activity) == 20);
        // Row 0's details button starts OrderDetailsAlreadyDoneActivity with that order's number
        // under ORDER_NUMBER_KEY.
        click(list.getLayoutManager().findViewByPosition(0).findViewById(R.id.order_details_button));
        Intent open = shadowOf(activity).getNextStartedActivity();
        String newest = open.getStringExtra(OrderDetailsAlreadyDoneActivity.ORDER_NUMBER_KEY);
        assertNotNull(newest);
        Activity done = Robolectric.buildActivity(OrderDetailsAlreadyDoneActivity.class, open).setup().get();
        await("order", () -> text(done, R.id.order_number_tv).endsWith(newest));
        assertEquals(done.getString(R.string.already_pay), text(done, R.id.pay_state));
        click(done.findViewById(R.id.again_buy_tv));
        // Buy again must pass product 2, the product every order in this test was built with.
        assertEquals("2", shadowOf(done).getNextStartedActivity().getStringExtra(ConfirmOrderActivity.PRODUCT_KEY));

        click(done.findViewById(R.id.delete_order_tv));
        clickInDialog(done.getString(R.string.determine));
        await("deleted", done::isFinishing);
        // The open list drops the deleted row, so 20 - 1 = 19.
        assertEquals(19, rows(activity));
        String single = post(URLS.GET_ONE_ORDER_DETAILS, form(login).add("order_num", newest).build());
        // The server no longer answers code 200 for the deleted order number.
        assertFalse(single.contains("\"code\":200"));
    }

    @Test
    public void typedCountSetsTheFlowAndAFailedSubmissionIsReported() throws Exception {
        MobileLogin login = logIn();
        // Opened with PRODUCT_KEY "2" instead of a product bean, so the screen looks the product
        // up by its id.
        Activity activity = Robolectric.buildActivity(ConfirmOrderActivity.class,
                new Intent().putExtra(ConfirmOrderActivity.PRODUCT_KEY, "2")).setup().get();
        await("product", () -> text(activity, R.id.preferential_tv).length() > 0);
        ((EditText) activity.findViewById(R.id.number_edit_text)).setText("4");
        assertEquals("144.00", text(activity, R.id.total_tv));
        assertEquals("200", text(activity, R.id.flow_count_tv));

        // Changing the server-side token invalidates the cached session, so the submission is
        // refused.
        account(login).token = "expired";
        click(activity.findViewById(R.id.commit_order_text_view));
        await("failure shown", () -> shows(activity, activity.getString(R.string.order_commit_fail)));
        // The submit button must be enabled again after the failure so the order can be sent once
        // more.
        assertTrue(activity.findViewById(R.id.commit_order_text_view).isEnabled());
    }

    @Test
    public void payWhileLoggedOutLeavesTheButtonForAfterTheLogin() throws Exception {
        MobileLogin login = logIn();
        OrderDetails order = new OrderDetails();
        order.setOrderNumber(buildOrder(login, "1", 1).get("order_num").getAsString());
        // Removing the cached login after building the order leaves the details screen with no
        // session.
        ACache.get(RuntimeEnvironment.getApplication()).remove("login_infor_key");
        Activity details = Robolectric.buildActivity(OrderDetailsActivity.class,
                new Intent().putExtra(OrderDetailsActivity.ORDER_DETAILS_KEY, order)).setup().get();
        click(details.findViewById(R.id.confirm_pay_text_view));
        assertEquals(LoginActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        // The pay button stays enabled while the login screen is opened, so a later tap can still
        // pay.
        assertTrue(details.findViewById(R.id.confirm_pay_text_view).isEnabled());
        // 15 * 24 * 60 * 60 = 1,296,000 seconds, that is 15 days, the ACache lifetime for the
        // restored login.
        ACache.get(RuntimeEnvironment.getApplication()).put("login_infor_key", login, 15 * 24 * 60 * 60);
        click(details.findViewById(R.id.confirm_pay_text_view));
        await("pay result", () -> shadowOf(details).peekNextStartedActivity() != null);
        assertEquals(PayStateActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unpaidTabLoggedOutSaysSo() throws Exception {
        // The cached login is removed before the screen opens, so the unpaid tab has no session to
        // query with.
        ACache.get(RuntimeEnvironment.getApplication()).remove("login_infor_key");
        Activity activity = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        await("hint", () -> shows(activity, activity.getString(R.string.no_login_no_select_order_list)));
    }

    @Test
    public void completedOrderFailuresShowTheErrorAndRetryLoads() throws Exception {
        MobileLogin login = logIn();
        String orderNum = buildOrder(login, "2", 1).get("order_num").getAsString();
        notifyPaid(orderNum);
        Intent open = new Intent().putExtra(OrderDetailsAlreadyDoneActivity.ORDER_NUMBER_KEY, orderNum);
        Accounts.Account account = account(login);
        // With the token changed on the server, the first load gets an error code, which the
        // loading layout shows as a data error.
        account.token = "expired";
        Activity expired = Robolectric.buildActivity(OrderDetailsAlreadyDoneActivity.class, open).setup().get();
        await("code error", () -> dataError(expired.findViewById(R.id.order_number_tv)));
        account.token = login.getToken();
        // The real token goes back before the retry, so the retry loads the order.
        retry(expired.findViewById(R.id.order_number_tv));
        await("order", () -> text(expired, R.id.order_number_tv).endsWith(orderNum));

        // An HTTP 503 on the single-order endpoint, restored in finally once the error is shown.
        Runnable restore = down("pro_order/get_order_single");
        Activity failed = Robolectric.buildActivity(OrderDetailsAlreadyDoneActivity.class, open).setup().get();
        try {
            await("request error", () -> dataError(failed.findViewById(R.id.order_number_tv)));
        } finally {
            restore.run();
        }
        // The retry runs after the restorer, so it reaches the real handler.
        retry(failed.findViewById(R.id.order_number_tv));
        await("order again", () -> text(failed, R.id.order_number_tv).endsWith(orderNum));

        // 20 more paid orders plus the one above make 21, one row past the first page.
        for (int i = 0; i < 20; i++) {
            notifyPaid(buildOrder(login, "2", 1).get("order_num").getAsString());
        }
        Activity activity = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(1);
        await("first page", () -> activity.findViewById(R.id.recyclerView) != null && rows(activity) == 20);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The same restore variable now holds the restorer for the paged completed-orders
        // endpoint.
        restore = down("pro_order/queryPaiedOrderList");
        try {
            list.scrollBy(0, 100000);
            // The error shows in the loading layout around the list itself.
            await("more failed", () -> dataError(list));
        } finally {
            restore.run();
        }
        retry(list);
        // The retried load-more brings in the 21st row.
        await("last page", () -> rows(activity) == 21);
    }
}
