// Local stand-in for the app's backend: the API methods, answered from the in-memory store.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.Period;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import stubs.play.PlayOrders;

/**
 * One call of {@code POST /oapi/method/<method>}: the form fields, the uploaded files and the
 * caller (from {@code access_token}) go in, the {@code result} comes out or an {@link ApiError}
 * is thrown. Every answer is computed from the store; statistics calls are accepted and dropped.
 */
class Api {

    static class Upload {
        final byte[] data;
        final String contentType;

        Upload(byte[] data, String contentType) {
            this.data = data;
            this.contentType = contentType;
        }
    }

    static class Call {
        String method;
        Map<String, String> params;
        Map<String, Upload> files;
        Store.User user;
        ApiError authError;

        /** The caller; a method that needs one fails with the token error when there is none. */
        Store.User me() throws ApiError {
            if (user == null) throw authError;
            return user;
        }

        String s(String name) {
            return params.get(name);
        }

        String s(String name, String def) {
            String value = params.get(name);
            return value == null ? def : value;
        }

        int i(String name, int def) {
            String value = params.get(name);
            if (value == null || value.isEmpty()) return def;
            try {
                return (int) Double.parseDouble(value);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        long l(String name, long def) {
            String value = params.get(name);
            if (value == null || value.isEmpty()) return def;
            try {
                return Long.parseLong(value);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        boolean b(String name) {
            String value = params.get(name);
            return value != null && (value.equals("true") || value.equals("1"));
        }

        int required(String name) throws ApiError {
            int value = i(name, Integer.MIN_VALUE);
            if (value == Integer.MIN_VALUE) throw new ApiError(ApiError.INVALID_REQUEST, "Missing parameter " + name);
            return value;
        }
    }

    /** Accepted and dropped: statistics and "popup shown" marks. */
    private static final Set<String> DROPPED = new HashSet<>(Arrays.asList(
            "statistic.authorize", "statistic.push", "meeting.log", "user.sessionStarted",
            "mail.popupShown", "verification.readPopup", "meeting.vipTrialSeen",
            "meeting.womanLikePromoShown", "crushGift.popupShown", "messages.SetPromoWatched"));

    private static final int PAGE = 20;
    /** The coins of a watched ad by its place, as the app's reward popup announces them: the feed's rewarded ad 6, its full-screen one 3; other places give no coins. */
    private static final Map<String, Integer> AD_REWARDS = Map.of("feed-reward-first", 6, "feed-reward-second", 3);
    /** The feed's cards answered that earn a coin (coins_daily_progress_maximum), counted as the app counts them on its bar. */
    private static final int DAILY_PROGRESS_MAXIMUM = 5;
    private static final long ONLINE_SECONDS = 5 * 60;

    private final Store store;
    private final MeetingSocket socket;
    private final String baseUrl;
    private final ScheduledExecutorService later = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "server-later");
        thread.setDaemon(true);
        return thread;
    });

    Api(Store store, MeetingSocket socket, String baseUrl) {
        this.store = store;
        this.socket = socket;
        this.baseUrl = baseUrl;
    }

    void shutdown() {
        later.shutdownNow();
    }

    /** The whole response envelope for one call. */
    JsonObject handle(String method, Map<String, String> params, Map<String, Upload> files) {
        JsonObject response = new JsonObject();
        try {
            JsonElement result;
            synchronized (store.lock) {
                Call call = new Call();
                call.method = method;
                call.params = params;
                call.files = files;
                authenticate(call);
                result = dispatch(call);
            }
            response.add("result", result);
        } catch (ApiError e) {
            JsonObject error = new JsonObject();
            error.addProperty("code", e.code);
            error.addProperty("message", e.getMessage());
            JsonArray errors = new JsonArray();
            errors.add(error.deepCopy());
            response.add("error", error);
            response.add("errors", errors);
        }
        return response;
    }

    /** Finds the caller from access_token; methods that need one ask {@link Call#me()}. */
    private void authenticate(Call call) throws ApiError {
        String token = call.s("access_token");
        Store.Session session = token == null || token.isEmpty() ? null : store.sessions.get(token);
        if (session != null && session.expires < Store.now()) {
            call.authError = new ApiError(ApiError.EXPIRED_TOKEN, "Access token expired");
            return;
        }
        call.user = session == null ? null : store.users.get(session.userId);
        if (call.user == null) {
            call.authError = new ApiError(ApiError.INVALID_TOKEN, "Invalid access token");
            return;
        }
        call.user.lastSeen = Store.now();
    }

    private JsonElement dispatch(Call c) throws ApiError {
        if (DROPPED.contains(c.method)) return new JsonObject();
        if (c.method.equals("push.unsubscribe")) return c.user == null ? ok() : pushSubscribe(c, null);
        switch (c.method) {
            case "meeting.getConfig": return getConfig(c);
            case "localization.getList": return localizations();
            case "statistic.install": return install(c);
            case "auth.authorize": return authorize(c);
            case "auth.social": throw new ApiError(ApiError.CANT_AUTHORIZE, "Social sign-in is not available");
            case "auth.sendSmsCode": return sendSmsCode(c.s("phone_number", ""));
            case "geo.cityByName": return citiesByName(c.s("name", ""));
            case "geo.cityByLocation": return cityByLocation(c);
            case "push.subscribe": return pushSubscribe(c, c.s("push_token"));

            case "user.getMyInfo": return "2".equals(c.s("v")) ? myProfileBlocks(c.me()) : myInfo(c.me());
            case "user.updateMyInfo": return updateMyInfo(c);
            case "meeting.UpdateMyInfo": return c.s("prefs", "").startsWith("{") ? updateCard(c.me(), c.s("prefs")) : updatePrefs(c.me(), c.s("prefs"));
            case "user.updateSettings": return updateSettings(c);
            case "meeting.setSettings": return setSettings(c);
            case "mail.Config": return mailConfig(c.me());
            case "meeting.mailOptions": c.me().mailMask = c.i("mask", c.me().mailMask); return ok();
            case "meeting.privateMode": c.me().privateMode = c.i("mode", 0); return ok();
            case "user.setEmail":
            case "user.saveIncompleteEmail": return setEmail(c);
            case "user.changeUnconfirmedEmail": return changeEmail(c);
            case "meeting.reSendConfirmEmail": sendConfirmationLetter(c.me()); return ok();
            case "meeting.generateCredentials": return generateCredentials(c.me());
            case "user.hide": c.me().hidden = true; return ok();
            case "meeting.removeAllMsgAndMutual": return removeAll(c.me());
            case "meeting.addVipOnRemoveCheck": return obj("available", vipOnRemoveAvailable(c.me()), "days", VIP_ON_REMOVE_DAYS);
            case "meeting.addVipOnRemove": return addVipOnRemove(c.me());

            case "photo.upload": return uploadPhoto(c);
            case "meeting.myPhotos": return myPhotos(c.me());
            case "photo.galleryBlock": return galleryBlock(c.me());
            case "photo.setMain": return setMainPhoto(c);
            case "photo.remove": return removePhoto(c);
            case "verification.start": return obj("sample_url", baseUrl + "/static/verification_sample.png");
            case "verification.upload": return uploadVerification(c);
            case "meeting.uploadAudio": return uploadAudio(c);
            case "meeting.dropAudio": c.me().audioId = 0; c.me().audioPeaks = ""; return ok();
            case "spotify.search.v1": return obj("items", songs(c.s("name", "")));
            case "spotify.setVibeSong.v1": return setVibeSong(c);
            case "spotify.removeVibeSong.v1": c.me().vibeSongId = null; return obj("status", true);
            case "user.fetchIgInfo": return fetchIgInfo(c);

            case "meeting.mclickAndGetPool": return clickAndGetPool(c);
            case "meeting.mclick": return obj("mutualConfirmed", clicks(c), "coins", c.me().coins);
            case "meeting.click": return click(c);
            case "meeting.getUser": return userJson(otherUser(c, c.s("user_id")), c.me());
            case "meeting.visit": return visit(c);
            case "meeting.getWhoWannaMeet": return whoWannaMeet(c);
            case "meeting.getMyLikes": return myLikes(c);
            case "meeting.getLikesToOpen": return obj("list", page(hiddenLikers(c.me()), 0, PAGE, c.me()));
            case "meeting.openLike": return openLike(c.me());
            case "meeting.wannaTalk": otherUser(c, c.s("uId")); return ok();
            case "meeting.getPeopleNear":
            case "chatting.usersList": return peopleNear(c);
            case "popularity.getBeautyUsers": return beautyUsers(c);
            case "meeting.getBeautyPhotos": return beautyPhotos(c);
            case "meeting.checkLocalUsers": return obj("hasLocalUsers", hasLocalUsers(c.me(), c.s("city_id", c.me().cityId),
                    c.i("from_age", c.me().ageFrom), c.i("to_age", c.me().ageTo)));
            case "messages.canStart": return obj("canStart", !store.isBlocked(c.me().id, c.required("uid")));
            case "meeting.feedSubscribe": c.me().feedUnsubscribed.remove(c.required("uid")); return ok();
            case "meeting.feedUnsubscribe": c.me().feedUnsubscribed.add(c.required("uid")); return ok();
            case "meeting.getFeed": return activityFeed(c);
            case "meeting.removeFeed": return removeFeed(c);
            case "events.list": return events(c.me());
            case "meeting.getCounters": return counters(c.me());

            case "messages.meetingGetContacts": return contacts(c);
            case "messages.getDialog": return dialog(c);
            case "messages.sendMessage": return sendMessage(c, c.s("text", ""));
            case "messages.sendPrompted": return sendMessage(c, "Hi! \uD83D\uDC4B");
            case "messages.addPhoto": return addChatPhoto(c);
            case "messages.read": return read(c);
            case "messages.removeMessage": return removeMessage(c);
            case "messages.generateReply": return generateReply(c);
            case "AiAssistant.SetEnabled": c.me().aiAssistantEnabled = "1".equals(c.s("enabled")) || "true".equals(c.s("enabled")); return ok();
            case "AiAssistant.HideBanner": c.me().aiBannerHidden = true; return ok();
            case "compatibilityTest.GetData": return compatibilityData(c.me(), otherUser(c, c.s("user_id")));
            case "compatibilityTest.startTest": return startCompatibilityTest(c);
            case "compatibilityTest.saveAnswers": return saveCompatibilityAnswers(c);
            case "compatibilityTest.cancelTest": return cancelCompatibilityTest(c);
            case "compatibilityTest.resultSeen": compatibilityTest(c).resultSeen.add(c.me().id); return ok();
            case "wantChat.list": return wantChat(c);
            case "wantChat.AddPriority": c.me().wantChatUntil = Store.now() + 3600; return ok();
            case "messages.saveChat": c.me().savedChats.add(c.required("uid")); return ok();
            case "womenAssistant.GetRecommendations": return recommendations(c.me());
            case "womenAssistant.SetIsRead": c.me().assistantSeen.add(otherUser(c, c.s("user_id")).id); return ok();
            case "womenAssistant.SetIsAccepted": c.me().assistantAnswers.put(otherUser(c, c.s("user_id")).id, c.b("is_accepted")); return ok();
            case "meeting.removeHistoryAndMutual": return removeHistory(c);
            case "messages.addToBlacklist": return blacklist(c);
            case "meeting.getBlacklist": return getBlacklist(c);
            case "support.getModernComplains": return complaintReasons();
            case "support.sendClaim": return complain(c);

            case "videoSection.mviewAndGetPool": return videoPool(c);
            case "videoSection.videoLike": return likeVideo(c);
            case "videoSection.videoCommentsList": return videoComments(c);
            case "videoSection.videoCommentsAdd": return addVideoComment(c);
            case "videoSection.videoCommentsLike": return likeVideoComment(c);

            case "meeting.getGifts": return giftGroups(c.me());
            case "meeting.addGift": c.me().giftCredits.merge(1, 1, Integer::sum); return ok();
            case "meeting.presentGift": return presentGift(c);
            case "meeting.getGiftData": return giftData(c);
            case "meeting.presentCrushGift": return presentCrushGift(c);

            case "billing.getCoinsPrice": return obj("coins", price(c.required("product")));
            case "billing.coins":
            case "billing.buyProduct": return spendCoins(c);
            case "billing.getVIPSubscriptionState": return vipState(c.me());
            case "billing.androidIAP": return androidIap(c);
            case "billing.androidSyncSubs": return syncSubscriptions(c);
            case "meeting.getProductsList": return vipProducts();
            case "meeting.getCoinsList": return coinPacks();
            case "coins.getAdvantages.v2": return coinAdvantages();
            case "billing.getItemsForPlace": return obj("list", "VIP".equals(c.s("type")) ? vipProducts() : coinPacks());
            case "meeting.checkPaymentResult": return paymentResults(c.me());
            case "meeting.getWantHere": return obj("list", wantHere(c.me()), "coins", price(2));
            case "meeting.checkBomb": return checkBomb(c.me());
            case "meeting.getUnitsForPlacement": return adUnits(c.s("placement_group", ""));
            case "content.getUUID": return obj("before", UUID.randomUUID().toString(), "after", UUID.randomUUID().toString());
            case "content.update": return ok();
            case "advert.reward":
                if (AD_REWARDS.containsKey(c.s("place", ""))) c.me().dailyProgress = 0; // as the app begins its bar again after a feed reward
                c.me().coins += AD_REWARDS.getOrDefault(c.s("place", ""), 0);
                return obj("coins", c.me().coins);
            case "gaming.roulette": return roulette(c.me());
            default:
                throw new ApiError(ApiError.UNKNOWN_METHOD, "Unknown method " + c.method);
        }
    }

