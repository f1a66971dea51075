// Stand-in of the app's backend, for tests and tries on this machine: the translation endpoints.

package server;

import static server.StandInServer.json;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import javax.imageio.ImageIO;

/**
 * Machine translation without a translation engine: trans_text answers the text it was sent, marked
 * with the target language code ("[en] 你好"), so a test can tell which languages were asked for.
 * Form fields: text, from, to (type and apikey are accepted and not checked).
 * Picture translation without recognition: trans_img takes a zip (file part "file") holding one
 * JPEG; its "recognised text" describes the picture ("图片 320x240"), translated like trans_text.
 */
public class Translations {

    Translations(StandInServer server) {
        server.route("AppServer/m/trans_text", call -> translate(call.param("text"), call.param("from"), call.param("to")));
        server.route("AppServer/m/trans_img", call -> translate(describe(call.files.get("file")), call.param("from"), call.param("to")));
    }

    /** "图片 WxH" of the first image in the uploaded zip, or null when there is none. */
    static String describe(StandInServer.Upload zip) throws Exception {
        if (zip == null) {
            return null;
        }
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip.bytes))) {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                BufferedImage image = ImageIO.read(in);
                if (image != null) {
                    return "图片 " + image.getWidth() + "x" + image.getHeight();
                }
            }
        }
        return null;
    }

    static Object translate(String text, String from, String to) {
        if (text == null || text.trim().isEmpty() || from == null || to == null) {
            return json("result", "fail", "message", "缺少翻译内容或语言");
        }
        return json("result", "success", "data", json("orig_text", text, "tgt_text", "[" + to + "] " + text));
    }
}
