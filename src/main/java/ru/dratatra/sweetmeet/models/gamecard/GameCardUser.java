/*
 * Models one user profile card in the meeting game: parseData fills it from a JSON card object,
 * and the other methods react to the viewer's gestures on it. onNo and onYes report the answer to
 * the activity listener through saveAnswer, with a Click built by getClick, and send analytics
 * events. Both also copy the current user's avatar status into the external tracker's user
 * properties. Swipe, verified and send-message gestures are passed to an optional
 * IUserCardExtendedActions delegate, and observers added with addObserver are notified once in
 * onDestroy and then dropped.
 */
package ru.dratatra.sweetmeet.models.gamecard;

import cloud.pelnevan.api.PNDTracker;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observer;

import org.json.JSONException;
import org.json.JSONObject;

import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.adapter.cards.viewholders.IGameCardViewType;
import ru.dratatra.sweetmeet.adapter.cards.viewholders.IGameCardViewType.CardType;
import ru.dratatra.sweetmeet.adapter.cards.viewholders.ViewHolderUserDelegate.ViewHolder;
import ru.dratatra.sweetmeet.manager.CountersManager;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.models.accentlabels.AccentLabelModel;
import ru.dratatra.sweetmeet.models.additionalfield.AdditionalFieldAbout;
import ru.dratatra.sweetmeet.models.additionalfield.AdditionalFieldAlcohol;
import ru.dratatra.sweetmeet.models.additionalfield.AdditionalFieldBase;
import ru.dratatra.sweetmeet.models.additionalfield.AdditionalFieldBodyType;
import ru.dratatra.sweetmeet.models.additionalfield.AdditionalFieldChilds;
import ru.dratatra.sweetmeet.models.additionalfield.AdditionalFieldEducation;
import ru.dratatra.sweetmeet.models.additionalfield.AdditionalFieldFinancial;
import ru.dratatra.sweetmeet.models.additionalfield.AdditionalFieldInMySpareTime;
import ru.dratatra.sweetmeet.models.additionalfield.AdditionalFieldInterests;
import ru.dratatra.sweetmeet.models.additionalfield.AdditionalFieldMarital;
import ru.dratatra.sweetmeet.models.additionalfield.AdditionalFieldPhotoGallery;
import ru.dratatra.sweetmeet.models.additionalfield.AdditionalFieldProfession;
import ru.dratatra.sweetmeet.models.additionalfield.AdditionalFieldPurpose;
import ru.dratatra.sweetmeet.models.additionalfield.AdditionalFieldSmoking;
import ru.dratatra.sweetmeet.models.additionalfield.AdditionalFieldWeWillGetAlong;
import ru.dratatra.sweetmeet.models.user.UserModel;
import ru.dratatra.sweetmeet.prototypes.paid_chat.network.pojo.Click;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.Statistic;
import ru.dratatra.sweetmeet.utils.prefs.provider.UserPrefsProvider;
import ru.dratatra.sweetmeet.utils.statistics.BIDashboardEvents;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.conversion_events.ConversionEventsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class GameCardUser extends GameCard {

    /**
     * Taken from the card's "source" key and null when that key is absent; it is copied into every
     * Click.
     */
    private String poolSource;
    /**
     * False unless the card JSON has a "wannaTalk" key whose value is true.
     */
    private boolean mWannaTalk;
    /**
     * Set by parseData or by the UserModel constructor; onYes, getClick and onDestroy read it
     * without a null check.
     */
    protected UserModel mUser;
    private boolean mIsVideoWatched;
    /**
     * Notified with (null, null) in onDestroy and then cleared.
     */
    private List<Observer> mObservers = new ArrayList<>();
    private boolean isLiked = false;
    /**
     * Optional delegate; each method that forwards to it does nothing while it is null.
     */
    private IUserCardExtendedActions mExtendedExtions;
    /**
     * Null until parseData sees "cardAdditionalInfoList", and possibly empty after that;
     * isHasAdditionalFields treats both cases as no fields.
     */
    private List<AdditionalFieldBase> additionalFields;
    /**
     * Filled by Gson from "accentLabelsList"; only its first entry is used in the swipe analytics.
     */
    private List<AccentLabelModel> accentLabelModelList;

    @Override
    public void onClick() {
        // With no listener the click is ignored entirely, including its analytics and the
        // preference flag.
        if (activityListener != null) {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("additional_field", isHasAdditionalFields());
            Statistic.getInstance().increment(1016);
            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MEETING", "click_user_photo", hashMap);

            // Records that a profile was opened from the feed; once the seen count is also 4 or
            // more, getSeeMorePhotosState turns TestB back into DEFAULT.
            SharedPrefs.getInstance().set("see_more_photos_test_to_profile_from_feed", true);

            activityListener.onOpenProfile(mUser);
        }
    }

    /**
     * Picks the variant of the see-more-photos hint from stored preferences. The gallery and
     * photo-count checks come first, and each returns DEFAULT. For example, a stored "TestB" with
     * the flag set and a seen count of 5 gives DEFAULT, while the same setup with a seen count of
     * 3 still gives TestB.
     */
    public ViewHolder.SeeMorePhotosState getSeeMorePhotosState() {
        // A photo_gallery additional field type in the user preferences turns the hint off,
        // whatever test variant is stored.
        if (UserPrefsProvider.getInstance().isHasAdditionalFieldType("photo_gallery")) {
            return ViewHolder.SeeMorePhotosState.DEFAULT;
        } else if (getUser().getPhotosCount() < 2) {
            return ViewHolder.SeeMorePhotosState.DEFAULT;
        } else {

            ViewHolder.SeeMorePhotosState state = ViewHolder.SeeMorePhotosState.DEFAULT;

            // valueOf throws for a stored name that is not a constant; the exception is swallowed,
            // so the state stays DEFAULT.
            try {
                state = ViewHolder.SeeMorePhotosState.valueOf(SharedPrefs.getInstance().getString("see_more_photos_test", "DEFAULT"));
            } catch (Exception e) {
            }

            switch (state) {
                case TestB:
                    int seenCount = SharedPrefs.getInstance().getInt("see_more_photos_test_seen_count", 0);
                    boolean isOpenedProfileFromFeed = SharedPrefs.getInstance().getBoolean("see_more_photos_test_to_profile_from_feed", false);

                    // TestB stays on until the viewer has both opened a profile from the feed and
                    // reached four or more views.
                    if (!(isOpenedProfileFromFeed && seenCount >= 4)) {
                        return ViewHolder.SeeMorePhotosState.TestB;
                    } else {
                        return ViewHolder.SeeMorePhotosState.DEFAULT;
                    }
                case TestC:
                    return ViewHolder.SeeMorePhotosState.TestC;
                case DEFAULT:
                default:
                    return ViewHolder.SeeMorePhotosState.DEFAULT;
            }
        }
    }

    public UserModel getUser() {
        return mUser;
    }

    @Override
    public CardType getViewType() {
        return CardType.USER;
    }

    @Override
    public void onNo() {
        if (activityListener != null) {
            // The answer is sent as the string "1"; getClick parses it with Integer.parseInt, so
            // it must stay numeric.
            activityListener.saveAnswer("1", getClick("1"), getUser());

            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("additional_field", isHasAdditionalFields());
            // Tells whether the app was opened from the come-back push, so the event can be split
            // by that entry point.
            hashMap.put("push_you_missed_match", SweetMeet.IsOpenedFromComeBackSheLikesYouPush());


            StatisticsManager.getInstance().send(
                    IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                    "ACTIVITY_MEETING",
                    "card_user_no", hashMap);

            StatisticsManager.getInstance().send(
                    IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                    "ANY_CARD_SWIPE",
                    "no"
            );
        }

        // Only the first accent label's icon is reported, even when the list holds several.
        if (accentLabelModelList != null && accentLabelModelList.size() > 0) {
            AccentLabelModel accentLabelModel = getAccentLabelModelList().get(0);

            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("label", accentLabelModel.getIcon());

            StatisticsManager.getInstance().send(
                    IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                    "ACTIVITY_MEETING",
                    "on_card_no_with_accent_label", hashMap);
        }

        // Runs whether or not a listener is present, so the first-reaction counter can fire even
        // when no answer was saved.
        sendStatForFirstClick();

        // The property is written only when "fs_photo" is missing or differs from the current
        // status, so repeated swipes do not resend an unchanged value.
        if (CurrentUserManager.getInstance().get().getPandaAvatarStatus() != null) {
            JSONObject userProperties = PNDTracker.getInstance().getUserProperties();

            if (userProperties != null) {
                try {
                    if (userProperties.optString("fs_photo", null) == null ||
                            !CurrentUserManager.getInstance().get().getPandaAvatarStatus().equals(userProperties.optString("fs_photo", null))
                    ) {
                        userProperties.put("fs_photo", CurrentUserManager.getInstance().get().getPandaAvatarStatus());
                        PNDTracker.getInstance().updateUserProperties(userProperties);
                    }
                } catch (JSONException | NullPointerException e) {
                    e.printStackTrace();
                }
            }
        }

        // Logged on every dislike, with or without a listener.
        PNDTracker.getInstance().logEvent("ap_photo_dislike");
        ConversionEventsManager.INSTANCE.logEvent("ap_photo_dislike");
    }

    public void onVerifiedClick() {
        if (mExtendedExtions != null) {
            mExtendedExtions.onVerifiedClick();
        }
    }

    @Override
    public void onYes() {
        // A mutual user opens the mutual screen instead: no answer is saved, no swipe events are
        // sent and the counter does not change.
        if (mUser.isMutual()) {
            if (activityListener != null) {
                StatisticsManager.getInstance().send("ACTIVITY_MEETING", "card_user_show_mutual");

                activityListener.showMutual(mUser, this);
            }
        } else {
            if (activityListener != null) {
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("additional_field", isHasAdditionalFields());
                hashMap.put("push_you_missed_match", SweetMeet.IsOpenedFromComeBackSheLikesYouPush());

                StatisticsManager.getInstance().send(
                        IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                        "ACTIVITY_MEETING",
                        "card_user_yes", hashMap);

                StatisticsManager.getInstance().send(
                        IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                        "ANY_CARD_SWIPE",
                        "yes"
                );

                StatisticsManager.getInstance().send(
                        IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                        "CARD_SWIPE_YES",
                        "yes"
                );

                // The counter is changed before saveAnswer, so it moves even if saving the answer
                // fails later.
                CountersManager.Companion.getInstance().change(
                        3, 1, true);

                // The like is saved as action "3", through the same getClick path as a dislike.
                activityListener.saveAnswer("3", getClick("3"), getUser());
            }
        }

        // Same label report as in onNo, but with the yes event name; it runs for mutual users too.
        if (accentLabelModelList != null && accentLabelModelList.size() > 0) {
            AccentLabelModel accentLabelModel = getAccentLabelModelList().get(0);

            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("label", accentLabelModel.getIcon());

            StatisticsManager.getInstance().send(
                    IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                    "ACTIVITY_MEETING",
                    "on_card_yes_with_accent_label", hashMap);
        }

        sendStatForFirstClick();

        if (CurrentUserManager.getInstance().get().getPandaAvatarStatus() != null) {
            JSONObject userProperties = PNDTracker.getInstance().getUserProperties();

            if (userProperties != null) {
                try {
                    if (userProperties.optString("fs_photo", null) == null ||
                            !CurrentUserManager.getInstance().get().getPandaAvatarStatus().equals(userProperties.optString("fs_photo", null))
                    ) {
                        userProperties.put("fs_photo", CurrentUserManager.getInstance().get().getPandaAvatarStatus());
                        PNDTracker.getInstance().updateUserProperties(userProperties);
                    }
                } catch (JSONException | NullPointerException e) {
                    e.printStackTrace();
                }
            }
        }

        // Sent in both the mutual and the non-mutual branch.
        BIDashboardEvents dashboardEvents = new BIDashboardEvents();
        dashboardEvents.sendApPhotoLike(null);
    }

    /**
     * Goes to the listener's selectLeft, unlike swipeCardLeft, which goes to the extended-actions
     * delegate.
     */
    public void swipeLeft() {
        if (activityListener != null) {
            activityListener.selectLeft();
        }
    }

    public String getPoolSource() {
        return poolSource;
    }

    public void swipeCardLeft() {
        if (mExtendedExtions != null) {
            mExtendedExtions.swipeCardLeft();
        }
    }

    public boolean isVideoWatched() {
        return mIsVideoWatched;
    }

    public void setVideoWatched(boolean isVideoWatched) {
        this.mIsVideoWatched = isVideoWatched;
    }

    /**
     * Builds the answer payload from the current user model and card state. For example, action
     * "3" becomes the int 3, and a non-numeric action throws NumberFormatException. The
     * see-more-photos flag is true for the TestB or TestC variant, and it is worked out again from
     * preferences on each call.
     */
    public Click getClick(String action) {
        Click item = new Click(
                getUser().getId(),
                Integer.parseInt(action),
                getUser().getOnlineState(),
                getSeeMorePhotosState() != ViewHolder.SeeMorePhotosState.DEFAULT,
                isHasAdditionalFields(),
                getPoolSource());

        return item;
    }

    /**
     * Bumps the first-reaction statistic only while the stored flag is false; the flag is then
     * set, so later swipes skip it.
     */
    private void sendStatForFirstClick() {
        if (!SharedPrefs.getInstance().getBoolean("hasFirstReactionInGame")) {
            Statistic.getInstance().increment(1003);
            SharedPrefs.getInstance().set("hasFirstReactionInGame", true);
        }
    }

    public boolean isWannaTalk() {
        return mWannaTalk;
    }

    public void swipeCardRight() {
        if (mExtendedExtions != null) {
            mExtendedExtions.swipeCardRight();
        }
    }

    public void sendMessage() {
        if (mExtendedExtions != null) {
            mExtendedExtions.clickSendMessage(mUser, this);
        }
    }

    /**
     * Null and an empty list both give false; the result also tags analytics events and the Click.
     */
    public boolean isHasAdditionalFields() {
        return additionalFields != null && additionalFields.size() > 0;
    }

    public boolean isHasAccentLabels() {
        return accentLabelModelList != null && accentLabelModelList.size() > 0;
    }

    public List<AdditionalFieldBase> getAdditionalFields() {
        return additionalFields;
    }

    public List<AccentLabelModel> getAccentLabelModelList() {
        return accentLabelModelList;
    }

    /**
     * Keys that are absent leave the fields as they are. A missing "user" yields a UserModel built
     * from an empty JsonObject, so mUser is not null after parsing. A key whose value has the
     * wrong JSON type throws from Gson's getAs methods.
     */
    @Override
    public void parseData(JsonElement data) {
        JsonObject card = data.getAsJsonObject();
        Map<String, JsonElement> cardMembers = card.getAsJsonObject().asMap();

        mWannaTalk = cardMembers.containsKey("wannaTalk") && card.get("wannaTalk").getAsBoolean();
        if (cardMembers.containsKey("source"))
            poolSource = card.get("source").getAsString();

        JsonObject userObject = new JsonObject();
        if (cardMembers.containsKey("user")) {
            userObject = card.getAsJsonObject("user");
        }

        mUser = new UserModel(userObject);

        if (cardMembers.containsKey("card_number")) {
            // mCardNmber is inherited from GameCard, since it is not declared in this class.
            mCardNmber = card.get("card_number").getAsInt();
        }

        if (cardMembers.containsKey("cardAdditionalInfoList")) {
            // The value must be a JSON array, or getAsJsonArray throws.
            createAdditionalFields(card.get("cardAdditionalInfoList").getAsJsonArray());
        }

        if (cardMembers.containsKey("accentLabelsList")) {
            createAccentLabelsList(card.get("accentLabelsList"));
        }
    }

    @Override
    public void onDestroy() {
        if (activityListener != null) {
            // Evicts the user's medium avatar from the listener's cache; mUser must be set by
            // then.
            activityListener.removeFromCache(mUser.getAvatar().getMedium());
        }

        // Observers get null for both arguments, so they can rely only on the call itself as the
        // teardown signal.
        for (Observer observer: mObservers) {
            observer.update(null, null);
        }

        // Clearing the list means a second onDestroy notifies no one.
        mObservers.clear();
    }

    public void addObserver(Observer observer) {
        // Null observers are ignored; the same observer added twice is notified twice.
        if (observer != null) {
            mObservers.add(observer);
        }
    }

    /**
     * The view type and raw JSON go straight to the GameCard constructor.
     */
    public GameCardUser(CardType viewType, JsonElement data) {
        super(viewType, data);
    }

    /**
     * Builds a card from an existing model without JSON, so poolSource, additionalFields and
     * accentLabelModelList stay null.
     */
    public GameCardUser(UserModel user) {
        super(IGameCardViewType.CardType.USER, null);
        mUser = user;
    }

    /**
     * Replaces any earlier list. Each element must be a JSON object, or getAsJsonObject throws.
     * Elements without "type" are skipped and unknown types are dropped silently, so
     * [{"type":"smoking"},{"type":"x"},{}] yields one field. "about" and "__default" both map to
     * AdditionalFieldAbout.
     */
    private void createAdditionalFields(JsonArray fieldsArray) {
        additionalFields = new ArrayList<>();

        for (JsonElement jsonElement : fieldsArray) {
            JsonObject jsonField = jsonElement.getAsJsonObject();
            if (!jsonField.asMap().containsKey("type")) continue;

            String fieldType = jsonField.get("type").getAsString();
            switch (fieldType) {
                case "about":
                case "__default":
                    additionalFields.add(new AdditionalFieldAbout(jsonField));
                    break;
                case "smoking":
                    additionalFields.add(new AdditionalFieldSmoking(jsonField));
                    break;
                case "photo_gallery":
                    additionalFields.add(new AdditionalFieldPhotoGallery(jsonField));
                    break;
                case "childs":
                    additionalFields.add(new AdditionalFieldChilds(jsonField));
                    break;
                case "profession":
                    additionalFields.add(new AdditionalFieldProfession(jsonField));
                    break;
                case "alcohol":
                    additionalFields.add(new AdditionalFieldAlcohol(jsonField));
                    break;
                case "education":
                    additionalFields.add(new AdditionalFieldEducation(jsonField));
                    break;
                case "purpose":
                    additionalFields.add(new AdditionalFieldPurpose(jsonField));
                    break;
                case "financial":
                    additionalFields.add(new AdditionalFieldFinancial(jsonField));
                    break;
                case "interests":
                    additionalFields.add(new AdditionalFieldInterests(jsonField));
                    break;
                case "marital":
                    additionalFields.add(new AdditionalFieldMarital(jsonField));
                    break;
                case "in_my_spare_time_i_love":
                    additionalFields.add(new AdditionalFieldInMySpareTime(jsonField));
                    break;
                case "we_will_get_along_if_you":
                    additionalFields.add(new AdditionalFieldWeWillGetAlong(jsonField));
                    break;
                case "bodytype":
                    additionalFields.add(new AdditionalFieldBodyType(jsonField));
                    break;
            }
        }
    }

    private void createAccentLabelsList(JsonElement accentsJson) {
        // The anonymous TypeToken subclass keeps the generic List<AccentLabelModel> type, which
        // Gson needs in order to build AccentLabelModel items.
        Type listType = new TypeToken<List<AccentLabelModel>>() {
        }.getType();
        // A JSON null value gives a null list, which isHasAccentLabels and the swipe methods treat
        // as no labels.
        accentLabelModelList = new Gson().fromJson(accentsJson, listType);
    }

    /**
     * Only stored here; no method of this class reads it apart from isLiked.
     */
    public void setLiked(boolean isLiked) {
        this.isLiked = isLiked;
    }

    public boolean isLiked() {
        return isLiked;
    }

    public void setExtendedExtions(IUserCardExtendedActions extendedExtions) {
        mExtendedExtions = extendedExtions;
    }
}