    /** The units named for the placement, each as the app reads it: {"attributes": {...}}. */
    private JsonElement adUnits(String placement) {
        JsonArray list = new JsonArray();
        List<Store.AdUnit> units = store.adUnits.getOrDefault(placement, new ArrayList<>());
        for (Store.AdUnit unit : units) {
            list.add(obj("attributes", obj("provider_id", unit.providerId, "block_id", unit.blockId,
                    "placement_id", String.valueOf(unit.id))));
        }
        return list;
    }

    // ---------------------------------------------------------------- start-up, auth

    private JsonElement getConfig(Call c) throws ApiError {
        JsonObject system = obj("ts", Store.now());
        JsonObject websocket = obj("url", socketUrl(), "push", obj("new_message_fcm_only", false));
        JsonObject config = obj("internationalBackendId", 1, "isInternational", true, "system", system,
                "websocket", websocket, "supportId", String.valueOf(store.supportUserId),
                "userPreferencesStructure", CARD_FIELDS.deepCopy());
        for (Map.Entry<String, JsonElement> setting : store.config.entrySet()) {
            config.add(setting.getKey(), setting.getValue().deepCopy());
        }
        if (config.get("system").isJsonObject()) config.getAsJsonObject("system").addProperty("ts", Store.now()); // a set "system" keeps the time
        // the user's own AI assistant choice (AiAssistant.SetEnabled) and a hidden assistant banner
        if (c.user != null && c.user.aiAssistantEnabled != null) config.addProperty("aiAssistantEnabled", c.user.aiAssistantEnabled);
        if (c.user != null && c.user.aiBannerHidden) config.addProperty("showAiAssistantBanner", false);
        return config;
    }

    String socketUrl() {
        return "wss://localhost:" + socket.getPort() + "/";
    }

    private JsonElement localizations() {
        return obj("ONLINE_ONLINE", "online", "ONLINE_RECENTLY_ACTIVE", "recently active",
                "ONLINE_WAS_ONLINE_M", "was online", "ONLINE_WAS_ONLINE_F", "was online",
                "ONLINE_N_MINUTES_AGO", "%d min ago", "ONLINE_N_HOURS_AGO", "%d h ago",
                "ONLINE_N_DAYS_AGO", "%d days ago", "ONLINE_TOO_LONG_AGO", "long ago");
    }

    private JsonElement install(Call c) throws ApiError {
        String trackId = String.valueOf(store.nextId());
        return obj("status", true, "track_id", trackId, "adv_id", c.s("adv_id", trackId));
    }

    private JsonElement authorize(Call c) throws ApiError {
        switch (c.i("type", 0)) {
            case 1: {
                Store.User user = store.userByEmail(c.s("email"));
                if (user == null || user.password == null || !user.password.equals(c.s("password"))) {
                    return obj("status", "WRONG_FIELDS", "fields", obj("email", "wrong", "password", "wrong"));
                }
                Store.Session session = store.newSession(user.id);
                return obj("status", "OK", "token", session.token, "refresh_secret", session.refreshSecret,
                        "user_id", String.valueOf(user.id));
            }
            case 2:
                return register(c);
            case 4: {
                Store.Session old = store.sessions.get(c.s("access_token", ""));
                if (old == null || old.refreshSecret != c.l("refresh_secret", -1)) {
                    throw new ApiError(ApiError.CANT_AUTHORIZE, "Session can't be restored");
                }
                if (old.renewedAs == null) { // each request that met the expired token renews it: all get the one new session
                    old.renewedAs = store.newSession(old.userId);
                    old.expires = 0;
                }
                return obj("status", "OK", "token", old.renewedAs.token, "refresh_secret", old.renewedAs.refreshSecret);
            }
            default:
                throw new ApiError(ApiError.CANT_AUTHORIZE, "Sign-in type not available");
        }
    }

    private JsonElement register(Call c) throws ApiError {
        String name = c.s("username", "").trim();
        int gender = c.i("gender", 0);
        String email = c.s("email", "").trim();
        JsonObject wrong = new JsonObject();
        if (name.isEmpty()) wrong.addProperty("username", "required");
        if (gender != 1 && gender != 2) wrong.addProperty("gender", "required");
        if (!email.isEmpty() && store.userByEmail(email) != null) wrong.addProperty("email", "taken");
        String phone = c.s("phone_number");
        if (phone != null && !c.s("sms_code", "").equals(store.smsCodes.get(phone))) throw new ApiError(ApiError.INVALID_REQUEST, "Wrong code");
        if (wrong.size() > 0) return obj("status", "WRONG_FIELDS", "fields", wrong);
        if (phone != null) store.smsCodes.remove(phone);

        Store.User user = store.newUser(name, gender);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        user.birthYear = c.i("user_birthday_year", year - 25);
        user.birthMonth = c.i("user_birthday_month", 1);
        user.birthDay = c.i("user_birthday_day", 1);
        user.genderFilterType = c.i("genderFilterType", 1);
        if (!email.isEmpty()) user.email = email;
        String password = c.s("password", "");
        if (!password.isEmpty()) user.password = password;
        Store.City city = store.city(c.s("city_id", ""));
        if (city != null) setCity(user, city);
        if (c.s("location_lat") != null && c.s("location_lon") != null) {
            try {
                setCity(user, nearestCity(Double.parseDouble(c.s("location_lat")), Double.parseDouble(c.s("location_lon"))));
            } catch (NumberFormatException ignored) {
                // the city stays
            }
        }
        Store.Session session = store.newSession(user.id);
        JsonObject userJson = obj("gender", user.gender, "age", user.age(year));
        return obj("status", "OK", "token", session.token, "refresh_secret", session.refreshSecret,
                "user_id", String.valueOf(user.id), "user", userJson);
    }

    /** "Sends" a sign-up code to the number: keeps it for auth.authorize and prints it, as the phone would show it. */
    private JsonElement sendSmsCode(String phone) throws ApiError {
        if (!phone.matches("\\+\\d{8,15}")) throw new ApiError(ApiError.INVALID_REQUEST, "Wrong phone number");
        String code = String.format(Locale.ROOT, "%06d", store.random.nextInt(1000000));
        store.smsCodes.put(phone, code);
        System.out.println("SMS to " + phone + ": your code is " + code);
        return obj("status", true);
    }

    private JsonElement pushSubscribe(Call c, String token) throws ApiError {
        c.me().pushToken = token;
        return ok();
    }

    // ---------------------------------------------------------------- own profile

    private JsonElement myInfo(Store.User me) {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        Store.City city = store.city(me.cityId);
        Store.Photo main = me.mainPhoto();
        JsonObject json = obj("id", me.id, "first_name", me.name, "last_name", "", "age", me.age(year),
                "gender", me.gender, "city", city == null ? "" : city.name, "city_id", me.cityId,
                "country", city == null ? "" : city.country, "country_id", city == null ? "" : city.countryId,
                "about_me", me.about, "birthday", String.format(Locale.US, "%04d-%02d-%02d", me.birthYear, me.birthMonth, me.birthDay),
                "vip_end", me.vipEnd, "vip_is_trial", false, "email_approved", me.emailApproved,
                "complainted", false, "avatar_status", main == null ? -1 : 0, "is_hidden", me.hidden,
                "register_time", me.registerTime, "meeting_first_visit", me.registerTime,
                "meeting_last_visit", me.lastSeen, "is_banned", banned(me), "payable", false,
                "can_change_age_gender", true, "offers_enabled", false, "video_enabled", false,
                "coins", me.coins, "coins_daily", 0, "coins_daily_progress_maximum", DAILY_PROGRESS_MAXIMUM,
                "coins_daily_progress_current", me.dailyProgress, "isVerified", me.verified,
                "ig_user_id", me.igUserId, "ig_username", me.igUsername);
        if (me.bannedUntil > 0) json.addProperty("ban_till_time", me.bannedUntil);
        if (me.email != null) json.addProperty("email", me.email);
        if (me.audioId != 0) {
            json.addProperty("audioGreeting", baseUrl + "/photos/" + me.audioId + ".mp4");
            json.addProperty("audioVisualization", me.audioPeaks);
        }
        if (main != null) json.add("avatar", avatar(main, me.gender));
        json.add("roulette", obj("freeSpin", me.rouletteSpins == 0, "cost", ROULETTE_COST, "sectors", rouletteSectors()));
        JsonObject prefs = new JsonObject();
        for (int pref : me.prefs) prefs.addProperty(String.valueOf(pref), String.valueOf(pref));
        json.add("preferences", prefs);
        json.add("cardExtension", obj(CARD_ABOUT, me.about, CARD_CITY, city == null ? "" : city.name,
                CARD_SMOKING, me.fields.getOrDefault(CARD_SMOKING, "")));
        return json;
    }

    /** The profile card's fields (config userPreferencesStructure), by id; the card (cardExtension) holds their values. */
    private static final String CARD_ABOUT = "31";
    private static final String CARD_CITY = "32";
    private static final String CARD_SMOKING = "33";
    private static final JsonObject CARD_FIELDS = obj(
            CARD_ABOUT, obj("title", "About me", "type", "string", "alias", "about", "canChange", true, "max", 500),
            CARD_CITY, obj("title", "City", "type", "string", "alias", "city", "canChange", true),
            CARD_SMOKING, obj("title", "Smoking", "type", "selector", "alias", "smoking", "canChange", true,
                    "values", obj("1", "Never", "2", "Sometimes", "3", "Often")),
            "34", obj("title", "Age", "type", "range", "alias", "age", "canChange", true, "min", 18, "max", 99),
            "35", obj("title", "Birthday", "type", "date", "alias", "birthday", "canChange", false, "min", "1926-01-01", "max", "2008-01-01"),
            "36", obj("title", "Partner's age", "type", "diapason", "alias", "partnerage", "canChange", true, "min", 18, "max", 99));

    /** The card's edited fields (meeting.UpdateMyInfo prefs: {"id": value or [values]}). */
    private JsonElement updateCard(Store.User me, String prefs) throws ApiError {
        String oldAbout = me.about;
        try {
            for (Map.Entry<String, JsonElement> field : JsonParser.parseString(prefs).getAsJsonObject().entrySet()) {
                JsonElement value = field.getValue();
                String text = value.isJsonArray() ? String.join(";", new com.google.gson.Gson().fromJson(value, String[].class))
                        : value.getAsString();
                if (field.getKey().equals(CARD_ABOUT)) me.about = text;
                else if (field.getKey().equals(CARD_CITY)) {
                    Store.City city = store.city(text);
                    if (city != null) setCity(me, city); // an unedited city comes as its name: kept
                } else me.fields.put(field.getKey(), text);
            }
        } catch (RuntimeException e) {
            throw new ApiError(ApiError.INVALID_REQUEST, "Bad prefs");
        }
        if (!oldAbout.equals(me.about)) profileChanged(me);
        return new JsonPrimitive(true);
    }

    /** The own profile as the modern editor reads it (user.getMyInfo, v=2): typed blocks in order. */
    private JsonElement myProfileBlocks(Store.User me) {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        Store.City city = store.city(me.cityId);
        Store.Photo main = me.mainPhoto();
        JsonArray blocks = new JsonArray();
        blocks.add(obj("type", "user_header", "text", me.name + ", " + me.age(year), "progress", me.about.isEmpty() ? 50 : 100,
                "url", main == null ? "" : photoUrl(main), "has_avatar", main != null, "enableVerification", true,
                "isVerified", me.verified, "is_vip", me.vipEnd > Store.now(),
                "text_buble", me.about.isEmpty() ? "Fill in your profile" : "Your profile is filled in"));
        // the config's e-mail settings ("mail") ask a user whose e-mail is not confirmed for it in a banner
        if (mailSettings(me) != null) {
            blocks.add(obj("type", "email_banner", "block_text", "Add your e-mail to keep access to your profile"));
        }
        JsonArray info = new JsonArray();
        info.add(obj("alias", "name", "subtype", "name", "title", "Name", "value", me.name, "min", 1, "max", 31));
        info.add(obj("alias", "age", "subtype", "age", "title", "Age", "value", String.valueOf(me.age(year)), "min", 18, "max", 99));
        info.add(obj("alias", "gender", "subtype", "gender", "title", "Gender", "value", String.valueOf(me.gender),
                "list", obj("1", "Man", "2", "Woman")));
        info.add(obj("alias", "city", "subtype", "city", "title", "City", "value", city == null ? "" : city.name));
        blocks.add(obj("type", "editable_user_info", "title", "Basic info", "list", info));
        blocks.add(obj("type", "editable_string", "subtype", "about", "alias", "about", "title", "About me",
                "title_editing", "Tell about yourself", "text", me.about, "hint", "A few words about you", "max", 500,
                "visibleForOnboarding", true, "fillingOnboardingOrderWeight", 1));
        JsonObject smoking = JsonParser.parseString(me.fields.getOrDefault("smoking", "{}")).getAsJsonObject();
        blocks.add(obj("type", "selector_editable", "subtype", "smoking", "alias", "smoking", "title", "Smoking",
                "hint", "Your attitude to smoking", "editable_hint", "Choose one", "max", 200,
                "text", smoking.has("text") ? smoking.get("text").getAsString() : "",
                "value", smoking.has("value") ? smoking.get("value").getAsInt() : 0,
                "list", obj("1", "Never", "2", "Sometimes", "3", "Often"), "visibleForOnboarding", true,
                "fillingOnboardingOrderWeight", 2));
        JsonObject song = song(me.vibeSongId);
        blocks.add(song != null ? song : obj("type", "spotify", "name", "", "artist", "", "image_url", ""));
        return blocks;
    }

