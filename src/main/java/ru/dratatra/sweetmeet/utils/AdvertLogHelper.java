/*
 * Builds and sends ad-related tracking data. One method packs an ad provider unit's identifiers
 * and an error text into a parameter map and sends it as an "errors" event under "ADS_NEW" through
 * the SNOW_PLOW statistics provider. The other looks up the requested placement id for a
 * mediation's place and sets it on a tracker event.
 */
package ru.dratatra.sweetmeet.utils;

import java.util.HashMap;

import ru.dratatra.sweetmeet.mediation.MediationPNDEvent;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;
import ru.dratatra.sweetmeet.mediation.model.AdsProviderUnit;
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class AdvertLogHelper {
    public static void sendAdvertErrorsToMetrica(String key, AdsProviderUnit providerUnit, String error, int status_code) {
        // Without a unit nothing is sent, even when an error text is present.
        if (providerUnit == null) {
            return;
        }
        // Each key is added only when its value is present, and provider_id only when positive. A
        // unit with provider id 0, no block id and placement "p1", with error "timeout", sends
        // just placement_id and error.
        HashMap<String, Object> params = new HashMap<>();
        if (providerUnit.getBlockId() != null) {
            params.put("block_id", providerUnit.getBlockId());
        }
        if (providerUnit.getPlacementId() != null) {
            params.put("placement_id", providerUnit.getPlacementId());
        }
        if (providerUnit.getProviderId() > 0) {
            params.put("provider_id", providerUnit.getProviderId());
        }
        if (error != null) {
            params.put("error", error);
        }
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADS_NEW", "errors", params);
    }

    /**
     * Sets the requested placement id of the mediation's place on its tracker event and returns
     * the event for the rest of the fields.
     */
    public static MediationPNDEvent getMediationLogEventBuilderForWorkerFromMediationEventData(AdsMediationBase mediation, AdvertSettingsProvider settingsProvider, MediationPNDEvent event) {
        return event.setRequestedPlacementId(settingsProvider.getPlacementIdByName(mediation.getRealPlaceId()));
    }
}
