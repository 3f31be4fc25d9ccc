package cleaningserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the cleaning-shops REST server that the app calls through Network/ServiceApi
 * (base Urls.ENDPOINT = http://127.0.0.1:PORT/api/): keeps its data in memory, seeded from
 * stubs/server/seed.json, and answers each call the app makes from that data.
 */
public class StubServer {
    private static final String[] SHOP_FIELDS = {"about", "all_week", "friday", "address", "website", "lat", "lng"};
    private final HttpServer server;
    private final JsonObject db;
    private int nextId = 1000;

    private StubServer(int port) throws IOException {
        try (Reader r = Files.newBufferedReader(Paths.get("stubs/server/seed.json"), StandardCharsets.UTF_8)) {
            db = new JsonParser().parse(r).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/", this::handle);
        server.start();
    }

    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] a) throws InterruptedException {
        StubServer s = start(a.length > 0 ? Integer.parseInt(a[0]) : 8080);
        System.out.println("stand-in server on http://127.0.0.1:" + s.port() + "/api/");
        Thread.currentThread().join();
    }

    private static class Reply {
        final int code;
        final JsonElement body;

        Reply(int code, JsonElement body) {
            this.code = code;
            this.body = body;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            String path = ex.getRequestURI().getPath().substring("/api/".length());
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            JsonObject user = null;
            if (auth != null && auth.startsWith("Bearer ")) {
                user = find("users", "api_token", auth.substring(7));
            }
            Map<String, String> form = parseForm(readAll(ex.getRequestBody()));
            synchronized (this) {
                reply = route(ex.getRequestMethod(), path.split("/"), form, user);
            }
        } catch (RuntimeException e) {
            reply = new Reply(400, message("bad request: " + e));
        }
        byte[] out = new Gson().toJson(reply.body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(reply.code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Reply route(String method, String[] p, Map<String, String> f, JsonObject user) {
        String last = p[p.length - 1];
        boolean hasId = last.matches("\\d+");
        String key = method + " " + String.join("/", java.util.Arrays.copyOf(p, hasId ? p.length - 1 : p.length));
        switch (key) {
            case "POST login": {
                JsonObject u = find("users", "email", f.get("email"));
                if (u == null || !u.get("password").getAsString().equals(f.get("password"))) {
                    return ok(message("wrong email or password"));
                }
                return ok(login(u));
            }
            case "POST register": {
                String email = f.getOrDefault("email", "").trim();
                if (email.isEmpty() || f.getOrDefault("name", "").trim().isEmpty() || f.getOrDefault("password", "").isEmpty()) {
                    return ok(message("missing fields"));
                }
                if (find("users", "email", email) != null) return ok(message("email taken"));
                if (!f.get("password").equals(f.get("password_confirmation"))) return ok(message("passwords differ"));
                JsonObject u = new JsonObject();
                int id = nextId++;
                u.addProperty("id", id);
                u.addProperty("name", f.get("name").trim());
                u.addProperty("email", email);
                u.addProperty("password", f.get("password"));
                u.addProperty("phone", "");
                u.addProperty("image", "");
                u.addProperty("access", 0);
                u.addProperty("tlb", "0");
                u.addProperty("country_id", 0);
                u.addProperty("api_token", "tok-" + id + "-" + Long.toHexString(System.nanoTime()));
                list("users").add(u);
                return ok(login(u));
            }
            case "GET countries": {
                JsonObject o = new JsonObject();
                o.add("countries", list("countries"));
                return ok(o);
            }
            case "GET banks":
            case "GET sliders":
            case "GET categories":
            case "GET subcategories":
                return ok(list(p[0]));
            case "GET shopcategory":
                if (!hasId) return ok(list("shopcategories"));
                JsonArray shops = new JsonArray();
                for (JsonObject s : where("shops", "category_id", last)) {
                    JsonObject o = s.deepCopy();
                    o.add("user", publicUser(find("users", "id", s.get("user_id").getAsString())));
                    shops.add(o);
                }
                return ok(shops);
            case "GET shops":
                if (!hasId) return ok(list("shops"));
                JsonObject shop = find("shops", "id", last);
                return shop == null ? new Reply(404, message("not found")) : ok(shop);
            case "GET shopthings":
            case "GET shopservice": {
                JsonArray out = new JsonArray();
                String kind = p[0].equals("shopthings") ? "thing" : "service";
                for (JsonObject o : where("products", "shop_id", last)) {
                    if (o.get("kind").getAsString().equals(kind)) out.add(o);
                }
                return ok(out);
            }
            case "GET showcomments": {
                JsonArray out = new JsonArray();
                for (JsonObject c : where("comments", "shop_id", last)) {
                    JsonObject o = new JsonObject();
                    o.add("id", c.get("id"));
                    o.add("commenter", publicUser(find("users", "id", c.get("user_id").getAsString())));
                    o.add("comment", c.get("comment"));
                    o.add("rate", rating(c));
                    out.add(o);
                }
                JsonObject o = new JsonObject();
                o.add("comments", out);
                return ok(o);
            }
            case "GET shop/rate": {
                JsonArray out = new JsonArray();
                for (JsonObject c : where("comments", "shop_id", last)) out.add(rating(c));
                return ok(out);
            }
            case "GET address": {
                JsonObject o = new JsonObject();
                o.add("addresses", toArray(where("addresses", "user_id", last)));
                return ok(o);
            }
        }
        if (user == null) return new Reply(401, message("Unauthenticated."));
        String uid = user.get("id").getAsString();
        JsonObject myShop = find("shops", "user_id", uid);
        switch (key) {
            case "POST addressSave": {
                JsonObject a = new JsonObject();
                a.addProperty("id", nextId++);
                a.addProperty("user_id", user.get("id").getAsInt());
                list("addresses").add(fillAddress(a, f));
                return ok(status("success"));
            }
            case "POST shopcomment": {
                JsonObject c = new JsonObject();
                c.addProperty("id", nextId++);
                c.addProperty("shop_id", Integer.parseInt(last));
                c.addProperty("user_id", user.get("id").getAsInt());
                c.addProperty("comment", f.getOrDefault("comment", ""));
                c.addProperty("rate", Integer.parseInt(f.getOrDefault("rate", "0")));
                list("comments").add(c);
                return ok(status("success"));
            }
            case "POST addressEdit":
            case "DELETE addressDelete":
            case "DELETE notificationDelete": {
                String col = p[0].startsWith("address") ? "addresses" : "notifications";
                JsonObject o = find(col, "id", last);
                if (o == null || !o.get("user_id").getAsString().equals(uid)) return ok(status("not found"));
                if (method.equals("DELETE")) list(col).remove(o);
                else fillAddress(o, f);
                return ok(status("success"));
            }
            case "POST profile/edit": {
                String email = f.get("email");
                JsonObject other = find("users", "email", email);
                if (email != null && other != null && other != user) return new Reply(422, message("email taken"));
                for (String k : new String[]{"name", "phone", "email"}) {
                    if (f.containsKey(k)) user.addProperty(k, f.get(k));
                }
                if (f.containsKey("password") && !f.get("password").isEmpty()) user.addProperty("password", f.get("password"));
                if (f.containsKey("about")) {
                    if (f.containsKey("country_id")) user.addProperty("country_id", Integer.parseInt(f.get("country_id")));
                    if (myShop != null) fillShop(myShop, f);
                } else if (!f.getOrDefault("image", "").isEmpty()) {
                    user.addProperty("image", "avatar_" + uid + "_" + nextId++ + ".jpg");
                }
                return ok(full(user));
            }
            case "POST newshop": {
                JsonObject s = new JsonObject();
                s.addProperty("id", nextId++);
                s.addProperty("user_id", user.get("id").getAsInt());
                s.addProperty("category_id", Integer.parseInt(f.getOrDefault("tlb", "1")));
                fillShop(s, f);
                list("shops").add(s);
                user.addProperty("tlb", f.getOrDefault("tlb", "1"));
                user.addProperty("country_id", s.get("country_id").getAsInt());
                return ok(status("success"));
            }
            case "POST newproduct": {
                if (myShop == null) return ok(status("no shop"));
                JsonObject o = new JsonObject();
                int id = nextId++;
                o.addProperty("id", id);
                o.add("shop_id", myShop.get("id"));
                o.addProperty("kind", "thing");
                for (String k : new String[]{"name", "body", "price", "category_id", "subcategory_id", "offer", "coupon", "date", "datee"}) {
                    if (f.containsKey(k)) o.addProperty(k, f.get(k));
                }
                o.addProperty("image", "product_" + id + ".jpg");
                list("products").add(o);
                return ok(status("success"));
            }
            case "POST pays": {
                JsonObject o = new JsonObject();
                o.addProperty("id", nextId++);
                o.addProperty("user_id", user.get("id").getAsInt());
                for (String k : new String[]{"status", "name", "bank_id", "address_id", "iban", "image", "date", "datee", "time", "total_price"}) {
                    o.addProperty(k, f.getOrDefault(k, ""));
                }
                JsonArray pays = new JsonArray();
                for (JsonElement product : new JsonParser().parse(f.getOrDefault("products", "[]")).getAsJsonArray()) {
                    JsonObject pay = new JsonObject();
                    pay.addProperty("id", nextId++);
                    pay.add("product", product);
                    pays.add(pay);
                }
                o.add("pays", pays);
                list("orders").add(o);
                return ok(status("success"));
            }
            case "GET orders":
                return ok(toArray(where("orders", "user_id", uid)));
            case "GET notifications":
                return ok(toArray(where("notifications", "user_id", uid)));
        }
        return new Reply(404, message("not found"));
    }

    private JsonObject fillAddress(JsonObject a, Map<String, String> f) {
        for (String k : new String[]{"street", "address", "home_num", "guide_place"}) a.addProperty(k, f.getOrDefault(k, ""));
        a.addProperty("country_id", Integer.parseInt(f.getOrDefault("country_id", "0")));
        return a;
    }

    private void fillShop(JsonObject s, Map<String, String> f) {
        for (String k : new String[]{"name", "about", "all_week", "friday", "address", "website", "phone", "lat", "lng"}) {
            if (f.containsKey(k)) s.addProperty(k, f.get(k));
        }
        for (String k : new String[]{"country_id", "shipping"}) {
            if (f.containsKey(k)) s.addProperty(k, Integer.parseInt(f.get(k)));
        }
        if (!f.getOrDefault("image", "").isEmpty()) s.addProperty("image", "shop_" + s.get("id").getAsString() + "_" + nextId++ + ".jpg");
    }

    private JsonObject login(JsonObject u) {
        JsonObject o = message("successful");
        o.add("data", full(u));
        return o;
    }

    private JsonObject full(JsonObject u) {
        JsonObject o = u.deepCopy();
        o.remove("password");
        JsonObject shop = find("shops", "user_id", u.get("id").getAsString());
        if (shop != null) {
            for (String k : SHOP_FIELDS) o.add(k, shop.get(k));
        }
        return o;
    }

    private static JsonObject publicUser(JsonObject u) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "name", "image", "best", "country_id"}) {
            if (u != null && u.has(k)) o.add(k, u.get(k));
        }
        return o;
    }

    private static JsonObject rating(JsonObject comment) {
        JsonObject o = new JsonObject();
        o.add("rating", comment.get("rate"));
        return o;
    }

    private JsonArray list(String name) {
        return db.getAsJsonArray(name);
    }

    private JsonObject find(String col, String field, String value) {
        for (JsonObject o : where(col, field, value)) return o;
        return null;
    }

    private java.util.List<JsonObject> where(String col, String field, String value) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonElement e : list(col)) {
            JsonElement v = e.getAsJsonObject().get(field);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(value)) out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static JsonArray toArray(java.util.List<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) a.add(o);
        return a;
    }

    private static Reply ok(JsonElement body) {
        return new Reply(200, body);
    }

    private static JsonObject message(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("message", text);
        return o;
    }

    private static JsonObject status(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("status", text);
        return o;
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> f = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            try {
                f.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8"),
                        i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return f;
    }
}