    /** The songs the search finds (by title or artist; all for an empty query), as the app reads them. */
    private static final String[][] SONGS = {
            {"sp1", "Blue Hour", "Marta Lane"}, {"sp2", "Summer in Madrid", "Los Ninos"},
            {"sp3", "Night Drive", "Echo Park"}, {"sp4", "Quiet Morning", "Marta Lane"}};

    private JsonArray songs(String query) {
        JsonArray items = new JsonArray();
        String q = query.trim().toLowerCase(Locale.ROOT);
        for (String[] song : SONGS) {
            if (song[1].toLowerCase(Locale.ROOT).contains(q) || song[2].toLowerCase(Locale.ROOT).contains(q)) {
                JsonObject item = song(song[0]);
                item.remove("type");
                items.add(item);
            }
        }
        return items;
    }

    private JsonObject song(String id) {
        for (String[] song : SONGS) {
            if (song[0].equals(id)) {
                return obj("type", "spotify", "id", song[0], "name", song[1], "artist", song[2],
                        "image_url", baseUrl + "/static/song_" + song[0] + ".png");
            }
        }
        return null;
    }

    private JsonElement setVibeSong(Call c) throws ApiError {
        if (song(c.s("id", "")) == null) throw new ApiError(ApiError.INVALID_REQUEST, "Unknown song");
        c.me().vibeSongId = c.s("id");
        return obj("status", true);
    }

    /** The selfie is kept and approved at once; the owner hears of it on the socket, as of a photo. */
    private JsonElement uploadVerification(Call c) throws ApiError {
        Store.User me = c.me();
        savePhoto(c, me); // kept with the photos, not shown among them
        me.verified = true;
        later.schedule(() -> socket.send(me.id, obj("feed", 32, "type", "verification_approve")),
                500, TimeUnit.MILLISECONDS);
        return obj("status", true);
    }

    /** The voice greeting is kept with the photos (served the same way) with its peaks. */
    private JsonElement uploadAudio(Call c) throws ApiError {
        Upload upload = c.files.get("audio");
        if (upload == null || upload.data.length == 0) throw new ApiError(ApiError.INVALID_REQUEST, "No audio");
        Store.Photo audio = new Store.Photo();
        audio.id = store.nextId();
        audio.ownerId = c.me().id;
        audio.data = upload.data;
        audio.contentType = "audio/mp4";
        audio.time = Store.now();
        store.photos.put(audio.id, audio);
        c.me().audioId = audio.id;
        c.me().audioPeaks = c.s("visualization", "0.1");
        return ok();
    }

    /** The photos of the Instagram account igUserId, as Instagram lists them; null for another account's token. */
    JsonObject instagramMedia(String igUserId, String token) {
        if (token.isEmpty() || !igUserId.equals(String.valueOf(Math.abs(token.hashCode())))) return null;
        JsonArray data = new JsonArray();
        for (Store.User user : store.users.values()) {
            if (igUserId.equals(user.igUserId)) {
                for (Store.Photo photo : user.photos) {
                    data.add(obj("id", photo.id, "media_type", "IMAGE", "media_url", photoUrl(photo)));
                }
            }
        }
        return obj("data", data);
    }

    /** The Instagram token the login page gave is the account's; the account is the user's name. */
    private JsonElement fetchIgInfo(Call c) throws ApiError {
        String token = c.s("ig_token", "");
        if (token.isEmpty()) throw new ApiError(ApiError.INVALID_REQUEST, "No token");
        Store.User me = c.me();
        me.igUserId = String.valueOf(Math.abs(token.hashCode()));
        me.igUsername = me.name.toLowerCase(Locale.ROOT).replace(' ', '_');
        return obj("result", true, "data", obj("id", me.igUserId, "username", me.igUsername));
    }

    private JsonElement updateMyInfo(Call c) throws ApiError {
        Store.User me = c.me();
        String oldAbout = me.about;
        if (c.s("subtype") != null) {
            String subtype = c.s("subtype");
            String value = c.s("value", "");
            switch (subtype) {
                case "name":
                case "first_name": me.name = value; break;
                case "about":
                case "about_me":
                case CARD_ABOUT: me.about = value; break;
                case "gender": me.gender = c.i("value", me.gender); break;
                case "birthday": setBirthday(me, value); break;
                case "age": me.birthYear = Calendar.getInstance().get(Calendar.YEAR) - c.i("value", 0); break;
                case "city":
                case "city_id":
                case "geo": {
                    Store.City city = store.city(value);
                    if (city == null) throw new ApiError(ApiError.INVALID_REQUEST, "Unknown city");
                    setCity(me, city);
                    break;
                }
                default: me.fields.put(subtype, value);
            }
            if (!oldAbout.equals(me.about)) profileChanged(me);
            JsonArray saved = new JsonArray();
            saved.add(obj("subtype", subtype, "value", value));
            return saved;
        } else {
            if (c.s("first_name") != null) me.name = c.s("first_name");
            if (c.s("gender") != null) me.gender = c.i("gender", me.gender);
            if (c.s("birthday") != null) setBirthday(me, c.s("birthday"));
            if (c.s("about") != null) me.about = c.s("about");
            Store.City city = store.city(c.s("city_id", ""));
            if (city != null) setCity(me, city);
            if (c.s("prefs") != null) updatePrefs(me, c.s("prefs"));
        }
        if (!oldAbout.equals(me.about)) profileChanged(me);
        return new JsonPrimitive(true);
    }

    private void setBirthday(Store.User me, String value) throws ApiError {
        try {
            LocalDate date = value.contains(".")
                    ? LocalDate.parse(value, java.time.format.DateTimeFormatter.ofPattern("dd.MM.yyyy"))
                    : LocalDate.parse(value);
            me.birthYear = date.getYear();
            me.birthMonth = date.getMonthValue();
            me.birthDay = date.getDayOfMonth();
        } catch (RuntimeException e) {
            throw new ApiError(ApiError.INVALID_REQUEST, "Bad birthday");
        }
    }

    private JsonElement updatePrefs(Store.User me, String prefs) {
        me.prefs.clear();
        if (prefs != null) {
            for (String pref : prefs.split(",")) {
                try {
                    me.prefs.add(Integer.parseInt(pref.trim()));
                } catch (NumberFormatException ignored) {
                    // not a preference id
                }
            }
        }
        return new JsonPrimitive(true);
    }

    private JsonElement updateSettings(Call c) throws ApiError {
        try {
            JsonObject settings = JsonParser.parseString(c.s("settings", "{}")).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : settings.entrySet()) {
                JsonElement value = entry.getValue();
                c.me().settings.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
            }
        } catch (RuntimeException e) {
            throw new ApiError(ApiError.INVALID_REQUEST, "Bad settings");
        }
        return ok();
    }

    private JsonElement setSettings(Call c) throws ApiError {
        Store.User me = c.me();
        me.ageFrom = Math.max(18, c.i("ageFrom", me.ageFrom));
        me.ageTo = Math.max(me.ageFrom, c.i("ageTo", me.ageTo));
        if (c.s("maxDistance") != null) me.maxDistance = c.i("maxDistance", me.maxDistance);
        if (c.s("genderFilterType") != null) me.genderFilterType = c.i("genderFilterType", me.genderFilterType);
        return ok();
    }

    private JsonElement setEmail(Call c) throws ApiError {
        String email = c.s("email", "").trim();
        if (!email.contains("@")) throw new ApiError(ApiError.INVALID_REQUEST, "Bad e-mail");
        if (c.method.equals("user.saveIncompleteEmail")) {
            c.me().pendingEmail = email;
            return ok();
        }
        Store.User owner = store.userByEmail(email);
        if (owner != null && owner != c.me()) throw new ApiError(ApiError.INVALID_REQUEST, "E-mail is taken");
        if (!email.equalsIgnoreCase(c.me().email)) c.me().emailApproved = false;
        c.me().email = email;
        if (!c.me().emailApproved) sendConfirmationLetter(c.me());
        return ok();
    }

    private JsonElement changeEmail(Call c) throws ApiError {
        String email = c.s("email", "").trim();
        Store.User owner = store.userByEmail(email);
        if (!email.contains("@")) return obj("status", false, "text", "bad email");
        if (owner != null && owner != c.me()) return obj("status", false, "text", "email is taken");
        if (c.me().emailApproved && email.equalsIgnoreCase(c.me().email)) {
            return obj("status", false, "text", "email already approved");
        }
        c.me().email = email;
        c.me().emailApproved = false;
        sendConfirmationLetter(c.me());
        return obj("status", true, "text", "confirmation sent");
    }

    /** "Sends" the letter that confirms the user's e-mail: keeps its link's code and prints it, as the mailbox would show it. */
    private void sendConfirmationLetter(Store.User me) {
        String code = Long.toHexString(store.random.nextLong() & Long.MAX_VALUE);
        store.mailCodes.put(code, me.id);
        System.out.println("Letter to " + me.email + ": confirm your e-mail, " + letterLink(code));
    }

    /** The link in the confirmation letter of the code, which LocalServer's /mail/confirm answers. */
    String letterLink(String code) {
        return baseUrl + "/mail/confirm?code=" + code;
    }

    /** The letter's link followed: the user's e-mail is confirmed; false for a code of no letter. */
    boolean confirmEmail(String code) {
        Integer userId = store.mailCodes.remove(code);
        Store.User user = userId == null ? null : store.users.get(userId);
        if (user == null) return false;
        user.emailApproved = true;
        return true;
    }

    private JsonElement generateCredentials(Store.User me) {
        if (me.password != null && me.email != null) return obj("generated", 0);
        if (me.email == null) me.email = "user" + me.id + "@localhost";
        StringBuilder password = new StringBuilder();
        String letters = "abcdefghijkmnpqrstuvwxyz23456789";
        for (int i = 0; i < 8; i++) password.append(letters.charAt(store.random.nextInt(letters.length())));
        me.password = password.toString();
        return obj("generated", 1, "email", me.email, "password", me.password);
    }

    private static boolean banned(Store.User me) {
        return me.bannedUntil < 0 || me.bannedUntil > Store.now();
    }

    /** Days of VIP offered, once, to a user who is about to delete a profile without VIP. */
    private static final int VIP_ON_REMOVE_DAYS = 3;

    private static boolean vipOnRemoveAvailable(Store.User me) {
        return !me.vipOnRemoveGiven && me.vipEnd <= Store.now();
    }

    private JsonElement addVipOnRemove(Store.User me) throws ApiError {
        if (!vipOnRemoveAvailable(me)) throw new ApiError(ApiError.INVALID_REQUEST, "The offer is not available");
        me.vipOnRemoveGiven = true;
        me.vipEnd = Store.now() + VIP_ON_REMOVE_DAYS * 24 * 3600L;
        me.vipSku = null; // a gift, no subscription
        return ok();
    }

    /** The config's e-mail settings ("mail") for a user whose e-mail is not confirmed, else null. */
    private JsonObject mailSettings(Store.User me) {
        JsonElement mail = store.config.get("mail");
        return mail instanceof JsonObject && mail.getAsJsonObject().size() > 0 && !me.emailApproved
                ? mail.getAsJsonObject().deepCopy() : null;
    }

    private JsonElement mailConfig(Store.User me) {
        JsonObject answer = new JsonObject();
        if (mailSettings(me) != null) answer.add("mail", mailSettings(me));
        return answer;
    }

    private JsonElement removeAll(Store.User me) {
        store.messages.removeIf(m -> m.from == me.id || m.to == me.id);
        store.clicks.values().removeIf(k -> k.from == me.id || k.to == me.id);
        return ok();
    }

    // ---------------------------------------------------------------- photos

    private JsonElement uploadPhoto(Call c) throws ApiError {
        Store.User me = c.me();
        Store.Photo photo = savePhoto(c, me);
        me.photos.add(photo);
        if (c.b("is_avatar") || me.photos.size() == 1) me.mainPhotoId = photo.id;
        // no moderation queue: the photo is approved, as the socket tells the owner right away
        later.schedule(() -> socket.send(me.id, obj("feed", 4, "type", 3, "data", obj("photo_id", photo.id))),
                500, TimeUnit.MILLISECONDS);
        for (Store.User other : store.users.values()) {
            if (other.id != me.id && store.isMutual(me.id, other.id) && !other.feedUnsubscribed.contains(me.id)) {
                Store.FeedItem item = feedItem(other.id, 2, me.id);
                item.photos.add(photoUrl(photo));
                event(other.id, "user_update", me.id);
            }
        }
        return obj("status", true, "id", photo.id, "url_max", photoUrl(photo));
    }

    private Store.Photo savePhoto(Call c, Store.User owner) throws ApiError {
        Upload upload = c.files.get("photo");
        if (upload == null || upload.data.length == 0) throw new ApiError(ApiError.INVALID_REQUEST, "No photo");
        Store.Photo photo = new Store.Photo();
        photo.id = store.nextId();
        photo.ownerId = owner.id;
        photo.data = upload.data;
        photo.contentType = upload.contentType == null || !upload.contentType.startsWith("image/")
                ? "image/jpeg" : upload.contentType;
        photo.time = Store.now();
        store.photos.put(photo.id, photo);
        return photo;
    }

    private JsonElement myPhotos(Store.User me) {
        JsonArray list = new JsonArray();
        Store.Photo main = me.mainPhoto();
        for (Store.Photo photo : me.photos) {
            list.add(obj("id", photo.id, "url", photoUrl(photo), "is_main", photo == main, "on_moderation", false));
        }
        return list;
    }

