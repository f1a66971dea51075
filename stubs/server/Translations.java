// Stand-in of the app's backend, for tests and tries on this machine: the translation endpoints.

package server;

import static server.StandInServer.json;

/**
 * Machine translation without a translation engine: trans_text answers the text it was sent, marked
 * with the target language code ("[en] 你好"), so a test can tell which languages were asked for.
 * Form fields: text, from, to (type and apikey are accepted and not checked).
 */
public class Translations {

    Translations(StandInServer server) {
        server.route("AppServer/m/trans_text", call -> translate(call.param("text"), call.param("from"), call.param("to")));
    }

    static Object translate(String text, String from, String to) {
        if (text == null || text.trim().isEmpty() || from == null || to == null) {
            return json("result", "fail", "message", "缺少翻译内容或语言");
        }
        return json("result", "success", "data", json("orig_text", text, "tgt_text", "[" + to + "] " + text));
    }
}
