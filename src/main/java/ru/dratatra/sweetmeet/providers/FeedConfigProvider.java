/*
 * Holds feed settings taken from a server config JSON and keeps most of them in SharedPrefs, so
 * most getters read the stored values rather than fields. create() writes or removes each key. The
 * swipe stimulation and limitation features keep their thresholds in memory, filled by
 * initSwipeStimulationCounters and initSwipeLimitationCounters, and derive their states from the
 * swipe count in CountersManager. Coin rewards for swiping combine a card count, a lock period and
 * the last reward timestamp. The notification button type is cached in a field and restored lazily
 * from its stored string.
 */
package ru.dratatra.sweetmeet.providers;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import ru.dratatra.sweetmeet.manager.CountersManager;
import ru.dratatra.sweetmeet.utils.SharedPrefs;

import sg.bigo.ads.a.PrefsSyncHelper;

/**
 * Класс для хранения настроечных значений ленты
 */

public class FeedConfigProvider {

    /**
     * Creates the single instance on the first call. The field initializers read SharedPrefs at
     * that moment, so SharedPrefs must be usable before the first call.
     */
    public static FeedConfigProvider getInstance() {
        if (instance == null) {
            instance = new FeedConfigProvider();
        }
        return instance;
    }

    /**
     * At startup a stored "rewardType" of "popup" (the default) gives POPUP and any other value
     * gives ICON. create() maps "icon" to ICON and any other value to POPUP.
     */
    public enum FEED_REWARD_TYPE {
        ICON, POPUP
    }

    public enum NOTIFICATION_BTN_TYPE {
        DISABLED, FILTER, CONTACTS, EVENTS
    }

    public enum FEED_COMPONENT_TYPE {
        CLASSIC, LIST
    }

    public enum FEED_LIST_SCROLL_OFFSET {
        AVATAR_OFFSET, INFO_OFFSET
    }

    public enum SwipeStimulationState {
        NONE,
        IN_PROGRESS,
        CLAIMING_REWARD,
        REWARDED
    }

    public enum SwipeLimitationState {
        NONE,
        IN_PROGRESS,
        LIMIT
    }

    private static FeedConfigProvider instance;

    private NOTIFICATION_BTN_TYPE notificationBtnType;
    /**
     * Stays -1 until setCountToShowNotificationBtn is called, and it is kept only in memory.
     */
    private int countToShowNotificationBtn = -1;

    //--- коины за свайпы ---
    private FEED_REWARD_TYPE feedRewardType = SharedPrefs.getInstance().getString("rewardType", "popup").equals("popup") ? FEED_REWARD_TYPE.POPUP : FEED_REWARD_TYPE.ICON;
    /**
     * Cards left before a coin reward, where -1 means not configured; isRewardViaCardSwipeEnable
     * needs it above zero. The field is loaded here and in create(), while
     * decrementCardsCountToReward changes only the stored value.
     */
    private int cardsCountToReward = SharedPrefs.getInstance().getInt("cardsCount", -1);
    private long coinsRewardLockInMilis = SharedPrefs.getInstance().getLong("rewardLockMilis", (long) 24 * 60 * 1000); //24 мин по дефолту
    /**
     * Is 0 when no reward was ever taken, so the lock period has already passed.
     */
    private long lastRewardTimestamp = SharedPrefs.getInstance().getLong("lastRewardTimeStamp", 0);

    //свайпы на лайки VIP
    private boolean isSwipesStimulatingEnabled = false;
    /**
     * Set from the server's "likingIsOpened". When true, the stimulation state is REWARDED
     * whatever the swipe count.
     */
    private boolean likingIsOpened = false;
    /**
     * Swipe threshold for stimulation. It is 100 until the server sends "swipesCountToOpen".
     */
    private int maxSwipesToUnlock = 100;

    private boolean isSwipesLimitationEnabled = false;
    /**
     * Swipe threshold for limitation. It is 100 until the server sends "countToLock".
     */
    private int maxSwipesToLimit = 100;
    /**
     * Absolute wall-clock time in ms when the limit lifts. It is 0 when unset and null after a
     * non-positive server value, and LIMIT is not reported in either case.
     */
    private Long resetTime = 0L;
    /**
     * Raw seconds from the server, used only to compute resetTime.
     */
    private Long timeToReset;

    private FeedConfigProvider() {}