    /** The own photos as the editable gallery block shows them. */
    private JsonElement galleryBlock(Store.User me) {
        JsonArray list = new JsonArray();
        Store.Photo main = me.mainPhoto();
        for (Store.Photo photo : me.photos) {
            list.add(obj("id", String.valueOf(photo.id), "url", photoUrl(photo), "is_avatar", photo == main));
        }
        return obj("title", "Photos", "photo_counter_text", me.photos.size() + " photos", "button_add_text", "Add a photo",
                "list", list);
    }

    private JsonElement setMainPhoto(Call c) throws ApiError {
        Store.Photo photo = ownPhoto(c);
        c.me().mainPhotoId = photo.id;
        return ok();
    }

    private JsonElement removePhoto(Call c) throws ApiError {
        Store.Photo photo = ownPhoto(c);
        c.me().photos.remove(photo);
        store.photos.remove(photo.id);
        if (c.me().mainPhotoId == photo.id) c.me().mainPhotoId = c.me().photos.isEmpty() ? 0 : c.me().photos.get(0).id;
        return obj("status", true);
    }

    private Store.Photo ownPhoto(Call c) throws ApiError {
        Store.Photo photo = store.photos.get(c.required("photo_id"));
        if (photo == null || photo.ownerId != c.me().id || !c.me().photos.contains(photo)) {
            throw new ApiError(ApiError.NOT_FOUND, "Photo not found");
        }
        return photo;
    }

    String photoUrl(Store.Photo photo) {
        return baseUrl + "/photos/" + photo.id + (photo.contentType.equals("image/png") ? ".png" : ".jpg");
    }

    private JsonObject avatar(Store.Photo photo, int gender) {
        String url = photo == null ? baseUrl + "/static/user_dummy_" + (gender == 2 ? "f" : "m") + ".png" : photoUrl(photo);
        JsonObject avatar = obj("status", photo == null ? -1 : 0, "xs", url, "m", url, "l", url, "url", url);
        if (photo != null) avatar.addProperty("id", photo.id);
        return avatar;
    }

    // ---------------------------------------------------------------- people

    JsonObject userJson(Store.User u, Store.User viewer) {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        Store.City city = store.city(u.cityId);
        boolean online = isOnline(u);
        JsonArray photos = new JsonArray();
        Store.Photo main = u.mainPhoto();
        if (main != null) photos.add(photoUrl(main));
        for (Store.Photo photo : u.photos) {
            if (photo != main) photos.add(photoUrl(photo));
        }
        JsonObject json = obj("id", u.id, "hId", String.valueOf(u.id), "name", u.name, "age", u.age(year),
                "gender", u.gender, "city", city == null ? "" : city.name, "about", u.about,
                "isVip", u.vipEnd > Store.now(), "isVerified", u.verified, "timeOut", online ? 0 : u.lastSeen, "photos", photos,
                "avatar", avatar(main, u.gender), "isNewbie", Store.now() - u.registerTime < 3 * 24 * 3600,
                "online", obj("state", online ? "online" : "offline", "last_online", u.lastSeen));
        JsonArray structure = new JsonArray(); // the blocks of the modern profile screen, in order
        for (JsonElement url : photos) structure.add(obj("type", "photo", "url", url));
        structure.add(obj("type", "name", "text", u.name + ", " + u.age(year), "vip", u.vipEnd > Store.now(), "online", online));
        if (!u.about.isEmpty()) structure.add(obj("type", "about", "text", u.about));
        json.add("profile_structure", structure);
        json.add("cardExtension", obj(CARD_ABOUT, u.about, CARD_CITY, city == null ? "" : city.name,
                CARD_SMOKING, u.fields.getOrDefault(CARD_SMOKING, ""))); // the profile's field rows
        json.addProperty("fromPayment", ""); // a like or visit bought with a boost or want-here says so (who liked me)
        if (viewer != null && viewer.id != u.id) {
            json.addProperty("relation", store.relation(viewer.id, u.id));
            json.addProperty("distance", (int) Math.round(distance(viewer, u) * 1000)); // metres, as the app shows it
            json.addProperty("feedUnSubscribe", viewer.feedUnsubscribed.contains(u.id));
        }
        return json;
    }

    private boolean isOnline(Store.User u) {
        return socket.isConnected(u.id) || Store.now() - u.lastSeen < ONLINE_SECONDS;
    }

    private Store.User otherUser(Call c, String id) throws ApiError {
        Store.User user = null;
        try {
            user = store.users.get(Integer.parseInt(id == null ? "" : id.trim()));
        } catch (NumberFormatException ignored) {
            // not an id
        }
        if (user == null || (user.hidden && !user.system && user != c.me())) throw new ApiError(ApiError.NOT_FOUND, "User not found");
        return user;
    }

    /** Other users that the viewer's settings let through, nearest first. */
    private List<Store.User> candidates(Store.User me, boolean byAge) {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        List<Store.User> list = new ArrayList<>();
        for (Store.User u : store.users.values()) {
            if (u.id == me.id || u.hidden || u.system || store.isBlocked(me.id, u.id)) continue;
            if (me.genderFilterType != 2 && u.gender == me.gender) continue;
            int age = u.age(year);
            if (byAge && (age < me.ageFrom || age > me.ageTo)) continue;
            if (me.maxDistance > 0 && distance(me, u) > me.maxDistance) continue;
            list.add(u);
        }
        list.sort(Comparator.comparingDouble(u -> distance(me, u)));
        return list;
    }

    private boolean hasLocalUsers(Store.User me) {
        return hasLocalUsers(me, me.cityId, me.ageFrom, me.ageTo);
    }

    /** Whether someone of the ages lives in the city: the saved filter, or the one the filters screen is trying out. */
    private boolean hasLocalUsers(Store.User me, String cityId, int ageFrom, int ageTo) {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        for (Store.User u : candidates(me, false)) {
            if (u.cityId.equals(cityId) && u.age(year) >= ageFrom && u.age(year) <= ageTo) return true;
        }
        return false;
    }

    /** Stores the clicks sent as a JSON array; answers {"<uid>": true} for each like that became mutual. */
    private JsonObject clicks(Call c) throws ApiError {
        JsonObject mutual = new JsonObject();
        String clicks = c.s("clicks");
        if (clicks != null && !clicks.isEmpty()) {
            try {
                for (JsonElement element : JsonParser.parseString(clicks).getAsJsonArray()) {
                    JsonObject click = element.getAsJsonObject();
                    Store.User target = store.users.get(click.get("uid").getAsInt());
                    if (target == null || target.id == c.me().id) continue;
                    if (store.click(c.me().id, target.id) == null && ++c.me().dailyProgress >= DAILY_PROGRESS_MAXIMUM) {
                        c.me().coins++; // a card newly answered in the feed; at the maximum a coin, and the progress begins again
                        c.me().dailyProgress = 0;
                    }
                    if (saveClick(c.me(), target, click.get("answer").getAsInt())) mutual.addProperty(String.valueOf(target.id), true);
                }
            } catch (RuntimeException e) {
                throw new ApiError(ApiError.INVALID_REQUEST, "Bad clicks");
            }
        }
        return mutual;
    }

    /** Stores a like or dislike and tells the liked user; true when it makes a mutual like. */
    private boolean saveClick(Store.User me, Store.User target, int answer) {
        Store.Click click = new Store.Click();
        click.from = me.id;
        click.to = target.id;
        click.answer = answer;
        click.time = Store.now();
        store.clicks.put(Store.pair(me.id, target.id), click);
        if (answer < 2 || store.isBlocked(me.id, target.id)) return false;
        boolean mutual = store.likes(target.id, me.id);
        JsonObject from = userJson(me, target);
        from.addProperty("isVip", me.vipEnd > Store.now() ? 1 : 0); // in the click frame the app reads it as a number
        socket.send(target.id, obj("feed", 32, "type", "click", "data", obj("user_from", from,
                "author_id", String.valueOf(me.id), "isMutual", mutual ? 1 : 0, "answer", String.valueOf(answer))));
        sendCounters(target);
        return mutual;
    }

    private JsonElement clickAndGetPool(Call c) throws ApiError {
        Store.User me = c.me();
        JsonObject mutual = clicks(c);
        Set<String> pool = new HashSet<>(Arrays.asList(c.s("currentPool", "").split(",")));
        if (c.s("maxDistance") != null) me.maxDistance = c.i("maxDistance", me.maxDistance);
        List<Store.User> cards = new ArrayList<>();
        String showId = c.s("showId");
        if (showId != null) {
            Store.User shown = store.users.get(c.i("showId", 0));
            if (shown != null && shown.id != me.id && !shown.hidden && !store.isBlocked(me.id, shown.id)) cards.add(shown);
        }
        for (Store.User u : candidates(me, true)) {
            if (cards.size() >= 10) break;
            if (store.click(me.id, u.id) != null || pool.contains(String.valueOf(u.id)) || cards.contains(u)) continue;
            cards.add(u);
        }
        JsonArray list = new JsonArray();
        me.promoCards.forEach(list::add); // offers the operator put in this user's feed come first
        me.promoCards.clear();
        int number = 0;
        for (Store.User u : cards) {
            list.add(obj("type", 1, "data", obj("user", userJson(u, me), "card_number", ++number, "source", "feed")));
        }
        JsonObject filter = obj("hasLocalUsers", hasLocalUsers(me), "hasBoost", me.boostEnd > Store.now(),
                "ageFrom", me.ageFrom, "ageTo", me.ageTo, "genderFilterType", me.genderFilterType);
        JsonObject answer = obj("cards", list, "filter", filter, "mutualConfirmed", mutual, "countClickForAdvert", me.countClickForAdvert,
                "coins", me.coins, "coins_daily", 0, "coins_daily_progress_current", me.dailyProgress,
                "coins_daily_progress_maximum", DAILY_PROGRESS_MAXIMUM,
                "swipeStimulatingState", obj("swipesCount", swipes(me), "swipesCountToOpen", swipesToOpen(),
                        "likingIsOpened", me.likeOpenedBySwipes));
        JsonElement feed = store.config.get("feed");
        if (feed != null && feed.isJsonObject() && feed.getAsJsonObject().has("swipesCountToLock")) {
            // the swipe limit the config sets: the swipes made, the limit and the seconds until it ends (the next day, UTC)
            answer.add("feedLockState", obj("currentCount", swipes(me), "countToLock",
                    feed.getAsJsonObject().get("swipesCountToLock").getAsInt(), "timeToReset", 86400 - Store.now() % 86400));
        }
        return answer;
    }

    /** The cards the user answered: the swipes that count towards unlocking a hidden like. */
    private int swipes(Store.User me) {
        int count = 0;
        for (Store.Click click : store.clicks.values()) {
            if (click.from == me.id) count++;
        }
        return count;
    }

    /** The swipes that unlock a hidden like: the config's feed.swipesCountToOpen, else 100. */
    private int swipesToOpen() {
        JsonElement feed = store.config.get("feed");
        if (feed != null && feed.isJsonObject() && feed.getAsJsonObject().has("swipesCountToOpen")) {
            return feed.getAsJsonObject().get("swipesCountToOpen").getAsInt();
        }
        return 100;
    }

    /** The users who liked the user and whom the user neither answered nor opened, the latest first. */
    private List<Store.User> hiddenLikers(Store.User me) {
        List<Store.Click> likes = new ArrayList<>();
        for (Store.Click click : store.clicks.values()) {
            if (click.to != me.id || click.answer < 2 || store.isBlocked(me.id, click.from)) continue;
            if (store.click(me.id, click.from) != null || me.openedLikes.contains(click.from)) continue;
            Store.User from = store.users.get(click.from);
            if (from != null && !from.hidden) likes.add(click);
        }
        likes.sort(Comparator.comparingLong((Store.Click k) -> k.time).reversed());
        List<Store.User> users = new ArrayList<>();
        for (Store.Click click : likes) users.add(store.users.get(click.from));
        return users;
    }

    /** Opens the latest hidden like once the swipes reached the number asked (once). */
    private JsonElement openLike(Store.User me) throws ApiError {
        if (me.likeOpenedBySwipes || swipes(me) < swipesToOpen()) {
            throw new ApiError(ApiError.INVALID_REQUEST, "Not enough swipes to open a like");
        }
        List<Store.User> likers = hiddenLikers(me);
        if (likers.isEmpty()) throw new ApiError(ApiError.NOT_FOUND, "No like to open");
        me.openedLikes.add(likers.get(0).id);
        me.likeOpenedBySwipes = true;
        return obj("openedUser", userJson(likers.get(0), me));
    }

    private JsonElement click(Call c) throws ApiError {
        Store.User target = otherUser(c, c.s("uId"));
        if (target.id == c.me().id) throw new ApiError(ApiError.INVALID_REQUEST, "Can't like yourself");
        boolean mutual = saveClick(c.me(), target, c.required("answer"));
        return obj("mutual", mutual);
    }

    private JsonElement visit(Call c) throws ApiError {
        Store.User target = otherUser(c, c.s("uId"));
        if (target.id == c.me().id || store.isBlocked(c.me().id, target.id)) return ok();
        if (store.visits.add(Store.pair(c.me().id, target.id))) {
            feedItem(target.id, 1, c.me().id);
            event(target.id, "user_guest", c.me().id);
            if (target.wantHereEnd > Store.now()) target.wantHereViews++;
        }
        return ok();
    }

