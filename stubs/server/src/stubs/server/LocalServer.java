// Local stand-in for the app's backend: HTTPS API on localhost, photo and image files, and the meeting WebSocket.
package stubs.server;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.apache.commons.fileupload2.core.AbstractFileUpload;
import org.apache.commons.fileupload2.core.AbstractRequestContext;
import org.apache.commons.fileupload2.core.DiskFileItem;
import org.apache.commons.fileupload2.core.DiskFileItemFactory;
import org.apache.commons.fileupload2.core.FileItemInput;
import org.apache.commons.fileupload2.core.FileItemInputIterator;
import org.apache.commons.fileupload2.core.FileUploadException;
import org.apache.commons.fileupload2.core.RequestContext;

/**
 * The app's backend on this machine, for the app's start command and tests.
 * <ul>
 * <li>{@code POST https://localhost:<port>/oapi/method/<method>}: multipart (or url-encoded) form
 * fields, {@code access_token} among them; answers {@code {"result": ...}} or
 * {@code {"error": {"code", "message"}, "errors": [...]}}.</li>
 * <li>{@code GET /photos/<id>.jpg}: uploaded photos; {@code GET /static/...}: placeholder images.</li>
 * <li>{@code GET /offers/feed/v1/offers.json}: a plain stand-in for the offer network (see offers()).</li>
 * <li>{@code GET /mail/confirm?code=...}: the link of the letter that confirms an e-mail: confirms it and
 * sends the browser on to the app's link for the confirmed banner.</li>
 * <li>{@code POST /v1/events/<package>}: a stand-in for the tracking server (the tracker's
 * {@code cloud.pelnevan.api.origin} setting): keeps the events for {@link #trackerEvents()}, answers 200.</li>
 * <li>The meeting WebSocket on a second port, {@code wss://localhost:<port>/}; meeting.getConfig
 * gives its URL.</li>
 * </ul>
 * TLS uses a certificate for localhost made by keytool on first start and kept in
 * {@link #trustStore()}'s folder (never committed); the app's JVM trusts it through
 * {@code -Djavax.net.ssl.trustStore=<trustStore()> -Djavax.net.ssl.trustStorePassword=changeit}.
 */
public final class LocalServer {

    public static final String TRUST_STORE_PASSWORD = "changeit";

    private static final String KEY_STORE = "server.p12";
    private static final String TRUST_STORE = "truststore.p12";
    /** The app's link that shows the confirmed e-mail's banner, where the confirmation letter's link leads. */
    private static final String CONFIRMED_BANNER_LINK = "sweetmeet://open?confirmed_banner=1";

    private final Store store = new Store();
    private final List<String> trackerEvents = new ArrayList<>();
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();
    private HttpsServer http;
    private MeetingSocket socket;
    private Api api;
    private ExecutorService executor;

    private LocalServer() {
    }

