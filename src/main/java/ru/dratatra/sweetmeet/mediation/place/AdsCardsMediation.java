/*
 * Chooses and creates the card ad adapter for one placement, building on the shared mediation
 * state in AdsMediationBase. Once a current provider unit is set, setCurrentAdapterByProvider maps
 * its provider id to a card adapter, destroying any previous adapter first. The placement id is
 * what the caller asked for and the real place id is what gets loaded; they are equal unless the
 * two-argument constructor is used.
 */
package ru.dratatra.sweetmeet.mediation.place;

import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.mediation.adapter.cards.AdmobNativeCardsAdAdapter;
import ru.dratatra.sweetmeet.mediation.adapter.cards.MaxNativeCardsAdapter;
import ru.dratatra.sweetmeet.mediation.adapter.cards.YandexNativeCardsAdsMediationAdapter;
import ru.dratatra.sweetmeet.mediation.adapter.inline.MaxInlineMrecAdAdapter;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationAdapter;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider;

public class AdsCardsMediation extends AdsMediationBase {

    private String placementId;
    private String realPlaceId;

    public AdsCardsMediation(String placementId) {
        this.placementId = placementId;
        realPlaceId = placementId;
    }

    /**
     * Only this constructor reads the union placement switch from the advert settings; the
     * one-argument form leaves the inherited flag untouched.
     */
    public AdsCardsMediation(String placementId, String realPlacementId) {
        this.placementId = placementId;
        this.realPlaceId = realPlacementId;

        this.isEnableUnionPlacement = AdvertSettingsProvider.getInstance().isUnionPlacementEnable();
    }

    public AdsMediationAdapter getCurrentAdapter() {
        return getCurrentAdsAdapter();
    }

    @Override
    public String getPlaceId() {
        return this.placementId;
    }

    @Override
    public String getRealPlaceId() {
        return this.realPlaceId;
    }

    public void init(BaseActivity activity) {
        super.init(activity);
    }

    @Override
    public void setCurrentAdapterByProvider() {
        // Returns early when a provider list exists but is empty, or when no unit is current; a
        // null provider list on its own does not stop the switch.
        if ((mProvidersInfo != null && mProvidersInfo.isEmpty()) || (mCurrentProviderUnit == null)) {
            return;
        }

        Providers currentProviderType = Providers.getById(mCurrentProviderUnit.getProviderId());

        // The old adapter is destroyed before the switch, so it is released even when the new
        // provider has no card adapter and the field ends up null.
        if (mCurrentAdsAdapter != null) {
            mCurrentAdsAdapter.destroy();
        }

        switch (currentProviderType) {
            case YANDEX_CARD:
                mCurrentAdsAdapter = new YandexNativeCardsAdsMediationAdapter();
                break;
            case ADMOB_CARDS_NATIVE:
                mCurrentAdsAdapter = new AdmobNativeCardsAdAdapter();
                break;
            case MAX_CARDS_NATIVE:
                mCurrentAdsAdapter = new MaxNativeCardsAdapter();
                break;

            case MAX_MREC:
                mCurrentAdsAdapter = new MaxInlineMrecAdAdapter();
                break;

            default:
                mCurrentAdsAdapter = null;
                break;
        }
    }
}