    /**
     * Applies one config object. For most keys a present value is stored and an absent one removes
     * the stored key, so a later config without that key sends its getter back to the default. The
     * two swipe flags are held in memory only and keep their old value when absent.
     */
    public void create(JsonObject data) {
        if (data.has("blockMainPhotoDisabled")) {
            PrefsSyncHelper.copyJsonToPrefs(data, "blockMainPhotoDisabled", SharedPrefs.getInstance(), "blockMainPhotoDisabled");
        } else {
            SharedPrefs.getInstance().remove("blockMainPhotoDisabled");
        }

        if (data.has("coinsReward")) {
            JsonObject coinsReward = data.get("coinsReward").getAsJsonObject();
            // Updates both the field read by isRewardViaCardSwipeEnable and the stored copy that
            // the decrement method works on.
            cardsCountToReward = coinsReward.get("cardsCount").getAsInt();
            SharedPrefs.getInstance().set("cardsCount", cardsCountToReward);

            if (coinsReward.has("type")) {
                String rewardType = coinsReward.get("type").getAsString();
                feedRewardType = rewardType.equals("icon") ? FEED_REWARD_TYPE.ICON : FEED_REWARD_TYPE.POPUP;
                SharedPrefs.getInstance().set("rewardType", rewardType);
            }
            if (coinsReward.has("lockSeconds")) {
                // Converts seconds to milliseconds in long arithmetic, e.g. 90 gives 90,000 ms.
                // The cast comes before the multiply, so large second counts do not overflow int.
                SharedPrefs.getInstance().set("rewardLockMilis", 1000 * (long)coinsReward.get("lockSeconds").getAsInt());
                coinsRewardLockInMilis = SharedPrefs.getInstance().getLong("rewardLockMilis", (long) 24 * 60 * 1000); //24 мин по дефолту
            }
        } else {
            SharedPrefs.getInstance().remove("cardsCount");
        }

        if (data.has("enableAccentLabels") && data.get("enableAccentLabels") instanceof JsonPrimitive) {
            PrefsSyncHelper.copyJsonToPrefs(data, "enableAccentLabels", SharedPrefs.getInstance(), "enableAccentLabels");
        } else {
            SharedPrefs.getInstance().remove("enableAccentLabels");
        }

        // There is no else branch, so an absent key keeps the stored counter. Counter 5 in
        // CountersManager receives the new value with false as the third argument, while the ±1
        // updates pass true.
        if (data.has("accentLabelsCounterValue") && data.get("accentLabelsCounterValue") instanceof JsonPrimitive) {
            int labelsCount = data.get("accentLabelsCounterValue").getAsInt();
            SharedPrefs.getInstance().set("accentLabelsCounterValue", labelsCount);
            CountersManager.Companion.getInstance().change(5, labelsCount, false);
        }

        if (data.has("needShowLikesPopupForVip") && data.get("needShowLikesPopupForVip") instanceof JsonPrimitive) {
            PrefsSyncHelper.copyJsonToPrefs(data, "needShowLikesPopupForVip", SharedPrefs.getInstance(), "needShowLikesPopupForVip");
        } else {
            SharedPrefs.getInstance().remove("needShowLikesPopupForVip");
        }

        // The string is stored as it is, and unknown values fall back to CLASSIC only when read.
        if (data.has("feedComponentType") && data.get("feedComponentType") instanceof JsonPrimitive) {
            setFeedBehavior(data.get("feedComponentType").getAsString());
        } else {
            SharedPrefs.getInstance().remove("feedComponentType");
        }

        if (data.has("feedListScrollOffset") && data.get("feedListScrollOffset") instanceof JsonPrimitive) {
            setFeedListScrollOffset(data.get("feedListScrollOffset").getAsString());
        } else {
            SharedPrefs.getInstance().remove("feedListScrollOffset");
        }

        //получаем из конфига параметры стимуляции свайпов
        try {
            // A failure in getAsBoolean is swallowed, leaving the previous setting in place.
            if (data.has("enableSwipesStimulating") && data.get("enableSwipesStimulating") instanceof JsonPrimitive) {
                isSwipesStimulatingEnabled = data.get("enableSwipesStimulating").getAsBoolean();
            }
        } catch (Exception ignored) {}

        try {
            if (data.has("enableSwipeLimiting") && data.get("enableSwipeLimiting") instanceof JsonPrimitive) {
                isSwipesLimitationEnabled = data.get("enableSwipeLimiting").getAsBoolean();
            }
        } catch (Exception ignored) {}
    }


