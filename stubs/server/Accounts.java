// Stand-in of the app's backend, for tests and tries on this machine: the accounts endpoints.

package server;

import static server.StandInServer.json;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

/**
 * Accounts kept in memory: register by phone or e-mail with a code, log in with account and
 * password or with phone and SMS code, reset a forgotten password, read the profile and sign in
 * once a day for points; change the nickname, e-mail or phone (with a code sent to the new
 * address and the password), the password and the avatar, which is then served under
 * /user_avatar/&lt;name&gt;. Every login gives a new token; later requests send user_id, api_key and
 * token as form fields, and a mismatch answers code 410. Codes go to the server's log.
 */
public class Accounts {

    /** Points a daily sign-in adds. */
    public static final int SIGN_POINTS = 10;

    /** One user. */
    public static class Account {
        public final int id;
        public String phone;
        public String email;
        public String password;
        public String name;
        public String avatar = "";
        public final String apiKey;
        public String token;
        public final String inviteCode;
        public int integral;
        public String meal = "0";
        public String signDay;

        Account(int id, String apiKey, String inviteCode) {
            this.id = id;
            this.apiKey = apiKey;
            this.inviteCode = inviteCode;
        }
    }

    private final StandInServer server;
    private final List<Account> accounts = new ArrayList<>();
    private final Set<String> verified = new HashSet<>();
    private final Map<String, byte[]> avatars = new ConcurrentHashMap<>();

