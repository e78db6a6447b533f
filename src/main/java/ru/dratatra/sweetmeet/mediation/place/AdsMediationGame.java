/*
 * Supplies the game placement to the mediation logic in AdsMediationBase. One lazily created
 * instance reports GAME or GAME_INTERNATIONAL as its place id, depending on the app's
 * international flag, and permits seven provider ids across the Yandex, myTarget, AdMob and MoPub
 * formats. The class defines no adapter choice or display code of its own.
 */
package ru.dratatra.sweetmeet.mediation.place;

import java.util.List;

import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;

public class AdsMediationGame extends AdsMediationBase {

    private static AdsMediationGame mInstance;

    @Override
    public int getPlaceId() {
        return SweetMeet.isInternational() ? Places.GAME_INTERNATIONAL.getId() : Places.GAME.getId();
    }

    @Override
    public List<Integer> setAvailableProviders() {
        // Clearing before adding means repeated calls return the same seven ids, never duplicates.
        mAvailableProviders.clear();
        mAvailableProviders.add(Providers.YANDEX_NATIVE.getId());
        mAvailableProviders.add(Providers.YANDEX_INTERSTETIAL.getId());
        mAvailableProviders.add(Providers.MY_TARGET_NATIVE.getId());
        mAvailableProviders.add(Providers.ADMOB_NATIVE.getId());
        mAvailableProviders.add(Providers.ADMOB_INTERSTITIAL.getId());
        mAvailableProviders.add(Providers.MOPUB.getId());
        mAvailableProviders.add(Providers.MOPUB_INTERSTITIAL.getId());

        return mAvailableProviders;
    }

    private AdsMediationGame() {
        super();
    }

    public static AdsMediationGame getInstance() {
        if (mInstance == null) {
            mInstance = new AdsMediationGame();
        }
        return mInstance;
    }

}
