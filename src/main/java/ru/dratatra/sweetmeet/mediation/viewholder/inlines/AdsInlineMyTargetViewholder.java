/*
 * Builds the inline view for a myTarget NativeAd. createAdView inflates the layout, stores the
 * unit and placement name, and calls showAd to fill the texts, add media and icon views and
 * register clicks; it then attaches a shared attach-state listener. This produces two reports: an
 * AD_WATCHED event to the mediation tracker at build time, and a delayed statistics event from the
 * listener once the view is on screen. The static unit and placement are overwritten by each
 * build, so the tracker sees the latest values.
 */
package ru.dratatra.sweetmeet.mediation.viewholder.inlines;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.my.target.nativeads.NativeAd;
import com.my.target.nativeads.banners.NativeBanner;
import com.my.target.nativeads.factories.NativeViewsFactory;
import com.my.target.nativeads.views.IconAdView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.mediation.MediationPNDEvent;
import ru.dratatra.sweetmeet.mediation.MediationPNDProvider;
import ru.dratatra.sweetmeet.mediation.model.AdsProviderUnit;
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class AdsInlineMyTargetViewholder extends AdsInlineBaseViewholder {

    /**
     * Placement name from the latest build, resolved to an id when reporting.
     */
    private static String realPlacementId;

    // Reports a successful placement show once the view has stayed attached for 3 seconds
    private static final View.OnAttachStateChangeListener listener = new View.OnAttachStateChangeListener() {
        // One listener instance serves every view, so timers are kept per attached view.
        final HashMap<View, Timer> timers = new HashMap<>();
        @Override
        public void onViewAttachedToWindow(View v) {
            // Each attach starts its own Timer and files it under the view, so detach can find and
            // cancel it.
            Timer timer = new Timer();
            timers.put(v, timer);
            final AdsProviderUnit unit = providerUnit;
            // If the view detaches within 3000 ms the task is cancelled and nothing is sent;
            // otherwise it runs once on the timer's thread.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    HashMap<String, Object> injects = new HashMap<>();
                    // The unit is captured at attach, so it reflects the unit set at that moment.
                    injects.put("placement_id", unit.getPlacementId());
                    injects.put("block_id", unit.getBlockId());
                    injects.put("format", "inline");
                    injects.put("network", "mytarget");
                    // The event goes to the SNOW_PLOW provider under DEBUG_EVENTS, carrying the
                    // four injected fields.
                    StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                            "DEBUG_EVENTS", "placement_show_ok", injects);
                }
            }, 3000);
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            // Removing the entry both cancels the pending report and drops the map's reference to
            // the view.
            Timer timer = timers.remove(v);
            if (timer != null) {
                timer.cancel();
            }

            // The listener removes itself on detach, so a view attached again later gets no new
            // report unless createAdView adds the listener again.
            if (v != null)
                v.removeOnAttachStateChangeListener(listener);
        }
    };

    public static View createAdView(Context context, ViewGroup parent, Object adObject, AdsProviderUnit unit, String placementId) {
        // Non-myTarget objects give null, which the factory passes through unwrapped.
        if (!(adObject instanceof NativeAd)) {
            return null;
        }

        realPlacementId = placementId;

        View adView = LayoutInflater.from(context).inflate(R.layout.fragment_inline_ad_mytarget_native, parent, false);

        // Set before showAd, because showAd ends with the tracker call that reads this unit.
        AdsInlineBaseViewholder.setProviderUnit(unit);
        showAd((NativeAd) adObject, adView, context);

        // The listener goes on the returned view; its timer starts only when the caller attaches
        // that view to a window.
        adView.addOnAttachStateChangeListener(listener);

        return adView;
    }

    private static void sendShowAdDetailToTracker() {
        if (providerUnit != null && providerUnit.isHasDetailsFromAdmediaotr())
            MediationPNDProvider.getInstance()
                    .getOrCreate(providerUnit.getRequestedPlacementId())
                    .setCurrentState(MediationPNDEvent.MediationEventState.AD_WATCHED)
                    .setRequestedPlacementId(AdvertSettingsProvider.getInstance().getPlacementIdByName(realPlacementId))
                    .setAdGroup(providerUnit.getGroup())
                    .setPlacementId(providerUnit.getPlacementId())
                    .setProviderTitle(providerUnit.getProviderTitle())
                    .setBlockId(providerUnit.getBlockId())
                    .setRevenue(providerUnit.getPredicatedRevenue())
                    .setPrecision(providerUnit.getPredicatedPrecision())
                    .sendLogAdWatched();
    }

    /**
     * The views are looked up before the null checks. With no ad or no banner, the method returns
     * before making the container visible or registering anything, and no tracker event is sent.
     */
    private static void showAd(NativeAd nativeAd, View rootView, Context context){

        TextView adTitle      = rootView.findViewById(R.id.ad_inline_headline);
        TextView adContent    = rootView.findViewById(R.id.ad_inline_body);
        TextView adAge        = rootView.findViewById(R.id.ad_inline_age);
        TextView adCallToAction = rootView.findViewById(R.id.ad_inline_btn_go);
        ViewGroup root = rootView.findViewById(R.id.ad_inline_layout_container);

        if (nativeAd == null)
            return;

        NativeBanner banner = nativeAd.getBanner();

        if (banner == null)
            return;

        root.setVisibility(View.VISIBLE);

        // Each text is set only when both the view and the banner value exist, so a missing value
        // leaves the layout's own text.
        if (adAge != null && banner.getAgeRestrictions() != null)
            adAge.setText(banner.getAgeRestrictions());

        if (adTitle != null && banner.getTitle() != null)
            adTitle.setText(banner.getTitle());

        if (adContent != null && banner.getDescription() != null)
            adContent.setText(banner.getDescription());

        com.my.target.nativeads.views.MediaAdView mediaView = NativeViewsFactory.getMediaAdView(context);
        mediaView.setId(R.id.ad_inline_media);
        IconAdView adIcon = new IconAdView(context);
        adIcon.setId(R.id.nativeads_icon);
        // Both go into the ad's container, where the SDK shows the ad's image and icon.
        root.addView(mediaView);
        root.addView(adIcon);

        List<View> clickableViews = new ArrayList<>();

        // The button is set and made clickable only when the banner has CTA text; otherwise it
        // keeps its layout text and is left off the click list.
        if (adCallToAction != null && banner.getCtaText() != null){
            adCallToAction.setText(banner.getCtaText());
            clickableViews.add(adCallToAction);
        }

        clickableViews.add(mediaView);
        clickableViews.add(adTitle);
        clickableViews.add(adContent);
        clickableViews.add(adAge);
        clickableViews.add(adIcon);
        clickableViews.add(root);

        if (clickableViews.size() > 0)
            nativeAd.registerView(root, clickableViews);
        else
            nativeAd.registerView(root);

        // Reported only after registration, and skipped entirely by the early returns above.
        sendShowAdDetailToTracker();
    }
}
