/*
 * Routes ad calls for one fixed place to a single mediator provider. init asks
 * MediatorProvidersFactory for a provider unless the current user is VIP. Every other method
 * forwards to that provider, or returns a neutral default (0, null, false, "no provider") while
 * none is set. So calls made before init, or after an init that skipped, never reach a provider.
 */
package ru.dratatra.sweetmeet.mediation.router;

import android.content.Context;

import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;
import ru.dratatra.sweetmeet.mediation.mediators.MediatorProvidersFactory;
import ru.dratatra.sweetmeet.mediation.mediators.mediator.IMediatorProvider;

public class RouterMediation {

    private IMediatorProvider mCurrentProvider;

    private AdsMediationBase.Places mCurrentPlace;

    public RouterMediation(AdsMediationBase.Places place) {
        this.mCurrentPlace = place;
    }

    /**
     * A provider number the factory does not know leaves any earlier provider in place rather than
     * clearing it. A null or non-VIP user gets a provider; a VIP user keeps whatever was set
     * before.
     */
    public void init(Context context, BaseActivity activity, int provider) {
        if (CurrentUserManager.getInstance().get() == null || !CurrentUserManager.getInstance().get().isVip()) {
            if (!MediatorProvidersFactory.getInstance().hasProvider(provider)) {
                return;
            }

            mCurrentProvider = MediatorProvidersFactory.getInstance().getProvider(context, activity, provider, mCurrentPlace);
        }
    }

    public int show() {
        if (mCurrentProvider != null) {
            return mCurrentProvider.show();
        }
        else {
            return 0;
        }
    }

    public AdsMediationBase.Providers getCurrentProvider() {
        if (mCurrentProvider == null) {
            return null;
        }
        else {
            return mCurrentProvider.getCurrentProvider();
        }
    }

    /**
     * A null name is dropped, so the provider keeps its previous source.
     */
    public void setSource(String nameSource) {
        if (nameSource != null && mCurrentProvider != null) {
            mCurrentProvider.setSource(nameSource);
        }
    }

    public boolean isAdLoaded() {
        if (mCurrentProvider == null) {
            return false;
        }
        else {
            return mCurrentProvider.isAdLoaded();
        }
    }

    public boolean isLoading() {
        if (mCurrentProvider == null) {
            return false;
        }
        else {
            return mCurrentProvider.isLoading();
        }
    }

    public String getMediationLoaderState() {
        if (mCurrentProvider == null) {
            return "no provider";
        }
        else {
            return mCurrentProvider.getMediationLoaderState();
        }
    }
}
