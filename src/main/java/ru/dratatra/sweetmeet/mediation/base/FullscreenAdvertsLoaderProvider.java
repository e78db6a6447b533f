/*
 * Lazily created singleton mapping placement ids to AdsFullscreenMediation objects, where settings
 * can merge several places into one. When union placements are enabled and a place is in the
 * fullscreen union list, it is stored under the union place id. All those places then share one
 * mediation whose real place id follows the most recent request. Other places each get their own
 * entry.
 */
package ru.dratatra.sweetmeet.mediation.base;

import java.util.HashMap;

import ru.dratatra.sweetmeet.mediation.place.AdsFullscreenMediation;
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider;

public class FullscreenAdvertsLoaderProvider {

    private static FullscreenAdvertsLoaderProvider instance;

    /**
     * Мэп синглтонов для разных мест размещения баннеров
     */
    private HashMap<String, AdsFullscreenMediation> advertsPlacementsInstances = new HashMap<>();

    private FullscreenAdvertsLoaderProvider() {
    }

    /**
     * Хэлпер для дозаборки и получения объекта медиатора
     * @param place место размещения
     * @return объект рекламного медиатора
     */
    private AdsFullscreenMediation addAdvertLoaderByProvider(String place) {
        // Example: places A and B are in the union list with union id U. A request for A creates
        // the U entry with real place A, a later request for B returns that same object with its
        // real place set to B, and a place C outside the list is stored under C.
        boolean isPlaceInUnion = AdvertSettingsProvider.getInstance().isUnionPlacementEnable()
                && AdvertSettingsProvider.getInstance().getFullscreenUnionPlacements().contains(place);

        String unionPlaceId = isPlaceInUnion ? AdvertSettingsProvider.getInstance().getUnionPlace().getId() : place;

        AdsFullscreenMediation adsMediation = advertsPlacementsInstances.get(unionPlaceId);
        if (adsMediation == null) {
            AdsFullscreenMediation adsFullscreenMediation = isPlaceInUnion ? new AdsFullscreenMediation(unionPlaceId, place) : new AdsFullscreenMediation(unionPlaceId);
            advertsPlacementsInstances.put(unionPlaceId, adsFullscreenMediation);
        }
        else if (isPlaceInUnion){
            adsMediation = advertsPlacementsInstances.get(unionPlaceId);
            if (adsMediation != null) {
                adsMediation.setRealPlaceId(place);
            }
        }

        // Always read back from the map, so the caller gets the stored instance even right after
        // creation.
        return advertsPlacementsInstances.get(unionPlaceId);
    }

    public static FullscreenAdvertsLoaderProvider getInstance() {
        if (instance == null) {
            instance = new FullscreenAdvertsLoaderProvider();
        }

        return instance;
    }

    public void destroy(AdsMediationBase.Places place) {
        destroy(place.getId());
    }

    public void destroy(String place) {
        AdsFullscreenMediation adsMediation = getAdvertLoaderByProvider(place);
        // Entries are removed by value because the map key can be the union id rather than the
        // requested place; destroying one union member therefore ends the mediation shared by all
        // union members.
        adsMediation.destroy();

        advertsPlacementsInstances.values().remove(adsMediation);
    }

    public AdsFullscreenMediation getAdvertLoaderByProvider(AdsMediationBase.Places place, AdsMediationBase.OnAdvertCloseListener onCloseListener) {
        AdsFullscreenMediation adsMediation = getAdvertLoaderByProvider(place);
        // Each listener overload replaces the listener on a possibly shared mediation, so for
        // union places the last caller's listener is the one kept.
        adsMediation.setOnCloseListener(onCloseListener);

        return adsMediation;
    }

    public AdsFullscreenMediation getAdvertLoaderByProvider(AdsMediationBase.Places place, AdsMediationBase.OnShowListener onShowListener) {
        AdsFullscreenMediation adsMediation = getAdvertLoaderByProvider(place);
        adsMediation.setOnShowListener(onShowListener);

        return adsMediation;
    }

    public AdsFullscreenMediation getAdvertLoaderByProvider(AdsMediationBase.Places place) {
        AdsFullscreenMediation adsMediation = getAdvertLoaderByProvider(place.getId());

        return adsMediation;
    }

    public AdsFullscreenMediation getAdvertLoaderByProvider(String place) {
        AdsFullscreenMediation adsMediation = addAdvertLoaderByProvider(place);

        return adsMediation;
    }

    public AdsFullscreenMediation getAdvertLoaderByProvider(AdsMediationBase.Places place, AdsMediationBase.OnShowListener onShowListener, AdsMediationBase.OnAdvertCloseListener onCloseListener) {
        AdsFullscreenMediation adsMediation = getAdvertLoaderByProvider(place);
        adsMediation.setOnShowListener(onShowListener);
        adsMediation.setOnCloseListener(onCloseListener);

        return adsMediation;
    }
}
