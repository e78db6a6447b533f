/*
 * Wraps one AdMob interstitial for one ad place. The constructor initializes the AppLovin and
 * Mobile Ads SDKs, attaches a listener that reports loaded, error and shown events to both
 * MetricaManager and Statistic, chooses the ad unit from the place and starts loading. show
 * displays the ad later, and only if it has finished loading and an activity is present. The other
 * interface methods return fixed values that do not follow the interstitial's state.
 */
package ru.dratatra.sweetmeet.mediation.mediators.mediator;

import android.content.Context;

import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;
import ru.dratatra.sweetmeet.utils.Statistic;
import ru.dratatra.sweetmeet.utils.statistics.MetricaManager;

public class MediatorAdmobInterstitialProvider extends MediatorProviderBase implements IMediatorProvider
{
    private static final String ADMOB_INTERSTITIAL_UNIT_ID_CHAT = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID_CHAT";
    private static final String ADMOB_INTERSTITIAL_UNIT_ID_GAME = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID_GAME";
    public static final String ADMOB_INTERSTITIAL_APP_ID = "YOUR_ADMOB_APP_ID";

    private InterstitialAd mAdmobInterstitialAd;

    public MediatorAdmobInterstitialProvider(Context context, BaseActivity activity, AdsMediationBase.Places place)
    {
        super(context, activity, place);

        // Final so the anonymous listener below can capture it.
        final Statistic statistic = Statistic.getInstance();

        // Инициализация AppLovin SDK
        AppLovinSdk.initializeSdk(context);

        // Инициализация Admob SDK
        MobileAds.initialize(activity, ADMOB_INTERSTITIAL_APP_ID);

        this.mAdmobInterstitialAd = new InterstitialAd(context);
        this.mAdmobInterstitialAd.setAdListener(
                new AdListener()
                {
                    @Override
                    public void onAdLoaded()
                    {
                        // Every event goes to both statistics sinks, and loaded, error and shown
                        // each increment their own Statistic counter.
                        MetricaManager.getInstance().send("ADS", "loaded");
                        statistic.increment(1009);
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode)
                    {
                        MetricaManager.getInstance().send("ADS", "error");
                        statistic.increment(1007);
                    }

                    @Override
                    public void onAdOpened()
                    {
                        MetricaManager.getInstance().send("ADS", "shown");
                        statistic.increment(1011);
                    }

                    // Clicks, leaving the app and closing are not recorded.
                    @Override
                    public void onAdClicked(){}

                    @Override
                    public void onAdLeftApplication(){}

                    @Override
                    public void onAdClosed(){}
                });

        // Only the GAME and AFTER_MESSAGE places, and their international variants, set an ad unit
        // id. Any other place does not request an ad.
        switch (place)
        {
            case GAME_INTERNATIONAL:
            case GAME:
                this.mAdmobInterstitialAd.setAdUnitId(ADMOB_INTERSTITIAL_UNIT_ID_GAME);
                break;

            case AFTER_MESSAGE_INTERNATIONAL:
            case AFTER_MESSAGE:
                this.mAdmobInterstitialAd.setAdUnitId(ADMOB_INTERSTITIAL_UNIT_ID_CHAT);
                break;

            default:
                // Returning here skips loadAd, so for these places isLoaded stays false and show
                // always takes the failed branch and returns 0.
                return;
        }

        // Loading starts during construction, so the ad may already be ready when show is first
        // called.
        this.mAdmobInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public int show()
    {
        // An activity must be present and the ad loaded; then the success stat is sent, the ad is
        // shown and 1 is returned. Otherwise the failed-show stat is sent and 0 is returned.
        if (getActivity() != null && this.mAdmobInterstitialAd.isLoaded())
        {
            sendSuccessShownStat();
            this.mAdmobInterstitialAd.show();

            return 1;
        }

        sendFailedShownStat();

        return 0;
    }

    @Override
    public AdsMediationBase.Providers getCurrentProvider()
    {
        // These return fixed values whatever the interstitial's state, so isAdLoaded reads false
        // even after onAdLoaded; only show's return value tells whether the ad was displayed.
        return null;
    }

    @Override
    public boolean isAdLoaded()
    {
        return false;
    }

    @Override
    public boolean isLoading()
    {
        return false;
    }

    @Override
    public void setSource(String source)
    {
    }

    @Override
    public String getMediationLoaderState()
    {
        return null;
    }
}
