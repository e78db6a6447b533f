/*
 * Caches AdsRewardedMediation loaders in a lazily created singleton, where listed placements can
 * share one union loader. Every getAdvertLoaderByProvider overload funnels into
 * addAdvertLoaderByProvider, which resolves the key, creates or reuses the loader and tracks the
 * real placement id. destroy works from the same resolved loader, so it also handles union keys.
 */
package ru.dratatra.sweetmeet.mediation.base;

import java.util.HashMap;

import ru.dratatra.sweetmeet.mediation.place.AdsRewardedMediation;
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider;

public class RewardedAdvertsLoaderProvider {

    private static RewardedAdvertsLoaderProvider instance;
    private HashMap<String, AdsRewardedMediation> advertsPlacementsInstances = new HashMap<>();

    private RewardedAdvertsLoaderProvider() {
    }

    public static RewardedAdvertsLoaderProvider getInstance() {
        if (instance == null) {
            instance = new RewardedAdvertsLoaderProvider();
        }
        return instance;
    }

    private AdsRewardedMediation addAdvertLoaderByProvider(String place) {

        // A place uses the union loader only when union mode is enabled and the place appears in
        // the configured union list. Any other place keeps its own loader.
        boolean isUnionPlacement = AdvertSettingsProvider.getInstance().isUnionRewardPlacementEnable()
                && AdvertSettingsProvider.getInstance().getRewardUnionPlacements().contains(place);

        // For example, if the union id is U and "bonus" is in the list, a request for "bonus" uses
        // key U. A place outside the list uses its own id.
        String placeToUse = isUnionPlacement ? AdvertSettingsProvider.getInstance().getUnionPlaceReward().getId() : place;

        if (advertsPlacementsInstances.get(placeToUse) == null) {
            advertsPlacementsInstances.put(placeToUse, isUnionPlacement ? new AdsRewardedMediation(placeToUse, place) : new AdsRewardedMediation(placeToUse));
        } else if (isUnionPlacement) {
            AdsRewardedMediation adsRewardedInstance = advertsPlacementsInstances.get(placeToUse);
            if (adsRewardedInstance != null) {
                // Each request through the shared loader overwrites its real place id, so it
                // reflects the most recent union placement.
                adsRewardedInstance.setRealPlaceId(place);
            }
        }

        return advertsPlacementsInstances.get(placeToUse);
    }

    // Получаем и сетим листенер показа
    public AdsRewardedMediation getAdvertLoaderByProvider(AdsMediationBase.Places place, AdsMediationBase.OnShowListener showListener) {
        AdsRewardedMediation adsRewardedMediation = addAdvertLoaderByProvider(place.getId());
        // Sets the listener on the resolved loader, so in union mode it replaces the listener of
        // every placement that shares it.
        adsRewardedMediation.setOnShowListener(showListener);
        return adsRewardedMediation;
    }

    // Получаем
    public AdsRewardedMediation getAdvertLoaderByProvider(AdsMediationBase.Places place) {
        AdsRewardedMediation adsRewardedMediation = addAdvertLoaderByProvider(place.getId());
        return adsRewardedMediation;
    }

    // Получаем
    public AdsRewardedMediation getAdvertLoaderByProvider(String place) {
        AdsRewardedMediation adsRewardedMediation = addAdvertLoaderByProvider(place);
        return adsRewardedMediation;
    }

    public void destroy(String place) {
        AdsRewardedMediation adsRewardedMediation = getAdvertLoaderByProvider(place);
        adsRewardedMediation.destroy();
        // The entry is removed by value rather than by key, because the loader may be stored under
        // the union id instead of the passed place.
        advertsPlacementsInstances.values().remove(adsRewardedMediation);
    }

    public void destroy(AdsMediationBase.Places place) {
        destroy(place.getId());
    }
}
