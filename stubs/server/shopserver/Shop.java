/*
 * Stand-in of the shop's server for running and testing the app here: the shop's state and rules
 * (catalogue from seed.json, users, carts, orders, payments, group rooms, after-sale, messages).
 * ShopServer maps the HTTP calls onto the methods below; every method runs under the lock of this
 * object. Values go out as Maps and Lists that Gson writes with the keys the app's entities read.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

final class Shop {

    /** An error the user sees: the envelope's code and message. */
    static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    // ---- seed.json, field names are the file's keys ----

    static final class Seed {
        Map<String, String> settings, return_to, pages;
        List<Nation> nations;
        List<Depot> depots;
        List<Category> categories;
        List<Brand> brands;
        List<Topic> topics;
        List<Banner> banners;
        List<Module> custom_modules;
        SpikeActivity spike_activity;
        List<Venue> venues;
        List<Product> products;
        List<SeedUser> users;
        List<SeedComment> comments;
        List<SeedRoom> group_rooms;
        List<Gift> gifts;
        List<Map<String, String>> messages, zip_codes;
        List<String> hot_keywords, carriers, return_reasons;
        List<Region> regions;
    }

    static final class Nation { int id; String name, image; }
    static final class Depot { int id, fee, free_over; String name, tax_remind; }
    static final class Category { int id; String name, image; List<Integer> popular; List<Category> children; }
    static final class Brand { int id, nation_id; String name, en_name, prefix, en_prefix, desc, image, background; }
    static final class Topic { int id; String name; }
    static final class Banner { int id, topic_id, jump_type, product_id; String image; }
    static final class Module { int id, topic_id; String name, image; List<Integer> products; }
    static final class SpikeActivity { int id, starts_in_hours, ends_in_hours; String name, image; }
    static final class Venue { int id; String name; List<Activity> activities; }
    static final class Activity { int id; String name, image; List<Integer> products; }
    static final class AttrGroup { String key; List<Attr> values; }
    static final class Attr { int id; String name; }
    static final class Stock { int id, price, quantity; List<Integer> attributes; }
    static final class Spike { int price, quantity, limit, index; int sold; }
    static final class GroupRule { int price, size, active_minutes, limit; int success; }
    static final class Gift { int id, rule; String type; List<GiftItem> products; }
    static final class GiftItem { int stock_id, quantity; }
    static final class SeedUser { String email, password, nickname; }
    static final class SeedComment { int product_id; String user, content, rate, stock_name, reply; List<String> images; }
    static final class SeedRoom { int product_id, stock_id; String user; }
    static final class Region { int id; String name; List<Region> children; }

    static final class Product {
        int id, brand_id, category_id, depot_id, price, origin_price, popular_score, recommend, popular;
        String name, type, description, deleted_at;
        List<Integer> topics;
        List<String> images;
        List<AttrGroup> attributes;
        List<Stock> stocks;
        Spike spike;
        GroupRule group;
    }

    // ---- the running shop's state ----

    static final class User {
        int id, gender = 3, points, sign_count, readUpTo;
        long sign_timestamp;
        String email, password, nickname, avatar = "", birth_date, api_token, created_at;
        boolean registerGift;
        final List<Integer> giftIds = new ArrayList<>();
        final Map<String, String[]> socials = new LinkedHashMap<>(); // provider -> {unique_id, nickname}
        final LinkedHashSet<Integer> favourites = new LinkedHashSet<>();
        final LinkedHashMap<Integer, Integer> cart = new LinkedHashMap<>(); // stock id -> quantity
    }

    static final class Address {
        int id, user_id, is_default;
        String full_name, phone, address, zip_code;
        List<Integer> districts_id;
    }

    static final class Order {
        int id, user_id, gift_id, room_id, ship;
        String snumber, status, type, created_at, paid_at, received_at, shipped_at, updated_at;
        long created, auto_receive;
        boolean deleted;
        Address receipt;
        final List<Item> items = new ArrayList<>();
        final List<Parcel> parcels = new ArrayList<>();
    }

    static final class Item {
        int id, order_id, product_id, stock_id, quantity, price, used, depot_id;
        boolean commented;
    }

    static final class Parcel {
        int id, depot_id, carrier;
        String snumber, created_at;
        final List<String[]> tracking = new ArrayList<>(); // {content, time}, newest first
    }

    static final class Payment { int id, order_id; String token, created_at; boolean paid; }

    static final class Room {
        int id, product_id, stock_id, user_id, order_id;
        long start, end;
        String status = "processing", created_at;
        final List<Follow> follows = new ArrayList<>();
    }

    static final class Follow { int id, user_id, order_id, stock_id, quantity, price; boolean header; String created_at; }

    static final class Comment {
        int id, product_id, user_id;
        String content, rate, stock_name, reply, created_at;
        List<String> images;
    }

    static final class Refund {
        int id, order_id, item_id, user_id, amount, refunded, refundable;
        String refund_type, status, reason, content, images, apply_order_status, created_at, updated_at;
        String received_at, refunded_at, express_name, shipping_sn;
        boolean deleted;
        final List<Log> logs = new ArrayList<>();
    }

    static final class Log { int id, refund_id; String title, content, status, images, created_at; Map<String, Object> applied, shipping; }

    static final class Message { int id, user_id, nation; String title, image, product_name, date, extend, type, url; }

    static final String PASSWORD = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,20}$";
    static final String EMAIL = "^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$";
    static final int PAY_SECONDS = 1800, RECEIVE_SECONDS = 7 * 86400;

    final String base;
    final Seed seed;
    final long started = now();
    final Random random = new Random();
    final SimpleDateFormat clock = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    int nextId = 1;

    final Map<Integer, Product> products = new LinkedHashMap<>();
    final Map<Integer, Product> stockOwner = new HashMap<>();
    final Map<Integer, Stock> stocks = new HashMap<>();
    final Map<Integer, Brand> brands = new LinkedHashMap<>();
    final Map<Integer, Nation> nations = new LinkedHashMap<>();
    final Map<Integer, Depot> depots = new LinkedHashMap<>();
    final Map<Integer, Category> categories = new HashMap<>();
    final Map<Integer, Integer> categoryParent = new HashMap<>();
    final Map<Integer, Activity> activities = new HashMap<>();
    final Map<Integer, Region> regions = new HashMap<>();
    final Map<Integer, Gift> gifts = new LinkedHashMap<>();

    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, User> tokens = new HashMap<>();
    final Map<String, String> sentCodes = new HashMap<>(), validCodes = new HashMap<>();
    final Map<Integer, Address> addresses = new LinkedHashMap<>();
    final Map<Integer, Order> orders = new LinkedHashMap<>();
    final Map<String, Payment> payments = new LinkedHashMap<>();
    final Map<Integer, Room> rooms = new LinkedHashMap<>();
    final List<Comment> comments = new ArrayList<>();
    final Map<Integer, Refund> refunds = new LinkedHashMap<>();
    final List<Message> messages = new ArrayList<>();
    final List<Map<String, Object>> feedback = new ArrayList<>();
    final Map<String, String> uploadKeys = new HashMap<>(); // signature -> OSSAccessKeyId
    String lastPayToken;

    Shop(Seed seed, String base) {
        this.seed = seed;
        this.base = base;
        for (Nation n : seed.nations) nations.put(n.id, n);
        for (Depot d : seed.depots) depots.put(d.id, d);
        for (Brand b : seed.brands) brands.put(b.id, b);
        indexCategories(seed.categories, 0);
        indexRegions(seed.regions);
        for (Venue v : seed.venues) for (Activity a : v.activities) activities.put(a.id, a);
        for (Gift g : seed.gifts) gifts.put(g.id, g);
        for (Product p : seed.products) {
            products.put(p.id, p);
            for (Stock s : p.stocks) {
                stocks.put(s.id, s);
                stockOwner.put(s.id, p);
                Collections.sort(s.attributes);
            }
        }
        for (SeedUser su : seed.users) {
            User u = newUser(su.nickname, "");
            u.email = su.email;
            u.password = su.password;
        }
        for (SeedComment sc : seed.comments) {
            Comment c = new Comment();
            c.id = nextId++;
            c.product_id = sc.product_id;
            c.user_id = userByEmail(sc.user).id;
            c.content = sc.content;
            c.rate = sc.rate;
            c.stock_name = sc.stock_name;
            c.images = sc.images;
            c.reply = sc.reply;
            c.created_at = time(now());
            comments.add(0, c);
        }
        for (SeedRoom sr : seed.group_rooms) {
            Product p = products.get(sr.product_id);
            Room r = openRoom(userByEmail(sr.user), p, sr.stock_id, 0);
            r.follows.add(follow(r, userByEmail(sr.user).id, 0, sr.stock_id, 1, p.group.price, true));
        }
        for (Map<String, String> sm : seed.messages) message(0, sm.get("title"), sm.get("image"), "", "", "system_message", abs(sm.get("url")));
    }

    private void indexCategories(List<Category> list, int parent) {
        if (list == null) return;
        for (Category c : list) {
            categories.put(c.id, c);
            categoryParent.put(c.id, parent);
            indexCategories(c.children, c.id);
        }
    }

    private void indexRegions(List<Region> list) {
        if (list == null) return;
        for (Region r : list) {
            regions.put(r.id, r);
            indexRegions(r.children);
        }
    }

    // ---- small helpers ----

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    static void check(boolean ok, String message) {
        if (!ok) throw new ApiError(422, message);
    }

    static <T> T found(T value, String what) {
        if (value == null) throw new ApiError(404, what + " not found.");
        return value;
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    String time(long seconds) {
        return seconds <= 0 ? null : clock.format(new Date(seconds * 1000));
    }

    String abs(String path) {
        return path == null || path.isEmpty() || path.startsWith("http") ? path : base + path;
    }

    static String str(int amount) {
        return String.valueOf(amount);
    }

    static String text(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || !e.isJsonPrimitive() ? null : e.getAsString().trim();
    }

    static int num(JsonObject o, String key) {
        String t = text(o, key);
        try {
            return t == null || t.isEmpty() ? 0 : (int) Double.parseDouble(t);
        } catch (NumberFormatException e) {
            throw new ApiError(422, "The " + key + " must be a number.");
        }
    }

    static int parse(String value, String key) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            throw new ApiError(422, "The " + key + " must be a number.");
        }
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    static int page(Map<String, String> q) {
        try {
            return Math.max(1, Integer.parseInt(q.getOrDefault("page", "1")));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    /** Laravel-style page of a list. */
    Map<String, Object> paged(List<?> all, Map<String, String> q, String path) {
        int perPage = 10;
        try {
            perPage = Math.min(50, Math.max(1, Integer.parseInt(q.getOrDefault("per_page", "10"))));
        } catch (NumberFormatException ignored) {
        }
        int page = page(q), total = all.size(), last = Math.max(1, (total + perPage - 1) / perPage);
        int from = Math.min(total, (page - 1) * perPage), to = Math.min(total, from + perPage);
        // Laravel's paginator JSON also carries from, to, first_page_url, last_page_url,
        // prev_page_url and path. This page gives only current_page, last_page, per_page, total,
        // next_page_url and data.
        return m("current_page", page, "last_page", last, "per_page", perPage, "total", total,
                "next_page_url", page < last ? base + path + "?page=" + (page + 1) : null,
                "data", new ArrayList<Object>(all.subList(from, to)));
    }

    // ---- users and sessions ----

    private User newUser(String nickname, String avatar) {
        User u = new User();
        u.id = nextId++;
        u.nickname = empty(nickname) ? "Member " + u.id : nickname;
        u.avatar = avatar == null ? "" : avatar;
        u.api_token = UUID.randomUUID().toString().replace("-", "");
        u.created_at = time(now());
        users.put(u.id, u);
        tokens.put(u.api_token, u);
        return u;
    }

    User userByToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    User userByEmail(String email) {
        if (email == null) return null;
        for (User u : users.values()) if (email.trim().equalsIgnoreCase(u.email)) return u;
        return null;
    }

    Map<String, Object> user(User u) {
        return m("id", u.id, "avatar", u.avatar, "nickname", u.nickname, "email", u.email, "gender", u.gender,
                "points", u.points, "level", 1, "level_amount", 0, "api_token", u.api_token, "created_at", u.created_at,
                "updated_at", u.created_at, "deleted_at", null, "sign_timestamp", u.sign_timestamp,
                "sign_count", u.sign_count, "birth_date", u.birth_date);
    }

    Map<String, Object> publicUser(User u) {
        return m("id", u.id, "nickname", u.nickname, "avatar", u.avatar);
    }

    private String email(JsonObject b) {
        String email = text(b, "email");
        check(!empty(email), "The email field is required.");
        check(email.matches(EMAIL), "The email must be a valid email address.");
        return email.toLowerCase();
    }

    private String password(JsonObject b) {
        String password = text(b, "password");
        check(!empty(password), "The password field is required.");
        check(password.matches(PASSWORD), "The password must be 6 to 20 letters and digits, with both.");
        return password;
    }

    private void useCode(String email, JsonObject b) {
        String code = text(b, "code");
        check(!empty(code), "The code field is required.");
        check(code.equals(validCodes.get(email)), "The verification code is wrong or has expired.");
        validCodes.remove(email);
    }

    private static String provider(String p) {
        if ("wechat_app".equals(p)) return "wechat";
        check("facebook".equals(p) || "wechat".equals(p) || "line".equals(p), "Unknown sign-in provider.");
        return p;
    }

    private User userBySocial(String provider, String uniqueId) {
        for (User u : users.values()) {
            String[] s = u.socials.get(provider);
            if (s != null && s[0].equals(uniqueId)) return u;
        }
        return null;
    }

    private void bindSocial(User u, JsonObject b) {
        String provider = provider(text(b, "provider")), id = text(b, "unique_id");
        check(!empty(id), "The unique id field is required.");
        User owner = userBySocial(provider, id);
        check(owner == null || owner == u, "This account is already linked to another member.");
        u.socials.put(provider, new String[]{id, text(b, "nickname")});
    }

    Object login(JsonObject b) {
        User u = userByEmail(email(b));
        String password = text(b, "password");
        check(u != null && u.password != null && u.password.equals(password), "These credentials do not match our records.");
        return user(u);
    }

    Object sendCode(JsonObject b) {
        String email = email(b);
        String code = String.format("%06d", random.nextInt(1000000));
        sentCodes.put(email, code);
        validCodes.put(email, code);
        return m("email", email, "type", text(b, "type"));
    }

    Object checkEmail(JsonObject b) {
        String email = email(b);
        if ("register".equals(text(b, "ac"))) check(userByEmail(email) == null, "The email has already been taken.");
        else check(userByEmail(email) != null, "No member uses this email.");
        return m("email", email);
    }

    Object register(JsonObject b) {
        String email = email(b), password = password(b);
        check(userByEmail(email) == null, "The email has already been taken.");
        useCode(email, b);
        User u = newUser(email.substring(0, email.indexOf('@')), "");
        u.email = email;
        u.password = password;
        return user(u);
    }

    Object oauth(JsonObject b) {
        String provider = provider(text(b, "provider")), id = text(b, "unique_id");
        check(!empty(id), "The unique id field is required.");
        User u = userBySocial(provider, id);
        if (u == null) {
            u = newUser(text(b, "nickname"), text(b, "avatar"));
            bindSocial(u, b);
        }
        return user(u);
    }

    Object registerSocial(JsonObject b) {
        String email = email(b), password = password(b);
        check(userByEmail(email) == null, "The email has already been taken.");
        provider(text(b, "provider"));
        useCode(email, b);
        User u = newUser(text(b, "nickname"), text(b, "avatar"));
        bindSocial(u, b);
        u.email = email;
        u.password = password;
        return user(u);
    }

    Object bindSocialLogin(JsonObject b) {
        User u = userByEmail(email(b));
        check(u != null && u.password != null && u.password.equals(text(b, "password")), "These credentials do not match our records.");
        bindSocial(u, b);
        return user(u);
    }

    Object resetPassword(JsonObject b) {
        String email = email(b), password = password(b);
        User u = found(userByEmail(email), "Member");
        useCode(email, b);
        u.password = password;
        return m("email", email);
    }

    Object changePassword(User u, JsonObject b) {
        String email = email(b), password = password(b);
        check(email.equalsIgnoreCase(u.email), "This is not the email of your account.");
        useCode(email, b);
        u.password = password;
        return m("email", email);
    }

    Object editEmail(User u, JsonObject b) {
        String email = email(b);
        check(userByEmail(email) == null, "The email has already been taken.");
        if ("create".equals(text(b, "type"))) {
            check(u.email == null, "An email is already bound to this account.");
            String password = password(b);
            useCode(email, b);
            u.password = password;
        } else {
            check(u.email != null, "Bind an email first.");
            useCode(email, b);
        }
        u.email = email;
        return user(u);
    }

    Object profile(User u) {
        int all = 0, pay = 0, send = 0, receive = 0, comment = 0, refunding = 0;
        for (Order o : orders.values()) {
            if (o.user_id != u.id || o.deleted) continue;
            all++;
            String s = status(o);
            if (s.equals("wait_pay")) pay++;
            if (s.equals("wait_send")) send++;
            if (s.equals("wait_receive")) receive++;
            if (s.equals("wait_comment")) comment++;
            if (s.equals("refunding")) refunding++;
        }
        int unread = 0;
        for (Message msg : messages) if ((msg.user_id == 0 || msg.user_id == u.id) && msg.id > u.readUpTo) unread++;
        return m("avatar", u.avatar, "nickname", u.nickname, "email", u.email, "points", u.points,
                "order_count", m("all_order", all, "wait_pay", pay, "wait_send", send, "wait_receive", receive,
                        "wait_comment", comment, "refunding", refunding),
                "message", unread, "sign_timestamp", u.sign_timestamp, "sign_count", u.sign_count);
    }

    Object editProfile(User u, JsonObject b) {
        if (!empty(text(b, "nickname"))) u.nickname = text(b, "nickname");
        if (text(b, "avatar") != null) u.avatar = text(b, "avatar");
        int gender = num(b, "gender");
        if (gender != 0) {
            check(gender >= 1 && gender <= 3, "The gender must be 1, 2 or 3.");
            u.gender = gender;
        }
        String birth = text(b, "birth_date");
        if (!empty(birth)) {
            check(birth.matches("\\d{4}-\\d{2}-\\d{2}"), "The birth date must be a date like 1990-01-31.");
            u.birth_date = birth;
        }
        return user(u);
    }

    Object accountInfo(User u) {
        Map<String, Object> info = m("email", u.email);
        for (String p : Arrays.asList("facebook", "wechat", "line")) {
            String[] s = u.socials.get(p);
            info.put(p, m("nickname", s == null ? "" : s[1], "is_bind", s != null));
        }
        return info;
    }

    Object bindSocialSetting(User u, JsonObject b) {
        check(!u.socials.containsKey(provider(text(b, "provider"))), "This kind of account is already linked.");
        bindSocial(u, b);
        return accountInfo(u);
    }

    Object unbindSocial(User u, JsonObject b) {
        String provider = provider(text(b, "provider"));
        check(u.socials.containsKey(provider), "This account is not linked.");
        check(u.email != null || u.socials.size() > 1, "Bind an email before removing your only sign-in.");
        u.socials.remove(provider);
        return accountInfo(u);
    }

    Object feedback(User u, JsonObject b) {
        check(!empty(text(b, "content")), "Please write your feedback.");
        check(!empty(text(b, "phone")), "Please give a way to contact you.");
        feedback.add(m("user_id", u.id, "phone", text(b, "phone"), "content", text(b, "content"), "created_at", time(now())));
        return m("id", feedback.size());
    }

    Object settings() {
        Map<String, String> s = seed.settings;
        return m("phone", s.get("phone"), "about", abs(s.get("about")), "user_agreement", abs(s.get("user_agreement")),
                "privacy_policy", abs(s.get("privacy_policy")), "register_gift_policy", abs(s.get("register_gift_policy")),
                "day_sign_policy", abs(s.get("day_sign_policy")));
    }

    Object sign(User u) {
        Calendar today = Calendar.getInstance(), last = Calendar.getInstance();
        last.setTimeInMillis(u.sign_timestamp * 1000);
        check(u.sign_timestamp == 0 || !sameDay(today, last), "You have already signed in today.");
        today.add(Calendar.DATE, -1);
        u.sign_count = u.sign_timestamp != 0 && sameDay(today, last) ? u.sign_count + 1 : 1;
        u.sign_timestamp = now();
        u.points++;
        return user(u);
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    Object statusCount(User u, String type) {
        if ("register_gift_record".equals(type)) return u.registerGift;
        check("gift_records".equals(type), "Unknown type.");
        return u.giftIds;
    }

    // ---- catalogue ----

    Map<String, Object> media(int id, String url, String key) {
        return m("id", id, "url", abs(url), "key", key);
    }

    Map<String, Object> nation(int id) {
        Nation n = nations.get(id);
        return n == null ? null : m("id", n.id, "name", n.name, "image", abs(n.image), "created_at", time(started), "updated_at", time(started));
    }

    Map<String, Object> brand(int id) {
        Brand b = brands.get(id);
        return b == null ? null : m("id", b.id, "name", b.name, "desc", b.desc, "created_at", time(started),
                "updated_at", time(started), "nation_id", b.nation_id, "en_prefix", b.en_prefix, "prefix", b.prefix,
                "en_name", b.en_name, "nation", nation(b.nation_id));
    }

    private List<Object> brandMedias(Brand b) {
        return Arrays.<Object>asList(media(b.id * 10, b.image, "brand_image"), media(b.id * 10 + 1, b.background, "background_image"));
    }

    Object brandList() {
        List<Object> out = new ArrayList<>();
        for (Brand b : brands.values())
            out.add(m("id", b.id, "name", b.name, "prefix", b.prefix, "en_name", b.en_name, "en_prefix", b.en_prefix,
                    "medias", brandMedias(b), "nation", nation(b.nation_id)));
        return out;
    }

    Object brandDetail(int id) {
        Brand b = found(brands.get(id), "Brand");
        int count = 0;
        for (Product p : products.values()) if (p.brand_id == id && p.deleted_at == null) count++;
        return m("id", b.id, "name", b.name, "nation_id", b.nation_id, "desc", b.desc, "products_count", count,
                "nation", nation(b.nation_id), "medias", brandMedias(b));
    }

    Object nations() {
        List<Object> out = new ArrayList<>();
        for (Nation n : nations.values()) out.add(nation(n.id));
        return out;
    }

    Object depots() {
        List<Object> out = new ArrayList<>();
        for (Depot d : depots.values()) {
            int count = 0;
            for (Product p : products.values()) if (p.depot_id == d.id) count++;
            out.add(m("id", d.id, "name", d.name, "product_total", count, "product_depot_total", count,
                    "created_at", time(started), "updated_at", time(started)));
        }
        return out;
    }

    Object topics() {
        List<Object> out = new ArrayList<>();
        int i = 1;
        for (Topic t : seed.topics) out.add(m("id", t.id, "name", t.name, "sort_number", i++));
        return out;
    }

    Object banners(String topic) {
        List<Object> out = new ArrayList<>();
        for (Banner b : seed.banners)
            if (String.valueOf(b.topic_id).equals(topic))
                out.add(m("id", b.id, "sort_order", b.id, "image", abs(b.image), "product_id", b.product_id,
                        "topic_id", b.topic_id, "jump_type", b.jump_type));
        return out;
    }

    Object customModules(String topic) {
        List<Object> out = new ArrayList<>();
        for (Module mod : seed.custom_modules) {
            if (!String.valueOf(mod.topic_id).equals(topic)) continue;
            List<Object> list = new ArrayList<>();
            for (int id : mod.products) if (live(products.get(id))) list.add(product(products.get(id)));
            out.add(m("id", mod.id, "name", mod.name, "image", abs(mod.image), "image_pc", abs(mod.image),
                    "topic_id", mod.topic_id, "sort_number", mod.id, "start_at", 0, "end_at", 0, "products", list));
        }
        return out;
    }

    long spikeStart() {
        return started + seed.spike_activity.starts_in_hours * 3600L;
    }

    long spikeEnd() {
        return started + seed.spike_activity.ends_in_hours * 3600L;
    }

    boolean spikeOn(Product p) {
        return p.spike != null && now() >= spikeStart() && now() < spikeEnd();
    }

    Object spikeModule() {
        SpikeActivity a = seed.spike_activity;
        return m("id", a.id, "name", a.name, "image", abs(a.image), "image_pc", abs(a.image), "topic_id", 1,
                "sort_number", 1, "start_at", spikeStart(), "end_at", spikeEnd(), "products", new ArrayList<>());
    }

    Object categoryList() {
        List<Object> out = new ArrayList<>();
        for (Category c : seed.categories) out.add(m("id", c.id, "name", c.name));
        return out;
    }

    private Map<String, Object> thirdCategory(Category c, int pid) {
        return m("id", c.id, "name", c.name, "sort_order", c.id, "pid", pid,
                "pids", Arrays.asList(categoryParent.get(pid), pid), "media", media(c.id, c.image, "cover_image"));
    }

    Object categoryDetail(int id) {
        Category top = found(categories.get(id), "Category");
        check(categoryParent.get(id) == 0, "Not a top category.");
        List<Object> populars = new ArrayList<>(), seconds = new ArrayList<>();
        for (int pid : top.popular) populars.add(thirdCategory(categories.get(pid), categoryParent.get(pid)));
        for (Category second : top.children) {
            List<Object> thirds = new ArrayList<>();
            for (Category third : second.children) thirds.add(thirdCategory(third, second.id));
            seconds.add(m("id", second.id, "pid", top.id, "name", second.name, "children", thirds));
        }
        return m("image", abs(top.image), "populars_module_name", "Popular", "populars", populars, "categories", seconds);
    }

    Object hotKeywords() {
        return seed.hot_keywords;
    }

    static boolean live(Product p) {
        return p != null && p.deleted_at == null;
    }

    private int available(Product p) {
        int n = 0;
        for (Stock s : p.stocks) n += s.quantity;
        return n;
    }

    private String attributeName(Product p, Stock s) {
        StringBuilder sb = new StringBuilder();
        for (AttrGroup g : p.attributes)
            for (Attr a : g.values)
                if (s.attributes.contains(a.id)) sb.append(sb.length() == 0 ? "" : " ").append(a.name);
        return sb.toString();
    }

    private List<Object> stockAttributes(Product p, Stock s) {
        List<Object> out = new ArrayList<>();
        for (AttrGroup g : p.attributes)
            for (Attr a : g.values) if (s.attributes.contains(a.id)) out.add(m("id", a.id, "name", a.name));
        return out;
    }

    Map<String, Object> spikeBuy(Product p) {
        Spike s = p.spike;
        return m("id", p.id, "price", str(s.price), "quantity", s.quantity, "is_limit_quantity", s.limit > 0 ? 1 : 0,
                "is_index", s.index, "product_id", p.id, "activity_id", seed.spike_activity.id, "created_at", time(started),
                "updated_at", time(started), "spike_quantity", s.sold, "status", spikeOn(p) ? 1 : 0,
                "start_at", spikeStart(), "end_at", spikeEnd(), "sort_number", p.id);
    }

    Map<String, Object> groupBuy(Product p) {
        GroupRule g = p.group;
        return m("id", p.id, "status", 1, "active_minutes", str(g.active_minutes), "size", g.size,
                "limit_buy_quantity", g.limit, "limit_participation", 0, "created_at", time(started),
                "updated_at", time(started), "product_id", p.id, "success_num", g.success, "price", str(g.price));
    }

    Map<String, Object> product(Product p) {
        return m("id", p.id, "name", p.name, "identifier", "P" + p.id, "quantity", available(p),
                "available_quantity", available(p), "price", str(p.price), "description", p.description,
                "detail", p.description, "popular_score", p.popular_score, "created_at", time(started),
                "updated_at", time(started), "deleted_at", p.deleted_at, "brand_id", p.brand_id,
                "origin_price", str(p.origin_price), "type", p.type, "is_recommend", p.recommend, "is_popular", p.popular,
                "media", media(p.id, p.images.get(0), "cover_image"), "brand", brand(p.brand_id),
                "group_buy", p.group == null ? null : groupBuy(p), "spike_buy", p.spike == null ? null : spikeBuy(p),
                "attribute_name", null, "pivot", null);
    }

    private boolean inCategory(Product p, int category) {
        for (Integer c = p.category_id; c != null && c != 0; c = categoryParent.get(c)) if (c == category) return true;
        return false;
    }

    /** GET api/products: the keys of the app's Constants (see ShopServer). */
    Object productList(Map<String, String> q) {
        List<Product> list = new ArrayList<>();
        String keyword = q.get("keyword"), activity = q.getOrDefault("activity", "");
        for (Product p : products.values()) {
            if (!live(p)) continue;
            if (!empty(keyword)) {
                String k = keyword.trim().toLowerCase(), brand = brands.get(p.brand_id).name;
                if (!(p.name + " " + p.description + " " + brand).toLowerCase().contains(k)) continue;
            }
            if (!empty(q.get("category")) && !inCategory(p, parse(q.get("category"), "category"))) continue;
            if (!empty(q.get("brand")) && p.brand_id != parse(q.get("brand"), "brand")) continue;
            if (!empty(q.get("topic")) && !p.topics.contains(parse(q.get("topic"), "topic"))) continue;
            if (!empty(q.get("venue"))) {
                Activity a = activities.get(parse(q.get("venue"), "venue"));
                if (a == null || !a.products.contains(p.id)) continue;
            }
            if ("1".equals(q.get("popular")) && p.popular != 1) continue;
            if ("1".equals(q.get("recommend")) && p.recommend != 1) continue;
            if (activity.equals("group_buy") && p.group == null) continue;
            if (activity.equals("spike_buy") && p.spike == null) continue;
            if (activity.equals("spike_buy_index") && (p.spike == null || p.spike.index != 1)) continue;
            list.add(p);
        }
        final String byPrice = q.get("sort_order[price]"), bySales = q.get("sort_order[sales_volume]");
        if (!empty(byPrice)) list.sort((a, b) -> ("desc".equals(byPrice) ? -1 : 1) * Integer.compare(a.price, b.price));
        else if (!empty(bySales)) list.sort((a, b) -> ("desc".equals(bySales) ? -1 : 1) * Integer.compare(a.popular_score, b.popular_score));
        List<Object> out = new ArrayList<>();
        for (Product p : list) out.add(product(p));
        return activity.equals("spike_buy_index") ? out : paged(out, q, "api/products");
    }

    /** A stock's price on its product's page: the flash-sale price while the sale runs. */
    private int shownPrice(Product p, Stock s) {
        return spikeOn(p) ? p.spike.price : s.price;
    }

    Map<String, Object> stock(Product p, Stock s) {
        return m("id", s.id, "identifier", "P" + p.id + "-" + s.id, "price", str(shownPrice(p, s)), "product_id", p.id,
                "attribute_name", attributeName(p, s), "available_quantity", s.quantity,
                "spike_available_quantity", p.spike == null ? 0 : p.spike.quantity - p.spike.sold,
                "activity_price", str(p.group != null ? p.group.price : p.spike != null ? p.spike.price : s.price),
                "attributes_id", s.attributes,
                "group_buys_active", p.group == null ? new ArrayList<>() : Collections.singletonList(groupBuy(p)),
                "spike_buys_active", spikeOn(p) ? Collections.singletonList(spikeBuy(p)) : new ArrayList<>());
    }

    private static String between(int min, int max) {
        return min == max ? str(min) : min + "-" + max;
    }

    Object productDetail(int id, User viewer) {
        Product p = found(products.get(id), "Product");
        int min = Integer.MAX_VALUE, max = 0, count = 0;
        List<Object> stockList = new ArrayList<>(), medias = new ArrayList<>(), packs = new ArrayList<>();
        for (Stock s : p.stocks) {
            int price = shownPrice(p, s);
            min = Math.min(min, price);
            max = Math.max(max, price);
            stockList.add(stock(p, s));
        }
        for (int i = 0; i < p.images.size(); i++) medias.add(media(p.id * 100 + i, p.images.get(i), "product_images"));
        for (AttrGroup g : p.attributes) {
            List<Object> data = new ArrayList<>();
            for (Attr a : g.values) data.add(m("id", a.id, "name", a.name));
            packs.add(m("key", g.key, "package_key", g.key, "data", data));
        }
        Comment latest = null;
        for (Comment c : comments)
            if (c.product_id == id) {
                if (latest == null) latest = c;
                count++;
            }
        Room open = null;
        int success = 0;
        for (Room r : rooms.values()) {
            if (r.product_id != id) continue;
            if (r.status.equals("success")) success++;
            if (open == null && r.status.equals("processing") && r.follows.size() < p.group.size) open = r;
        }
        Depot d = depots.get(p.depot_id);
        return m("id", p.id, "name", p.name, "identifier", "P" + p.id, "type", p.type, "price", str(p.price),
                "description", p.description, "detail_url", base + "page/product/" + p.id, "popular_score", p.popular_score,
                "brand_id", p.brand_id, "price_between", between(min, max), "origin_price_between", str(p.origin_price),
                "origin_price", str(p.origin_price), "is_recommend", p.recommend, "is_popular", p.popular,
                "logistics", str(d.fee),
                "activity_price", p.group != null ? str(p.group.price) : p.spike != null ? str(p.spike.price) : "",
                "comments_count", count, "comment", latest == null ? null : comment(latest), "room", open == null ? null : room(open, viewer),
                "brand", brand(p.brand_id), "medias", medias, "stocks", stockList, "group_size", p.group == null ? 0 : p.group.size,
                "like_status", viewer != null && viewer.favourites.contains(id) ? m("id", id, "user_id", viewer.id) : null,
                "room_success_count", success, "avalible_spike_buy", spikeOn(p) ? spikeBuy(p) : null,
                "deleted_at", p.deleted_at, "available_quantity", available(p), "stock_attributes_pack", packs);
    }

    String productPage(int id) {
        Product p = found(products.get(id), "Product");
        StringBuilder sb = new StringBuilder("<h1>").append(html(p.name)).append("</h1><p>").append(html(p.description)).append("</p>");
        for (String image : p.images) sb.append("<img src=\"").append(abs(image)).append("\" width=\"100%\">");
        return sb.toString();
    }

    static String html(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    Object venue(int id) {
        Venue v = null;
        for (Venue each : seed.venues) if (each.id == id) v = each;
        found(v, "Venue");
        List<Object> active = new ArrayList<>();
        for (Activity a : v.activities)
            active.add(m("id", a.id, "image", abs(a.image), "image_pc", abs(a.image), "status", 1, "is_index", 0,
                    "purchased_quantity", 0, "intital_quantity", 0, "limit_buy_quantity", 0, "limit_participation", 0,
                    "start_at", (int) started, "end_at", (int) (started + 30 * 86400L), "created_at", time(started),
                    "updated_at", time(started), "pivot", m("venue_id", v.id, "activity_id", a.id, "name", a.name)));
        return m("id", v.id, "name", v.name, "created_at", time(started), "updated_at", time(started), "deleted_at", null,
                "venues_active", active);
    }

    Map<String, Object> comment(Comment c) {
        List<Object> images = new ArrayList<>();
        for (int i = 0; i < c.images.size(); i++) images.add(media(c.id * 100 + i, c.images.get(i), "comment_image"));
        return m("id", c.id, "content", c.content, "rate", c.rate, "created_at", c.created_at, "stock_name", c.stock_name,
                "medias", images, "user", publicUser(users.get(c.user_id)), "extend", m("images", images),
                "reply", empty(c.reply) ? null : m("content", c.reply));
    }

    Object comments(Map<String, String> q) {
        String productId = q.get("product_id");
        check(!empty(productId), "The product id field is required.");
        List<Object> out = new ArrayList<>();
        for (Comment c : comments) if (String.valueOf(c.product_id).equals(productId)) out.add(comment(c));
        return paged(out, q, "api/comment");
    }

    Object like(User u, int id) {
        Product p = found(products.get(id), "Product");
        if (u.favourites.remove(id)) return "Removed from favourites.";
        check(live(p), "This product is no longer on sale.");
        u.favourites.add(id);
        return "Added to favourites.";
    }

    Object favourites(User u, Map<String, String> q) {
        List<Integer> ids = new ArrayList<>(u.favourites);
        Collections.reverse(ids);
        List<Object> out = new ArrayList<>();
        for (int id : ids) {
            Map<String, Object> p = product(products.get(id));
            for (String k : Arrays.asList("available_quantity", "type", "group_buy", "spike_buy", "attribute_name", "pivot")) p.remove(k);
            out.add(p);
        }
        return paged(out, q, "api/my/favourites");
    }

    Object gifts(String type) {
        List<Object> out = new ArrayList<>();
        for (Gift g : gifts.values()) {
            if (!g.type.equals(type)) continue;
            List<Object> list = new ArrayList<>();
            for (GiftItem gi : g.products) {
                Product p = stockOwner.get(gi.stock_id);
                Map<String, Object> pm = product(p);
                pm.put("attribute_name", attributeName(p, stocks.get(gi.stock_id)));
                pm.put("pivot", m("venue_id", 0, "activity_id", g.id, "name", p.name, "product_id", p.id,
                        "product_stock_id", gi.stock_id, "quantity", gi.quantity));
                list.add(pm);
            }
            out.add(m("id", g.id, "type", g.type.equals("register") ? 1 : 2, "rule", g.rule, "products", list));
        }
        return out;
    }

    // ---- addresses ----

    private String districts(List<Integer> ids) {
        StringBuilder sb = new StringBuilder();
        if (ids != null) for (int id : ids) if (regions.containsKey(id)) sb.append(regions.get(id).name);
        return sb.toString();
    }

    Map<String, Object> address(Address a) {
        return a == null ? null : m("id", a.id, "full_name", a.full_name, "phone", a.phone, "address", a.address,
                "is_default", a.is_default, "district_str", districts(a.districts_id),
                "full_address", districts(a.districts_id) + a.address, "districts_id", a.districts_id, "zip_code", a.zip_code);
    }

    private List<Address> addressesOf(User u) {
        List<Address> out = new ArrayList<>();
        for (Address a : addresses.values()) if (a.user_id == u.id) out.add(a);
        out.sort(Comparator.comparingInt(a -> -a.is_default));
        return out;
    }

    Address defaultAddress(User u) {
        List<Address> list = addressesOf(u);
        return list.isEmpty() ? null : list.get(0);
    }

    Address ownAddress(User u, int id) {
        Address a = addresses.get(id);
        return found(a == null || a.user_id != u.id ? null : a, "Address");
    }

    private void fillAddress(User u, Address a, JsonObject b) {
        a.full_name = text(b, "full_name");
        a.phone = text(b, "phone");
        a.address = text(b, "address");
        a.zip_code = text(b, "zip_code");
        check(!empty(a.full_name), "The full name field is required.");
        check(!empty(a.phone) && a.phone.matches("[0-9+\\- ]{6,20}"), "The phone must be a phone number.");
        check(!empty(a.address), "The address field is required.");
        check(a.zip_code == null || a.zip_code.isEmpty() || a.zip_code.replace("-", "").matches("\\d{7}"), "The zip code must have 7 digits.");
        List<Integer> ids = new ArrayList<>();
        JsonArray arr = b.has("districts_id") && b.get("districts_id").isJsonArray() ? b.getAsJsonArray("districts_id") : new JsonArray();
        List<Region> level = seed.regions;
        for (JsonElement e : arr) {
            Region found = null;
            for (Region r : level == null ? Collections.<Region>emptyList() : level) if (r.id == e.getAsInt()) found = r;
            check(found != null, "Choose a region.");
            ids.add(found.id);
            level = found.children;
        }
        check(!ids.isEmpty(), "Choose a region.");
        a.districts_id = ids;
        if (num(b, "is_default") == 1 || addressesOf(u).isEmpty()) {
            for (Address other : addressesOf(u)) other.is_default = 0;
            a.is_default = 1;
        }
    }

    private void keepDefault(User u) {
        Address first = defaultAddress(u);
        if (first != null) first.is_default = 1;
    }

    Object addAddress(User u, JsonObject b) {
        Address a = new Address();
        a.user_id = u.id;
        fillAddress(u, a, b);
        a.id = nextId++;
        addresses.put(a.id, a);
        return address(a);
    }

    Object editAddress(User u, int id, JsonObject b) {
        Address a = ownAddress(u, id);
        a.is_default = 0;
        fillAddress(u, a, b);
        keepDefault(u);
        return address(a);
    }

    Object deleteAddress(User u, int id) {
        ownAddress(u, id);
        addresses.remove(id);
        keepDefault(u);
        return m("id", id);
    }

    Object addressList(User u, Map<String, String> q) {
        List<Object> out = new ArrayList<>();
        for (Address a : addressesOf(u)) out.add(address(a));
        return q == null ? out : paged(out, q, "api/my/address");
    }

    Object regionTree() {
        return regionList(seed.regions, 0);
    }

    private List<Object> regionList(List<Region> list, int pid) {
        List<Object> out = new ArrayList<>();
        if (list != null) for (Region r : list) out.add(m("id", r.id, "name", r.name, "pid", pid, "children", regionList(r.children, r.id)));
        return out;
    }

    Object zip(String code) {
        String digits = code == null ? "" : code.replace("-", "").trim();
        if (!digits.matches("\\d{7}")) return m("results", null, "message", "Enter a postal code of 7 digits.");
        for (Map<String, String> z : seed.zip_codes) if (z.get("zipcode").equals(digits)) return m("results", Collections.singletonList(z), "message", null);
        return m("results", null, "message", "No address was found for this postal code.");
    }

    // ---- cart, previews and orders ----

    static final class Line {
        Product p;
        Stock s;
        int qty, used;
    }

    private Line line(int stockId, int qty) {
        Line l = new Line();
        l.s = found(stocks.get(stockId), "Product stock");
        l.p = stockOwner.get(stockId);
        l.qty = qty;
        l.used = l.s.price;
        return l;
    }

    /** The lines an order or preview asks for, checked against stock and the order type's rules. */
    List<Line> orderLines(User u, JsonObject b) {
        String type = text(b, "type") == null ? "" : text(b, "type");
        int roomId = num(b, "group_room_id"), giftId = num(b, "gift_id");
        Map<Integer, Integer> wanted = new LinkedHashMap<>();
        JsonArray arr = b.has("products") && b.get("products").isJsonArray() ? b.getAsJsonArray("products") : new JsonArray();
        for (JsonElement e : arr) {
            JsonObject o = e.getAsJsonObject();
            int stockId = num(o, "stock_id"), qty = num(o, "quantity");
            if (stockId <= 0) continue; // free gift lines of a preview carry no stock
            check(qty > 0, "Choose a quantity.");
            wanted.merge(stockId, qty, Integer::sum);
        }
        check(!wanted.isEmpty(), "Choose at least one item.");
        List<Line> lines = new ArrayList<>();
        Gift gift = null;
        if (type.equals("gift")) {
            gift = found(gifts.get(giftId), "Gift");
            if (gift.type.equals("register")) check(!u.registerGift, "The registration gift has already been claimed.");
            else {
                check(u.sign_count >= gift.rule, "Sign in " + gift.rule + " days in a row to redeem this gift.");
                check(!u.giftIds.contains(gift.id), "This gift has already been redeemed.");
            }
        }
        for (Map.Entry<Integer, Integer> w : wanted.entrySet()) {
            Line l = line(w.getKey(), w.getValue());
            check(live(l.p), l.p.name + " is no longer on sale.");
            check(l.qty <= l.s.quantity, left(l.p, l.s));
            switch (type) {
                case "":
                    break;
                case "spike":
                    check(spikeOn(l.p), l.p.name + " is not on flash sale now.");
                    check(l.qty <= l.p.spike.quantity - l.p.spike.sold, l.p.name + ": the flash sale is sold out.");
                    check(l.p.spike.limit == 0 || l.qty <= l.p.spike.limit, "At most " + l.p.spike.limit + " per order in the flash sale.");
                    l.used = l.p.spike.price;
                    break;
                case "group":
                    check(l.p.group != null, l.p.name + " is not sold in groups.");
                    check(l.p.group.limit == 0 || l.qty <= l.p.group.limit, "At most " + l.p.group.limit + " per group order.");
                    l.used = l.p.group.price;
                    break;
                case "gift":
                    int allowed = 0;
                    for (GiftItem gi : gift.products) if (gi.stock_id == l.s.id) allowed = gi.quantity;
                    check(allowed > 0 && l.qty <= allowed, l.p.name + " is not part of this gift.");
                    l.used = 0;
                    break;
                default:
                    throw new ApiError(422, "Unknown order type.");
            }
            lines.add(l);
        }
        if (type.equals("group")) {
            check(lines.size() == 1, "A group order holds one item.");
            if (roomId > 0) {
                Room r = found(rooms.get(roomId), "Group");
                check(r.product_id == lines.get(0).p.id, "This group is for another product.");
                check(r.status.equals("processing"), "This group is closed.");
                check(r.follows.size() < lines.get(0).p.group.size, "This group is full.");
                for (Follow f : r.follows) check(f.user_id != u.id, "You are already in this group.");
            }
        }
        lines.sort(Comparator.comparingInt(l -> l.p.depot_id));
        return lines;
    }

    private static String left(Product p, Stock s) {
        return s.quantity == 0 ? p.name + " is sold out." : p.name + ": only " + s.quantity + " left.";
    }

    private int fee(Depot d, int subtotal, boolean free) {
        return free || (d.free_over > 0 && subtotal >= d.free_over) ? 0 : d.fee;
    }

    /** Cart reply: lines, per-depot shipping and tax notes, the address and the order once made. */
    Map<String, Object> cart(List<Line> lines, Address address, boolean freeShipping, Order order, User viewer) {
        List<Object> items = new ArrayList<>(), adjustments = new ArrayList<>();
        Map<Integer, Integer> depotTotals = new LinkedHashMap<>();
        int subtotal = 0;
        for (Line l : lines) {
            Depot d = depots.get(l.p.depot_id);
            items.add(m("id", l.s.id, "product_id", l.p.id, "product_stock_id", l.s.id, "subtotal", (double) (l.used * l.qty),
                    "quantity", l.qty, "price", str(l.s.price), "discount_price", str(l.s.price - l.used),
                    "used_price", str(l.used), "attribute_name", attributeName(l.p, l.s), "ac", "",
                    "delivery_depot", d.name, "delivery_depot_id", d.id, "express_fee", str(d.fee),
                    "is_product_gift", false, "product", product(l.p)));
            subtotal += l.used * l.qty;
            depotTotals.merge(d.id, l.used * l.qty, Integer::sum);
        }
        int fees = 0;
        for (Map.Entry<Integer, Integer> e : depotTotals.entrySet()) {
            Depot d = depots.get(e.getKey());
            int fee = fee(d, e.getValue(), freeShipping);
            fees += fee;
            adjustments.add(m("amount", str(fee), "type", "logistics", "label", "logistics_" + d.id, "labelTrans", "Shipping from " + d.name));
            if (!empty(d.tax_remind))
                adjustments.add(m("amount", "0", "type", "tax_remind", "label", "tax_remind_" + d.id, "labelTrans", d.tax_remind));
        }
        return m("total", str(subtotal + fees), "itemsSubtotal", str(subtotal), "items", items, "adjustments", adjustments,
                "address", address(address), "orderModel", order == null ? null : order(order, viewer));
    }

    private Map<String, Object> cartOf(User u) {
        List<Line> lines = new ArrayList<>();
        for (Map.Entry<Integer, Integer> e : u.cart.entrySet()) lines.add(line(e.getKey(), e.getValue()));
        return cart(lines, defaultAddress(u), false, null, u);
    }

    /*
     * POST api/orders (body OrderRequestParams) serves the cart and every order by "action":
     *   cart              -> the member's cart
     *   product_to_cart   -> for each of "products" [{stock_id, quantity, ac}]: ac "delete" takes the
     *                        quantity out of the cart (0 or all of it drops the line), any other ac adds it;
     *                        answers the cart
     *   default           -> preview of "products" as an order of "type" ("" | spike | group | gift) with
     *                        "group_room_id" (joining a group) or "gift_id"; lines with stock_id 0 are skipped
     *   submit | submit.cart | create -> creates that order for "address_id"; submit.cart also takes the
     *                        ordered lines out of the cart; the reply's "orderModel" is the new order
     * Every reply is a cart: {total, itemsSubtotal, items (grouped by depot), adjustments
     * (logistics_<depotId> with the fee in "amount", tax_remind_<depotId> with the note in "labelTrans"),
     * address (the order's or the default address), orderModel}.
     */
    Object postOrders(User u, JsonObject b) {
        String action = text(b, "action") == null ? "" : text(b, "action");
        switch (action) {
            case "cart":
                return cartOf(u);
            case "product_to_cart":
                JsonArray arr = b.has("products") && b.get("products").isJsonArray() ? b.getAsJsonArray("products") : new JsonArray();
                check(arr.size() > 0, "Choose at least one item.");
                for (JsonElement e : arr) {
                    JsonObject o = e.getAsJsonObject();
                    int stockId = num(o, "stock_id"), qty = num(o, "quantity");
                    Line l = line(stockId, qty);
                    int had = u.cart.getOrDefault(stockId, 0);
                    if ("delete".equals(text(o, "ac"))) {
                        if (qty <= 0 || qty >= had) u.cart.remove(stockId);
                        else u.cart.put(stockId, had - qty);
                    } else {
                        check(qty > 0, "Choose a quantity.");
                        check(live(l.p), l.p.name + " is no longer on sale.");
                        check(had + qty <= l.s.quantity, left(l.p, l.s));
                        u.cart.put(stockId, had + qty);
                    }
                }
                return cartOf(u);
            case "default":
                return cart(orderLines(u, b), defaultAddress(u), "gift".equals(text(b, "type")), null, u);
            case "submit":
            case "submit.cart":
            case "create":
                Order o = createOrder(u, b, orderLines(u, b), action.equals("submit.cart"));
                return cart(linesOf(o), o.receipt, o.type.equals("gift"), o, u);
            default:
                throw new ApiError(422, "Unknown action.");
        }
    }

    private List<Line> linesOf(Order o) {
        List<Line> lines = new ArrayList<>();
        for (Item it : o.items) {
            Line l = line(it.stock_id, it.quantity);
            l.used = it.used;
            lines.add(l);
        }
        return lines;
    }

    private Order createOrder(User u, JsonObject b, List<Line> lines, boolean fromCart) {
        check(u.email != null, "Bind an email before placing an order.");
        int addressId = num(b, "address_id");
        check(addressId > 0, "Choose a delivery address.");
        Address a = ownAddress(u, addressId);
        Order o = new Order();
        o.id = nextId++;
        o.user_id = u.id;
        o.type = text(b, "type") == null ? "" : text(b, "type");
        o.created = now();
        o.created_at = o.updated_at = time(o.created);
        o.snumber = "GG" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%05d", o.id);
        o.status = "wait_pay";
        o.receipt = copy(a);
        if (o.type.equals("group")) o.room_id = num(b, "group_room_id");
        Map<Integer, Integer> depotTotals = new LinkedHashMap<>();
        for (Line l : lines) {
            Item it = new Item();
            it.id = nextId++;
            it.order_id = o.id;
            it.product_id = l.p.id;
            it.stock_id = l.s.id;
            it.quantity = l.qty;
            it.price = l.s.price;
            it.used = l.used;
            it.depot_id = l.p.depot_id;
            o.items.add(it);
            l.s.quantity -= l.qty;
            if (o.type.equals("spike")) l.p.spike.sold += l.qty;
            depotTotals.merge(it.depot_id, l.used * l.qty, Integer::sum);
            if (fromCart) u.cart.remove(l.s.id);
        }
        for (Map.Entry<Integer, Integer> e : depotTotals.entrySet()) o.ship += fee(depots.get(e.getKey()), e.getValue(), o.type.equals("gift"));
        orders.put(o.id, o);
        if (o.type.equals("gift")) {
            Gift g = gifts.get(num(b, "gift_id"));
            o.gift_id = g.id;
            if (g.type.equals("register")) u.registerGift = true;
            else u.giftIds.add(g.id);
            Payment p = payment(o);
            paid(p);
        }
        orderMessage(o, "Order placed", "Your order " + o.snumber + " has been placed.");
        return o;
    }

    private static Address copy(Address a) {
        Address c = new Address();
        c.id = a.id;
        c.full_name = a.full_name;
        c.phone = a.phone;
        c.address = a.address;
        c.zip_code = a.zip_code;
        c.districts_id = new ArrayList<>(a.districts_id);
        return c;
    }

    private int usedTotal(Order o) {
        int n = 0;
        for (Item it : o.items) n += it.used * it.quantity;
        return n;
    }

    private Refund refundOf(Item it) {
        Refund last = null;
        for (Refund r : refunds.values()) if (r.item_id == it.id && !r.deleted) last = r;
        return last;
    }

    private static String refundSummary(Refund r) {
        return r.status.equals("received") || r.status.equals("rejected") ? r.status : "refunding";
    }

    private static final Map<String, String> TRANS = new HashMap<>();

    static {
        String[] t = {"wait_pay", "Awaiting payment", "wait_send", "Awaiting shipment", "wait_receive", "Shipped",
                "wait_comment", "Awaiting review", "success", "Completed", "close", "Closed", "refunding", "After-sale in progress",
                "agreed", "Request approved", "rejected", "Request rejected", "received", "Completed",
                "business_received", "Returned goods received", "business_sending", "Replacement sent",
                "only_money", "Refund only", "product_money", "Return and refund", "exchange", "Exchange"};
        for (int i = 0; i < t.length; i += 2) TRANS.put(t[i], t[i + 1]);
    }

    /** The status the app sees: an open after-sale case shows as refunding. */
    String status(Order o) {
        for (Item it : o.items) {
            Refund r = refundOf(it);
            if (r != null && refundSummary(r).equals("refunding")) return "refunding";
        }
        return o.status;
    }

    private List<String> actions(Order o) {
        switch (o.status) {
            case "wait_pay": return Arrays.asList("can_pay", "can_cancel");
            case "wait_receive": return Arrays.asList("can_confirm_receive", "can_get_logistics");
            case "wait_comment": return Arrays.asList("can_comment", "can_get_logistics");
            case "success": return o.parcels.isEmpty() ? Collections.singletonList("can_delete") : Arrays.asList("can_get_logistics", "can_delete");
            case "close": return Collections.singletonList("can_delete");
            default: return new ArrayList<>();
        }
    }

    Map<String, Object> item(Order o, Item it) {
        Product p = stockOwner.get(it.stock_id);
        Refund r = refundOf(it);
        return m("id", it.id, "price", str(it.price), "image", abs(p.images.get(0)), "quantity", it.quantity,
                "subtotal", str(it.price * it.quantity), "used_subtotal", str(it.used * it.quantity), "created_at", o.created_at,
                "updated_at", o.updated_at, "order_id", o.id, "product_id", p.id, "product_stock_id", it.stock_id,
                "attribute_name", attributeName(p, stocks.get(it.stock_id)), "used_price", str(it.used), "depot_id", it.depot_id,
                "name", p.name, "discount", str(it.price - it.used), "brand_id", p.brand_id, "nation_id", brands.get(p.brand_id).nation_id,
                "refund", r == null ? null : m("id", r.id, "status", r.status, "refund_status", refundSummary(r),
                        "refund_type", r.refund_type, "status_trans", TRANS.get(r.status)),
                "refund_hidden", o.paid_at == null || o.type.equals("gift"),
                "extend", m("identifier", "P" + p.id + "-" + it.stock_id, "edb_store_no", 0, "is_product_gift", false,
                        "send_refunded", false, "finished_comment", it.commented, "refunded_gift_count", ""));
    }

    Map<String, Object> order(Order o, User viewer) {
        List<Object> items = new ArrayList<>(), refundList = new ArrayList<>();
        Refund latest = null;
        for (Item it : o.items) {
            items.add(item(o, it));
            Refund r = refundOf(it);
            if (r != null) {
                refundList.add(refund(r));
                if (latest == null || r.id > latest.id) latest = r;
            }
        }
        int product = 0, used = usedTotal(o);
        for (Item it : o.items) product += it.price * it.quantity;
        StringBuilder tax = new StringBuilder();
        for (Item it : o.items) {
            String t = depots.get(it.depot_id).tax_remind;
            if (!empty(t) && tax.indexOf(t) < 0) tax.append(t);
        }
        Address a = o.receipt;
        Parcel first = o.parcels.isEmpty() ? null : o.parcels.get(0);
        String status = status(o);
        Room room = rooms.get(o.room_id);
        return m("id", o.id, "snumber", o.snumber, "pay_valid_time", PAY_SECONDS, "auto_receive_time", o.auto_receive,
                "pay_amount", str(used + o.ship), "status", status, "remark", "", "paid_at", o.paid_at,
                "created_at", o.created_at, "pay_valid_timestamp", o.created + PAY_SECONDS,
                "refund_status", latest == null ? null : TRANS.get(refundSummary(latest)),
                "refund_status_key", latest == null ? null : refundSummary(latest), "updated_at", o.updated_at,
                "deleted_at", null, "user_id", o.user_id, "type", o.type, "status_trans", TRANS.get(status),
                "receipt", m("id", o.id, "full_name", a.full_name, "phone", a.phone,
                        "address", districts(a.districts_id) + a.address, "amount", str(used + o.ship),
                        "number", first == null ? null : first.snumber,
                        "company", first == null ? null : seed.carriers.get(first.carrier), "ship_at", o.shipped_at,
                        "confirm_receipt_at", o.received_at, "created_at", o.created_at, "updated_at", o.updated_at, "order_id", o.id),
                "amount", m("id", o.id, "ship_amount", str(o.ship), "product_amount", str(product),
                        "activity_amount", str(product - used), "vip_amount", "0", "discount_coupon_amount", "0",
                        "created_at", o.created_at, "updated_at", o.updated_at, "tax_remind", tax.toString(),
                        "order_id", o.id, "product_used_amount", str(used)),
                "status_arr", actions(o), "items", items,
                "package", first == null ? null : m("id", first.id, "order_id", o.id, "order_receipt_id", o.id,
                        "express_company_id", first.carrier + 1, "status", 1, "provider", seed.carriers.get(first.carrier),
                        "snumber", first.snumber, "is_poll", 1, "created_at", first.created_at, "updated_at", first.created_at),
                "refunds", refundList, "group_room", room == null ? null : room(room, viewer));
    }

    Order ownOrder(User u, int id) {
        Order o = orders.get(id);
        return found(o == null || o.user_id != u.id || o.deleted ? null : o, "Order");
    }

    Object orderList(User u, Map<String, String> q) {
        String status = q.getOrDefault("status", "all");
        List<Order> list = new ArrayList<>();
        for (Order o : orders.values())
            if (o.user_id == u.id && !o.deleted && (status.isEmpty() || status.equals("all") || status.equals(status(o)))) list.add(o);
        Collections.reverse(list);
        List<Object> out = new ArrayList<>();
        for (Order o : list) out.add(order(o, u));
        return paged(out, q, "api/orders");
    }

    Object cancelOrder(User u, int id) {
        Order o = ownOrder(u, id);
        check(o.status.equals("wait_pay"), "Only unpaid orders can be cancelled.");
        close(o);
        return order(o, u);
    }

    private void close(Order o) {
        o.status = "close";
        o.updated_at = time(now());
        for (Item it : o.items) {
            stocks.get(it.stock_id).quantity += it.quantity;
            Product p = stockOwner.get(it.stock_id);
            if (o.type.equals("spike")) p.spike.sold -= it.quantity;
        }
        orderMessage(o, "Order closed", "Your order " + o.snumber + " has been closed.");
    }

    Object deleteOrder(User u, int id) {
        Order o = ownOrder(u, id);
        check(o.status.equals("close") || o.status.equals("success"), "Only closed or completed orders can be deleted.");
        o.deleted = true;
        return m("id", id);
    }

    Object receive(User u, int id, String type) {
        if ("refund".equals(type)) {
            Refund r = ownRefund(u, id);
            check(r.status.equals("business_sending"), "Nothing has been sent back to you yet.");
            step(r, "received");
            return m("id", id);
        }
        Order o = ownOrder(u, id);
        check(o.status.equals("wait_receive"), "This order has not been shipped.");
        delivered(o);
        return order(o, u);
    }

    private void delivered(Order o) {
        o.status = "wait_comment";
        o.received_at = o.updated_at = time(now());
        for (Parcel p : o.parcels) p.tracking.add(0, new String[]{"Delivered", time(now())});
    }

    Object orderDetail(User u, int id) {
        return order(ownOrder(u, id), u);
    }

    Object postComment(User u, JsonObject b) {
        Order o = ownOrder(u, num(b, "order_id"));
        check(o.status.equals("wait_comment"), "This order can't be reviewed now.");
        JsonArray arr = b.has("products") && b.get("products").isJsonArray() ? b.getAsJsonArray("products") : new JsonArray();
        check(arr.size() > 0, "Please write a review.");
        List<Comment> made = new ArrayList<>();
        for (JsonElement e : arr) {
            JsonObject p = e.getAsJsonObject();
            Item it = null;
            for (Item each : o.items) if (each.id == num(p, "item_id")) it = each;
            found(it, "Order item");
            check(!it.commented, "This item has already been reviewed.");
            check(!empty(text(p, "content")) || p.has("images") && p.get("images").isJsonArray() && p.getAsJsonArray("images").size() > 0,
                    "Please write a review.");
            Comment c = new Comment();
            c.product_id = it.product_id;
            c.user_id = u.id;
            c.content = text(p, "content");
            c.rate = "5";
            c.stock_name = empty(text(p, "stock_name")) ? attributeName(stockOwner.get(it.stock_id), stocks.get(it.stock_id)) : text(p, "stock_name");
            c.images = new ArrayList<>();
            if (p.has("images") && p.get("images").isJsonArray())
                for (JsonElement img : p.getAsJsonArray("images")) c.images.add(text(img.getAsJsonObject(), "url"));
            c.created_at = time(now());
            it.commented = true;
            made.add(c);
        }
        for (Comment c : made) {
            c.id = nextId++;
            comments.add(0, c);
        }
        boolean all = true;
        for (Item it : o.items) all &= it.commented;
        if (all) o.status = "success";
        o.updated_at = time(now());
        return order(o, u);
    }

    Object packages(User u, Map<String, String> q) {
        Order o = ownOrder(u, parse(q.getOrDefault("order_id", "0"), "order_id"));
        List<Object> out = new ArrayList<>();
        for (Parcel p : o.parcels) {
            List<Object> items = new ArrayList<>();
            for (Item it : o.items) if (it.depot_id == p.depot_id) items.add(item(o, it));
            out.add(m("status", 1, "snumber", p.snumber, "items", items, "express_company", carrier(p.carrier), "data", tracking(p)));
        }
        return paged(out, q, "api/packages");
    }

    private Map<String, Object> carrier(int i) {
        return m("id", i + 1, "name", seed.carriers.get(i), "com", "carrier" + (i + 1), "created_at", time(started), "updated_at", time(started));
    }

    private List<Object> tracking(Parcel p) {
        List<Object> out = new ArrayList<>();
        for (String[] t : p.tracking) out.add(m("content", t[0], "time", t[1]));
        return out;
    }

    Object trackingInfo(User u, String number) {
        for (Order o : orders.values())
            if (o.user_id == u.id)
                for (Parcel p : o.parcels) if (p.snumber.equals(number)) return tracking(p);
        throw new ApiError(404, "No tracking information for this number.");
    }

    /** Ships every depot's parcel of a paid order (a merchant's step; a test hook). */
    boolean ship(int orderId) {
        Order o = orders.get(orderId);
        if (o == null || !o.status.equals("wait_send")) return false;
        Set<Integer> depotIds = new LinkedHashSet<>();
        for (Item it : o.items) depotIds.add(it.depot_id);
        for (int depotId : depotIds) {
            Parcel p = new Parcel();
            p.id = nextId++;
            p.depot_id = depotId;
            p.carrier = p.id % seed.carriers.size();
            p.snumber = String.format("%012d", 400000000000L + p.id);
            p.created_at = time(now());
            p.tracking.add(new String[]{"Picked up at " + depots.get(depotId).name, time(now())});
            p.tracking.add(0, new String[]{"In transit", time(now())});
            o.parcels.add(p);
        }
        o.status = "wait_receive";
        o.shipped_at = o.updated_at = time(now());
        o.auto_receive = now() + RECEIVE_SECONDS;
        orderMessage(o, "Order shipped", "Your order " + o.snumber + " is on its way.");
        return true;
    }

    /** Closes unpaid orders past their time, confirms late deliveries and ends expired groups. */
    void expire() {
        long now = now();
        for (Order o : orders.values()) {
            if (o.status.equals("wait_pay") && o.created + PAY_SECONDS <= now) close(o);
            if (o.status.equals("wait_receive") && o.auto_receive <= now) delivered(o);
        }
        for (Room r : rooms.values()) if (r.status.equals("processing") && r.end <= now) r.status = "failed";
    }

    // ---- payments ----

    private Payment payment(Order o) {
        for (Payment p : payments.values()) if (p.order_id == o.id) return p;
        Payment p = new Payment();
        p.id = nextId++;
        p.order_id = o.id;
        p.token = UUID.randomUUID().toString().replace("-", "");
        p.created_at = time(now());
        payments.put(p.token, p);
        lastPayToken = p.token;
        return p;
    }

    Object pay(User u, JsonObject b) {
        check("order".equals(text(b, "type")), "Unknown payment type.");
        Order o = ownOrder(u, num(b, "id"));
        check(!o.status.equals("close"), "This order is closed.");
        Payment p = payment(o);
        int amount = usedTotal(o) + o.ship;
        return m("payment_record", !p.paid ? null : m("id", p.id, "status", "paid", "channel", text(b, "channel"),
                        "amount", (double) amount, "remark", "", "payment_no", "PAY" + p.id, "created_at", p.created_at, "updated_at", p.created_at),
                "res", m("order_id", str(o.id), "amount", (double) amount, "currency", "JPY", "pm_id", "", "description", "Order " + o.snumber,
                        "return_url", base + "pay/" + p.token, "api_key", "", "api_sig", "", "api_secret", "", "token", p.token,
                        "web_url", base + "pay/" + p.token));
    }

    /** GET api/pay/{token}: the order once paid, else null. */
    Object payResult(String token) {
        Payment p = payments.get(token);
        return p == null || !p.paid ? null : order(orders.get(p.order_id), users.get(orders.get(p.order_id).user_id));
    }

    String payPage(String token) {
        Payment p = found(payments.get(token), "Payment");
        Order o = orders.get(p.order_id);
        return "<h1>" + (p.paid ? "Paid" : "Payment pending") + "</h1><p>Order " + o.snumber + ", "
                + (usedTotal(o) + o.ship) + " JPY.</p><p>The card payment is handled by the payment service.</p>";
    }

    /** Marks a payment paid (the payment service's answer; only test code calls this). */
    boolean markPaid(String token) {
        Payment p = payments.get(token);
        if (p == null) return false;
        if (p.paid) return true;
        if (!orders.get(p.order_id).status.equals("wait_pay")) return false;
        paid(p);
        return true;
    }

    private void paid(Payment p) {
        Order o = orders.get(p.order_id);
        p.paid = true;
        o.status = "wait_send";
        o.paid_at = o.updated_at = time(now());
        for (Item it : o.items) stockOwner.get(it.stock_id).popular_score += it.quantity;
        if (o.type.equals("group")) joinRoom(o);
        orderMessage(o, "Payment received", "We received the payment for order " + o.snumber + ".");
    }

    // ---- group rooms ----

    private Room openRoom(User u, Product p, int stockId, int orderId) {
        Room r = new Room();
        r.id = nextId++;
        r.product_id = p.id;
        r.stock_id = stockId;
        r.user_id = u.id;
        r.order_id = orderId;
        r.start = now();
        r.end = r.start + p.group.active_minutes * 60L;
        r.created_at = time(r.start);
        rooms.put(r.id, r);
        return r;
    }

    private Follow follow(Room r, int userId, int orderId, int stockId, int qty, int price, boolean header) {
        Follow f = new Follow();
        f.id = nextId++;
        f.user_id = userId;
        f.order_id = orderId;
        f.stock_id = stockId;
        f.quantity = qty;
        f.price = price;
        f.header = header;
        f.created_at = time(now());
        return f;
    }

    private void joinRoom(Order o) {
        Item it = o.items.get(0);
        Product p = stockOwner.get(it.stock_id);
        Room r = rooms.get(o.room_id);
        boolean open = r == null || !r.status.equals("processing") || r.follows.size() >= p.group.size;
        if (open) r = openRoom(users.get(o.user_id), p, it.stock_id, o.id);
        r.follows.add(follow(r, o.user_id, o.id, it.stock_id, it.quantity, it.used, open));
        o.room_id = r.id;
        if (r.follows.size() >= p.group.size) {
            r.status = "success";
            p.group.success++;
        }
    }

    Map<String, Object> room(Room r, User viewer) {
        Product p = products.get(r.product_id);
        List<Object> follows = new ArrayList<>();
        for (Follow f : r.follows)
            follows.add(m("id", f.id, "is_header", f.header ? 1 : 0, "product_stock_id", f.stock_id, "product_id", r.product_id,
                    "group_room_id", r.id, "user_id", f.user_id, "order_id", f.order_id, "created_at", f.created_at,
                    "updated_at", f.created_at, "quantity", f.quantity, "price", str(f.price), "user", publicUser(users.get(f.user_id))));
        return m("id", r.id, "product_name", p.name, "follow_num", r.follows.size(), "status", r.status,
                "start_at", time(r.start), "end_at", time(r.end), "end_at_timestamp", r.end, "group_buy_id", p.id,
                "product_id", p.id, "product_stock_id", r.stock_id, "user_id", r.user_id, "order_id", r.order_id,
                "size", p.group.size, "is_header", viewer != null && viewer.id == r.user_id, "created_at", r.created_at,
                "updated_at", r.created_at, "group_buy", groupBuy(p), "all_followers", r.follows.size(), "follows", follows);
    }

    Object roomInfo(int id, User viewer) {
        return room(found(rooms.get(id), "Group"), viewer);
    }

    Object roomOfOrder(User u, int orderId) {
        Order o = ownOrder(u, orderId);
        return room(found(o.type.equals("group") ? rooms.get(o.room_id) : null, "Group"), u);
    }

    Object productRooms(int productId, Map<String, String> q, User viewer) {
        found(products.get(productId), "Product");
        List<Object> out = new ArrayList<>();
        for (Room r : rooms.values()) if (r.product_id == productId && r.status.equals("processing")) out.add(room(r, viewer));
        return paged(out, q, "api/activities/" + productId);
    }

    Object myGroups(User u, Map<String, String> q) {
        boolean header = "1".equals(q.get("is_header"));
        List<Object> out = new ArrayList<>();
        for (Room r : rooms.values())
            for (Follow f : r.follows) {
                if (f.user_id != u.id || f.header != header || f.order_id == 0) continue;
                Order o = orders.get(f.order_id);
                Product p = products.get(r.product_id);
                Stock s = stocks.get(f.stock_id);
                Item it = o.items.get(0);
                out.add(0, m("id", f.id, "is_header", header ? 1 : 0, "product_stock_id", f.stock_id, "product_id", p.id,
                        "group_room_id", r.id, "user_id", u.id, "order_id", o.id, "created_at", f.created_at, "updated_at", f.created_at,
                        "quantity", f.quantity, "price", str(f.price), "item", item(o, it), "group_room", room(r, u),
                        "product_stock", m("id", s.id, "identifier", "P" + p.id + "-" + s.id, "quantity", s.quantity, "price", str(s.price),
                                "product_id", p.id, "available_quantity", s.quantity, "attributes_id", s.attributes,
                                "stock_attributes", stockAttributes(p, s), "spike_buys_active", new ArrayList<>(),
                                "group_buys_active", Collections.singletonList(groupBuy(p))),
                        "order", order(o, u)));
            }
        return paged(out, q, "api/my/group-buy");
    }

    // ---- after-sale ----

    Refund ownRefund(User u, int id) {
        Refund r = refunds.get(id);
        return found(r == null || r.user_id != u.id || r.deleted ? null : r, "After-sale request");
    }

    private Map<String, Object> applied(Refund r) {
        boolean back = !r.refund_type.equals("only_money") && !r.status.equals("refunding") && !r.status.equals("rejected");
        Map<String, String> to = seed.return_to;
        return m("business_address", back ? to.get("address") : null, "refund_reason", r.reason, "refund_content", r.content,
                "applied_refund_amount", r.refund_type.equals("exchange") ? "" : str(r.amount), "business_contact_person", back ? to.get("person") : null,
                "business_contact_number", back ? to.get("phone") : null);
    }

    private Map<String, Object> shipping(Refund r) {
        return r.shipping_sn == null ? null : m("express_name", r.express_name, "shipping_sn", r.shipping_sn);
    }

    private void log(Refund r, String title, String content) {
        Log l = new Log();
        l.id = nextId++;
        l.refund_id = r.id;
        l.title = title;
        l.content = content;
        l.status = r.status;
        l.images = r.status.equals("refunding") ? r.images : "";
        l.applied = applied(r);
        l.shipping = shipping(r);
        l.created_at = r.updated_at = time(now());
        r.logs.add(l);
    }

    private Map<String, Object> logJson(Log l) {
        List<String> images = new ArrayList<>();
        if (!empty(l.images)) images.addAll(Arrays.asList(l.images.split(",")));
        return m("id", l.id, "refund_id", l.refund_id, "title", l.title, "content", l.content,
                "extend", m("status", l.status, "applied_data", l.applied, "shipping_data", l.shipping),
                "images", l.images, "created_at", l.created_at, "updated_at", l.created_at, "images_array", images);
    }

    Map<String, Object> refund(Refund r) {
        return m("id", r.id, "refundable_id", r.item_id, "refundable_type", "order_item", "refund_type", r.refund_type,
                "status", r.status, "received_at", r.received_at, "applied_refund_amount", r.amount, "refund_amount", r.refundable,
                "refunded_at", r.refunded_at, "order_id", r.order_id, "refund_no", 100000 + r.id, "user_id", r.user_id,
                "apply_order_status", r.apply_order_status, "created_at", r.created_at, "updated_at", r.updated_at,
                "refund_status", refundSummary(r), "refund_status_trans", TRANS.get(refundSummary(r)),
                "status_trans", TRANS.get(r.status), "refund_type_trans", TRANS.get(r.refund_type));
    }

    Object applyRefund(User u, JsonObject b) {
        int itemId = num(b, "id");
        Order o = null;
        Item it = null;
        for (Order each : orders.values())
            if (each.user_id == u.id && !each.deleted)
                for (Item i : each.items) if (i.id == itemId) { o = each; it = i; }
        found(it, "Order item");
        check(o.paid_at != null && !o.status.equals("close"), "This order has not been paid.");
        check(!o.type.equals("gift"), "Gifts can't be returned.");
        String type = text(b, "refund_type");
        check(Arrays.asList("only_money", "product_money", "exchange").contains(type), "Choose what you want: a refund, a return or an exchange.");
        check(type.equals("only_money") || !o.parcels.isEmpty(), "Items that have not shipped can only be refunded.");
        check(!empty(text(b, "refund_reason")), "Choose a reason.");
        int max = it.used * it.quantity, amount = type.equals("exchange") ? 0 : num(b, "applied_refund_amount");
        if (!type.equals("exchange")) check(amount > 0 && amount <= max, "The refund can be at most " + max + ".");
        Refund r = refundOf(it);
        if (r != null) check(r.status.equals("refunding") || r.status.equals("rejected"), "This item already has an after-sale request.");
        else {
            r = new Refund();
            r.id = nextId++;
            r.order_id = o.id;
            r.item_id = it.id;
            r.user_id = u.id;
            r.created_at = time(now());
            r.apply_order_status = o.status;
            refunds.put(r.id, r);
        }
        r.refund_type = type;
        r.status = "refunding";
        r.reason = text(b, "refund_reason");
        r.content = text(b, "refund_content");
        r.images = text(b, "images") == null ? "" : text(b, "images");
        r.amount = amount;
        r.refundable = max;
        log(r, "Request submitted", TRANS.get(type) + ": " + r.reason);
        return m("id", r.id, "order_id", r.order_id, "applied_refund_amount", str(r.amount), "refund_amount", str(r.refundable),
                "refund_type", r.refund_type, "updated_at", r.updated_at, "created_at", r.created_at, "applied_data", applied(r),
                "refund_status", refundSummary(r), "status_trans", TRANS.get(r.status), "refund_type_trans", TRANS.get(r.refund_type));
    }

    Object refundDetail(User u, int id) {
        Refund r = ownRefund(u, id);
        Map<String, Object> d = refund(r);
        List<Object> logs = new ArrayList<>();
        for (Log l : r.logs) logs.add(logJson(l));
        d.put("applied_refund_amount", str(r.amount));
        d.put("refund_amount", str(r.refundable));
        d.put("applied_data", applied(r));
        d.put("shipping_data", shipping(r));
        d.put("deleted_at", null);
        d.put("refundable", m("a", r.item_id));
        d.put("refund_logs", logs);
        return d;
    }

    Object applyContent(User u, int itemId) {
        Refund r = null;
        for (Refund each : refunds.values()) if (each.item_id == itemId && each.user_id == u.id && !each.deleted) r = each;
        found(r, "After-sale request");
        Log last = null;
        for (Log l : r.logs) if (l.status.equals("refunding")) last = l;
        return logJson(found(last, "After-sale request"));
    }

    Object refundShipping(User u, int id, JsonObject b) {
        Refund r = ownRefund(u, id);
        check(!r.refund_type.equals("only_money") && r.status.equals("agreed"), "No goods need to be sent back now.");
        check(!empty(text(b, "express_name")), "Choose a carrier.");
        check(!empty(text(b, "shipping_sn")), "Enter the tracking number.");
        r.express_name = text(b, "express_name");
        r.shipping_sn = text(b, "shipping_sn");
        Log last = r.logs.get(r.logs.size() - 1);
        last.shipping = shipping(r);
        r.updated_at = time(now());
        return m("id", id);
    }

    Object cancelRefund(User u, int id) {
        Refund r = ownRefund(u, id);
        check(r.status.equals("refunding") || r.status.equals("rejected"), "This request can't be cancelled now.");
        r.deleted = true;
        return m("id", id);
    }

    /** Moves an after-sale case on as the merchant would (a test hook). */
    boolean step(Refund r, String status) {
        List<String> allowed;
        switch (r.status) {
            case "refunding": allowed = Arrays.asList("agreed", "rejected"); break;
            case "agreed": allowed = Arrays.asList("received", "business_received", "rejected"); break;
            case "business_received": allowed = Arrays.asList("received", "business_sending"); break;
            case "business_sending": allowed = Collections.singletonList("received"); break;
            default: allowed = Collections.emptyList();
        }
        if (!allowed.contains(status)) return false;
        r.status = status;
        if (status.equals("received")) {
            r.received_at = r.refunded_at = time(now());
            if (!r.refund_type.equals("exchange")) r.refunded = r.amount;
        }
        String title = TRANS.get(status);
        String content = status.equals("agreed") && !r.refund_type.equals("only_money") ? "Please send the goods to " + seed.return_to.get("address") + "."
                : status.equals("received") && !r.refund_type.equals("exchange") ? r.refunded + " JPY have been refunded." : title + ".";
        log(r, title, content);
        return true;
    }

    boolean refundStep(int id, String status) {
        Refund r = refunds.get(id);
        return r != null && !r.deleted && step(r, status);
    }

    Object reasons() {
        return m("list", seed.return_reasons);
    }

    // ---- messages ----

    private Message message(int userId, String title, String image, String product, String extend, String type, String url) {
        Message msg = new Message();
        msg.id = nextId++;
        msg.user_id = userId;
        msg.title = title;
        msg.image = abs(image);
        msg.product_name = product;
        msg.extend = extend;
        msg.type = type;
        msg.url = url;
        msg.date = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        messages.add(msg);
        return msg;
    }

    private void orderMessage(Order o, String title, String text) {
        Product p = stockOwner.get(o.items.get(0).stock_id);
        message(o.user_id, title, p.images.get(0), p.name, text, "order_message", null).nation = brands.get(p.brand_id).nation_id;
    }

    Object messages(User u, Map<String, String> q) {
        List<Object> out = new ArrayList<>();
        for (Message msg : messages) {
            if (msg.user_id != 0 && msg.user_id != u.id) continue;
            out.add(0, m("id", msg.id, "title", msg.title, "image", msg.image, "product_name", msg.product_name, "date", msg.date,
                    "extend", msg.extend, "nation", msg.nation, "type", msg.type, "url", msg.url));
            u.readUpTo = Math.max(u.readUpTo, msg.id);
        }
        return paged(out, q, "api/personal_setting/messages");
    }

    // ---- upload ----

    Object uploadToken() {
        String signature = UUID.randomUUID().toString().replace("-", "");
        uploadKeys.put(signature, "local");
        String policy = java.util.Base64.getEncoder().encodeToString(("{\"expiration\":\"" + time(now() + 3600) + "\"}").getBytes());
        return m("drive", "oss", "form", m("policy", policy, "OSSAccessKeyId", "local", "success_action_status", 200,
                "signature", signature, "token", signature), "access_url", base + "uploads/", "upload_url", base + "upload/",
                "file_field", "file");
    }

    boolean uploadAllowed(String accessKeyId, String signature) {
        return signature != null && accessKeyId != null && accessKeyId.equals(uploadKeys.get(signature));
    }
}
