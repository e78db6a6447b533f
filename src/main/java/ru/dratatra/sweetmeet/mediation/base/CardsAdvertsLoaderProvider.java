/*
 * Lazily created singleton that keeps one AdsCardsMediation per placement id. It creates the
 * mediation the first time a place is asked for and hands the same object back afterwards. destroy
 * calls the mediation's destroy and drops its map entry, so the next request for that place builds
 * a new one.
 */
package ru.dratatra.sweetmeet.mediation.base;

import java.util.HashMap;

import ru.dratatra.sweetmeet.mediation.place.AdsCardsMediation;

public class CardsAdvertsLoaderProvider {
    private static CardsAdvertsLoaderProvider instance;

    /**
     * Мэп синглтонов для разных мест размещения баннеров
     */
    private HashMap<String, AdsCardsMediation> advertsPlacementsInstances = new HashMap<>();

    private CardsAdvertsLoaderProvider() {
    }

    /**
     * Хэлпер для дозаборки и получения объекта медиатора
     * @param place место размещения
     * @return объект рекламного медиатора
     */
    private AdsCardsMediation addAdvertLoaderByProvider(String place) {
        // Creates an AdsCardsMediation for the place on first use and then returns the stored
        // entry, so repeated calls share one object.
        AdsCardsMediation adsMediation = advertsPlacementsInstances.get(place);
        if (adsMediation == null) {
            advertsPlacementsInstances.put(place, new AdsCardsMediation(place));
        }

        return advertsPlacementsInstances.get(place);
    }

    public static CardsAdvertsLoaderProvider getInstance() {
        if (instance == null) {
            instance = new CardsAdvertsLoaderProvider();
        }

        return instance;
    }

    public void destroy(AdsMediationBase.Places place) {
        destroy(place.getId());
    }

    public void destroy(String place) {
        // For a place not yet in the map, this first creates a mediation, which is then destroyed
        // and removed at once.
        AdsCardsMediation adsMediation = getAdvertLoaderByProvider(place);
        adsMediation.destroy();

        advertsPlacementsInstances.remove(place);
    }

    public AdsCardsMediation getAdvertLoaderByProvider(AdsMediationBase.Places place, AdsMediationBase.OnShowListener onShowListener) {
        AdsCardsMediation adsMediation = getAdvertLoaderByProvider(place);
        // Replaces any show listener set by an earlier caller for this place.
        adsMediation.setOnShowListener(onShowListener);

        return adsMediation;
    }

    public AdsCardsMediation getAdvertLoaderByProvider(AdsMediationBase.Places place) {
        AdsCardsMediation adsMediation = getAdvertLoaderByProvider(place.getId());

        return adsMediation;
    }

    public AdsCardsMediation getAdvertLoaderByProvider(String place) {
        AdsCardsMediation adsMediation = addAdvertLoaderByProvider(place);

        return adsMediation;
    }
}
