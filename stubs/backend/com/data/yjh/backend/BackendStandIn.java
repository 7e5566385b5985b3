/*
 * Stand-in for the app's HTTP backend (the server behind ApiConfig's base URL) and for the outside
 * oil-payment service (under "oil/"): a small working replacement with in-memory state and a small
 * seeded catalogue, serving only the endpoints the app calls. Every answer is the envelope
 * {"code":200,"msg":…,"data":…}; a refusal carries another code (401 when the session token is
 * missing or unknown) and a message to show. Payments to outside services stay unpaid.
 */
package com.data.yjh.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public final class BackendStandIn {
    /**
     * The setting ApiConfig reads its base URL from (the oil service and the task page follow it).
     */
    public static final String BASE_URL_SETTING = "yjh.baseUrl";

    private static BackendStandIn running;

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    final Store store;
    private final Map<String, Route> routes = new HashMap<>();
    private final HttpServer server;

    /**
     * Starts the stand-in on 127.0.0.1 on a free port once per class loader and points the app's
     * base-URL setting at it; later calls return the running one.
     */
    public static synchronized BackendStandIn start() {
        if (running == null) {
            try {
                running = new BackendStandIn();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty(BASE_URL_SETTING, running.baseUrl());
        }
        return running;
    }

    private BackendStandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        store = new Store(baseUrl());
        new ShopRoutes(store).register(this);
        new AccountRoutes(store).register(this);
        new MemberRoutes(store).register(this);
        new OilService(store).register(this);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "backend-stand-in");
            thread.setDaemon(true);
            return thread;
        }));
        server.createContext("/", this::serve);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /**
     * The login code last sent to the phone (null when none is waiting), as the user would read it
     * from the text message.
     */
    public String issuedCode(String phone) {
        synchronized (store) {
            return store.codes.get(phone);
        }
    }

    /**
     * The stand-in's state, for tests that act as the outside world (a paid payment, a shipped
     * order).
     */
    public Store store() {
        return store;
    }

    /**
     * Registers a handler under "METHOD path" (path without the leading "/"). A route whose key
     * ends in "*" serves every path that starts with it. open routes need no session.
     */
    void route(String key, boolean open, Route route) {
        routes.put(key, open ? route : call -> {
            call.user = store.userByToken(call.token());
            if (call.user == null) {
                throw new Refusal(401, "登录已过期，请重新登录");
            }
            return route.handle(call);
        });
    }

    void route(String key, Route route) {
        route(key, false, route);
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            Call call = new Call(exchange);
            Route route = routes.get(call.method + " " + call.path);
            if (route == null) {
                for (Map.Entry<String, Route> entry : routes.entrySet()) {
                    String key = entry.getKey();
                    if (key.endsWith("*") && (call.method + " " + call.path).startsWith(key.substring(0, key.length() - 1))) {
                        route = entry.getValue();
                    }
                }
            }
            if (route == null) {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Object answer;
            Map<String, Object> envelope = new LinkedHashMap<>();
            try {
                synchronized (store) {
                    answer = route.handle(call);
                }
                envelope.put("code", 200);
                envelope.put("msg", "成功");
                envelope.put("data", answer);
            } catch (Refusal refusal) {
                answer = null;
                envelope.put("code", refusal.code);
                envelope.put("msg", refusal.getMessage());
                envelope.put("data", null);
            }
            if (answer instanceof Raw) {
                Raw raw = (Raw) answer;
                send(exchange, 200, raw.contentType, raw.body);
            } else {
                send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    interface Route {
        Object handle(Call call);
    }

    /**
     * A refusal sent in the envelope: its code and the message the app shows.
     */
    static final class Refusal extends RuntimeException {
        final int code;

        Refusal(int code, String message) {
            super(message);
            this.code = code;
        }

        Refusal(String message) {
            this(500, message);
        }
    }

    /**
     * An answer sent as it is, without the envelope (web pages, the oil service, uploads).
     */
    static final class Raw {
        final String contentType;
        final byte[] body;

        Raw(String contentType, byte[] body) {
            this.contentType = contentType;
            this.body = body;
        }

        static Raw json(Object value) {
            return new Raw("application/json; charset=utf-8", GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
        }

        static Raw page(String title, String text) {
            String html = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                    + "</h3><p>" + text + "</p></body></html>";
            return new Raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * One request: its parameters from the query, a form body or a JSON object body, its JSON body,
     * and (after the session check) the user.
     */
    static final class Call {
        final String method;
        final String path;
        final Map<String, String> params = new HashMap<>();
        final HttpExchange exchange;
        JsonElement json;
        byte[] body;
        Store.Rec user;

        Call(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            method = exchange.getRequestMethod();
            String rawPath = exchange.getRequestURI().getRawPath();
            path = rawPath.startsWith("/") ? rawPath.substring(1) : rawPath;
            parse(exchange.getRequestURI().getRawQuery());
            try (InputStream in = exchange.getRequestBody()) {
                body = in.readAllBytes();
            }
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            String text = new String(body, StandardCharsets.UTF_8);
            if (type.contains("json") && !text.isEmpty()) {
                json = JsonParser.parseString(text);
                if (json.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
                        if (entry.getValue().isJsonPrimitive()) {
                            params.putIfAbsent(entry.getKey(), entry.getValue().getAsString());
                        }
                    }
                }
            } else if (type.contains("form-urlencoded")) {
                parse(text);
            }
        }

        private void parse(String encoded) {
            if (encoded == null || encoded.isEmpty()) {
                return;
            }
            for (String pair : encoded.split("&")) {
                int at = pair.indexOf('=');
                String key = URLDecoder.decode(at < 0 ? pair : pair.substring(0, at), StandardCharsets.UTF_8);
                params.putIfAbsent(key, at < 0 ? "" : URLDecoder.decode(pair.substring(at + 1), StandardCharsets.UTF_8));
            }
        }

        /**
         * The session token: the Authorization header ("Bearer <token>", any spacing) or the token
         * query parameter of a web page.
         */
        String token() {
            String header = exchange.getRequestHeaders().getFirst("Authorization");
            if (header != null) {
                return header.replaceFirst("^Bearer\\s+", "").trim();
            }
            return params.get("token");
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        String s(String key) {
            String value = params.get(key);
            return value == null ? "" : value;
        }

        int i(String key) {
            String value = s(key);
            try {
                return value.isEmpty() ? 0 : (int) Double.parseDouble(value);
            } catch (NumberFormatException e) {
                throw new Refusal("参数错误：" + key);
            }
        }

        double d(String key) {
            String value = s(key);
            try {
                return value.isEmpty() ? 0 : Double.parseDouble(value);
            } catch (NumberFormatException e) {
                throw new Refusal("参数错误：" + key);
            }
        }

        JsonObject object() {
            return json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
        }

        JsonArray array() {
            return json != null && json.isJsonArray() ? json.getAsJsonArray() : new JsonArray();
        }
    }
}