    /**
     * Увеличивает счётчик accent labels, если он уже больше нуля
     */
    public void incrementAccentLabelsCounter() {
        // The stored value and counter 5 in CountersManager both move by one, which keeps the two
        // in step.
        int currenAccentLabelsCount = getAccentLabelsCounterValue();
        if (currenAccentLabelsCount > 0) {
            SharedPrefs.getInstance().set("accentLabelsCounterValue", currenAccentLabelsCount + 1);
            CountersManager.Companion.getInstance().change(5, 1, true);
        }
    }

    /**
     * @return количество записанных карточек, оставшихся до получения коинов за свайпы
     */
    public int getCardsCountToReward() {
        return SharedPrefs.getInstance().getInt("cardsCount", -1);
    }

    /**
     * @return количество записанных accent labels
     */
    public int getAccentLabelsCounterValue() {
        return SharedPrefs.getInstance().getInt("accentLabelsCounterValue", 0);
    }

    /**
     * @return нужно ли показывать попап лайков для VIP
     */
    public boolean isNeedShowLikesPopupForVip() {
        return SharedPrefs.getInstance().getBoolean("needShowLikesPopupForVip", false);
    }

    /**
     * Уменьшаем значение количества лайкнутых анкет, скоторых мы получим коины за свайпы
     */
    public void decrementCardsCountToReward() {
        // There is no lower bound, so the stored value can go negative, e.g. an unset -1 becomes
        // -2.
        int cards = getCardsCountToReward() - 1;
        SharedPrefs.getInstance().set("cardsCount", cards);
    }

    public void decrementAccentLabelsCounter() {
        // Stops at zero; above zero the stored count and counter 5 each drop by one.
        int currenAccentLabelsCount = getAccentLabelsCounterValue();
        if (currenAccentLabelsCount > 0) {
            SharedPrefs.getInstance().set("accentLabelsCounterValue", currenAccentLabelsCount - 1);
            CountersManager.Companion.getInstance().change(5, -1, true);
        }
    }

    public boolean isAccentLabelsEnabled() {
        return SharedPrefs.getInstance().getBoolean("enableAccentLabels", false);
    }

    public NOTIFICATION_BTN_TYPE getNotificationBtnType() {
        // The field is null after process start. The first call restores it from the stored raw
        // string, and DISABLED is returned if nothing was stored.
        if (notificationBtnType == null) {
            tryToRestoreNotificationBtnType();
        }

        return notificationBtnType != null ? notificationBtnType : NOTIFICATION_BTN_TYPE.DISABLED;
    }

    public void setNotificationBtnType(String notificationBtnType) {
        // "messages" maps to CONTACTS and unknown strings map to DISABLED. The raw string, not the
        // enum, is stored and parsed again on restore. A null argument makes the String switch
        // throw.
        switch (notificationBtnType) {
            case "filter":
                this.notificationBtnType = NOTIFICATION_BTN_TYPE.FILTER;
                break;
            case "messages":
                this.notificationBtnType = NOTIFICATION_BTN_TYPE.CONTACTS;
                break;
            case "events":
                this.notificationBtnType = NOTIFICATION_BTN_TYPE.EVENTS;
                break;
            default:
                this.notificationBtnType = NOTIFICATION_BTN_TYPE.DISABLED;
        }
        SharedPrefs.getInstance().set("feedNotificationBtnType", notificationBtnType);
    }

    public int getCountToShowNotificationBtn() {
        return countToShowNotificationBtn;
    }

    public void setCountToShowNotificationBtn(int count) {
        countToShowNotificationBtn = count;
    }

    public void setShownLikesPopupForVip() {
        // Removing the key makes isNeedShowLikesPopupForVip return its default false until a
        // config sets it again.
        SharedPrefs.getInstance().remove("needShowLikesPopupForVip");
    }

    public boolean isRequestPhotoInFeedEnable() {
        // A missing key defaults to blocked, so photo requests are off unless the config sent
        // false.
        return !SharedPrefs.getInstance().getBoolean("blockMainPhotoDisabled", true);
    }

    public String getFeedBehavior() {
        return SharedPrefs.getInstance().getString("feedComponentType", "classic");
    }

    public FEED_COMPONENT_TYPE getFeedBehaviorType() {
        return getfeedComponentType(getFeedBehavior());
    }

    public String getFeedListScrollOffset() {
        return SharedPrefs.getInstance().getString("feedListScrollOffset", "avatar_offset");
    }

    public FEED_LIST_SCROLL_OFFSET getFeedListScrollOffsetType() {
        return getFeedListScrollOffset(getFeedListScrollOffset());
    }

