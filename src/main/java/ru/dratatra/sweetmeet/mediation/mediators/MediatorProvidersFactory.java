/*
 * Turns integer provider ids into mediator provider objects. The single instance is created lazily
 * and its constructor indexes every MediatorsType constant by its id once in a SparseArray.
 * getProvider looks the id up and builds a new provider of the matching kind for the given
 * context, activity and place on each call. hasProvider answers only whether an id is known and
 * builds nothing.
 */
package ru.dratatra.sweetmeet.mediation.mediators;

import android.content.Context;
import android.util.SparseArray;

import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;
import ru.dratatra.sweetmeet.mediation.mediators.mediator.IMediatorProvider;
import ru.dratatra.sweetmeet.mediation.mediators.mediator.MediatorAdmobInterstitialProvider;
import ru.dratatra.sweetmeet.mediation.mediators.mediator.MediatorAdmobNativeProvider;
import ru.dratatra.sweetmeet.mediation.mediators.mediator.MediatorFSProvider;
import ru.dratatra.sweetmeet.mediation.mediators.mediator.MediatorIronSourceProvider;

public class MediatorProvidersFactory
{
    private static MediatorProvidersFactory mInstance;

    private SparseArray<MediatorsType> mTypes;

    private MediatorProvidersFactory()
    {
        mTypes = new SparseArray<>();
        for (MediatorsType t : MediatorsType.values())
        {
            // If two constants shared an id, only the later one would remain mapped.
            mTypes.append(t.getId(), t);
        }
    }

    public static MediatorProvidersFactory getInstance()
    {
        if (mInstance == null)
        {
            mInstance = new MediatorProvidersFactory();
        }

        return mInstance;
    }

    public IMediatorProvider getProvider(Context context, BaseActivity activity, int provider, AdsMediationBase.Places place)
    {
        IMediatorProvider mediatorProvider = null;
        // Call hasProvider first: an unknown id makes mTypes.get return null, and a switch on a
        // null enum throws NullPointerException.
        switch (mTypes.get(provider))
        {
            case MEDIATOR_FS:
                mediatorProvider =  new MediatorFSProvider(context, activity, place);
                break;

            case MEDIATOR_IRON_SOURCE:
                mediatorProvider =  new MediatorIronSourceProvider(context, activity, place);
                break;

            case MEDIATOR_ADMOB_INTERSTITIAL:
                mediatorProvider =  new MediatorAdmobInterstitialProvider(context, activity, place);
                break;

            case MEDIATOR_ADMOB_NATIVE:
                mediatorProvider =  new MediatorAdmobNativeProvider(context, activity, place);
                break;
        }

        // A fresh instance is built on every call, so two calls never return the same object.
        return mediatorProvider;
    }

    public boolean hasProvider(int providerId)
    {
        if (mTypes.get(providerId) != null)
        {
            return true;
        }

        return false;
    }
}
