// Stand-in of the app's backend, for tests and tries on this machine: no real server exists.

package server;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.ExtendedSSLSession;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SNIServerName;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.X509ExtendedKeyManager;

import okhttp3.HttpUrl;
import okhttp3.MultipartReader;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okhttp3.tls.HeldCertificate;

/**
 * The app's backend on this machine. Two MockWebServer instances on 127.0.0.1 become the JVM's
 * proxies: a plain one for http and a TLS tunnel one for https (CONNECT, then a certificate made
 * for the requested host and signed by a CA that is written to a trust store). So the app's
 * placeholder URLs reach it unchanged, whatever the host. Requests are routed by the path after
 * the host and after any "/cipol/&lt;x&gt;_api/" or "/api/" prefix; answers are JSON.
 * Start it before the first OkHttpClient is built: the client reads the trust store then.
 */
public class StandInServer {

    /** A parsed request: form, multipart and query fields in params, uploaded files in files. */
    public static class Call {
        public final String method;
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, Upload> files = new LinkedHashMap<>();

        Call(String method, String path) {
            this.method = method;
            this.path = path;
        }

        public String param(String name) {
            return params.get(name);
        }
    }

    /** A file part of a multipart request. */
    public static class Upload {
        public final String fileName;
        public final byte[] bytes;

        Upload(String fileName, byte[] bytes) {
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    /** An endpoint: returns a MockResponse as is, a String as text, anything else as JSON. */
    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    private static final Pattern PREFIX = Pattern.compile("^/(cipol/[^/]*api|api)(?=/|$)");
    private static final Pattern DISPOSITION = Pattern.compile("(\\w+)=\"([^\"]*)\"");
    private static final String TRUST_PASSWORD = "stand-in";

    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final Gson gson = new Gson();
    private final File logFile = new File("target", "stand-in-server.log");
    private final Accounts accounts;
    private MockWebServer plain;
    private MockWebServer tunnel;

    public StandInServer() {
        accounts = new Accounts(this);
        new Translations(this);
        new AppInfo(this);
        new Orders(this);
        new Documents(this);
    }

    public Accounts accounts() {
        return accounts;
    }

    /**
     * Adds an endpoint under its path after the prefix, e.g. "user/get_user_info"; a last segment
     * "*" (e.g. "user_avatar/*") takes any file name there.
     */
    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** The handler that answers the path now, so a test can put it back after answering otherwise. */
    public Handler handler(String path) {
        return routes.get(path);
    }

    /**
     * Starts both proxies and sets http(s).proxyHost/Port and javax.net.ssl.trustStore(+Password,
     * +Type) for this JVM. TLS is set up with the first security provider of the moment.
     */
    public synchronized void start() throws Exception {
        HeldCertificate ca = new HeldCertificate.Builder()
                .certificateAuthority(0)
                .commonName("Stand-in CA")
                .build();
        File trustStore = new File("target", "stand-in-ca.p12");
        trustStore.getParentFile().mkdirs();
        KeyStore store = KeyStore.getInstance("PKCS12");
        store.load(null, null);
        store.setCertificateEntry("stand-in-ca", ca.certificate());
        try (FileOutputStream out = new FileOutputStream(trustStore)) {
            store.store(out, TRUST_PASSWORD.toCharArray());
        }
        SSLContext tls = SSLContext.getInstance("TLS", Security.getProviders()[0]);
        tls.init(new KeyManager[]{new HostKeys(ca)}, null, null);

        InetAddress local = InetAddress.getByName("127.0.0.1");
        plain = new MockWebServer();
        plain.setDispatcher(new Routes());
        plain.start(local, 0);
        tunnel = new MockWebServer();
        tunnel.setDispatcher(new Routes());
        tunnel.useHttps(tls.getSocketFactory(), true);
        tunnel.start(local, 0);

        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(plain.getPort()));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(tunnel.getPort()));
        System.setProperty("javax.net.ssl.trustStore", trustStore.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", TRUST_PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        log("started: http proxy 127.0.0.1:" + plain.getPort() + ", https proxy 127.0.0.1:" + tunnel.getPort());
    }

