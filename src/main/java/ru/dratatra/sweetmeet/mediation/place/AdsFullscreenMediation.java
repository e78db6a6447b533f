/*
 * Runs mediation for fullscreen ads of one placement and adds a payload map that callers can fill
 * and clear. Its real place id can be changed after construction, and the cooldown check can be
 * switched off through the inherited flag.
 */
package ru.dratatra.sweetmeet.mediation.place;

import java.util.HashMap;

import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationAdapter;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider;
import ru.dratatra.sweetmeet.utils.SharedPrefs;

public class AdsFullscreenMediation extends AdsMediationBase {

    private String placementId;
    private String realPlaceId;
    private HashMap<String, Object> payload;

    public AdsFullscreenMediation(String placementId) {
        this.placementId = placementId;
        this.realPlaceId = placementId;

        payload = new HashMap<>();
    }

    public AdsFullscreenMediation(String placementId, String realPlacementId) {
        this.placementId = placementId;
        this.realPlaceId = realPlacementId;

        this.isEnableUnionPlacement = AdvertSettingsProvider.getInstance().isUnionPlacementEnable();

        payload = new HashMap<>();
    }


    public void clearPayload() {
        payload.clear();
    }

    public AdsMediationAdapter getCurrentAdapter() {
        return getCurrentAdsAdapter();
    }

    /**
     * Returns the live map, not a copy, so changes made by the caller are seen by this mediation.
     */
    public HashMap<String, Object> getPayload() {
        return payload;
    }

    @Override
    public String getPlaceId() {
        return this.placementId;
    }

    @Override
    public String getRealPlaceId() {
        return this.realPlaceId;
    }

    public void init(BaseActivity activity) {
        super.init(activity);
    }

    public void setDisableCooldownsCheck(boolean disableCooldownsCheck) {
        this.disableCooldownsCheck = disableCooldownsCheck;
    }

    public void setPayload(String key, Object value) {
        payload.put(key, value);
    }

    /**
     * Returns the value just stored.
     */
    public String setRealPlaceId(String realPlaceId) {
        return this.realPlaceId = realPlaceId;
    }

    @Override
    public int showAdvertByProvider() {
        // Counts shows in shared preferences only when the fullscreen watch counter setting is
        // above zero: a stored 3 becomes 4, and a missing key is read as 0 and stored as 1. The
        // count is written before the base class is called, so it grows whatever that call
        // returns.
        int fullscreenWatchCount = 0;
        if (AdvertSettingsProvider.getInstance().getFullscreenWatchCounter() > 0) {
            fullscreenWatchCount = SharedPrefs.getInstance().getInt("fullscreenAdvertWasShownCounter", 0);
            SharedPrefs.getInstance().set("fullscreenAdvertWasShownCounter", fullscreenWatchCount + 1);
        }

        return super.showAdvertByProvider();
    }
}
