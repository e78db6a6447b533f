// Local stand-in for the app's backend: the in-memory store behind the API (users, sessions, likes, messages, ...).
package stubs.server;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Everything the server knows lives here and only here; the API reads and writes it under the
 * store's lock. Nothing is persisted: a new server starts empty but for its catalogues (cities,
 * gifts, complaint reasons, coin prices) and the support user.
 */
public class Store {

    /** Access tokens live a day; a refresh with the secret gives a new pair. */
    static final long TOKEN_TTL_SECONDS = 24 * 3600;

    static class City {
        final String id;
        final String name;
        final String country;
        final String countryId;
        final double lat;
        final double lon;

        City(String id, String name, String country, String countryId, double lat, double lon) {
            this.id = id;
            this.name = name;
            this.country = country;
            this.countryId = countryId;
            this.lat = lat;
            this.lon = lon;
        }
    }

    static class Photo {
        int id;
        int ownerId;
        byte[] data;
        String contentType;
        long time;
    }

    static class User {
        int id;
        String name = "";
        int gender;                 // 1 male, 2 female
        int birthDay = 1;
        int birthMonth = 1;
        int birthYear = 2000;
        String cityId = "";
        double lat;
        double lon;
        String email;
        String pendingEmail;
        String password;
        boolean emailApproved;
        String about = "";
        long registerTime;
        long lastSeen;
        long vipEnd;                // unix seconds; set by a purchase verified against Google Play (billing.androidIAP, androidSyncSubs) or the one offer on removal
        String vipSku;              // the subscription product that made the user VIP
        boolean vipOnRemoveGiven;   // the free VIP days offered instead of removing the profile were taken (meeting.addVipOnRemove)
        int coins;
        int dailyProgress;          // the feed's cards answered towards the next coin (coins_daily_progress_current)
        boolean hidden;
        long bannedUntil;           // unix seconds a moderator banned the user until, -1 for ever, 0 not banned
        boolean system;
        int ageFrom = 18;
        int ageTo = 80;
        int genderFilterType = 1;   // 2: both genders, otherwise the other gender
        int maxDistance;            // km, 0: no limit
        long boostEnd;
        boolean boostResultDue;     // a boost bought with coins whose result meeting.checkPaymentResult has not reported
        long wantHereSince;         // unix seconds; a "want here" placement bought with coins, shown in the drawers of the user's city
        long wantHereEnd;
        int wantHereShows;          // how often the placement was shown to others, and how many profile views it brought
        int wantHereViews;
        boolean wantHereResultDue;  // a placement whose result meeting.checkPaymentResult has not reported
        long wantChatUntil;
        int mailMask = -1;
        int privateMode;
        int rouletteSpins;
        Boolean aiAssistantEnabled;     // null until the user chooses
        boolean aiBannerHidden;
        String pushToken;
        final Map<String, String> settings = new LinkedHashMap<>();
        final Map<String, String> fields = new LinkedHashMap<>();
        final List<Integer> prefs = new ArrayList<>();
        final List<Photo> photos = new ArrayList<>();
        int mainPhotoId;
        final Map<Integer, Integer> giftCredits = new HashMap<>();  // gift group -> gifts left
        final Set<Integer> openedLikes = new HashSet<>();           // likers opened with coins
        boolean likeOpenedBySwipes;  // the like unlocked by the swipes of the swipe motivation
        final Set<Integer> feedUnsubscribed = new HashSet<>();
        final Set<Integer> savedChats = new HashSet<>();
        boolean verified;           // the selfie sent for verification was approved
        int audioId;                // the voice greeting, kept with the photos (served the same way)
        String audioPeaks = "";
        String vibeSongId;          // the Spotify song on the profile
        String igUserId;            // the connected Instagram account
        String igUsername;
        final Set<Integer> watchedVideos = new HashSet<>();
        final Map<Integer, Boolean> assistantAnswers = new HashMap<>();  // recommended users accepted or declined
        final Set<Integer> assistantSeen = new HashSet<>();                // recommendations opened
        final List<com.google.gson.JsonObject> promoCards = new ArrayList<>();  // feed cards other than users, shown once
        int countClickForAdvert;    // the feed cards after which the app tries an ad, 0: none

