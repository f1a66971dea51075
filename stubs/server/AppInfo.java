// Stand-in of the app's backend, for tests and tries on this machine: version check, APK, feedback.

package server;

import static server.StandInServer.json;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

/**
 * The app's own service: "version" compares the installed version name the app sends (field
 * version) with the newest one here and answers data (version, remark, APK url) only when the
 * newest is newer; "android/app.apk" serves that APK (stand-in bytes); "opinion/opinion_save"
 * takes feedback (opinion_message, contact_way) and answers code 200.
 */
public class AppInfo {

    /** The newest version this server offers. */
    public static final String NEWEST = "1.1.0";
    static final String APK_URL = "http://www.beta.example/android/app.apk";

    AppInfo(StandInServer server) {
        server.route("version", call -> version(call.param("version")));
        server.route("android/app.apk", call -> new MockResponse()
                .setHeader("Content-Type", "application/vnd.android.package-archive")
                .setBody(new Buffer().write(new byte[256 * 1024])));
        server.route("opinion/opinion_save", call -> blank(call.param("opinion_message")) || blank(call.param("contact_way"))
                ? json("code", 500, "message", "反馈内容和联系方式不能为空") : json("code", 200, "message", "提交成功"));
    }

    static Object version(String installed) {
        if (blank(installed)) {
            return json("result", "fail", "message", "缺少版本号");
        }
        if (compare(installed, NEWEST) >= 0) {
            return json("result", "success");
        }
        return json("result", "success", "data", json("version", NEWEST,
                "remark", "V" + NEWEST + "\n1. 文档翻译支持更多格式\n2. 修复已知问题", "url", APK_URL));
    }

    /** Compares dotted version names part by part as numbers: "1.10" is newer than "1.9". */
    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? number(x[i]) : 0, i < y.length ? number(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static int number(String part) {
        String digits = part.replaceAll("\\D.*", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    private static boolean blank(String text) {
        return text == null || text.trim().isEmpty();
    }
}
