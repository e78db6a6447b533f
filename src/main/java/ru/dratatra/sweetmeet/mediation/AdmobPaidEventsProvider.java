package ru.dratatra.sweetmeet.mediation;

import android.os.Bundle;

import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.HashSet;

import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider;

public class AdmobPaidEventsProvider {
    private static AdmobPaidEventsProvider instance;
    private HashSet<String> mRegisteredAds = new HashSet<>();
    private HashMap<String, AdmobPaidEventData> mDataEvents = new HashMap<>();

    public static AdmobPaidEventsProvider getInstance() {

        if (instance == null) {
            instance = new AdmobPaidEventsProvider();
        }

        return instance;
    }

    private AdmobPaidEventsProvider() {

    }

    public void registerForEvent(String advertPlaceName) {
        mRegisteredAds.add(advertPlaceName);
    }

    // Revenue is reported only once, and only for places registered beforehand
    public void registerPaidEvent(String advertPlaceName, AdmobPaidEventData paidEventData) {
        mDataEvents.put(advertPlaceName, paidEventData);
        if (mRegisteredAds.contains(advertPlaceName)) {
            mRegisteredAds.remove(advertPlaceName);
            sendAdWatchedEvent(advertPlaceName, paidEventData);
            sendFirebaseRevenue(paidEventData);
            sendFacebookRevenue(paidEventData);
        }
    }

    private void sendFacebookRevenue(AdmobPaidEventData paidEventData) {
        Bundle params = new Bundle();
        params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "USD");
        params.putString(AppEventsConstants.EVENT_PARAM_AD_TYPE, paidEventData.getFormat());
        final AppEventsLogger appEventsLogger = AppEventsLogger.newLogger(SweetMeet.getAppContext());
        appEventsLogger.logEvent(
                AppEventsConstants.EVENT_NAME_AD_IMPRESSION,
                paidEventData.getRevenue(),
                params
        );
    }

    private void sendFirebaseRevenue(AdmobPaidEventData paidEventData) {
        firebaseAdEvent(paidEventData.getProviderTitle(),
                paidEventData.getBlockId(), paidEventData.getRevenue(), paidEventData.getFormat());
    }

    private void firebaseAdEvent(String provider, String adUnitName, float revenue, String format) {
        Bundle params = new Bundle();
        try {
            params.putString("ad_platform", "admob");
            params.putString("ad_source", provider);
            params.putString("ad_format", format);
            params.putString("ad_unit_name", adUnitName);
            params.putDouble("value", revenue);
            params.putString("currency", "USD");
        } catch (Throwable e) {
        }
        FirebaseAnalytics.getInstance(SweetMeet.getAppContext()).logEvent("ad_impression", params);
    }



    private void sendAdWatchedEvent(String advertPlaceName, AdmobPaidEventData paidEventData) {
        if (paidEventData == null) return;
        MediationPNDProvider.getInstance().getOrCreate(paidEventData.getStringPlaceId())
                .setCurrentState(MediationPNDEvent.MediationEventState.AD_WATCHED)
                .setRequestedPlacementId(AdvertSettingsProvider.getInstance().getPlacementIdByName(paidEventData.getStringRealPlaceId()))
                .setAdGroup(paidEventData.getAdGroup())
                .setPlacementId(paidEventData.getPlacementId())
                .setProviderTitle(paidEventData.getProviderTitle())
                .setBlockId(paidEventData.getBlockId())
                .setRevenue(paidEventData.getRevenue())
                .setPrecision(paidEventData.getPrecision())
                .sendLogAdWatched();
    }


    public void sendAdClickEvent(String advertPlaceName) {
        if (advertPlaceName == null) return;
        AdmobPaidEventData paidEventData = mDataEvents.get(advertPlaceName);
        if (paidEventData == null) return;
        MediationPNDProvider.getInstance().getOrCreate(paidEventData.getStringPlaceId())
                .setRequestedPlacementId(AdvertSettingsProvider.getInstance().getPlacementIdByName(paidEventData.getStringRealPlaceId()))
                .setAdGroup(paidEventData.getAdGroup())
                .setPlacementId(paidEventData.getPlacementId())
                .setProviderTitle(paidEventData.getProviderTitle())
                .setBlockId(paidEventData.getBlockId())
                .sendLogAdClicked();
    }
}