    private JsonElement whoWannaMeet(Call c) throws ApiError {
        Store.User me = c.me();
        List<Store.Click> likes = new ArrayList<>();
        for (Store.Click click : store.clicks.values()) {
            if (click.to != me.id || click.answer < 2 || store.isBlocked(me.id, click.from)) continue;
            Store.Click mine = store.click(me.id, click.from);
            if (mine != null && mine.answer < 2) continue;
            Store.User from = store.users.get(click.from);
            if (from != null && !from.hidden) likes.add(click);
        }
        likes.sort(Comparator.comparingLong((Store.Click k) -> k.time).reversed());
        int offset = c.i("offset", 0);
        boolean vip = me.vipEnd > Store.now();
        int newCount = 0;
        JsonArray list = new JsonArray();
        for (int i = 0; i < likes.size(); i++) {
            Store.Click click = likes.get(i);
            if (!click.seen) newCount++;
            if (i < offset || i >= offset + PAGE) continue;
            Store.User from = store.users.get(click.from);
            JsonObject json = userJson(from, me);
            boolean opened = me.openedLikes.contains(from.id);
            json.addProperty("canMeet", true); // a like still there; opened or not is the next field
            json.addProperty("openedByCoins", vip || opened || store.isMutual(me.id, from.id));
            json.addProperty("time_left", (int) Math.max(0, click.time + 7 * 24 * 3600 - Store.now()));
            json.addProperty("fromPayment", from.wantHereEnd > click.time ? "wanthere" : from.boostEnd > click.time ? "boost" : "");
            list.add(json);
            click.seen = true;
        }
        int next = offset + PAGE < likes.size() ? offset + PAGE : 0;
        sendCounters(me);
        return obj("list", list, "newCount", newCount, "allCount", likes.size(), "nextOffset", next,
                "isAllowed", vip, "showTrialButton", false);
    }

    private JsonElement myLikes(Call c) throws ApiError {
        List<Store.User> liked = new ArrayList<>();
        List<Store.Click> mine = new ArrayList<>();
        for (Store.Click click : store.clicks.values()) {
            if (click.from == c.me().id && click.answer >= 2) mine.add(click);
        }
        mine.sort(Comparator.comparingLong((Store.Click k) -> k.time).reversed());
        for (Store.Click click : mine) {
            Store.User u = store.users.get(click.to);
            if (u != null && !u.hidden && !store.isBlocked(c.me().id, u.id)) liked.add(u);
        }
        return obj("list", page(liked, c.i("offset", 0), c.i("limit", PAGE), c.me()));
    }

    private JsonElement peopleNear(Call c) throws ApiError {
        List<Store.User> near = candidates(c.me(), true);
        int offset = c.i("offset", 0);
        int limit = c.i("limit", PAGE);
        return obj("list", page(near, offset, limit, c.me()), "hasNext", offset + limit < near.size());
    }

    private List<Store.User> byPopularity(Store.User me) {
        List<Store.User> users = candidates(me, false);
        users.sort(Comparator.comparingInt((Store.User u) -> likesReceived(u.id)).reversed());
        return users;
    }

    /** The page of users as an object keyed by user id, the form the top-beauty and best-match lists read. */
    private JsonElement beautyUsers(Call c) throws ApiError {
        List<Store.User> users = byPopularity(c.me());
        int offset = c.i("offset", 0);
        int limit = c.i("limit", PAGE);
        JsonObject byId = new JsonObject();
        for (JsonElement user : page(users, offset, limit, c.me())) byId.add(user.getAsJsonObject().get("id").getAsString(), user);
        return obj("users", byId, "hasNext", offset + limit < users.size());
    }

    private JsonElement beautyPhotos(Call c) throws ApiError {
        JsonArray urls = new JsonArray();
        for (Store.User u : byPopularity(c.me())) {
            if (urls.size() >= c.i("limit", 3)) break;
            Store.Photo main = u.mainPhoto();
            if (main != null) urls.add(photoUrl(main));
        }
        return obj("faceUrls", urls);
    }

    private int likesReceived(int userId) {
        int count = 0;
        for (Store.Click click : store.clicks.values()) {
            if (click.to == userId && click.answer >= 2) count++;
        }
        return count;
    }

    private JsonArray page(List<Store.User> users, int offset, int limit, Store.User viewer) {
        JsonArray list = new JsonArray();
        for (int i = Math.max(0, offset); i < users.size() && i < offset + limit; i++) list.add(userJson(users.get(i), viewer));
        return list;
    }

    // ---------------------------------------------------------------- video section

    /** Takes the views ({"video_id"} objects) and answers the videos the user has neither watched nor holds. */
    private JsonElement videoPool(Call c) throws ApiError {
        Store.User me = c.me();
        try {
            for (JsonElement view : JsonParser.parseString(c.s("views", "[]")).getAsJsonArray()) {
                me.watchedVideos.add(view.getAsJsonObject().get("video_id").getAsInt());
            }
        } catch (RuntimeException e) {
            throw new ApiError(ApiError.INVALID_REQUEST, "Bad views");
        }
        Set<String> pool = new HashSet<>(Arrays.asList(c.s("currentPool", "").split(",")));
        JsonArray list = new JsonArray();
        for (Store.Video video : store.videos) {
            if (me.watchedVideos.contains(video.id) || pool.contains(String.valueOf(video.id))) continue;
            list.add(obj("video_id", video.id, "video_url", baseUrl + "/static/video_" + video.id + ".mp4",
                    "preview_url", baseUrl + "/static/video_" + video.id + ".png", "title", video.title,
                    "author", video.author, "source", "catalogue", "view", me.watchedVideos.size(),
                    "likes_count", video.likedBy.size(), "comments_count", video.comments.size(),
                    "is_liked", video.likedBy.contains(me.id)));
        }
        return list;
    }

    private Store.Video video(Call c) throws ApiError {
        int id = c.required("video_id");
        for (Store.Video video : store.videos) {
            if (video.id == id) return video;
        }
        throw new ApiError(ApiError.NOT_FOUND, "Video not found");
    }

    private JsonElement likeVideo(Call c) throws ApiError {
        Store.Video video = video(c);
        if (c.required("status") == 1) video.likedBy.add(c.me().id);
        else video.likedBy.remove(c.me().id);
        return ok();
    }

    private JsonElement videoComments(Call c) throws ApiError {
        Store.Video video = video(c);
        int offset = Math.max(0, c.i("offset", 0));
        JsonArray list = new JsonArray();
        for (int i = offset; i < video.comments.size() && i < offset + PAGE; i++) {
            Store.VideoComment comment = video.comments.get(i);
            Store.User from = store.users.get(comment.from);
            list.add(obj("id", comment.id, "user", userJson(from, c.me()), "event_date", comment.time,
                    "likes_count", comment.likedBy.size(), "is_liked", comment.likedBy.contains(c.me().id),
                    "text", comment.text));
        }
        return obj("list", list, "hasMore", offset + PAGE < video.comments.size(), "limit", PAGE);
    }

    private JsonElement addVideoComment(Call c) throws ApiError {
        Store.Video video = video(c);
        String text = c.s("text", "").trim();
        if (text.isEmpty()) throw new ApiError(ApiError.INVALID_REQUEST, "Empty comment");
        Store.VideoComment comment = new Store.VideoComment();
        comment.id = store.nextId();
        comment.from = c.me().id;
        comment.text = text;
        comment.time = Store.now();
        video.comments.add(0, comment);
        return obj("id", comment.id);
    }

    private JsonElement likeVideoComment(Call c) throws ApiError {
        int id = c.required("comment_id");
        for (Store.Video video : store.videos) {
            for (Store.VideoComment comment : video.comments) {
                if (comment.id != id) continue;
                if (c.required("status") == 1) comment.likedBy.add(c.me().id);
                else comment.likedBy.remove(c.me().id);
                return ok();
            }
        }
        throw new ApiError(ApiError.NOT_FOUND, "Comment not found");
    }

    // ---------------------------------------------------------------- events and activity feed

    private Store.FeedItem feedItem(int ownerId, int type, int userId) {
        Store.FeedItem item = new Store.FeedItem();
        item.id = store.nextId();
        item.ownerId = ownerId;
        item.type = type;
        item.userId = userId;
        item.time = Store.now();
        store.feed.add(item);
        return item;
    }

    private void event(int ownerId, String type, int userId) {
        Store.Event event = new Store.Event();
        event.id = store.nextId();
        event.ownerId = ownerId;
        event.type = type;
        event.userId = userId;
        event.time = Store.now();
        store.events.add(event);
        socket.send(ownerId, obj("feed", 4, "type", 9, "data", obj("id", event.id)));
        Store.User owner = store.users.get(ownerId);
        if (owner != null) sendCounters(owner);
    }

    private void profileChanged(Store.User me) {
        for (Store.User other : store.users.values()) {
            if (other.id != me.id && store.isMutual(me.id, other.id) && !other.feedUnsubscribed.contains(me.id)) {
                feedItem(other.id, 4, me.id).aboutChanged = true;
                event(other.id, "user_update", me.id);
            }
        }
    }

    private JsonElement activityFeed(Call c) throws ApiError {
        List<Store.FeedItem> items = new ArrayList<>();
        for (int i = store.feed.size() - 1; i >= 0; i--) {
            Store.FeedItem item = store.feed.get(i);
            Store.User user = store.users.get(item.userId);
            if (item.ownerId == c.me().id && user != null && !user.hidden && !store.isBlocked(c.me().id, user.id)) items.add(item);
        }
        int offset = c.i("offset", 0);
        int limit = c.i("limit", PAGE);
        JsonArray feed = new JsonArray();
        for (int i = Math.max(0, offset); i < items.size() && i < offset + limit; i++) {
            Store.FeedItem item = items.get(i);
            JsonObject user = userJson(store.users.get(item.userId), c.me());
            JsonObject json = obj("id", item.id, "type", item.type, "time", item.time);
            if (item.type == 1) {
                JsonArray users = new JsonArray();
                users.add(user);
                json.add("users", users);
            } else {
                json.add("user", user);
                JsonArray photos = new JsonArray();
                item.photos.forEach(photos::add);
                json.add("photos", photos);
                json.add("changed", obj("about", item.aboutChanged, "prefs", new JsonArray()));
            }
            feed.add(json);
        }
        return obj("feed", feed, "hasNext", offset + limit < items.size());
    }

    private JsonElement removeFeed(Call c) throws ApiError {
        int id = c.required("id");
        int owner = c.me().id;
        store.feed.removeIf(item -> item.id == id && item.ownerId == owner);
        return ok();
    }

    private JsonElement events(Store.User me) {
        JsonArray list = new JsonArray();
        for (int i = store.events.size() - 1; i >= 0; i--) {
            Store.Event event = store.events.get(i);
            Store.User user = store.users.get(event.userId);
            if (event.ownerId != me.id || user == null || user.hidden || store.isBlocked(me.id, user.id)) continue;
            String title;
            switch (event.type) {
                case "user_guest": title = user.name + " viewed your profile"; break;
                case "user_update": title = user.name + " updated the profile"; break;
                default: title = user.name + " is online";
            }
            event.seen = true;
            list.add(obj("id", event.id, "type", event.type, "time", event.time, "user", userJson(user, me),
                    "online", isOnline(user), "title", title, "desc", user.about, "badge", "",
                    "btn_text", "Write", "btn_action", "chat"));
        }
        return list;
    }

    // ---------------------------------------------------------------- messages

    private JsonElement contacts(Call c) throws ApiError {
        Store.User me = c.me();
        List<Integer> order = new ArrayList<>();
        for (int i = store.messages.size() - 1; i >= 0; i--) {
            Store.Message m = store.messages.get(i);
            if (m.removedFor.contains(me.id)) continue;
            int other = m.from == me.id ? m.to : m.to == me.id ? m.from : 0;
            if (other != 0 && !order.contains(other)) order.add(other);
        }
        List<Store.Click> mutuals = new ArrayList<>();
        for (Store.Click click : store.clicks.values()) {
            if (click.from == me.id && store.isMutual(me.id, click.to) && !order.contains(click.to)) mutuals.add(click);
        }
        mutuals.sort(Comparator.comparingLong((Store.Click k) -> k.time).reversed());
        for (Store.Click click : mutuals) order.add(click.to);

        String search = c.s("search", "").toLowerCase(Locale.ROOT);
        List<JsonObject> rows = new ArrayList<>();
        for (int otherId : order) {
            Store.User other = store.users.get(otherId);
            if (other == null || (other.hidden && !other.system) || store.isBlocked(me.id, otherId)) continue;
            if (!search.isEmpty() && !other.name.toLowerCase(Locale.ROOT).contains(search)) continue;
            Store.Message last = lastMessage(me.id, otherId);
            int unread = unreadFrom(otherId, me.id);
            boolean mutual = store.isMutual(me.id, otherId);
            if (c.b("messages") && last == null) continue;
            if (c.b("online") && !isOnline(other)) continue;
            if (c.b("only_new") && unread == 0) continue;
            if (c.b("filter_mutual") && !mutual) continue;
            rows.add(obj("uInfo", userJson(other, me), "eInfo", conversationInfo(me, other, last, unread, mutual),
                    "accentDialog", false));
        }
        int offset = c.i("offset", 0);
        JsonArray list = new JsonArray();
        for (int i = Math.max(0, offset); i < rows.size() && i < offset + PAGE; i++) list.add(rows.get(i));
        int next = offset + PAGE < rows.size() ? offset + PAGE : 0;
        JsonObject answer = obj("list", list, "nextOffset", next, "enableContactsHiding", false);
        // the config's e-mail settings ("mail") show the messenger's e-mail banners to a user whose e-mail is not confirmed
        if (mailSettings(c.me()) != null) answer.add("mail", mailSettings(c.me()));
        return answer;
    }

