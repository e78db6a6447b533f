/*
 * Models a feed card for a user with an unread message. parseData turns the server JSON into a
 * UserModel, a wannaTalk flag, a pool source, a card number, typed additional profile fields and
 * accent labels. The swipe and tap handlers report answers and statistics through
 * activityListener. onNo and onYes save answer codes "1" and "3" with a Click from getClick, which
 * packs the user id, online state, see-more-photos test state, additional-field presence and pool
 * source. getSeeMorePhotosState reads shared preferences that onClick also writes, so opening a
 * profile from the feed changes what later cards report.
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
import java.util.Observer;

import ru.dratatra.sweetmeet.adapter.cards.viewholders.IGameCardViewType;
import ru.dratatra.sweetmeet.adapter.cards.viewholders.ViewHolderUserDelegate;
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

public class GameCardUserUnreadMessage extends GameCard {
    /**
     * Changed only through setLiked; nothing in this class reads it besides the getter.
     */
    private boolean isLiked = false;
    protected UserModel mUser;
    private boolean mWannaTalk;
    private boolean mIsVideoWatched;
    private String poolSource;
    /**
     * Both lists stay null until parseData finds their keys; the isHas checks treat null and empty
     * alike.
     */
    private List<AdditionalFieldBase> additionalFields;
    private List<AccentLabelModel> accentLabelModelList;

    /**
     * Each registered observer receives update(null, null) in onDestroy, after which the list is
     * emptied.
     */
    private List<Observer> mObservers = new ArrayList<>();

    /**
     * Sets the user directly and hands null data to the parent; the parent gets type USER while
     * getViewType reports USER_UNREAD_MESSAGE.
     */
    public GameCardUserUnreadMessage(UserModel user) {
        super(IGameCardViewType.CardType.USER, null);
        mUser = user;
    }

    public boolean isVideoWatched() {
        return mIsVideoWatched;
    }

    public void setVideoWatched(boolean videoWatched) {
        mIsVideoWatched = videoWatched;
    }

    public boolean isLiked() {
        return isLiked;
    }

    public GameCardUserUnreadMessage(IGameCardViewType.CardType cardType, JsonElement jsonElement) {
        super(cardType, jsonElement);
    }

    @Override
    public IGameCardViewType.CardType getViewType() {
        return IGameCardViewType.CardType.USER_UNREAD_MESSAGE;
    }

    @Override
    public void onClick() {
        // With no listener attached the statistics, the preference write and the profile opening
        // are all skipped.
        if (activityListener != null) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("additional_field", isHasAdditionalFields());
            Statistic.getInstance().increment(1016);
            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                    "ACTIVITY_MEETING", "click_user_photo", params);
            // getSeeMorePhotosState reads this flag; once it is set, a TestB card drops back to
            // DEFAULT as soon as the seen count reaches 4.
            SharedPrefs.getInstance().set("see_more_photos_test_to_profile_from_feed", true);
            activityListener.onOpenProfile(mUser);
        }
    }

    @Override
    public void onDestroy() {
        if (activityListener != null) {
            // Evicts this user's medium avatar from the listener's cache before the observers are
            // told.
            activityListener.removeFromCache(mUser.getAvatar().getMedium());
        }
        for (Observer o : mObservers) {
            o.update(null, null);
        }
        mObservers.clear();
    }

    @Override
    public void onNo() {
        if (activityListener != null) {
            // Answer code "1" marks a dislike; getClick parses it into the int sent with the
            // click.
            activityListener.saveAnswer("1", getClick("1"), getUser());
            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                    "ACTIVITY_MEETING", "unread_message_card_dislike");
            HashMap<String, Object> params = new HashMap<>();
            params.put("name", "card_action");
            params.put("type", "dislike");
            params.put("source", "unread_message");
            params.put("place", "feed");
            StatisticsManager.getInstance().incrementEvent(params);
        }
        // These two logs run even without a listener, unlike the save and stats above.
        PNDTracker.getInstance().logEvent("ap_photo_dislike");
        ConversionEventsManager.INSTANCE.logEvent("ap_photo_dislike");
    }

    @Override
    public void onYes() {
        if (activityListener != null) {
            activityListener.saveAnswer("3", getClick("3"), getUser());
        }
        // The dashboard like event is sent whether or not a listener is attached.
        BIDashboardEvents biDashboardEvents = new BIDashboardEvents();
        biDashboardEvents.sendApPhotoLike(null);
    }

    @Override
    public void parseData(JsonElement data) {

        JsonObject obj = data.getAsJsonObject();
        // A missing wannaTalk key reads as false.
        mWannaTalk = obj.has("wannaTalk") && obj.get("wannaTalk").getAsBoolean();

        // Without a source key poolSource keeps its earlier value, which is null on a fresh card.
        if (obj.has("source")) {
            poolSource = obj.get("source").getAsString();
        }

        // A missing user object still yields a UserModel built from an empty JsonObject, so
        // getUser returns an object after parsing.
        JsonObject userObj;
        if (obj.has("user")) {
            userObj = obj.getAsJsonObject("user");
        } else {
            userObj = new JsonObject();
        }

        mUser = new UserModel(userObj);

        // The card number keeps its previous value when the key is absent.
        if (obj.has("card_number")) {
            mCardNmber = obj.get("card_number").getAsInt();
        }

        // Rebuilds additionalFields from scratch, replacing any list from an earlier parse.
        if (obj.has("cardAdditionalInfoList")) {
            JsonElement listElement = obj.get("cardAdditionalInfoList");
            createAdditionalFields(listElement.getAsJsonArray());
        }

        if (obj.has("accentLabelsList")) {
            JsonElement listElement = obj.get("accentLabelsList");
            createAccentLabelsList(listElement);
        }
    }

    public void setLiked(boolean isLiked) {
        this.isLiked = isLiked;
    }

    /**
     * Null observers are dropped here, so onDestroy never calls update on null.
     */
    public void addObserver(Observer observer) {
        if (observer != null) {
            mObservers.add(observer);
        }
    }

    public void swipeLeft() {
        if (activityListener != null)
            activityListener.selectLeft();
    }

    /**
     * Counts statistic 1003 once, guarded by a shared preference flag, so later calls from any
     * card do nothing.
     */
    private void sendStatForFirstClick() {
        boolean hasFirstReactionInGame = SharedPrefs.getInstance().getBoolean("hasFirstReactionInGame");
        if (!hasFirstReactionInGame) {
            Statistic.getInstance().increment(1003);
            SharedPrefs.getInstance().set("hasFirstReactionInGame", true);
        }
    }

    public boolean isWannaTalk() {
        return mWannaTalk;
    }

    public Click getClick(String answer) {
        // Integer.parseInt throws NumberFormatException for a non-numeric answer. The fourth
        // argument is true only for TestB or TestC; a TestC state yields true, DEFAULT yields
        // false.
        Click click = new Click(
                getUser().getId(),
                Integer.parseInt(answer),
                getUser().getOnlineState(),
                getSeeMorePhotosState() != ViewHolderUserDelegate.ViewHolder.SeeMorePhotosState.DEFAULT,
                isHasAdditionalFields(),
                getPoolSource()
        );
        return click;
    }


    public String getPoolSource() {
        return poolSource;
    }

    public boolean isHasAdditionalFields() {
        return additionalFields != null && additionalFields.size() > 0;
    }

    public boolean isHasAccentLabels() {
        return accentLabelModelList != null && accentLabelModelList.size() > 0;
    }

    public UserModel getUser() {
        return mUser;
    }

    public List<AccentLabelModel> getAccentLabelModelList() {
        return accentLabelModelList;
    }

    public List<AdditionalFieldBase> getAdditionalFields() {
        return additionalFields;
    }

    private void createAdditionalFields(JsonArray fields) {
        additionalFields = new ArrayList<>();

        // Each element must be a JSON object or Gson's getAsJsonObject throws. Elements without a
        // type are skipped and unrecognised types are dropped silently, so the list can be shorter
        // than the array.
        for (JsonElement element : fields) {
            JsonObject jsonField = element.getAsJsonObject();
            if (!jsonField.has("type")) continue;

            switch (jsonField.get("type").getAsString()) {
                case "photo_gallery": {
                    additionalFields.add(new AdditionalFieldPhotoGallery(jsonField));
                    break;
                }
                case "bodytype": {
                    additionalFields.add(new AdditionalFieldBodyType(jsonField));
                    break;
                }
                case "childs": {
                    additionalFields.add(new AdditionalFieldChilds(jsonField));
                    break;
                }
                case "profession": {
                    additionalFields.add(new AdditionalFieldProfession(jsonField));
                    break;
                }
                case "alcohol": {
                    additionalFields.add(new AdditionalFieldAlcohol(jsonField));
                    break;
                }
                // The __default type is built as an about field.
                case "__default":
                case "about": {
                    additionalFields.add(new AdditionalFieldAbout(jsonField));
                    break;
                }
                case "education": {
                    additionalFields.add(new AdditionalFieldEducation(jsonField));
                    break;
                }
                case "purpose": {
                    additionalFields.add(new AdditionalFieldPurpose(jsonField));
                    break;
                }
                case "smoking": {
                    additionalFields.add(new AdditionalFieldSmoking(jsonField));
                    break;
                }
                case "financial": {
                    additionalFields.add(new AdditionalFieldFinancial(jsonField));
                    break;
                }
                case "interests": {
                    additionalFields.add(new AdditionalFieldInterests(jsonField));
                    break;
                }
                case "marital": {
                    additionalFields.add(new AdditionalFieldMarital(jsonField));
                    break;
                }
                case "in_my_spare_time_i_love": {
                    additionalFields.add(new AdditionalFieldInMySpareTime(jsonField));
                    break;
                }
                case "we_will_get_along_if_you": {
                    additionalFields.add(new AdditionalFieldWeWillGetAlong(jsonField));
                    break;
                }
            }
        }
    }

    private void createAccentLabelsList(JsonElement jsonElement) {
        // The anonymous TypeToken keeps the generic element type, so Gson builds AccentLabelModel
        // instances; a JSON null gives a null list, which isHasAccentLabels reports as false.
        Gson gson = new Gson();
        Type type = new TypeToken<List<AccentLabelModel>>() {
        }.getType();

        accentLabelModelList = gson.fromJson(jsonElement, type);
    }

    public ViewHolderUserDelegate.ViewHolder.SeeMorePhotosState getSeeMorePhotosState() {
        // A photo_gallery type in UserPrefsProvider, or fewer than two photos for this user,
        // forces DEFAULT before the test name is read.
        if (UserPrefsProvider.getInstance().isHasAdditionalFieldType("photo_gallery")) return ViewHolderUserDelegate.ViewHolder.SeeMorePhotosState.DEFAULT;
        if (getUser().getPhotosCount() < 2) return ViewHolderUserDelegate.ViewHolder.SeeMorePhotosState.DEFAULT;

        ViewHolderUserDelegate.ViewHolder.SeeMorePhotosState seeMorePhotosState = ViewHolderUserDelegate.ViewHolder.SeeMorePhotosState.DEFAULT;

        // An unknown test name makes valueOf throw; the empty catch leaves the state at DEFAULT.
        try {
            String seeMorePhotosTestName = SharedPrefs.getInstance().getString("see_more_photos_test", "DEFAULT");
            seeMorePhotosState = ViewHolderUserDelegate.ViewHolder.SeeMorePhotosState.valueOf(seeMorePhotosTestName);
        } catch (Exception ex) {
        }

        switch (seeMorePhotosState) {
            case TestB: {

                int seenCount = SharedPrefs.getInstance().getInt("see_more_photos_test_seen_count", 0);
                boolean enteredProfile = SharedPrefs.getInstance().getBoolean("see_more_photos_test_to_profile_from_feed", false);

                // TestB holds until the profile has been opened from the feed and at least four
                // cards have been seen. seenCount 3 stays TestB; seenCount 4 with the flag set
                // breaks out to DEFAULT.
                if (!enteredProfile || seenCount < 4) return ViewHolderUserDelegate.ViewHolder.SeeMorePhotosState.TestB;

                break;
            }
            case TestC: {
                // TestC is returned unconditionally once chosen.
                return ViewHolderUserDelegate.ViewHolder.SeeMorePhotosState.TestC;
            }

            default: {
                break;
            }
        }

        return ViewHolderUserDelegate.ViewHolder.SeeMorePhotosState.DEFAULT;
    }


}
