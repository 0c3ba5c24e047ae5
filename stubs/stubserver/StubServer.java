/*
 * Stand-in for the app's own server (the endpoints LawyerService lists; see README.md): a plain
 * HTTP server on loopback, state in memory, every answer computed from the request and put in
 * ApiResponse's envelope {code, message, data}: 200 ok, 299 logged in elsewhere, other codes errors.
 */
package stubserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class StubServer {

    /** One endpoint: answers a call with the envelope's data, or throws ApiError. */
    public interface Endpoint {
        Object answer(Call call);
    }

    public static final int OK = 200;
    public static final int LOGGED_IN_ELSEWHERE = 299;
    public static final int FAILED = 500;

    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Map<String, String> pages = new HashMap<>();
    private final Map<String, byte[]> images = new java.util.concurrent.ConcurrentHashMap<>();
    private final State state = new State();
    private final Gson gson = new Gson();
    private HttpServer http;

    public StubServer() {
        CommonEndpoints.register(this);
        AccountEndpoints.register(this);
        LawyerEndpoints.register(this);
        ServiceEndpoints.register(this);
        ConsultEndpoints.register(this);
        PromotionEndpoints.register(this);
        ChatEndpoints.register(this);
        OrdersEndpoints.register(this);
    }

    /** Answers requests to path ("api/client/login"; a leading "/" is ignored) with endpoint. */
    public void register(String path, Endpoint endpoint) {
        endpoints.put(trim(path), endpoint);
    }

    /** Answers GET requests to path ("mp"; leading and trailing "/" ignored) with a fixed HTML page. */
    public void registerPage(String path, String html) {
        pages.put(trim(path), html);
    }

    /** Answers GET requests to path ("agent/qrcode/1.png"; a leading "/" is ignored) with a PNG image. */
    public void registerImage(String path, byte[] png) {
        images.put(trim(path), png);
    }

    public State state() {
        return state;
    }

    /** Listens on 127.0.0.1:port; port 0 takes a free one (see baseUrl). */
    public StubServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.start();
        log("listening at " + baseUrl());
        return this;
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
    }

    /** "http://127.0.0.1:<port>/", the value for the system property lawyer.api.base. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** From now on requests with this api_token are answered 299 (logged in on another device). */
    public void markLoggedInElsewhere(String apiToken) {
        state.markLoggedInElsewhere(apiToken);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String page = pages.get(trim(exchange.getRequestURI().getPath()));
        if (page != null && "GET".equals(exchange.getRequestMethod())) {
            log("GET " + exchange.getRequestURI().getPath() + " -> page");
            respond(exchange, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] image = images.get(trim(exchange.getRequestURI().getPath()));
        if (image != null && "GET".equals(exchange.getRequestMethod())) {
            log("GET " + exchange.getRequestURI().getPath() + " -> image");
            respond(exchange, "image/png", image);
            return;
        }
        Map<String, Object> envelope;
        try {
            String path = trim(exchange.getRequestURI().getPath());
            Map<String, String> fields = new LinkedHashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), fields);
            parseForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), fields);
            envelope = answer(exchange.getRequestMethod(), path, fields);
        } catch (RuntimeException e) {
            e.printStackTrace();
            envelope = envelope(FAILED, "stand-in failed: " + e, null);
        }
        respond(exchange, "application/json; charset=utf-8", gson.toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }

    private static void respond(HttpExchange exchange, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(HttpURLConnection.HTTP_OK, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Map<String, Object> answer(String method, String path, Map<String, String> fields) {
        Map<String, Object> envelope;
        Endpoint endpoint = endpoints.get(path);
        if (endpoint == null) {
            envelope = envelope(ApiError.NO_ENDPOINT, "stand-in has no endpoint " + path, null);
        } else if (!Sign.isValid(fields)) {
            envelope = envelope(ApiError.BAD_SIGN, "签名错误", null);
        } else if (state.isLoggedInElsewhere(fields.get("api_token"))) {
            envelope = envelope(LOGGED_IN_ELSEWHERE, "账号在其他设备登录", null);
        } else {
            try {
                Object data;
                synchronized (state) {
                    data = endpoint.answer(new Call(path, fields, state));
                }
                // ApiClient maps an answer to its data, and RxJava refuses a null there, so a
                // success without data carries an empty object.
                envelope = envelope(OK, "ok", data != null ? data : new LinkedHashMap<String, Object>());
            } catch (ApiError e) {
                envelope = envelope(e.code, e.getMessage(), null);
            }
        }
        log(method + " /" + path + " " + fields.keySet() + " -> " + envelope.get("code") + " " + envelope.get("message"));
        return envelope;
    }

    private static Map<String, Object> envelope(int code, String message, Object data) {
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("code", code);
        envelope.put("message", message);
        envelope.put("data", data);
        return envelope;
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(decode(name), decode(value));
        }
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static String trim(String path) {
        String p = path;
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        while (p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p;
    }

    /** The stand-in's log: System.out, each line starting "stubserver: ". */
    static void log(String line) {
        System.out.println("stubserver: " + line);
    }

    /** Starts the stand-in on the port given (default 0: any free one) and prints its base URL. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        StubServer server = new StubServer().start(port);
        System.out.println(server.baseUrl());
    }
}