    /** The "want to chat" strip: users who asked to be shown there within the last hour. */
    private JsonElement wantChat(Call c) throws ApiError {
        List<Store.User> users = new ArrayList<>();
        for (Store.User u : candidates(c.me(), false)) {
            if (u.wantChatUntil > Store.now()) users.add(u);
        }
        JsonArray list = page(users, c.i("offset", 0), c.i("limit", PAGE), c.me());
        JsonElement spotlight = store.config.get("enableWantChatSpotlight");
        if (c.i("offset", 0) == 0 && spotlight != null && spotlight.isJsonPrimitive() && spotlight.getAsBoolean()) {
            // the spotlight on: the user's own row leads, with the end of the user's time there (unix seconds)
            JsonObject own = userJson(c.me(), c.me());
            own.addProperty("timeToLeftFromSpotlight", c.me().wantChatUntil);
            JsonArray withOwn = new JsonArray();
            withOwn.add(own);
            withOwn.addAll(list);
            list = withOwn;
        }
        return obj("list", list, "showWantChatSpotlightOnFirstOpen", false);
    }

    /** The personal assistant's picks: people of the user's own city, with the user's answer and whether opened. */
    private JsonElement recommendations(Store.User me) {
        JsonArray list = new JsonArray();
        for (Store.User u : candidates(me, true)) {
            if (!u.cityId.equals(me.cityId)) continue;
            JsonObject user = userJson(u, me);
            Boolean answer = me.assistantAnswers.get(u.id);
            user.addProperty("recommendation_state", answer == null ? "null" : answer.toString());
            user.addProperty("recommendation_new", String.valueOf(!me.assistantSeen.contains(u.id)));
            list.add(user);
        }
        return obj("recommendations", list);
    }

    private JsonObject conversationInfo(Store.User me, Store.User other, Store.Message last, int unread, boolean mutual) {
        boolean iWrote = false;
        boolean theyWrote = false;
        for (Store.Message m : store.messages) {
            if (m.from == me.id && m.to == other.id) iWrote = true;
            if (m.from == other.id && m.to == me.id) theyWrote = true;
        }
        boolean bothWrote = iWrote && theyWrote;
        JsonObject data;
        int type;
        long time;
        boolean isMy;
        if (last == null) {
            Store.Click click = store.click(other.id, me.id);
            time = click == null ? Store.now() : click.time;
            data = obj("date", time, "from", other.id, "to", me.id, "text", "", "isSystem", 0, "time_id", 0, "service_id", 0);
            type = 2;
            isMy = false;
        } else {
            data = messageData(last);
            time = last.time;
            isMy = last.from == me.id;
            type = last.attachmentKey != null && last.attachmentKey.startsWith("gift:") ? 3 : mutual && !bothWrote ? 2 : 1;
        }
        return obj("time", time, "data", data, "isMy", isMy, "isRecommendation", false, "newCount", unread,
                "type", type, "status", bothWrote ? "dialog" : "new", "source", "contacts",
                "saveState", obj("saved", me.savedChats.contains(other.id), "timeToDestroy", 0), "isHidden", false);
    }

    private Store.Message lastMessage(int a, int b) {
        for (int i = store.messages.size() - 1; i >= 0; i--) {
            Store.Message m = store.messages.get(i);
            if (!m.removedFor.contains(a) && ((m.from == a && m.to == b) || (m.from == b && m.to == a))) return m;
        }
        return null;
    }

    private int unreadFrom(int from, int to) {
        int count = 0;
        for (Store.Message m : store.messages) {
            if (m.from == from && m.to == to && m.unread && !m.removedFor.contains(to)) count++;
        }
        return count;
    }

    private JsonObject messageData(Store.Message m) {
        JsonObject data = obj("date", m.time, "from", m.from, "to", m.to, "text", m.text,
                "isSystem", m.system ? 1 : 0, "time_id", m.id, "service_id", 0);
        if (m.attachment != null) data.add("attachments", obj(m.attachmentKey, m.attachment));
        return data;
    }

    private JsonObject messageJson(Store.Message m, Store.User viewer) {
        return obj("time_id", m.id, "id", m.id, "from", m.from, "isMy", m.from == viewer.id, "isSystem", m.system,
                "time", m.time, "unread", m.unread, "data", messageData(m));
    }

    private JsonElement dialog(Call c) throws ApiError {
        Store.User me = c.me();
        Store.User other = otherUser(c, c.s("uid"));
        List<Store.Message> all = new ArrayList<>();
        for (Store.Message m : store.messages) {
            if (m.removedFor.contains(me.id)) continue;
            if ((m.from == me.id && m.to == other.id) || (m.from == other.id && m.to == me.id)) all.add(m);
        }
        int end = all.size();
        int limit = c.i("limit", PAGE);
        long before = c.l("before_message_id", 0);
        if (before > 0) {
            end = 0;
            while (end < all.size() && all.get(end).id < before) end++;
        } else {
            end = Math.max(0, all.size() - c.i("page", 0) * limit);
        }
        int start = Math.max(0, end - limit);
        JsonArray list = new JsonArray(); // newest first, as the app reads a page
        for (int i = end - 1; i >= start; i--) list.add(messageJson(all.get(i), me));
        Store.Click mine = store.click(me.id, other.id);
        Store.Click theirs = store.click(other.id, me.id);
        long mutualTime = store.isMutual(me.id, other.id) ? Math.max(mine.time, theirs.time) : 0;
        JsonObject answer = obj("list", list, "hasNext", start > 0, "disabledNewDialogStart", false, "mutualTime", mutualTime,
                "conversationOpened", true, "openedByCoins", false);
        // the compatibility banner: offered where the config names "compatibilityTest", or once a test was started
        if (store.config.get("compatibilityTest") instanceof JsonObject || latestCompatibilityTest(me.id, other.id) != null) {
            answer.add("compatibilityTestData", compatibilityData(me, other));
        }
        // the config's AI reply settings ("aiReplyAssistant") offer a suggested answer to the other's last message
        if (store.config.get("aiReplyAssistant") instanceof JsonObject) {
            JsonObject ai = store.config.getAsJsonObject("aiReplyAssistant").deepCopy();
            ai.addProperty("available", !all.isEmpty() && all.get(all.size() - 1).from == other.id);
            answer.add("aiReplyAssistant", ai);
        }
        return answer;
    }

    // ---------------------------------------------------------------- compatibility tests

    /** The tests on offer: {id, title, questions: [question, answer 1, answer 2]...}. */
    private static final Object[][] COMPATIBILITY_TEMPLATES = {
            {1, "Weekend plans", new String[][] {
                    {"A free Saturday?", "Hiking", "A film at home"},
                    {"Breakfast?", "Croissant", "Eggs"},
                    {"A trip?", "The sea", "The mountains"}}},
            {2, "Food", new String[][] {
                    {"Dinner?", "Pizza", "Sushi"},
                    {"Coffee?", "Espresso", "Latte"},
                    {"Dessert?", "Ice cream", "Cake"}}},
    };

    /** The emoji each answer card is patterned with (the app shows an answer's icon as text). */
    private static final Map<String, String> ANSWER_ICONS = new HashMap<>();
    static {
        String[] pairs = {"Hiking", "\uD83E\uDD7E", "A film at home", "\uD83C\uDFAC", "Croissant", "\uD83E\uDD50",
                "Eggs", "\uD83C\uDF73", "The sea", "\uD83C\uDF0A", "The mountains", "\u26F0", "Pizza", "\uD83C\uDF55",
                "Sushi", "\uD83C\uDF63", "Espresso", "\u2615", "Latte", "\uD83E\uDD5B", "Ice cream", "\uD83C\uDF66",
                "Cake", "\uD83C\uDF70"};
        for (int i = 0; i < pairs.length; i += 2) ANSWER_ICONS.put(pairs[i], pairs[i + 1]);
    }

    private JsonArray compatibilityQuestions(int templateId) {
        JsonArray questions = new JsonArray();
        for (Object[] template : COMPATIBILITY_TEMPLATES) {
            if ((int) template[0] != templateId) continue;
            String[][] list = (String[][]) template[2];
            for (int q = 0; q < list.length; q++) {
                int id = templateId * 10 + q + 1;
                JsonArray answers = new JsonArray();
                for (int a = 1; a < list[q].length; a++) {
                    answers.add(obj("id", id * 10 + a, "text", list[q][a], "icon", ANSWER_ICONS.get(list[q][a])));
                }
                questions.add(obj("id", id, "question", list[q][0], "answers", answers));
            }
        }
        return questions;
    }

    private Store.CompatibilityTest latestCompatibilityTest(int a, int b) {
        Store.CompatibilityTest latest = null;
        for (Store.CompatibilityTest test : store.compatibilityTests) {
            if (test.between(a, b)) latest = test;
        }
        return latest;
    }

    private Store.CompatibilityTest compatibilityTest(Call c) throws ApiError {
        int id = c.required("test_id");
        for (Store.CompatibilityTest test : store.compatibilityTests) {
            if (test.id == id && (test.initiator == c.me().id || test.partner == c.me().id)) return test;
        }
        throw new ApiError(ApiError.NOT_FOUND, "Test not found");
    }

    private static JsonObject answersJson(Map<Integer, Integer> answers) {
        JsonObject json = new JsonObject();
        if (answers != null) answers.forEach((question, answer) -> json.addProperty(String.valueOf(question), answer));
        return json;
    }

    /** One point per question both answered alike, in percent. */
    private static int compatibility(Store.CompatibilityTest test) {
        Map<Integer, Integer> first = test.answers.get(test.initiator);
        Map<Integer, Integer> second = test.answers.get(test.partner);
        int same = 0;
        for (Map.Entry<Integer, Integer> answer : first.entrySet()) {
            if (answer.getValue().equals(second.get(answer.getKey()))) same++;
        }
        return first.isEmpty() ? 0 : same * 100 / first.size();
    }

    /** What the chat banner and the test screens read about the pair (CompatibilityTestData). */
    private JsonObject compatibilityData(Store.User me, Store.User other) {
        JsonArray templates = new JsonArray();
        for (Object[] template : COMPATIBILITY_TEMPLATES) {
            templates.add(obj("id", template[0], "title", template[1], "icon", baseUrl + "/static/ct_" + template[0] + ".png",
                    "default_colour", "#80FBA9DB", "accent_colour", "#EB38A5", "description", "Answer " +
                            ((String[][]) template[2]).length + " questions", "available", true));
        }
        JsonObject history = new JsonObject();
        int sum = 0;
        int count = 0;
        for (Store.CompatibilityTest test : store.compatibilityTests) {
            if (!test.between(me.id, other.id) || !test.status.equals("complete")) continue;
            int value = compatibility(test);
            history.addProperty(String.valueOf(test.templateId), value);
            sum += value;
            count++;
        }
        Store.CompatibilityTest test = latestCompatibilityTest(me.id, other.id);
        JsonObject current = null;
        if (test != null && !(test.status.equals("complete") && test.resultSeen.contains(me.id))) {
            boolean complete = test.status.equals("complete");
            current = obj("id", test.id, "status", test.status, "template_id", test.templateId,
                    "questions", compatibilityQuestions(test.templateId),
                    "my_answers", answersJson(test.answers.get(me.id)),
                    "other_answers", answersJson(test.answers.get(other.id)),
                    "is_user_started", test.initiator == me.id, "user_initiator", String.valueOf(test.initiator));
            if (complete) {
                int value = compatibility(test);
                current.addProperty("compatibility", value);
                current.addProperty("result_text", value >= 50 ? "You think alike!" : "Opposites attract.");
            }
        }
        JsonObject data = obj("advert_info", obj("questions_numbers", new JsonArray(), "after_test", false, "before_test", false),
                "can_start_test", obj("available", true, "time_until_available", 0),
                "templates", templates, "tests_history", history);
        if (count > 0) data.addProperty("general_compatibility", sum / count);
        if (current != null) data.add("current_test", current);
        return data;
    }

    private JsonElement startCompatibilityTest(Call c) throws ApiError {
        Store.User other = otherUser(c, c.s("user_id"));
        int templateId = c.required("template_id");
        if (compatibilityQuestions(templateId).size() == 0) throw new ApiError(ApiError.INVALID_REQUEST, "Unknown test");
        Store.CompatibilityTest running = latestCompatibilityTest(c.me().id, other.id);
        if (running != null && running.status.equals("active")) running.status = "cancelled";
        Store.CompatibilityTest test = new Store.CompatibilityTest();
        test.id = store.nextId();
        test.templateId = templateId;
        test.initiator = c.me().id;
        test.partner = other.id;
        store.compatibilityTests.add(test);
        socket.send(other.id, obj("type", "compatibility_test", "data", obj("test_id", test.id, "status", test.status)));
        return compatibilityData(c.me(), other);
    }

    /** The user's answers, {"question id": answer id}; once both answered all, the test is complete. */
    private JsonElement saveCompatibilityAnswers(Call c) throws ApiError {
        Store.CompatibilityTest test = compatibilityTest(c);
        if (!test.status.equals("active")) throw new ApiError(ApiError.INVALID_REQUEST, "The test is over");
        Map<Integer, Integer> answers = new HashMap<>();
        try {
            for (Map.Entry<String, JsonElement> answer : JsonParser.parseString(c.s("answers", "{}")).getAsJsonObject().entrySet()) {
                answers.put(Integer.parseInt(answer.getKey()), answer.getValue().getAsInt());
            }
        } catch (RuntimeException e) {
            throw new ApiError(ApiError.INVALID_REQUEST, "Bad answers");
        }
        test.answers.put(c.me().id, answers);
        int questions = compatibilityQuestions(test.templateId).size();
        Map<Integer, Integer> first = test.answers.get(test.initiator);
        Map<Integer, Integer> second = test.answers.get(test.partner);
        if (first != null && second != null && first.size() >= questions && second.size() >= questions) test.status = "complete";
        // both learn of the answers: the other one's chat, and the answerer's test screen, which then shows
        // the waiting or the result
        JsonObject frame = obj("type", "compatibility_test", "data", obj("test_id", test.id, "status", test.status));
        socket.send(test.initiator == c.me().id ? test.partner : test.initiator, frame);
        socket.send(c.me().id, frame.deepCopy());
        return ok();
    }

