/*
 * Keeps two fullscreen mediations, one for GAME_EXPENSIVE and one for GAME, created together when
 * the singleton is first requested, and hands out whichever should show next. The
 * getAdvertLoaderByProvider overloads do not use the requested place as a key. They return the
 * expensive mediation when it is LOADED and the GAME one otherwise, after stamping the requested
 * place id as its real place. init starts loading on idle mediations, and isAnyAdvertReady reports
 * whether either one holds an ad.
 */
package ru.dratatra.sweetmeet.mediation.base;

import java.util.HashMap;
import java.util.Iterator;

import ru.dratatra.sweetmeet.mediation.place.AdsFullscreenMediation;
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider;
import ru.dratatra.sweetmeet.utils.referrer.ReferrerActivity;

/**
 * Использование двух блоков размещения одновременно, с приоритетом дорогого
 */
public class DualFullscreenAdvertsLoaderProvider {

    private static DualFullscreenAdvertsLoaderProvider instance;

    /**
     * Мэп синглтонов для разных мест размещения баннеров
     */
    private HashMap<String, AdsFullscreenMediation> advertsPlacementsInstances = new HashMap<>();

    private DualFullscreenAdvertsLoaderProvider() {
    }

    /**
     * Хэлпер для создания и сохранения объекта медиатора
     * @param place место размещения
     */
    private boolean addAdvertLoaderByProvider(String place, boolean disableCooldownsCheck) {
        // The place id serves as both ids of the mediation, and an existing entry for the place is
        // replaced.
        AdsFullscreenMediation adsMediation = new AdsFullscreenMediation(place, place);
        adsMediation.setDisableCooldownsCheck(disableCooldownsCheck);

        advertsPlacementsInstances.put(place, adsMediation);
        return true;
    }

    /**
     * Ищем нужный актуальный хэндлер для показа
     */
    private AdsFullscreenMediation getInReadyStateMediation(String realPlaceId) {
        // Example: expensive entry LOADED, so it is returned with its real place set to the
        // requested id; expensive entry still loading or absent, so the GAME entry is returned,
        // which is null if destroy removed it.
        AdsFullscreenMediation mediation1 = advertsPlacementsInstances.get(AdsMediationBase.Places.GAME_EXPENSIVE.getId());
        AdsFullscreenMediation mediation2 = advertsPlacementsInstances.get(AdsMediationBase.Places.GAME.getId());

        if (mediation1 !=null && mediation1.getState() == AdsMediationBase.AdapterState.LOADED) {
            mediation1.setRealPlaceId(realPlaceId);
            return mediation1;
        }
        else {
            if (mediation2 !=null) {
                mediation2.setRealPlaceId(realPlaceId);
            }

            return mediation2;
        }
    }

    public static DualFullscreenAdvertsLoaderProvider getInstance() {
        if (instance == null) {
            instance = new DualFullscreenAdvertsLoaderProvider();
            // The expensive mediation skips cooldown checks, and the regular one keeps them.
            instance.addAdvertLoaderByProvider(AdsMediationBase.Places.GAME_EXPENSIVE.getId(), true);
            instance.addAdvertLoaderByProvider(AdsMediationBase.Places.GAME.getId(), false);
        }

        return instance;
    }

    public void destroy(AdsMediationBase.Places place) {
        destroy(place.getId());
    }

    public void destroy(String place) {
        // The place must still be in the map, since the result is used unchecked.
        AdsFullscreenMediation adsMediation = advertsPlacementsInstances.get(place);
        adsMediation.destroy();

        advertsPlacementsInstances.remove(place);
    }

    public AdsFullscreenMediation getAdvertLoaderByProvider(AdsMediationBase.Places place, AdsMediationBase.OnAdvertCloseListener onCloseListener) {
        AdsFullscreenMediation adsMediation = getInReadyStateMediation(place.getId());
        if (adsMediation != null) {
            adsMediation.setOnCloseListener(onCloseListener);
        }

        return adsMediation;
    }

    public AdsFullscreenMediation getAdvertLoaderByProvider(AdsMediationBase.Places place, AdsMediationBase.OnShowListener onShowListener) {
        AdsFullscreenMediation adsMediation = getInReadyStateMediation(place.getId());
        // The result is used unchecked here, so the GAME entry must be in the map whenever the
        // expensive one is not loaded.
        adsMediation.setOnShowListener(onShowListener);

        return adsMediation;
    }

    public AdsFullscreenMediation getAdvertLoaderByProvider(AdsMediationBase.Places place) {
        AdsFullscreenMediation adsMediation = getInReadyStateMediation(place.getId());

        return adsMediation;
    }

    public AdsFullscreenMediation getAdvertLoaderByProvider(String place) {
        AdsFullscreenMediation adsMediation = getInReadyStateMediation(place);

        return adsMediation;
    }

    public AdsFullscreenMediation getAdvertLoaderByProvider(AdsMediationBase.Places place, AdsMediationBase.OnShowListener onShowListener, AdsMediationBase.OnAdvertCloseListener onCloseListener) {
        AdsFullscreenMediation adsMediation = getInReadyStateMediation(place.getId());
        adsMediation.setOnShowListener(onShowListener);
        adsMediation.setOnCloseListener(onCloseListener);

        return adsMediation;
    }

    public boolean isPlacementInUnionPlacementsList(AdsMediationBase.Places places) {
        boolean isUnionPlacementsEnabled = AdvertSettingsProvider.getInstance().isUnionPlacementEnable();
        // True only when union placements are enabled in settings and the given place id is in the
        // fullscreen union list.
        boolean isPlacementsInUnion = AdvertSettingsProvider.getInstance().getFullscreenUnionPlacements().contains(places.getId());

        return isUnionPlacementsEnabled && isPlacementsInUnion;
    }

    public void init(ReferrerActivity activity) {
        AdsMediationBase mediationItem;
        for (Iterator<AdsFullscreenMediation> iterator = advertsPlacementsInstances.values().iterator(); iterator.hasNext(); ) {
            mediationItem = iterator.next();
            // Mediations that are fetching provider info, loading an ad or already loaded are left
            // alone, so calling init repeatedly does not restart a load in progress.
            if (mediationItem.getState() != AdsMediationBase.AdapterState.PROVIDER_INFO_LOADING &&
                    mediationItem.getState() != AdsMediationBase.AdapterState.LOADED &&
                    mediationItem.getState() != AdsMediationBase.AdapterState.ADVERT_LOADING) {
                //в мэпе есть другие экземпляры, поэтому проверяем все ли прелоадеры в мапе доинициализированы для показа рекламы

                mediationItem.init(activity);
            }

        }
    }

    public boolean isAnyAdvertReady() {
        AdsMediationBase base;
        for (Iterator<AdsFullscreenMediation> iterator = advertsPlacementsInstances.values().iterator(); iterator.hasNext(); ) {
            base = iterator.next();

            // An entry counts as ready only when it is loaded and not loading; the first such
            // entry ends the scan.
            if (base.isLoaded() && !base.isLoading()) {
                return true;
            }
        }

        return false;
    }
}