        int age(int yearNow) {
            return yearNow - birthYear;
        }

        Photo mainPhoto() {
            for (Photo photo : photos) {
                if (photo.id == mainPhotoId) return photo;
            }
            return photos.isEmpty() ? null : photos.get(0);
        }
    }

    /** An ad unit named for a placement: the network (the app's provider id) and the network's own unit id. */
    static class AdUnit {
        final int id;
        final int providerId;
        final String blockId;

        AdUnit(int id, int providerId, String blockId) {
            this.id = id;
            this.providerId = providerId;
            this.blockId = blockId;
        }
    }

    static class Session {
        String token;
        long refreshSecret;
        int userId;
        long expires;
        Session renewedAs;          // the session auth.authorize (type 4) renewed this one into
    }

    static class Click {
        int from;
        int to;
        int answer;                 // 1 no, 2 maybe, 3 yes
        long time;
        boolean seen;
    }

    static class Message {
        int id;
        int from;
        int to;
        String text = "";
        String text2;               // what a notification of the message says instead of its text (a gift's words)
        long time;
        boolean unread = true;
        boolean system;
        String attachmentKey;       // e.g. "photo:12", "gift:1"
        com.google.gson.JsonObject attachment;
        final Set<Integer> removedFor = new HashSet<>();
    }

    static class Event {
        int id;
        int ownerId;
        String type;                // user_guest, user_update, user_online, user_near
        int userId;
        long time;
        boolean seen;
    }

    static class FeedItem {
        int id;
        int ownerId;
        int type;                   // 1 guests, 2 new photos, 4 profile changed
        int userId;
        final List<String> photos = new ArrayList<>();
        boolean aboutChanged;
        long time;
    }

    static class CompatibilityTest {
        int id;
        int templateId;
        int initiator;
        int partner;
        String status = "active";                                    // active, complete, cancelled
        final Map<Integer, Map<Integer, Integer>> answers = new HashMap<>();   // user -> question -> answer
        final Set<Integer> resultSeen = new HashSet<>();

        boolean between(int a, int b) {
            return (initiator == a && partner == b) || (initiator == b && partner == a);
        }
    }

    static class Gift {
        final int id;
        final int group;
        final String text;
        final int color;

        Gift(int id, int group, String text, int color) {
            this.id = id;
            this.group = group;
            this.text = text;
            this.color = color;
        }
    }

    static class PresentedGift {
        int id;
        int giftId;
        int from;
        int to;
        String message;
        long time;
    }

    /** A clip of the video section (a catalogue item); likes and comments come from the users. */
    static class Video {
        final int id;
        final String title;
        final String author;
        final Set<Integer> likedBy = new HashSet<>();
        final List<VideoComment> comments = new ArrayList<>();   // newest first

        Video(int id, String title, String author) {
            this.id = id;
            this.title = title;
            this.author = author;
        }
    }

    static class VideoComment {
        int id;
        int from;
        String text;
        long time;
        final Set<Integer> likedBy = new HashSet<>();
    }

    static class Complaint {
        int from;
        int userId;
        int type;
        String objectId;
        String message;
        long time;
    }

    final Object lock = new Object();
    final SecureRandom random = new SecureRandom();

    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    final Map<Integer, Photo> photos = new HashMap<>();
    final Map<Long, Click> clicks = new LinkedHashMap<>();
    final List<Message> messages = new ArrayList<>();
    final List<Event> events = new ArrayList<>();
    final List<FeedItem> feed = new ArrayList<>();
    final List<PresentedGift> presentedGifts = new ArrayList<>();
    final List<Complaint> complaints = new ArrayList<>();
    final List<CompatibilityTest> compatibilityTests = new ArrayList<>();
    final Set<Long> blacklist = new HashSet<>();           // pair(owner, blocked)
    final Set<Long> visits = new HashSet<>();              // pair(visitor, visited)
    final Map<Long, String> crushGifts = new HashMap<>();  // pair(giver, receiver) -> its last state
    final Set<String> creditedPurchases = new HashSet<>();  // purchase tokens already credited
    final Map<String, String> smsCodes = new HashMap<>();   // phone number -> the sign-up code last sent to it
    final Map<String, Integer> mailCodes = new LinkedHashMap<>(); // code of a confirmation letter's link -> the user it confirms
    final Map<Integer, com.google.gson.JsonObject> interviewInvitations = new HashMap<>();  // user -> the interview frame not yet delivered