    /** Stops both proxies and clears the properties start set. */
    public synchronized void stop() throws IOException {
        for (String name : new String[]{"http.proxyHost", "http.proxyPort", "https.proxyHost", "https.proxyPort",
                "javax.net.ssl.trustStore", "javax.net.ssl.trustStorePassword", "javax.net.ssl.trustStoreType"}) {
            System.clearProperty(name);
        }
        plain.shutdown();
        tunnel.shutdown();
        log("stopped");
    }

    /** Requests both proxies have taken so far (CONNECT included). */
    public int requestCount() {
        return plain.getRequestCount() + tunnel.getRequestCount();
    }

    /** Makes a new 6-digit code for a phone number or e-mail address and writes it to the log. */
    public String sendCode(String address, String purpose) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(address, code);
        log("CODE " + code + " sent to " + address + " (" + purpose + ")");
        return code;
    }

    /** The last code sent to the address, or null. */
    public String lastCode(String address) {
        return address == null ? null : codes.get(address);
    }

    public boolean codeMatches(String address, String code) {
        return code != null && code.equals(lastCode(address));
    }

    /** Random hex text for keys and tokens. */
    public String randomHex(int bytes) {
        byte[] data = new byte[bytes];
        random.nextBytes(data);
        StringBuilder text = new StringBuilder();
        for (byte b : data) {
            text.append(String.format("%02x", b));
        }
        return text.toString();
    }

    /** Writes a line to System.out and to target/stand-in-server.log. */
    public synchronized void log(String line) {
        String stamped = new SimpleDateFormat("HH:mm:ss.SSS").format(new Date()) + " [stand-in server] " + line;
        System.out.println(stamped);
        try (PrintWriter out = new PrintWriter(new FileWriter(logFile, true))) {
            out.println(stamped);
        } catch (IOException e) {
            System.out.println("[stand-in server] cannot write " + logFile + ": " + e);
        }
    }

