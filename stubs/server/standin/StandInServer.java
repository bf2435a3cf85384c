package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * A stand-in for the app's REST backend (the routes of AccountApi, PostsApi and SocialApi), used
 * by the tests and the start command. It listens on 127.0.0.1 (okhttp's MockWebServer with a
 * Dispatcher of its own) and serves every route the app calls from memory: members found or
 * created by DeviceId, tokens,
 * subscriptions, likes, comments, proposals and premium channels that answer 402 until a purchase
 * issued by {@link StoreLedger} is registered. The catalogue is seeded from data.json beside this
 * class; media are the placeholder files in media/ beside it, served under /media/. URLs in the
 * JSON are built per request from the address the client used.
 */
public class StandInServer {

    static final String SIGN_KEY = "DEVICE_KEY_PLACEHOLDER";
    static final int PAGE = 20;
    static final Comparator<Post> NEWEST = Comparator.comparingLong((Post p) -> p.ms).thenComparingLong(p -> p.id).reversed();

    /** Lifetime in seconds of the access tokens issued from now on; tests may change it. */
    public volatile long accessTokenLifetimeSeconds = 86400;

    /** Kept so that its level (no line per request) stays set. */
    private static final Logger MOCK_WEB_SERVER_LOG = Logger.getLogger(MockWebServer.class.getName());

    private final MockWebServer server = new MockWebServer();
    private final JsonObject seed;
    private final long startMs = System.currentTimeMillis() / 1000 * 1000;
    private final Map<String, byte[]> mediaCache = new HashMap<>();

    private final List<Category> categories = new ArrayList<>();
    private final Map<Long, Channel> channels = new LinkedHashMap<>();
    private final Map<Long, Post> posts = new LinkedHashMap<>();
    private final List<String> purchaseTypes = new ArrayList<>();
    private final Map<String, Member> membersByDevice = new HashMap<>();
    private final Map<String, Member> membersByRefresh = new HashMap<>();
    private final Map<String, Access> accessTokens = new HashMap<>();
    private final List<String> proposals = new ArrayList<>();
    private final List<String> requestLog = new ArrayList<>();
    private long nextMemberId;
    private long nextCommentId;