    private JsonElement cancelCompatibilityTest(Call c) throws ApiError {
        Store.CompatibilityTest test = compatibilityTest(c);
        if (test.status.equals("active")) test.status = "cancelled";
        socket.send(test.initiator == c.me().id ? test.partner : test.initiator,
                obj("type", "compatibility_test", "data", obj("test_id", test.id, "status", test.status)));
        return ok();
    }

    /** A suggested answer to the other's last message, sent a moment later over the socket (ai_reply_ready). */
    private JsonElement generateReply(Call c) throws ApiError {
        Store.User me = c.me();
        Store.User other = otherUser(c, c.s("uid"));
        String reply = "Nice to hear from you, " + other.name + "! How is your day going?";
        later.schedule(() -> socket.send(me.id, obj("type", "ai_reply_ready", "data",
                obj("status", "success", "text", reply, "uid", String.valueOf(other.id)))), 500, TimeUnit.MILLISECONDS);
        return ok();
    }

    private JsonElement sendMessage(Call c, String text) throws ApiError {
        Store.User me = c.me();
        Store.User to = otherUser(c, c.s("uid"));
        if (to.id == me.id) throw new ApiError(ApiError.INVALID_REQUEST, "Can't write to yourself");
        if (store.blacklist.contains(Store.pair(to.id, me.id))) return obj("messageId", 0, "error_code", "2");
        if (store.blacklist.contains(Store.pair(me.id, to.id))) return obj("messageId", 0, "error_code", "21");
        Store.Message m = new Store.Message();
        text = text.trim();
        if (text.startsWith("[photo:") && text.endsWith("]")) {
            Store.Photo photo = null;
            try {
                photo = store.photos.get(Integer.parseInt(text.substring(7, text.length() - 1)));
            } catch (NumberFormatException ignored) {
                // not a photo reference
            }
            if (photo == null || photo.ownerId != me.id) return obj("messageId", 0, "error_code", "8");
            String url = photoUrl(photo);
            m.attachmentKey = "photo:" + photo.id;
            m.attachment = obj("id", photo.id, "type", "photo", "url", url, "url_m", url, "url_max", url);
            text = "";
        } else if (text.isEmpty()) {
            return obj("messageId", 0, "error_code", "8");
        }
        m.text = text;
        deliver(m, me, to);
        JsonObject answer = obj("status", "OK", "messageId", m.id, "dialogStatus", dialogStatus(me, to), "showAdvert", false,
                "isSavedChat", me.savedChats.contains(to.id));
        // the config's e-mail settings ("mail") ask a sender whose e-mail is not confirmed to confirm it
        if (store.config.has("mail") && !me.emailApproved) answer.add("mail", store.config.get("mail").deepCopy());
        return answer;
    }

    private JsonObject dialogStatus(Store.User me, Store.User to) {
        Store.Message last = lastMessage(me.id, to.id);
        boolean answered = false;
        for (Store.Message m : store.messages) {
            if (m.from == to.id && m.to == me.id) answered = true;
        }
        return obj("status", answered ? "dialog" : last != null && store.isMutual(me.id, to.id) ? "mutual" : "new",
                "user_render_type_2", false);
    }

    /** Stores a message and pushes it to both sides' sockets. */
    private void deliver(Store.Message m, Store.User from, Store.User to) {
        m.id = store.nextId();
        m.from = from.id;
        m.to = to.id;
        m.time = Store.now();
        store.messages.add(m);

        JsonObject message = obj("author_id", String.valueOf(from.id), "to_user", String.valueOf(to.id),
                "text", m.text, "unread", 1, "is_system", m.system ? 1 : 0, "time", m.time,
                "message_id", m.id, "mess_id", m.id);
        if (m.attachment != null) message.add("attachments", obj(m.attachmentKey, m.attachment));
        if (m.text2 != null) message.addProperty("text2", m.text2);
        Store.Photo avatar = from.mainPhoto();
        JsonObject users = obj(String.valueOf(from.id), obj("id", String.valueOf(from.id), "name", from.name,
                "gender", from.gender, "avatar", avatar(avatar, from.gender)));
        socket.send(to.id, obj("type", "chat_message", "data",
                obj("author_id", String.valueOf(from.id), "uid", String.valueOf(from.id), "messages", message, "users", users)));
        socket.send(from.id, obj("type", "chat_message_my", "data",
                obj("author_id", String.valueOf(from.id), "uid", String.valueOf(to.id), "messages", message.deepCopy(), "users", users.deepCopy())));
        sendCounters(to);
    }

    private JsonElement addChatPhoto(Call c) throws ApiError {
        Store.Photo photo = savePhoto(c, c.me());
        String url = photoUrl(photo);
        return obj("status", true, "id", photo.id, "photo", obj("id", photo.id, "url", url, "url_max", url));
    }

    private JsonElement read(Call c) throws ApiError {
        Store.User other = otherUser(c, c.s("uid"));
        boolean changed = false;
        for (Store.Message m : store.messages) {
            if (m.from == other.id && m.to == c.me().id && m.unread) {
                m.unread = false;
                changed = true;
            }
        }
        if (changed) {
            socket.send(other.id, obj("type", "chat_readincome", "data", obj("authorId", String.valueOf(c.me().id))));
            socket.send(c.me().id, obj("type", "readincome_from_chat", "data", obj("authorId", String.valueOf(other.id))));
            sendCounters(c.me());
        }
        return ok();
    }

    private JsonElement removeMessage(Call c) throws ApiError {
        int id = c.required("messId");
        for (Store.Message m : store.messages) {
            if (m.id != id || (m.from != c.me().id && m.to != c.me().id)) continue;
            m.removedFor.add(c.me().id);
            if (m.from == c.me().id) m.removedFor.add(m.to);
            JsonArray ids = new JsonArray();
            ids.add(String.valueOf(id));
            socket.send(m.from == c.me().id ? m.to : m.from, obj("type", "chat_remove", "data", obj("messageIds", ids)));
            return ok();
        }
        throw new ApiError(ApiError.NOT_FOUND, "Message not found");
    }

    private JsonElement removeHistory(Call c) throws ApiError {
        for (String uid : c.s("uids", "").split(",")) {
            int other;
            try {
                other = Integer.parseInt(uid.trim());
            } catch (NumberFormatException e) {
                continue;
            }
            int me = c.me().id;
            store.messages.removeIf(m -> (m.from == me && m.to == other) || (m.from == other && m.to == me));
            store.clicks.remove(Store.pair(me, other));
            store.clicks.remove(Store.pair(other, me));
            socket.send(other, obj("type", "chat_remove", "data", obj("authorId", String.valueOf(me))));
        }
        return ok();
    }

    private JsonElement blacklist(Call c) throws ApiError {
        Store.User other = otherUser(c, c.s("uid"));
        if (other.id == c.me().id) throw new ApiError(ApiError.INVALID_REQUEST, "Can't block yourself");
        store.blacklist.add(Store.pair(c.me().id, other.id));
        socket.send(other.id, obj("type", "blacklist", "data", obj("authorId", String.valueOf(c.me().id))));
        return ok();
    }

    private JsonElement getBlacklist(Call c) throws ApiError {
        List<Store.User> blocked = new ArrayList<>();
        for (Store.User u : store.users.values()) {
            if (store.blacklist.contains(Store.pair(c.me().id, u.id))) blocked.add(u);
        }
        int offset = c.i("offset", 0);
        int limit = c.i("limit", PAGE);
        return obj("list", page(blocked, offset, limit, c.me()), "next", offset + limit < blocked.size());
    }

    private JsonElement complaintReasons() {
        JsonArray list = new JsonArray();
        store.complaintReasons.forEach((type, text) -> list.add(obj("type", type, "text", text)));
        return list;
    }

    private JsonElement complain(Call c) throws ApiError {
        Store.User other = otherUser(c, c.s("uid"));
        int type = c.required("type");
        // the older complaint screen sends its own reason codes, 0 to 24 (photo, motto, name, chat message); 25 is a video comment
        if (!store.complaintReasons.containsKey(type) && (type < 0 || type > 25)) {
            throw new ApiError(ApiError.INVALID_REQUEST, "Unknown complaint type");
        }
        Store.Complaint complaint = new Store.Complaint();
        complaint.from = c.me().id;
        complaint.userId = other.id;
        complaint.type = type;
        complaint.objectId = c.s("object_id");
        complaint.message = c.s("message");
        complaint.time = Store.now();
        store.complaints.add(complaint);
        return ok();
    }

    /** Counters of the user's badges: new likes, unread dialogs, events. */
    private JsonObject counters(Store.User user) {
        int wwm = 0;
        for (Store.Click click : store.clicks.values()) {
            if (click.to == user.id && click.answer >= 2 && !click.seen && !store.isBlocked(user.id, click.from)) wwm++;
        }
        Set<Integer> dialogs = new HashSet<>();
        for (Store.Message m : store.messages) {
            if (m.to == user.id && m.unread && !m.removedFor.contains(user.id)) dialogs.add(m.from);
        }
        int events = 0;
        for (Store.Event event : store.events) {
            if (event.ownerId == user.id && !event.seen) events++;
        }
        return obj("wwm", wwm, "messages", dialogs.size(), "events", events);
    }

    private void sendCounters(Store.User user) {
        socket.send(user.id, obj("feed", 32, "type", "meeting-counters", "data", counters(user)));
    }

    // ---------------------------------------------------------------- gifts

    private JsonObject giftJson(Store.Gift gift) {
        String url = baseUrl + "/static/gift_" + gift.id + ".png";
        return obj("gift_id", gift.id, "gift_text", gift.text, "image@1", url, "image@2", url, "image@3", url);
    }

    private JsonElement giftGroups(Store.User me) throws ApiError {
        JsonArray groups = new JsonArray();
        for (Map.Entry<Integer, Integer> group : store.giftGroupProduct.entrySet()) {
            JsonArray gifts = new JsonArray();
            for (Store.Gift gift : store.gifts) {
                if (gift.group == group.getKey()) gifts.add(giftJson(gift));
            }
            String sku = group.getKey() == 1 ? "gifts_pack_1" : "gifts_pack_expensive_1";
            groups.add(obj("rest_count", me.giftCredits.getOrDefault(group.getKey(), 0),
                    "coins_price", price(group.getValue()), "product_id", obj("1", sku), "gifts", gifts));
        }
        return groups;
    }

    private JsonElement presentGift(Call c) throws ApiError {
        Store.User me = c.me();
        Store.User to = otherUser(c, c.s("user_id"));
        int giftId = c.required("gift_id");
        Store.Gift gift = null;
        for (Store.Gift g : store.gifts) {
            if (g.id == giftId) gift = g;
        }
        if (gift == null) throw new ApiError(ApiError.NOT_FOUND, "Gift not found");
        int left = me.giftCredits.getOrDefault(gift.group, 0);
        if (left <= 0 || store.isBlocked(me.id, to.id) || to.id == me.id) return obj("result", false);
        me.giftCredits.put(gift.group, left - 1);

        Store.PresentedGift presented = new Store.PresentedGift();
        presented.id = store.nextId();
        presented.giftId = gift.id;
        presented.from = me.id;
        presented.to = to.id;
        presented.message = c.s("message", "");
        presented.time = Store.now();
        store.presentedGifts.add(presented);

        String url = baseUrl + "/static/gift_" + gift.id + ".png";
        Store.Message m = new Store.Message();
        m.attachmentKey = "gift:1";
        m.attachment = obj("id", gift.id, "type", "gift", "static", obj("img", url, "img_150", url),
                "message", presented.message, "present_id", presented.id);
        m.text2 = "Sent you a gift"; // the app's words for a gift received (chat_gift_sent_other), which its banner shows
        deliver(m, me, to);
        return obj("result", true, "dialogStatus", dialogStatus(me, to));
    }

    /**
     * A crush gift to the user: a new state (e.g. "activated") is kept; the answer carries the dialog's
     * status. The first one reaches the other as a chat message holding the crush card (CrushGiftData),
     * which the app shows in the chat and as the banner of a received gift; the states the other then
     * sends back (watched, opened) are those of the crush received.
     */
    private JsonElement presentCrushGift(Call c) throws ApiError {
        Store.User to = otherUser(c, c.s("user_id"));
        String state = c.s("new_state");
        long received = Store.pair(to.id, c.me().id);
        if (state != null && !state.equals("activated") && store.crushGifts.containsKey(received)) {
            store.crushGifts.put(received, state); // the one sent to the user was watched or opened
        } else if (state != null && store.crushGifts.put(Store.pair(c.me().id, to.id), state) == null) {
            Store.Message m = new Store.Message();
            m.attachmentKey = "gift:1";
            m.attachment = obj("id", store.nextId(), "type", "gift", "action_data", obj("type", "crush_inapp_message",
                    "title", "Someone has a crush on you, %s", "subtitle", "Open it to see who", "cta", "Open",
                    "priceTemplate", "%s", "state", "new", "isExpired", "false", "isWatched", "false",
                    "collapsedTitleTemplate", "A crush gift for %s", "collapsedBtnText", "Open"));
            deliver(m, c.me(), to);
        }
        return obj("dialogStatus", dialogStatus(c.me(), to));
    }

