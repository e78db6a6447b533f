/*
 * Caches AdsInlineMediation loaders in a lazily created singleton and can fold all inline
 * placements except chat into one shared union loader. The single entry point,
 * getAdvertLoaderByProvider, resolves the key, creates or reuses the loader, and records which
 * real placement asked for it. destroy only acts while union mode is off, because in union mode
 * one loader serves many ids.
 */
package ru.dratatra.sweetmeet.mediation.base;

import java.util.HashMap;

import ru.dratatra.sweetmeet.mediation.place.AdsInlineMediation;
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider;

public class InlineAdvertsLoaderProvider {

    private static InlineAdvertsLoaderProvider instance;
    private HashMap<String, AdsInlineMediation> advertsPlacementsInstances = new HashMap<>();

    private InlineAdvertsLoaderProvider() {

    }

    public static InlineAdvertsLoaderProvider getInstance () {
        if (instance == null) {
            instance = new InlineAdvertsLoaderProvider();
        }
        return instance;
    }

    private AdsInlineMediation addAdvertLoaderByProvider (String place) {
        String placeToUse = place;

        /**
         * Объединяем все инлайновые плейсменты в один,
         * если включена эта настройка,
         * кроме плейсмента для чата - он всегда отдельный
         */
        boolean isUnionAvailable = AdvertSettingsProvider.getInstance().isUnionInlinePlacementEnable();

        // For example, with union on and union id U, a request for "feed" maps to key U, while the
        // chat inline id keeps its own key.
        if (AdvertSettingsProvider.getInstance().isUnionInlinePlacementEnable() && !place.equals(AdsMediationBase.Places.CHAT_INLINE.getId())) {
            placeToUse = AdvertSettingsProvider.getInstance().getUnionInlinePlace().getId();
        }

        if (advertsPlacementsInstances.get(placeToUse) == null) {
            // The union flag is read before the chat check, so with union on, chat is also built
            // with the two-argument constructor, using its own id twice.
            advertsPlacementsInstances.put(placeToUse, isUnionAvailable ? new AdsInlineMediation(placeToUse, place) : new AdsInlineMediation(placeToUse));
        } else if (isUnionAvailable) {
            AdsInlineMediation adsInlineInstance = advertsPlacementsInstances.get(placeToUse);
            if (adsInlineInstance != null) {
                adsInlineInstance.setRealPlacementId(place);
            }
        }
        return  advertsPlacementsInstances.get(placeToUse);
    }

    public AdsInlineMediation getAdvertLoaderByProvider (String place) {
        AdsInlineMediation adsFullscreenMediation = addAdvertLoaderByProvider(place);
        return adsFullscreenMediation;
    }

    public void destroy (String place) {
        // Skipped in union mode so that one caller cannot tear down the loader that other
        // placements share.
        if (!AdvertSettingsProvider.getInstance().isUnionInlinePlacementEnable()) {
            getAdvertLoaderByProvider(place).destroy();
            advertsPlacementsInstances.remove(place);
        }
    }
}