    /**
     * default shares the "classic" branch, so any unknown string, e.g. "grid", gives CLASSIC.
     */
    public FEED_COMPONENT_TYPE getfeedComponentType(String feedBehavior) {
        switch (feedBehavior) {
            default:
            case "classic":
                return FeedConfigProvider.FEED_COMPONENT_TYPE.CLASSIC;
            case "list":
                return FeedConfigProvider.FEED_COMPONENT_TYPE.LIST;
        }
    }

    /**
     * default shares the "avatar_offset" branch, so any unknown string gives AVATAR_OFFSET.
     */
    public FEED_LIST_SCROLL_OFFSET getFeedListScrollOffset(String feedListScrollOffset) {
        switch (feedListScrollOffset) {
            default:
            case "avatar_offset":
                return FeedConfigProvider.FEED_LIST_SCROLL_OFFSET.AVATAR_OFFSET;
            case "info_offset":
                return FeedConfigProvider.FEED_LIST_SCROLL_OFFSET.INFO_OFFSET;
        }
    }

    /**
     * Returns the absolute reset moment in ms (or 0 or null), not the remaining seconds held in
     * timeToReset.
     */
    public Long getTimeToReset() {
        return resetTime;
    }

    public boolean isNeedToShowTooltip() {
        // All four conditions must hold: at least one like, a swipe count that is a multiple of 8
        // (0, 8, 16…, so 0 also counts), a tooltip not hidden by hideTooltip, and stimulation
        // IN_PROGRESS.
        return CountersManager.Companion.getInstance().getLikesCount() > 0 &&
                CountersManager.Companion.getInstance().getSwipesCount() % 8 == 0
                && SharedPrefs.getInstance().getBoolean("isNeedToShowTooltip", true) && getSwipeStimulationState() == SwipeStimulationState.IN_PROGRESS;
    }

    public void hideTooltip() {
        SharedPrefs.getInstance().set("isNeedToShowTooltip", false);
    }

    public int getCurrentSwipesToUnlock() {
        // Side effect: while 0 < swipes < max, the claim-screen flag is cleared, so
        // getSwipeStimulationState stops reporting REWARDED because of that flag.
        if (CountersManager.Companion.getInstance().getSwipesCount() > 0
                && CountersManager.Companion.getInstance().getSwipesCount() < getMaxSwipesToUnlock()) {
            SharedPrefs.getInstance().set("isClaimScreenShowed", false);
        }
        // Clamped to the threshold, e.g. 130 swipes with a max of 100 return 100.
        return Math.min(CountersManager.Companion.getInstance().getSwipesCount(), getMaxSwipesToUnlock());
    }

    public int getMaxSwipesToUnlock() {
        return maxSwipesToUnlock;
    }

    public SwipeStimulationState getSwipeStimulationState() {
        // REWARDED is checked before the count, so a shown claim screen or opened liking wins even
        // past the threshold. With a max of 100, 99 swipes give IN_PROGRESS and 100 give
        // CLAIMING_REWARD.
        if (isSwipesStimulatingEnabled && !PrefsSyncHelper.isFeatureBlocked()) {
            if (likingIsOpened || SharedPrefs.getInstance().getBoolean("isClaimScreenShowed", false)) {
                return SwipeStimulationState.REWARDED;
            }
            if (CountersManager.Companion.getInstance().getSwipesCount() >= maxSwipesToUnlock) {
                return SwipeStimulationState.CLAIMING_REWARD;
            } else {
                return SwipeStimulationState.IN_PROGRESS;
            }
        } else {
            return SwipeStimulationState.NONE;
        }
    }

    public SwipeLimitationState getSwipeLimitationState() {
        if (isSwipesLimitationEnabled && !PrefsSyncHelper.isFeatureBlocked()) {
            // LIMIT needs both the count reached and a reset time still in the future. Once the
            // clock passes resetTime the state goes back to IN_PROGRESS with no reset call, e.g.
            // limit 100, 120 swipes and resetTime 5 s ago give IN_PROGRESS.
            if (CountersManager.Companion.getInstance().getSwipesCount() >= maxSwipesToLimit && resetTime != null && resetTime > System.currentTimeMillis()) {
                return SwipeLimitationState.LIMIT;
            } else {
                return SwipeLimitationState.IN_PROGRESS;
            }
        } else {
            return SwipeLimitationState.NONE;
        }
    }

