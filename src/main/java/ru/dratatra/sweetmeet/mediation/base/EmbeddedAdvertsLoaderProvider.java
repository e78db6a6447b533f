/*
 * Lazily created singleton that keeps one AdsEmbeddedMediation per placement id, built on the
 * first request for a place and reused after that. destroy ends the mediation and removes its
 * entry, so a later request starts with a fresh one.
 */
package ru.dratatra.sweetmeet.mediation.base;

import java.util.HashMap;

import ru.dratatra.sweetmeet.mediation.place.AdsEmbeddedMediation;

public class EmbeddedAdvertsLoaderProvider {
    private static EmbeddedAdvertsLoaderProvider instance;

    /**
     * Мэп синглтонов для разных мест размещения баннеров
     */
    private HashMap<String, AdsEmbeddedMediation> advertsPlacementsInstances = new HashMap<>();

    private EmbeddedAdvertsLoaderProvider() {
    }

    /**
     * Хэлпер для дозаборки и получения объекта медиатора
     * @param place место размещения
     * @return объект рекламного медиатора
     */
    private AdsEmbeddedMediation addAdvertLoaderByProvider(String place) {
        // Creates and stores the mediation only when the place has no entry, then reads it back
        // from the map.
        AdsEmbeddedMediation adsMediation = advertsPlacementsInstances.get(place);
        if (adsMediation == null) {
            advertsPlacementsInstances.put(place, new AdsEmbeddedMediation(place));
        }

        return advertsPlacementsInstances.get(place);
    }

    public static EmbeddedAdvertsLoaderProvider getInstance() {
        if (instance == null) {
            instance = new EmbeddedAdvertsLoaderProvider();
        }
        return instance;
    }

    public void destroy(AdsMediationBase.Places place) {
        destroy(place.getId());
    }

    public void destroy(String place) {
        // An unknown place gets a mediation created here only to be destroyed and removed at once.
        AdsEmbeddedMediation adsMediation = getAdvertLoaderByProvider(place);
        adsMediation.destroy();

        advertsPlacementsInstances.remove(place);
    }

    public AdsEmbeddedMediation getAdvertLoaderByProvider(AdsMediationBase.Places place) {
        AdsEmbeddedMediation adsMediation = getAdvertLoaderByProvider(place.getId());

        return adsMediation;
    }

    public AdsEmbeddedMediation getAdvertLoaderByProvider(String place) {
        AdsEmbeddedMediation adsMediation = addAdvertLoaderByProvider(place);

        return adsMediation;
    }
}