    final List<City> cities = new ArrayList<>();
    final List<Gift> gifts = new ArrayList<>();
    final Map<Integer, Integer> giftGroupProduct = new LinkedHashMap<>();   // gift group -> coins product
    final Map<Integer, Integer> coinPrices = new LinkedHashMap<>();         // coins product -> price
    final Map<Integer, String> complaintReasons = new LinkedHashMap<>();
    final Map<String, List<AdUnit>> adUnits = new LinkedHashMap<>();       // placement group -> units, in the order to try
    final Set<String> defaultAdUnitPlaces = new HashSet<>();               // placement groups that still hold the default units
    final List<Video> videos = new ArrayList<>();
    final com.google.gson.JsonObject config = new com.google.gson.JsonObject();  // operator's settings added to meeting.getConfig

    int supportUserId;
    private int nextUserId = 1000;
    private int nextId = 1;

    /**
     * Back to a new server's data, in place (the API and the socket keep this store): each test starts
     * from it. Ids go on counting, so an id of before names no one now.
     */
    void reset() {
        Store fresh = new Store();
        try {
            for (java.lang.reflect.Field field : Store.class.getDeclaredFields()) {
                if (java.lang.reflect.Modifier.isStatic(field.getModifiers())
                        || field.getName().equals("lock") || field.getName().startsWith("next")) continue;
                field.setAccessible(true);
                field.set(this, field.get(fresh));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    Store() {
        cities.add(new City("1", "London", "United Kingdom", "3", 51.507, -0.128));
        cities.add(new City("2", "Manchester", "United Kingdom", "3", 53.481, -2.242));
        cities.add(new City("3", "Berlin", "Germany", "4", 52.520, 13.405));
        cities.add(new City("4", "Munich", "Germany", "4", 48.137, 11.575));
        cities.add(new City("5", "Paris", "France", "5", 48.857, 2.352));
        cities.add(new City("6", "Lyon", "France", "5", 45.764, 4.836));
        cities.add(new City("7", "Madrid", "Spain", "6", 40.417, -3.704));
        cities.add(new City("8", "Rome", "Italy", "7", 41.903, 12.496));
        cities.add(new City("9", "New York", "United States", "8", 40.713, -74.006));
        cities.add(new City("10", "Los Angeles", "United States", "8", 34.052, -118.244));
        cities.add(new City("11", "Toronto", "Canada", "9", 43.651, -79.347));
        cities.add(new City("12", "Sydney", "Australia", "10", -33.869, 151.209));

        // coins product -> price, for the product ids the app sends
        int[][] prices = {{1, 30}, {2, 20}, {3, 10}, {4, 50}, {7, 15}, {8, 25}, {9, 20}, {10, 30},
                {11, 60}, {12, 90}, {13, 40}, {17, 10}, {18, 10}, {19, 10}};
        for (int[] price : prices) coinPrices.put(price[0], price[1]);

        giftGroupProduct.put(1, 3);
        giftGroupProduct.put(2, 4);
        gifts.add(new Gift(1, 1, "Rose", 0xFFE53935));
        gifts.add(new Gift(2, 1, "Coffee", 0xFF6D4C41));
        gifts.add(new Gift(3, 1, "Heart", 0xFFD81B60));
        gifts.add(new Gift(4, 1, "Star", 0xFFFDD835));
        gifts.add(new Gift(5, 2, "Diamond", 0xFF1E88E5));
        gifts.add(new Gift(6, 2, "Crown", 0xFFFFA000));

        complaintReasons.put(1, "Fake profile");
        complaintReasons.put(2, "Offensive photos");
        complaintReasons.put(3, "Spam or advertising");
        complaintReasons.put(4, "Rude messages");
        complaintReasons.put(5, "Underage user");

        // the ad units the operator set for the places the app asks about: an AdMob unit of the kind each place shows
        String[] fullscreen = {"meeting-feed-expensive-fullscreen", "meeting-feed-paid-traffic-fullscreen", "profile",
                "messenger", "fullscreen_tabs", "fullscreen_chat", "fullscreen_start_chat", "fullscreen_video",
                "compatibility_fullscreen", "fullscreen_reward_fallback", "feed-reward-second"};
        String[] inline = {"meeting-feed-inline", "inline-nativ-chat", "inline-nativ-coin", "inline-nativ-event",
                "inline-nativ-like", "inline-nativ-profile", "inline-nativ-simp", "inline-contacts"};
        String[] rewarded = {"feed-reward-first", "messenger-reward-first", "messenger-reward-second",
                "messenger-reward-third", "wwm-reward", "photo-unlock-reward", "photo-send-reward", "save-chat-reward",
                "lets-talk-reward", "generate-message-reward", "gift-reward"};
        for (String place : fullscreen) addAdUnit(place, 46);                // AdMob interstitial
        for (String place : inline) addAdUnit(place, 48);                    // AdMob banner
        for (String place : rewarded) addAdUnit(place, 47);                  // AdMob rewarded
        addAdUnit("meeting-feed-fullscreen", 45);                            // AdMob native, shown full-screen
        addAdUnit("profile-block", 45);                                      // AdMob native, in the profile
        addAdUnit("meeting-feed-native", 4800);                              // AdMob native, as a feed card

        videos.add(new Video(1, "Sunset walk", "Travel"));
        videos.add(new Video(2, "City lights", "Travel"));
        videos.add(new Video(3, "Coffee time", "Food"));

        User support = newUser("Support", 2);
        support.system = true;
        support.hidden = true;
        supportUserId = support.id;
    }

    private void addAdUnit(String place, int providerId) {
        adUnits.computeIfAbsent(place, k -> new ArrayList<>()).add(new AdUnit(nextId(), providerId, "admob-" + place));
        defaultAdUnitPlaces.add(place);
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static long pair(int a, int b) {
        return ((long) a << 32) | (b & 0xffffffffL);
    }

    int nextId() {
        return nextId++;
    }

    User newUser(String name, int gender) {
        User user = new User();
        user.id = nextUserId++;
        user.name = name;
        user.gender = gender;
        user.registerTime = now();
        user.lastSeen = user.registerTime;
        user.giftCredits.put(1, 1);
        City city = cities.get(0);
        user.cityId = city.id;
        user.lat = city.lat;
        user.lon = city.lon;
        users.put(user.id, user);
        return user;
    }

    City city(String id) {
        for (City city : cities) {
            if (city.id.equals(id)) return city;
        }
        return null;
    }

    User userByEmail(String email) {
        if (email == null) return null;
        for (User user : users.values()) {
            if (email.equalsIgnoreCase(user.email)) return user;
        }
        return null;
    }

    Session newSession(int userId) {
        Session session = new Session();
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) token.append(String.format("%02x", b));
        session.token = token.toString();
        session.refreshSecret = random.nextLong() & Long.MAX_VALUE;
        session.userId = userId;
        session.expires = now() + TOKEN_TTL_SECONDS;
        sessions.put(session.token, session);
        return session;
    }

    boolean isBlocked(int a, int b) {
        return blacklist.contains(pair(a, b)) || blacklist.contains(pair(b, a));
    }

    Click click(int from, int to) {
        return clicks.get(pair(from, to));
    }

    boolean likes(int from, int to) {
        Click click = click(from, to);
        return click != null && click.answer >= 2;
    }

    boolean isMutual(int a, int b) {
        return likes(a, b) && likes(b, a);
    }

    /** 0 none, 1 I liked the user, 2 the user liked me, 3 both. */
    int relation(int me, int other) {
        boolean mine = likes(me, other);
        boolean theirs = likes(other, me);
        return mine && theirs ? 3 : mine ? 1 : theirs ? 2 : 0;
    }
}
