/*
 * Builds the inline row for a Yandex native ad. createAdView accepts only a NativeAd and stores
 * the placement name and provider unit in static fields. showAd then hides both ad layouts,
 * installs the SDK event listener and binds the ad into the content layout or the app-install
 * layout, depending on its type. A successful bind makes that layout visible and logs the ad as
 * watched. Finally, a shared attach listener starts a 3-second timer each time the row is attached
 * and sends a debug statistics event if the row stays attached that long.
 */
package ru.dratatra.sweetmeet.mediation.viewholder.inlines;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.nativeads.MediaView;
import com.yandex.mobile.ads.nativeads.NativeAd;
import com.yandex.mobile.ads.nativeads.NativeAdEventListener;
import com.yandex.mobile.ads.nativeads.NativeAdException;
import com.yandex.mobile.ads.nativeads.NativeAdType;
import com.yandex.mobile.ads.nativeads.NativeAdView;
import com.yandex.mobile.ads.nativeads.NativeAdViewBinder;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.mediation.MediationPNDEvent;
import ru.dratatra.sweetmeet.mediation.MediationPNDProvider;
import ru.dratatra.sweetmeet.mediation.model.AdsProviderUnit;
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class AdsInlineYandexViewholder extends AdsInlineBaseViewholder {

    /**
     * Placement name from the latest createAdView call, read by both tracker methods.
     */
    private static String realPlacementId;

    /**
     * One listener is shared by every Yandex row. It keeps a separate timer for each attached view.
     */
    private static final View.OnAttachStateChangeListener listener = new View.OnAttachStateChangeListener() {

        // Keyed by view, so rows never share a timer. Attach and detach callbacks run on the UI
        // thread, and the TimerTask never touches this map.
        private final Map<View, Timer> timers = new HashMap<View, Timer>();

        @Override
        public void onViewAttachedToWindow(View v) {
            final Timer timer = new Timer();
            // Re-attaching the same view replaces its timer and cancels the old one, so at most
            // one event is pending per view.
            Timer previous = timers.put(v, timer);
            if (previous != null)
                previous.cancel();
            // Read at attach time, so a later createAdView for another row does not change what
            // this timer reports.
            final AdsProviderUnit unit = AdsInlineYandexViewholder.providerUnit;
            // Fires once after 3000 ms. A view attached at 0 s and detached at 2 s sends nothing,
            // because detach cancels the timer; a view that stays attached past 3 s sends one
            // placement_show_ok event.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer's background thread with the unit captured at attach.
                    HashMap<String, Object> hashMap = new HashMap<String, Object>();
                    hashMap.put("placement_id", unit.getPlacementId());
                    hashMap.put("block_id", unit.getBlockId());
                    hashMap.put("format", "inline");
                    hashMap.put("network", "yandex");

                    StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "DEBUG_EVENTS", "placement_show_ok",
                            hashMap);
                    // Ends the timer's thread after its single run. The map entry stays until
                    // detach, where a second cancel has no effect.
                    timer.cancel();
                }
            }, 3000);
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            // Cancels any pending timer, so a row detached before 3 s reports nothing.
            Timer timer = timers.remove(v);
            if (timer != null) {
                timer.cancel();
            }
            // With the listener removed, re-attaching this view later starts no new timer.
            if (v != null)
                v.removeOnAttachStateChangeListener(listener);
        }
    };


    /**
     * Returns null for anything that is not a NativeAd, null included.
     */
    public static View createAdView(Context context, ViewGroup parent, Object nativeAdItem, AdsProviderUnit providerUnit, String realPlacementId) {
        if (!(nativeAdItem instanceof NativeAd)) {
            return null;
        }

        AdsInlineYandexViewholder.realPlacementId = realPlacementId;


        LayoutInflater inflater = LayoutInflater.from(context);
        View convertView = inflater.inflate(
                R.layout.fragment_inline_ad_yandex_native,
                parent,
                false
        );

        AdsInlineYandexViewholder.setProviderUnit(providerUnit);

        AdsInlineYandexViewholder.showAd((NativeAd) nativeAdItem, convertView);

        // Added after binding and to a view that is not attached yet, so the first attach starts
        // its timer.
        convertView.addOnAttachStateChangeListener(listener);

        return convertView;
    }

    /**
     * Called from onLeftApplication, so the mediation click is logged when the ad takes the user
     * out of the app.
     */
    private static void onClickStat() {
        AdsInlineYandexViewholder.sendAdClickEvent();
    }

    /**
     * Uses the same guard as the watched event, so nothing is sent without a unit that carries
     * mediator details. The event is keyed by the unit's requested placement id, while the
     * requested id written into it is resolved by name from realPlacementId.
     */
    private static void sendAdClickEvent() {
        if (AdsInlineYandexViewholder.providerUnit != null && AdsInlineYandexViewholder.providerUnit.isHasDetailsFromAdmediaotr()) {
            MediationPNDProvider.getInstance()
                    .getOrCreate(AdsInlineYandexViewholder.providerUnit.getRequestedPlacementId())
                    .setRequestedPlacementId(AdvertSettingsProvider.getInstance().getPlacementIdByName(AdsInlineYandexViewholder.realPlacementId))
                    .setAdGroup(AdsInlineYandexViewholder.providerUnit.getGroup())
                    .setPlacementId(AdsInlineYandexViewholder.providerUnit.getPlacementId())
                    .setProviderTitle(AdsInlineYandexViewholder.providerUnit.getProviderTitle())
                    .setBlockId(AdsInlineYandexViewholder.providerUnit.getBlockId())
                    .sendLogAdClicked();
        }
    }

    /**
     * Adds state AD_WATCHED and the predicted revenue and precision to the click event's fields.
     * It is called only after a successful bind.
     */
    private static void sendShowAdDetailToTracker() {
        if (AdsInlineYandexViewholder.providerUnit != null && AdsInlineYandexViewholder.providerUnit.isHasDetailsFromAdmediaotr()) {
            MediationPNDProvider.getInstance()
                    .getOrCreate(AdsInlineYandexViewholder.providerUnit.getRequestedPlacementId())
                    .setCurrentState(MediationPNDEvent.MediationEventState.AD_WATCHED)
                    .setRequestedPlacementId(AdvertSettingsProvider.getInstance().getPlacementIdByName(AdsInlineYandexViewholder.realPlacementId))
                    .setAdGroup(AdsInlineYandexViewholder.providerUnit.getGroup())
                    .setPlacementId(AdsInlineYandexViewholder.providerUnit.getPlacementId())
                    .setProviderTitle(AdsInlineYandexViewholder.providerUnit.getProviderTitle())
                    .setBlockId(AdsInlineYandexViewholder.providerUnit.getBlockId())
                    .setRevenue(AdsInlineYandexViewholder.providerUnit.getPredicatedRevenue())
                    .setPrecision(AdsInlineYandexViewholder.providerUnit.getPredicatedPrecision())
                    .sendLogAdWatched();
        }
    }

    private static void showAd(NativeAd nativeAd, View convertView) {
        NativeAdView appInstallAdView = (NativeAdView) convertView
                .findViewById(R.id.ad_inline_app_install_ad_view);
        NativeAdView contentAdView = (NativeAdView) convertView
                .findViewById(R.id.ad_inline_content_ad_view);

        // Both layouts start hidden, and only the one that binds successfully is shown.
        appInstallAdView.setVisibility(View.GONE);
        contentAdView.setVisibility(View.GONE);

        if (nativeAd != null) {
            // Registered before binding. onAdClicked only calls SweetMeet.sendLeaveFromAds; the
            // mediation click is logged from onLeftApplication instead.
            nativeAd.setNativeAdEventListener(new NativeAdEventListener() {
                @Override
                public void onImpression(@Nullable @org.jetbrains.annotations.Nullable ImpressionData impressionData) {
                }

                @Override
                public void onAdClicked() {
                    SweetMeet.sendLeaveFromAds();
                }

                @Override
                public void onLeftApplication() {
                    onClickStat();
                }

                @Override
                public void onReturnedToApplication() {
                }

            });
        }

        // CONTENT goes to the content layout with its media view, and every other type uses the
        // app-install layout.
        if (nativeAd.getAdType() == NativeAdType.CONTENT) {
            showContentAd(nativeAd, contentAdView, convertView);
        } else {
            showAppInstallAd(nativeAd, appInstallAdView, convertView);

        }
    }

    /**
     * Maps each SDK asset to a view of the app-install layout, including price and favicon, which
     * the content layout does not bind.
     */
    private static void showAppInstallAd(NativeAd nativeAd, NativeAdView nativeAdView, View convertView) {
        NativeAdViewBinder binder = new NativeAdViewBinder.Builder(nativeAdView)
                .setAgeView((TextView) convertView.findViewById(R.id.ad_inline_appinstall_age))
                .setBodyView((TextView) convertView.findViewById(R.id.ad_inline_appinstall_body))
                .setCallToActionView((TextView) convertView.findViewById(R.id.ad_inline_appinstall_btn_go))
                .setFaviconView((ImageView) convertView.findViewById(R.id.ad_inline_appinstall_favicon))
                .setIconView((ImageView) convertView.findViewById(R.id.ad_inline_appinstall_icon))
                .setSponsoredView((TextView) convertView.findViewById(R.id.ad_inline_appinstall_sponsored))
                .setTitleView((TextView) convertView.findViewById(R.id.ad_inline_appinstall_headline))
                .setWarningView((TextView) convertView.findViewById(R.id.ad_inline_appinstall_warning))
                .setFeedbackView((ImageView) convertView.findViewById(R.id.ad_inline_appinstall_feedback))
                .setDomainView((TextView) convertView.findViewById(R.id.ad_inline_appinstall_domain))
                .setPriceView((TextView) convertView.findViewById(R.id.ad_inline_appinstall_price))
                .build();

        // If binding throws NativeAdException, the view stays GONE, the error is printed and no
        // impression is sent.
        try {
            nativeAd.bindNativeAd(binder);
            nativeAdView.setVisibility(View.VISIBLE);
        } catch (NativeAdException e) {
            e.printStackTrace();
            return;
        }
        AdsInlineYandexViewholder.sendShowAdDetailToTracker();
    }

    /**
     * Works like the app-install binder but binds a media view and no price or favicon.
     */
    private static void showContentAd(NativeAd nativeAd, NativeAdView contentView, View convertView) {
        NativeAdViewBinder contentBinder = new NativeAdViewBinder.Builder(contentView)
                .setAgeView((TextView) convertView.findViewById(R.id.ad_inline_content_age))
                .setBodyView((TextView) convertView.findViewById(R.id.ad_inline_content_body))
                .setCallToActionView((TextView) convertView.findViewById(R.id.ad_inline_content_btn_go))
                .setMediaView((MediaView) convertView.findViewById(R.id.ad_inline_content_media))
                .setIconView((ImageView) convertView.findViewById(R.id.ad_inline_content_icon))
                .setSponsoredView((TextView) convertView.findViewById(R.id.ad_inline_content_sponsored))
                .setTitleView((TextView) convertView.findViewById(R.id.ad_inline_content_headline))
                .setWarningView((TextView) convertView.findViewById(R.id.ad_inline_content_warning))
                .setFeedbackView((ImageView) convertView.findViewById(R.id.ad_inline_content_feedback))
                .setDomainView((TextView) convertView.findViewById(R.id.ad_inline_content_domain))
                .build();

        try {
            nativeAd.bindNativeAd(contentBinder);
            contentView.setVisibility(View.VISIBLE);
        } catch (NativeAdException e) {
            e.printStackTrace();
            return;
        }

        // This watched event comes from the bind and is separate from the attach timer's debug
        // event.
        AdsInlineYandexViewholder.sendShowAdDetailToTracker();
    }

}
