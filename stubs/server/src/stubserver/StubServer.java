/*
 * Each HTTP request runs under the server's lock: handle() serves a stored upload, keeps a
 * multipart file, or applies the lambda that on() registered for the path after /api/v2.0/ to the
 * query and JSON-body strings merged into one map, with Token falling back to T. Records are JSON
 * objects in named arrays of the seed tree db; add() stamps each with an Id (hex millis plus a
 * counter) and a CreateTime in seconds. Views such as park() and comment() return deep copies with
 * derived fields. A thrown Fail answers its errcode with HTTP 200, or 404 for an unknown path, and
 * any other RuntimeException answers errcode 1.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * Server stand-in (not the real server, which can't be had): answers every /api/v2.0/ path the
 * app calls from an in-memory store seeded from the class-path resource /stubserver/seed.json.
 * <p>
 * HTTP on 127.0.0.1:port() (main: 18080, the app's default {@code leyoutu.api}
 * http://127.0.0.1:18080). GET takes query parameters, POST a flat JSON object of strings; paths
 * are trimmed. Answers are {"errcode":0,"errmsg":"","result":...}; AllItems, AllCommodity and
 * Order/List answer a bare array, AllItemTime a flat {itemId:"minutes"} map. A non-empty unknown
 * Token (or T) answers errcode 401. Upload (multipart) keeps the bytes in memory and serves them
 * back at the returned /upload/... path.
 * <p>
 * WebSocket on 127.0.0.1:wsPort() (main: 18081; start(port) uses port+1, start(0) any free port),
 * any path: the app uses ws://127.0.0.1:18081/api/v2.0/WebSocket ({@code leyoutu.ws} =
 * ws://127.0.0.1:18081). It sends {"result":"ConnectSuccess"} on open, "ScenicSuccess" on
 * {"Action":"Into"}, "LoginSuccess" on {"Action":"Login"}, and {"action":"Feed",...} to the
 * sockets in a park when someone there likes, favourites or comments.
 * <p>
 * Billing is not rebuilt: Ticket/Buy, ScenicService/Buy, Order/Create and CityGoods/Order/Create
 * answer a generated WechatPay block and the order stays unpaid.
 */
public class StubServer {
    private static final String API = "/api/v2.0/";
    private static final Gson GSON = new Gson();
    private static final SecureRandom RANDOM = new SecureRandom();

    private final JsonObject db;
    private final Map<String, Function<Map<String, String>, JsonElement>> routes = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final WebSocketServer ws;
    private long seq;

    /** Thrown by a handler to answer an error envelope. */
    private static class Fail extends RuntimeException {
        final JsonObject body;

        Fail(int code, String msg) {
            super(msg, null, false, false);
            body = err(code, msg);
        }
    }

    private StubServer(int port, int wsPort) throws Exception {
        try (Reader r = new InputStreamReader(StubServer.class.getResourceAsStream("/stubserver/seed.json"), StandardCharsets.UTF_8)) {
            db = JsonParser.parseReader(r).getAsJsonObject();
        }
        JsonObject defaults = db.getAsJsonObject("ItemDefaults");
        for (JsonObject item : all("Items")) {
            for (String k : defaults.keySet()) {
                if (!item.has(k)) item.add(k, defaults.get(k).deepCopy());
            }
        }
        routes();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(executor);
        http.start();
        CountDownLatch started = new CountDownLatch(1);
        boolean[] failed = {false};
        ws = new WebSocketServer(new InetSocketAddress(InetAddress.getLoopbackAddress(), wsPort)) {
            @Override
            public void onOpen(WebSocket conn, ClientHandshake handshake) {
                conn.setAttachment(new String[]{"", ""});
                conn.send("{\"result\":\"ConnectSuccess\"}");
            }

            @Override
            public void onMessage(WebSocket conn, String message) {
                JsonObject msg = JsonParser.parseString(message).getAsJsonObject();
                JsonObject result = msg.has("Result") ? msg.getAsJsonObject("Result") : new JsonObject();
                String[] at = conn.getAttachment();
                synchronized (StubServer.this) {
                    list("SocketMessages").add(msg);
                }
                if ("Into".equals(s(msg, "Action"))) {
                    at[0] = s(result, "ScenicId");
                    conn.send("{\"result\":\"ScenicSuccess\"}");
                } else if ("Login".equals(s(msg, "Action"))) {
                    at[1] = s(result, "UserId");
                    conn.send("{\"result\":\"LoginSuccess\"}");
                }
            }

            @Override
            public void onClose(WebSocket conn, int code, String reason, boolean remote) {
            }

            @Override
            public void onError(WebSocket conn, Exception ex) {
                if (conn == null) {
                    failed[0] = true;
                    started.countDown();
                }
            }

            @Override
            public void onStart() {
                started.countDown();
            }
        };
        ws.setReuseAddr(true);
        ws.start();
        if (!started.await(10, TimeUnit.SECONDS) || failed[0]) {
            stop();
            throw new IOException("WebSocket port " + wsPort + " did not open");
        }
    }

    /** Starts on port (0 = any free port); the WebSocket goes on port + 1 (or any free port for 0). */
    public static StubServer start(int port) {
        return start(port, port == 0 ? 0 : port + 1);
    }