    public StandInServer() {
        MOCK_WEB_SERVER_LOG.setLevel(Level.WARNING);
        try (InputStream in = StandInServer.class.getResourceAsStream("data.json")) {
            seed = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        reset();
    }

    public StandInServer start(int port) throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return handle(request);
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), port);
        return this;
    }

    public void shutdown() throws IOException {
        server.shutdown();
    }

    /** e.g. http://127.0.0.1:PORT/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getPort() + "/";
    }

    /** md5(key + deviceId) as the app signs its device grant. */
    public static String sign(String deviceId) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest((SIGN_KEY + deviceId).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Makes every access token issued so far expired (the next call with one gets 401). */
    public synchronized void expireAccessTokens() {
        for (Access a : accessTokens.values()) {
            a.expiresMs = 0;
        }
    }

    /** Texts received by propose-person, in order. */
    public synchronized List<String> proposals() {
        return new ArrayList<>(proposals);
    }

    /** "METHOD /path?query" of every request received, in order. */
    public synchronized List<String> requestLog() {
        return new ArrayList<>(requestLog);
    }

    /** Back to the seeded state: no members, tokens, subscriptions, likes, proposals; seeded comments only. */
    public synchronized void reset() {
        categories.clear();
        channels.clear();
        posts.clear();
        purchaseTypes.clear();
        membersByDevice.clear();
        membersByRefresh.clear();
        accessTokens.clear();
        proposals.clear();
        requestLog.clear();
        nextMemberId = 1;
        nextCommentId = 1;
        for (JsonElement e : seed.getAsJsonArray("purchaseTypes")) {
            purchaseTypes.add(e.getAsString());
        }
        for (JsonElement e : seed.getAsJsonArray("categories")) {
            JsonObject o = e.getAsJsonObject();
            categories.add(new Category(o.get("Id").getAsLong(), o.get("TagName").getAsString(),
                    o.get("CoverUrl").getAsString(), o.get("CoverThumbUrl").getAsString()));
        }
        JsonArray texts = seed.getAsJsonArray("texts");
        List<JsonObject> specs = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("channels")) {
            specs.add(e.getAsJsonObject());
        }
        JsonObject more = seed.getAsJsonObject("moreChannels");
        long id = more.get("FirstId").getAsLong();
        int i = 0;
        for (JsonElement e : more.getAsJsonArray("Names")) {
            JsonObject o = new JsonObject();
            o.addProperty("Id", id++);
            o.add("Name", e);
            o.addProperty("Cat", categories.get(i % categories.size()).id);
            o.addProperty("Rating", 250 - 10 * i++);
            o.add("Posts", more.get("Posts"));
            o.addProperty("Desc", "Short notes from " + e.getAsString() + ".");
            specs.add(o);
        }
        for (JsonObject o : specs) {
            Channel c = new Channel();
            c.id = o.get("Id").getAsLong();
            c.name = o.get("Name").getAsString();
            c.categoryId = o.get("Cat").getAsLong();
            c.rating = o.get("Rating").getAsLong();
            c.premium = o.has("Premium") && o.get("Premium").getAsBoolean();
            c.description = o.get("Desc").getAsString();
            c.urlTag = c.name.toLowerCase(Locale.ROOT).replace(' ', '_');
            channels.put(c.id, c);
            for (int k = 1; k <= o.get("Posts").getAsInt(); k++) {
                Post p = new Post(c.id * 100 + k, c, startMs - (90 + k * 97 + (c.id % 11) * 7) * 60_000L);
                p.text = texts.get((int) ((c.id + k) % texts.size())).getAsString() + " (" + c.name + " #" + k + ")";
                p.likes = p.id % 17;
                posts.put(p.id, p);
            }
        }
        for (JsonElement e : seed.getAsJsonArray("posts")) {
            JsonObject o = e.getAsJsonObject();
            Post p = new Post(o.get("Id").getAsLong(), channels.get(o.get("Channel").getAsLong()),
                    startMs - o.get("Age").getAsLong() * 60_000L);
            p.text = o.get("Text").getAsString();
            p.likes = o.get("Likes").getAsLong();
            p.cover = o.getAsJsonObject("CoverMedia");
            p.link = o.getAsJsonObject("AttachedLink");
            posts.put(p.id, p);
        }
        for (JsonElement e : seed.getAsJsonArray("comments")) {
            JsonArray a = e.getAsJsonArray();
            posts.get(a.get(0).getAsLong()).comments.add(new Comment(nextCommentId++,
                    startMs - a.get(1).getAsLong() * 60_000L, a.get(2).getAsString(), "media/user.png", a.get(3).getAsString()));
        }
    }

    synchronized MockResponse handle(RecordedRequest rq) {
        String method = rq.getMethod();
        requestLog.add(method + " " + rq.getPath());
        HttpUrl url = HttpUrl.parse("http://stand.in" + rq.getPath());
        String host = rq.getHeader("Host");
        String base = host != null && !host.isEmpty() ? "http://" + host + "/" : baseUrl();
        try {
            if (url == null) {
                throw new Fail(400, 400, "Bad request");
            }
            List<String> seg = url.pathSegments();
            if (seg.size() == 2 && seg.get(0).equals("media") && method.equals("GET")) {
                return media(seg.get(1));
            }
            StringBuilder key = new StringBuilder(method).append(' ');
            List<Long> ids = new ArrayList<>();
            for (String s : seg) {
                if (s.matches("-?\\d{1,18}")) {
                    ids.add(Long.parseLong(s));
                    key.append("/#");
                } else {
                    key.append('/').append(s);
                }
            }
            String body = rq.getBody().readUtf8();
            if (key.toString().equals("POST /token")) {
                return json(200, token(body));
            }
            Member me = authorize(rq.getHeader("Authorization"));
            return json(200, route(key.toString(), ids, url, body, me, base));
        } catch (Fail f) {
            return json(f.status, error(f.code, f.getMessage()));
        } catch (NumberFormatException | JsonParseException | IllegalStateException | ClassCastException
                 | UnsupportedOperationException e) {
            return json(400, error(400, "Bad request"));
        } catch (RuntimeException e) {
            return json(500, error(500, e.toString()));
        }
    }

    private JsonObject route(String key, List<Long> ids, HttpUrl url, String body, Member me, String base) {
        switch (key) {
            case "GET /api/v2.0/members/current":
                return profile(me, base);
            case "GET /api/v2.0/members/current/randomize-name": {
                Random rnd = new Random(me.id * 7919 + ++me.renames);
                String old = me.name;
                while (me.name.equals(old)) {
                    me.name = name(rnd.nextInt(64));
                }
                return profile(me, base);
            }
            case "GET /api/v2.0/subscriptions/purchase-types": {
                JsonArray data = new JsonArray();
                if ("android".equals(url.queryParameter("platform"))) {
                    for (String code : purchaseTypes) {
                        data.add(obj("Code", code));
                    }
                }
                return obj("Data", data);
            }
            case "GET /api/v2.0/posts/member":
                return feed(postsWhere(p -> me.subscriptions.contains(p.channel.id)), url, me, base);
            case "GET /api/v2.0/posts/category/#": {
                long cat = category(ids.get(0)).id;
                return feed(postsWhere(p -> p.channel.categoryId == cat && me.subscriptions.contains(p.channel.id)), url, me, base);
            }
            case "GET /api/v2.0/posts/person/#": {
                Channel c = unlocked(channel(ids.get(0)), me);
                return feed(postsWhere(p -> p.channel == c), url, me, base);
            }
            case "GET /api/v2.0/likes/post/feed":
                return feed(postsWhere(p -> p.likedBy.contains(me.id)), url, me, base);
            case "GET /api/v2.0/posts/by-id/#": {
                Post p = post(ids.get(0), 200);
                unlocked(p.channel, me);
                return obj("Data", postJson(p, me, base));
            }
            case "POST /api/v2.0/likes/post/#/toggle": {
                Post p = post(ids.get(0), 200);
                if (!p.likedBy.remove(me.id)) {
                    p.likedBy.add(me.id);
                }
                JsonObject o = obj("LikesCount", p.likes + p.likedBy.size());
                o.addProperty("UserLikes", p.likedBy.contains(me.id));
                return o;
            }
            case "GET /api/v2.0/comments/member-posts":
                return comments(url, base);
            case "POST /api/v2.0/comments/member-posts": {
                JsonObject in = new JsonParser().parse(body).getAsJsonObject();
                Post p = post(Long.parseLong(string(in, "PostId")), 404);
                JsonElement m = in.get("Message");
                String text = m == null || m.isJsonNull() ? "" : m.getAsString().trim();
                if (text.isEmpty()) {
                    throw new Fail(400, 400, "Empty comment");
                }
                long last = p.comments.isEmpty() ? 0 : p.comments.get(p.comments.size() - 1).ms;
                Comment c = new Comment(nextCommentId++, Math.max(System.currentTimeMillis(), last + 1), me.name, "media/user.png", text);
                p.comments.add(c);
                JsonObject o = obj("TotalComments", p.comments.size());
                o.add("Comment", commentJson(c, base));
                return o;
            }
            case "GET /api/v2.0/persons/categories": {
                JsonArray a = new JsonArray();
                for (Category c : categories) {
                    a.add(categoryJson(c, me, base));
                }
                return obj("Categories", a);
            }
            case "GET /api/v2.0/persons/categories/#/details":
                return obj("Category", categoryJson(category(ids.get(0)), me, base));
            case "GET /api/v2.0/persons/featured":
                return channelPage(new ArrayList<>(channels.values()), url, me, base);
            case "POST /api/v2.0/persons/propose-person": {
                JsonElement d = new JsonParser().parse(body).getAsJsonObject().get("ProposalData");
                if (d == null || d.isJsonNull() || d.getAsString().trim().isEmpty()) {
                    throw new Fail(200, 400, "Please enter a channel name");
                }
                proposals.add(d.getAsString());
                return new JsonObject();
            }
            case "GET /api/v2.0/persons/#":
                return obj("SocialPerson", channelJson(channel(ids.get(0)), me, base));
            case "GET /api/v2.1/persons": {
                String cats = url.queryParameter("Categories");
                String search = url.queryParameter("Search");
                Set<String> catSet = new HashSet<>();
                if (cats != null) {
                    for (String s : cats.split(",")) {
                        catSet.add(s.trim());
                    }
                }
                String needle = search == null ? "" : search.trim().toLowerCase(Locale.ROOT);
                List<Channel> list = new ArrayList<>();
                for (Channel c : channels.values()) {
                    if ((cats == null || catSet.contains(String.valueOf(c.categoryId)))
                            && c.name.toLowerCase(Locale.ROOT).contains(needle)) {
                        list.add(c);
                    }
                }
                return channelPage(list, url, me, base);
            }
            case "GET /api/v2.0/subscriptions/sources-by-categories": {
                List<Channel> list = new ArrayList<>();
                for (Category cat : categories) {
                    for (long id : me.subscriptions) {
                        if (channels.get(id).categoryId == cat.id) {
                            list.add(channels.get(id));
                        }
                    }
                }
                return channelPage(list, url, me, base);
            }
            case "GET /api/v2.0/subscriptions/list": {
                List<Channel> list = new ArrayList<>();
                for (long id : me.subscriptions) {
                    list.add(channels.get(id));
                }
                return channelPage(list, url, me, base);
            }
            case "GET /api/v2.0/subscriptions/categories": {
                JsonArray a = new JsonArray();
                for (Category c : categories) {
                    if (subscribedIn(me, c)) {
                        a.add(categoryJson(c, me, base));
                    }
                }
                return obj("Data", a);
            }
            case "POST /api/v2.0/subscriptions/member/subscribe/#":
                me.subscriptions.add(channel(ids.get(0)).id);
                return new JsonObject();
            case "DELETE /api/v2.0/subscriptions/member/unsubscribe/#":
                me.subscriptions.remove(channel(ids.get(0)).id);
                return new JsonObject();
            case "POST /api/v2.0/subscriptions/reg-purchase": {
                JsonObject in = new JsonParser().parse(body).getAsJsonObject();
                String sku = string(in, "SubscriptionId");
                String token = string(in, "Token");
                if (!purchaseTypes.contains(sku) || !"android".equals(string(in, "Platform"))
                        || !StoreLedger.isIssued(token) || !sku.equals(StoreLedger.skuOf(token))) {
                    throw new Fail(200, 1002, "The store did not confirm this purchase");
                }
                me.premium = true;
                return new JsonObject();
            }
            default:
                throw new Fail(404, 404, "Not found");
        }
    }

    private JsonObject token(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        String grant = form.get("grant_type");
        Member m;
        if ("device_id".equals(grant)) {
            String device = form.get("DeviceId");
            if (device == null || device.isEmpty() || !"android".equals(form.get("client_id"))) {
                throw new Fail(400, 400, "DeviceId and client_id are required");
            }
            if (!sign(device).equals(form.get("Sign"))) {
                throw new Fail(400, 400, "Bad Sign");
            }
            m = membersByDevice.get(device);
            if (m == null) {
                m = newMember(newToken());
                membersByDevice.put(device, m);
            }
        } else if ("refresh_token".equals(grant)) {
            String refresh = form.get("refresh_token");
            if (refresh == null || refresh.isEmpty()) {
                throw new Fail(400, 400, "refresh_token is required");
            }
            m = membersByRefresh.get(refresh);
            if (m == null) {
                // Refresh tokens never expire; one this server does not know (it was restarted)
                // gets a new member rather than locking the app out.
                m = newMember(refresh);
            }
        } else {
            throw new Fail(400, 400, "Unsupported grant_type");
        }
        String access = newToken();
        long lifetime = accessTokenLifetimeSeconds;
        accessTokens.put(access, new Access(m, System.currentTimeMillis() + lifetime * 1000));
        JsonObject o = obj("access_token", access);
        o.addProperty("expires_in", lifetime);
        o.addProperty("refresh_token", m.refreshToken);
        o.addProperty("token_type", "bearer");
        return o;
    }

    private Member newMember(String refreshToken) {
        Member m = new Member();
        m.id = nextMemberId++;
        m.refreshToken = refreshToken;
        m.name = name((int) (m.id * 13 % 64));
        membersByRefresh.put(refreshToken, m);
        return m;
    }

    private Member authorize(String header) {
        if (header != null && header.regionMatches(true, 0, "Bearer ", 0, 7)) {
            Access a = accessTokens.get(header.substring(7).trim());
            if (a != null && a.expiresMs > System.currentTimeMillis()) {
                return a.member;
            }
        }
        throw new Fail(401, 401, "Unauthorized");
    }

    private String name(int n) {
        JsonArray words = seed.getAsJsonArray("nameWords");
        JsonArray first = words.get(0).getAsJsonArray();
        JsonArray second = words.get(1).getAsJsonArray();
        return first.get(n % first.size()).getAsString() + " " + second.get(n / first.size() % second.size()).getAsString();
    }

    private JsonObject profile(Member me, String base) {
        JsonObject o = obj("Id", me.id);
        o.addProperty("UserPicUrl", base + "media/user.png");
        o.addProperty("DisplayName", me.name);
        o.addProperty("SubscriptionsCount", me.subscriptions.size());
        o.addProperty("SyncId", "sync-" + me.id);
        return o;
    }

    private JsonObject feed(List<Post> list, HttpUrl url, Member me, String base) {
        String lastSeen = url.queryParameter("lastSeen");
        long anchor = lastSeen == null || lastSeen.isEmpty() ? Long.MAX_VALUE : Math.round(Double.parseDouble(lastSeen) * 1000);
        List<Post> held = new ArrayList<>();
        for (Post p : list) {
            if (p.ms <= anchor) {
                held.add(p);
            }
        }
        held.sort(NEWEST);
        JsonArray a = new JsonArray();
        for (Post p : page(held, url)) {
            a.add(postJson(p, me, base));
        }
        return obj("Feed", a);
    }

    private JsonObject comments(HttpUrl url, String base) {
        String postId = url.queryParameter("PostId");
        if (postId == null) {
            throw new Fail(400, 400, "PostId is required");
        }
        Post p = post(Long.parseLong(postId), 404);
        String lastSeen = url.queryParameter("LastSeenTimeStamp");
        long anchor = lastSeen == null || lastSeen.isEmpty() ? Long.MAX_VALUE : Math.round(Double.parseDouble(lastSeen) * 1000);
        List<Comment> held = new ArrayList<>();
        for (Comment c : p.comments) {
            if (c.ms <= anchor) {
                held.add(c);
            }
        }
        held.sort(Comparator.comparingLong((Comment c) -> c.ms).thenComparingLong(c -> c.seq).reversed());
        List<Comment> pg = new ArrayList<>(page(held, url));
        Collections.reverse(pg);
        JsonArray a = new JsonArray();
        for (Comment c : pg) {
            a.add(commentJson(c, base));
        }
        JsonObject o = obj("TotalComments", p.comments.size());
        o.add("Data", a);
        return o;
    }

    private JsonObject channelPage(List<Channel> list, HttpUrl url, Member me, String base) {
        JsonArray a = new JsonArray();
        for (Channel c : page(list, url)) {
            a.add(channelJson(c, me, base));
        }
        JsonObject o = obj("Skip", skip(url));
        o.add("Data", a);
        return o;
    }

    private static int skip(HttpUrl url) {
        String s = url.queryParameter("Skip");
        return s == null || s.trim().isEmpty() ? 0 : Math.max(0, Integer.parseInt(s.trim()));
    }

    private static <T> List<T> page(List<T> list, HttpUrl url) {
        int from = Math.min(skip(url), list.size());
        return list.subList(from, Math.min(from + PAGE, list.size()));
    }

    private List<Post> postsWhere(java.util.function.Predicate<Post> filter) {
        List<Post> list = new ArrayList<>();
        for (Post p : posts.values()) {
            if (filter.test(p)) {
                list.add(p);
            }
        }
        return list;
    }

    private Channel channel(long id) {
        Channel c = channels.get(id);
        if (c == null) {
            throw new Fail(200, 404, "Channel not found");
        }
        return c;
    }

    private Category category(long id) {
        for (Category c : categories) {
            if (c.id == id) {
                return c;
            }
        }
        throw new Fail(200, 404, "Category not found");
    }

    private Post post(long id, int status) {
        Post p = posts.get(id);
        if (p == null) {
            throw new Fail(status, 404, "Post not found");
        }
        return p;
    }

    private static Channel unlocked(Channel c, Member me) {
        if (c.premium && !me.premium) {
            throw new Fail(402, 402, "Premium channel: a subscription is required");
        }
        return c;
    }

    private boolean subscribedIn(Member me, Category cat) {
        for (long id : me.subscriptions) {
            if (channels.get(id).categoryId == cat.id) {
                return true;
            }
        }
        return false;
    }

    private int subscribers(Channel c) {
        int n = 0;
        for (Member m : membersByRefresh.values()) {
            if (m.subscriptions.contains(c.id)) {
                n++;
            }
        }
        return n;
    }

    private JsonObject postJson(Post p, Member me, String base) {
        JsonObject o = obj("PostId", p.id);
        o.addProperty("PostedDateTimeStamp", BigDecimal.valueOf(p.ms, 3));
        o.addProperty("PostContent", p.text);
        o.addProperty("CommentsCounter", p.comments.size());
        if (p.cover != null) {
            o.add("CoverMedia", media(p.cover, base));
        }
        if (p.link != null) {
            o.add("AttachedLink", media(p.link, base));
        }
        o.addProperty("SocialPersonId", p.channel.id);
        o.addProperty("SocialPersonDisplayName", p.channel.name);
        o.addProperty("SocialPersonAvatarThumb", base + "media/avatar.png");
        o.addProperty("UserLikes", p.likedBy.contains(me.id));
        o.addProperty("LikesCount", p.likes + p.likedBy.size());
        o.addProperty("PostUrl", base + "id" + p.id);
        return o;
    }

    private static JsonObject media(JsonObject m, String base) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> e : m.entrySet()) {
            boolean url = e.getKey().endsWith("Url") && !e.getValue().getAsString().startsWith("http");
            o.add(e.getKey(), url ? new com.google.gson.JsonPrimitive(base + e.getValue().getAsString()) : e.getValue());
        }
        return o;
    }

    private JsonObject channelJson(Channel c, Member me, String base) {
        JsonObject o = obj("Id", c.id);
        o.addProperty("DisplayName", c.name);
        o.addProperty("ProfileAvatarUrl", base + "media/avatar.png");
        o.addProperty("Description", c.description);
        o.addProperty("Subscribed", me.subscriptions.contains(c.id));
        o.addProperty("CategoryId", c.categoryId);
        o.addProperty("ActiveSubscription", !c.premium || me.premium);
        o.addProperty("UrlTag", c.urlTag);
        o.addProperty("RatingIndex", c.rating + subscribers(c));
        return o;
    }

    private JsonObject categoryJson(Category c, Member me, String base) {
        JsonObject o = obj("Id", c.id);
        o.addProperty("TagName", c.name);
        o.addProperty("CoverUrl", base + c.cover);
        o.addProperty("CoverThumbUrl", base + c.thumb);
        o.addProperty("Subscribed", subscribedIn(me, c));
        return o;
    }

    private static JsonObject commentJson(Comment c, String base) {
        JsonObject o = obj("CommentId", String.valueOf(c.seq));
        o.addProperty("CreatedTimeStamp", BigDecimal.valueOf(c.ms, 3));
        o.addProperty("Author", c.author);
        o.addProperty("AuthorAvatarUrl", base + c.avatar);
        o.addProperty("Message", c.text);
        return o;
    }

    private MockResponse media(String name) {
        byte[] bytes = mediaCache.get(name);
        if (bytes == null && !name.startsWith(".")) {
            try (InputStream in = StandInServer.class.getResourceAsStream("media/" + name)) {
                if (in != null) {
                    bytes = in.readAllBytes();
                    mediaCache.put(name, bytes);
                }
            } catch (IOException e) {
                bytes = null;
            }
        }
        if (bytes == null) {
            return json(404, error(404, "Not found"));
        }
        String ext = name.substring(name.lastIndexOf('.') + 1);
        String type = Map.of("png", "image/png", "gif", "image/gif", "mp4", "video/mp4", "mp3", "audio/mpeg",
                "pdf", "application/pdf", "html", "text/html; charset=utf-8").getOrDefault(ext, "application/octet-stream");
        return new MockResponse().setHeader("Content-Type", type).setBody(new Buffer().write(bytes));
    }

    private static MockResponse json(int status, JsonObject body) {
        return new MockResponse().setResponseCode(status)
                .setHeader("Content-Type", "application/json; charset=utf-8").setBody(body.toString());
    }

    private static JsonObject error(int code, String message) {
        JsonArray m = new JsonArray();
        m.add(message);
        JsonObject e = obj("Code", code);
        e.add("Message", m);
        return obj("Error", e);
    }

    private static JsonObject obj(String key, Object value) {
        JsonObject o = new JsonObject();
        if (value instanceof Number) {
            o.addProperty(key, (Number) value);
        } else if (value instanceof JsonElement) {
            o.add(key, (JsonElement) value);
        } else {
            o.addProperty(key, (String) value);
        }
        return o;
    }

    private static String string(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** An error answered as HTTP status with the error envelope (status 200 for app-level errors). */
    static final class Fail extends RuntimeException {
        final int status;
        final int code;

        Fail(int status, int code, String message) {
            super(message, null, false, false);
            this.status = status;
            this.code = code;
        }
    }

    static final class Category {
        final long id;
        final String name;
        final String cover;
        final String thumb;

        Category(long id, String name, String cover, String thumb) {
            this.id = id;
            this.name = name;
            this.cover = cover;
            this.thumb = thumb;
        }
    }

    static final class Channel {
        long id;
        long categoryId;
        long rating;
        boolean premium;
        String name;
        String description;
        String urlTag;
    }

    static final class Post {
        final long id;
        final Channel channel;
        final long ms;
        final Set<Long> likedBy = new HashSet<>();
        final List<Comment> comments = new ArrayList<>();
        String text;
        long likes;
        JsonObject cover;
        JsonObject link;

        Post(long id, Channel channel, long ms) {
            this.id = id;
            this.channel = channel;
            this.ms = ms;
        }
    }

    static final class Comment {
        final long seq;
        final long ms;
        final String author;
        final String avatar;
        final String text;

        Comment(long seq, long ms, String author, String avatar, String text) {
            this.seq = seq;
            this.ms = ms;
            this.author = author;
            this.avatar = avatar;
            this.text = text;
        }
    }

    static final class Member {
        long id;
        long renames;
        boolean premium;
        String name;
        String refreshToken;
        final Set<Long> subscriptions = new LinkedHashSet<>();
    }

    static final class Access {
        final Member member;
        long expiresMs;

        Access(Member member, long expiresMs) {
            this.member = member;
            this.expiresMs = expiresMs;
        }
    }
}
