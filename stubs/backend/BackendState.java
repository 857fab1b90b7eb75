/*
 * Part of the stand-in for the app's backend server (see BackendServer): the in-memory state and the
 * handler of every endpoint, registered by path. Answers follow the JSON shape of the beans the app parses
 * (com.tech.chat.bean.*, the account SDK's JSON, the A/B-test ResponseBean, QBResponse, Version,
 * FaceMatchResponse, ResponseResult), built by field name so this compiles without the app's classes.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Keeps a whole backend in memory: accounts and their tokens, chat users with wallets, relations,
 * missions and settings, moments with comments and likes, a seeded catalogue, and lists of
 * records, in plain maps and lists shared by every handler. The constructor seeds six users with
 * one moment each, plus gifts, goods, topics and ads, and then fills routes with one handler per
 * path. route() tries an exact path first, then patterns whose "*" segments each match any single
 * segment. Handlers read the request from a Call, build answers as ordered maps through o(), and
 * report failure by throwing BackendServer.Fail with a code and message. Chat handlers find the
 * caller through me(), which fails with LOGIN_EXPIRED for an unknown or logged-out user, and an
 * account's token leads to its chat user through userOfAccount().
 */
public final class BackendState {
    /** Keys of the chat API's wrapper (com.tech.mvpframework.network.entity.BaseResponse). */
    public static final String CODE = "errorCode", MSG = "errorMsg", DATA = "data";
    /** Error codes the app's callers branch on. */
    public static final int LOGIN_EXPIRED = 2001, NO_BALANCE = 8001, NO_ITEMS = 8000, BAD_REQUEST = 400;
    /** The chat API's code for a moment that is no longer there (deleted or never posted). */
    public static final int MOMENT_GONE = 4003;

    enum Kind { API, RAW, AB, SIGNING, ACCOUNT, PAGE }

    interface Handler {
        Object handle(BackendServer.Call c) throws Exception;
    }

    static final class Route {
        final Kind kind;
        final Handler handler;

        Route(Kind kind, Handler handler) {
            this.kind = kind;
            this.handler = handler;
        }
    }

    // ---- state ----

    public static final class Account {
        public final String accountId, type, identity;
        public String password, accessToken, refreshToken, profile = "{}", attachInfo = "{}";
        public final Map<String, String> bindings = new LinkedHashMap<>();

        Account(String accountId, String type, String identity) {
            this.accountId = accountId;
            this.type = type;
            this.identity = identity;
        }
    }

    public static final class User {
        public final int id;
        public final String accountId;
        public final JsonObject profile = new JsonObject();
        public final Map<String, Float> wallet = new LinkedHashMap<>();
        public final Map<String, Float> charged = new HashMap<>(), spent = new HashMap<>();
        public final Map<Integer, Integer> giftBag = new LinkedHashMap<>();
        public final Map<Integer, Long> likedAt = new HashMap<>();
        public final Map<String, Integer> items = new LinkedHashMap<>();
        public final Set<Integer> blacklist = new LinkedHashSet<>(), liked = new LinkedHashSet<>(), passed = new LinkedHashSet<>(),
                friends = new LinkedHashSet<>(), missionsDone = new LinkedHashSet<>(), missionsRewarded = new LinkedHashSet<>(),
                missionsOffered = new LinkedHashSet<>(),
                signDays = new LinkedHashSet<>(), signRewarded = new LinkedHashSet<>();
        public final List<Map<String, Object>> currencyDetails = new ArrayList<>(), accessRecords = new ArrayList<>(),
                notifies = new ArrayList<>(), experience = new ArrayList<>();
        public JsonObject settings = new JsonObject(), callConfig = new JsonObject(), recommendConfig = new JsonObject();
        public final Map<String, Float> prices = new LinkedHashMap<>();
        public String mood = "", tags = "", pendant = "", authPhoto;
        public int authState, level = 1, exp, meetStarApply, subscription;
        public long subscriptionExpire, lastAccessRead, bannedUntil, lastActive, registeredAt = System.currentTimeMillis();
        public String subscriptionGoods = "";
        public boolean online = true, loggedIn;

        User(int id, String accountId) {
            this.id = id;
            this.accountId = accountId;
        }

        float balance(String code) {
            return wallet.getOrDefault(code, 0f);
        }
    }

    public final Map<String, Account> accounts = new LinkedHashMap<>();
    public final Map<String, String> verificationCodes = new HashMap<>();
    public final Set<String> verifiedPhones = new LinkedHashSet<>();
    public final Map<Integer, User> users = new LinkedHashMap<>();
    public final Set<Integer> matchPool = Collections.synchronizedSet(new LinkedHashSet<>());
    public final List<Map<String, Object>> gifts = new ArrayList<>(), goods = new ArrayList<>(), redeemGoods = new ArrayList<>(),
            topics = new ArrayList<>(), sensitiveWords = new ArrayList<>(), ads = new ArrayList<>(), giftPacks = new ArrayList<>();
    /** Goods of type 1: the group offer, a bundle of currency, cards and gifts for one price. */
    public final List<Map<String, Object>> goodsGroup = new ArrayList<>();
    public final List<Map<String, Object>> moments = Collections.synchronizedList(new ArrayList<>());
    public final Map<Long, List<Map<String, Object>>> comments = new HashMap<>();
    public final Map<Long, Set<Integer>> momentLikes = new HashMap<>();
    public final List<Map<String, Object>> giftRecords = new ArrayList<>(), redeemRecords = new ArrayList<>(), reports = new ArrayList<>(),
            feedback = new ArrayList<>(), callLogs = new ArrayList<>(), payMessages = new ArrayList<>(), orders = new ArrayList<>(),
            uploads = new ArrayList<>(), statistics = new ArrayList<>(), faceMatches = new ArrayList<>(), subscriptions = new ArrayList<>();
    public final Map<String, Map<String, Object>> preOrders = new LinkedHashMap<>();
    public final Map<String, String> abConfig = new LinkedHashMap<>();
    public final Map<String, Object> latestVersion = new LinkedHashMap<>();
    public final Map<String, Route> routes = new LinkedHashMap<>();
    private final AtomicInteger nextUser = new AtomicInteger(10001), nextRecord = new AtomicInteger(1);
    private final AtomicLong nextMoment = new AtomicLong(1), nextComment = new AtomicLong(1);
    private final Random random = new Random();

    BackendState() {
        seed();
        register();
    }

    // ---- helpers ----

    static Map<String, Object> o(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    static String str(JsonObject b, String k, String def) {
        JsonElement e = b.get(k);
        return e == null || e.isJsonNull() ? def : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int num(JsonObject b, String k, int def) {
        JsonElement e = b.get(k);
        try {
            return e == null || e.isJsonNull() ? def : e.getAsInt();
        } catch (RuntimeException notNumber) {
            return def;
        }
    }

    static long lng(JsonObject b, String k, long def) {
        JsonElement e = b.get(k);
        try {
            return e == null || e.isJsonNull() ? def : e.getAsLong();
        } catch (RuntimeException notNumber) {
            return def;
        }
    }

    static float flt(JsonObject b, String k, float def) {
        JsonElement e = b.get(k);
        try {
            return e == null || e.isJsonNull() ? def : e.getAsFloat();
        } catch (RuntimeException notNumber) {
            return def;
        }
    }

    static JsonObject obj(JsonObject b, String k) {
        JsonElement e = b.get(k);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    static List<Integer> ints(JsonObject b, String k) {
        List<Integer> out = new ArrayList<>();
        JsonElement e = b.get(k);
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                out.add(x.getAsInt());
            }
        }
        return out;
    }

    /** The first array of numbers in a body whose key is not known (e.g. a list of user ids). */
    static List<Integer> anyInts(JsonObject b) {
        for (Map.Entry<String, JsonElement> e : b.entrySet()) {
            if (e.getValue().isJsonArray() && !"device".equals(e.getKey())) {
                return ints(b, e.getKey());
            }
        }
        return new ArrayList<>();
    }

    static Map<String, Object> accountResult(String code, Map<String, Object> extra) {
        Map<String, Object> m = o("error_result", o("error_code", code, "error_msg", code));
        if (extra != null) {
            m.putAll(extra);
        }
        return m;
    }

    static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, page) * Math.max(1, size);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static Map<String, Object> pageOf(List<?> all, int page, int size) {
        int s = Math.max(1, size);
        int pages = (all.size() + s - 1) / s;
        return o("page", page, "size", s, "total_elements", all.size(), "total_pages", pages, "has_next", page + 1 < pages,
                "content", page(all, page, s));
    }

    /** Objects put into the upload storage, by path (the object key). */
    public final Map<String, byte[]> storedObjects = new LinkedHashMap<>();

    Route route(String path) {
        String p = path.startsWith("/") ? path : "/" + path;
        Route r = routes.get(p);
        if (r != null) {
            return r;
        }
        // paths with a variable part: /api/v1/user/register/{type}, /api/v3/{type}/..., /e/{p}/{tk}/{time}
        for (Map.Entry<String, Route> e : routes.entrySet()) {
            String k = e.getKey();
            if (k.contains("*") && matches(k, p)) {
                return e.getValue();
            }
        }
        return null;
    }

    static boolean matches(String pattern, String path) {
        String[] a = pattern.split("/"), b = path.split("/");
        if (a.length != b.length) {
            return false;
        }
        for (int i = 0; i < a.length; i++) {
            if (!a[i].equals("*") && !a[i].equals(b[i])) {
                return false;
            }
        }
        return true;
    }

    static String seg(String path, int i) {
        String[] s = path.split("/");
        return i < s.length ? s[i] : "";
    }

    private void api(String path, Handler h) {
        routes.put(path, new Route(Kind.API, h));
    }

    private void raw(String path, Handler h) {
        routes.put(path, new Route(Kind.RAW, h));
    }

    private void acct(String path, Handler h) {
        routes.put(path, new Route(Kind.ACCOUNT, h));
    }

    /** A web page the app opens in its WebView (an HTML answer). */
    private void page(String path, String title, String text) {
        routes.put(path, new Route(Kind.PAGE, c -> "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h1>" + title + "</h1><p>" + text + "</p></body></html>"));
    }

    /** The caller of a chat API call (its user_id); an unknown or logged-out user gets "login expired". */
    public synchronized User me(BackendServer.Call c) {
        User u = users.get(c.userId());
        if (u == null || !u.loggedIn) {
            throw new BackendServer.Fail(LOGIN_EXPIRED, "login expired");
        }
        return u;
    }

    User other(int id) {
        User u = users.get(id);
        if (u == null) {
            throw new BackendServer.Fail(BAD_REQUEST, "no such user " + id);
        }
        return u;
    }

    /**
     * The account a request speaks for: any header or query value, or the body's access_token (the account SDK's
     * HttpUtil.logout sends it there), that is a known access token or account id.
     */
    public synchronized Account accountOf(BackendServer.Call c) {
        List<String> values = new ArrayList<>(c.headers.values());
        values.addAll(c.query.values());
        values.add(str(c.body, "access_token", null));
        for (String v : values) {
            if (v == null) {
                continue;
            }
            String t = v.startsWith("Bearer ") ? v.substring(7) : v;
            for (Account a : accounts.values()) {
                if (t.equals(a.accessToken) || t.equals(a.accountId)) {
                    return a;
                }
            }
        }
        return null;
    }

    public synchronized User userOfAccount(String accountId) {
        for (User u : users.values()) {
            if (accountId.equals(u.accountId)) {
                return u;
            }
        }
        return null;
    }

    /** Makes a registered, logged-in user (for a test's own setup or the registration endpoint). */
    public synchronized User newUser(String accountId, String nick, int gender) {
        User u = new User(nextUser.getAndIncrement(), accountId);
        u.profile.addProperty("nick_name", nick);
        u.profile.addProperty("gender", gender);
        u.profile.addProperty("age", 24);
        u.profile.add("facades", new JsonArray());
        u.wallet.put("diamond", 50f);
        u.wallet.put("integral", 0f);
        u.loggedIn = true;
        users.put(u.id, u);
        return u;
    }

    void credit(User u, String code, float amount, int type, String target) {
        u.wallet.merge(code, amount, Float::sum);
        (amount >= 0 ? u.charged : u.spent).merge(code, Math.abs(amount), Float::sum);
        u.currencyDetails.add(0, o("id", (long) nextRecord.getAndIncrement(), "target_username", target, "type", type,
                "amount", amount, "datetime", System.currentTimeMillis(), "currency", code));
    }

    void debit(User u, String code, float amount, int type, String target) {
        if (u.balance(code) < amount) {
            throw new BackendServer.Fail(NO_BALANCE, "insufficient " + code);
        }
        credit(u, code, -amount, type, target);
    }

    Map<String, Object> gift(int id) {
        for (Map<String, Object> g : gifts) {
            if (((Integer) g.get("id")) == id) {
                return g;
            }
        }
        throw new BackendServer.Fail(BAD_REQUEST, "no such gift " + id);
    }

    String nick(User u) {
        return str(u.profile, "nick_name", "");
    }

