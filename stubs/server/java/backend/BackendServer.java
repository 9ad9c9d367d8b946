/*
 * Stand-in for the app's backend, which can't be had here: a small working replacement of the
 * REST service behind ApiManage's base URL (the Retrofit interfaces in com.app.buyi.rest). JDK
 * HTTP server plus Gson, state in memory, every reply computed from the requests, the clock and
 * the seed file; it listens on 127.0.0.1 only.
 * This class holds the HTTP plumbing and routing; Store holds the data and its rules.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer {

    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store;
    private final Path imgDir;

    private BackendServer(HttpServer http, ExecutorService pool, Store store, Path imgDir) {
        this.http = http;
        this.pool = pool;
        this.store = store;
        this.imgDir = imgDir;
    }

    /** Starts the server on 127.0.0.1:port (0 = any free port) with the given seed file. */
    public static BackendServer start(int port, Path seed) throws IOException {
        Store store = new Store(Files.readString(seed, StandardCharsets.UTF_8));
        // The placeholder images sit beside the seed; a seed written elsewhere falls back to the repo's.
        Path img = seed.toAbsolutePath().getParent().resolve("img");
        if (!Files.isDirectory(img)) {
            img = Paths.get("stubs", "server", "img");
        }
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        ExecutorService pool = Executors.newFixedThreadPool(4);
        BackendServer server = new BackendServer(http, pool, store, img);
        http.createContext("/", server::handle);
        http.setExecutor(pool);
        http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The last SMS code sent to that phone, or null. */
    public String smsCode(String tel) {
        synchronized (store) {
            return store.lastCode(tel);
        }
    }

    /** Moves the server's clock forward, e.g. past the end of a play. */
    public void advanceClock(java.time.Duration by) {
        synchronized (store) {
            store.clockShift = store.clockShift.plus(by);
        }
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        Path seed = Paths.get(args.length > 1 ? args[1] : "stubs/server/seed.json");
        BackendServer server = start(port, seed);
        System.out.println("backend listening on http://127.0.0.1:" + server.port() + "/");
    }

    // ---- one request ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            // The raw request target: "//img/x.png" must not be read as an authority.
            String target = ex.getRequestURI().toString();
            if (target.startsWith("http://") || target.startsWith("https://")) {
                int slash = target.indexOf('/', target.indexOf("//") + 2);
                target = slash < 0 ? "/" : target.substring(slash);
            }
            int qm = target.indexOf('?');
            String path = (qm < 0 ? target : target.substring(0, qm)).replaceAll("/{2,}", "/");
            String query = qm < 0 ? "" : target.substring(qm + 1);
            String method = ex.getRequestMethod();

            if ("GET".equals(method) && path.startsWith("/img/")) {
                serveFile(ex, imgDir, path.substring(5));
                return;
            }
            if ("GET".equals(method) && path.startsWith("/upload/")) {
                byte[] bytes;
                synchronized (store) {
                    bytes = store.upload(decode(path.substring(8)));
                }
                sendBytes(ex, bytes, path);
                return;
            }

            Store.Route route = store.route(method, path);
            if (route == null) {
                sendJson(ex, 404, envelope("0", "接口不存在", null));
                return;
            }
            Call call = new Call();
            call.query = parseQuery(query);
            call.contentType = header(ex, "Content-Type");
            try (InputStream in = ex.getRequestBody()) {
                call.bytes = in.readAllBytes();
            }
            String host = header(ex, "Host");
            call.base = "http://" + (host.isEmpty() ? "127.0.0.1:" + port() : host) + "/";
            String token = header(ex, "Token");

            Map<String, Object> reply;
            synchronized (store) {
                call.me = store.userByToken(token);
                if (route.needsToken && call.me == null) {
                    reply = envelope("2", "登录已失效，请重新登录", null);
                } else {
                    try {
                        reply = envelope("1", "操作成功", route.action.apply(call));
                    } catch (Store.Refused r) {
                        reply = envelope("0", r.getMessage(), null);
                    }
                }
            }
            sendJson(ex, 200, reply);
        } catch (RuntimeException e) {
            e.printStackTrace();
            sendJson(ex, 500, envelope("0", "服务器错误", null));
        } finally {
            ex.close();
        }
    }

    private static Map<String, Object> envelope(String code, String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("message", message);
        m.put("data", data);
        return m;
    }

    private void serveFile(HttpExchange ex, Path dir, String name) throws IOException {
        Path file = dir.resolve(decode(name)).normalize();
        byte[] bytes = file.startsWith(dir.normalize()) && Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
        sendBytes(ex, bytes, name);
    }

    private static void sendBytes(HttpExchange ex, byte[] bytes, String name) throws IOException {
        if (bytes == null) {
            ex.sendResponseHeaders(404, -1);
            return;
        }
        String lower = name.toLowerCase();
        String type = lower.endsWith(".png") ? "image/png"
                : lower.endsWith(".jpg") || lower.endsWith(".jpeg") ? "image/jpeg"
                : lower.endsWith(".gif") ? "image/gif" : "application/octet-stream";
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void sendJson(HttpExchange ex, int status, Map<String, Object> reply) throws IOException {
        byte[] bytes = Store.GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String header(HttpExchange ex, String name) {
        String v = ex.getRequestHeaders().getFirst(name);
        return v == null ? "" : v.trim();
    }

    private static Map<String, String> parseQuery(String query) {
        Map<String, String> m = new LinkedHashMap<>();
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            m.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        return m;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    /** What a route sees of its request. */
    static final class Call {
        Map<String, String> query;
        String contentType;
        byte[] bytes;
        /** http://<Host>/, the root that full image URLs are built on. */
        String base;
        /** The caller named by the Token header, or null. */
        Store.User me;

        /** A query parameter, "" when absent. */
        String q(String name) {
            String v = query.get(name);
            return v == null ? "" : v.trim();
        }

        /** The JSON body as a map of strings (an absent or non-object body gives an empty map). */
        Map<String, String> body() {
            Map<String, String> m = new LinkedHashMap<>();
            try {
                JsonElement e = JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8));
                if (e.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> en : ((JsonObject) e).entrySet()) {
                        JsonElement v = en.getValue();
                        m.put(en.getKey(), v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString());
                    }
                }
            } catch (RuntimeException ignored) {
                // not JSON: no fields
            }
            return m;
        }
    }
}
