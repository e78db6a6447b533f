/*
 * Keeps one AdsFullscreenMediation per placement id string inside a lazily created singleton.
 * Every getAdvertLoaderByProvider overload goes through addAdvertLoaderByProvider, which builds a
 * loader on the first request for an id and returns the cached one after that. destroy tears down
 * the loader and removes its map entry, so the next request for that id builds a fresh loader.
 * Neither the instance check nor the map is synchronized, so calls are expected to come from one
 * thread.
 */
package ru.dratatra.sweetmeet.mediation.base;

import java.util.HashMap;

import ru.dratatra.sweetmeet.mediation.place.AdsFullscreenMediation;

public class FullscreenSepAdvertsLoaderProvider {

    private static FullscreenSepAdvertsLoaderProvider instance;
    private HashMap<String, AdsFullscreenMediation> advertsPlacementsInstances = new HashMap<>();

    private FullscreenSepAdvertsLoaderProvider() {

    }

    public static FullscreenSepAdvertsLoaderProvider getInstance () {
        if (instance == null) {
            instance = new FullscreenSepAdvertsLoaderProvider();
        }
        return instance;
    }

    /**
     * Get-or-create keyed by the raw id with no union mapping, so two different ids never share a
     * loader.
     */
    private AdsFullscreenMediation addAdvertLoaderByProvider (String place) {
        String placeToUse = place;

        if (advertsPlacementsInstances.get(place) == null) {
            advertsPlacementsInstances.put(placeToUse, new AdsFullscreenMediation(placeToUse));
        }
        return  advertsPlacementsInstances.get(placeToUse);
    }

    // Получаем и сетим листенер показа
    public AdsFullscreenMediation getAdvertLoaderByProvider (AdsMediationBase.Places place, AdsMediationBase.OnShowListener showListener) {
        AdsFullscreenMediation adsFullscreenMediation = addAdvertLoaderByProvider(place.getId());
        // The loader is shared per id, so this replaces any listener an earlier caller set for the
        // same placement.
        adsFullscreenMediation.setOnShowListener(showListener);
        return adsFullscreenMediation;
    }

    // Получаем
    public AdsFullscreenMediation getAdvertLoaderByProvider (AdsMediationBase.Places place) {
        AdsFullscreenMediation adsFullscreenMediation = addAdvertLoaderByProvider(place.getId());
        return adsFullscreenMediation;
    }

    // Получаем
    public AdsFullscreenMediation getAdvertLoaderByProvider (String place) {
        AdsFullscreenMediation adsFullscreenMediation = addAdvertLoaderByProvider(place);
        return adsFullscreenMediation;
    }

    public void destroy (String place) {
        // Calling this for an id with no loader first creates one and then destroys it.
        getAdvertLoaderByProvider(place).destroy();
        advertsPlacementsInstances.remove(place);
    }

    public void destroy (AdsMediationBase.Places place) {
        destroy(place.getId());
    }

}
