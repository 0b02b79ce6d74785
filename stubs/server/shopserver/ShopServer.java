/*
 * Stand-in of the shop's server for running and testing the app here. It serves, from one port,
 * everything the app's Retrofit interfaces call on both API hosts, the WeChat sign-in calls, the
 * upload form target, the pages whose URLs it hands out and the placeholder images. Its catalogue
 * comes from seed.json beside this file; users, carts, orders and the rest live in memory.
 *
 * Start: java -cp <gson.jar>:<classes> shopserver.ShopServer [port]  (default 8123; run from the
 * project root or below it, so that stubs/server/shopserver/seed.json is found), or from code:
 * ShopServer server = ShopServer.start(0); ... server.url() ... server.stop();
 * The app points every API host here with -Dguliguli.server=<url()>.
 *
 * Replies of the api/ paths: {"status":"success","code":200,"message":"","data":...}. An error the
 * user should see is {"status":"error","code":422 (or 404 for a missing record),"message":"...",
 * "data":null} with HTTP 200; a missing or unknown "Authorization: Bearer <api_token>" on a call
 * that needs a member answers HTTP 401 with the envelope code 401; an unknown path answers HTTP 404
 * with the envelope code 404. Paged lists are {"current_page","last_page","per_page","total",
 * "next_page_url" (null on the last page),"data":[...]}; "page" picks the page and "per_page" its
 * size (default 10). Times go out as "yyyy-MM-dd HH:mm:ss" or epoch seconds as the entities read
 * them; every reply carries the HTTP Date header.
 *
 * GET api/products honours: page, per_page, keyword (name, description or brand), category (any
 * level), brand, venue (an id of api/venues/{id}'s venues_active), topic, popular=1, recommend=1,
 * activity = group_buy | spike_buy | spike_buy_index (the last answers a plain list, not a page),
 * sort_order[price] / sort_order[sales_volume] = asc | desc; "fields" is accepted and ignored.
 * GET api/comment honours product_id and page.
 *
 * POST api/orders serves the cart and every order by its "action"; Shop.postOrders lists the
 * actions and keys it honours.
 *
 * Payment: POST api/pay {id, type:"order", channel} answers a token and a web_url (a page here that
 * says the payment is pending); GET api/pay/{token} answers data null until markPaid(token) is called
 * from Java. Gift orders are paid at once (payment_record.status "paid"). No HTTP call pays.
 *
 * Upload (GET api/supplier/upload answers drive "oss"): the client posts multipart/form-data to
 * upload_url with every entry of "form" as a text part (policy, OSSAccessKeyId,
 * success_action_status, signature, token), a text part "key" naming the stored file (letters,
 * digits, ".", "_", "-", "/"; e.g. the local file's name) and the file itself in the part named by
 * file_field ("file"). The reply is success_action_status with an empty body. The file's URL is
 * access_url + key (without a "key" part the file part's filename is the key), served by GET here.
 *
 * WeChat (no envelope): sns/oauth2/access_token?code=C answers access_token "at_C", openid "op_C";
 * sns/userinfo?access_token=at_C&openid=op_C answers unionid "un_C" and nickname "WeChat C".
 * Facebook's Graph API (no envelope): {version}/me?access_token=T answers id "fb_T", name
 * "Facebook T" and picture.data.url.
 *
 * Test hooks: lastMailCode(email), lastPayToken(), markPaid(token), shipOrder(orderId),
 * refundStep(refundId, status), deleteProduct(productId), signedDaysInARow(email, days), reset().
 */
package shopserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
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
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ShopServer {

    private interface Handler {
        Object handle(Req r) throws Exception;
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.pattern = Pattern.compile(path.replace("{key}", "(.+)").replaceAll("\\{[a-z_]+\\}", "([^/]+)"));
            this.handler = handler;
        }
    }

    /** A reply sent as is, without the envelope. */
    private static final class Raw {
        final int status;
        final String type;
        final byte[] body;

        Raw(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private static final class Part {
        String name, filename, type;
        byte[] data;
    }

    private final class Req {
        final HttpExchange exchange;
        final List<String> params = new ArrayList<>();
        final Map<String, String> query = new LinkedHashMap<>();
        byte[] raw;

        Req(HttpExchange exchange) {
            this.exchange = exchange;
        }

        JsonObject body() {
            String text = new String(raw, StandardCharsets.UTF_8).trim();
            if (text.isEmpty()) return new JsonObject();
            try {
                JsonElement e = JsonParser.parseString(text);
                if (e.isJsonObject()) return e.getAsJsonObject();
            } catch (RuntimeException ignored) {
            }
            throw new Shop.ApiError(400, "The request body must be a JSON object.");
        }

        int id(int index) {
            return Shop.parse(params.get(index), "id");
        }

        String q(String key) {
            return query.get(key);
        }

        Shop.User viewer() {
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            return auth == null || !auth.startsWith("Bearer ") ? null : shop.userByToken(auth.substring(7).trim());
        }

        Shop.User user() {
            Shop.User u = viewer();
            if (u == null) throw new Shop.ApiError(401, "Unauthenticated.");
            return u;
        }
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final List<Route> routes = new ArrayList<>();
    private final Map<String, Raw> uploads = new HashMap<>();
    private final Path dir;
    private HttpServer http;
    private ExecutorService executor;
    private String base;
    private Shop shop;

    private ShopServer(Path dir) {
        this.dir = dir;
        userRoutes();
        catalogueRoutes();
        orderRoutes();
        otherRoutes();
    }

    public static void main(String[] args) throws InterruptedException {
        ShopServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8123);
        System.out.println("Shop server at " + server.url());
        Thread.currentThread().join();
    }

    /** Starts a server on the port (0 = any free port) and returns it running. */
    public static ShopServer start(int port) {
        ShopServer server = new ShopServer(seedDir());
        try {
            server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("Can't listen on port " + port, e);
        }
        server.base = "http://localhost:" + server.http.getAddress().getPort() + "/";
        server.reset();
        server.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "shop-server");
            t.setDaemon(true);
            return t;
        });
        server.http.setExecutor(server.executor);
        server.http.createContext("/", server::serve);
        // Started from a daemon thread, the server's dispatcher is a daemon too and never keeps a JVM alive.
        Thread starter = new Thread(server.http::start);
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return server;
    }

    /** The base URL, e.g. http://localhost:8123/ . */
    public String url() {
        return base;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Back to the seed data: members, carts, orders and uploads made since are gone. */
    public synchronized void reset() {
        try (Reader reader = Files.newBufferedReader(dir.resolve("seed.json"), StandardCharsets.UTF_8)) {
            shop = new Shop(GSON.fromJson(reader, Shop.Seed.class), base);
        } catch (IOException e) {
            throw new IllegalStateException("Can't read " + dir.resolve("seed.json"), e);
        }
        uploads.clear();
    }

    /** The last code mailed to the address (null if none). */
    public synchronized String lastMailCode(String email) {
        return shop.sentCodes.get(email.trim().toLowerCase());
    }

    /** The token of the last payment handed out by POST api/pay (or made for a gift order). */
    public synchronized String lastPayToken() {
        return shop.lastPayToken;
    }

    /** The payment service reports the payment paid; false if unknown or its order is closed. */
    public synchronized boolean markPaid(String token) {
        return shop.markPaid(token);
    }

    /** The member signed in on each of the days before today, the last one yesterday; false if no member uses the address. */
    public synchronized boolean signedDaysInARow(String email, int days) {
        Shop.User u = shop.userByEmail(email);
        if (u == null) return false;
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        u.sign_count = days;
        u.sign_timestamp = yesterday.getTimeInMillis() / 1000;
        return true;
    }

    /** The merchant ships a paid order (status wait_send); false otherwise. */
    public synchronized boolean shipOrder(int orderId) {
        return shop.ship(orderId);
    }

    /**
     * The merchant moves an after-sale case on: refunding -> agreed | rejected; agreed -> received
     * (refund paid) | business_received | rejected; business_received -> received | business_sending;
     * business_sending -> received. False if the step is not allowed.
     */
    public synchronized boolean refundStep(int refundId, String status) {
        return shop.refundStep(refundId, status);
    }

    /** Takes a product off sale: lists drop it, carts show it with deleted_at set. */
    public synchronized boolean deleteProduct(int productId) {
        Shop.Product p = shop.products.get(productId);
        if (p == null) return false;
        p.deleted_at = shop.time(Shop.now());
        return true;
    }

    // ---- routes ----

    private void on(String method, String path, Handler handler) {
        routes.add(new Route(method, path, handler));
    }

    private void userRoutes() {
        on("POST", "api/auth/login", r -> shop.login(r.body()));
        on("POST", "api/auth/register_socialite", r -> shop.registerSocial(r.body()));
        on("POST", "api/auth/bind_socialite", r -> shop.bindSocialLogin(r.body()));
        on("POST", "api/common/code", r -> shop.sendCode(r.body()));
        on("POST", "api/auth/oauth", r -> shop.oauth(r.body()));
        on("POST", "api/auth/register", r -> shop.register(r.body()));
        on("POST", "api/auth/check_email", r -> shop.checkEmail(r.body()));
        on("POST", "api/auth/reset_password", r -> shop.resetPassword(r.body()));
        on("GET", "api/my/profile", r -> shop.profile(r.user()));
        on("POST", "api/my/profile", r -> shop.editProfile(r.user(), r.body()));
        on("GET", "api/supplier/check_user_frozen", r -> {
            if (shop.userByToken(r.q("token")) == null) throw new Shop.ApiError(401, "Unauthenticated.");
            return Shop.m("res", false);
        });
        on("POST", "api/my/address", r -> shop.addAddress(r.user(), r.body()));
        on("GET", "api/my/address/address_list", r -> shop.addressList(r.user(), null));
        on("PUT", "api/my/address/{id}", r -> shop.editAddress(r.user(), r.id(0), r.body()));
        on("DELETE", "api/my/address/{id}", r -> shop.deleteAddress(r.user(), r.id(0)));
        on("GET", "api/my/address/{id}", r -> shop.address(shop.ownAddress(r.user(), r.id(0))));
        on("GET", "api/my/address", r -> shop.addressList(r.user(), r.query));
        on("GET", "api/personal_setting/index", r -> shop.settings());
        on("GET", "api/my/favourites", r -> shop.favourites(r.user(), r.query));
        on("GET", "api/personal_setting/messages", r -> shop.messages(r.user(), r.query));
        on("GET", "api/personal_setting/account_info", r -> shop.accountInfo(r.user()));
        on("PUT", "api/personal_setting/modify_password", r -> shop.changePassword(r.user(), r.body()));
        on("POST", "api/personal_setting/bind_socialite", r -> shop.bindSocialSetting(r.user(), r.body()));
        on("POST", "api/personal_setting/revoke_socialite", r -> shop.unbindSocial(r.user(), r.body()));
        on("PUT", "api/personal_setting/modify_binding", r -> shop.editEmail(r.user(), r.body()));
        on("POST", "api/personal_setting/feedback", r -> shop.feedback(r.user(), r.body()));
        on("GET", "api/my/group-buy", r -> shop.myGroups(r.user(), r.query));
        on("GET", "api/my/status_count", r -> shop.statusCount(r.user(), r.q("type")));
        on("GET", "api/my/daily_sign", r -> shop.sign(r.user()));
    }

    private void catalogueRoutes() {
        on("GET", "api/categories", r -> shop.categoryList());
        on("GET", "api/categories/{id}", r -> shop.categoryDetail(r.id(0)));
        on("GET", "api/brands", r -> shop.brandList());
        on("GET", "api/brands/{id}", r -> shop.brandDetail(r.id(0)));
        on("GET", "api/banners", r -> shop.banners(r.q("topic_id")));
        on("GET", "api/topics", r -> shop.topics());
        on("GET", "api/custom-modules", r -> shop.customModules(r.q("topic")));
        on("GET", "api/depots", r -> shop.depots());
        on("GET", "api/nations", r -> shop.nations());
        on("GET", "api/search/keyword", r -> shop.hotKeywords());
        on("GET", "api/supplier/zipcode", r -> shop.zip(r.q("code")));
        on("GET", "api/address_list", r -> shop.regionTree());
        on("GET", "api/gifts", r -> shop.gifts(r.q("type")));
        on("GET", "api/comment", r -> shop.comments(r.query));
        on("GET", "api/activities", r -> shop.spikeModule());
        on("GET", "api/activities/{id}", r -> shop.productRooms(r.id(0), r.query, r.viewer()));
        on("GET", "api/products", r -> shop.productList(r.query));
        on("GET", "api/products/{id}", r -> shop.productDetail(r.id(0), r.viewer()));
        on("POST", "api/products/{id}/like", r -> shop.like(r.user(), r.id(0)));
        on("GET", "api/venues/{id}", r -> shop.venue(r.id(0)));
        on("GET", "api/group_rooms/{id}", r -> shop.roomOfOrder(r.user(), r.id(0)));
        on("GET", "api/activity/group-room/{room_id}", r -> shop.roomInfo(r.id(0), r.viewer()));
        on("GET", "api/supplier/express", r -> shop.seed.carriers);
        on("GET", "api/supplier/reasons", r -> shop.reasons());
    }

    private void orderRoutes() {
        on("POST", "api/orders", r -> shop.postOrders(r.user(), r.body()));
        on("GET", "api/orders", r -> shop.orderList(r.user(), r.query));
        on("GET", "api/orders/{id}", r -> shop.orderDetail(r.user(), r.id(0)));
        on("PUT", "api/orders/{id}", r -> shop.cancelOrder(r.user(), r.id(0)));
        on("DELETE", "api/orders/{id}", r -> shop.deleteOrder(r.user(), r.id(0)));
        on("PUT", "api/order/receive/{id}", r -> shop.receive(r.user(), r.id(0), r.q("type")));
        on("POST", "api/comment", r -> shop.postComment(r.user(), r.body()));
        on("GET", "api/packages", r -> shop.packages(r.user(), r.query));
        on("GET", "api/supplier/kdinfo", r -> shop.trackingInfo(r.user(), r.q("track_number")));
        on("POST", "api/refunds", r -> shop.applyRefund(r.user(), r.body()));
        on("PUT", "api/refunds/shipping/{id}", r -> shop.refundShipping(r.user(), r.id(0), r.body()));
        on("DELETE", "api/refunds/{id}", r -> shop.cancelRefund(r.user(), r.id(0)));
        on("GET", "api/refunds/apply_content/{id}", r -> shop.applyContent(r.user(), r.id(0)));
        on("GET", "api/refunds/{id}", r -> shop.refundDetail(r.user(), r.id(0)));
        on("POST", "api/pay", r -> shop.pay(r.user(), r.body()));
        on("GET", "api/pay/{token}", r -> shop.payResult(r.params.get(0)));
        on("GET", "api/supplier/upload", r -> {
            r.user();
            return shop.uploadToken();
        });
    }

    private void otherRoutes() {
        on("POST", "upload", this::upload);
        on("GET", "uploads/{key}", r -> {
            Raw file = uploads.get(r.params.get(0));
            return file != null ? file : text(404, "text/plain", "Not found");
        });
        on("GET", "img/{name}", r -> {
            String name = r.params.get(0);
            Path file = dir.resolve("img").resolve(name);
            return name.matches("[a-z]+\\.png") && Files.exists(file)
                    ? new Raw(200, "image/png", Files.readAllBytes(file)) : text(404, "text/plain", "Not found");
        });
        on("GET", "page/product/{id}", r -> page("Product", shop.productPage(r.id(0))));
        on("GET", "page/{name}", r -> {
            String body = shop.seed.pages.get(r.params.get(0));
            return body == null ? text(404, "text/plain", "Not found") : page(r.params.get(0), body);
        });
        on("GET", "pay/{token}", r -> page("Payment", shop.payPage(r.params.get(0))));
        on("GET", "sns/oauth2/access_token", r -> {
            String code = r.q("code");
            if (code == null || code.isEmpty()) return json(Shop.m("errcode", 40029, "errmsg", "invalid code"));
            return json(Shop.m("access_token", "at_" + code, "expires_in", 7200, "refresh_token", "rt_" + code,
                    "openid", "op_" + code, "scope", "snsapi_userinfo", "unionid", "un_" + code));
        });
        on("GET", "sns/userinfo", r -> {
            String token = r.q("access_token"), openid = r.q("openid");
            if (token == null || !token.startsWith("at_") || !("op_" + token.substring(3)).equals(openid))
                return json(Shop.m("errcode", 40001, "errmsg", "invalid credential"));
            String code = token.substring(3);
            return json(Shop.m("openid", openid, "nickname", "WeChat " + code, "sex", 1, "province", "", "city", "",
                    "country", "JP", "headimgurl", base + "img/green.png", "unionid", "un_" + code,
                    "privilege", new ArrayList<>()));
        });
        on("GET", "{version}/me", r -> json(Shop.m("id", "fb_" + r.q("access_token"),
                "name", "Facebook " + r.q("access_token"), "picture", Shop.m("data", Shop.m("url", base + "img/blue.png")))));
    }

    private Object upload(Req r) {
        Map<String, Part> parts = multipart(r.exchange.getRequestHeaders().getFirst("Content-Type"), r.raw);
        if (!shop.uploadAllowed(value(parts.get("OSSAccessKeyId")), value(parts.get("signature"))))
            return text(403, "text/plain", "The upload signature does not match.");
        Part file = parts.get("file");
        if (file == null || file.filename == null) return text(400, "text/plain", "No file part named \"file\".");
        String key = parts.containsKey("key") ? value(parts.get("key")) : file.filename;
        if (key == null || !key.matches("[A-Za-z0-9._/-]+") || key.contains("..") || key.startsWith("/"))
            return text(400, "text/plain", "Bad key.");
        uploads.put(key, new Raw(200, file.type == null ? "application/octet-stream" : file.type, file.data));
        String status = value(parts.get("success_action_status"));
        return new Raw(Arrays.asList("200", "201", "204").contains(status) ? Integer.parseInt(status) : 204, "text/plain", new byte[0]);
    }

    // ---- plumbing ----

    private void serve(HttpExchange exchange) throws IOException {
        Req r = new Req(exchange);
        Object reply;
        try {
            String path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            parseQuery(exchange.getRequestURI().getRawQuery(), r.query);
            r.raw = readAll(exchange.getRequestBody());
            Route route = null;
            for (Route each : routes) {
                Matcher matcher = each.pattern.matcher(path);
                if (each.method.equals(exchange.getRequestMethod()) && matcher.matches()) {
                    for (int i = 1; i <= matcher.groupCount(); i++) r.params.add(matcher.group(i));
                    route = each;
                    break;
                }
            }
            if (route == null) {
                reply = envelope(404, "error", 404, "No such path: " + exchange.getRequestMethod() + " /" + path, null);
            } else {
                synchronized (this) {
                    shop.expire();
                    reply = route.handler.handle(r);
                }
                if (!(reply instanceof Raw)) reply = envelope(200, "success", 200, "", reply);
            }
        } catch (Shop.ApiError e) {
            reply = envelope(e.code == 401 ? 401 : 200, "error", e.code, e.getMessage(), null);
        } catch (Exception e) {
            e.printStackTrace();
            reply = envelope(500, "error", 500, String.valueOf(e), null);
        }
        Raw raw = (Raw) reply;
        exchange.getResponseHeaders().set("Content-Type", raw.type);
        exchange.sendResponseHeaders(raw.status, raw.body.length == 0 ? -1 : raw.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(raw.body);
        }
    }

    private static Raw envelope(int httpStatus, String status, int code, String message, Object data) {
        Map<String, Object> body = Shop.m("status", status, "code", code, "message", message, "data", data);
        return new Raw(httpStatus, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static Raw json(Object value) {
        return new Raw(200, "application/json; charset=utf-8", GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
    }

    private static Raw text(int status, String type, String body) {
        return new Raw(status, type + "; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static Raw page(String title, String body) {
        return text(200, "text/html", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
                + "content=\"width=device-width\"><title>" + Shop.html(title) + "</title></head><body>" + body + "</body></html>");
    }

    private static void parseQuery(String raw, Map<String, String> into) throws IOException {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq), value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static String value(Part part) {
        return part == null ? null : new String(part.data, StandardCharsets.UTF_8).trim();
    }

    private static Map<String, Part> multipart(String contentType, byte[] body) {
        Map<String, Part> parts = new HashMap<>();
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType == null ? "" : contentType);
        if (!b.find()) throw new Shop.ApiError(400, "Expected multipart/form-data.");
        byte[] delimiter = ("--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-')) break;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delimiter, headerEnd);
            if (headerEnd < 0 || next < 0) break;
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            Part part = new Part();
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            Matcher type = Pattern.compile("(?i)content-type:\\s*([^\\r\\n]+)").matcher(headers);
            part.name = name.find() ? name.group(1) : "";
            part.filename = file.find() ? file.group(1) : null;
            part.type = type.find() ? type.group(1).trim() : null;
            part.data = Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, next - 2));
            parts.put(part.name, part);
            at = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** stubs/server/shopserver, looked for from the working directory and from this class's location upwards. */
    private static Path seedDir() {
        List<Path> starts = new ArrayList<>();
        starts.add(Paths.get("").toAbsolutePath());
        try {
            starts.add(Paths.get(ShopServer.class.getProtectionDomain().getCodeSource().getLocation().toURI()));
        } catch (Exception ignored) {
        }
        for (Path start : starts)
            for (Path p = start; p != null; p = p.getParent()) {
                Path candidate = p.resolve("stubs/server/shopserver");
                if (Files.exists(candidate.resolve("seed.json"))) return candidate;
            }
        throw new IllegalStateException("stubs/server/shopserver/seed.json not found from " + starts);
    }
}