    public static StubServer start(int port, int wsPort) {
        try {
            return new StubServer(port, wsPort);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public int wsPort() {
        return ws.getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
        try {
            ws.stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The last SMS code sent to a mobile (what the phone would show), or null. */
    public synchronized String lastSmsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /**
     * The records of a stored list, e.g. Orders, Feedback, ComplaintForms, Trajectories, Calls, UserLogs, Reports,
     * SocketMessages, in a list of their own; the records are the stored ones, to be changed only under this server's lock.
     */
    public synchronized JsonArray records(String name) {
        JsonArray records = new JsonArray();
        list(name).forEach(records::add);
        return records;
    }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080, args.length > 1 ? Integer.parseInt(args[1]) : 18081);
        System.out.println("StubServer http://127.0.0.1:" + s.port() + API + "  ws://127.0.0.1:" + s.wsPort() + API + "WebSocket");
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        byte[] out;
        String type = "application/json; charset=utf-8";
        int status = 200;
        String path = URLDecoder.decode(ex.getRequestURI().getRawPath(), StandardCharsets.UTF_8).trim();
        byte[] body = ex.getRequestBody().readAllBytes();
        try {
            JsonElement answer;
            synchronized (this) {
                if (path.startsWith("/upload/") && uploads.containsKey(path)) {
                    answer = null;
                } else if (path.equals(API + "Upload")) {
                    answer = upload(body, ex.getRequestHeaders().getFirst("Content-Type"));
                } else {
                    Function<Map<String, String>, JsonElement> route = path.startsWith(API) ? routes.get(path.substring(API.length()).trim()) : null;
                    if (route == null) {
                        status = 404;
                        throw new Fail(404, "no such path: " + path);
                    }
                    Map<String, String> p = params(ex.getRequestURI().getRawQuery(), body);
                    String token = g(p, "Token").isEmpty() ? g(p, "T") : g(p, "Token");
                    p.put("Token", token);
                    if (!token.isEmpty() && !tokens.containsKey(token)) throw new Fail(401, "登录已失效，请重新登录");
                    answer = route.apply(p);
                }
            }
            if (answer == null) {
                out = uploads.get(path);
                String guess = URLConnection.guessContentTypeFromName(path);
                type = guess != null ? guess : "application/octet-stream";
            } else {
                out = answer.toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (Fail f) {
            out = f.body.toString().getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            out = err(1, "请求有误: " + e).toString().getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static Map<String, String> params(String rawQuery, byte[] body) {
        Map<String, String> p = new HashMap<>();
        if (rawQuery != null) {
            for (String kv : rawQuery.split("&")) {
                if (kv.isEmpty()) continue;
                int i = kv.indexOf('=');
                p.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8),
                        i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.startsWith("{")) {
            JsonObject o = JsonParser.parseString(text).getAsJsonObject();
            for (String k : o.keySet()) p.put(k, s(o, k));
        }
        return p;
    }

    private JsonElement upload(byte[] body, String contentType) {
        int bi = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (bi < 0) throw new Fail(1, "需要以 multipart 上传文件");
        String boundary = "--" + contentType.substring(bi + 9).split(";")[0].replace("\"", "").trim();
        String s = new String(body, StandardCharsets.ISO_8859_1);
        for (int i = s.indexOf(boundary); i >= 0; ) {
            int next = s.indexOf("\r\n" + boundary, i + boundary.length());
            int head = s.indexOf("\r\n\r\n", i);
            if (next < 0 || head < 0) break;
            Matcher m = Pattern.compile("filename=\"([^\"]*)\"").matcher(s.substring(i, head));
            if (m.find()) {
                String name = m.group(1);
                String ext = name.contains(".") ? name.substring(name.lastIndexOf('.')).replaceAll("[^.A-Za-z0-9]", "") : "";
                String path = "/upload/" + newId() + ext;
                uploads.put(path, s.substring(head + 4, next).getBytes(StandardCharsets.ISO_8859_1));
                return ok(path);
            }
            i = next + 2;
        }
        throw new Fail(1, "没有收到文件");
    }

    // ---- helpers ----

    static JsonObject ok(Object result) {
        return obj("errcode", 0, "errmsg", "", "result", result);
    }

    static JsonObject err(int code, String msg) {
        return obj("errcode", code, "errmsg", msg);
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static long n(JsonObject o, String k) {
        return num(s(o, k));
    }

    static long num(String v) {
        try {
            return v.trim().isEmpty() ? 0 : new BigDecimal(v.trim()).longValue();
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String g(Map<String, String> p, String k) {
        String v = p.get(k);
        return v == null ? "" : v;
    }

    /** True when the filter value is empty or equal. */
    static boolean eq(String filter, String value) {
        return filter.isEmpty() || filter.equals(value);
    }

    static boolean has(String hay, String needle) {
        return needle.trim().isEmpty() || hay.contains(needle.trim());
    }

    static JsonArray arr(Stream<? extends JsonElement> s) {
        JsonArray a = new JsonArray();
        s.forEach(a::add);
        return a;
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    String newId() {
        return Long.toHexString(System.currentTimeMillis()) + String.format("%04x", ++seq);
    }

    JsonArray list(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    List<JsonObject> all(String name) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonElement e : list(name)) r.add(e.getAsJsonObject());
        return r;
    }

    Stream<JsonObject> where(String name, Predicate<JsonObject> test) {
        return all(name).stream().filter(test);
    }

    JsonObject byId(String name, String id) {
        return id.isEmpty() ? null : where(name, o -> s(o, "Id").equals(id)).findFirst().orElse(null);
    }

    JsonObject add(String name, JsonObject o) {
        o.addProperty("Id", newId());
        o.addProperty("CreateTime", now());
        list(name).add(o);
        return o;
    }

    boolean remove(String name, Predicate<JsonObject> test) {
        JsonArray a = list(name);
        boolean any = false;
        for (int i = a.size() - 1; i >= 0; i--) {
            if (test.test(a.get(i).getAsJsonObject())) {
                a.remove(i);
                any = true;
            }
        }
        return any;
    }

    long count(String name, String targetId) {
        return where(name, o -> s(o, "TargetId").equals(targetId)).count();
    }

    /** The caller: the user of the token, else of UserId. */
    JsonObject me(Map<String, String> p) {
        String t = g(p, "Token");
        return byId("Users", t.isEmpty() ? g(p, "UserId") : g(tokens, t));
    }

    JsonObject need(Map<String, String> p) {
        JsonObject u = me(p);
        if (u == null) throw new Fail(401, "请先登录");
        return u;
    }

    JsonObject userView(JsonObject u, String token) {
        JsonObject v = u.deepCopy();
        v.addProperty("FullName", s(u, "Fullname"));
        if (token != null) v.addProperty("Token", token);
        return v;
    }

    JsonObject login(JsonObject u) {
        String token = hex(16);
        tokens.put(token, s(u, "Id"));
        return ok(userView(u, token));
    }

    void checkCode(Map<String, String> p) {
        String code = smsCodes.get(g(p, "Mobile"));
        if (code == null || !code.equals(g(p, "Code").trim())) throw new Fail(1, "验证码错误");
        smsCodes.remove(g(p, "Mobile"));
    }

    JsonObject park(JsonObject pk) {
        JsonObject v = pk.deepCopy();
        String id = s(pk, "Id");
        v.addProperty("LikeCount", count("Likes", id));
        v.addProperty("CommentCount", count("Comments", id));
        v.addProperty("FavoriteCount", count("Favorites", id));
        v.addProperty("MinPrice", where("Tickets", t -> s(t, "ScenicId").equals(id)).mapToLong(t -> n(t, "Price")).min().orElse(0));
        where("Information", a -> s(a, "ScenicId").equals(id)).max(Comparator.comparingLong(a -> n(a, "CreateTime")))
                .ifPresent(a -> v.add("Information", obj("Id", s(a, "Id"), "Title", s(a, "Title"), "CreateTime", n(a, "CreateTime"))));
        return v;
    }

    /** Information and Find filters, newest first, with live like counts. */
    JsonArray articles(String name, Map<String, String> p) {
        long from = num(g(p, "StartDate"));
        long to = g(p, "StopDate").isEmpty() ? Long.MAX_VALUE : num(g(p, "StopDate"));
        return arr(where(name, a -> eq(g(p, "ScenicId"), s(a, "ScenicId")) && eq(g(p, "City"), s(a, "City"))
                && (g(p, "Tag").trim().isEmpty() || a.getAsJsonArray("Tags").contains(GSON.toJsonTree(g(p, "Tag").trim())))
                && (has(s(a, "Title"), g(p, "Search")) || has(s(a, "Content"), g(p, "Search")))
                && n(a, "CreateTime") >= from && n(a, "CreateTime") <= to)
                .sorted(Comparator.comparingLong((JsonObject a) -> n(a, "CreateTime")).reversed())
                .map(a -> {
                    JsonObject v = a.deepCopy();
                    JsonObject pk = byId("Parks", s(a, "ScenicId"));
                    v.addProperty("LikeCount", count("Likes", s(a, "Id")));
                    v.addProperty("ScenicName", s(pk, "Name"));
                    v.addProperty("ScenicLogo", s(pk, "LogoPicture"));
                    if (a.has("CommodityId")) v.add("Commodity", byId("Commodities", s(a, "CommodityId")));
                    return v;
                }));
    }

    JsonObject comment(JsonObject c) {
        JsonObject v = c.deepCopy();
        v.add("Reply", arr(where("Comments", r -> s(r, "SubTargetId").equals(s(c, "Id"))).map(this::comment)));
        JsonObject u = byId("Users", s(c, "UserId"));
        if (u != null) v.add("Member", userView(u, null));
        return v;
    }

    JsonObject coupon(JsonObject uc) {
        boolean city = "1".equals(s(uc, "CouponType"));
        JsonObject c = byId(city ? "CityCoupons" : "ScenicCoupons", s(uc, "CouponId"));
        JsonObject v = c.deepCopy();
        v.addProperty("CityName", city ? s(c, "CityName") : "");
        v.addProperty("ScenicName", city ? "" : s(byId("Parks", s(c, "ScenicId")), "Name"));
        v.addProperty("CouponType", n(c, "CouponType"));
        return obj("Id", s(uc, "Id"), "CouponId", s(uc, "CouponId"), "Kind", s(uc, "CouponType"), "CouponName", s(c, "CouponName"),
                "Used", uc.get("Used").getAsBoolean(), "CreateTime", n(uc, "CreateTime"), "Coupon", v);
    }

    static boolean onShelf(JsonObject c) {
        return n(c, "State") == 1 && now() >= n(c, "UpperDate") && now() <= n(c, "OffDate");
    }

    /** UserCoupon/List filters: Type ""/"0" scenic/"1" city, CommodityType 0-3, Effective, ScenicId, City. */
    static boolean fits(JsonObject v, String type, String commodityType, String effective, String scenic, String city) {
        JsonObject c = v.getAsJsonObject("Coupon");
        long t = now();
        boolean live = !v.get("Used").getAsBoolean() && t >= n(c, "StartDate") && t <= n(c, "StopDate");
        boolean isCity = s(v, "Kind").equals("1");
        return eq(type, s(v, "Kind"))
                && (commodityType.isEmpty() || commodityType.equals("0") || n(c, "CouponType") == 0 || commodityType.equals(s(c, "CouponType")))
                && (effective.isEmpty() || live == effective.equals("true"))
                && (isCity ? eq(city, s(c, "CityName")) : eq(scenic, s(c, "ScenicId")));
    }

    /** The discount of the order's CouponId (cents), after checking it may be used here. */
    long discount(JsonObject u, Map<String, String> p, long amount, String commodityType, String scenic, String city) {
        JsonObject uc = byId("UserCoupons", g(p, "CouponId"));
        if (g(p, "CouponId").isEmpty()) return 0;
        if (uc == null || !s(uc, "UserId").equals(s(u, "Id"))) throw new Fail(1, "优惠券不存在");
        JsonObject v = coupon(uc);
        if (!fits(v, "", commodityType, "true", scenic, city)) throw new Fail(1, "该优惠券不能用于此订单");
        JsonObject c = v.getAsJsonObject("Coupon");
        if (amount < n(c, "PriceThreshold")) throw new Fail(1, "未达到优惠券使用门槛");
        return Math.min(amount, n(c, "Price"));
    }

    JsonObject order(String kind, JsonObject u, String scenic, long amount, long discount, Map<String, String> p) {
        String prepay = "wx" + now() + hex(8), nonce = hex(16), ts = String.valueOf(now());
        String sign = md5("appId=&nonceStr=" + nonce + "&package=prepay_id=" + prepay + "&signType=MD5&timeStamp=" + ts + "&key=" + hex(16));
        JsonObject o = obj("Kind", kind, "ScenicId", scenic, "UserId", s(u, "Id"), "User", userView(u, null), "Price", amount - discount,
                "CouponId", g(p, "CouponId"), "CouponPrice", discount, "State", "0", "PayState", false, "PayTransactionId", "",
                "WechatPay", obj("PrepayId", prepay, "NonceStr", nonce, "TimeStamp", ts, "SignType", "MD5", "PaySign", sign));
        return add("Orders", o);
    }

    static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02X", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static List<String> strings(String v) {
        List<String> r = new ArrayList<>();
        if (v.trim().startsWith("[")) {
            for (JsonElement e : JsonParser.parseString(v).getAsJsonArray()) r.add(e.getAsString());
        } else if (!v.trim().isEmpty()) {
            r.addAll(Arrays.asList(v.trim().split("\\s*,\\s*")));
        }
        return r;
    }

    static JsonElement json(String v) {
        try {
            return JsonParser.parseString(v);
        } catch (RuntimeException e) {
            return GSON.toJsonTree(v);
        }
    }

    void feed(String type, JsonObject u, Map<String, String> p) {
        JsonObject f = obj("FeedType", type, "UserName", s(u, "Fullname"), "UserId", s(u, "Id"), "TargetId", g(p, "TargetId"),
                "TargetName", g(p, "TargetName"), "ScenicId", g(p, "ScenicId"), "CreateTime", now());
        JsonObject msg = f.deepCopy();
        msg.addProperty("action", "Feed");
        msg.add("result", f);
        for (WebSocket c : ws.getConnections()) {
            String[] at = c.getAttachment();
            if (at != null && at[0].equals(g(p, "ScenicId"))) c.send(msg.toString());
        }
    }

    // ---- the API ----

    private void on(String path, Function<Map<String, String>, JsonElement> f) {
        routes.put(path, f);
    }

    private void routes() {
        on("SystemInfo", p -> ok(db.get("SystemInfo")));
        on("SysAds/List", p -> ok(list("SysAds")));
        on("ScenicInfo", p -> {
            JsonObject pk = byId("Parks", g(p, "id"));
            if (pk == null) throw new Fail(1, "景区不存在");
            return ok(park(pk));
        });
        on("AllScenic", p -> {
            Comparator<JsonObject> order = g(p, "Order").equals("Like") ? Comparator.comparingLong(v -> -n(v, "LikeCount"))
                    : g(p, "Order").equals("Comment") ? Comparator.comparingLong(v -> -n(v, "CommentCount")) : (a, b) -> 0;
            return ok(arr(where("Parks", pk -> eq(g(p, "City"), s(pk, "City"))
                    && (has(s(pk, "Name"), g(p, "Search")) || has(s(pk, "Describe"), g(p, "Search")) || has(s(pk, "Tags"), g(p, "Search"))))
                    .map(this::park).sorted(order)));
        });
        on("Citys/List", p -> ok(arr(where("Cities", c -> eq(g(p, "City"), s(c, "Name"))))));
        on("TopMenus/All", p -> ok(arr(where("TopMenus", m -> s(m, "ScenicId").equals(g(p, "ScenicId"))))));
        on("AllItems", p -> arr(where("Items", i -> s(i, "ScenicId").equals(g(p, "ScenicId")))));
        on("AllItemsSpare", p -> {
            List<JsonObject> items = where("Items", i -> s(i, "ScenicId").equals(g(p, "ScenicId"))).toList();
            return ok(arr(items.stream().filter(i -> s(i, "AggregationId").isEmpty()).map(lead -> arr(items.stream()
                    .filter(i -> i == lead || s(i, "AggregationId").equals(s(lead, "Id")))))));
        });
        on("AllLine", p -> ok(arr(where("Lines", l -> s(l, "ScenicId").equals(g(p, "ScenicId"))))));
        on("AllItemTime", p -> {
            JsonObject m = new JsonObject();
            where("Items", i -> s(i, "ScenicId").equals(g(p, "ScenicId")) && i.get("WaitingTimeDisplay").getAsBoolean())
                    .forEach(i -> m.addProperty(s(i, "Id"), s(i, "WaitTime")));
            return m;
        });
        on("Icon/All", p -> ok(list("Icons")));
        on("Notice/List", p -> ok(arr(where("Notices", x -> s(x, "ScenicId").equals(g(p, "ScenicId"))
                && (g(p, "ExpiryState").equals("all") || n(x, "Expiry") > now())))));

        for (String kind : new String[]{"Like", "Favorite"}) {
            String store = kind + "s";
            on(kind + "/Update", p -> {
                JsonObject u = need(p);
                JsonObject old = where(store, x -> s(x, "UserId").equals(s(u, "Id")) && s(x, "TargetId").equals(g(p, "TargetId"))
                        && s(x, "Type").equals(g(p, "Type"))).findFirst().orElse(null);
                if (old != null) return ok(old);
                JsonObject x = add(store, obj("UserId", s(u, "Id"), "ScenicId", g(p, "ScenicId"), "TargetId", g(p, "TargetId"), "Type", g(p, "Type")));
                feed(kind, u, p);
                return ok(x);
            });
            on(kind + "/Remove", p -> {
                JsonObject u = need(p);
                if (!remove(store, x -> s(x, "Id").equals(g(p, "id")) && s(x, "UserId").equals(s(u, "Id")))) throw new Fail(1, "记录不存在");
                return ok("");
            });
            on(kind + "/List", p -> ok(arr(where(store, x -> eq(g(p, "ScenicId"), s(x, "ScenicId")) && s(x, "TargetId").equals(g(p, "TargetId"))
                    && eq(g(p, "Type"), s(x, "Type")) && eq(g(p, "UserId"), s(x, "UserId"))))));
            on(kind + "/Info", p -> ok(where(store, x -> s(x, "UserId").equals(g(p, "UserId")) && !g(p, "UserId").isEmpty()
                    && eq(g(p, "ScenicId"), s(x, "ScenicId")) && s(x, "TargetId").equals(g(p, "TargetId"))).findFirst().orElse(obj("Id", ""))));
        }

        on("Comment/Update", p -> {
            JsonObject u = need(p);
            if (g(p, "Content").trim().isEmpty()) throw new Fail(1, "评论内容不能为空");
            if (!g(p, "SubTargetId").isEmpty() && byId("Comments", g(p, "SubTargetId")) == null) throw new Fail(1, "回复的评论不存在");
            JsonObject c = add("Comments", obj("UserId", s(u, "Id"), "UserName", g(p, "UserName").isEmpty() ? s(u, "Fullname") : g(p, "UserName"),
                    "ScenicId", g(p, "ScenicId"), "TargetId", g(p, "TargetId"), "TargetName", g(p, "TargetName"), "SubTargetId", g(p, "SubTargetId"),
                    "AtName", g(p, "AtName"), "Content", g(p, "Content"), "Type", g(p, "Type")));
            feed("Comment", u, p);
            return ok(s(c, "Id"));
        });
        on("Comment/Remove", p -> {
            JsonObject u = need(p);
            String id = g(p, "id");
            if (!remove("Comments", c -> s(c, "Id").equals(id) && s(c, "UserId").equals(s(u, "Id")))) throw new Fail(1, "评论不存在");
            remove("Comments", c -> s(c, "SubTargetId").equals(id));
            return ok("");
        });
        on("Comment/List", p -> ok(arr(where("Comments", c -> s(c, "SubTargetId").isEmpty() && eq(g(p, "ScenicId"), s(c, "ScenicId"))
                && s(c, "TargetId").equals(g(p, "TargetId")) && eq(g(p, "Type"), s(c, "Type")))
                .sorted(Comparator.comparingLong((JsonObject c) -> n(c, "CreateTime")).reversed()).map(this::comment))));
        on("Comment/Info", p -> {
            JsonObject c = byId("Comments", g(p, "id"));
            if (c == null) throw new Fail(1, "评论不存在");
            return ok(comment(c));
        });
        on("Complaint/Add", p -> {
            JsonObject u = need(p);
            if (byId("Comments", g(p, "CommentId")) == null) throw new Fail(1, "评论不存在");
            add("Reports", obj("UserId", s(u, "Id"), "ScenicId", g(p, "ScenicId"), "CommentId", g(p, "CommentId"),
                    "ComplaintTitle", g(p, "ComplaintTitle"), "ComplaintContent", g(p, "ComplaintContent")));
            return ok(null);
        });

        on("Information/List", p -> ok(articles("Information", p)));
        on("Find/List", p -> ok(articles("Finds", p)));
        on("Ticket/List", p -> ok(arr(where("Tickets", t -> s(t, "ScenicId").equals(g(p, "ScenicId"))))));
        on("ScenicService/List", p -> ok(arr(where("Services", t -> s(t, "ScenicId").equals(g(p, "ScenicId")) && n(t, "State") == 1))));
        on("AllCommodity", p -> arr(where("Commodities", c -> s(c, "ScenicId").equals(g(p, "ScenicId")) && c.get("Display").getAsBoolean())));
        on("PickUpAddress/List", p -> ok(arr(where("PickUps", x -> s(x, "ScenicId").equals(g(p, "ScenicId"))))));

        on("Ticket/Buy", p -> {
            JsonObject u = need(p);
            JsonArray lines = new JsonArray();
            long total = 0;
            for (JsonElement e : JsonParser.parseString(g(p, "Ticket")).getAsJsonArray()) {
                JsonObject line = e.getAsJsonObject();
                JsonObject t = byId("Tickets", s(line, "Id"));
                if (t == null || !s(t, "ScenicId").equals(g(p, "ScenicId"))) throw new Fail(1, "门票不存在");
                if (now() <= n(t, "SalesTimeMin") || now() >= n(t, "SalesTimeMax")) throw new Fail(1, s(t, "Name") + "不在销售期内");
                JsonObject o = line.has("Order") ? line.getAsJsonObject("Order") : new JsonObject();
                long q = n(o, "Quantity");
                if (q <= 0) throw new Fail(1, "购买数量有误");
                if (n(t, "RequiredIdCard") == 1 && s(o, "IdCard").isEmpty()) throw new Fail(1, "请填写身份证号");
                o.addProperty("Price", n(t, "Price"));
                o.addProperty("TotalPrice", n(t, "Price") * q);
                JsonObject v = t.deepCopy();
                v.add("Order", o);
                lines.add(v);
                total += n(t, "Price") * q;
            }
            if (lines.size() == 0) throw new Fail(1, "请选择门票");
            JsonObject o = order("Ticket", u, g(p, "ScenicId"), total, discount(u, p, total, "1", g(p, "ScenicId"), ""), p);
            o.add("Ticket", lines);
            for (String k : new String[]{"Realname", "Mobile", "UseTime"}) o.addProperty(k, g(p, k));
            return ok(o);
        });
        on("ScenicService/Buy", p -> {
            JsonObject u = need(p);
            JsonObject sv = byId("Services", g(p, "ServiceId"));
            if (sv == null || !s(sv, "ScenicId").equals(g(p, "ScenicId")) || n(sv, "State") != 1) throw new Fail(1, "服务不存在");
            long q = num(g(p, "Quantity"));
            if (q <= 0) throw new Fail(1, "购买数量有误");
            long total = n(sv, "SalePrice") * q;
            JsonObject o = order("Service", u, g(p, "ScenicId"), total, discount(u, p, total, "3", g(p, "ScenicId"), ""), p);
            o.add("ScenicService", sv.deepCopy());
            o.addProperty("Quantity", q);
            for (String k : new String[]{"UserName", "UserTel", "UseTime"}) o.addProperty(k, g(p, k));
            o.addProperty("Remarks", "");
            return ok(o);
        });
        on("Order/Create", p -> {
            JsonObject u = need(p);
            List<String> ids = strings(g(p, "CommodityId")), nums = strings(g(p, "CommodityNum"));
            if (ids.isEmpty() || ids.size() != nums.size()) throw new Fail(1, "请选择商品");
            JsonArray lines = new JsonArray();
            long total = 0;
            for (int i = 0; i < ids.size(); i++) {
                JsonObject c = byId("Commodities", ids.get(i));
                long q = num(nums.get(i));
                if (c == null || !s(c, "ScenicId").equals(g(p, "ScenicId"))) throw new Fail(1, "商品不存在");
                if (q <= 0) throw new Fail(1, "购买数量有误");
                if (n(c, "Stock") < q) throw new Fail(1, s(c, "Name") + "库存不足");
                JsonObject v = c.deepCopy();
                v.addProperty("BuyCount", q);
                lines.add(v);
                total += n(c, "Price") * q;
            }
            String mobile = g(p, "Mobile"), name = g(p, "UserName"), address = g(p, "Address");
            if (g(p, "PickUpMethod").equals("邮寄")) {
                JsonObject a = byId("MailingAddresses", g(p, "PickUpId"));
                if (a == null || !s(a, "UserId").equals(s(u, "Id"))) throw new Fail(1, "请选择收货地址");
                JsonObject who = a.getAsJsonObject("Contacts");
                mobile = s(who, "Mobile");
                name = s(who, "UserName");
                address = s(a, "Province") + s(a, "City") + s(a, "Area") + s(a, "Address");
            } else if (name.isEmpty() || mobile.isEmpty() || address.isEmpty()) {
                throw new Fail(1, "请填写提货人信息");
            }
            JsonObject o = order("Shop", u, g(p, "ScenicId"), total, discount(u, p, total, "2", g(p, "ScenicId"), ""), p);
            o.add("Commodity", lines);
            o.add("PickUp", byId("PickUps", g(p, "PickUpId")));
            for (Object[] kv : new Object[][]{{"Mobile", mobile}, {"UserName", name}, {"Address", address},
                    {"PickUpMethod", g(p, "PickUpMethod")}, {"PickUpId", g(p, "PickUpId")}}) {
                o.addProperty((String) kv[0], (String) kv[1]);
            }
            return ok(o);
        });
        on("Order/List", p -> {
            JsonObject u = need(p);
            return arr(where("Orders", o -> s(o, "Kind").equals("Shop") && s(o, "UserId").equals(s(u, "Id")) && eq(g(p, "ScenicId"), s(o, "ScenicId"))
                    && eq(g(p, "Pay"), s(o, "PayState"))).sorted(Comparator.comparingLong((JsonObject o) -> n(o, "CreateTime")).reversed()));
        });
        on("CityGoods/Order/Create", p -> {
            JsonObject u = need(p);
            List<String> ids = strings(g(p, "CityGoodsId")), nums = strings(g(p, "CityGoodsNum"));
            if (ids.isEmpty() || ids.size() != nums.size()) throw new Fail(1, "请选择商品");
            JsonObject a = byId("MailingAddresses", g(p, "AddressId"));
            if (a == null || !s(a, "UserId").equals(s(u, "Id"))) throw new Fail(1, "请选择收货地址");
            JsonArray lines = new JsonArray();
            long total = num(g(p, "Postage"));
            String city = "";
            for (int i = 0; i < ids.size(); i++) {
                JsonObject c = byId("CityGoods", ids.get(i));
                long q = num(nums.get(i));
                if (c == null) throw new Fail(1, "商品不存在");
                if (q <= 0 || n(c, "Stock") < q) throw new Fail(1, s(c, "Name") + "库存不足");
                JsonObject v = c.deepCopy();
                v.addProperty("BuyCount", q);
                lines.add(v);
                total += n(c, "Price") * q;
                city = s(c, "City");
            }
            JsonObject o = order("CityGoods", u, "", total, discount(u, p, total, "0", "", city), p);
            o.add("CityGoods", lines);
            o.add("Address", a.deepCopy());
            o.addProperty("Postage", num(g(p, "Postage")));
            o.addProperty("Remarks", g(p, "Remarks"));
            return ok(o);
        });

        on("DealyMessage/Create", p -> {
            JsonObject u = need(p);
            if (num(g(p, "DelayTime")) < now()) throw new Fail(1, "提醒时间已过");
            JsonObject r = obj("UserId", s(u, "Id"));
            for (String k : new String[]{"DeviceToken", "Title", "Content", "DelayTime", "SystemType", "ScenicId", "ItemId", "ItemName", "ShowTime"}) {
                r.addProperty(k, g(p, k));
            }
            return ok(s(add("Reminders", r), "Id"));
        });
        on("DealyMessage/Info", p -> {
            JsonObject u = need(p);
            return ok(arr(where("Reminders", r -> s(r, "UserId").equals(s(u, "Id"))).sorted(Comparator.comparingLong(r -> n(r, "DelayTime")))));
        });
        on("DealyMessage/Remove", p -> {
            JsonObject u = need(p);
            if (!remove("Reminders", r -> s(r, "Id").equals(g(p, "id")) && s(r, "UserId").equals(s(u, "Id")))) throw new Fail(1, "提醒不存在");
            return ok("");
        });

        on("Sms/Send", p -> {
            if (!g(p, "Mobile").matches("1\\d{10}")) throw new Fail(1, "手机号格式错误");
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            smsCodes.put(g(p, "Mobile"), code);
            System.out.println("StubServer SMS to " + g(p, "Mobile") + ": " + code);
            return ok("");
        });
        on("LoginUser", p -> {
            checkCode(p);
            JsonObject u = where("Users", x -> s(x, "Mobile").equals(g(p, "Mobile"))).findFirst().orElse(null);
            if (u == null) {
                u = add("Users", obj("Fullname", "", "Mobile", g(p, "Mobile"), "HeadImgUrl", "", "Sex", "", "Birthday", "", "Openid", ""));
            }
            return login(u);
        });
        on("LoginWechat", p -> {
            if (g(p, "Openid").isEmpty()) throw new Fail(1, "微信授权失败");
            JsonObject u = where("Users", x -> s(x, "Openid").equals(g(p, "Openid"))).findFirst().orElse(null);
            if (u == null) {
                u = add("Users", obj("Fullname", g(p, "NickName"), "Mobile", "", "HeadImgUrl", g(p, "HeadImgUrl"), "Sex", "", "Birthday", "", "Openid", g(p, "Openid")));
            }
            return login(u);
        });
        on("CheckToken", p -> {
            if (g(p, "Token").isEmpty()) throw new Fail(401, "请先登录");
            return ok(userView(need(p), g(p, "Token")));
        });
        on("UserInfo", p -> {
            p.putIfAbsent("UserId", g(p, "id"));
            return ok(userView(need(p), g(p, "Token").isEmpty() ? null : g(p, "Token")));
        });
        on("UpdateUser", p -> {
            JsonObject u = need(p);
            if (p.containsKey("FullName")) u.addProperty("Fullname", g(p, "FullName"));
            for (String k : new String[]{"Mobile", "Sex", "HeadImgUrl"}) {
                if (p.containsKey(k)) u.addProperty(k, g(p, k));
            }
            return ok(userView(u, g(p, "Token")));
        });
        on("UploadPicPath", p -> {
            JsonObject u = where("Users", x -> !g(p, "Openid").isEmpty() && s(x, "Openid").equals(g(p, "Openid"))).findFirst().orElse(null);
            if (u == null) throw new Fail(1, "用户不存在");
            u.addProperty("HeadImgUrl", g(p, "ImgUrl"));
            return ok("");
        });
        on("RemoveUser", p -> {
            JsonObject u = need(p);
            remove("Users", x -> x == u);
            tokens.values().removeIf(id -> id.equals(s(u, "Id")));
            return ok("");
        });

        on("MailingAddress/List", p -> {
            JsonObject u = need(p);
            return ok(arr(where("MailingAddresses", a -> s(a, "UserId").equals(s(u, "Id"))).sorted(Comparator.comparing((JsonObject a) -> !a.get("Default").getAsBoolean()))));
        });
        on("MailingAddress/Info", p -> {
            JsonObject u = need(p);
            JsonObject a = byId("MailingAddresses", g(p, "id"));
            if (a == null || !s(a, "UserId").equals(s(u, "Id"))) throw new Fail(1, "地址不存在");
            return ok(a);
        });

        on("ScenicCoupon/List", p -> {
            JsonObject u = me(p);
            return ok(arr(where("ScenicCoupons", c -> eq(g(p, "ScenicId"), s(c, "ScenicId")) && onShelf(c)).map(c -> {
                JsonObject v = c.deepCopy();
                v.addProperty("UserIsHave", u != null && where("UserCoupons", x -> s(x, "UserId").equals(s(u, "Id")) && s(x, "CouponId").equals(s(c, "Id"))).count() > 0);
                return v;
            })));
        });
        on("CityCoupon/List", p -> {
            JsonObject u = me(p);
            String city = !g(p, "City").isEmpty() ? g(p, "City") : s(byId("Parks", g(p, "ScenicId")), "City");
            return ok(arr(where("CityCoupons", c -> eq(city, s(c, "CityName")) && onShelf(c)).map(c -> {
                JsonObject v = c.deepCopy();
                v.addProperty("UserIsHave", u != null && where("UserCoupons", x -> s(x, "UserId").equals(s(u, "Id")) && s(x, "CouponId").equals(s(c, "Id"))).count() > 0);
                return v;
            })));
        });
        on("UserCoupon/Create", p -> {
            JsonObject u = need(p);
            boolean city = g(p, "CouponType").equals("1");
            JsonObject c = byId(city ? "CityCoupons" : "ScenicCoupons", g(p, "CouponId"));
            if (c == null || n(c, "State") != 1) throw new Fail(1, "优惠券不存在");
            if (where("UserCoupons", x -> s(x, "UserId").equals(s(u, "Id")) && s(x, "CouponId").equals(s(c, "Id"))).count() > 0) throw new Fail(1, "您已领取过该优惠券");
            if (now() > n(c, "StopDate")) throw new Fail(1, "优惠券已过期");
            if (n(c, "CouponStock") <= 0) throw new Fail(1, "优惠券已领完");
            c.addProperty("CouponStock", n(c, "CouponStock") - 1);
            add("UserCoupons", obj("UserId", s(u, "Id"), "CouponId", s(c, "Id"), "CouponType", city ? "1" : "0", "Used", false));
            return ok(null);
        });
        on("UserCoupon/List", p -> {
            JsonObject u = need(p);
            return ok(arr(where("UserCoupons", x -> s(x, "UserId").equals(s(u, "Id"))).map(this::coupon)
                    .filter(v -> fits(v, g(p, "Type"), g(p, "CommodityType"), g(p, "Effective"), g(p, "ScenicId"), g(p, "City")))));
        });

        on("Feedback/Add", p -> {
            if (g(p, "Content").trim().isEmpty()) throw new Fail(1, "请填写反馈内容");
            add("Feedback", obj("UserId", g(p, "UserId"), "Content", g(p, "Content"), "Image", json(g(p, "Image"))));
            return ok("");
        });
        on("CreateComplaint", p -> {
            checkCode(p);
            if (g(p, "Content").trim().isEmpty()) throw new Fail(1, "请填写投诉内容");
            JsonObject c = obj("Image", json(g(p, "Image")));
            for (String k : new String[]{"ScenicId", "Name", "Mobile", "Sex", "Type", "Content"}) c.addProperty(k, g(p, k));
            add("ComplaintForms", c);
            return ok("");
        });
        on("Trajectory/Save", p -> {
            add("Trajectories", obj("UserId", g(p, "UserId"), "ScenicId", g(p, "ScenicId"), "DeviceId", g(p, "DeviceId"),
                    "Location", json(g(p, "Location")), "Within", g(p, "Within")));
            return ok("");
        });
        on("UserLog", p -> {
            add("UserLogs", GSON.toJsonTree(p).getAsJsonObject());
            return ok("");
        });
        on("Call/Update", p -> {
            JsonObject c = add("Calls", obj("Mobile", g(p, "Mobile"), "Location", json(g(p, "Location")), "DeviceId", g(p, "DeviceId"), "ScenicId", g(p, "ScenicId")));
            String park = s(byId("Parks", g(p, "ScenicId")), "Name");
            return ok("已通知" + park + "工作人员，求助编号 " + list("Calls").size() + (s(c, "Location").isEmpty() ? "" : "，已附上您的位置"));
        });
    }
}
