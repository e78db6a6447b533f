/*
 * Keeps eight persistent usage counters in SharedPrefs, increments one per event, and reports its
 * range to statistics. The constructor loads each counter (default 0) and builds the range tables
 * and event aliases. incrementStat raises a counter up to its cap, stores it, then calls
 * sendCounterStatToMetrica. That method uses getDiaposon to turn the count into a range label and
 * sends it to the SNOW_PLOW provider under "COUNTERS", with the counter's alias as the event name.
 * getInstance creates the shared instance on first use.
 */
package ru.dratatra.sweetmeet.utils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class GlobalCounterProvider {

    /**
     * Each key serves three roles: SharedPrefs key, counterName argument, and lookup key in
     * statAliases.
     */
    public static final String PREFS_SWIPE_CARDS = "c_swipe_cards";
    public static final String PREFS_SENDED_MESSAGES = "c_sended_messages";
    public static final String PREFS_UPLOADED_PHOTO = "c_uploaded_photo";
    public static final String PREFS_MENU_NAVIGATION = "c_menu_navigation";
    public static final String PREFS_USER_OPEN = "c_user_open";
    public static final String PREFS_MY_PROFILE_OPEN = "c_my_profile_open";
    public static final String PREFS_DIALOG = "c_dialog";
    public static final String PREFS_USER_START_DIALOG = "c_user_start_dialog";

    /**
     * BIG reports ranges five wide up to 100. LITTLE reports exact values from 0 to 5, then ranges
     * up to 20.
     */
    private static final int BEHAVIOR_BIG = 0;
    private static final int BEHAVIOR_LITTLE = 1;

    private static GlobalCounterProvider instance;

    private int mSwipeCardsCounter;
    private int mSendedMessagesCounter;
    private int mUploadedPhotoCounter;
    private int mMenuNavigationCounter;
    private int mUserProfileOpenCounter;
    private int mProfileOpenCounter;
    private int mDialogCounter;
    private int mUserStartDialogCounter;


    /**
     * Each key is an inclusive upper bound. Insertion order keeps the bounds ascending for
     * getDiaposon's loop, so the first match is the narrowest range.
     */
    private LinkedHashMap<Integer, String> bigDiaposonMap = new LinkedHashMap<>();
    /**
     * There is no 1-5 entry because getDiaposon returns LITTLE values of 5 or less as exact
     * numbers.
     */
    private LinkedHashMap<Integer, String> littleDiaposonMap = new LinkedHashMap<>();
    /**
     * Maps each prefs key to the event name sent to statistics.
     */
    private HashMap<String, String> statAliases = new HashMap<>();


    public GlobalCounterProvider() {
        mSwipeCardsCounter = SharedPrefs.getInstance().getInt(PREFS_SWIPE_CARDS, 0);
        mSendedMessagesCounter = SharedPrefs.getInstance().getInt(PREFS_SENDED_MESSAGES, 0);
        mUploadedPhotoCounter = SharedPrefs.getInstance().getInt(PREFS_UPLOADED_PHOTO, 0);
        mMenuNavigationCounter = SharedPrefs.getInstance().getInt(PREFS_MENU_NAVIGATION, 0);
        mUserProfileOpenCounter = SharedPrefs.getInstance().getInt(PREFS_USER_OPEN, 0);
        mProfileOpenCounter = SharedPrefs.getInstance().getInt(PREFS_MY_PROFILE_OPEN, 0);
        mDialogCounter = SharedPrefs.getInstance().getInt(PREFS_DIALOG, 0);
        mUserStartDialogCounter = SharedPrefs.getInstance().getInt(PREFS_USER_START_DIALOG, 0);

        bigDiaposonMap.put(5, "1-5");
        bigDiaposonMap.put(10, "6-10");
        bigDiaposonMap.put(15, "11-15");
        bigDiaposonMap.put(20, "16-20");
        bigDiaposonMap.put(25, "21-25");
        bigDiaposonMap.put(30, "26-30");
        bigDiaposonMap.put(35, "31-35");
        bigDiaposonMap.put(40, "36-40");
        bigDiaposonMap.put(45, "41-45");
        bigDiaposonMap.put(50, "46-50");
        bigDiaposonMap.put(55, "51-55");
        bigDiaposonMap.put(60, "56-60");
        bigDiaposonMap.put(65, "61-65");
        bigDiaposonMap.put(70, "66-70");
        bigDiaposonMap.put(75, "71-75");
        bigDiaposonMap.put(80, "76-80");
        bigDiaposonMap.put(85, "81-85");
        bigDiaposonMap.put(90, "86-90");
        bigDiaposonMap.put(95, "91-95");
        bigDiaposonMap.put(100, "96-100");

        littleDiaposonMap.put(10, "6-10");
        littleDiaposonMap.put(15, "11-15");
        littleDiaposonMap.put(20, "16-20");

        statAliases.put(PREFS_SWIPE_CARDS, "swipe_cards");
        statAliases.put(PREFS_SENDED_MESSAGES, "sended_messages");
        statAliases.put(PREFS_UPLOADED_PHOTO, "uploaded_photos");
        statAliases.put(PREFS_MENU_NAVIGATION, "menu_navigation");
        statAliases.put(PREFS_USER_OPEN, "profile_opens");
        statAliases.put(PREFS_MY_PROFILE_OPEN, "my_profile_opens");
        statAliases.put(PREFS_DIALOG, "dialog");
        statAliases.put(PREFS_USER_START_DIALOG, "user_start_dialog");
    }

    public static GlobalCounterProvider getInstance() {
        if (instance == null) {
            instance = new GlobalCounterProvider();
        }

        return instance;
    }

    private String getDiaposon(String counterName, int behavior) {

        int value;

        // A name not listed reads as 0.
        switch (counterName) {
            case GlobalCounterProvider.PREFS_SWIPE_CARDS:
                value = mSwipeCardsCounter;
                break;
            case GlobalCounterProvider.PREFS_SENDED_MESSAGES:
                value = mSendedMessagesCounter;
                break;
            case GlobalCounterProvider.PREFS_UPLOADED_PHOTO:
                value = mUploadedPhotoCounter;
                break;
            case GlobalCounterProvider.PREFS_MENU_NAVIGATION:
                value = mMenuNavigationCounter;
                break;
            case GlobalCounterProvider.PREFS_USER_OPEN:
                value = mUserProfileOpenCounter;
                break;
            case GlobalCounterProvider.PREFS_MY_PROFILE_OPEN:
                value = mProfileOpenCounter;
                break;
            case GlobalCounterProvider.PREFS_DIALOG:
                value = mDialogCounter;
                break;
            case GlobalCounterProvider.PREFS_USER_START_DIALOG:
                value = mUserStartDialogCounter;
                break;
            default:
                value = 0;
        }

        // Copies the chosen table and keeps its ascending order.
        LinkedHashMap<Integer, String> diaposonMap = new LinkedHashMap<>(behavior == BEHAVIOR_BIG ? bigDiaposonMap : littleDiaposonMap);
        // For example, 3 uploaded photos reports "3" rather than a range.
        if (behavior == BEHAVIOR_LITTLE && value <= 5) {
            return String.valueOf(value);
        }
        // The first bound at or above the value wins. For 37 under BIG, every bound up to 35 fails
        // and 40 gives "36-40". A value of 0 under BIG gives "1-5".
        for (Map.Entry<Integer, String> diaposon : diaposonMap.entrySet()) {
            if (value <= diaposon.getKey()) {
                return diaposon.getValue();
            }
        }

        // Reached only for values above the last bound (100 or 20). incrementStat's caps stop
        // counters there, so only larger values already in prefs get here.
        return String.valueOf(value);
    }

    /**
     * Increment counter's value and send its range to statistics.
     * Once a counter has reached its limit nothing is stored or sent.
     */
    public void incrementStat(String counterName) {
        // BIG by default; the photo, my-profile, dialog and start-dialog cases switch to LITTLE.
        int behavior = BEHAVIOR_BIG;
        switch (counterName) {
            case PREFS_SWIPE_CARDS:
                // The cap is checked before incrementing, so the stored value stops at 100 and no
                // further events are sent for this counter.
                if (mSwipeCardsCounter >= 100) {
                    return;
                }
                mSwipeCardsCounter++;
                // The value is persisted on every increment, so a later constructor call reloads
                // it.
                SharedPrefs.getInstance().set(PREFS_SWIPE_CARDS, mSwipeCardsCounter);
                break;
            case PREFS_SENDED_MESSAGES:
                if (mSendedMessagesCounter >= 100) {
                    return;
                }
                mSendedMessagesCounter++;
                SharedPrefs.getInstance().set(PREFS_SENDED_MESSAGES, mSendedMessagesCounter);
                break;
            case PREFS_UPLOADED_PHOTO:
                // Counters with a cap of 20 match the last LITTLE bound, so every reachable value
                // has a label.
                if (mUploadedPhotoCounter >= 20) {
                    return;
                }
                mUploadedPhotoCounter++;
                behavior = BEHAVIOR_LITTLE;
                SharedPrefs.getInstance().set(PREFS_UPLOADED_PHOTO, mUploadedPhotoCounter);
                break;
            case PREFS_MENU_NAVIGATION:
                if (mMenuNavigationCounter >= 100) {
                    return;
                }
                mMenuNavigationCounter++;
                SharedPrefs.getInstance().set(PREFS_MENU_NAVIGATION, mMenuNavigationCounter);
                break;
            case PREFS_USER_OPEN:
                if (mUserProfileOpenCounter >= 100) {
                    return;
                }
                mUserProfileOpenCounter++;
                SharedPrefs.getInstance().set(PREFS_USER_OPEN, mUserProfileOpenCounter);
                break;
            case PREFS_MY_PROFILE_OPEN:
                if (mProfileOpenCounter >= 20) {
                    return;
                }
                mProfileOpenCounter++;
                behavior = BEHAVIOR_LITTLE;
                SharedPrefs.getInstance().set(PREFS_MY_PROFILE_OPEN, mProfileOpenCounter);
                break;
            case PREFS_DIALOG:
                if (mDialogCounter >= 20) {
                    return;
                }
                mDialogCounter++;
                behavior = BEHAVIOR_LITTLE;
                SharedPrefs.getInstance().set(PREFS_DIALOG, mDialogCounter);
                break;
            case PREFS_USER_START_DIALOG:
                if (mUserStartDialogCounter >= 20) {
                    return;
                }
                mUserStartDialogCounter++;
                behavior = BEHAVIOR_LITTLE;
                SharedPrefs.getInstance().set(PREFS_USER_START_DIALOG, mUserStartDialogCounter);
                break;
        }

        // A name not listed passes through the switch without storing anything and still reaches
        // this call. getDiaposon then reports 0 and statAliases returns null.
        sendCounterStatToMetrica(counterName, behavior);
    }

    private void sendCounterStatToMetrica(String counterName, int behavior) {
        // The anonymous HashMap subclass fills its one "counts" entry in an instance initializer.
        // It captures counterName and behavior, which are effectively final.
        HashMap<String, String> statParams = new HashMap<String, String>() {{
            put("counts", getDiaposon(counterName, behavior));
        }};
        String alias = statAliases.get(counterName);
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "COUNTERS", alias, statParams);
    }
}
