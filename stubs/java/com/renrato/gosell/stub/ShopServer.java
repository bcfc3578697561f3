/*
 * Stand-in for the shop's back end, which can't be had here: a small working server on the JDK's
 * HTTP server. It loads stubs/seed.json into memory and computes every answer from that data
 * (orders created through it are kept until it stops or is reset). Start: see README.md.
 */
package com.renrato.gosell.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ShopServer {

    public interface Handler {
        Reply handle(Request request) throws Exception;
    }

    public static class Request {
        final Matcher matcher;
        final Map<String, String> query = new HashMap<>();
        final String body;

        Request(Matcher matcher, String rawQuery, String body) {
            this.matcher = matcher;
            this.body = body;
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        query.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
                    }
                }
            }
        }

        public String group(int i) {
            return matcher.group(i);
        }

        /** A query parameter, or null when absent. */
        public String query(String name) {
            return query.get(name);
        }

        public String body() {
            return body;
        }

        public JsonElement json() {
            return JsonParser.parseString(body);
        }

        private static String decode(String s) {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        }
    }

    public static class Reply {
        final int status;
        final String contentType;
        final byte[] bytes;

        Reply(int status, String contentType, byte[] bytes) {
            this.status = status;
            this.contentType = contentType;
            this.bytes = bytes;
        }

        public static Reply json(int status, Object body) {
            return text(status, GSON.toJson(body)).as("application/json");
        }

        public static Reply text(int status, String body) {
            return new Reply(status, "text/plain; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
        }

        public static Reply bytes(int status, String contentType, byte[] body) {
            return new Reply(status, contentType, body);
        }

        private Reply as(String type) {
            return new Reply(status, type + "; charset=utf-8", bytes);
        }
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();
    public static final Path SEED = Paths.get(System.getProperty("gosell.seed", "stubs/seed.json"));

    private static class Route {
        final String method;
        final Pattern path;
        final Handler handler;

        Route(String method, Pattern path, Handler handler) {
            this.method = method;
            this.path = path;
            this.handler = handler;
        }
    }

    private final List<Route> routes = new ArrayList<>();
    private HttpServer server;
    /** The seed data, changed in memory by the requests that store things. */
    public JsonObject data;

    public static ShopServer start(int port) throws IOException {
        ShopServer shop = new ShopServer();
        shop.reset();
        StoreRoutes.register(shop);
        PartnerRoutes.register(shop);
        DownlineRoutes.register(shop);
        OrderRoutes.register(shop);
        CheckoutRoutes.register(shop);
        shop.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        shop.server.createContext("/", shop::serve);
        shop.server.start();
        return shop;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Reloads the seed file, dropping whatever the requests stored; dated entries get dates relative to today. */
    public synchronized void reset() throws IOException {
        data = JsonParser.parseString(Files.readString(SEED)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : data.entrySet()) {
            if (entry.getValue().isJsonArray()) {
                for (JsonElement item : entry.getValue().getAsJsonArray()) {
                    JsonObject o = item.isJsonObject() ? item.getAsJsonObject() : null;
                    if (o != null && o.has("daysAgo")) {
                        o.addProperty("date", today().minusDays(o.get("daysAgo").getAsInt()).toString());
                    }
                }
            }
        }
    }

    public static LocalDate today() {
        return LocalDate.now(ZoneOffset.UTC);
    }

    public JsonArray array(String name) {
        return data.getAsJsonArray(name);
    }

    /** The entry of the named array whose field has the value, or null. */
    public JsonObject find(String array, String field, String value) {
        for (JsonElement e : array(array)) {
            JsonElement v = e.getAsJsonObject().get(field);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    public void route(String method, String pathRegex, Handler handler) {
        routes.add(new Route(method, Pattern.compile(pathRegex), handler));
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply = Reply.text(404, "not found");
        try {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            for (Route route : routes) {
                Matcher m = route.path.matcher(exchange.getRequestURI().getPath());
                if (route.method.equals(exchange.getRequestMethod()) && m.matches()) {
                    synchronized (this) {
                        reply = route.handler.handle(new Request(m, exchange.getRequestURI().getRawQuery(), body));
                    }
                    break;
                }
            }
        } catch (Exception e) {
            reply = Reply.text(500, String.valueOf(e));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, reply.bytes.length == 0 ? -1 : reply.bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        ShopServer shop = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Shop server on http://127.0.0.1:" + shop.port() + "/");
    }
}
