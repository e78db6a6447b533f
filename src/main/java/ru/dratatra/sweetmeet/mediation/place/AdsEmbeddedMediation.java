/*
 * Loads a native ad shown inline among other content for one placement and turns it into a view.
 * init stores a listener that hears about each load result after AdsMediationBase has handled it.
 * setCurrentAdapterByProvider picks an AdMob or MAX embedded adapter from the current unit's
 * provider id. Once a load succeeds, getAdView asks AdsEmbeddedFactory to build the view from the
 * adapter's ad, the current unit and the current provider.
 */
package ru.dratatra.sweetmeet.mediation.place;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.mediation.adapter.embedded.AdmobNativeEmbeddedAdAdapter;
import ru.dratatra.sweetmeet.mediation.adapter.embedded.MaxNativeEmbeddedAdapter;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationAdapter;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;
import ru.dratatra.sweetmeet.mediation.viewholder.embedded.AdsEmbeddedFactory;
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider;

public class AdsEmbeddedMediation extends AdsMediationBase {

    private String placementId;
    private String realPlaceId;
    /**
     * May be null; every callback checks it before use, and onDestroy or setEmbeddedListener
     * replace it.
     */
    private IOnLoadStatusEmbeddedListener onLoadStatusEmbeddedListener;

    public AdsEmbeddedMediation(String placementId) {
        this.placementId = placementId;
        realPlaceId = placementId;
    }

    public AdsEmbeddedMediation(String placementId, String realPlacementId) {
        this.placementId = placementId;
        this.realPlaceId = realPlacementId;

        this.isEnableUnionPlacement = AdvertSettingsProvider.getInstance().isUnionPlacementEnable();
    }


    /**
     * Returns null when there is no adapter or the adapter holds no ad yet. The inherited
     * currentPlacemenInfo is cleared before the view is built.
     */
    public View getAdView(Context context, ViewGroup parent) {
        if (getCurrentAdapter() != null && getCurrentAdapter().getAd() != null) {
            currentPlacemenInfo = null;
            return AdsEmbeddedFactory.createInlineAdView(context, parent, getCurrentAdapter().getAd(), getCurrentAdUnit(), getCurrentProvider());
        }
        return null;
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

    public void init(BaseActivity activity, IOnLoadStatusEmbeddedListener listener) {
        super.init(activity);
        onLoadStatusEmbeddedListener = listener;
    }

    /**
     * Only drops the listener, so load results that arrive later are still handled by the base
     * class but reported to no one.
     */
    public void onDestroy() {
        onLoadStatusEmbeddedListener = null;
    }

    @Override
    public void onErrorLoad(AdsMediationAdapter adapter) {
        // The base class handles the failure first; the listener hears about it afterwards.
        super.onErrorLoad(adapter);
        if (onLoadStatusEmbeddedListener != null) {
            onLoadStatusEmbeddedListener.onFailed();
        }
    }

    @Override
    public void onSuccessLoad(AdsMediationAdapter adapter, String realPlaceId) {
        // Forwards with a null provider id so both overloads share one path and the listener fires
        // once per success.
        onSuccessLoad(adapter, realPlaceId, null);
    }

    @Override
    public void onSuccessLoad(AdsMediationAdapter adapter, String realPlaceId, String providerId) {
        super.onSuccessLoad(adapter, realPlaceId, providerId);
        if (onLoadStatusEmbeddedListener != null) {
            onLoadStatusEmbeddedListener.onLoad();
        }
    }


    @Override
    public void setCurrentAdapterByProvider() {
        if ((mProvidersInfo != null && mProvidersInfo.isEmpty()) || (mCurrentProviderUnit == null)) {
            return;
        }

        Providers currentProviderType = Providers.getById(mCurrentProviderUnit.getProviderId());

        if (mCurrentAdsAdapter != null) {
            mCurrentAdsAdapter.destroy();
        }

        // Regular and card native ids map to the same embedded adapter for each network, so card
        // units can also fill inline slots; any other provider id leaves no adapter.
        switch (currentProviderType) {
            case ADMOB_NATIVE:
            case ADMOB_CARDS_NATIVE:
                mCurrentAdsAdapter = new AdmobNativeEmbeddedAdAdapter();
                break;

            case MAX_NATIVE:
            case MAX_CARDS_NATIVE:
                mCurrentAdsAdapter = new MaxNativeEmbeddedAdapter();
                break;

            default:
                mCurrentAdsAdapter = null;
                break;
        }
    }

    public void setEmbeddedListener(IOnLoadStatusEmbeddedListener listener) {
        onLoadStatusEmbeddedListener = listener;
    }

    public interface IOnLoadStatusEmbeddedListener {
        void onLoad();

        void onFailed();
    }
}
