/*
 * Turns MoPub impression callbacks into ad-watched and ad-click events for PNDTracker. Callers
 * register an impression id with its numeric placement id, and optionally the native ad that was
 * shown. Once this instance is added as an emitter listener, onImpression stores the
 * ImpressionData under that id. For a registered id it sends a watched event, at most one per id
 * within a one-second window, and then drops the registration. The stored data and native ad are
 * kept for sendAdClickToPNDTracker, which maps the network name the same way, and all state lives
 * in four maps on the single shared instance.
 */
package ru.dratatra.sweetmeet.mediation;

import cloud.pelnevan.api.PNDTracker;

import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.YandexNativeAdRenderer;
import com.mopub.network.ImpressionData;
import com.mopub.network.ImpressionListener;
import com.mopub.network.ImpressionsEmitter;

import java.util.HashMap;

import ru.dratatra.sweetmeet.mediation.adapter.custom.MyTargetStaticNativeAd;

public class MopubImpressionDataProvider implements ImpressionListener
{
    /**
     * Maps an impression id to its placement id. The value must parse as an int because
     * onImpression passes it through Integer.parseInt, and the entry is removed after a watched
     * event is logged, so each registration yields at most one watched event.
     */
    private HashMap<String, String> mRegisteredForImpression = new HashMap<>();
    /**
     * Holds the latest ImpressionData per key, overwritten on every callback whether or not the
     * key is registered and never removed, so a click can still be reported after the watched
     * event.
     */
    private HashMap<String, ImpressionData> mImpressionDatas = new HashMap<>();
    /**
     * Filled only when a non-null native ad is registered; without an entry,
     * sendAdClickToPNDTracker skips the click and a "custom_native" impression is logged as
     * "fyber".
     */
    private HashMap<String, NativeAd> mRegisteredNativeAdForImpression = new HashMap<>();

    /**
     * Time in ms of the last watched event per id. The seed of 0 means never sent, so the first
     * event always passes because the current time minus 0 exceeds the window.
     */
    private HashMap<String, Long> mLastFireEventsTime = new HashMap<>();

    /**
     * Throttle window in milliseconds, used by sendAdWatchedToPNDTracker.
     */
    private static final int TIMEOUT_ON_UNIT = 1000;

    private static MopubImpressionDataProvider instance;

    private MopubImpressionDataProvider(){}

    public static MopubImpressionDataProvider getInstance()
    {
        if (instance == null)
        {
            instance = new MopubImpressionDataProvider();
        }
        return instance;
    }

    /**
     * Registering the same id again replaces the placement id, and also the native ad if a new one
     * is given; a null ad keeps any earlier one.
     */
    public void registerForImpression(String placementId, String impressionId, NativeAd nativeAd)
    {
        mRegisteredForImpression.put(impressionId, placementId);
        if(nativeAd != null)
        {
            mRegisteredNativeAdForImpression.put(impressionId, nativeAd);
        }
    }

    @Override
    public void onImpression(String s, ImpressionData impressionData)
    {
        // Stored before the registration check, so data for unregistered keys is still kept for a
        // later click report.
        mImpressionDatas.put(s, impressionData);

        if(mRegisteredForImpression.get(s) != null)
        {
            if (mLastFireEventsTime.get(s) == null)
            {
                mLastFireEventsTime.put(s, 0L);
            }
            String placementId = mRegisteredForImpression.get(s);
            NativeAd nativeAd = mRegisteredNativeAdForImpression.get(s);
            // A non-numeric placement id throws NumberFormatException here, before anything is
            // logged.
            sendAdWatchedToPNDTracker(Integer.parseInt(placementId), s, impressionData, nativeAd);
        }
    }

