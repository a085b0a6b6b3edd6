package shopstub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the shop's HTTP API (hosts 203.0.113.1, .2, .10 and the image hosts), which cannot be
 * reached here. One small in-process server on a free loopback port; the app reaches it through the
 * JVM's HTTP proxy settings, so every request lands here whatever host its URL names. Its state lives
 * in memory, seeded from the JSON files in stubs/data; each route computes its answer from the request
 * and that state.
 */
public class ShopServer {
    /** One API path: reads the request and the state, answers a JSON object. */
    public interface Route {
        JsonObject handle(Request request, ShopState state);
    }

    /** One HTML page path: reads the request and the state, answers the page, or null when there is none. */
    public interface Page {
        String html(Request request, ShopState state);
    }

    private static ShopServer running;

    private final HttpServer server;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Page> pages = new HashMap<>();
    private final ShopState state = new ShopState();
    /** Paths whose requests fail as a lost connection would, until the next start(). */
    private final Set<String> cutOff = Collections.synchronizedSet(new HashSet<>());

    private ShopServer() throws IOException {
        AccountRoutes.register(this);
        AddressRoutes.register(this);
        AfterOrderRoutes.register(this);
        ServiceRoutes.register(this);
        GoodsRoutes.register(this);
        HomeRoutes.register(this);
        MineRoutes.register(this);
        OrderRoutes.register(this);
        ValuationRoutes.register(this);
        BoxRoutes.register(this);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::serve);
        server.start();
    }

    /**
     * Starts the server once per JVM, points the JVM's HTTP proxy at it, and gives it fresh seed state.
     */
    public static synchronized ShopServer start() {
        try {
            if (running == null) {
                running = new ShopServer();
            }
        } catch (IOException e) {
            throw new IllegalStateException("the shop stand-in could not start", e);
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(running.port()));
        running.state.reset();
        running.cutOff.clear();
        return running;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public ShopState state() {
        return state;
    }

    /** Makes every request to that path end without an answer, as a network failure, until the next start(). */
    public void cutOff(String path) {
        cutOff.add(path);
    }

    void route(String path, Route route) {
        routes.put(path, route);
    }

    void page(String path, Page page) {
        pages.put(path, page);
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            Request request = Request.read(exchange);
            if (cutOff.contains(request.path)) {
                state.log(request.method + " " + request.path + " " + request.params + " -> cut off");
                throw new IOException("cut off: " + request.path);
            }
            Route route = routes.get(request.path);
            byte[] body;
            String type;
            int code = 200;
            if (route != null) {
                JsonObject answer;
                synchronized (state) {
                    answer = route.handle(request, state);
                }
                body = answer.toString().getBytes(StandardCharsets.UTF_8);
                type = "application/json;charset=utf-8";
            } else if (pages.containsKey(request.path)) {
                String html;
                synchronized (state) {
                    html = pages.get(request.path).html(request, state);
                }
                code = html == null ? 404 : 200;
                body = (html == null ? "<html><body>no such page</body></html>" : html).getBytes(StandardCharsets.UTF_8);
                type = "text/html;charset=utf-8";
            } else if ("GET".equals(request.method) && state.isFile(request.path)) {
                body = state.file(request.path);
                type = "image/png";
            } else {
                body = Answers.error("no such path: " + request.path).toString().getBytes(StandardCharsets.UTF_8);
                type = "application/json;charset=utf-8";
                code = 404;
            }
            state.log(request.method + " " + request.path + " " + request.params + " -> " + code);
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(code, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            byte[] body = Answers.error(String.valueOf(e)).toString().getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(500, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } finally {
            exchange.close();
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** The answers' common shapes: status "OK" or "ERROR", a message, and data. */
    public static class Answers {
        public static JsonObject ok(String message, JsonElement data) {
            JsonObject answer = new JsonObject();
            answer.addProperty("status", "OK");
            answer.addProperty("message", message);
            if (data != null) {
                answer.add("data", data);
            }
            return answer;
        }

        public static JsonObject error(String message) {
            JsonObject answer = new JsonObject();
            answer.addProperty("status", "ERROR");
            answer.addProperty("message", message);
            return answer;
        }
    }
}
