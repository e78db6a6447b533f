/*
 * Parsed advert settings for one placement area given as a PLACE value: cooldown length,
 * cooldownResetCount, startup delay and a list of placement ids. The constructor reads each key
 * only when present, so missing keys leave zero, false or null, and it logs a one-line summary.
 * The current and fake cooldown counters are never read from JSON; callers set and read them
 * through the accessors.
 */
package ru.dratatra.sweetmeet.providers.advert;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;

public class PlacementItemConfig {

    public enum PLACE {
        TABS,
        PROFILE,
        FEED,
        AFTER_MESSAGE,
        INLINE,
        GLOBAL
    }

    private PLACE place;
    private boolean isCooldownEnable;
    private long cooldownDelayInMillis;
    private long startupDelay;
    private int cooldownResetCount;
    private int cooldownCurrentCounter;
    private int fakeCooldownCurrentCounter;
    private List<String> placements;

    public PlacementItemConfig(PLACE place, JsonObject jsonObject) {
        this.place = place;

        // A cooldown of 30 gives isCooldownEnable true and cooldownDelayInMillis 30000; a value of
        // 0 or below disables it, though the millisecond value is still stored.
        if (jsonObject.has("cooldown")) {
            int delayInSeconds = jsonObject.get("cooldown").getAsInt();
            isCooldownEnable = delayInSeconds > 0;
            cooldownDelayInMillis = delayInSeconds * 1000;
        }

        if (jsonObject.has("cooldownResetCount")) {
            cooldownResetCount = jsonObject.get("cooldownResetCount").getAsInt();
        }

        if (jsonObject.has("startupDelay")) {
            // Seconds become milliseconds, so 5 becomes 5000; getAsLong keeps the product in long
            // arithmetic.
            startupDelay = (long) jsonObject.get("startupDelay").getAsLong() * 1000;
        }

        // A placements value that is not an array is ignored, leaving placements null, so
        // hasPlacement returns false for every id.
        if (jsonObject.has("placements") &&
                jsonObject.get("placements") instanceof JsonArray) {
            // The anonymous TypeToken subclass captures List<String> so Gson can build the generic
            // list; a plain List.class would lose the element type.
            Type type = new TypeToken<List<String>>() {}.getType();
            placements = new Gson().fromJson(jsonObject.get("placements"), type);
        }

        String placeString = place.name();
        String enableString = isCooldownEnable ? "true" : "false";
        String placementsString = placements != null ? TextUtils.join(", ", placements) : "";
        // A fixed English locale keeps the numbers in the log line in plain ASCII digits whatever
        // the device locale.
        Locale locale = Locale.ENGLISH;
        String printString = String.format(locale, "[%s]enable: %s, delay: %d, counter: %d, placements: %s",
                placeString,
                enableString,
                cooldownDelayInMillis,
                cooldownResetCount,
                placementsString);
        Log.e("CooldownConfig",  printString);
    }

    public int getFakeCooldownCurrentCounter() {
        return fakeCooldownCurrentCounter;
    }

    public void setFakeCooldownCurrentCounter(int fakeCooldownCurrentCounter) {
        this.fakeCooldownCurrentCounter = fakeCooldownCurrentCounter;
    }

    public int getCooldownCurrentCounter() {
        return cooldownCurrentCounter;
    }

    public void setCooldownCurrentCounter(int cooldownCurrentCounter) {
        this.cooldownCurrentCounter = cooldownCurrentCounter;
    }

    public int getCooldownResetCount() {
        return cooldownResetCount;
    }

    public long getCooldownDelayInMillis() {
        return cooldownDelayInMillis;
    }

    public PLACE getPlace() {
        return place;
    }

    public boolean isCooldownEnable() {
        return isCooldownEnable;
    }

    public long getStartupDelay() {
        return startupDelay;
    }

    /**
     * contains compares with String.equals, so an id must match an entry exactly, including case.
     */
    public boolean hasPlacement(String placementId) {
        if (placements != null && placements.size() > 0) {
            return placements.contains(placementId);
        } else {
            return false;
        }
    }

    @Override
    public String toString() {
        return "PlacementItemConfig{" +
                "place=" + place +
                ", isCooldownEnable=" + isCooldownEnable +
                ", cooldownDelayInMillis=" + cooldownDelayInMillis +
                ", startupDelay=" + startupDelay +
                ", cooldownResetCount=" + cooldownResetCount +
                ", cooldownCurrentCounter=" + cooldownCurrentCounter +
                ", fakeCooldownCurrentCounter=" + fakeCooldownCurrentCounter +
                ", placements=" + placements +
                '}';
    }
}
