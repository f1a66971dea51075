// Stand-in of the app's backend, for tests and tries on this machine: points, plans and orders.

package server;

import static server.StandInServer.json;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

/**
 * Points, recharge plans and orders of the accounts, in memory. Points are Account.integral; an
 * exchange turns POINTS_PER_UNIT points into one unit (10,000 characters) of quota. The plans come
 * from plans.json beside this file, and the images it names from the img folder. A user has at
 * most one unpaid order (building another answers 420); an order becomes paid only when the
 * payment provider's notification (zfbPay/notify) names it, which then adds its characters to the
 * account's quota. Every call sends user_id, api_key and token; a mismatch answers 410. Answers read as raw text carry "200" only on success.
 */
public class Orders {

    /** Points one unit of quota costs. */
    public static final int POINTS_PER_UNIT = 10000;

    private final StandInServer server;
    private final List<Map<String, String>> plans;
    private final Map<Accounts.Account, List<Map<String, Object>>> orders = new HashMap<>();
    private final Map<Accounts.Account, List<Map<String, String>>> history = new HashMap<>();
    private final Map<Accounts.Account, Integer> spent = new HashMap<>();
    private int sequence;

    Orders(StandInServer server) {
        this.server = server;
        try {
            plans = new Gson().fromJson(new String(Files.readAllBytes(new File("stubs/server/plans.json").toPath()),
                    StandardCharsets.UTF_8), new TypeToken<List<Map<String, String>>>() { }.getType());
        } catch (IOException e) {
            throw new IllegalStateException("cannot read stubs/server/plans.json", e);
        }
        server.route("integral/get_user_meal", this::meal);
        server.route("integral/exchange_integral", this::exchange);
        server.route("integral/queryIntegralList", this::pointsHistory);
        server.route("pro_order/get_product_list", this::productList);
        server.route("pro_order/get_product_single", call -> plan(call.param("product_id")) == null
                ? Accounts.fail("套餐不存在") : json("code", 200, "productInfo", plan(call.param("product_id"))));
        server.route("pro_order/build_order", this::build);
        server.route("zfbPay/createZfbOrderPay", this::payString);
        server.route("zfbPay/notify", this::notifyPaid);
        server.route("pro_order/getUnPayOrderInfo", this::unpaid);
        server.route("pro_order/cancel_order", this::cancel);
        server.route("pro_order/queryPaiedOrderList", this::paidList);
        server.route("pro_order/get_order_single", this::single);
        server.route("pro_order/del_order", this::delete);
        server.route("img/*", call -> {
            File image = new File("stubs/server/img", call.path.substring("img/".length()));
            return image.isFile() ? new MockResponse().setHeader("Content-Type", "image/png")
                    .setBody(new Buffer().write(Files.readAllBytes(image.toPath()))) : new MockResponse().setResponseCode(404);
        });
    }

    private Accounts.Account account(StandInServer.Call call) {
        return server.accounts().authorized(call.param("user_id"), call.param("api_key"), call.param("token"));
    }

    private Map<String, String> plan(String id) {
        for (Map<String, String> plan : plans) {
            if (plan.get("product_id").equals(id)) {
                return plan;
            }
        }
        return null;
    }

    private List<Map<String, Object>> orders(Accounts.Account account) {
        return orders.computeIfAbsent(account, a -> new ArrayList<>());
    }