    private JsonElement giftData(Call c) throws ApiError {
        int id = c.required("gift_id");
        for (Store.PresentedGift presented : store.presentedGifts) {
            if ((presented.id == id || presented.giftId == id) && presented.to == c.me().id
                    && String.valueOf(presented.from).equals(c.s("user_id", String.valueOf(presented.from)))) {
                for (Store.Gift gift : store.gifts) {
                    if (gift.id == presented.giftId) {
                        return obj("gift_data", giftJson(gift), "user_model", userJson(store.users.get(presented.from), c.me()));
                    }
                }
            }
        }
        throw new ApiError(ApiError.NOT_FOUND, "Gift not found");
    }

    // ---------------------------------------------------------------- coins and VIP

    private int price(int product) throws ApiError {
        Integer price = store.coinPrices.get(product);
        if (price == null) throw new ApiError(ApiError.INVALID_REQUEST, "Unknown product");
        return price;
    }

    private JsonElement spendCoins(Call c) throws ApiError {
        Store.User me = c.me();
        int product = "billing.coins".equals(c.s("product")) ? 2 : c.required("product"); // the drawer's want-here banner names it by key
        int price = price(product);
        if (me.coins < price) return obj("code", -1, "coins", me.coins);
        me.coins -= price;
        switch (product) {
            case 1: me.boostEnd = Math.max(me.boostEnd, Store.now()) + 30 * 60; me.boostResultDue = true; break;
            case 2:
                if (me.wantHereEnd <= Store.now()) {
                    me.wantHereSince = Store.now();
                    me.wantHereShows = 0;
                    me.wantHereViews = 0;
                }
                me.wantHereEnd = Math.max(me.wantHereEnd, Store.now()) + 24 * 3600;
                me.wantHereResultDue = true;
                break;
            case 3: me.giftCredits.merge(1, 1, Integer::sum); break;
            case 4: me.giftCredits.merge(2, 1, Integer::sum); break;
            case 8: sendBomb(me, c.s("param", "")); break;
            case 13: me.openedLikes.add(c.i("param", 0)); break;
            default: break;
        }
        return obj("code", 1, "coins", me.coins);
    }

    /** The message bomb's first messages, by the key the app sends back when it buys one. */
    private static final Map<String, String> BOMB_MESSAGES = new LinkedHashMap<>();
    static {
        BOMB_MESSAGES.put("hello", "Hi! How are you?");
        BOMB_MESSAGES.put("meet", "Shall we get to know each other?");
        BOMB_MESSAGES.put("coffee", "Coffee together this week?");
    }
    private static final int BOMB_SIZE = 5;

    /** The message bomb card: the messages to choose from and the nearest people who would get one. */
    private JsonElement checkBomb(Store.User me) {
        JsonArray photos = new JsonArray();
        List<Store.User> near = candidates(me, true);
        for (Store.User u : near.subList(0, Math.min(BOMB_SIZE, near.size()))) {
            photos.add(obj("name", u.name, "url", avatar(u.mainPhoto(), u.gender).get("url").getAsString()));
        }
        JsonObject messages = new JsonObject();
        BOMB_MESSAGES.forEach(messages::addProperty);
        return obj("available", !near.isEmpty(), "count", photos.size(), "photos", photos, "messages", messages);
    }

    /** A bought message bomb: the chosen message goes to the people its card showed. */
    private void sendBomb(Store.User me, String key) {
        String text = BOMB_MESSAGES.get(key);
        if (text == null) return;
        List<Store.User> near = candidates(me, true);
        for (Store.User to : near.subList(0, Math.min(BOMB_SIZE, near.size()))) {
            Store.Message m = new Store.Message();
            m.text = text;
            deliver(m, me, to);
        }
    }

    private static final int ROULETTE_COST = 50;

    /** The lucky wheel's sectors, by id: VIP discounts only (a prize never grants coins or VIP). */
    private static JsonArray rouletteSectors() {
        JsonArray sectors = new JsonArray();
        int[] discounts = {30, 50, 70, 50, 30, 50, 70, 50};
        for (int id = 0; id < discounts.length; id++) {
            sectors.add(obj("id", id, "type", "vip_discount", "icon", "vip_discount", "count", discounts[id],
                    "productId", "vip_sub_1_month_disc" + discounts[id], "ttl", 86400, "isTextVisible", false,
                    "backgroundColor", id % 2 == 0 ? "#E91E63" : "#3F51B5"));
        }
        return sectors;
    }

    /** One spin: the first is free, later ones cost coins; the prize is the next sector in turn. */
    private JsonElement roulette(Store.User me) {
        if (me.rouletteSpins > 0) {
            if (me.coins < ROULETTE_COST) return obj("coins", me.coins);
            me.coins -= ROULETTE_COST;
        }
        int sector = me.rouletteSpins++ % rouletteSectors().size();
        return obj("prize", obj("id", sector), "coins", me.coins);
    }

    /** The VIP subscriptions on sale, by their store ids; the store gives the prices. */
    private static JsonArray vipProducts() {
        JsonArray list = new JsonArray();
        list.add(obj("product_id", "vip_sub_1_week", "title", "VIP for 1 week", "group", "vip_sub", "devider", 1));
        list.add(obj("product_id", "vip_sub_1_month", "title", "VIP for 1 month", "group", "vip_sub", "devider", 4, "is_popular", true));
        list.add(obj("product_id", "vip_sub_3_months", "title", "VIP for 3 months", "group", "vip_sub", "devider", 12));
        list.add(obj("product_id", "vip_sub_trial_1_week", "title", "VIP trial", "group", "vip_sub_trial", "devider", 1, "trial", 3));
        return list;
    }

    /** The period of VIP each subscription of vipProducts() gives (the trial: its free days). */
    private static final Map<String, String> VIP_PERIODS = new HashMap<>();

    static {
        VIP_PERIODS.put("vip_sub_1_week", "P1W");
        VIP_PERIODS.put("vip_sub_1_month", "P1M");
        VIP_PERIODS.put("vip_sub_3_months", "P3M");
        VIP_PERIODS.put("vip_sub_trial_1_week", "P3D");
        for (int discount : new int[] {30, 50, 70}) VIP_PERIODS.put("vip_sub_1_month_disc" + discount, "P1M");
    }

    /** The coin packs on sale, by their store ids; the store gives the prices. */
    private static JsonArray coinPacks() {
        JsonArray list = new JsonArray();
        list.add(obj("product_id", "coins_pack_1", "title", "65 coins", "subtitle", "Starter pack", "group", "coins", "coins", 65));
        list.add(obj("product_id", "coins_pack_2", "title", "125 coins", "subtitle", "Popular pack", "group", "coins", "coins", 125));
        list.add(obj("product_id", "coins_pack_3", "title", "270 coins", "subtitle", "Best value", "group", "coins", "coins", 270));
        list.add(obj("product_id", "coins_pack_4", "title", "800 coins", "subtitle", "Most coins", "group", "coins", "coins", 800));
        return list;
    }

    /** What coins buy, for the coins screen, with the screen's section titles. */
    private static JsonElement coinAdvantages() {
        JsonArray list = new JsonArray();
        list.add(obj("type", "SEND_PRESENTS", "text", "Send gifts"));
        list.add(obj("type", "PHOTO_FEED", "text", "Put your photo at the top of the feed"));
        list.add(obj("type", "SHOW_WANT_MEET", "text", "See who wants to meet you"));
        list.add(obj("type", "BOOST", "text", "Boost your profile"));
        return obj("advantages", list, "texts", obj("coins_screen_your_coins", "Your coins",
                "coins_screen_coins_for_free", "Coins for free", "coins_screen_add_coins", "Add coins",
                "coins_screen_how_to_use_coins", "What coins are for", "coins_screen_free_coins_expire", "Free coins renew in"));
    }

    private JsonElement vipState(Store.User me) {
        boolean active = me.vipEnd > Store.now();
        JsonObject state = obj("status", active ? "active" : "empty", "expire_time", me.vipEnd, "resume_time", 0);
        if (active && me.vipSku != null) state.addProperty("sku", me.vipSku); // the subscription, for its page in the store
        return state;
    }

    private JsonElement syncSubscriptions(Call c) throws ApiError {
        if (c.s("subsData") != null) {
            for (JsonElement purchase : JsonParser.parseString(c.s("subsData")).getAsJsonArray()) credit(c.me(), purchase.getAsString());
            return obj("not_found", "");
        }
        return obj("not_found", c.s("hashList", ""));
    }

    /** A purchase from the store, sent with its original JSON: credited once Google Play's record confirms it. */
    private JsonElement androidIap(Call c) throws ApiError {
        credit(c.me(), c.s("purchaseData", ""));
        return obj("status", true, "coins", c.me().coins, "vip_end", c.me().vipEnd);
    }

    /**
     * Checks the purchase's token with Google Play (as a backend asks the Play Developer API) and credits
     * its product once: a VIP subscription makes the user VIP for its period from now, a coin pack adds its
     * coins. A token sent again credits nothing more.
     */
    private void credit(Store.User me, String purchaseData) throws ApiError {
        JsonObject purchase;
        try {
            purchase = JsonParser.parseString(purchaseData).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new ApiError(ApiError.CANT_AUTHORIZE, "Purchase not verified");
        }
        String token = purchase.has("purchaseToken") ? purchase.get("purchaseToken").getAsString() : "";
        String productId = purchase.has("productId") ? purchase.get("productId").getAsString() : "";
        String packageName = purchase.has("packageName") ? purchase.get("packageName").getAsString() : "";
        if (!PlayOrders.isCompleted(token, packageName, productId)) {
            throw new ApiError(ApiError.CANT_AUTHORIZE, "Purchase not verified");
        }
        if (!store.creditedPurchases.add(token)) return;
        String period = VIP_PERIODS.get(productId);
        if (period != null) {
            me.vipEnd = ZonedDateTime.now().plus(Period.parse(period)).toEpochSecond();
            me.vipSku = productId;
            return;
        }
        for (JsonElement pack : coinPacks()) {
            if (pack.getAsJsonObject().get("product_id").getAsString().equals(productId)) {
                me.coins += pack.getAsJsonObject().get("coins").getAsInt();
            }
        }
    }

    /** What the user bought has a result to show: a boost bought with coins, once it has ended, reported once. */
    private JsonElement paymentResults(Store.User me) {
        JsonArray results = new JsonArray();
        if (me.boostResultDue && me.boostEnd <= Store.now()) {
            me.boostResultDue = false;
            results.add(obj("type", "boost"));
        }
        if (me.wantHereResultDue && me.wantHereEnd <= Store.now()) {
            me.wantHereResultDue = false;
            results.add(obj("type", "wanthere", "shows", me.wantHereShows, "views", me.wantHereViews));
        }
        return results;
    }

    /** The "want here" placements running in the user's city, the newest first (the user's own too); each shown to others counts a show. */
    private JsonArray wantHere(Store.User me) {
        List<Store.User> placed = new ArrayList<>();
        for (Store.User u : store.users.values()) {
            if (u.wantHereEnd > Store.now() && !u.hidden && u.cityId.equals(me.cityId) && !store.isBlocked(me.id, u.id)) placed.add(u);
        }
        placed.sort(Comparator.comparingLong((Store.User u) -> u.wantHereSince).reversed());
        JsonArray list = new JsonArray();
        for (Store.User u : placed) {
            if (u.id != me.id) u.wantHereShows++;
            list.add(obj("user", userJson(u, me), "photo", avatar(u.mainPhoto(), u.gender).get("m")));
        }
        return list;
    }

    // ---------------------------------------------------------------- geo

    private JsonElement citiesByName(String name) {
        JsonArray list = new JsonArray();
        String prefix = name.trim().toLowerCase(Locale.ROOT);
        for (Store.City city : store.cities) {
            if (city.name.toLowerCase(Locale.ROOT).startsWith(prefix)) list.add(cityJson(city));
        }
        return list;
    }

    private JsonElement cityByLocation(Call c) throws ApiError {
        try {
            JsonArray list = new JsonArray();
            list.add(cityJson(nearestCity(Double.parseDouble(c.s("latitude", "")), Double.parseDouble(c.s("longitude", "")))));
            return list;
        } catch (NumberFormatException e) {
            throw new ApiError(ApiError.INVALID_REQUEST, "Bad location");
        }
    }

    private static JsonObject cityJson(Store.City city) {
        return obj("city_id", city.id, "name", city.name, "country", city.country, "country_id", city.countryId,
                "description", city.country);
    }

    private Store.City nearestCity(double lat, double lon) {
        Store.City best = store.cities.get(0);
        for (Store.City city : store.cities) {
            if (km(lat, lon, city.lat, city.lon) < km(lat, lon, best.lat, best.lon)) best = city;
        }
        return best;
    }

    private static void setCity(Store.User user, Store.City city) {
        user.cityId = city.id;
        user.lat = city.lat;
        user.lon = city.lon;
    }

    private static double distance(Store.User a, Store.User b) {
        return km(a.lat, a.lon, b.lat, b.lon);
    }

    private static double km(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }

    // ---------------------------------------------------------------- JSON

    private static JsonPrimitive ok() {
        return new JsonPrimitive(true);
    }

    static JsonObject obj(Object... keysAndValues) {
        JsonObject json = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            String key = (String) keysAndValues[i];
            Object value = keysAndValues[i + 1];
            if (value == null) continue;
            if (value instanceof JsonElement) json.add(key, (JsonElement) value);
            else if (value instanceof Number) json.addProperty(key, (Number) value);
            else if (value instanceof Boolean) json.addProperty(key, (Boolean) value);
            else json.addProperty(key, value.toString());
        }
        return json;
    }
}