    Accounts(StandInServer server) {
        this.server = server;
        server.route("register/registrSms", call -> registerCode(call.param("user_phone"), "phone"));
        server.route("register/registrEmailSms", call -> registerCode(call.param("user_email"), "email"));
        server.route("register/register", this::register);
        server.route("sendSignMobileCode", this::loginCode);
        server.route("loginMobileCode", this::phoneLogin);
        server.route("login_api", this::accountLogin);
        server.route("retrieve/checkPhone", call -> find(call.param("user_phone")) == null
                ? fail("该帐号尚未注册") : json("code", 200, "message", "帐号存在"));
        server.route("retrieve/retrieveSms", this::retrieveCode);
        server.route("retrieve/checkVerifyCode", this::checkCode);
        server.route("retrieve/changePassword", this::changePassword);
        server.route("user/get_user_info", this::userInfo);
        server.route("user/do_sign", this::sign);
        server.route("user/manage_user_name", call -> change(call, a -> a.name = call.param("user_name")));
        server.route("user/send_email_code", call -> changeCode(call, call.param("user_email")));
        server.route("user/manage_user_email", call -> changeAddress(call, call.param("user_email"), true));
        server.route("user/send_phone_code", call -> changeCode(call, call.param("user_phone")));
        server.route("user/manage_user_phone", call -> changeAddress(call, call.param("user_phone"), false));
        server.route("user/manage_user_password", this::changeOwnPassword);
        server.route("user/manage_user_avatar", this::avatar);
        server.route("user_avatar/*", call -> {
            byte[] image = avatars.get(call.path.substring("user_avatar/".length()));
            return image == null ? new MockResponse().setResponseCode(404)
                    : new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(image));
        });
    }

    /** The account whose phone or e-mail is the given text, or null. */
    public synchronized Account find(String phoneOrEmail) {
        for (Account account : accounts) {
            if (phoneOrEmail != null && (phoneOrEmail.equals(account.phone) || phoneOrEmail.equals(account.email))) {
                return account;
            }
        }
        return null;
    }

    /** The account these credentials belong to, or null when any of them does not match. */
    public synchronized Account authorized(String userId, String apiKey, String token) {
        for (Account account : accounts) {
            if (String.valueOf(account.id).equals(userId) && account.apiKey.equals(apiKey)
                    && account.token != null && account.token.equals(token)) {
                return account;
            }
        }
        return null;
    }

    /** The answer for credentials that do not match. */
    public static Map<String, Object> expired() {
        return json("code", 410, "message", "登录信息已失效，请重新登录");
    }

    static Map<String, Object> fail(String message) {
        return json("code", 400, "message", message);
    }

    private Object registerCode(String address, String type) {
        if (address == null || address.isEmpty()) {
            return fail("phone".equals(type) ? "请输入手机号码" : "请输入邮箱");
        }
        if (find(address) != null) {
            return fail("该帐号已注册");
        }
        server.sendCode(address, "register");
        return json("code", 200, "message", "验证码已发送");
    }

    private synchronized Object register(StandInServer.Call call) {
        String username = call.param("username");
        String password = call.param("password");
        String type = call.param("type");
        if (username == null || username.isEmpty() || password == null || password.isEmpty()) {
            return fail("请输入帐号和密码");
        }
        if (find(username) != null) {
            return fail("该帐号已注册");
        }
        if (!server.codeMatches(username, call.param("code"))) {
            return fail("验证码错误");
        }
        Account account = new Account(accounts.size() + 1, server.randomHex(16), server.randomHex(4));
        if ("email".equals(type)) {
            account.email = username;
        } else {
            account.phone = username;
        }
        account.password = password;
        account.name = username;
        accounts.add(account);
        server.log("registered user " + account.id + ": " + username);
        return json("code", 200, "message", "注册成功");
    }

    private Object loginCode(StandInServer.Call call) {
        String phone = call.param("user_phone");
        if (find(phone) == null) {
            return fail("该手机号尚未注册");
        }
        server.sendCode(phone, "login");
        return json("code", 200, "message", "验证码已发送");
    }

    private Object phoneLogin(StandInServer.Call call) {
        String phone = call.param("user_phone");
        Account account = find(phone);
        if (account == null) {
            return fail("该手机号尚未注册");
        }
        if (!server.codeMatches(phone, call.param("code"))) {
            return fail("验证码错误");
        }
        return login(account);
    }

    private Object accountLogin(StandInServer.Call call) {
        Account account = find(call.param("account"));
        if (account == null || !account.password.equals(call.param("password"))) {
            return fail("帐号或密码错误");
        }
        return login(account);
    }

    private synchronized Object login(Account account) {
        account.token = server.randomHex(16);
        return json("code", 200, "message", "登录成功", "user_id", account.id, "api_key", account.apiKey,
                "token", account.token, "userInviteCode", account.inviteCode);
    }

    private Object retrieveCode(StandInServer.Call call) {
        String address = call.param("user_phone");
        if (find(address) == null) {
            return fail("该帐号尚未注册");
        }
        server.sendCode(address, "password reset");
        return json("code", 200, "message", "验证码已发送");
    }

    private synchronized Object checkCode(StandInServer.Call call) {
        String address = call.param("user_phone");
        if (find(address) == null || !server.codeMatches(address, call.param("code"))) {
            return fail("验证码错误");
        }
        verified.add(address);
        return json("code", 200, "message", "验证码正确");
    }

    private synchronized Object changePassword(StandInServer.Call call) {
        String address = call.param("user_phone");
        String password = call.param("password");
        Account account = find(address);
        if (account == null || !verified.remove(address)) {
            return fail("请先获取并校验验证码");
        }
        if (password == null || password.isEmpty()) {
            return fail("请输入新密码");
        }
        account.password = password;
        return json("code", 200, "message", "密码修改成功");
    }

    private synchronized Object userInfo(StandInServer.Call call) {
        Account account = authorized(call.param("user_id"), call.param("api_key"), call.param("token"));
        if (account == null) {
            return expired();
        }
        return json("code", 200, "message", "成功", "userInfo", json(
                "user_avatar", account.avatar,
                "user_accoount", account.phone != null ? account.phone : account.email,
                "user_name", account.name,
                "user_meal", account.meal,
                "user_integral", String.valueOf(account.integral),
                "user_is_sign", today().equals(account.signDay) ? "1" : "0",
                "user_phone", account.phone == null ? "" : account.phone,
                "user_email", account.email == null ? "" : account.email));
    }

    private synchronized Object sign(StandInServer.Call call) {
        Account account = authorized(call.param("user_id"), call.param("api_key"), call.param("token"));
        if (account == null) {
            return expired();
        }
        if (today().equals(account.signDay)) {
            return fail("今日已签到");
        }
        account.signDay = today();
        account.integral += SIGN_POINTS;
        return json("code", 200, "message", "签到成功，积分+" + SIGN_POINTS);
    }

    /** Applies a change to the account of the call's credentials. */
    private synchronized Object change(StandInServer.Call call, Consumer<Account> change) {
        Account account = authorized(call.param("user_id"), call.param("api_key"), call.param("token"));
        if (account == null) {
            return expired();
        }
        change.accept(account);
        return json("code", 200, "message", "修改成功");
    }

    private Object changeCode(StandInServer.Call call, String address) {
        if (authorized(call.param("user_id"), call.param("api_key"), call.param("token")) == null) {
            return expired();
        }
        if (address == null || address.isEmpty() || find(address) != null) {
            return fail("该帐号不可用");
        }
        server.sendCode(address, "change");
        return json("code", 200, "message", "验证码已发送");
    }

    private synchronized Object changeAddress(StandInServer.Call call, String address, boolean email) {
        Account account = authorized(call.param("user_id"), call.param("api_key"), call.param("token"));
        if (account == null) {
            return expired();
        }
        if (!server.codeMatches(address, call.param("verify_code")) || find(address) != null) {
            return fail("验证码错误");
        }
        if (!account.password.equals(call.param("pass_word"))) {
            return fail("密码错误");
        }
        if (email) {
            account.email = address;
        } else {
            account.phone = address;
        }
        return json("code", 200, "message", "修改成功");
    }

    private synchronized Object changeOwnPassword(StandInServer.Call call) {
        Account account = authorized(call.param("user_id"), call.param("api_key"), call.param("token"));
        if (account == null) {
            return expired();
        }
        String password = call.param("new_pass_word");
        if (!account.password.equals(call.param("old_pass_word")) || password == null || password.isEmpty()) {
            return fail("原密码错误");
        }
        account.password = password;
        return json("code", 200, "message", "修改成功");
    }

    private Object avatar(StandInServer.Call call) {
        StandInServer.Upload file = call.files.get("up_file");
        String name = server.randomHex(8) + ".png";
        return file == null ? fail("请选择图片") : change(call, a -> {
            avatars.put(name, file.bytes);
            a.avatar = name;
        });
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }
}