    /**
     * The birthday as the app reads it back (epoch milliseconds as text): registration sends a date-time
     * ("yyyy-MM-dd'T'HH:mm:ss.SSSZ"), a profile save sends milliseconds; a user made without one was born "age" years ago.
     */
    static String birthday(User u) {
        String b = str(u.profile, "birthday", "");
        if (b.matches("-?\\d+")) {
            return b;
        }
        if (!b.isEmpty()) {
            return String.valueOf(java.time.OffsetDateTime.parse(b,
                    java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSxx")).toInstant().toEpochMilli());
        }
        return String.valueOf(java.time.ZonedDateTime.now().minusYears(num(u.profile, "age", 24)).toInstant().toEpochMilli());
    }

    /**
     * The app posts its picture as "avatar" and its other photos as "facades" (each with its slot as sequence); it reads
     * the picture back as the facade with sequence 0, as the seeded users hold it, and the photos after it.
     */
    static void keepAvatar(User u, JsonObject body) {
        String path = str(body, "avatar", null);
        if (path == null) {
            return;
        }
        JsonArray facades = new JsonArray();
        JsonObject avatar = new JsonObject();
        avatar.addProperty("type", 0);
        avatar.addProperty("path", path);
        avatar.addProperty("sequence", 0);
        facades.add(avatar);
        if (body.has("facades") && body.get("facades").isJsonArray()) {
            facades.addAll(body.getAsJsonArray("facades"));
        }
        u.profile.add("facades", facades);
    }

    String avatar(User u) {
        String a = str(u.profile, "avatar", null);
        if (a == null && u.profile.has("facades") && u.profile.get("facades").isJsonArray() && u.profile.getAsJsonArray("facades").size() > 0) {
            a = str(u.profile.getAsJsonArray("facades").get(0).getAsJsonObject(), "path", null);
        }
        return a;
    }

    int gender(User u) {
        return num(u.profile, "gender", 1);
    }

    /** UserShowInfo as the lists carry it. */
    synchronized Map<String, Object> show(User u, User viewer) {
        List<Map<String, Object>> received = new ArrayList<>();
        for (Map<String, Object> r : giftRecords) {
            if (((Integer) r.get("target_user_id")) == u.id) {
                Map<String, Object> g = gift((Integer) r.get("gift_id"));
                received.add(o("gift_image", g.get("image"), "gift_name", g.get("name"), "gift_amount", r.get("gift_num")));
            }
        }
        return o("user_id", u.id, "facades", u.profile.get("facades"), "nick_name", nick(u), "gender", gender(u),
                "age", num(u.profile, "age", 24), "distance", 1.5, "constellation", 0, "interests", str(u.profile, "interests", ""),
                "character", str(u.profile, "character", ""), "height", num(u.profile, "height", 170), "weight", num(u.profile, "weight", 60),
                "introduction", str(u.profile, "introduction", ""), "super_like_me", viewer != null && u.liked.contains(viewer.id),
                "school", str(u.profile, "school", ""), "voice_introduction", str(u.profile, "voice_introduction", null),
                "online", u.online, "recommend_user", false, "friend_time", 0L, "like_time", 0L, "degree", 0, "max_degree", 100,
                "authenticate_state", u.authState, "authenticate_photo", u.authPhoto,
                "voice_call_open", !u.callConfig.has("voice_call_open") || u.callConfig.get("voice_call_open").getAsBoolean(),
                "video_call_open", !u.callConfig.has("video_call_open") || u.callConfig.get("video_call_open").getAsBoolean(),
                "gifts_received", received, "friend_type", 0, "friend_source", 0, "subscription", u.subscription,
                "user_level", u.level, "avatar_pendant", u.pendant, "avatar", avatar(u), "last_active_time", u.lastActive != 0 ? u.lastActive : System.currentTimeMillis(),
                "black_time", 0L, "paid_user_id", 0, "device_type", 1, "app_version", 1, "user_subscription_status", u.subscription);
    }

    List<Map<String, Object>> others(User me, Integer gender) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (User u : users.values()) {
            if (u.id != me.id && !me.blacklist.contains(u.id) && !u.blacklist.contains(me.id) && (gender == null || gender(u) == gender)) {
                out.add(show(u, me));
            }
        }
        return out;
    }

    Map<String, Object> momentView(Map<String, Object> m, User viewer) {
        Map<String, Object> v = new LinkedHashMap<>(m);
        long id = (Long) m.get("moment_id");
        Set<Integer> likes = momentLikes.getOrDefault(id, Collections.emptySet());
        v.put("like_count", likes.size());
        v.put("liked", viewer != null && likes.contains(viewer.id));
        v.put("comment_count", comments.getOrDefault(id, Collections.emptyList()).size());
        // The app takes "" for a moment without a video.
        if (v.get("video") == null) {
            v.put("video", "");
        }
        return v;
    }

    public Map<String, Object> moment(long id) {
        synchronized (moments) {
            for (Map<String, Object> m : moments) {
                if (((Long) m.get("moment_id")) == id) {
                    return m;
                }
            }
        }
        throw new BackendServer.Fail(MOMENT_GONE, "no such moment " + id);
    }

    public void notify(User owner, User from, Map<String, Object> moment, long commentId, String content, int type) {
        if (owner.id == from.id) {
            return;
        }
        List<?> images = (List<?>) moment.get("images");
        owner.notifies.add(0, o("notify_id", (long) nextRecord.getAndIncrement(), "user_id", from.id, "nick_name", nick(from),
                "avatar", avatar(from), "moment_id", moment.get("moment_id"), "moment_content", moment.get("content"),
                "moment_image", images == null || images.isEmpty() ? "" : images.get(0), "moment_video", moment.get("video"),
                "comment_id", commentId, "comment_content", content, "type", type, "read", false, "create_time", System.currentTimeMillis(),
                "moment_delete", false, "comment_delete", false, "avatar_pendant", from.pendant));
    }

    Map<String, Object> momentPage(List<Map<String, Object>> list, long cursor, int size, User viewer) {
        List<Map<String, Object>> out = new ArrayList<>();
        long next = 0;
        for (Map<String, Object> m : list) {
            long id = (Long) m.get("moment_id");
            if (cursor > 0 && id >= cursor) {
                continue;
            }
            if (out.size() == Math.max(1, size)) {
                break;
            }
            out.add(momentView(m, viewer));
            next = id;
        }
        return o("cursor", next, "moments", out);
    }

    /** The app's daily check-in mission. */
    static final int CHECK_IN = 8;

    /** The reward of the n-th day of a check-in streak (a week repeats): 5 diamonds, 20 on the seventh day. */
    static Map<String, Object> signReward(int day) {
        return o("type", 1, "content_id", "diamond", "name", "diamond", "image", null, "amount", (day - 1) % 7 == 6 ? 20f : 5f);
    }

    static long dayOf(long millis) {
        return millis / 86_400_000L;
    }

    // ---- seed data: the catalogue a fresh server holds ----

    /** The ids of the packs the app asks the store about (app.pay.PayProductIds.baseProductIds, looked up at run time). */
    private static String[] appProductIds() {
        try {
            return (String[]) Class.forName("app.pay.PayProductIds", true, BackendState.class.getClassLoader())
                    .getField("baseProductIds").get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Gives the one-time offer's pack the count its card shows: the app's offer (app.abtest.AppConfig's FirstPurchaseConfig
     * bean, looked up at run time as the app holds it) names its product and that product's diamonds.
     */
    private void offerCount() {
        try {
            Class<?> app = Class.forName("app.abtest.AppConfig", true, BackendState.class.getClassLoader());
            Object config = app.getMethod("getFirstPurchaseConfig").invoke(app.getField("INSTANCE").get(null));
            Object bean = config.getClass().getMethod("getFirstPurchaseBean").invoke(config);
            Object id = bean.getClass().getField("productId").get(bean);
            int count = bean.getClass().getField("diamondCount").getInt(bean);
            for (Map<String, Object> g : goods) {
                if (g.get("id").equals(id)) {
                    g.put("num", count);
                    g.put("name", count + " diamonds");
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private void seed() {
        String[] names = {"Ava", "Liam", "Mia", "Noah", "Zoe", "Leo"};
        for (int i = 0; i < names.length; i++) {
            User u = new User(1001 + i, "seed-" + (1001 + i));
            u.profile.addProperty("nick_name", names[i]);
            u.profile.addProperty("gender", i % 2 == 0 ? 2 : 1);
            u.profile.addProperty("age", 21 + i);
            u.profile.addProperty("introduction", "Hi, I am " + names[i]);
            JsonArray facades = new JsonArray();
            JsonObject f = new JsonObject();
            f.addProperty("type", 1);
            f.addProperty("path", "user-" + (1001 + i) + ".jpg");
            f.addProperty("sequence", 0);
            facades.add(f);
            u.profile.add("facades", facades);
            u.wallet.put("diamond", 0f);
            u.wallet.put("integral", 0f);
            u.loggedIn = true;
            users.put(u.id, u);
        }
        String[] giftNames = {"Rose", "Heart", "Kiss", "Ring", "Crown", "Castle"};
        float[] prices = {10, 20, 50, 100, 300, 520};
        for (int i = 0; i < giftNames.length; i++) {
            gifts.add(o("id", i + 1, "remainder", 0, "name", giftNames[i], "effect", "", "effect_type", 0, "price", prices[i],
                    "currency_code", "diamond", "exchange_price", prices[i] / 2, "exchange_currency_code", "integral",
                    "image", "gift-" + (i + 1) + ".png", "degree", prices[i] / 10, "type", 0, "pay_type", 1, "show_type", Arrays.asList(1, 4),
                    "enable", true, "rec_start", null, "rec_end", null, "rec_content", null, "sort", i, "dynamic_image", null, "tag", 0,
                    "line_price", prices[i], "attach_info", null));
        }
        int[] packs = {100, 500, 1200, 2500};
        float[] usd = {0.99f, 4.99f, 9.99f, 19.99f};
        String[] ids = appProductIds();
        for (int i = 0; i < packs.length; i++) {
            goods.add(o("id", ids[i], "name", packs[i] + " diamonds", "num", packs[i], "pay_currency_code", "USD",
                    "pay_amount", usd[i], "mark", i == 1 ? 1 : 0, "description", "", "attach_info", null));
        }
        goodsGroup.add(o("id", "group_500", "name", "Group offer", "num", 500, "pay_currency_code", "USD", "pay_amount", 4.99f,
                "mark", 0, "description", "", "attach_info", o("origin_price", 19.99f, "currency", List.of(o("name", "diamond", "count", 500)),
                        "items", List.of(o("name", "chat_card", "count", 3)), "gifts", List.of(o("id", 1, "count", 2)))));
        giftPacks.add(o("gift_packs_id", 1, "gift_num_list", List.of(o("gift_id", 1, "num", 10), o("gift_id", 2, "num", 5)),
                "price_info", o("price", 100f, "currency_code", "diamond")));
        int[] redeem = {10, 50, 100};
        for (int i = 0; i < redeem.length; i++) {
            redeemGoods.add(o("id", "paypal_" + redeem[i], "name", "$" + redeem[i], "description", "PayPal " + redeem[i] + " USD",
                    "price", redeem[i] * 100f, "currency", "integral", "exchange_currency_code", "USD", "exchange_price", (float) redeem[i],
                    "mark", 0, "type", 1));
        }
        String[] topicNames = {"Daily", "Travel", "Music"};
        for (int i = 0; i < topicNames.length; i++) {
            topics.add(o("topic_id", i + 1, "name", topicNames[i], "state", 1, "introduction", topicNames[i] + " moments",
                    "avatar", "topic-" + (i + 1) + ".png", "background", "topic-bg-" + (i + 1) + ".png", "type", i == 0 ? 1 : 0));
        }
        sensitiveWords.add(o("id", 1, "content", "whatsapp", "level", 1));
        sensitiveWords.add(o("id", 2, "content", "telegram", "level", 1));
        ads.add(o("advertisement_id", 1, "title", "Welcome", "button_text", "OK", "image", "ad-1.png", "description", "",
                "link", "", "link_title", "", "start_time", 0L, "end_time", Long.MAX_VALUE, "location", 1));
        latestVersion.putAll(o("version_name", "1.0", "version_number", 1, "url", "", "suggest", 0, "lang", "en", "detail", "",
                "update_log", "", "md5", "", "url_type", 0, "previews", "", "extra", ""));
        for (User u : users.values()) {
            long id = nextMoment.getAndIncrement();
            moments.add(0, o("moment_id", id, "content", "Hello from " + nick(u), "images", List.of("moment-" + id + ".jpg"),
                    "video", null, "user_id", u.id, "avatar", avatar(u), "nick_name", nick(u), "gender", gender(u),
                    "age", num(u.profile, "age", 24), "authenticate_state", 0, "subscription_status", 0, "comment_count", 0,
                    "like_count", 0, "liked", false, "create_time", System.currentTimeMillis() - 3_600_000L * id, "user_level", 1,
                    "avatar_pendant", "", "topics", List.of(o("topic_id", 1, "topic_moment_type", 0)), "isHot", false, "isListPlay", false));
        }
    }

    // ---- the endpoints ----

    private void register() {
        registerCore();
        registerAccount();
        registerInstagram();
        registerUser();
        registerMatch();
        registerMoments();
        registerGiftsAndWallet();
        registerPay();
        registerMisc();
        registerPages();
    }

    /** The start: ab-test config, statistic upload, update check, face match, server time, subscription (signing client). */
    private void registerCore() {
        routes.put("/cfg", new Route(Kind.AB, c -> {
            List<Map<String, Object>> cfgs = new ArrayList<>();
            synchronized (this) {
                cfgs.add(new LinkedHashMap<>(abConfig));
            }
            return o("status", 0, "message", "success", "success", true,
                    "datas", o("infos", o("abtest_id", 1, "cfgs", cfgs, "filter_id", 0)));
        }));
        raw("/e/*/*/*", c -> {
            synchronized (this) {
                statistics.add(o("platform", seg(c.path, 2), "token", seg(c.path, 3), "time", seg(c.path, 4),
                        "body", new String(c.raw, java.nio.charset.StandardCharsets.UTF_8)));
            }
            return o("sc", "success", "m", "ok");
        });
        raw("/api/v4/product/versions", c -> {
            if (c.query.get("app_key") == null) {
                throw new BackendServer.Fail(400, "app_key missing");
            }
            synchronized (this) {
                return new LinkedHashMap<>(latestVersion);
            }
        });
        raw("/api/v1/face_match", c -> {
            String a = str(c.body, "url", ""), b = str(c.body, "url2", "");
            float score = a.isEmpty() || b.isEmpty() ? 0f : a.equals(b) ? 100f : 0f;
            synchronized (this) {
                if (c.body.has("save_result") && c.body.get("save_result").getAsBoolean()) {
                    faceMatches.add(o("url", a, "url2", b, "score", score));
                }
            }
            return o("score", score);
        });
        routes.put("/ISO1865003", new Route(Kind.SIGNING, c -> {
            JsonObject order = obj(c.body, "subscription");
            if (order == null || str(order, "productId", "").isEmpty() || str(order, "token", "").isEmpty()) {
                return o("success", 0, "errorResult", o("error_code", "INVALID_PARAM", "error_msg", "subscription missing"), "data", null);
            }
            synchronized (this) {
                subscriptions.add(o("orderId", str(order, "orderId", ""), "productId", str(order, "productId", ""),
                        "token", str(order, "token", ""), "packageName", str(order, "packageName", "")));
            }
            return o("success", 1, "errorResult", null, "data", o("orderId", str(order, "orderId", "")));
        }));
        api("/api/v1/times", c -> {
            long now = System.currentTimeMillis();
            java.time.format.DateTimeFormatter f = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
            return o("timestamp", now,
                    "beijing_date_time", java.time.ZonedDateTime.now(java.time.ZoneId.of("Asia/Shanghai")).format(f),
                    "local_date_time", java.time.LocalDateTime.now().format(f));
        });
        raw("/userfeedback/interface/clientfeedbackdes.jsp", c -> {
            synchronized (this) {
                feedback.add(new LinkedHashMap<>(c.query));
            }
            return "ok";
        });
        // The upload storage (app.image.scan.OssManager's bucket): PUT keeps an object's bytes under its key, GET
        // gives them back.
        for (String folder : new String[]{"moment", "user-img", "user-video", "user-voice", "user-feedback"}) {
            raw("/" + folder + "/*/*", c -> {
                synchronized (this) {
                    if ("PUT".equals(c.method)) {
                        storedObjects.put(c.path, c.raw);
                        return new byte[0];
                    }
                    byte[] stored = storedObjects.get(c.path);
                    if (stored == null) {
                        throw new BackendServer.Fail(404, "no such object " + c.path);
                    }
                    return stored;
                }
            });
        }
    }

    /** The account SDK (com.qb.account.utils.HttpUtil): phone codes, logins, tokens, bindings, profile. */
    private void registerAccount() {
        acct("/api/v3/*/verification_code", c -> {
            String who = str(c.body, "phonenumber", str(c.body, "email", ""));
            if (who.isEmpty() || ("mobile".equals(seg(c.path, 3)) && !who.replaceAll("[+\\s-]", "").matches("\\d{5,}"))) {
                throw new BackendServer.Fail(400, "INVALID_PHONENUMBER");
            }
            String code = String.format("%06d", random.nextInt(1000000));
            synchronized (this) {
                verificationCodes.put(who, code);
            }
            // stands for the text message: a test reads verificationCodes, a person reads the log
            System.out.println("backend: verification code for " + who + " is " + code);
            return accountResult("SUCCESS", o("verification_code_prefix", ""));
        });
        acct("/api/v3/*/verification_code/*", c -> {
            String who = str(c.body, "phonenumber", str(c.body, seg(c.path, 3), ""));
            synchronized (this) {
                String code = verificationCodes.get(who);
                if (code == null) {
                    throw new BackendServer.Fail(400, "VERIFICATION_CODE_EXPIRED");
                }
                if (!code.equals(seg(c.path, 5))) {
                    throw new BackendServer.Fail(400, "INVALID_VERIFICATION_CODE ");
                }
                verificationCodes.remove(who);
                verifiedPhones.add(who);
            }
            return accountResult("SUCCESS", null);
        });
        acct("/v3/mobile/login/verification_code", c -> {
            String phone = str(c.body, "phonenumber", "");
            synchronized (this) {
                if (!verifiedPhones.remove(phone)) {
                    throw new BackendServer.Fail(400, "VERIFICATION_CODE_AUTH_NOT_PRESENT ");
                }
                Account a = accounts.get("mobile:" + phone);
                if (a == null) {
                    if (!c.body.has("auto_register") || !c.body.get("auto_register").getAsBoolean()) {
                        throw new BackendServer.Fail(404, "USER_NOT_FOUND ");
                    }
                    a = newAccount("mobile", phone);
                }
                return accountResult("SUCCESS", o("token", issue(a)));
            }
        });
        acct("/api/v3/mobile/existing", c -> {
            synchronized (this) {
                return accountResult("SUCCESS", o("existing", accounts.containsKey("mobile:" + str(c.body, "phonenumber", ""))));
            }
        });
        acct("/api/v3/*/register", c -> {
            String type = seg(c.path, 3), who = str(c.body, "phonenumber", str(c.body, type, str(c.body, "email", "")));
            synchronized (this) {
                if (accounts.containsKey(type + ":" + who)) {
                    throw new BackendServer.Fail(409, "USER_REGISTERED ");
                }
                Account a = newAccount(type, who);
                a.password = str(c.body, "password", "");
                return accountResult("SUCCESS", o("token", issue(a)));
            }
        });
        acct("/api/v3/*/login/password", c -> {
            String type = seg(c.path, 3), who = str(c.body, "phonenumber", str(c.body, "email", ""));
            synchronized (this) {
                Account a = accounts.get(type + ":" + who);
                if (a == null) {
                    throw new BackendServer.Fail(404, "USER_NOT_FOUND ");
                }
                if (a.password == null || !a.password.equals(str(c.body, "password", ""))) {
                    throw new BackendServer.Fail(401, "INCORRECT_PASSWORD ");
                }
                return accountResult("SUCCESS", o("token", issue(a)));
            }
        });
        acct("/api/v3/*/password/retrieve", c -> {
            String type = seg(c.path, 3), who = str(c.body, "phonenumber", str(c.body, "email", ""));
            synchronized (this) {
                Account a = accounts.get(type + ":" + who);
                if (a == null) {
                    throw new BackendServer.Fail(404, "USER_NOT_FOUND ");
                }
                if (!verifiedPhones.remove(who)) {
                    throw new BackendServer.Fail(400, "VERIFICATION_CODE_AUTH_NOT_PRESENT ");
                }
                a.password = str(c.body, "password", "");
                return accountResult("SUCCESS", null);
            }
        });
        acct("/api/v3/*/password/reset", c -> {
            String type = seg(c.path, 3), who = str(c.body, "phonenumber", str(c.body, "email", ""));
            synchronized (this) {
                Account a = accounts.get(type + ":" + who);
                if (a == null) {
                    throw new BackendServer.Fail(404, "USER_NOT_FOUND ");
                }
                String old = str(c.body, "old_password", ""), neu = str(c.body, "new_password", "");
                if (a.password == null || !a.password.equals(old)) {
                    throw new BackendServer.Fail(401, "INCORRECT_OLD_PASSWORD ");
                }
                if (old.equals(neu)) {
                    throw new BackendServer.Fail(400, "NEW_PASSWORD_SAME_TO_OLD_PASSWORD ");
                }
                a.password = neu;
                return accountResult("SUCCESS", null);
            }
        });
        acct("/api/v3/mobile/change", c -> {
            String old = str(c.body, "old_phonenumber", ""), neu = str(c.body, "new_phonenumber", "");
            synchronized (this) {
                Account a = accounts.remove("mobile:" + old);
                if (a == null) {
                    throw new BackendServer.Fail(404, "USER_NOT_FOUND ");
                }
                if (accounts.containsKey("mobile:" + neu)) {
                    accounts.put("mobile:" + old, a);
                    throw new BackendServer.Fail(409, "USER_REGISTERED ");
                }
                accounts.put("mobile:" + neu, a);
                return accountResult("SUCCESS", null);
            }
        });
        acct("/api/v3/visitor/login", c -> {
            synchronized (this) {
                Account a = newAccount("visitor", UUID.randomUUID().toString());
                return accountResult("SUCCESS", o("token", issue(a)));
            }
        });
        acct("/api/v3/*/login", c -> {
            String type = seg(c.path, 3), openId = str(c.body, "open_id", "");
            if (openId.isEmpty()) {
                throw new BackendServer.Fail(400, "INVALID_PARAM");
            }
            synchronized (this) {
                Account a = accounts.get(type + ":" + openId);
                boolean had = a != null;
                if (a == null) {
                    a = newAccount(type, openId);
                    a.profile = BackendServer.GSON.toJson(o("nickname", str(c.body, "open_connect_user_name", "")));
                }
                return accountResult("SUCCESS", o("token", issue(a), "has_registered", had && userOfAccount(a.accountId) != null));
            }
        });
        acct("/api/v3/*/logout", c -> {
            synchronized (this) {
                Account a = accountOf(c);
                if (a == null) {
                    throw new BackendServer.Fail(401, "USER_NOT_FOUND ");
                }
                a.accessToken = null;
                return accountResult("SUCCESS", null);
            }
        });
        acct("/api/v3/token/refresh", c -> {
            String refresh = str(c.body, "refresh_token", "");
            synchronized (this) {
                for (Account a : accounts.values()) {
                    if (refresh.equals(a.refreshToken)) {
                        return accountResult("SUCCESS", o("token", issue(a)));
                    }
                }
            }
            throw new BackendServer.Fail(401, "INVALID_REFRESH_TOKEN");
        });
        acct("/api/v3/*/basic", c -> {
            Account a = authed(c);
            return accountResult("SUCCESS", o("account_id", a.accountId, "register_type", a.type, "identity", a.identity));
        });
        acct("/api/v3/*/profile", c -> {
            Account a = authed(c);
            synchronized (this) {
                JsonObject update = obj(c.body, "profile");
                if (update != null) {
                    a.profile = update.toString();
                }
                return accountResult("SUCCESS", o("profile", a.profile));
            }
        });
        acct("/api/v3/*/attach_info", c -> {
            Account a = authed(c);
            synchronized (this) {
                JsonObject update = obj(c.body, "update");
                if (update != null) {
                    JsonObject now = BackendServer.parse(a.attachInfo);
                    update.entrySet().forEach(e -> now.add(e.getKey(), e.getValue()));
                    a.attachInfo = now.toString();
                }
                return accountResult("SUCCESS", o("attach_info", a.attachInfo));
            }
        });
        acct("/api/v3/*/attach_info/segment", c -> {
            Account a = authed(c);
            synchronized (this) {
                JsonObject all = BackendServer.parse(a.attachInfo), out = new JsonObject();
                for (Map.Entry<String, JsonElement> e : c.body.entrySet()) {
                    if (all.has(e.getKey())) {
                        out.add(e.getKey(), all.get(e.getKey()));
                    }
                    if (e.getValue().isJsonArray()) {
                        for (JsonElement k : e.getValue().getAsJsonArray()) {
                            if (k.isJsonPrimitive() && all.has(k.getAsString())) {
                                out.add(k.getAsString(), all.get(k.getAsString()));
                            }
                        }
                    }
                }
                return accountResult("SUCCESS", o("attach_info", out.toString()));
            }
        });
        acct("/api/v3/*/binding", c -> {
            Account a = authed(c);
            synchronized (this) {
                if ("POST".equals(c.method)) {
                    String type = str(c.body, "binding_register_type", ""), id = str(c.body, "binding_identity_id", "");
                    if (a.bindings.containsKey(type) || accounts.containsKey(type.toLowerCase() + ":" + id)) {
                        throw new BackendServer.Fail(409, "USER_HAS_BOUND ");
                    }
                    a.bindings.put(type, id);
                }
                return accountResult("SUCCESS", o("binding_account", BackendServer.GSON.toJson(a.bindings)));
            }
        });
        acct("/api/v3/*/unbinding", c -> {
            Account a = authed(c);
            synchronized (this) {
                if (a.bindings.remove(str(c.body, "unbinding_register_type", "")) == null) {
                    throw new BackendServer.Fail(404, "USER_NOT_FOUND ");
                }
                return accountResult("SUCCESS", null);
            }
        });
    }

    /** Codes Instagram's authorize page gave the users who signed in on it, each with that user's id and name. */
    private final Map<String, String[]> instagramCodes = new HashMap<>();

    /** A user (id, name) signs in on Instagram's authorize page, which gives the code that the app's redirect carries. */
    public synchronized String instagramSignIn(String id, String name) {
        String code = UUID.randomUUID().toString().replace("-", "");
        instagramCodes.put(code, new String[]{id, name});
        return code;
    }

    /**
     * Instagram's sign-in, reached at its own https address (QBInsLoginConstants.TOKEN_URL) through Tunnel: a code of
     * instagramCodes is exchanged, once, for a token and its user. The account SDK's client sends the form DES-encoded.
     */
    private void registerInstagram() {
        // Only the form's code is checked here, and client_id, client_secret, grant_type and
        // redirect_uri are ignored; Instagram's token endpoint rejects a request whose client
        // credentials or redirect_uri do not match the registered app.
        raw("/oauth/access_token", c -> {
            Map<String, String> form = new HashMap<>();
            for (String pair : BackendServer.Codec.accountDecode(c.raw).split("&")) {
                int i = pair.indexOf('=');
                form.put(i < 0 ? pair : pair.substring(0, i), i < 0 ? "" : pair.substring(i + 1));
            }
            String[] user;
            synchronized (this) {
                user = instagramCodes.remove(form.getOrDefault("code", ""));
            }
            if (user == null) {
                throw new BackendServer.Fail(400, "{\"error_type\": \"OAuthException\", \"code\": 400, "
                        + "\"error_message\": \"Matching code was not found or was already used.\"}");
            }
            return o("access_token", UUID.randomUUID().toString().replace("-", ""),
                    "user", o("id", user[0], "username", user[1], "full_name", user[1], "profile_picture", ""));
        });
    }

    private Account authed(BackendServer.Call c) {
        Account a = accountOf(c);
        if (a == null) {
            throw new BackendServer.Fail(401, "USER_NOT_FOUND ");
        }
        return a;
    }

    synchronized Account newAccount(String type, String identity) {
        Account a = new Account("acc-" + (accounts.size() + 1) + "-" + Integer.toHexString(random.nextInt()), type, identity);
        accounts.put(type + ":" + identity, a);
        return a;
    }

    synchronized Map<String, Object> issue(Account a) {
        a.accessToken = UUID.randomUUID().toString().replace("-", "");
        a.refreshToken = UUID.randomUUID().toString().replace("-", "");
        return o("access_token", a.accessToken, "refresh_token", a.refreshToken, "expired_in", 7L * 24 * 3600);
    }

    /** Chat API: login, registration, profile, settings, levels. */
    private void registerUser() {
        api("/api/v1/user/login", c -> {
            synchronized (this) {
                Account a = accountOf(c);
                if (a == null) {
                    throw new BackendServer.Fail(LOGIN_EXPIRED, "no account");
                }
                User u = userOfAccount(a.accountId);
                if (u == null) {
                    return o("state", 1, "user_id", 0);
                }
                u.loggedIn = true;
                return o("state", 0, "user_id", u.id);
            }
        });
        api("/api/v1/user/register/*", c -> {
            synchronized (this) {
                Account a = accountOf(c);
                String accountId = a != null ? a.accountId : "open-" + seg(c.path, 5) + "-" + UUID.randomUUID();
                if (a != null && userOfAccount(accountId) != null) {
                    User u = userOfAccount(accountId);
                    u.loggedIn = true;
                    return o("state", 0, "user_id", u.id);
                }
                String nick = str(c.body, "nick_name", "");
                if (nick.isEmpty()) {
                    throw new BackendServer.Fail(BAD_REQUEST, "nick_name missing");
                }
                User u = newUser(accountId, nick, num(c.body, "gender", 1));
                for (String k : new String[]{"birthday", "phone", "email", "school", "voice_introduction"}) {
                    if (c.body.has(k) && !c.body.get(k).isJsonNull()) {
                        u.profile.add(k, c.body.get(k));
                    }
                }
                keepAvatar(u, c.body);
                String invite = str(c.body, "invite_code", null);
                if (invite != null && !invite.isEmpty()) {
                    u.profile.addProperty("invite_code_used", invite);
                }
                return o("state", 0, "user_id", u.id);
            }
        });
        // the phone registration's type is empty: its path ends in the slash
        routes.put("/api/v1/user/register/", routes.get("/api/v1/user/register/*"));
        api("/api/v1/user/logout", c -> {
            synchronized (this) {
                me(c).loggedIn = false;
                return null;
            }
        });
        api("/api/v1/user/logoff", c -> {
            synchronized (this) {
                User u = me(c);
                users.remove(u.id);
                accounts.values().removeIf(a -> a.accountId.equals(u.accountId));
                return null;
            }
        });
        api("/api/v1/user/profile", c -> {
            synchronized (this) {
                User viewer = me(c);
                int target = num(c.body, "user_id", viewer.id);
                User u = other(target);
                if (target != viewer.id && c.body.has("inform_the_other") && c.body.get("inform_the_other").getAsBoolean()) {
                    u.accessRecords.add(0, o("user_id", viewer.id, "cover", avatar(viewer), "nick_name", nick(viewer),
                            "gender", gender(viewer), "age", num(viewer.profile, "age", 24), "authenticate_state", viewer.authState,
                            "subscription_state", viewer.subscription, "time", System.currentTimeMillis()));
                }
                Map<String, Object> s = show(u, viewer);
                Map<String, Object> p = o("nick_name", s.get("nick_name"), "gender", s.get("gender"), "school", s.get("school"),
                        "introduction", s.get("introduction"), "age", s.get("age"), "coins", Math.round(u.balance("diamond")),
                        "weight", s.get("weight"), "height", s.get("height"), "constellation", 0, "total_like_me_count", likesOf(u, false),
                        "today_like_me_count", likesOf(u, true), "interests", s.get("interests"), "character", s.get("character"),
                        "facades", s.get("facades"), "birthday", birthday(u), "voice_introduction", s.get("voice_introduction"),
                        "invite_user_id", 0, "invite_code", "INV" + u.id, "authenticate_state", u.authState, "authenticate_photo", u.authPhoto,
                        "voice_call_open", s.get("voice_call_open"), "video_call_open", s.get("video_call_open"),
                        "gifts_received", s.get("gifts_received"), "show_age", num(u.recommendConfig, "show_age", 1),
                        "subscription_status", u.subscription, "today_mood", u.mood, "user_level", u.level, "avatar_pendant", u.pendant,
                        "device_type", 1, "app_version", 1, "country", str(u.profile, "country", "US"), "register_time", u.registeredAt,
                        "video_cover", str(u.callConfig, "video_cover", ""), "video_cover_status", 0);
                return p;
            }
        });
        api("/api/v1/user/saveUserInfo", c -> {
            synchronized (this) {
                User u = me(c);
                for (Map.Entry<String, JsonElement> e : c.body.entrySet()) {
                    if (!Set.of("device", "avatar", "facades").contains(e.getKey()) && !e.getValue().isJsonNull()) {
                        u.profile.add(e.getKey(), e.getValue());
                    }
                }
                keepAvatar(u, c.body);
                return null;
            }
        });
        api("/api/v1/user/save_mood", c -> {
            synchronized (this) {
                me(c).mood = str(c.body, "today_mood", "");
                return null;
            }
        });
        api("/api/v1/user/getConfig", c -> {
            synchronized (this) {
                User u = me(c);
                JsonObject s = u.settings;
                return o("phone", str(s, "phone", str(u.profile, "phone", null)), "location_name", str(s, "location_name", null),
                        "location_show_flag", !s.has("location_show_flag") || s.get("location_show_flag").getAsBoolean(),
                        "push_flag", !s.has("push_flag") || s.get("push_flag").getAsBoolean(), "push_options", str(s, "push_options", null),
                        "fb_account", null, "apple_account", null, "email", str(s, "email", str(u.profile, "email", null)));
            }
        });
        api("/api/v1/user/saveConfig", c -> {
            synchronized (this) {
                User u = me(c);
                c.body.entrySet().forEach(e -> u.settings.add(e.getKey(), e.getValue()));
                return null;
            }
        });
        api("/api/v1/user/getRecommendConfig", c -> {
            synchronized (this) {
                JsonObject r = me(c).recommendConfig;
                return o("gender", num(r, "gender", 0), "distance", num(r, "distance", 100), "min_age", num(r, "min_age", 18),
                        "max_age", num(r, "max_age", 60), "show_location", num(r, "show_location", 1), "show_age", num(r, "show_age", 1));
            }
        });
        api("/api/v1/user/saveRecommendConfig", c -> {
            synchronized (this) {
                User u = me(c);
                c.body.entrySet().forEach(e -> u.recommendConfig.add(e.getKey(), e.getValue()));
                return null;
            }
        });
        api("/api/v1/user/call_config", c -> {
            synchronized (this) {
                User u = c.body.has("target_user") && !c.body.get("target_user").isJsonNull()
                        ? other(num(c.body, "target_user", 0)) : me(c);
                JsonObject k = u.callConfig;
                return o("voice_call_open", !k.has("voice_call_open") || k.get("voice_call_open").getAsBoolean(),
                        "video_call_open", !k.has("video_call_open") || k.get("video_call_open").getAsBoolean(),
                        "video_call_price", o("currency_code", "diamond", "amount", u.prices.getOrDefault("video", 60f)),
                        "voice_call_price", o("currency_code", "diamond", "amount", u.prices.getOrDefault("voice", 30f)),
                        "video_cover", str(k, "video_cover", ""), "video_cover_status", 0,
                        "same_sex_chat", k.has("same_sex_chat") && k.get("same_sex_chat").getAsBoolean());
            }
        });
        api("/api/v1/user/save_call_config", c -> {
            synchronized (this) {
                User u = me(c);
                c.body.entrySet().forEach(e -> u.callConfig.add(e.getKey(), e.getValue()));
                return null;
            }
        });
        api("/api/v1/user/refreshUserAppConfig", c -> {
            synchronized (this) {
                User u = me(c);
                for (String k : new String[]{"location_name", "city", "province", "firebase_token", "location_longitude", "location_latitude"}) {
                    if (c.body.has(k)) {
                        u.profile.add(k, c.body.get(k));
                    }
                }
                return null;
            }
        });
        api("/api/v1/user/source", c -> record(c, uploads));
        api("/api/v1/user/genUserSig", c -> {
            synchronized (this) {
                User u = me(c);
                return o("user_sig", "sig-" + u.id + "-" + Integer.toHexString((u.accountId + u.id).hashCode()));
            }
        });
        api("/api/v1/user/sync_status", c -> {
            synchronized (this) {
                me(c).lastActive = System.currentTimeMillis();
                return null;
            }
        });
        api("/api/v1/user/tag", c -> {
            synchronized (this) {
                User u = me(c);
                return o("tags", u.tags, "meete_star", u.meetStarApply == 1);
            }
        });
        api("/api/v1/user/tag/meete_star/qualify", c -> {
            synchronized (this) {
                User u = me(c);
                // As MeetStarQualifyResult reads it: 0 may apply, 1 applied and waiting, 2 not qualified.
                return o("qualify_status", u.meetStarApply == 1 ? 1 : u.authState == 1 && u.level >= 2 ? 0 : 2);
            }
        });
        api("/api/v1/user/tag/meete_star/apply", c -> {
            synchronized (this) {
                User u = me(c);
                if (u.authState != 1 || u.level < 2) {
                    return o("apply_status", 2);
                }
                u.meetStarApply = 1;
                u.tags = u.tags.isEmpty() ? "meete_star" : u.tags + ",meete_star";
                return o("apply_status", 1);
            }
        });
        api("/api/v1/user/live_authenticate", c -> {
            synchronized (this) {
                User u = me(c);
                String photo = str(c.body, "authenticate_photo", "");
                if (photo.isEmpty()) {
                    throw new BackendServer.Fail(BAD_REQUEST, "photo missing");
                }
                u.authPhoto = photo;
                u.authState = 1;
                return null;
            }
        });
        // 0 is a rejected picture (EditActivity's scan callback): only a request without one is
        api("/api/v1/user/image_scan", c -> o("scan_result", str(c.body, "image", "").isEmpty() ? 0 : 1));
        api("/api/v1/user/level", c -> {
            synchronized (this) {
                User u = me(c);
                return o("user_level", u.level, "experience_gained", u.exp, "experience_upgrade", levelNeed(u.level) - u.exp,
                        "avatar_pendant", u.pendant, "avatar", avatar(u));
            }
        });
        api("/api/v1/user/level/experience", c -> {
            synchronized (this) {
                User u = me(c);
                int cursor = num(c.body, "cursor", 0), size = Math.max(1, num(c.body, "size", 20));
                List<Map<String, Object>> list = page(u.experience, cursor / size, size);
                return o("list", list, "cursor", cursor + list.size());
            }
        });
        api("/api/v1/user/level/upgrade_rules", c -> {
            List<Map<String, Object>> levels = new ArrayList<>();
            for (int l = 1; l <= 10; l++) {
                levels.add(o("level", l, "avatar_pendant_code", "lv" + l, "avatar_pendant_url", "pendant-lv" + l + ".png"));
            }
            return o("rule_list", List.of(o("type", "gift", "experience_value", 1), o("type", "message", "experience_value", 1)),
                    "level_list", levels, "vip_list", List.of(o("avatar_pendant_code", "vip", "avatar_pendant_url", "pendant-vip.png")));
        });
        api("/api/v1/user/level/pendant", c -> {
            synchronized (this) {
                User u = me(c);
                String p = str(c.body, "avatar_pendant", "");
                if (p.startsWith("lv") && Integer.parseInt(p.substring(2)) > u.level || "vip".equals(p) && u.subscription == 0) {
                    throw new BackendServer.Fail(BAD_REQUEST, "pendant locked");
                }
                u.pendant = p;
                return null;
            }
        });
        api("/api/v1/user/profile/access_record", c -> {
            synchronized (this) {
                User u = me(c);
                int size = Math.max(1, num(c.body, "size", 20));
                long cursor = lng(c.body, "cursor", 0);
                List<Map<String, Object>> list = page(u.accessRecords, (int) cursor / size, size);
                return o("cursor", cursor + list.size(), "list", list);
            }
        });
        api("/api/v1/user/profile/access_record/unread", c -> {
            synchronized (this) {
                User u = me(c);
                int unread = 0;
                for (Map<String, Object> r : u.accessRecords) {
                    if ((Long) r.get("time") > u.lastAccessRead) {
                        unread++;
                    }
                }
                return o("unread", unread);
            }
        });
        api("/api/v1/user/profile/access_record/read_all", c -> {
            synchronized (this) {
                me(c).lastAccessRead = System.currentTimeMillis();
                return null;
            }
        });
        api("/api/v1/validate/invite_code", c -> {
            String code = str(c.body, "invite_code", "");
            synchronized (this) {
                if (!code.startsWith("INV") || !users.containsKey(Integer.parseInt("0" + code.substring(3).replaceAll("\\D", "")))) {
                    throw new BackendServer.Fail(BAD_REQUEST, "invalid invite code");
                }
            }
            return null;
        });
        api("/api/v1/violation/punishment_info", c -> {
            synchronized (this) {
                return o("baned_publish_moment_end_time", me(c).bannedUntil);
            }
        });
    }

    static int levelNeed(int level) {
        return level * 100;
    }

    int likesOf(User u, boolean today) {
        int n = 0;
        long day = dayOf(System.currentTimeMillis());
        for (User x : users.values()) {
            if (x.liked.contains(u.id) && (!today || dayOf(x.likedAt.getOrDefault(u.id, 0L)) == day)) {
                n++;
            }
        }
        return n;
    }

    private synchronized Object record(BackendServer.Call c, List<Map<String, Object>> into) {
        User u = me(c);
        Map<String, Object> r = o("user_id", u.id, "path", c.path, "body", c.body.toString(), "time", System.currentTimeMillis());
        into.add(r);
        return null;
    }

    /** Chat API: recommend, match, friends, blacklist, ranking, relation degrees. */
    private void registerMatch() {
        api("/api/v1/recommend/users", c -> {
            synchronized (this) {
                User u = me(c);
                // RecommendRequest's filter (RecommendFilter: gender 0 men, 1 women, left out for anyone)
                JsonObject filter = obj(c.body, "recommend_filter");
                Integer gender = filter != null && filter.has("gender") && !filter.get("gender").isJsonNull() && num(filter, "gender", -1) >= 0
                        ? num(filter, "gender", -1) : null;
                List<Map<String, Object>> list = others(u, gender);
                if (filter != null) {
                    int min = num(filter, "min_age", 0), max = num(filter, "max_age", 200);
                    list.removeIf(s -> (Integer) s.get("age") < min || (Integer) s.get("age") > max);
                }
                return list;
            }
        });
        api("/api/v1/recommend/platform_users", c -> {
            synchronized (this) {
                User u = me(c);
                // The app's pages start at 1 (RecommendPresenter).
                int g = num(c.body, "gender", 0), pg = Math.max(1, num(c.body, "page", 1)), size = Math.max(1, num(c.body, "size", 20));
                List<Map<String, Object>> all = others(u, g > 0 ? g : null);
                return o("has_next", pg * size < all.size(), "users", page(all, pg - 1, size));
            }
        });
        api("/api/v1/recommend/invite_users", c -> {
            synchronized (this) {
                return o("users", others(me(c), null));
            }
        });
        api("/api/v1/match", c -> {
            synchronized (this) {
                User u = me(c);
                List<Map<String, Object>> list = others(u, null);
                list.removeIf(s -> u.liked.contains((Integer) s.get("user_id")) || u.passed.contains((Integer) s.get("user_id")));
                return list;
            }
        });
        api("/api/v1/match/limit", c -> {
            synchronized (this) {
                User u = me(c);
                return o("limit", u.subscription == 1 ? 999 : 30, "count", u.liked.size() + u.passed.size());
            }
        });
        api("/api/v1/match/action", c -> {
            synchronized (this) {
                User u = me(c);
                int target = num(c.body, "target_id", 0), type = num(c.body, "type", 1);
                User t = other(target);
                if (type == 1) {
                    if (u.subscription != 1 && u.liked.size() + u.passed.size() >= 30) {
                        throw new BackendServer.Fail(BAD_REQUEST, "match limit reached");
                    }
                    u.liked.add(target);
                    u.likedAt.put(target, System.currentTimeMillis());
                    u.passed.remove(target);
                    if (t.liked.contains(u.id)) {
                        u.friends.add(target);
                        t.friends.add(u.id);
                        return true;
                    }
                    return false;
                }
                if (type == 5) {
                    // the app's block (FriendChatHelper.blockUser, ChatModel): the user goes on the block list
                    u.blacklist.add(target);
                    return false;
                }
                if (u.liked.remove(target)) {
                    u.friends.remove(target);
                    t.friends.remove(u.id);
                }
                u.passed.add(target);
                return false;
            }
        });
        api("/api/v1/match/like_me", c -> {
            synchronized (this) {
                User u = me(c);
                List<Map<String, Object>> out = new ArrayList<>();
                for (User x : users.values()) {
                    if (x.liked.contains(u.id) && !u.friends.contains(x.id)) {
                        out.add(show(x, u));
                    }
                }
                int pg = num(c.body, "page", 0), size = num(c.body, "size", 0);
                return size > 0 ? page(out, pg, size) : out;
            }
        });
        api("/api/v1/match/friends", c -> {
            synchronized (this) {
                User u = me(c);
                List<Map<String, Object>> out = new ArrayList<>();
                for (int id : u.friends) {
                    if (users.containsKey(id)) {
                        out.add(show(users.get(id), u));
                    }
                }
                return o("friends", out, "show_customer_service_account", true);
            }
        });
        api("/api/v1/match/direct_friend", c -> {
            synchronized (this) {
                User u = me(c);
                List<Integer> targets = ints(c.body, "target_ids");
                if (c.body.has("target_id") && !c.body.get("target_id").isJsonNull()) {
                    targets.add(num(c.body, "target_id", 0));
                }
                Map<String, Integer> paid = new LinkedHashMap<>();
                for (int t : targets) {
                    User x = other(t);
                    u.friends.add(t);
                    x.friends.add(u.id);
                    paid.put(String.valueOf(t), u.id);
                }
                return o("paid_user_ids", paid);
            }
        });
        api("/api/v1/match/friends/paid", c -> {
            synchronized (this) {
                User u = me(c);
                List<Integer> ids = anyInts(c.body);
                List<Map<String, Object>> out = new ArrayList<>();
                if (ids.size() >= 2 && users.containsKey(ids.get(0)) && users.get(ids.get(0)).friends.contains(ids.get(1))) {
                    out.add(o("friend_id", ids.get(1), "paid_user_id", ids.get(0)));
                } else {
                    for (int id : ids) {
                        if (u.friends.contains(id)) {
                            out.add(o("friend_id", id, "paid_user_id", u.id));
                        }
                    }
                }
                return out;
            }
        });
        api("/api/v1/match/cancel_me", c -> {
            synchronized (this) {
                User u = me(c);
                List<Integer> out = new ArrayList<>();
                for (User x : users.values()) {
                    if (x.passed.contains(u.id) && u.liked.contains(x.id)) {
                        out.add(x.id);
                    }
                }
                return out;
            }
        });
        api("/api/v1/match/me_cancel", c -> {
            synchronized (this) {
                return new ArrayList<>(me(c).passed);
            }
        });
        api("/api/v1/match_pool", c -> {
            synchronized (this) {
                User u = me(c);
                // 0 joins the speed-call pool, 1 keeps the user in it (heartbeat), 2 leaves it.
                if (num(c.body, "type", 1) == 2) {
                    matchPool.remove(u.id);
                } else {
                    matchPool.add(u.id);
                }
                return null;
            }
        });
        api("/api/v1/user/list_matching_user", c -> {
            synchronized (this) {
                User u = me(c);
                List<String> avatars = new ArrayList<>();
                int g = num(c.body, "gender", 0);
                for (User x : users.values()) {
                    if (x.id != u.id && x.online && (g == 0 || gender(x) == g) && avatar(x) != null) {
                        avatars.add(avatar(x));
                    }
                }
                return o("avatar_list", avatars);
            }
        });
        api("/api/v1/media_match", c -> {
            synchronized (this) {
                User u = me(c);
                for (User x : users.values()) {
                    if (x.id != u.id && x.online && gender(x) != gender(u) && !u.blacklist.contains(x.id) && !u.passed.contains(x.id)) {
                        return o("user_id", x.id, "fake", false, "nickname", nick(x), "avatar", avatar(x));
                    }
                }
                throw new BackendServer.Fail(BAD_REQUEST, "nobody to match");
            }
        });
        api("/api/v1/media_match/action", c -> {
            synchronized (this) {
                User u = me(c);
                int target = num(c.body, "target_id", 0);
                if (num(c.body, "type", 0) == 1) {
                    u.liked.add(target);
                } else {
                    u.passed.add(target);
                }
                return null;
            }
        });
        api("/api/v1/black_list/action", c -> {
            synchronized (this) {
                User u = me(c);
                int target = num(c.body, "target_id", 0);
                other(target);
                // type 1 takes the user off the list (BlackUserModel.removeBlackUser); any other type adds
                if (num(c.body, "type", 1) == 1) {
                    u.blacklist.remove(target);
                } else {
                    u.blacklist.add(target);
                }
                return null;
            }
        });
        api("/api/v1/black_list/users", c -> {
            synchronized (this) {
                User u = me(c);
                List<Map<String, Object>> out = new ArrayList<>();
                for (int id : u.blacklist) {
                    if (users.containsKey(id)) {
                        out.add(show(users.get(id), u));
                    }
                }
                int cursor = num(c.body, "cursor", 0), size = Math.max(1, num(c.body, "size", 20));
                List<Map<String, Object>> pg = page(out, cursor / size, size);
                return o("cursor", cursor + pg.size(), "content", pg);
            }
        });
        api("/api/v1/ranking", c -> {
            synchronized (this) {
                // The "gender" field selects the board (RankPresenter): 0 charm (gifts received), 1 wealth (gifts sent);
                // ranking_type is the period.
                int board = num(c.body, "gender", 0), type = num(c.body, "ranking_type", 0);
                List<Map<String, Object>> out = new ArrayList<>();
                for (User x : users.values()) {
                    float score = 0;
                    for (Map<String, Object> r : giftRecords) {
                        if (((Integer) r.get(board == 0 ? "target_user_id" : "user_id")) == x.id) {
                            score += ((Number) gift((Integer) r.get("gift_id")).get("price")).floatValue() * (Integer) r.get("gift_num");
                        }
                    }
                    out.add(o("user_id", x.id, "avatar", avatar(x), "nick_name", nick(x), "authenticate_state", x.authState,
                            "score", score, "type", type, "subscription", x.subscription, "avatar_pendant", x.pendant, "user_level", x.level));
                }
                out.sort((a, b) -> Float.compare((Float) b.get("score"), (Float) a.get("score")));
                return out;
            }
        });
        api("/api/v1/relation_degree", c -> {
            synchronized (this) {
                User u = me(c);
                List<Map<String, Object>> out = new ArrayList<>();
                for (int t : ints(c.body, "target_ids")) {
                    out.add(o("target_id", t, "degree", degree(u.id, t)));
                }
                return out;
            }
        });
        api("/api/v1/relation_degree/reduct", c -> {
            synchronized (this) {
                User u = me(c);
                List<Map<String, Object>> out = new ArrayList<>();
                for (int t : ints(c.body, "target_ids")) {
                    degreeCut.merge(key(u.id, t), 10f, Float::sum);
                    out.add(o("target_id", t, "degree", degree(u.id, t)));
                }
                return out;
            }
        });
        api("/api/v1/relation_degree/threshold", c -> o("message_free", 20, "show_love", 50));
    }

    private final Map<String, Float> degreeCut = new HashMap<>();

    static String key(int a, int b) {
        return Math.min(a, b) + ":" + Math.max(a, b);
    }

    /** Relation degree: grows with the gifts between the two users (degree of each gift), less what was reduced. */
    float degree(int a, int b) {
        float d = 0;
        for (Map<String, Object> r : giftRecords) {
            int from = (Integer) r.get("user_id"), to = (Integer) r.get("target_user_id");
            if (from == a && to == b || from == b && to == a) {
                d += ((Number) gift((Integer) r.get("gift_id")).get("degree")).floatValue() * (Integer) r.get("gift_num");
            }
        }
        return Math.max(0, d - degreeCut.getOrDefault(key(a, b), 0f));
    }

    /** Chat API: moments, comments, likes, notifications, topics. */
    private void registerMoments() {
        api("/api/v1/moments/plaza", c -> {
            synchronized (this) {
                User u = me(c);
                List<Map<String, Object>> list = new ArrayList<>();
                Set<Long> browsed = new LinkedHashSet<>();
                JsonElement b = c.body.get("browsed_moment_ids");
                if (b != null && b.isJsonArray() && !(c.body.has("refresh") && c.body.get("refresh").getAsBoolean())) {
                    b.getAsJsonArray().forEach(x -> browsed.add(x.getAsLong()));
                }
                synchronized (moments) {
                    for (Map<String, Object> m : moments) {
                        int owner = (Integer) m.get("user_id");
                        if (!browsed.contains((Long) m.get("moment_id")) && !u.blacklist.contains(owner)) {
                            list.add(m);
                        }
                    }
                }
                return momentPage(list, 0, 20, u);
            }
        });
        api("/api/v1/moments/views", c -> {
            synchronized (this) {
                User u = me(c);
                int target = num(c.body, "target_id", u.id);
                List<Map<String, Object>> list = new ArrayList<>();
                synchronized (moments) {
                    for (Map<String, Object> m : moments) {
                        if ((Integer) m.get("user_id") == target) {
                            list.add(m);
                        }
                    }
                }
                return momentPage(list, lng(c.body, "cursor", 0), num(c.body, "size", 20), u);
            }
        });
        api("/api/v1/moments/detail", c -> {
            synchronized (this) {
                User u = me(c);
                return o("cursor", 0L, "moments", List.of(momentView(moment(lng(c.body, "moment_id", 0)), u)));
            }
        });
        api("/api/v1/moments/publish", c -> {
            synchronized (this) {
                User u = me(c);
                if (u.bannedUntil > System.currentTimeMillis()) {
                    throw new BackendServer.Fail(BAD_REQUEST, "publishing banned");
                }
                String content = str(c.body, "content", "");
                List<String> images = new ArrayList<>();
                JsonElement im = c.body.get("images");
                if (im != null && im.isJsonArray()) {
                    im.getAsJsonArray().forEach(x -> images.add(x.getAsString()));
                }
                String video = str(c.body, "video", null);
                if (content.isEmpty() && images.isEmpty() && (video == null || video.isEmpty())) {
                    throw new BackendServer.Fail(BAD_REQUEST, "empty moment");
                }
                List<Map<String, Object>> topicList = new ArrayList<>();
                for (int t : ints(c.body, "topic_ids")) {
                    topicList.add(o("topic_id", t, "topic_moment_type", 0));
                }
                long id = nextMoment.getAndIncrement();
                moments.add(0, o("moment_id", id, "content", content, "images", images, "video", video, "user_id", u.id,
                        "avatar", avatar(u), "nick_name", nick(u), "gender", gender(u), "age", num(u.profile, "age", 24),
                        "authenticate_state", u.authState, "subscription_status", u.subscription, "comment_count", 0, "like_count", 0,
                        "liked", false, "create_time", System.currentTimeMillis(), "user_level", u.level, "avatar_pendant", u.pendant,
                        "topics", topicList, "isHot", false, "isListPlay", false));
                return o("moment_id", id);
            }
        });
        api("/api/v1/moments/delete", c -> {
            synchronized (this) {
                User u = me(c);
                Map<String, Object> m = moment(lng(c.body, "moment_id", 0));
                if ((Integer) m.get("user_id") != u.id) {
                    throw new BackendServer.Fail(BAD_REQUEST, "not your moment");
                }
                moments.remove(m);
                return null;
            }
        });
        api("/api/v1/moments/like", c -> {
            synchronized (this) {
                User u = me(c);
                long id = lng(c.body, "moment_id", 0);
                Map<String, Object> m = moment(id);
                Set<Integer> likes = momentLikes.computeIfAbsent(id, k -> new LinkedHashSet<>());
                boolean like = !c.body.has("type") || c.body.get("type").getAsBoolean();
                if (like ? likes.add(u.id) : likes.remove(u.id)) {
                    if (like) {
                        notify(users.get((Integer) m.get("user_id")), u, m, 0, "", 1);
                    }
                }
                return null;
            }
        });
        api("/api/v1/moment_comment", c -> {
            synchronized (this) {
                User u = me(c);
                long id = lng(c.body, "moment_id", 0);
                Map<String, Object> m = moment(id);
                String content = str(c.body, "content", "");
                if (content.trim().isEmpty()) {
                    throw new BackendServer.Fail(BAD_REQUEST, "empty comment");
                }
                long cid = nextComment.getAndIncrement();
                comments.computeIfAbsent(id, k -> new ArrayList<>()).add(comment(cid, u, content, null));
                notify(users.get((Integer) m.get("user_id")), u, m, cid, content, 2);
                return o("comment_id", cid);
            }
        });
        api("/api/v1/moment_comment/reply", c -> {
            synchronized (this) {
                User u = me(c);
                long replyTo = lng(c.body, "comment_id", 0);
                String content = str(c.body, "content", "");
                for (Map.Entry<Long, List<Map<String, Object>>> e : comments.entrySet()) {
                    for (Map<String, Object> target : e.getValue()) {
                        if ((Long) target.get("comment_id") == replyTo) {
                            long cid = nextComment.getAndIncrement();
                            e.getValue().add(comment(cid, u, content, target));
                            User author = users.get((Integer) target.get("user_id"));
                            if (author != null) {
                                notify(author, u, moment(e.getKey()), cid, content, 3);
                            }
                            return o("comment_id", cid);
                        }
                    }
                }
                throw new BackendServer.Fail(BAD_REQUEST, "no such comment");
            }
        });
        api("/api/v1/moment_comment/list", c -> {
            synchronized (this) {
                me(c);
                List<Map<String, Object>> all = comments.getOrDefault(lng(c.body, "moment_id", 0), new ArrayList<>());
                long cursor = lng(c.body, "cursor", 0);
                int size = Math.max(1, num(c.body, "size", 20));
                List<Map<String, Object>> out = new ArrayList<>();
                for (Map<String, Object> x : all) {
                    if ((Long) x.get("comment_id") > cursor && out.size() < size) {
                        out.add(x);
                    }
                }
                return o("cursor", out.isEmpty() ? cursor : out.get(out.size() - 1).get("comment_id"), "comment_list", out);
            }
        });
        api("/api/v1/moment_notify", c -> {
            synchronized (this) {
                User u = me(c);
                int unread = 0;
                for (Map<String, Object> n : u.notifies) {
                    if (!(Boolean) n.get("read")) {
                        unread++;
                    }
                }
                long cursor = lng(c.body, "cursor", 0);
                int size = Math.max(1, num(c.body, "size", 20));
                List<Map<String, Object>> out = new ArrayList<>();
                for (Map<String, Object> n : u.notifies) {
                    if ((cursor == 0 || (Long) n.get("notify_id") < cursor) && out.size() < size) {
                        out.add(new LinkedHashMap<>(n));
                        n.put("read", true);
                    }
                }
                return o("un_read", unread, "cursor", out.isEmpty() ? 0L : out.get(out.size() - 1).get("notify_id"), "notify_list", out);
            }
        });
        api("/api/v1/moment_notify/unread", c -> {
            synchronized (this) {
                int unread = 0;
                for (Map<String, Object> n : me(c).notifies) {
                    if (!(Boolean) n.get("read")) {
                        unread++;
                    }
                }
                return unread;
            }
        });
        api("/api/v1/topics", c -> {
            // Pages count from 1; type 1 asks for the hot topics, 0 for the others.
            int pg = num(c.body, "page", 1), size = Math.max(1, num(c.body, "size", 20)), type = num(c.body, "type", 0);
            List<Map<String, Object>> ofType = new ArrayList<>();
            for (Map<String, Object> t : topics) {
                if ((Integer) t.get("type") == type) {
                    ofType.add(t);
                }
            }
            return o("has_next", pg * size < ofType.size(), "topics", page(ofType, pg - 1, size), "last_update_time", 0L);
        });
        api("/api/v1/topics/detail", c -> {
            List<Integer> ids = ints(c.body, "topic_ids");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> t : topics) {
                if (ids.contains((Integer) t.get("topic_id"))) {
                    out.add(t);
                }
            }
            return o("topics", out);
        });
        api("/api/v1/topics/moments", c -> {
            synchronized (this) {
                User u = me(c);
                // Pages count from 1, as for the topics.
                int topic = num(c.body, "topic_id", 0), pg = num(c.body, "page", 1), size = Math.max(1, num(c.body, "size", 20));
                List<Map<String, Object>> list = new ArrayList<>();
                synchronized (moments) {
                    for (Map<String, Object> m : moments) {
                        for (Object t : (List<?>) m.get("topics")) {
                            if (((Integer) ((Map<?, ?>) t).get("topic_id")) == topic) {
                                list.add(momentView(m, u));
                            }
                        }
                    }
                }
                List<Map<String, Object>> out = page(list, pg - 1, size);
                boolean next = pg * size < list.size();
                return o("moment", out, "moments", out, "has_next", next, "hasNext", next);
            }
        });
    }

    /** A moment the user has posted (for a test's own setup): as the publish endpoint keeps it. */
    public synchronized long newMoment(User u, String content, String... images) {
        long id = nextMoment.getAndIncrement();
        moments.add(0, o("moment_id", id, "content", content, "images", List.of(images), "video", null, "user_id", u.id,
                "avatar", avatar(u), "nick_name", nick(u), "gender", gender(u), "age", num(u.profile, "age", 24),
                "authenticate_state", u.authState, "subscription_status", u.subscription, "comment_count", 0, "like_count", 0,
                "liked", false, "create_time", System.currentTimeMillis(), "user_level", u.level, "avatar_pendant", u.pendant,
                "topics", List.of(o("topic_id", 1, "topic_moment_type", 0)), "isHot", false, "isListPlay", false));
        return id;
    }

    Map<String, Object> comment(long id, User u, String content, Map<String, Object> replyTo) {
        return o("comment_id", id, "user_id", u.id, "nick_name", nick(u), "avatar", avatar(u), "gender", gender(u), "content", content,
                "create_time", System.currentTimeMillis(), "reply_comment_id", replyTo == null ? null : replyTo.get("comment_id"),
                "reply_user_id", replyTo == null ? 0 : replyTo.get("user_id"), "reply_nick_name", replyTo == null ? null : replyTo.get("nick_name"),
                "subscription_status", u.subscription, "avatar_pendant", u.pendant, "age", num(u.profile, "age", 24), "user_level", u.level);
    }

    /** Chat API: gifts, wallet, assets, missions, redeeming, prices, calls. */
    private void registerGiftsAndWallet() {
        api("/api/v1/gifts", c -> gifts);
        api("/api/v1/gift_bags", c -> {
            synchronized (this) {
                List<Map<String, Object>> out = new ArrayList<>();
                me(c).giftBag.forEach((id, n) -> out.add(o("gift_id", id, "num", n)));
                return out;
            }
        });
        api("/api/v1/gift_packs", c -> {
            synchronized (this) {
                User u = me(c);
                List<Integer> ids = ints(c.body, "gift_packs_ids");
                List<Map<String, Object>> out = new ArrayList<>();
                for (Map<String, Object> p : giftPacks) {
                    if (ids.isEmpty() || ids.contains((Integer) p.get("gift_packs_id"))) {
                        out.add(p);
                    }
                }
                boolean bought = orders.stream().anyMatch(x -> (Integer) x.get("user_id") == u.id);
                return o("purchase_first_charge", !bought, "gift_packs", out);
            }
        });
        api("/api/v1/gift_giving_records", c -> {
            synchronized (this) {
                User u = me(c);
                List<Integer> ids = ints(c.body, "user_ids");
                List<Map<String, Object>> out = new ArrayList<>();
                for (int t : ids) {
                    List<Map<String, Object>> recs = new ArrayList<>();
                    for (Map<String, Object> r : giftRecords) {
                        int from = (Integer) r.get("user_id"), to = (Integer) r.get("target_user_id");
                        if (from == u.id && to == t || from == t && to == u.id) {
                            recs.add(r);
                        }
                    }
                    out.add(o("target_user_id", t, "records", recs));
                }
                return out;
            }
        });
        api("/api/v1/app/broadcast", c -> record(c, uploads));
        api("/api/v1/wallet", c -> {
            synchronized (this) {
                User u = me(c);
                List<Map<String, Object>> wallet = new ArrayList<>();
                u.wallet.forEach((code, bal) -> wallet.add(o("currency_code", code, "code", code, "balance", bal,
                        "total_charge", u.charged.getOrDefault(code, 0f), "charge", u.charged.getOrDefault(code, 0f),
                        "total_spend", u.spent.getOrDefault(code, 0f))));
                List<Map<String, Object>> bag = new ArrayList<>();
                u.giftBag.forEach((id, n) -> bag.add(o("gift_id", id, "num", n)));
                List<Map<String, Object>> items = new ArrayList<>();
                u.items.forEach((code, n) -> items.add(o("item_code", code, "num", n, "expire_num", 0, "expire_timestamp", 0L)));
                float today = 0;
                long day = dayOf(System.currentTimeMillis());
                for (Map<String, Object> d : u.currencyDetails) {
                    if ("integral".equals(d.get("currency")) && (Float) d.get("amount") > 0 && dayOf((Long) d.get("datetime")) == day) {
                        today += (Float) d.get("amount");
                    }
                }
                return o("wallet", wallet, "gift", bag, "item", items, "today_integral", today,
                        "withdrawable_balance", u.balance("integral") / 100f, "todayVoiceIntegral", 0f, "today_voice_integral", 0f,
                        "todayVideoIntegral", 0f, "today_video_integral", 0f);
            }
        });
        api("/api/v1/currency/exchange", c -> List.of(o("currency", "integral", "target_currency", "USD", "exchange", 0.01f),
                o("currency", "diamond", "target_currency", "integral", "exchange", 0.5f)));
        api("/api/v1/currency/details", c -> {
            synchronized (this) {
                User u = me(c);
                String cur = str(c.body, "currency", null);
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> d : u.currencyDetails) {
                    if (cur == null || cur.equals(d.get("currency"))) {
                        list.add(d);
                    }
                }
                // The app counts these pages from 1.
                return pageOf(list, num(c.body, "page", 1) - 1, num(c.body, "size", 20));
            }
        });
        api("/api/v1/deduct_assets", c -> {
            synchronized (this) {
                User u = me(c);
                int recordId = 0, redeemId = 0;
                JsonObject g = obj(c.body, "gift_giving");
                if (g != null) {
                    int giftId = num(g, "gift_id", 0), n = Math.max(1, num(g, "num", 1)), target = num(g, "target_user_id", 0);
                    Map<String, Object> gift = gift(giftId);
                    User t = other(target);
                    if (num(g, "from", 1) == 2) {
                        int have = u.giftBag.getOrDefault(giftId, 0);
                        if (have < n) {
                            throw new BackendServer.Fail(NO_ITEMS, "not enough gifts in bag");
                        }
                        u.giftBag.put(giftId, have - n);
                    } else {
                        debit(u, "diamond", ((Number) gift.get("price")).floatValue() * n, 1, nick(t));
                    }
                    recordId = nextRecord.getAndIncrement();
                    giftRecords.add(o("gift_giving_record_id", recordId, "status", 0, "gift_id", giftId, "gift_num", n,
                            "user_id", u.id, "target_user_id", target, "create_time", System.currentTimeMillis()));
                    gainExp(u, n);
                }
                JsonObject msg = obj(c.body, "message_spend");
                if (msg != null) {
                    debit(u, str(msg, "currency_code", "diamond"), flt(msg, "amount", 0), 2, "message");
                }
                JsonElement msg2 = c.body.get("message_spend_v2");
                if (msg2 != null && msg2.isJsonArray()) {
                    for (JsonElement e : msg2.getAsJsonArray()) {
                        debit(u, "diamond", num(e.getAsJsonObject(), "msg_count", 1), 2, "message");
                    }
                }
                JsonObject redeem = obj(c.body, "redeem_goods");
                if (redeem != null) {
                    String goodId = str(redeem, "redeem_goods_id", "");
                    Map<String, Object> good = null;
                    for (Map<String, Object> r : redeemGoods) {
                        if (r.get("id").equals(goodId)) {
                            good = r;
                        }
                    }
                    if (good == null) {
                        throw new BackendServer.Fail(BAD_REQUEST, "no such goods");
                    }
                    debit(u, "integral", (Float) good.get("price"), 3, "redeem");
                    redeemId = nextRecord.getAndIncrement();
                    redeemRecords.add(0, o("id", redeemId, "user_id", u.id, "redeem_goods_id", goodId, "good_id", goodId, "state", 0,
                            "date", System.currentTimeMillis(), "paypal", str(redeem, "paypal", ""), "type", num(redeem, "type", 1),
                            "country", str(redeem, "country", null), "bank_card_info", o("bank_code", str(redeem, "bank_code", null),
                                    "bank_name", str(redeem, "bank_name", null), "card_number", str(redeem, "card_number", null),
                                    "account_name", str(redeem, "account_name", null), "country", str(redeem, "country", null))));
                }
                JsonObject packs = obj(c.body, "gift_packs");
                if (packs != null) {
                    for (Map<String, Object> p : giftPacks) {
                        if ((Integer) p.get("gift_packs_id") == num(packs, "gift_packs_id", 0)) {
                            Map<?, ?> price = (Map<?, ?>) p.get("price_info");
                            debit(u, (String) price.get("currency_code"), (Float) price.get("price"), 4, "gift pack");
                            for (Object x : (List<?>) p.get("gift_num_list")) {
                                Map<?, ?> gb = (Map<?, ?>) x;
                                u.giftBag.merge((Integer) gb.get("gift_id"), (Integer) gb.get("num"), Integer::sum);
                            }
                        }
                    }
                }
                JsonElement consume = c.body.get("consume_items");
                if (consume != null && consume.isJsonArray()) {
                    for (JsonElement e : consume.getAsJsonArray()) {
                        String code = str(e.getAsJsonObject(), "item_code", "");
                        int n = num(e.getAsJsonObject(), "num", 1), have = u.items.getOrDefault(code, 0);
                        if (have < n) {
                            throw new BackendServer.Fail(NO_ITEMS, "not enough " + code);
                        }
                        u.items.put(code, have - n);
                    }
                }
                return o("result", true, "gift_giving_record_id", recordId, "redeem_goods_record_id", redeemId);
            }
        });
        api("/api/v1/add_assets", c -> {
            synchronized (this) {
                User u = me(c);
                float reward = 0;
                List<Map<String, Object>> contents = new ArrayList<>();
                JsonObject g = obj(c.body, "gift_giving");
                if (g != null) {
                    int id = num(g, "gift_giving_record_id", 0);
                    for (Map<String, Object> r : giftRecords) {
                        if ((Integer) r.get("gift_giving_record_id") == id && (Integer) r.get("target_user_id") == u.id
                                && (Integer) r.get("status") == 0) {
                            r.put("status", 1);
                            Map<String, Object> gift = gift((Integer) r.get("gift_id"));
                            float gain = ((Number) gift.get("exchange_price")).floatValue() * (Integer) r.get("gift_num");
                            credit(u, "integral", gain, 5, "gift");
                            reward += gain;
                        }
                    }
                }
                JsonObject mission = obj(c.body, "mission_v2");
                if (mission == null) {
                    mission = obj(c.body, "mission");
                }
                if (mission != null && num(mission, "mission_id", 0) == CHECK_IN) {
                    int today = (int) dayOf(System.currentTimeMillis());
                    if (!u.signDays.contains(today) || !u.signRewarded.add(today)) {
                        throw new BackendServer.Fail(BAD_REQUEST, "not checked in or already rewarded");
                    }
                    int streak = 0;
                    for (int d = today; u.signDays.contains(d); d--) {
                        streak++;
                    }
                    Map<String, Object> day = signReward(streak);
                    credit(u, "diamond", (Float) day.get("amount"), 9, "check-in");
                    reward += (Float) day.get("amount");
                    contents.add(day);
                } else if (mission != null) {
                    int id = num(mission, "mission_id", 0);
                    if (!u.missionsDone.contains(id) || !u.missionsRewarded.add(id)) {
                        throw new BackendServer.Fail(BAD_REQUEST, "mission not done or already rewarded");
                    }
                    credit(u, "diamond", 10, 6, "mission");
                    reward += 10;
                    contents.add(o("type", 1, "content_id", "diamond", "name", "diamond", "image", null, "amount", 10f));
                }
                JsonObject ad = obj(c.body, "inspire_advertisement");
                if (ad != null) {
                    long today = dayOf(System.currentTimeMillis());
                    if (adViewsToday(u, today) >= 5) {
                        throw new BackendServer.Fail(BAD_REQUEST, "no ad rewards left today");
                    }
                    int amount = Math.max(1, num(ad, "reward_amount", 5));
                    credit(u, "diamond", amount, 7, "ad");
                    reward += amount;
                }
                JsonElement talk = c.body.get("female_talk_v2");
                if (talk != null && talk.isJsonArray()) {
                    for (JsonElement e : talk.getAsJsonArray()) {
                        float gain = num(e.getAsJsonObject(), "msg_count", 1);
                        credit(u, "integral", gain, 8, "chat");
                        reward += gain;
                    }
                }
                JsonObject talk1 = obj(c.body, "female_talk");
                if (talk1 != null) {
                    credit(u, str(talk1, "currency_code", "integral"), flt(talk1, "amount", 0), 8, "chat");
                    reward += flt(talk1, "amount", 0);
                }
                return o("result", true, "reward_content_list", contents, "reward_amount", Math.round(reward));
            }
        });
        api("/api/v1/inspire_advertisement/info", c -> {
            synchronized (this) {
                return o("remaining_times", Math.max(0, 5 - adViewsToday(me(c), dayOf(System.currentTimeMillis()))));
            }
        });
        api("/api/v2/missions", c -> {
            synchronized (this) {
                User u = me(c);
                long today = dayOf(System.currentTimeMillis());
                int streak = 0;
                for (long d = u.signDays.contains((int) today) ? today : today - 1; u.signDays.contains((int) d); d--) {
                    streak++;
                }
                List<Map<String, Object>> out = new ArrayList<>();
                // the app's check-in is mission 8, a daily one (type 0); type 1 is a beginner's mission
                out.add(o("id", CHECK_IN, "name", "Daily check-in", "type", 0, "done", u.signDays.contains((int) today),
                        "reward", u.signRewarded.contains((int) today), "consecutive_times", streak,
                        "reward_content_list", List.of(signReward(u.signDays.contains((int) today) ? streak : streak + 1))));
                // mission 1: the new user's diamonds that the main screen offers (a beginner's mission)
                out.add(o("id", 1, "name", "New user diamonds", "type", 1, "done", u.missionsDone.contains(1), "reward", u.missionsRewarded.contains(1),
                        "consecutive_times", null,
                        "reward_content_list", List.of(o("type", 1, "content_id", "diamond", "name", "diamond", "image", null, "amount", 5f))));
                String[] names = {"Send a gift", "Publish a moment", "Complete your profile"};
                for (int i = 0; i < names.length; i++) {
                    int id = i + 2;
                    out.add(o("id", id, "name", names[i], "type", id == 4 ? 1 : 0, "done", u.missionsDone.contains(id), "reward", u.missionsRewarded.contains(id),
                            "consecutive_times", null,
                            "reward_content_list", List.of(o("type", 1, "content_id", "diamond", "name", "diamond", "image", null, "amount", 10f))));
                }
                // the app's other daily missions (12: a gift in a call, whose button starts a match), as offered to this user
                for (int id : u.missionsOffered) {
                    out.add(o("id", id, "name", "Mission " + id, "type", 0, "done", u.missionsDone.contains(id), "reward", u.missionsRewarded.contains(id),
                            "consecutive_times", null,
                            "reward_content_list", List.of(o("type", 1, "content_id", "diamond", "name", "diamond", "image", null, "amount", 10f))));
                }
                return out;
            }
        });
        api("/api/v2/missions/done", c -> {
            synchronized (this) {
                int id = num(c.body, "mission_id", 0);
                if (id == CHECK_IN) {
                    if (!me(c).signDays.add((int) dayOf(System.currentTimeMillis()))) {
                        throw new BackendServer.Fail(BAD_REQUEST, "already signed today");
                    }
                    return null;
                }
                if (id < 2 || id > 4) {
                    throw new BackendServer.Fail(BAD_REQUEST, "no such mission");
                }
                me(c).missionsDone.add(id);
                return null;
            }
        });
        api("/api/v2/missions/sign_reward", c -> {
            synchronized (this) {
                // the table of the seven check-in days' rewards; the check-in itself is mission 8 (missions/done, add_assets)
                me(c);
                Map<String, Object> map = new LinkedHashMap<>();
                for (int day = 1; day <= 7; day++) {
                    map.put(String.valueOf(day), List.of(signReward(day)));
                }
                return o("reward_content_map", map);
            }
        });
        api("/api/v2/redeem_goods", c -> {
            synchronized (this) {
                User u = me(c);
                int used = 0;
                for (Map<String, Object> r : redeemRecords) {
                    if ((Integer) r.get("user_id") == u.id) {
                        used++;
                    }
                }
                return o("redeem_times", used, "redeem_goods_list", redeemGoods);
            }
        });
        api("/api/v1/redeem_goods/records", c -> {
            synchronized (this) {
                User u = me(c);
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> r : redeemRecords) {
                    if ((Integer) r.get("user_id") == u.id) {
                        list.add(r);
                    }
                }
                // The app counts these pages from 1.
                return pageOf(list, num(c.body, "page", 1) - 1, num(c.body, "size", 20));
            }
        });
        api("/api/v1/redeem_goods/records/details", c -> {
            synchronized (this) {
                User u = me(c);
                int id = num(c.body, "redeem_goods_record_id", 0);
                for (Map<String, Object> r : redeemRecords) {
                    if ((Integer) r.get("id") == id && (Integer) r.get("user_id") == u.id) {
                        Map<String, Object> d = new LinkedHashMap<>(r);
                        d.putAll(o("refuse_reason", "", "violation_amount", 0f, "violation_currency", null));
                        return d;
                    }
                }
                throw new BackendServer.Fail(BAD_REQUEST, "no such record");
            }
        });
        api("/api/v1/invite/details", c -> {
            synchronized (this) {
                User u = me(c);
                int friends = 0;
                for (User x : users.values()) {
                    if (("INV" + u.id).equals(str(x.profile, "invite_code_used", ""))) {
                        friends++;
                    }
                }
                return o("friends", friends, "total_earn_money", 0f, "total_earn_integral", 0f, "total_earn_diamond", 0f);
            }
        });
        api("/api/v1/upload/invite_user_media_count", c -> record(c, uploads));
        api("/api/v1/price", c -> {
            synchronized (this) {
                User u = me(c);
                return o("price", o("message", o("currency_code", "diamond", "amount", u.prices.getOrDefault("message", 1f)),
                        "revoke", o("currency_code", "diamond", "amount", 1f),
                        "voice", o("currency_code", "diamond", "amount", u.prices.getOrDefault("voice", 30f)),
                        "video", o("currency_code", "diamond", "amount", u.prices.getOrDefault("video", 60f))),
                        "gain", o("message", o("currency_code", "integral", "amount", 1f)));
            }
        });
        api("/api/v1/price/settings", c -> {
            synchronized (this) {
                User u = me(c);
                // ChatPriceActivity sends its priceType: 0 the voice call price, 1 the video call price
                String[] kinds = {"voice", "video"};
                int f = num(c.body, "function_type", -1);
                float price = flt(c.body, "price", -1);
                if (f < 0 || f > 1 || price < 0) {
                    throw new BackendServer.Fail(BAD_REQUEST, "bad price");
                }
                u.prices.put(kinds[f], price);
                return null;
            }
        });
        api("/api/v1/chat/call_log", c -> {
            synchronized (this) {
                User u = me(c);
                int target = num(c.body, "target_id", 0), type = num(c.body, "type", 1);
                User t = other(target);
                float price = t.prices.getOrDefault(type == 2 ? "video" : "voice", type == 2 ? 60f : 30f);
                Integer existing = c.body.has("call_log_id") && !c.body.get("call_log_id").isJsonNull() ? num(c.body, "call_log_id", 0) : null;
                int id = existing != null ? existing : nextRecord.getAndIncrement();
                long at = lng(c.body, "timestamp", System.currentTimeMillis());
                if (num(c.body, "state", 0) == 2) {
                    // The end of a call bills the caller: the first 10 seconds are free, then each started minute.
                    for (Map<String, Object> l : callLogs) {
                        if ((Integer) l.get("call_log_id") == id && (Integer) l.get("state") == 0) {
                            long seconds = at - (Long) l.get("timestamp");
                            float cost = seconds < 10 ? 0 : (seconds / 60 + 1) * price;
                            if (cost > 0) {
                                credit(u, "diamond", -Math.min(cost, u.balance("diamond")), 5, nick(t));
                            }
                        }
                    }
                }
                callLogs.add(o("call_log_id", id, "user_id", u.id, "target_id", target, "type", type, "state", num(c.body, "state", 0),
                        "source", num(c.body, "source", 0), "timestamp", at));
                return o("call_log_id", id, "price", o("currency_code", "diamond", "amount", price));
            }
        });
        api("/api/v1/chat/call_log/clear", c -> {
            synchronized (this) {
                User u = me(c);
                callLogs.removeIf(l -> (Integer) l.get("user_id") == u.id);
                return null;
            }
        });
    }

    int adViewsToday(User u, long today) {
        int n = 0;
        for (Map<String, Object> d : u.currencyDetails) {
            if ((Integer) d.get("type") == 7 && dayOf((Long) d.get("datetime")) == today) {
                n++;
            }
        }
        return n;
    }

    void gainExp(User u, int exp) {
        u.exp += exp;
        u.experience.add(0, o("description", "gift", "experience", exp));
        while (u.exp >= levelNeed(u.level)) {
            u.exp -= levelNeed(u.level);
            u.level++;
        }
    }

    /** Purchases: goods, Google Play pre-order and verification (the play stand-in issues the purchase), subscriptions. */
    private void registerPay() {
        api("/api/v1/goods", c -> {
            synchronized (this) {
                User u = me(c);
                int bought = 0;
                for (Map<String, Object> o : orders) {
                    if ((Integer) o.get("user_id") == u.id) {
                        bought++;
                    }
                }
                offerCount();
                return o("first_charge", bought == 0, "goods_details", num(c.body, "type", 0) == 1 ? goodsGroup : goods, "purchase_times", bought);
            }
        });
        api("/api/v1/pre/orders", c -> {
            synchronized (this) {
                User u = me(c);
                String tran = str(c.body, "tran_id", "");
                if (preOrders.containsKey(tran)) {
                    preOrders.get(tran).put("goods_id", str(c.body, "goods_id", ""));
                }
                record(c, uploads);
                return null;
            }
        });
        raw("/api/v2/google/preorder", c -> {
            synchronized (this) {
                JsonObject attach = obj(c.body, "attach_info");
                String productId = str(c.body, "product_id", "");
                if (productId.isEmpty() || attach == null) {
                    return o("error_result", o("error_code", "INVALID_PARAM", "error_msg", "product_id or attach_info missing"),
                            "tran_id", null, "pay_method", null, "pay_success", false);
                }
                String tran = "T" + System.currentTimeMillis() + nextRecord.getAndIncrement();
                preOrders.put(tran, o("tran_id", tran, "product_id", productId, "user_id", Integer.parseInt("0" + str(attach, "user_id", "0").replaceAll("\\D", "")),
                        "amount", flt(c.body, "amount", 0), "currency_code", str(c.body, "currency_code", "USD"),
                        "purpose", str(c.body, "tran_purpose", ""), "paid", false));
                return o("error_result", o("error_code", "SUCCESS", "error_msg", ""), "tran_id", tran, "pay_method", "google", "pay_success", false);
            }
        });
        raw("/api/v2/google/verification/product", c -> {
            synchronized (this) {
                String tran = str(c.body, "tran_id", ""), token = str(c.body, "token", "");
                Map<String, Object> pre = preOrders.get(tran);
                if (pre == null || token.isEmpty()) {
                    return o("error_result", o("error_code", "INVALID_ORDER", "error_msg", "unknown transaction or no purchase token"),
                            "tran_id", tran, "pay_method", "google", "pay_success", false);
                }
                if (!(Boolean) pre.get("paid")) {
                    pre.put("paid", true);
                    User u = users.get((Integer) pre.get("user_id"));
                    if (u != null) {
                        offerCount();
                        for (Map<String, Object> g : goods) {
                            if (g.get("id").equals(pre.get("product_id"))) {
                                credit(u, "diamond", ((Integer) g.get("num")).floatValue(), 10, "purchase");
                            }
                        }
                        orders.add(o("user_id", u.id, "tran_id", tran, "order_id", str(c.body, "order_id", ""), "product_id", pre.get("product_id")));
                    }
                }
                return o("error_result", o("error_code", "SUCCESS", "error_msg", ""), "tran_id", tran, "pay_method", "google", "pay_success", true);
            }
        });
        api("/api/v1/subscription", c -> {
            synchronized (this) {
                User u = me(c);
                String goodsId = str(c.body, "goods_id", ""), token = str(c.body, "token", "");
                if (goodsId.isEmpty() || token.isEmpty()) {
                    throw new BackendServer.Fail(BAD_REQUEST, "goods_id and token are needed");
                }
                u.subscription = 1;
                u.subscriptionGoods = goodsId;
                long days = goodsId.contains("year") ? 365 : goodsId.contains("week") ? 7 : 30;
                u.subscriptionExpire = Math.max(System.currentTimeMillis(), u.subscriptionExpire) + days * 86_400_000L;
                subscriptions.add(o("user_id", u.id, "goods_id", goodsId, "origin_order_id", str(c.body, "origin_order_id", "")));
                return null;
            }
        });
        api("/api/v1/subscription/status", c -> {
            synchronized (this) {
                me(c);
                List<Map<String, Object>> out = new ArrayList<>();
                for (int id : anyInts(c.body)) {
                    User x = users.get(id);
                    if (x != null) {
                        if (x.subscription == 1 && x.subscriptionExpire < System.currentTimeMillis()) {
                            x.subscription = 0;
                        }
                        out.add(o("user_id", id, "status", x.subscription, "goods_id", x.subscriptionGoods, "expire_time", x.subscriptionExpire,
                                "create_time", 0L));
                    }
                }
                return out;
            }
        });
        api("/api/v1/subscription/guide", c -> {
            synchronized (this) {
                User u = me(c);
                u.profile.addProperty("subs_guide_scene", num(c.body, "scene", 0));
                u.profile.addProperty("subs_guide_time", System.currentTimeMillis());
                return null;
            }
        });
        api("/api/v1/subscription/guide/info", c -> {
            synchronized (this) {
                User u = me(c);
                Set<Integer> scenes = new LinkedHashSet<>();
                if (u.profile.has("subs_guide_scene")) {
                    scenes.add(num(u.profile, "subs_guide_scene", 0));
                }
                return o("scene_set", scenes, "trigger_timestamp", u.profile.has("subs_guide_time") ? lng(u.profile, "subs_guide_time", 0) : null);
            }
        });
    }

    /** The pages the string resources agreement_url, privacy_url and help_url name. */
    private void registerPages() {
        page("/pages/agreement.html", "Terms of Service", "The terms a user accepts by signing up.");
        page("/pages/privacy.html", "Privacy Policy", "What the app keeps about its users and why.");
        page("/pages/help.html", "Help", "Answers to common questions about chats, calls, gifts and payments.");
    }

    /** Chat API: messages, conversations, reports, ads, triggers. */
    private void registerMisc() {
        api("/api/v1/app_advertisement", c -> {
            int loc = num(c.body, "location", 0);
            long now = System.currentTimeMillis();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> a : ads) {
                if (((Integer) a.get("location") == loc || loc == 0) && (Long) a.get("start_time") <= now && (Long) a.get("end_time") >= now) {
                    out.add(a);
                }
            }
            return out;
        });
        api("/api/v1/sensitive_words", c -> sensitiveWords);
        api("/api/v1/trigger/sensitive_words", c -> record(c, reports));
        api("/api/v1/trigger/duplicate_message", c -> record(c, reports));
        api("/api/v1/prosecute", c -> {
            synchronized (this) {
                other(num(c.body, "target_id", 0));
                return record(c, reports);
            }
        });
        api("/api/v1/pay_message/send_or_reply", c -> {
            synchronized (this) {
                User u = me(c);
                JsonElement list = c.body.get("data_list");
                if (list != null && list.isJsonArray()) {
                    for (JsonElement e : list.getAsJsonArray()) {
                        JsonObject d = e.getAsJsonObject();
                        JsonElement ids = d.get("message_ids");
                        if (ids != null && ids.isJsonArray()) {
                            for (JsonElement id : ids.getAsJsonArray()) {
                                payMessages.add(o("id", nextRecord.getAndIncrement(), "msg_id", id.getAsString(), "from_id", u.id,
                                        "to_id", num(d, "target_user_id", 0), "type", num(d, "type", 0), "read", false));
                            }
                        }
                    }
                }
                return null;
            }
        });
        api("/api/v1/pay_message/list", c -> {
            synchronized (this) {
                me(c);
                int from = num(c.body, "from_id", 0), to = num(c.body, "to_id", 0);
                List<Map<String, Object>> out = new ArrayList<>();
                for (Map<String, Object> m : payMessages) {
                    if ((Integer) m.get("from_id") == from && (Integer) m.get("to_id") == to && !(Boolean) m.get("read")) {
                        out.add(o("id", m.get("id"), "msg_id", m.get("msg_id")));
                    }
                }
                return out;
            }
        });
        api("/api/v1/pay_message/read", c -> {
            synchronized (this) {
                me(c);
                String msgId = str(c.body, "msg_id", "");
                for (Map<String, Object> m : payMessages) {
                    if (msgId.equals(m.get("msg_id"))) {
                        m.put("read", true);
                    }
                }
                return null;
            }
        });
        api("/api/v1/upload/conversation", c -> record(c, uploads));
        api("/api/v1/upload/conversation_entrance", c -> record(c, uploads));
        api("/api/v1/auto_greet", c -> record(c, uploads));
        api("/api/v1/assistant/trigger", c -> record(c, uploads));
        api("/api/v1/assistant/guider", c -> record(c, uploads));
    }
}