    /** Starts the server on {@code port} (0: a free port) of localhost. */
    public static LocalServer start(int port) throws Exception {
        LocalServer server = new LocalServer();
        SSLContext ssl = sslContext();
        InetAddress loopback = InetAddress.getLoopbackAddress();

        server.socket = new MeetingSocket(server.store, ssl, new InetSocketAddress(loopback, 0));
        server.socket.setDaemon(true);
        server.socket.startAndWait();

        server.http = HttpsServer.create(new InetSocketAddress(loopback, port), 0);
        server.http.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.executor = Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "server-http");
            thread.setDaemon(true);
            return thread;
        });
        server.http.setExecutor(server.executor);
        server.http.createContext("/", server::serve);
        server.http.start();
        server.api = new Api(server.store, server.socket, server.baseUrl());
        return server;
    }

    public void stop() throws InterruptedException {
        http.stop(0);
        socket.stop(1000);
        api.shutdown();
        executor.shutdownNow();
        executor.awaitTermination(5, TimeUnit.SECONDS);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** What the app's domain setting takes: {@code localhost:<port>}. */
    public String domain() {
        return "localhost:" + port();
    }

    public String baseUrl() {
        return "https://" + domain();
    }

    public String webSocketUrl() {
        return api.socketUrl();
    }

    /** Where the Instagram stand-in answers photo requests (the app's {@code sweetmeet.instagram} setting). */
    public String instagramUrl() {
        return baseUrl() + "/instagram/graph/";
    }

    /** Where the offer network stand-in answers offer pages (the app's {@code sweetmeet.offers} setting). */
    public String offersUrl() {
        return baseUrl() + "/offers/feed/v1/offers.json";
    }

    // ---------------------------------------------------------------- for tests: another user

    /** Forgets all that was done (users, config, ad units, ...), as a newly started replacement. */
    public void reset() {
        synchronized (store.lock) {
            store.reset();
        }
        synchronized (trackerEvents) {
            trackerEvents.clear();
        }
    }

    /** Creates a user who can log in with {@code email}/{@code password}; returns the user id. */
    public int seedUser(String name, int gender, int age, String email, String password) {
        synchronized (store.lock) {
            Store.User user = store.newUser(name, gender);
            user.birthYear = Calendar.getInstance().get(Calendar.YEAR) - age;
            user.email = email;
            user.password = password;
            return user.id;
        }
    }

    /** The sign-up code last sent by SMS to the number (auth.sendSmsCode), as the phone shows it. */
    public String smsCode(String phone) {
        synchronized (store.lock) {
            return store.smsCodes.get(phone);
        }
    }

    /** The link of the confirmation letter last sent to the address, as the mailbox shows it; null if none. */
    public String letterLink(String email) {
        synchronized (store.lock) {
            String code = null;
            for (Map.Entry<String, Integer> letter : store.mailCodes.entrySet()) {
                Store.User user = store.users.get(letter.getValue());
                if (user != null && email.equalsIgnoreCase(user.email)) code = letter.getKey();
            }
            return code == null ? null : api.letterLink(code);
        }
    }

    /** A fresh access token of the user, to drive the API as that user. */
    public String login(int userId) {
        synchronized (store.lock) {
            return store.newSession(userId).token;
        }
    }

    /** One API call as the holder of {@code token} (null: none), through the same code as HTTPS. */
    public JsonObject call(String token, String method, Map<String, String> params) {
        Map<String, String> all = new HashMap<>(params);
        if (token != null) all.put("access_token", token);
        return api.handle(method, all, new HashMap<>());
    }

    /** The same, with one file sent as a multipart part named {@code field} (photo.upload takes "photo"). */
    public JsonObject call(String token, String method, Map<String, String> params, String field, byte[] data,
            String contentType) {
        Map<String, String> all = new HashMap<>(params);
        if (token != null) all.put("access_token", token);
        Map<String, Api.Upload> files = new HashMap<>();
        files.put(field, new Api.Upload(data, contentType));
        return api.handle(method, all, files);
    }

    /** Sets one top-level key of the app config that meeting.getConfig answers (e.g. "advert"). */
    public void setConfig(String key, JsonElement value) {
        synchronized (store.lock) {
            store.config.add(key, value);
        }
    }

    /**
     * Names an ad unit for a placement group (e.g. {@code fullscreen_start_chat}): the app's provider
     * id of the network and the network's unit id. meeting.getUnitsForPlacement lists them in the
     * order added, the order the app tries them in; the first one added replaces the placement's default units.
     */
    public void addAdUnit(String placement, int providerId, String blockId) {
        synchronized (store.lock) {
            if (store.defaultAdUnitPlaces.remove(placement)) store.adUnits.remove(placement);
            store.adUnits.computeIfAbsent(placement, k -> new ArrayList<>()).add(new Store.AdUnit(store.nextId(), providerId, blockId));
        }
    }

    /** Sets after how many feed cards the user's app tries an ad (countClickForAdvert of the pool; 0: none). */
    public void setAdvertEveryCards(int userId, int cards) {
        synchronized (store.lock) {
            store.users.get(userId).countClickForAdvert = cards;
        }
    }

    /**
     * Puts a feed card other than a user (an offer, a promo: the app's card type id and its data) at
     * the top of the user's next pool of cards.
     */
    public void addFeedCard(int userId, int type, JsonObject data) {
        synchronized (store.lock) {
            JsonObject card = new JsonObject();
            card.addProperty("type", type);
            card.add("data", data);
            store.users.get(userId).promoCards.add(card);
        }
    }

    /** The tracker events received so far, one JSON object each. */
    public List<String> trackerEvents() {
        synchronized (trackerEvents) {
            return new ArrayList<>(trackerEvents);
        }
    }

    /** The complaints sent about the user (support.sendClaim), as "type" or "type:object_id", oldest first. */
    public List<String> complaintsAbout(int userId) {
        synchronized (store.lock) {
            List<String> list = new ArrayList<>();
            for (Store.Complaint complaint : store.complaints) {
                if (complaint.userId == userId) {
                    list.add(complaint.objectId == null ? String.valueOf(complaint.type) : complaint.type + ":" + complaint.objectId);
                }
            }
            return list;
        }
    }

    /** Lets the user's tokens expire, so that the next call must refresh the session. */
    public void expireTokens(int userId) {
        synchronized (store.lock) {
            for (Store.Session session : store.sessions.values()) {
                if (session.userId == userId) session.expires = 0;
            }
        }
    }

    /** Lets the user's time in the "want to chat" spotlight run out, as if its hour had passed. */
    public void endSpotlight(int userId) {
        synchronized (store.lock) {
            store.users.get(userId).wantChatUntil = 0;
        }
    }

    /** Lets the user's boost run out, as if its half hour had passed. */
    public void endBoost(int userId) {
        synchronized (store.lock) {
            store.users.get(userId).boostEnd = Store.now();
        }
    }

    /** Lets the user's "want here" placement run out, as if its day had passed. */
    public void endWantHere(int userId) {
        synchronized (store.lock) {
            store.users.get(userId).wantHereEnd = Store.now();
        }
    }

    /** Whether an app of the user is connected to the meeting socket (its frames reach it). */
    public boolean socketConnected(int userId) {
        return socket.isConnected(userId);
    }

    /** The last state of the crush gift from one user to another (null: none). */
    public String crushGiftState(int from, int to) {
        synchronized (store.lock) {
            return store.crushGifts.get(Store.pair(from, to));
        }
    }

    /** The user's values of the card's fields sent with meeting.UpdateMyInfo prefs, by field id ("1;2" for several). */
    public Map<String, String> cardFields(int userId) {
        synchronized (store.lock) {
            return new HashMap<>(store.users.get(userId).fields);
        }
    }

    /** The e-mail options bitmask the user last sent with meeting.mailOptions (-1: never sent). */
    public int mailMask(int userId) {
        synchronized (store.lock) {
            return store.users.get(userId).mailMask;
        }
    }

    /**
     * The user-research team invites the user to an interview with {@code authorId}: the meeting
     * WebSocket's {@code interview} frame, with the popup's texts, sent once the user's connection takes
     * its feed (at once when it does already); the chat with the author starts with the invitation's text.
     */
    public void inviteToInterview(int userId, int authorId, String title, String text, String button) {
        synchronized (store.lock) {
            Store.User author = store.users.get(authorId);
            store.interviewInvitations.put(userId, Api.obj("feed", 32, "type", "interview", "data", Api.obj("author_id", author.id,
                    "author_name", author.name, "author_sex", author.gender == 1 ? "m" : "f", "title", title,
                    "text", text, "button", button, "user", api.userJson(author, store.users.get(userId)))));
        }
        Map<String, String> message = new HashMap<>(); // the team opens the chat with its text, which the user answers
        message.put("uid", String.valueOf(userId));
        message.put("text", text);
        call(login(authorId), "messages.sendMessage", message);
        socket.sendInvitation(userId);
    }

    /** A moderator bans the user until the given time (unix seconds; -1: for ever), hiding the profile from others. */
    public void ban(int userId, long until) {
        synchronized (store.lock) {
            Store.User user = store.users.get(userId);
            user.bannedUntil = until;
            user.hidden = true;
        }
    }

    // ---------------------------------------------------------------- config and seed files

    /** Merges a config file (one JSON object) into what meeting.getConfig answers, key by key. */
    public void loadConfig(File file) throws IOException {
        for (Map.Entry<String, JsonElement> setting : readJson(file).entrySet()) {
            setConfig(setting.getKey(), setting.getValue());
        }
    }

    /** Takes the keys of a config file out of what meeting.getConfig answers again (a test's own variant). */
    public void unloadConfig(File file) throws IOException {
        synchronized (store.lock) {
            for (String key : readJson(file).keySet()) {
                store.config.remove(key);
            }
        }
    }

    /**
     * Loads a seed file (one JSON object; see README, "Config and seed files"): first its users, then what
     * they do, each through the API as that user, so the data is what the app itself would have made.
     * A string "@NAME" in a parameter stands for the id of the user of that name. Another kind of data
     * is one more case in the switch below.
     */
    public void loadSeed(File file) throws IOException {
        JsonObject seed = readJson(file);
        JsonArray users = seed.has("users") ? seed.getAsJsonArray("users") : new JsonArray();
        for (JsonElement element : users) {
            JsonObject u = element.getAsJsonObject();
            String name = u.get("name").getAsString();
            seedUser(name, u.has("gender") ? u.get("gender").getAsInt() : 2, u.has("age") ? u.get("age").getAsInt() : 25,
                    u.has("email") ? u.get("email").getAsString() : name.toLowerCase() + "@example.com",
                    u.has("password") ? u.get("password").getAsString() : "secret1");
        }
        for (JsonElement element : users) {
            JsonObject u = element.getAsJsonObject();
            String name = u.get("name").getAsString();
            for (JsonElement photo : array(u, "photos")) {
                call(name, "photo.upload", new JsonObject(), picture(photo.getAsString()));
            }
            if (u.has("info")) {
                for (Map.Entry<String, JsonElement> info : u.getAsJsonObject("info").entrySet()) {
                    call(name, "user.updateMyInfo", Api.obj("subtype", info.getKey(), "value", info.getValue()), null);
                }
            }
            for (JsonElement liked : array(u, "likes")) {
                call(name, "meeting.click", Api.obj("uId", "@" + liked.getAsString(), "answer", 2), null);
            }
            for (JsonElement visited : array(u, "visits")) {
                call(name, "meeting.visit", Api.obj("uId", "@" + visited.getAsString()), null);
            }
            for (JsonElement message : array(u, "messages")) {
                JsonObject m = message.getAsJsonObject();
                call(name, "messages.sendMessage", Api.obj("uid", "@" + m.get("to").getAsString(), "text", m.get("text")), null);
            }
        }
        for (Map.Entry<String, JsonElement> kind : seed.entrySet()) {
            for (JsonElement element : kind.getValue().isJsonArray() ? kind.getValue().getAsJsonArray() : new JsonArray()) {
                JsonObject item = element.getAsJsonObject();
                switch (kind.getKey()) {
                    case "users":
                        break;
                    case "calls": // any API method as a user: {"as", "method", "params"}
                        call(item.get("as").getAsString(), item.get("method").getAsString(),
                                item.has("params") ? item.getAsJsonObject("params") : new JsonObject(), null);
                        break;
                    case "adUnits": // {"placement", "provider", "block"}
                        addAdUnit(item.get("placement").getAsString(), item.get("provider").getAsInt(), item.get("block").getAsString());
                        break;
                    case "feedCards": // {"for", "type", "data"}
                        addFeedCard(userId(item.get("for").getAsString()), item.get("type").getAsInt(), item.getAsJsonObject("data"));
                        break;
                    case "advertEveryCards": // {"for", "cards"}
                        setAdvertEveryCards(userId(item.get("for").getAsString()), item.get("cards").getAsInt());
                        break;
                    case "interviews": // {"for", "from", "title", "text", "button"}
                        inviteToInterview(userId(item.get("for").getAsString()), userId(item.get("from").getAsString()),
                                item.get("title").getAsString(), item.get("text").getAsString(), item.get("button").getAsString());
                        break;
                    case "bans": // {"user", "days"}: no days, for ever
                        ban(userId(item.get("user").getAsString()), item.has("days")
                                ? Store.now() + item.get("days").getAsLong() * 24 * 3600 : -1);
                        break;
                    default:
                        throw new IllegalArgumentException("the seed file has an unknown kind: " + kind.getKey());
                }
            }
        }
    }

    /** The id of the first user of that name; fails if there is none. */
    public int userId(String name) {
        synchronized (store.lock) {
            for (Store.User user : store.users.values()) {
                if (user.name.equals(name)) return user.id;
            }
        }
        throw new IllegalArgumentException("no user named " + name);
    }

    /** One API call as the named user, "@NAME" values read as user ids; a failed call fails the seed. */
    private void call(String as, String method, JsonObject params, byte[] photo) {
        Map<String, String> values = new HashMap<>();
        for (Map.Entry<String, JsonElement> param : params.entrySet()) {
            String value = param.getValue().getAsString();
            values.put(param.getKey(), value.startsWith("@") ? String.valueOf(userId(value.substring(1))) : value);
        }
        String token = login(userId(as));
        JsonObject answer = photo == null ? call(token, method, values) : call(token, method, values, "photo", photo, "image/png");
        if (answer.has("error")) throw new IllegalArgumentException("seed: " + as + " " + method + " " + values + ": " + answer.get("error"));
    }

    /** A photo of the seed: an image file, or "#RRGGBB" for a plain picture of that colour. */
    private static byte[] picture(String photo) throws IOException {
        if (!photo.startsWith("#")) return Files.readAllBytes(new File(photo).toPath());
        BufferedImage picture = new BufferedImage(480, 640, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = picture.createGraphics();
        g.setColor(Color.decode(photo));
        g.fillRect(0, 0, 480, 640);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(picture, "png", out);
        return out.toByteArray();
    }

    private static JsonArray array(JsonObject object, String key) {
        return object.has(key) ? object.getAsJsonArray(key) : new JsonArray();
    }

    private static JsonObject readJson(File file) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/oapi/method/") && exchange.getRequestMethod().equals("POST")) {
                Map<String, String> params = new HashMap<>();
                Map<String, Api.Upload> files = new HashMap<>();
                readForm(exchange, params, files);
                JsonObject response = api.handle(path.substring("/oapi/method/".length()), params, files);
                byte[] body = new GsonBuilder().disableHtmlEscaping().create().toJson(response).getBytes(StandardCharsets.UTF_8);
                respond(exchange, 200, "application/json; charset=utf-8", body);
            } else if (path.startsWith("/photos/") && exchange.getRequestMethod().equals("GET")) {
                Store.Photo photo = null;
                try {
                    String name = path.substring("/photos/".length());
                    int dot = name.indexOf('.');
                    synchronized (store.lock) {
                        photo = store.photos.get(Integer.parseInt(dot < 0 ? name : name.substring(0, dot)));
                    }
                } catch (NumberFormatException ignored) {
                    // not a photo id
                }
                if (photo == null) respond(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else respond(exchange, 200, photo.contentType, photo.data);
            } else if (path.startsWith("/instagram/graph/") && path.endsWith("/media") && exchange.getRequestMethod().equals("GET")) {
                // the Instagram stand-in: the connected account's recent photos
                String igUserId = path.substring("/instagram/graph/".length(), path.length() - "/media".length());
                String token = queryParam(exchange, "access_token");
                JsonObject media;
                synchronized (store.lock) {
                    media = api.instagramMedia(igUserId, token);
                }
                if (media == null) respond(exchange, 400, "application/json", "{}".getBytes(StandardCharsets.UTF_8));
                else respond(exchange, 200, "application/json", media.toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/offers/feed/v1/offers.json") && exchange.getRequestMethod().equals("GET")) {
                respond(exchange, 200, "application/json", offers(queryParam(exchange, "page")).toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/offers/click/") && exchange.getRequestMethod().equals("GET")) {
                respond(exchange, 200, "text/plain; charset=utf-8",
                        "A stand-in offer: the offer network is not served here.".getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/mail/confirm") && exchange.getRequestMethod().equals("GET")) {
                boolean confirmed;
                synchronized (store.lock) {
                    confirmed = api.confirmEmail(queryParam(exchange, "code"));
                }
                if (!confirmed) {
                    respond(exchange, 404, "text/plain", "no such letter".getBytes(StandardCharsets.UTF_8));
                } else {
                    exchange.getResponseHeaders().set("Location", CONFIRMED_BANNER_LINK);
                    respond(exchange, 302, "text/html; charset=utf-8", ("<a href=\"" + CONFIRMED_BANNER_LINK
                            + "\">Your e-mail is confirmed: open the app</a>").getBytes(StandardCharsets.UTF_8));
                }
            } else if (path.startsWith("/v1/events/") && exchange.getRequestMethod().equals("POST")) {
                // a stand-in for the tracking server: the tracker's events, one JSON object a line, kept for tests, answered 200, otherwise dropped
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                synchronized (trackerEvents) {
                    for (String line : body.split("\n")) {
                        if (!line.isBlank()) trackerEvents.add(line);
                    }
                }
                respond(exchange, 200, "application/json", "{}".getBytes(StandardCharsets.UTF_8));
            } else if (LEGAL_PAGES.containsKey(path) && exchange.getRequestMethod().equals("GET")) {
                // the site's legal texts, shown by the app's settings in a web view: plain pages
                respond(exchange, 200, "text/html; charset=utf-8", LEGAL_PAGES.get(path).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/static/") && path.endsWith(".png") && exchange.getRequestMethod().equals("GET")) {
                byte[] image = image(path.substring("/static/".length(), path.length() - 4));
                if (image == null) respond(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else respond(exchange, 200, "image/png", image);
            } else {
                respond(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException | IOException e) {
            respond(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static final Map<String, String> LEGAL_PAGES = Map.of(
            "/policy/", legalPage("Privacy policy", "What we keep about you: your profile, photos and messages, and how you"
                    + " can delete them from the app settings."),
            "/terms/", legalPage("Terms of use", "Be respectful, use your own photos and tell the truth about yourself."),
            "/agreement/", legalPage("User agreement", "By using the app you accept the terms of use and the privacy policy."));

    private static String legalPage(String title, String text) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1><p>" + text + "</p></body></html>";
    }

    /**
     * A plain stand-in for the offer network (not rebuilt): page {@code page} of a fixed list of five
     * offers, three a page, in the network's shape. Links and thumbnails point here; it grants nothing
     * (coins for offers would come from the network's callback to the backend).
     */
    private JsonObject offers(String page) {
        String[] titles = {"Install Puzzle Garden", "Reach level 5 in Tower Run", "Sign up for Daily Recipes",
                "Take a short survey", "Try Sleep Sounds"};
        int pageNum;
        try {
            pageNum = Integer.parseInt(page);
        } catch (NumberFormatException e) {
            pageNum = 1;
        }
        int perPage = 3;
        JsonArray list = new JsonArray();
        for (int i = (pageNum - 1) * perPage; i >= 0 && i < titles.length && i < pageNum * perPage; i++) {
            String thumb = baseUrl() + "/static/offer_" + (i + 1) + ".png";
            list.add(Api.obj("offer_id", i + 1, "title", titles[i], "teaser", "Complete this offer for a reward",
                    "payout", 20 + 40 * i, "link", baseUrl() + "/offers/click/" + (i + 1),
                    "thumbnail", Api.obj("lowres", thumb, "hires", thumb)));
        }
        return Api.obj("code", "OK", "count", list.size(), "pages", (titles.length + perPage - 1) / perPage,
                "offers", list);
    }

    /** The value of the request's query parameter {@code name} (not decoded), "" without a query. */
    private static String queryParam(HttpExchange exchange, String name) {
        String query = exchange.getRequestURI().getQuery();
        return query == null ? "" : query.replaceAll(".*(?:^|&)" + name + "=([^&]*).*", "$1");
    }

    private static void respond(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void readForm(HttpExchange exchange, Map<String, String> params, Map<String, Api.Upload> files)
            throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/")) {
            try {
                FileItemInputIterator items = new FormParser().getItemIterator(exchange);
                while (items.hasNext()) {
                    FileItemInput item = items.next();
                    byte[] data;
                    try (InputStream in = item.getInputStream()) {
                        data = in.readAllBytes();
                    }
                    if (item.isFormField()) params.put(item.getFieldName(), new String(data, StandardCharsets.UTF_8));
                    else files.put(item.getFieldName(), new Api.Upload(data, item.getContentType()));
                }
            } catch (FileUploadException e) {
                throw new IOException(e);
            }
        } else {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            for (String pair : body.split("&")) {
                if (pair.isEmpty()) continue;
                String[] kv = pair.split("=", 2);
                params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
    }

    /** The multipart parser of commons-fileupload, fed from the JDK server's exchange. */
    private static final class FormParser extends AbstractFileUpload<HttpExchange, DiskFileItem, DiskFileItemFactory> {

        private static RequestContext context(HttpExchange exchange) {
            Headers headers = exchange.getRequestHeaders();
            return new AbstractRequestContext<HttpExchange>(headers::getFirst, () -> {
                String length = headers.getFirst("Content-Length");
                return length == null ? -1 : Long.parseLong(length);
            }, exchange) {
                @Override
                public String getCharacterEncoding() {
                    return "UTF-8";
                }

                @Override
                public String getContentType() {
                    return headers.getFirst("Content-Type");
                }

                @Override
                public InputStream getInputStream() {
                    return exchange.getRequestBody();
                }
            };
        }

        @Override
        public FileItemInputIterator getItemIterator(HttpExchange exchange) throws FileUploadException, IOException {
            return getItemIterator(context(exchange));
        }

        @Override
        public Map<String, List<DiskFileItem>> parseParameterMap(HttpExchange exchange) throws FileUploadException {
            return parseParameterMap(context(exchange));
        }

        @Override
        public List<DiskFileItem> parseRequest(HttpExchange exchange) throws FileUploadException {
            return parseRequest(context(exchange));
        }
    }

    /** Placeholder art: one solid shape each, a colour per kind. */
    private byte[] image(String name) throws IOException {
        byte[] cached = images.get(name);
        if (cached != null) return cached;
        Color color;
        boolean avatar = name.startsWith("user_dummy_");
        if (name.equals("user_dummy_m")) {
            color = new Color(0x5C6BC0);
        } else if (name.equals("user_dummy_f")) {
            color = new Color(0xEC407A);
        } else if (name.startsWith("gift_")) {
            Store.Gift gift = null;
            try {
                int id = Integer.parseInt(name.substring(5));
                for (Store.Gift g : store.gifts) {
                    if (g.id == id) gift = g;
                }
            } catch (NumberFormatException ignored) {
                // not a gift id
            }
            if (gift == null) return null;
            color = new Color(gift.color);
        } else if (name.equals("verification_sample") || name.startsWith("song_") || name.startsWith("offer_")) {
            color = new Color(name.equals("verification_sample") ? 0x26A69A : name.startsWith("offer_") ? 0xFFA726 : 0x1DB954);
        } else {
            return null;
        }
        int size = avatar ? 256 : 150;
        BufferedImage picture = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = picture.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        if (avatar) {
            g.setColor(new Color(0xE0E0E0));
            g.fillRect(0, 0, size, size);
            g.setColor(color);
            g.fillOval(size / 4, size / 4, size / 2, size / 2);
        } else {
            g.setColor(color);
            g.fillOval(10, 10, size - 20, size - 20);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(picture, "png", out);
        images.put(name, out.toByteArray());
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- TLS

    private static File tlsFolder() {
        return new File(System.getProperty("server.tls.dir",
                new File(System.getProperty("java.io.tmpdir"), "local-server-tls").getPath()));
    }

    /**
     * The trust store holding the server's localhost certificate, made on first use. The
     * certificate is kept in that folder and reused while valid, so the path stays the same for
     * every server this machine starts.
     */
    public static synchronized String trustStore() throws Exception {
        File folder = tlsFolder();
        File keyStore = new File(folder, KEY_STORE);
        File trustStore = new File(folder, TRUST_STORE);
        if (keyStore.exists() && trustStore.exists()) {
            try {
                ((X509Certificate) load(keyStore).getCertificate("localhost")).checkValidity();
                return trustStore.getPath();
            } catch (Exception e) {
                // expired or unreadable: made anew below
            }
        }
        Files.createDirectories(folder.toPath());
        File newKeyStore = File.createTempFile("server", ".p12", folder);
        if (!newKeyStore.delete()) throw new IOException("can't prepare " + newKeyStore);
        String keytool = new File(System.getProperty("java.home"), "bin/keytool").getPath();
        Process process = new ProcessBuilder(keytool, "-genkeypair", "-alias", "localhost",
                "-keyalg", "EC", "-groupname", "secp256r1", "-sigalg", "SHA256withECDSA",
                "-dname", "CN=localhost", "-ext", "SAN=dns:localhost,ip:127.0.0.1", "-validity", "365",
                "-storetype", "PKCS12", "-keystore", newKeyStore.getPath(),
                "-storepass", TRUST_STORE_PASSWORD, "-keypass", TRUST_STORE_PASSWORD)
                .redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (process.waitFor() != 0) throw new IOException("keytool failed: " + output);

        KeyStore trusted = KeyStore.getInstance("PKCS12");
        trusted.load(null, null);
        trusted.setCertificateEntry("localhost", load(newKeyStore).getCertificate("localhost"));
        File newTrustStore = File.createTempFile("truststore", ".p12", folder);
        try (FileOutputStream out = new FileOutputStream(newTrustStore)) {
            trusted.store(out, TRUST_STORE_PASSWORD.toCharArray());
        }
        Files.move(newKeyStore.toPath(), keyStore.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
        Files.move(newTrustStore.toPath(), trustStore.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
        return trustStore.getPath();
    }

    private static KeyStore load(File file) throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(file)) {
            keyStore.load(in, TRUST_STORE_PASSWORD.toCharArray());
        }
        return keyStore;
    }

    /**
     * TLS from the JVM's first provider: under Robolectric that is Conscrypt, which also breaks the
     * JDK's own TLS classes if they are first loaded after it was installed.
     */
    private static SSLContext sslContext() throws Exception {
        trustStore();
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(load(new File(tlsFolder(), KEY_STORE)), TRUST_STORE_PASSWORD.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        return context;
    }

    // ---------------------------------------------------------------- standalone

    /** {@code [port] [--config FILE] [--seed FILE]}: serves until the process is stopped. */
    public static void main(String[] args) throws Exception {
        LocalServer server = start(args.length > 0 && !args[0].startsWith("--") ? Integer.parseInt(args[0]) : 0);
        for (int i = 0; i + 1 < args.length; i++) {
            if (args[i].equals("--config")) server.loadConfig(new File(args[i + 1]));
            if (args[i].equals("--seed")) server.loadSeed(new File(args[i + 1]));
        }
        System.out.println("API        " + server.baseUrl() + "/oapi/method/");
        System.out.println("WebSocket  " + server.webSocketUrl());
        System.out.println("domain     " + server.domain());
        System.out.println("trust      -Djavax.net.ssl.trustStore=" + trustStore()
                + " -Djavax.net.ssl.trustStorePassword=" + TRUST_STORE_PASSWORD);
        synchronized (server.store.lock) {
            for (Store.User user : server.store.users.values()) {
                if (user.email != null) System.out.println("user       " + user.id + " " + user.name + " " + user.email);
            }
        }
        Thread.currentThread().join();
    }
}
