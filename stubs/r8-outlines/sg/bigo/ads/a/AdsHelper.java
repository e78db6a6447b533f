// R8 outline helper (app code under a renamed outline), rewritten from its call sites.
package sg.bigo.ads.a;

import java.util.HashMap;
import java.util.Map;

import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.mediation.MediationPNDEvent;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;
import ru.dratatra.sweetmeet.mediation.model.AdsProviderUnit;
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider;
import ru.dratatra.sweetmeet.utils.Statistic;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;

public final class AdsHelper {

    private AdsHelper() {
    }

    /** Ads are off for a VIP user. */
    public static boolean isAdsDisabled() {
        return b$1$$ExternalSyntheticOutline0.m();
    }

    /** Whether the current user is male. */
    public static boolean isMale() {
        return CurrentUserManager.getInstance().get().isMale();
    }

    /** Puts one more pair into an event and counts the event in the local statistic. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void logEvent(Map params, String key, Object value, HashMap event) {
        params.put(key, value);
        Statistic.getInstance().incrementEvent(event);
    }

    /** Puts the unit's provider id into the event. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void putProviderId(AdsProviderUnit providerUnit, Map params, String key) {
        params.put(key, String.valueOf(providerUnit.getProviderId()));
    }

    /** Puts the unit's block id into the event; the caller then sends it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static StatisticsManager putBlockId(AdsProviderUnit providerUnit, Map params, String key) {
        params.put(key, providerUnit.getBlockId());
        return StatisticsManager.getInstance();
    }

    /** Sets the requested placement of the mediation on its event. */
    public static MediationPNDEvent setRequestedPlacement(AdsMediationBase mediation, AdvertSettingsProvider settingsProvider,
                                                          MediationPNDEvent event) {
        return event.setRequestedPlacementId(settingsProvider.getPlacementIdByName(mediation.getRealPlaceId()));
    }
}
