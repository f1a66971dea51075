// Stand-in of the app's backend, for tests and tries on this machine: the language list and
// document translation.

package server;

import static server.StandInServer.json;

import com.google.gson.Gson;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

/**
 * Document translation without a translation engine. tool/get_lang_list answers the languages of
 * languages.json beside this file. doc_trans/check_margin takes the upload (part oriDoc) and
 * weighs its characters (the non-blank ones of the file read as UTF-8) against the account's plan
 * balance (Account.meal, in characters). doc_trans starts an uploaded document: the balance is
 * charged, the translation (each line marked with the target code, as trans_text marks a text) is
 * ready at once, and the document joins the account's records with status "0"; an upload that is
 * never started (the user cancelled) stays out of them. doc_trans/find_record pages the records,
 * newest first, whose name holds docName. The original and the translation are served at
 * doc_trans/download/{id}/0 and /1.
 */
public class Documents {

    private static final File LANGUAGES = new File("stubs/server/languages.json");

    private static class Doc {
        final String id;
        final String name;
        final byte[] bytes;
        final String from;
        final String to;
        final int owner;
        final int consume;
        String createTime;

        Doc(String id, String name, byte[] bytes, String from, String to, int owner) {
            this.id = id;
            this.name = name;
            this.bytes = bytes;
            this.from = from;
            this.to = to;
            this.owner = owner;
            this.consume = new String(bytes, StandardCharsets.UTF_8).replaceAll("\\s", "").length();
        }
    }

    private final StandInServer server;
    private final AtomicInteger count = new AtomicInteger();
    private final Map<String, Doc> uploads = new ConcurrentHashMap<>();
    private final List<Doc> records = new ArrayList<>();

    Documents(StandInServer server) {
        this.server = server;
        server.route("tool/get_lang_list", call -> json("code", 200, "langListData", new Gson().fromJson(
                new String(Files.readAllBytes(LANGUAGES.toPath()), StandardCharsets.UTF_8), List.class)));
        server.route("doc_trans/check_margin", this::checkMargin);
        server.route("doc_trans", this::start);
        server.route("doc_trans/find_record", this::findRecord);
    }

    private Accounts.Account account(StandInServer.Call call) {
        return server.accounts().authorized(call.param("userId"), call.param("apiKey"), call.param("token"));
    }

    /**
     * Ids of letters only: the app looks for "200" and "410" anywhere in some answers' text.
     */
    private String newId() {
        StringBuilder id = new StringBuilder("doc-");
        for (char digit : String.valueOf(count.incrementAndGet()).toCharArray()) {
            id.append((char) ('a' + digit - '0'));
        }
        return id.toString();
    }

    private Object checkMargin(StandInServer.Call call) {
        Accounts.Account account = account(call);
        if (account == null) {
            return Accounts.expired();
        }
        StandInServer.Upload upload = call.files.get("oriDoc");
        if (upload == null) {
            return json("code", "400", "message", "缺少文档");
        }
        Doc doc = new Doc(newId(), upload.fileName, upload.bytes, call.param("from"), call.param("to"), account.id);
        if (doc.consume > Integer.parseInt(account.meal)) {
            return json("code", "402", "message", "套餐余额不足");
        }
        uploads.put(doc.id, doc);
        return json("code", "200", "result", json("id", doc.id, "consume", doc.consume, "margin", account.meal));
    }

    private Object start(StandInServer.Call call) {
        Accounts.Account account = account(call);
        if (account == null) {
            return Accounts.expired();
        }
        Doc doc = uploads.get(String.valueOf(call.param("id")));
        if (doc == null || doc.owner != account.id) {
            return json("code", "404", "message", "没有这个文档");
        }
        synchronized (server.accounts()) {
            int margin = Integer.parseInt(account.meal);
            if (doc.consume > margin) {
                return json("code", "402", "message", "套餐余额不足");
            }
            account.meal = String.valueOf(margin - doc.consume);
        }
        uploads.remove(doc.id);
        doc.createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        byte[] translation = new String(doc.bytes, StandardCharsets.UTF_8)
                .replaceAll("(?m)^(?=.)", "[" + doc.to + "] ").getBytes(StandardCharsets.UTF_8);
        server.route("doc_trans/download/" + doc.id + "/0", c -> file(doc.bytes));
        server.route("doc_trans/download/" + doc.id + "/1", c -> file(translation));
        synchronized (records) {
            records.add(0, doc);
        }
        return json("code", "200", "message", "翻译完成");
    }

    private Object findRecord(StandInServer.Call call) {
        Accounts.Account account = account(call);
        if (account == null) {
            return Accounts.expired();
        }
        String name = call.param("docName") == null ? "" : call.param("docName");
        List<Object> found = new ArrayList<>();
        synchronized (records) {
            for (Doc doc : records) {
                if (doc.owner == account.id && doc.name.contains(name)) {
                    found.add(json("id", doc.id, "document", doc.name, "createTime", doc.createTime,
                            "from", doc.from, "to", doc.to, "status", "0"));
                }
            }
        }
        int size = Integer.parseInt(call.param("pageSize"));
        int start = Math.min(found.size(), (Integer.parseInt(call.param("pageNumber")) - 1) * size);
        int end = Math.min(found.size(), start + size);
        return json("code", "200", "result", json("list", new ArrayList<>(found.subList(start, end)),
                "hasNextPage", found.size() > end));
    }

    private static MockResponse file(byte[] bytes) {
        return new MockResponse().setHeader("Content-Type", "application/octet-stream").setBody(new Buffer().write(bytes));
    }
}
