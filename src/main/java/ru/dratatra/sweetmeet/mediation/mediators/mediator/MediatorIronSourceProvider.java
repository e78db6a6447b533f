/*
 * Sets up ironSource interstitials for one place as soon as it is constructed. It logs a load
 * start, initializes the SDK and registers a listener that turns load, show and failure callbacks
 * into MetricaManager events and Statistic counters, then starts loading. show later checks
 * readiness with the SDK and picks a placement name from the place. The remaining state queries
 * return fixed null or false values and do not reflect the SDK.
 */
package ru.dratatra.sweetmeet.mediation.mediators.mediator;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;
import ru.dratatra.sweetmeet.utils.Statistic;
import ru.dratatra.sweetmeet.utils.statistics.MetricaManager;

public class MediatorIronSourceProvider extends MediatorProviderBase implements IMediatorProvider {

    /**
     * App key passed to IronSource.init for the interstitial unit.
     */
    private static final String IRONSOURCE_KEY = "YOUR_IRONSOURCE_APP_KEY";

    public MediatorIronSourceProvider(Context context, Activity activity, AdsMediationBase.Places place) {
        super(context, activity, place);

        final Statistic statistic = Statistic.getInstance();
        MetricaManager.getInstance().send("ADS", "start_load");
        statistic.increment(1006);

        IronSource.init(activity, IRONSOURCE_KEY, IronSource.AD_UNIT.INTERSTITIAL);
        // The listener is registered before loadInterstitial, so the ready or failure callback of
        // this first load is counted.
        IronSource.setInterstitialListener(new InterstitialListener() {
            @Override
            public void onInterstitialAdReady() {
                MetricaManager.getInstance().send("ADS", "loaded");
                statistic.increment(1009);
            }

            @Override
            public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
                MetricaManager.getInstance().send("ADS", "error");
                // Load failures and show failures send the same event and bump the same counter,
                // so these stats cannot tell them apart.
                statistic.increment(1007);
            }

            @Override
            public void onInterstitialAdOpened() {

            }

            @Override
            public void onInterstitialAdClosed() {

            }

            @Override
            public void onInterstitialAdShowSucceeded() {
                MetricaManager.getInstance().send("ADS", "shown");
                statistic.increment(1011);
            }

            @Override
            public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
                MetricaManager.getInstance().send("ADS", "error");
                statistic.increment(1007);
            }

            @Override
            public void onInterstitialAdClicked() {
                Log.i("===IronSource", "clicked");
            }
        });

        IronSource.loadInterstitial();
    }

    @Override
    public int show() {
        // Returns 0 when no interstitial is ready or the place has no placement. Otherwise it returns 1.
        if (!IronSource.isInterstitialReady()) {
            sendFailedShownStat();
            return 0;
        } else {
            // Places other than GAME and AFTER_MESSAGE show nothing, are counted as a failure
            // and return 0.
            switch (getPlace()) {
                case GAME:
                    // "Game" and "Conversation" are the SDK placement names used for these two
                    // places.
                    IronSource.showInterstitial("Game");
                    break;
                case AFTER_MESSAGE:
                    IronSource.showInterstitial("Conversation");
                    break;
                default:
                    sendFailedShownStat();
                    return 0;
            }

            // The success stat is sent right after the show call, not from
            // onInterstitialAdShowSucceeded, which counts the show separately.
            sendSuccessShownStat();
            return 1;
        }
    }

    @Override
    public AdsMediationBase.Providers getCurrentProvider() {
        // Returns null or false whatever the SDK state is; readiness is checked only inside show.
        return null;
    }

    @Override
    public String getMediationLoaderState() {
        return null;
    }

    @Override
    public boolean isAdLoaded() {
        return false;
    }

    @Override
    public boolean isLoading() {
        return false;
    }

    @Override
    public void sendAdvertStateEvents() {

    }

    @Override
    public void setSource(String source) {

    }
}