    private Map<String, Object> find(Accounts.Account account, String orderNum, String payStatus) {
        for (Map<String, Object> order : orders(account)) {
            if (order.get("order_num").equals(orderNum) && (payStatus == null || payStatus.equals(order.get("order_pay_status")))) {
                return order;
            }
        }
        return null;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Rows of one page (page_num from 1) of a list, newest first. */
    private static <T> List<T> page(List<T> newestLast, StandInServer.Call call) {
        int size = Integer.parseInt(call.param("page_size"));
        int from = (Integer.parseInt(call.param("page_num")) - 1) * size;
        List<T> rows = new ArrayList<>();
        for (int i = newestLast.size() - 1 - from; i >= 0 && rows.size() < size; i--) {
            rows.add(newestLast.get(i));
        }
        return rows;
    }

    private synchronized Object meal(StandInServer.Call call) {
        Accounts.Account account = account(call);
        if (account == null) {
            return Accounts.expired();
        }
        int used = spent.getOrDefault(account, 0);
        return json("code", 200, "userInfo", json("user_integral", String.valueOf(account.integral),
                "user_all_integral", String.valueOf(account.integral + used), "user_aexpend_integral", String.valueOf(-used)));
    }

    private synchronized Object exchange(StandInServer.Call call) {
        Accounts.Account account = account(call);
        if (account == null) {
            return Accounts.expired();
        }
        int units = Integer.parseInt(call.param("exchange_num"));
        int points = units * POINTS_PER_UNIT;
        if (units < 1 || points > account.integral) {
            return Accounts.fail("积分不足");
        }
        account.integral -= points;
        account.meal = String.valueOf(Integer.parseInt(account.meal) + units);
        spent.merge(account, points, Integer::sum);
        Map<String, String> row = new HashMap<>();
        row.put("updTypeStr", "积分兑换");
        row.put("timeStr", now());
        row.put("userInegral", String.valueOf(-points));
        history.computeIfAbsent(account, a -> new ArrayList<>()).add(row);
        return json("code", 200, "message", "兑换成功");
    }

    private synchronized Object pointsHistory(StandInServer.Call call) {
        Accounts.Account account = account(call);
        if (account == null) {
            return Accounts.expired();
        }
        List<Map<String, String>> rows = history.getOrDefault(account, new ArrayList<>());
        return json("code", 200, "total", String.valueOf(rows.size()), "rows", page(rows, call));
    }

    private Object productList(StandInServer.Call call) {
        if (account(call) == null) {
            return Accounts.expired();
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, String> plan : plans) {
            list.add(json("product_id", plan.get("product_id"), "img_product", plan.get("img_product")));
        }
        return json("code", 200, "productListData", list);
    }

    private synchronized Object build(StandInServer.Call call) {
        Accounts.Account account = account(call);
        if (account == null) {
            return Accounts.expired();
        }
        for (Map<String, Object> order : orders(account)) {
            if ("0".equals(order.get("order_pay_status"))) {
                return json("code", 420, "message", "您有未支付的订单，请先处理");
            }
        }
        Map<String, String> plan = plan(call.param("product_id"));
        int count = Integer.parseInt(call.param("product_num"));
        if (plan == null || count < 1 || count > 999) {
            return Accounts.fail("订单信息有误");
        }
        BigDecimal price = new BigDecimal(plan.get("product_price"));
        BigDecimal sale = new BigDecimal(plan.get("product_sale"));
        if (sale.compareTo(BigDecimal.ONE) < 0) {
            price = price.multiply(sale);
        }
        Map<String, Object> order = json("order_num", "YS" + new SimpleDateFormat("yyMMddHHmmss").format(new Date())
                        + String.format("%04d", ++sequence),
                "order_product_id", plan.get("product_id"), "order_product_num", String.valueOf(count),
                "order_price", price.multiply(BigDecimal.valueOf(count)).setScale(2, RoundingMode.HALF_UP).toPlainString(),
                "order_product_info", plan, "order_pay_status", "0", "order_pay_type", "zfb", "order_create_time", now());
        orders(account).add(order);
        return json("code", 200, "orderInfo", order);
    }

    /** The order string the app hands to the payment SDK, for an unpaid order. */
    private synchronized Object payString(StandInServer.Call call) {
        Accounts.Account account = account(call);
        if (account == null) {
            return Accounts.expired();
        }
        Map<String, Object> order = find(account, call.param("order_num"), "0");
        if (order == null) {
            return Accounts.fail("订单不存在或已支付");
        }
        return json("code", 200, "orderString", "app_id=stand-in&out_trade_no=" + order.get("order_num")
                + "&total_amount=" + order.get("order_price") + "&sign=" + server.randomHex(16));
    }

    /** The payment provider's notification that an order was paid (out_trade_no, trade_status). */
    private synchronized Object notifyPaid(StandInServer.Call call) {
        if (!"TRADE_SUCCESS".equals(call.param("trade_status"))) {
            return "fail";
        }
        for (Map.Entry<Accounts.Account, List<Map<String, Object>>> entry : orders.entrySet()) {
            for (Map<String, Object> order : entry.getValue()) {
                if (order.get("order_num").equals(call.param("out_trade_no")) && "0".equals(order.get("order_pay_status"))) {
                    order.put("order_pay_status", "1");
                    Accounts.Account account = entry.getKey();
                    int chars = Integer.parseInt(((Map<?, ?>) order.get("order_product_info")).get("product_num").toString());
                    account.meal = String.valueOf(Integer.parseInt(account.meal)
                            + chars * Integer.parseInt((String) order.get("order_product_num")));
                    return "success";
                }
            }
        }
        return "fail";
    }

    private synchronized Object unpaid(StandInServer.Call call) {
        Accounts.Account account = account(call);
        if (account == null) {
            return Accounts.expired();
        }
        for (Map<String, Object> order : orders(account)) {
            if ("0".equals(order.get("order_pay_status"))) {
                return json("code", 200, "orderInfo", order);
            }
        }
        return json("code", 404, "message", "没有未支付的订单");
    }

    private synchronized Object cancel(StandInServer.Call call) {
        Accounts.Account account = account(call);
        if (account == null) {
            return Accounts.expired();
        }
        Map<String, Object> order = find(account, call.param("order_num"), "0");
        if (order == null) {
            return Accounts.fail("订单不存在或已支付");
        }
        orders(account).remove(order);
        return json("code", 200, "message", "订单已取消");
    }

    private synchronized Object paidList(StandInServer.Call call) {
        Accounts.Account account = account(call);
        if (account == null) {
            return Accounts.expired();
        }
        List<Map<String, Object>> paid = new ArrayList<>();
        for (Map<String, Object> order : orders(account)) {
            if ("1".equals(order.get("order_pay_status"))) {
                paid.add(order);
            }
        }
        int shown = Integer.parseInt(call.param("page_num")) * Integer.parseInt(call.param("page_size"));
        return json("code", 200, "isHaveNextPage", shown < paid.size(), "rows", page(paid, call));
    }

    private synchronized Object single(StandInServer.Call call) {
        Accounts.Account account = account(call);
        if (account == null) {
            return Accounts.expired();
        }
        Map<String, Object> order = find(account, call.param("order_num"), null);
        return order == null ? Accounts.fail("订单不存在") : json("code", 200, "orderInfo", order);
    }

    /** Deletes a paid order from the list; an unpaid one is cancelled instead. */
    private synchronized Object delete(StandInServer.Call call) {
        Accounts.Account account = account(call);
        if (account == null) {
            return Accounts.expired();
        }
        Map<String, Object> order = find(account, call.param("order_num"), "1");
        if (order == null) {
            return Accounts.fail("订单不存在");
        }
        orders(account).remove(order);
        return json("code", 200, "message", "订单已删除");
    }
}
