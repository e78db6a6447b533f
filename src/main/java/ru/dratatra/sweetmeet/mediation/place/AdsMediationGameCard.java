/*
 * Supplies the game card placement to AdsMediationBase. A single lazily created instance reports
 * FEED_CARD or FEED_CARD_INTERNATIONAL, depending on the international flag. It permits five
 * provider ids, the Yandex, myTarget native and AdMob ones, without the two MoPub entries that the
 * game placement lists.
 */
package ru.dratatra.sweetmeet.mediation.place;

import java.util.List;

import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;

public class AdsMediationGameCard extends AdsMediationBase {

    private static AdsMediationGameCard mInstance;

    @Override
    public int getPlaceId() {
        return SweetMeet.isInternational() ? Places.FEED_CARD_INTERNATIONAL.getId() : Places.FEED_CARD.getId();
    }

    /**
     * Clears and refills the inherited list on every call and returns that same list object.
     */
    public List<Integer> setAvailableProviders() {
        mAvailableProviders.clear();
        mAvailableProviders.add(Providers.YANDEX_NATIVE.getId());
        mAvailableProviders.add(Providers.YANDEX_INTERSTETIAL.getId());
        mAvailableProviders.add(Providers.MY_TARGET_NATIVE.getId());
        mAvailableProviders.add(Providers.ADMOB_NATIVE.getId());
        mAvailableProviders.add(Providers.ADMOB_INTERSTITIAL.getId());

        return mAvailableProviders;
    }


    private AdsMediationGameCard() {
        super();
    }

    public static AdsMediationGameCard getInstance() {
        if (mInstance == null) {
            mInstance = new AdsMediationGameCard();
        }

        return mInstance;
    }
}