    private void sendAdWatchedToPNDTracker(int placeId, String impressionId, ImpressionData impressionData, NativeAd nativeAd)
    {
        if(impressionData == null)
        {
            return;
        }
        //повторный показ в пределах TIMEOUT_ON_UNIT не отправляется
        if (mLastFireEventsTime.get(impressionId) != null)
        {
            Long time = mLastFireEventsTime.get(impressionId);
            if(time != null)
            {
                // For example, with the last send at t=5000, a call at t=5600 gives 600, not above
                // 1000, so it returns and the stored time stays 5000. A call at t=6100 gives 1100,
                // so the time is updated and the event goes on.
                if (System.currentTimeMillis() - time > TIMEOUT_ON_UNIT)
                {
                    mLastFireEventsTime.put(impressionId, System.currentTimeMillis());
                }
                else
                {
                    return;
                }
            }
        }

        // A missing publisher revenue is logged as 0.
        double revenue = impressionData.getPublisherRevenue() == null
                ? 0.0 : impressionData.getPublisherRevenue().doubleValue();

        String networkName = impressionData.getNetworkName();
        String networkPlacementId =  impressionData.getNetworkPlacementId();

        // These checks run in order, and each one rewrites both the name and the placement id;
        // once the name becomes "mopub", "fb/mopub_ab" or "fyber", no later check matches it.
        if(networkName != null && networkName.equals("marketplace"))
        {
            networkName = "mopub";
            networkPlacementId = impressionData.getAdUnitId();
        }

        if(networkName != null && networkName.equals("undisclosed"))
        {
            networkName = "fb/mopub_ab";
            networkPlacementId = impressionId;
        }

        // Covers impressions that have no network name at all and are identified only by their ad
        // group type.
        if(networkName == null && impressionData.getAdGroupType() != null && impressionData.getAdGroupType().equals("marketplace"))
        {
            networkName = "mopub";
            networkPlacementId = impressionData.getAdUnitId();
        }

        if(nativeAd == null && networkName != null && networkName.equals("custom_native"))
        {
            networkName = "fyber";
            networkPlacementId = impressionId;
        }


        //Проверка на yandex и mytarget для кастомного нативного адаптера
        if(nativeAd != null && networkName != null && networkName.equals("custom_native"))
        {
            //Проверка на yandex
            if(nativeAd.getMoPubAdRenderer() instanceof YandexNativeAdRenderer)
            {
                networkName = "yandex";
                networkPlacementId = nativeAd.getAdUnitId();
            }
            else
            {
                // Starts from the ad unit id. For a MyTargetStaticNativeAd base the saved slot
                // replaces it, and a null saved slot falls back to the ad unit id again.
                String savedSlot = nativeAd.getAdUnitId();
                if(nativeAd.getBaseNativeAd() instanceof MyTargetStaticNativeAd)
                {
                    MyTargetStaticNativeAd ad = (MyTargetStaticNativeAd) nativeAd.getBaseNativeAd();
                    savedSlot = ad.getSavedSlot();
                }

                if(savedSlot != null)
                {
                    networkPlacementId = savedSlot;
                }
                else
                {
                    networkPlacementId = nativeAd.getAdUnitId();
                }
                networkName = "mytarget";
            }
        }

        // Revenue is narrowed from double to float, and the last argument is always null here.
        PNDTracker.getInstance().logAd(placeId,
                networkName,
                networkPlacementId,
                (float) revenue,
                impressionData.getPrecision(),
                null
        );
        // Removal happens only after a log, so the null-data and throttled returns keep the id
        // registered for the next callback.
        mRegisteredForImpression.remove(impressionId);
    }

    /**
     * There is no throttle and no removal, so each call with stored data logs a click. It returns
     * silently when the id has no stored ImpressionData or no registered native ad.
     */
    public void sendAdClickToPNDTracker(int placeId, String impressionId)
    {

        ImpressionData impressionData = mImpressionDatas.get(impressionId);
        NativeAd nativeAd = mRegisteredNativeAdForImpression.get(impressionId);

        if(impressionData == null || nativeAd == null)
        {
            return;
        }

        double revenue = impressionData.getPublisherRevenue() == null
                ? 0.0 : impressionData.getPublisherRevenue().doubleValue();

        String networkName = impressionData.getNetworkName();
        String networkPlacementId =  impressionData.getNetworkPlacementId();

        // Uses the same name and placement id mapping as the watched path, so a click is
        // attributed to the same network as its impression.
        if(networkName != null && networkName.equals("marketplace"))
        {
            networkName = "mopub";
            networkPlacementId = impressionData.getAdUnitId();
        }

        if(networkName != null && networkName.equals("undisclosed"))
        {
            networkName = "fb/mopub_ab";
            networkPlacementId = impressionId;
        }

        if(networkName == null && impressionData.getAdGroupType() != null && impressionData.getAdGroupType().equals("marketplace"))
        {
            networkName = "mopub";
            networkPlacementId = impressionData.getAdUnitId();
        }


        if(networkName != null && networkName.equals("custom_native"))
        {
            if(nativeAd == null)
            {
                networkName = "fyber";
                networkPlacementId = impressionId;
            }
            //Проверка на yandex
            else if(nativeAd.getMoPubAdRenderer() instanceof YandexNativeAdRenderer)
            {
                networkName = "yandex";
                networkPlacementId = nativeAd.getAdUnitId();
            }
            else
            {
                // Resolves the slot as in the watched path: the saved slot of a
                // MyTargetStaticNativeAd when it is non-null, otherwise the ad unit id.
                String savedSlot = nativeAd.getAdUnitId();
                if(nativeAd.getBaseNativeAd() instanceof MyTargetStaticNativeAd)
                {
                    MyTargetStaticNativeAd ad = (MyTargetStaticNativeAd) nativeAd.getBaseNativeAd();
                    savedSlot = ad.getSavedSlot();
                }

                if(savedSlot != null)
                {
                    networkPlacementId = savedSlot;
                }
                else
                {
                    networkPlacementId = nativeAd.getAdUnitId();
                }
                networkName = "mytarget";
            }
        }

        PNDTracker.getInstance().logAdClick(placeId,
                networkName,
                networkPlacementId,
                (float) revenue,
                impressionData.getPrecision(),
                null
        );
    }
    /**
     * onImpression receives callbacks only while this instance is added to ImpressionsEmitter.
     */
    public void registerEmitterListener()
    {
        ImpressionsEmitter.addListener(this);
    }

    public void removeEmitterListener()
    {
        ImpressionsEmitter.removeListener(this);
    }
}
