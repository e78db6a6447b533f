/*
 * Adapts the place-specific mediation objects to the IMediatorProvider interface. The constructor
 * chooses the game or conversation mediation by place and initializes it. Every other method
 * forwards to that mediation, or returns a neutral value when the place matched neither.
 */
package ru.dratatra.sweetmeet.mediation.mediators.mediator;

import android.content.Context;

import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;
import ru.dratatra.sweetmeet.mediation.place.AdsMediationConversation;
import ru.dratatra.sweetmeet.mediation.place.AdsMediationGame;

public class MediatorFSProvider extends MediatorProviderBase implements IMediatorProvider
{
    private AdsMediationBase mMediation;

    public MediatorFSProvider(Context context, BaseActivity activity, AdsMediationBase.Places place)
    {
        super(context, activity, place);

        // Any other place leaves mMediation null, and the methods below then return 0, null, false
        // or a fixed message, or do nothing for setSource.
        switch (place)
        {
            case GAME_INTERNATIONAL:
            case GAME:
                this.mMediation = AdsMediationGame.getInstance();
                // init runs on each construction, with this provider's context and activity.
                this.mMediation.init(context, activity);
                break;

            case AFTER_MESSAGE_INTERNATIONAL:
            case AFTER_MESSAGE:
                this.mMediation = AdsMediationConversation.getInstance();
                this.mMediation.init(context, activity);
                break;
        }
    }

    @Override
    public int show()
    {
        if (this.mMediation != null)
        {
            // The mediation's own result is passed through; 0 is also what callers get when no
            // mediation was chosen.
            return this.mMediation.showAdvert();
        }

        return 0;
    }

    @Override
    public AdsMediationBase.Providers getCurrentProvider()
    {
        if (this.mMediation != null)
        {
            return this.mMediation.getCurrentProvider();
        }

        return null;
    }

    @Override
    public boolean isAdLoaded()
    {
        return (this.mMediation != null) && this.mMediation.isLoaded();
    }

    @Override
    public boolean isLoading()
    {
        return (this.mMediation != null) && this.mMediation.isLoading();
    }

    @Override
    public void setSource(String source)
    {
        if (this.mMediation != null)
        {
            this.mMediation.setSource(source);
        }
    }

    @Override
    public String getMediationLoaderState()
    {
        if (this.mMediation == null)
        {
            // A fixed string instead of null, so callers always get text back.
            return "no mediation";
        }

        return this.mMediation.getMediationLoaderState();
    }
}