    /** A JSON-ready map from alternating keys and values. */
    public static Map<String, Object> json(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private MockResponse answer(RecordedRequest request) {
        if ("CONNECT".equals(request.getMethod())) {
            return connected();
        }
        // The request line holds the absolute URL when proxied, and only the path in the tunnel.
        String target = request.getRequestLine().split(" ")[1];
        String host = request.getHeader(":authority") != null ? request.getHeader(":authority") : request.getHeader("Host");
        HttpUrl url = HttpUrl.parse(target.startsWith("/") ? "https://" + host + target : target);
        if (url == null) {
            url = request.getRequestUrl();
        }
        String path = url.encodedPath().replaceAll("/{2,}", "/");
        Matcher prefix = PREFIX.matcher(path);
        if (prefix.find()) {
            path = path.substring(prefix.end());
        }
        path = path.replaceAll("^/|/$", "");
        Handler handler = routes.getOrDefault(path, routes.get(path.replaceFirst("[^/]*$", "*")));
        if (handler == null) {
            log(request.getMethod() + " " + url + " -> 404");
            return new MockResponse().setResponseCode(404).setBody("no such endpoint: " + path);
        }
        try {
            Call call = new Call(request.getMethod(), path);
            for (String name : url.queryParameterNames()) {
                call.params.put(name, url.queryParameter(name));
            }
            readBody(request, call);
            Object result = handler.handle(call);
            log(request.getMethod() + " " + url + " " + call.params.keySet() + " -> " + result);
            if (result instanceof MockResponse) {
                return (MockResponse) result;
            }
            if (result instanceof String) {
                return new MockResponse().setHeader("Content-Type", "text/plain; charset=utf-8").setBody((String) result);
            }
            return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(gson.toJson(result));
        } catch (Exception e) {
            log(request.getMethod() + " " + url + " -> 500 " + e);
            return new MockResponse().setResponseCode(500).setBody("stand-in server error: " + e);
        }
    }

    private static void readBody(RecordedRequest request, Call call) throws IOException {
        String type = request.getHeader("Content-Type");
        if (type == null) {
            return;
        }
        if (type.startsWith("application/x-www-form-urlencoded")) {
            String body = request.getBody().readUtf8();
            for (String pair : body.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                call.params.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        } else if (type.startsWith("multipart/")) {
            Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
            if (!boundary.find()) {
                return;
            }
            try (MultipartReader reader = new MultipartReader(request.getBody(), boundary.group(1))) {
                MultipartReader.Part part;
                while ((part = reader.nextPart()) != null) {
                    Map<String, String> disposition = new LinkedHashMap<>();
                    Matcher field = DISPOSITION.matcher(String.valueOf(part.headers().get("Content-Disposition")));
                    while (field.find()) {
                        disposition.put(field.group(1), field.group(2));
                    }
                    String name = disposition.get("name");
                    if (disposition.containsKey("filename")) {
                        call.files.put(name, new Upload(disposition.get("filename"), part.body().readByteArray()));
                    } else {
                        call.params.put(name, part.body().readString(StandardCharsets.UTF_8));
                    }
                }
            }
        }
    }

    private static MockResponse connected() {
        return new MockResponse()
                .setStatus("HTTP/1.1 200 Connection established")
                .setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
    }

    /** One dispatcher per proxy; peek answers the tunnel's CONNECT before TLS starts. */
    private class Routes extends Dispatcher {
        @Override
        public MockResponse dispatch(RecordedRequest request) {
            return answer(request);
        }

        @Override
        public MockResponse peek() {
            return connected();
        }
    }

    /** Hands out, per requested host name (SNI), a certificate for that host signed by the CA. */
    private static class HostKeys extends X509ExtendedKeyManager {
        private final HeldCertificate ca;
        private final Map<String, HeldCertificate> leaves = new ConcurrentHashMap<>();

        HostKeys(HeldCertificate ca) {
            this.ca = ca;
        }

        private HeldCertificate leaf(String host) {
            return leaves.computeIfAbsent(host, h -> new HeldCertificate.Builder()
                    .commonName(h)
                    .addSubjectAlternativeName(h)
                    .signedBy(ca)
                    .build());
        }

        private static String alias(String keyType, SSLSession session) {
            return "EC".equals(keyType) || "EC_EC".equals(keyType) ? requestedHost(session) : null;
        }

        /**
         * The SNI host name of the handshake. Conscrypt's Java 7 session does not support
         * getRequestedServerNames but keeps the name behind getRequestedServerName.
         */
        private static String requestedHost(SSLSession session) {
            if (session == null) {
                return "localhost";
            }
            try {
                List<SNIServerName> names = ((ExtendedSSLSession) session).getRequestedServerNames();
                return names.isEmpty() ? "localhost" : new String(names.get(0).getEncoded(), StandardCharsets.US_ASCII);
            } catch (UnsupportedOperationException | ClassCastException e) {
                try {
                    Method method = session.getClass().getMethod("getRequestedServerName");
                    method.setAccessible(true);
                    Object name = method.invoke(session);
                    return name == null ? "localhost" : name.toString();
                } catch (ReflectiveOperationException | RuntimeException notThere) {
                    return "localhost";
                }
            }
        }

        @Override
        public String chooseServerAlias(String keyType, Principal[] issuers, Socket socket) {
            return alias(keyType, socket instanceof SSLSocket ? ((SSLSocket) socket).getHandshakeSession() : null);
        }

        @Override
        public String chooseEngineServerAlias(String keyType, Principal[] issuers, SSLEngine engine) {
            return alias(keyType, engine == null ? null : engine.getHandshakeSession());
        }

        @Override
        public X509Certificate[] getCertificateChain(String alias) {
            return new X509Certificate[]{leaf(alias).certificate(), ca.certificate()};
        }

        @Override
        public PrivateKey getPrivateKey(String alias) {
            return leaf(alias).keyPair().getPrivate();
        }

        @Override
        public String[] getServerAliases(String keyType, Principal[] issuers) {
            return null;
        }

        @Override
        public String[] getClientAliases(String keyType, Principal[] issuers) {
            return null;
        }

        @Override
        public String chooseClientAlias(String[] keyType, Principal[] issuers, Socket socket) {
            return null;
        }
    }
}
