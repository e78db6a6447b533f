/*
 * Loads one app-open ad for a place and shows it as a view added to a caller-supplied overlay.
 * load stores the activity, listener and overlay and then starts the inherited mediation through
 * init. The load hooks overridden here share one timeout handler. A load start arms a 10-second
 * timeout, an error cancels it and dismisses, and a success cancels it and shows the ad.
 * showAdvertByProvider casts the loaded ad to the type of the current provider, builds a view with
 * the matching view holder and attaches it; when there is no ad it reports dismissal instead.
 */
package ru.dratatra.sweetmeet.mediation.base;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.mopub.nativeads.NativeAd;

import java.util.List;

import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.mediation.adapter.AdMobNativeAdsMediationAdapter;
import ru.dratatra.sweetmeet.mediation.adapter.FacebookNativeAdsMediationAdapter;
import ru.dratatra.sweetmeet.mediation.adapter.MoPubNativeAppOpenAdsMediationAdapter;
import ru.dratatra.sweetmeet.mediation.viewholder.AdmobAppOpenViewHolder;
import ru.dratatra.sweetmeet.mediation.viewholder.FacebookAppOpenViewHolder;
import ru.dratatra.sweetmeet.mediation.viewholder.MopubAppOpenViewHolder;

public class AppOpenerMediationBase extends AdsMediationBase
{
    /**
     * Holds the place's id string rather than the enum, since getPlaceId returns it as is.
     */
    private String mPlace;
    private AppOpenListener mListener;
    private BaseActivity mCurrentActivity;
    private ViewGroup overlay;

    // Обработчик таймаута загрузки
    private Handler mTimeoutTask = new Handler(new Handler.Callback()
    {
        @Override
        public boolean handleMessage(Message msg)
        {
            // Guards the case where load was given no listener.
            if (mListener != null)
            {
                mListener.onDismiss();
            }

            return true;
        }
    });

    public AppOpenerMediationBase(Places place)
    {
        mPlace = place.getId();
    }

    @Override
    public String getPlaceId()
    {
        return mPlace;
    }

    @Override
    public List<Integer> setAvailableProviders()
    {
        return null;
    }

    // Запускаем загрузку
    public void load(BaseActivity activity, AppOpenListener listener, ViewGroup overlay)
    {
        // These must be set before init, because the load hooks and showAdvertByProvider read
        // them.
        mCurrentActivity = activity;
        mListener = listener;
        this.overlay = overlay;

        // Инитим медиацию
        super.init(SweetMeet.getAppContext(), mCurrentActivity);
    }

    // Задаём текущий адаптер по провайдеру
    @Override
    protected void setCurrentAdapterByProvider()
    {
        switch (Providers.getById(mCurrentProviderUnit.getProviderId()))
        {
            case MOPUB:
                this.mCurrentAdsAdapter = MoPubNativeAppOpenAdsMediationAdapter.getInstance();
                break;

            case ADMOB_NATIVE:
                this.mCurrentAdsAdapter = AdMobNativeAdsMediationAdapter.getInstance();
                break;
            case FACEBOOK_NATIVE:
                this.mCurrentAdsAdapter = FacebookNativeAdsMediationAdapter.getInstance();
                break;
        }
    }


    // Стартуем таймер на таймаут при старте загрузки
    @Override
    public void onStartLoad()
    {
        super.onStartLoad();
        // If neither success nor error arrives within 10000 ms, the handler above fires and the
        // listener is dismissed.
        mTimeoutTask.sendEmptyMessageDelayed(0, 10000);
    }

    // Отправляем сигнал об ошибке загрузки
    @Override
    public void onErrorLoad()
    {
        super.onErrorLoad();

        // Removing the pending timeout first keeps a second onDismiss from firing later for the
        // same load.
        mTimeoutTask.removeMessages(0);
        mListener.onDismiss();
    }

    // Вызываем непосредственно показ рекламы после успешной загрузки
    @Override
    public void onSuccessLoad()
    {
        super.onSuccessLoad();

        mTimeoutTask.removeMessages(0);
        // Cancelled before showing, so the timeout cannot dismiss an ad that is already on screen.
        showAdvertByProvider();
    }

    // Показываем рекламу
    @Override
    public int showAdvertByProvider()
    {
        // Returns 1 when an ad view was attached to the overlay, or for ADMOB_INTERSTITIAL with
        // nothing attached. Each path that returns 0 also calls onDismiss.
        switch (Providers.getById(mCurrentProviderUnit.getProviderId()))
        {
            case MOPUB:
                // Each native network has its own ad type and view holder but follows one pattern:
                // build a view bound to the ad, the overlay and the listener, then add it to the
                // overlay.
                final NativeAd ad = (NativeAd) this.mCurrentAdsAdapter.getAd();
                if (ad != null)
                {
                    final MopubAppOpenViewHolder viewHolder = new MopubAppOpenViewHolder();
                    View view = viewHolder.createView(ad, overlay, mListener);
                    overlay.addView(view);

                    return 1;
                }
                else
                {
                    mListener.onDismiss();

                    return 0;
                }

            case ADMOB_NATIVE:
                UnifiedNativeAd admobAd = (UnifiedNativeAd) this.mCurrentAdsAdapter.getAd();
                if (admobAd != null)
                {
                    final AdmobAppOpenViewHolder viewHolder = new AdmobAppOpenViewHolder();
                    View view = viewHolder.createView(admobAd, overlay, mListener);
                    overlay.addView(view);

                    return 1;
                }
                else
                {
                    mListener.onDismiss();

                    return 0;
                }

            case ADMOB_INTERSTITIAL:
                return 1;

            case FACEBOOK_NATIVE:
                com.facebook.ads.NativeAd fbAd = (com.facebook.ads.NativeAd) this.mCurrentAdsAdapter.getAd();
                if (fbAd != null)
                {
                    final FacebookAppOpenViewHolder viewHolder = new FacebookAppOpenViewHolder();
                    View view = viewHolder.createView(fbAd, overlay, mListener);
                    overlay.addView(view);

                    return 1;
                }
                else
                {
                    mListener.onDismiss();

                    return 0;
                }

            default:
                // A provider with no case here is handled like a missing ad.
                mListener.onDismiss();

                return 0;
        }
    }

    public void destroy()
    {

    }
}