    /**
     * Reads the nested "swipeStimulatingState" object. Each field is optional and overwrites state
     * only when it is a primitive.
     */
    public void initSwipeStimulationCounters(JsonObject stimulationParameters, int swipesCountAfterLastRewardTaken) {
        if (stimulationParameters.has("swipeStimulatingState")) {
            JsonObject swipeStimulatingState = stimulationParameters.get("swipeStimulatingState").getAsJsonObject();
            if (swipeStimulatingState.has("swipesCount") && swipeStimulatingState.get("swipesCount") instanceof JsonPrimitive) {
                int countFromServer = swipeStimulatingState.get("swipesCount").getAsInt();
                // The server count is applied only when the local swipes since the last reward
                // plus the server count differ from the CountersManager total. For example, 2 + 10
                // against a total of 12 changes nothing, while against 5 it calls change(6, 10,
                // false).
                if (swipesCountAfterLastRewardTaken + countFromServer != CountersManager.Companion.getInstance().getSwipesCount()) {
                    CountersManager.Companion.getInstance().change(6, countFromServer, false);
                }
            }
            if (swipeStimulatingState.has("swipesCountToOpen") && swipeStimulatingState.get("swipesCountToOpen") instanceof JsonPrimitive) {
                maxSwipesToUnlock = swipeStimulatingState.get("swipesCountToOpen").getAsInt();
            }
            if (swipeStimulatingState.has("likingIsOpened") && swipeStimulatingState.get("likingIsOpened") instanceof JsonPrimitive) {
                likingIsOpened = swipeStimulatingState.get("likingIsOpened").getAsBoolean();
            }
        }
    }

    /**
     * Mirrors the stimulation method for the nested "feedLockState" object. "currentCount" is
     * reconciled against the swipe count the same way.
     */
    public void initSwipeLimitationCounters(JsonObject feedLockState, int swipesCountAfterLastLimitTaken) {
        if (feedLockState.has("feedLockState")) {
            JsonObject swipeLimitingState = feedLockState.get("feedLockState").getAsJsonObject();
            if (swipeLimitingState.has("currentCount") && swipeLimitingState.get("currentCount") instanceof JsonPrimitive) {
                int countFromServer = swipeLimitingState.get("currentCount").getAsInt();
                if (swipesCountAfterLastLimitTaken + countFromServer != CountersManager.Companion.getInstance().getSwipesCount()) {
                    CountersManager.Companion.getInstance().change(6, countFromServer, false);
                }
            }
            if (swipeLimitingState.has("countToLock") && swipeLimitingState.get("countToLock") instanceof JsonPrimitive) {
                maxSwipesToLimit = swipeLimitingState.get("countToLock").getAsInt();
            }
            if (swipeLimitingState.has("timeToReset") && swipeLimitingState.get("timeToReset") instanceof JsonPrimitive) {
                timeToReset = swipeLimitingState.get("timeToReset").getAsLong();
                // Seconds from now become an absolute time, e.g. 120 gives now + 120,000 ms. Zero
                // or a negative value sets resetTime to null, so LIMIT cannot be reported.
                if (timeToReset > 0) {
                    resetTime = System.currentTimeMillis() + 1000 * timeToReset;
                } else {
                    resetTime = null;
                }
            }
        }
    }

    public FEED_REWARD_TYPE getFeedRewardType() {
        return feedRewardType;
    }

    public boolean isRewardViaCardSwipeEnable() {
        // Uses the in-memory fields, not the stored cardsCount. The result is true only with a
        // positive configured count and at least coinsRewardLockInMilis since the last reward,
        // e.g. a 24-minute lock and a last reward 30 minutes ago give true.
        return cardsCountToReward > 0 && ( System.currentTimeMillis() - lastRewardTimestamp ) >= coinsRewardLockInMilis;
    }

    public void setRewardTimestamp() {
        // Starts the lock period and resets the stored card countdown to the configured count, or
        // to 3 when none is configured.
        lastRewardTimestamp = System.currentTimeMillis();
        SharedPrefs.getInstance().set("lastRewardTimeStamp", lastRewardTimestamp);
        SharedPrefs.getInstance().set("cardsCount", cardsCountToReward > 0 ? cardsCountToReward : 3);
    }

    private void setFeedBehavior(String feedBehaviorType) {
        SharedPrefs.getInstance().set("feedComponentType", feedBehaviorType);
    }

    private void setFeedListScrollOffset(String feedListScrollOffset) {
        SharedPrefs.getInstance().set("feedListScrollOffset", feedListScrollOffset);
    }

    private void tryToRestoreNotificationBtnType() {
        // Goes through the setter so the same string mapping applies; this also writes the stored
        // value back unchanged.
        String notificationBtnTypeFromSp = SharedPrefs.getInstance().getString("feedNotificationBtnType", null);
        if (notificationBtnTypeFromSp != null) {
            setNotificationBtnType(notificationBtnTypeFromSp);
        }
    }
}
