// Stands in for the app's backend, which can't be had (see the class comment below).
package com.dalmevio.mse.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the app's backend, which can't be had: POST /appStore/login, /appStore/houseList
 * and /appStore/logoff, answered from the data files in resources/backend (users.json,
 * houses.json) with the envelope {code, msg, data}, code 200 meaning success. It also serves the
 * listings' placeholder pictures at GET /pics/NAME.png; houses.json names them by relative path,
 * and the answers turn that into a URL of this server.
 * <p>
 * One session for the whole server: a good login opens it, logoff ends it (and removes its
 * account), and every request but login and the pictures answers HTTP 401 while there is none.
 * Runs in-process on 127.0.0.1 with a free port; point the app at {@link #url()} through
 * ConfigClient.getInstance(url).
 */
public class BackendStandIn {
    private static final String DATA = "/backend/";
    private static final int PAGE_SIZE = 10;
    private static final Pattern NUMBER = Pattern.compile("\\d+(\\.\\d+)?");

    private final Gson gson = new Gson();
    private final List<JsonObject> houses = load("houses.json");
    private List<JsonObject> users;
    /** The logged-in account (an entry of users), or null when there is no session. */
    private JsonObject session;
    private HttpServer server;

    public BackendStandIn() {
        reset();
    }

    public void start() {
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** Base URL, ending in "/", e.g. http://127.0.0.1:40123/ */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Reloads the accounts from users.json and ends the session. */
    public synchronized void reset() {
        users = load("users.json");
        session = null;
    }

    /** Opens the session for the account with this phone, as its login would. */
    public synchronized boolean openSession(String phone) {
        session = findUser(phone, null);
        return session != null;
    }

    public synchronized boolean hasSession() {
        return session != null;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/pics/")) {
                sendPicture(exchange, path.substring("/pics/".length()));
                return;
            }
            JsonObject request = gson.fromJson(readBody(exchange), JsonObject.class);
            if (request == null) {
                request = new JsonObject();
            }
            synchronized (this) {
                if (path.equals("/appStore/login")) {
                    login(exchange, request);
                } else if (session == null) {
                    send(exchange, 401, envelope(401, "登录已过期，请重新登录", null));
                } else if (path.equals("/appStore/logoff")) {
                    users.remove(session);
                    session = null;
                    send(exchange, 200, envelope(200, "success", null));
                } else if (path.equals("/appStore/houseList")) {
                    houseList(exchange, request);
                } else {
                    send(exchange, 404, envelope(404, "not found", null));
                }
            }
        } catch (RuntimeException e) {
            send(exchange, 500, envelope(500, String.valueOf(e), null));
        } finally {
            exchange.close();
        }
    }

    /** LoginParams {username, password}: username is the account's phone. */
    private void login(HttpExchange exchange, JsonObject request) throws IOException {
        JsonObject user = findUser(text(request, "username"), text(request, "password"));
        if (user == null) {
            send(exchange, 200, envelope(400, "手机号或密码错误", null));
            return;
        }
        session = user;
        JsonObject data = new JsonObject();
        data.add("nick", user.get("nick"));
        data.add("phone", user.get("phone"));
        send(exchange, 200, envelope(200, "success", data));
    }

    /**
     * DetailListReq {type, id, community_id, page_num} carries a listing's id or community;
     * anything else is a ListReq {page_num, price, area, sort, type}.
     */
    private void houseList(HttpExchange exchange, JsonObject request) throws IOException {
        List<JsonObject> rows;
        if (request.has("id") || request.has("community_id")) {
            rows = related(text(request, "type"), text(request, "id"), text(request, "community_id"));
            if (rows == null) {
                send(exchange, 200, envelope(400, "unknown type: " + text(request, "type"), null));
                return;
            }
        } else {
            rows = search(text(request, "price"), text(request, "area"), text(request, "sort"));
        }
        int page = request.has("page_num") ? Math.max(request.get("page_num").getAsInt(), 1) : 1;
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(page * PAGE_SIZE, rows.size()); i++) {
            data.add(withPictureUrls(rows.get(i)));
        }
        send(exchange, 200, envelope(200, "success", data));
    }

    /**
     * price and area are "lo-hi" ranges (万元, 平米), bounds included, an empty end open; empty or
     * missing means no filter. sort: "2"/"3" price up/down, "4"/"5" area up/down, else file order.
     */
    private List<JsonObject> search(String price, String area, String sort) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject house : houses) {
            if (inRange(price, number(house, "price")) && inRange(area, number(house, "area"))) {
                rows.add(house);
            }
        }
        Comparator<JsonObject> byPrice = Comparator.comparingDouble(h -> number(h, "price"));
        Comparator<JsonObject> byArea = Comparator.comparingDouble(h -> number(h, "area"));
        if ("2".equals(sort)) {
            rows.sort(byPrice);
        } else if ("3".equals(sort)) {
            rows.sort(byPrice.reversed());
        } else if ("4".equals(sort)) {
            rows.sort(byArea);
        } else if ("5".equals(sort)) {
            rows.sort(byArea.reversed());
        }
        return rows;
    }

    /** The other listings of the community, or all other listings closest in price first. */
    private List<JsonObject> related(String type, String id, String communityId) {
        List<JsonObject> rows = new ArrayList<>();
        JsonObject self = null;
        for (JsonObject house : houses) {
            if (text(house, "id").equals(id)) {
                self = house;
            } else {
                rows.add(house);
            }
        }
        if ("同小区二手房".equals(type)) {
            rows.removeIf(h -> !text(h, "community_id").equals(communityId));
        } else if ("推荐二手房".equals(type)) {
            if (self != null) {
                double price = number(self, "price");
                rows.sort(Comparator.comparingDouble(h -> Math.abs(number(h, "price") - price)));
            }
        } else {
            return null;
        }
        return rows;
    }

    private static boolean inRange(String range, double value) {
        if (range == null || range.isEmpty()) {
            return true;
        }
        String[] ends = range.split("-", -1);
        boolean aboveLow = ends[0].isEmpty() || value >= Double.parseDouble(ends[0]);
        boolean belowHigh = ends.length < 2 || ends[1].isEmpty() || value <= Double.parseDouble(ends[1]);
        return aboveLow && belowHigh;
    }

    /** The first number in a field such as "120万" or "89.5平米". */
    private static double number(JsonObject house, String field) {
        Matcher matcher = NUMBER.matcher(text(house, field));
        return matcher.find() ? Double.parseDouble(matcher.group()) : 0;
    }

    private static String text(JsonObject object, String field) {
        JsonElement value = object.get(field);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /** A copy of the listing whose pic paths are URLs of this server. */
    private JsonObject withPictureUrls(JsonObject house) {
        JsonObject copy = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : house.entrySet()) {
            copy.add(entry.getKey(), entry.getValue());
        }
        JsonArray pics = new JsonArray();
        for (JsonElement pic : house.getAsJsonArray("pic")) {
            pics.add(new JsonPrimitive(url() + pic.getAsString()));
        }
        copy.add("pic", pics);
        return copy;
    }

    /** phone and, when not null, password must match. */
    private JsonObject findUser(String phone, String password) {
        for (JsonObject user : users) {
            if (text(user, "phone").equals(phone)
                    && (password == null || text(user, "password").equals(password))) {
                return user;
            }
        }
        return null;
    }

    private JsonObject envelope(int code, String msg, JsonElement data) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", code);
        envelope.addProperty("msg", msg);
        envelope.add("data", data);
        return envelope;
    }

    private void send(HttpExchange exchange, int status, JsonObject body) throws IOException {
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void sendPicture(HttpExchange exchange, String name) throws IOException {
        try (InputStream in = getClass().getResourceAsStream(DATA + "pics/" + name)) {
            if (in == null) {
                send(exchange, 404, envelope(404, "not found", null));
                return;
            }
            byte[] bytes = in.readAllBytes();
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    private static String readBody(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        exchange.getRequestBody().transferTo(body);
        return body.toString(StandardCharsets.UTF_8);
    }

    private List<JsonObject> load(String name) {
        InputStream in = getClass().getResourceAsStream(DATA + name);
        if (in == null) {
            throw new IllegalStateException("missing resource " + DATA + name);
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement row : gson.fromJson(reader, JsonArray.class)) {
                rows.add(row.getAsJsonObject());
            }
            return rows;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
