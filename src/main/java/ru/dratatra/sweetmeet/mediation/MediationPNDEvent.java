/*
 * Holds the identifiers and lifecycle timestamps of one mediated ad and reports each lifecycle
 * event to the PNDTracker singleton. Callers fill it through chainable setters and stamp states
 * with setCurrentState, which records the current wall-clock millisecond for that state. Each
 * duration-bearing sendLog method subtracts one earlier stamp from the current time: AD_WATCHED
 * for clicks, AD_START_LOAD for load results, and AD_INTENT for display, failure and watch. If the
 * baseline state was never stamped, the method reports a fixed 2000 ms instead. The matching state
 * must therefore be stamped before the event is sent if a real duration is wanted.
 */
package ru.dratatra.sweetmeet.mediation;

import cloud.pelnevan.api.PNDTracker;

import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;

import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.conversion_events.ConversionEventsManager;
import ru.dratatra.sweetmeet.utils.statistics.conversion_events.Trigger;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class MediationPNDEvent {
    public enum MediationEventState {
        AD_START_LOAD,
        AD_LOADED,
        AD_LOAD_FAILED,
        AD_FAILED,
        AD_INTENT,
        AD_WATCHED
    }

    /**
     * One timestamp per state, in milliseconds from System.currentTimeMillis. Stamping the same
     * state again overwrites the earlier value, so every duration is measured from the most recent
     * stamp.
     */
    private HashMap<MediationPNDEvent.MediationEventState, Long> statesMap = new HashMap<>();

    private int requestedPlacementId;
    private int placementId;
    /**
     * Sent with every event unless setAdGroup replaces it.
     */
    private String adGroup = "g0";
    private String providerTitle;
    private String blockId;
    private float revenue;
    private String precision;
    private JSONObject json;

    /**
     * Measures the click's delay from the AD_WATCHED stamp rather than from the display. Revenue
     * and precision go to the tracker as null here, even when they have been set.
     */
    public void sendLogAdClicked() {
        long processingTime;
        if (statesMap.get(MediationPNDEvent.MediationEventState.AD_WATCHED) == null) {
            // Fallback used when AD_WATCHED was never stamped, so the tracker always receives some
            // duration.
            processingTime = 2000;
        } else {
            processingTime = System.currentTimeMillis() - statesMap.get(MediationPNDEvent.MediationEventState.AD_WATCHED);
        }
        log(String.format(Locale.ENGLISH, "[AD CLICKED] request place: %d, group: %s, adPlacementId: %d, network name: %s, network place: %s, revenue: %s, precision: %s, time: %d",
                placementId,
                adGroup,
                requestedPlacementId,
                providerTitle,
                blockId,
                null,
                null,
                (int) processingTime
        ));
        // The long duration is narrowed to int. Only gaps beyond Integer.MAX_VALUE ms, roughly
        // 24.8 days, would wrap around.
        PNDTracker.getInstance().logAdClicked(
                placementId,
                adGroup,
                requestedPlacementId,
                providerTitle,
                blockId,
                (int) processingTime,
                null,
                null
        );
    }

    /**
     * Measures from the AD_INTENT stamp. For example, an intent stamped at 1,000,000 ms and a
     * display sent at 1,003,500 ms report 3500.
     */
    public void sendLogAdDisplayed() {
        long processingTime;
        if (statesMap.get(MediationPNDEvent.MediationEventState.AD_INTENT) == null) {
            processingTime = 2000;
        } else {
            processingTime = System.currentTimeMillis() - statesMap.get(MediationPNDEvent.MediationEventState.AD_INTENT);
        }
        log(String.format(Locale.ENGLISH, "[AD DISPLAYED] request place: %d, group: %s, adPlacementId: %d, network name: %s, network place: %s, time: %d",
                placementId,
                adGroup,
                requestedPlacementId,
                providerTitle,
                blockId,
                (int) processingTime
        ));
        // The conversion event is logged before the tracker call and uses no duration or
        // identifiers.
        ConversionEventsManager.INSTANCE.logEvent(Trigger.adDisplayed.getDeveloperName());
        PNDTracker.getInstance().logAdDisplayed(
                placementId,
                adGroup,
                requestedPlacementId,
                providerTitle,
                blockId,
                (int) processingTime
        );
    }

    /**
     * Shares its baseline with display and watch, so the reported time covers the span from intent
     * to failure.
     */
    public void sendLogAdFailed() {
        long processingTime;
        if (statesMap.get(MediationPNDEvent.MediationEventState.AD_INTENT) == null) {
            processingTime = 2000;
        } else {
            processingTime = System.currentTimeMillis() - statesMap.get(MediationPNDEvent.MediationEventState.AD_INTENT);
        }
        log(String.format(Locale.ENGLISH, "[AD FAILED] request place: %d, group: %s, adPlacementId: %d, network name: %s, network place: %s, time: %d",
                placementId,
                adGroup,
                requestedPlacementId,
                providerTitle,
                blockId,
                (int) processingTime
        ));
        PNDTracker.getInstance().logAdFailed(
                placementId,
                adGroup,
                requestedPlacementId,
                providerTitle,
                blockId,
                (int) processingTime
        );
    }

    /**
     * Sends identifiers only, without a duration, to both the statistics manager and the tracker.
     */
    public void sendLogAdIntent() {
        log(String.format(Locale.ENGLISH, "[AD INTENT] adPlacementId: %d, group: %s, place: %d",
                requestedPlacementId,
                adGroup,
                placementId
        ));

        // Any exception from building or sending the Snowplow statistic is swallowed, so the
        // PNDTracker call below still runs.
        try {
            HashMap<String, Object> map = new HashMap<>();
            map.put("placementId", placementId);
            map.put("adGroup", adGroup);
            map.put("requestedPlacementId", requestedPlacementId);
            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "AD_DEBUG", "logAdIntent", map);
        } catch (Exception e) {
        }


        PNDTracker.getInstance().logAdIntent(
                placementId,
                adGroup,
                requestedPlacementId
        );
    }

    public void sendLogAdIntentSuppressed() {
        log(String.format(Locale.ENGLISH, "[AD INTENT SUPPRESSED] adUnitId: %d, group: %s, adPlacementId: %d",
                placementId,
                adGroup,
                requestedPlacementId
        ));
        PNDTracker.getInstance().logAdIntentSuppressed(
                placementId,
                adGroup,
                requestedPlacementId
        );
    }

    /**
     * Load results are timed from AD_START_LOAD, so setCurrentState(AD_START_LOAD) must precede
     * the load request for the figure to be real.
     */
    public void sendLogAdLoadFailed() {
        long processingTime;
        if (statesMap.get(MediationPNDEvent.MediationEventState.AD_START_LOAD) == null) {
            processingTime = 2000;
        } else {
            processingTime = System.currentTimeMillis() - statesMap.get(MediationPNDEvent.MediationEventState.AD_START_LOAD);
        }
        log(String.format(Locale.ENGLISH, "[AD LOAD FAILED] request place: %d, group: %s, time: %d",
                placementId,
                adGroup,
                (int) processingTime
        ));
        PNDTracker.getInstance().logAdLoadFailed(
                placementId,
                adGroup,
                (int) processingTime
        );
    }

    public void sendLogAdLoaded() {
        long processingTime;
        if (statesMap.get(MediationPNDEvent.MediationEventState.AD_START_LOAD) == null) {
            processingTime = 2000;
        } else {
            processingTime = System.currentTimeMillis() - statesMap.get(MediationPNDEvent.MediationEventState.AD_START_LOAD);
        }
        log(String.format(Locale.ENGLISH, "[AD LOADED] request place: %d, group: %s, network name: %s, network place: %s, time: %d",
                placementId,
                adGroup,
                providerTitle,
                blockId,
                (int) processingTime
        ));
        PNDTracker.getInstance().logAdLoaded(
                placementId,
                adGroup,
                providerTitle,
                blockId,
                (int) processingTime
        );
    }

    /**
     * Revenue and precision come from earlier setter calls. If none were made, they are 0.0 and
     * null.
     */
    public void sendLogAdWatched() {
        long processingTime;
        if (statesMap.get(MediationPNDEvent.MediationEventState.AD_INTENT) == null) {
            processingTime = 2000;
        } else {
            processingTime = System.currentTimeMillis() - statesMap.get(MediationPNDEvent.MediationEventState.AD_INTENT);
        }
        log(String.format(Locale.ENGLISH, "[AD WATCHED] request place: %d, group: %s, adPlacementId: %d, network name: %s, network place: %s, revenue: %f, precision: %s, time: %d",
                placementId,
                adGroup,
                requestedPlacementId,
                providerTitle,
                blockId,
                revenue,
                precision,
                (int) processingTime
        ));
        PNDTracker.getInstance().logAdWatched(
                placementId,
                adGroup,
                requestedPlacementId,
                providerTitle,
                blockId,
                (int) processingTime,
                revenue,
                precision
        );
    }

    /**
     * Every setter returns this, so calls can be chained on the instance handed out by the
     * provider.
     */
    public MediationPNDEvent setAdGroup(String adGroup) {
        this.adGroup = adGroup;
        return this;
    }

    public MediationPNDEvent setBlockId(String blockId) {
        this.blockId = blockId;
        return this;
    }

    /**
     * Overwrites any earlier stamp for the same state, restarting the baseline for the events that
     * measure from it.
     */
    public MediationPNDEvent setCurrentState(MediationPNDEvent.MediationEventState currentState) {
        this.statesMap.put(currentState, System.currentTimeMillis());
        return this;
    }

    public MediationPNDEvent setJson(JSONObject json) {
        this.json = json;
        return this;
    }

    public MediationPNDEvent setPlacementId(int placementId) {
        this.placementId = placementId;
        return this;
    }

    public MediationPNDEvent setPrecision(String precision) {
        this.precision = precision;
        return this;
    }

    public MediationPNDEvent setProviderTitle(String providerTitle) {
        this.providerTitle = providerTitle;
        return this;
    }

    public MediationPNDEvent setRequestedPlacementId(int requestedPlacementId) {
        this.requestedPlacementId = requestedPlacementId;
        return this;
    }

    public MediationPNDEvent setRevenue(float revenue) {
        this.revenue = revenue;
        return this;
    }

    /**
     * Parses decimal text, so "12" gives 12. Unparsable text such as "abc" leaves the previous
     * value in place, which is 0 if it was never set.
     */
    public MediationPNDEvent setPlacementId(String placementId) {
        try {
            this.placementId = Integer.parseInt(placementId);
        } catch (NumberFormatException e) {
        }
        return this;
    }

    /**
     * Same parse-or-keep rule as the string form of setPlacementId.
     */
    public MediationPNDEvent setRequestedPlacementId(String requestedPlacementId) {
        try {
            this.requestedPlacementId = Integer.parseInt(requestedPlacementId);
        } catch (NumberFormatException e) {
        }
        return this;
    }

    /**
     * The double is narrowed to float, so digits beyond float precision are dropped.
     */
    public MediationPNDEvent setRevenue(double revenue) {
        this.revenue = (float) revenue;
        return this;
    }

    /**
     * Division by 1f turns the int into a float, so 3 becomes 3.0f.
     */
    public MediationPNDEvent setRevenue(int revenue) {
        this.revenue = revenue / 1f;
        return this;
    }

    /**
     * Stamps the given state with the current time only when it is non-null. requestedPlacementId
     * and adGroup keep their defaults of 0 and "g0".
     */
    private MediationPNDEvent(int placementId,
            String providerTitle,
            String blockId,
            float revenue,
            String precision,
            MediationPNDEvent.MediationEventState mediationEventState, JSONObject json) {
        this.placementId = placementId;
        this.providerTitle = providerTitle;
        this.blockId = blockId;
        this.revenue = revenue;
        this.precision = precision;
        this.json = json;
        if (mediationEventState != null) {
            this.statesMap.put(mediationEventState, System.currentTimeMillis());
        }
    }

    /**
     * Starts with no stamped states, so every timed event reports 2000 ms until setCurrentState is
     * called.
     */
    public MediationPNDEvent() {
    }

    /**
     * Parses text such as "0.15" into 0.15f. A NumberFormatException leaves the previous revenue
     * unchanged.
     */
    public MediationPNDEvent setRevenue(String revenue) {
        try {
            this.revenue = Float.parseFloat(revenue);
        } catch (NumberFormatException e) {
        }
        return this;
    }

    private void log(String s) {
    }
}
