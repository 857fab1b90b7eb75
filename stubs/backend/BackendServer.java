/*
 * Stands for the app's backend server (the chat API, the account service, the A/B-test config service,
 * the statistic collector, the update service and the face-match service): a small HTTP server on
 * 127.0.0.1 that keeps its state in memory (BackendState) and answers every endpoint the app's clients call.
 *
 * THE SETTING that points the app at it: the JVM's standard proxy properties
 *     http.proxyHost=127.0.0.1  http.proxyPort=<port>   (and https.proxyHost/https.proxyPort, Tunnel's port)
 * set by BackendServer.start(). Every client in the code is an OkHttp client that builds no proxy of its own,
 * so OkHttp asks ProxySelector.getDefault(), which reads these properties on each connection; the JDK's
 * HttpURLConnection reads them too. So the base URLs the code holds or is handed (app.network.RetrofitClient,
 * app.net.signing.RetrofitClient, UpdateSdk.init, ABCenterManager, statistic.upload.RetrofitClient,
 * cloud.ixtero.api.RetrofitManager, QBAccountSdkApi.init -> HttpUtil.ACCOUNT_HOST, resource hosts) all stay
 * as they are, and every http request to them lands here, sent in proxy form ("POST http://host/path").
 * No code file needs a change; no run reaches a host the code names (an https CONNECT goes to Tunnel, which
 * answers the hosts that have a stand-in here and refuses the rest). Loopback addresses are not proxied (the JDK's
 * default http.nonProxyHosts), so a client may also call url() directly.
 *
 * Encodings the protocols need are done with the app's own classes, found at run time: the A/B-test answer is
 * encoded with com.evnevo.abtest.utils.DesUtil, the signing client's bodies with
 * app.chat.common.util.crypto.CryptoHelper, the account SDK's request bodies are read with
 * com.qb.account.utils.DesUtil and the key QBCommonConfig holds. Answers that need no encoding are plain JSON.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;

public final class BackendServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    /** The key the signing client (app.net.signing.EncryptInterceptor) passes to CryptoHelper. */
    static final String SIGNING_KEY = "YOUR_KEY";

    private static BackendServer running;

    public final BackendState state = new BackendState();
    private final HttpServer http;
    private final Tunnel tunnel;

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        tunnel = new Tunnel(port());
    }

    /** Starts the server on a free port (once per class loader) and sets the setting. */
    public static BackendServer start() {
        return start(0);
    }

    public static synchronized BackendServer start(int port) {
        if (running == null) {
            try {
                running = new BackendServer(port);
            } catch (IOException e) {
                throw new IllegalStateException("backend: cannot bind 127.0.0.1:" + port, e);
            }
        }
        running.applySetting();
        return running;
    }

    public static synchronized BackendServer get() {
        return running;
    }

    public void applySetting() {
        String p = String.valueOf(port());
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", p);
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(tunnel.port()));
        System.setProperty("javax.net.ssl.trustStore", tunnel.trustStore.toString());
        System.setProperty("javax.net.ssl.trustStorePassword", new String(Tunnel.PASSWORD));
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The server's own address, for a client given a base URL directly. */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            try {
                running.tunnel.close();
            } catch (IOException ignored) {
            }
            running = null;
            for (String k : new String[]{"http.proxyHost", "http.proxyPort", "https.proxyHost", "https.proxyPort",
                    "javax.net.ssl.trustStore", "javax.net.ssl.trustStorePassword"}) {
                System.clearProperty(k);
            }
        }
    }

    public static void main(String[] args) throws Exception {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8787);
        System.out.println("backend listening on " + server.url());
        Thread.currentThread().join();
    }

    // ---- one request ----

    /** What a handler sees of one request. */
    public static final class Call {
        public final String method, host, path;
        public final Map<String, String> query = new LinkedHashMap<>();
        public final Map<String, String> headers = new LinkedHashMap<>();
        public JsonObject body = new JsonObject();
        public byte[] raw;

        Call(String method, String host, String path) {
            this.method = method;
            this.host = host;
            this.path = path;
        }

        public int userId() {
            String v = query.get("user_id");
            try {
                return v == null ? 0 : Integer.parseInt(v);
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }

    /** A handler's refusal: for the chat API an error code in the wrapper, for the account API an error_code. */
    public static final class Fail extends RuntimeException {
        public final int code;

        public Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            if ("CONNECT".equalsIgnoreCase(ex.getRequestMethod())) {
                send(ex, 403, "text/plain", "no tunnel".getBytes(StandardCharsets.UTF_8), null);
                return;
            }
            URI uri = ex.getRequestURI();
            String host = uri.getHost() != null ? uri.getHost() : ex.getRequestHeaders().getFirst("Host");
            String path = uri.getPath() == null ? "/" : uri.getPath().trim();
            Call call = new Call(ex.getRequestMethod().toUpperCase(), host, path.replaceAll("/{2,}", "/"));
            if (uri.getRawQuery() != null) {
                for (String pair : uri.getRawQuery().split("&")) {
                    int i = pair.indexOf('=');
                    String k = i < 0 ? pair : pair.substring(0, i);
                    call.query.put(URLDecoder.decode(k, StandardCharsets.UTF_8),
                            i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
                }
            }
            ex.getRequestHeaders().forEach((k, v) -> call.headers.put(k.toLowerCase(), v.isEmpty() ? "" : v.get(0)));
            call.raw = readAll(ex.getRequestBody(), "gzip".equalsIgnoreCase(call.headers.get("content-encoding")));
            BackendState.Route route = state.route(call.path);
            if (route == null) {
                send(ex, 404, "text/plain", ("no such path " + call.path).getBytes(StandardCharsets.UTF_8), null);
                return;
            }
            switch (route.kind) {
                case AB: {
                    String json = GSON.toJson(route.handler.handle(call));
                    send(ex, 200, "text/plain", Codec.abEncode(json).getBytes(StandardCharsets.UTF_8), null);
                    return;
                }
                case SIGNING: {
                    call.body = parse(Codec.signingDecode(call.raw));
                    String json = GSON.toJson(route.handler.handle(call));
                    send(ex, 200, "application/json", Codec.signingEncode(json).getBytes(StandardCharsets.UTF_8), null);
                    return;
                }
                case ACCOUNT: {
                    call.body = parse(Codec.accountDecode(call.raw));
                    Object out;
                    try {
                        out = route.handler.handle(call);
                    } catch (Fail f) {
                        out = BackendState.accountResult(f.getMessage(), null);
                        sendJson(ex, f.code >= 400 ? f.code : 400, out);
                        return;
                    }
                    sendJson(ex, 200, out);
                    return;
                }
                case API: {
                    call.body = parse(new String(call.raw, StandardCharsets.UTF_8));
                    Map<String, Object> wrap = new LinkedHashMap<>();
                    try {
                        Object data = route.handler.handle(call);
                        wrap.put(BackendState.CODE, 0);
                        wrap.put(BackendState.MSG, "success");
                        wrap.put(BackendState.DATA, data);
                    } catch (Fail f) {
                        wrap.put(BackendState.CODE, f.code);
                        wrap.put(BackendState.MSG, f.getMessage());
                        wrap.put(BackendState.DATA, null);
                    }
                    sendJson(ex, 200, wrap);
                    return;
                }
                case PAGE:
                    send(ex, 200, "text/html; charset=utf-8", String.valueOf(route.handler.handle(call)).getBytes(StandardCharsets.UTF_8), null);
                    return;
                default: {
                    call.body = parse(new String(call.raw, StandardCharsets.UTF_8));
                    Object out = route.handler.handle(call);
                    if (out instanceof byte[]) {
                        send(ex, 200, "application/octet-stream", (byte[]) out, null);
                    } else {
                        sendJson(ex, 200, out);
                    }
                }
            }
        } catch (Fail f) {
            send(ex, f.code >= 400 && f.code < 600 ? f.code : 400, "text/plain",
                    String.valueOf(f.getMessage()).getBytes(StandardCharsets.UTF_8), null);
        } catch (Throwable t) {
            t.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(t).getBytes(StandardCharsets.UTF_8), null);
        } finally {
            ex.close();
        }
    }

    static JsonObject parse(String text) {
        if (text == null || text.trim().isEmpty()) {
            return new JsonObject();
        }
        try {
            JsonElement e = JsonParser.parseString(text);
            if (e.isJsonObject()) {
                return e.getAsJsonObject();
            }
            JsonObject o = new JsonObject();
            o.add("value", e == null ? JsonNull.INSTANCE : e);
            return o;
        } catch (RuntimeException notJson) {
            JsonObject o = new JsonObject();
            o.addProperty("text", text);
            return o;
        }
    }

    private static byte[] readAll(InputStream in, boolean gzip) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        byte[] bytes = out.toByteArray();
        if (gzip && bytes.length > 0) {
            ByteArrayOutputStream plain = new ByteArrayOutputStream();
            new GZIPInputStream(new java.io.ByteArrayInputStream(bytes)).transferTo(plain);
            bytes = plain.toByteArray();
        }
        return bytes;
    }

    private static void sendJson(HttpExchange ex, int status, Object out) throws IOException {
        send(ex, status, "application/json; charset=UTF-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8), null);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body, String crypto) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if (crypto != null) {
            ex.getResponseHeaders().set("x-crypto", crypto);
        }
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
    }

    /** The protocols' encodings, done by the app's own classes (looked up at run time). */
    static final class Codec {
        private static Object companion(String className) throws Exception {
            Class<?> c = Class.forName(className, true, BackendServer.class.getClassLoader());
            return c.getField("Companion").get(null);
        }

        private static Object invoke(Object target, String name, Object... args) throws Exception {
            for (Method m : target.getClass().getMethods()) {
                if (!m.getName().equals(name) || m.getParameterCount() != args.length) {
                    continue;
                }
                Object[] a = args.clone();
                Class<?>[] types = m.getParameterTypes();
                for (int i = 0; i < a.length; i++) {
                    if (types[i] == String.class && a[i] instanceof byte[]) {
                        a[i] = new String((byte[]) a[i], StandardCharsets.UTF_8);
                    } else if (types[i] == byte[].class && a[i] instanceof String) {
                        a[i] = ((String) a[i]).getBytes(StandardCharsets.UTF_8);
                    }
                }
                return m.invoke(target, a);
            }
            throw new NoSuchMethodException(name);
        }

        static String abEncode(String json) throws Exception {
            return (String) invoke(companion("com.evnevo.abtest.utils.DesUtil"), "encrypt", json);
        }

        static String signingDecode(byte[] body) throws Exception {
            if (body.length == 0) {
                return "";
            }
            Object out = invoke(companion("app.chat.common.util.crypto.CryptoHelper"), "decrypt", body, SIGNING_KEY);
            return out instanceof byte[] ? new String((byte[]) out, StandardCharsets.UTF_8) : (String) out;
        }

        static String signingEncode(String json) throws Exception {
            Object out = invoke(companion("app.chat.common.util.crypto.CryptoHelper"), "encrypt", json, SIGNING_KEY);
            return out instanceof byte[] ? new String((byte[]) out, StandardCharsets.UTF_8) : (String) out;
        }

        /** The account SDK sends its POST bodies DES-encoded with the secret key of its config. */
        static String accountDecode(byte[] body) throws Exception {
            String text = new String(body, StandardCharsets.UTF_8);
            if (body.length == 0 || text.trim().startsWith("{")) {
                return text;
            }
            Class<?> config = Class.forName("com.qb.account.QBCommonConfig", true, BackendServer.class.getClassLoader());
            Object instance = config.getField("INSTANCE").get(null);
            String secret = (String) config.getMethod("getSecretKey").invoke(instance);
            byte[] key = Base64.getMimeDecoder().decode(secret);
            Object out = invoke(companion("com.qb.account.utils.DesUtil"), "decrypt", body, key);
            return out instanceof byte[] ? new String((byte[]) out, StandardCharsets.UTF_8) : (String) out;
        }
    }
}
