/*
 * Builds the full-screen Facebook app-open ad view. A shared shell is inflated with a close area
 * and an optional countdown, and a Facebook native ad layout is nested inside it. mountAd fills
 * that layout's text and registers its views for interaction. The countdown state in isClosable,
 * mHandler and count decides when the close-click listener may call onDismiss.
 */
package ru.dratatra.sweetmeet.mediation.viewholder;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.mediation.base.AppOpenListener;
import ru.dratatra.sweetmeet.utils.SharedPrefs;

public class FacebookAppOpenViewHolder {

    private boolean isClosable = true;
    private Handler mHandler;
    private int count = 4;

    public View createView(NativeAd ad, ViewGroup parent, AppOpenListener listener) {
        View baseView = LayoutInflater.from(SweetMeet.getAppContext())
                .inflate(R.layout.view_app_open_ad_generic, parent, false);

        RelativeLayout closerLayout = baseView.findViewById(R.id.app_open_closer);
        ImageView closeButton = baseView.findViewById(R.id.app_open_chevron);
        TextView counterText = baseView.findViewById(R.id.app_open_counter);

        // The countdown runs only when the preference is stored as true; otherwise the chevron
        // shows at once and closing is never locked.
        if (SharedPrefs.getInstance().getBoolean("enableAppOpenCountdownAds", false)) {
            startCounterTask(closeButton, counterText);
        }
        else {
            closeButton.setVisibility(View.VISIBLE);
        }

        // Taps on the closer area call onDismiss only after isClosable is true.
        closerLayout.setOnClickListener(v -> {
            if (isClosable) {
                listener.onDismiss();
            }
        });

        ViewGroup adContainer = baseView.findViewById(R.id.app_open_ad_container);

        View adLayout = LayoutInflater.from(SweetMeet.getAppContext())
                .inflate(R.layout.view_facebook_app_open_ad, parent, false);

        // The ad is bound before its layout is attached to the shell's container.
        mountAd(ad, adLayout);

        adContainer.addView(adLayout);

        return baseView;
    }

    /**
     * Fills the text views, adds the ad-options control and registers the views for interaction.
     * Each text is set only when its view exists in the layout.
     */
    private void mountAd(NativeAd ad, View baseView) {
        NativeAdLayout nativeAdLayout = baseView.findViewById(R.id.native_ad_view);
        LinearLayout adChoicesContainer = baseView.findViewById(R.id.ad_choices_container);

        TextView adHeadline = baseView.findViewById(R.id.content_title);
        TextView adBody = baseView.findViewById(R.id.content_body);
        TextView adSocialContext = baseView.findViewById(R.id.content_domain);
        TextView adCallToClick = baseView.findViewById(R.id.content_call_to_action);
        TextView adSponsor = baseView.findViewById(R.id.content_ad_sponsor);

        RelativeLayout nativeContentAdContainer = baseView.findViewById(R.id.native_content_ad_container);

        com.facebook.ads.MediaView adMedia = baseView.findViewById(R.id.content_ad_media);
        com.facebook.ads.MediaView adIcon = baseView.findViewById(R.id.content_favicon);

        // Any earlier registration of this ad is dropped first, so the ad ends up bound only to
        // the views registered below.
        ad.unregisterView();

        // The container is cleared before the options view goes in at index 0, so it holds only
        // that view after each mount.
        if(adChoicesContainer != null) {
            AdOptionsView adOptionsView = new AdOptionsView(SweetMeet.getAppContext(), ad, nativeAdLayout);

            adChoicesContainer.removeAllViews();
            adChoicesContainer.addView(adOptionsView, 0);
        }

        if (adHeadline != null) {
            // The title view shows the advertiser name, not a headline.
            adHeadline.setText(ad.getAdvertiserName());
        }

        if (adBody != null) {
            adBody.setText(ad.getAdBodyText());
        }

        if (adSocialContext != null) {
            adSocialContext.setText(ad.getAdSocialContext());
        }

        if (adCallToClick != null) {
            // The call-to-action view is hidden when the ad has none, but its text is still set.
            adCallToClick.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.GONE);
            adCallToClick.setText(ad.getAdCallToAction());
        }

        if (adSponsor != null) {
            adSponsor.setText(ad.getSponsoredTranslation());
        }

        // Only the headline and the call-to-action are passed as clickable views; other views are
        // registered without being added to this list.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(adHeadline);
        clickableViews.add(adCallToClick);

        // Registers the content container, the media view, the icon view and the clickable list in
        // one call; this must come after unregisterView.
        ad.registerViewForInteraction(
                nativeContentAdContainer,
                adMedia,
                adIcon,
                clickableViews);
    }

    /**
     * Locks dismissal and ticks once a second. With count at 4 it shows "4", "3", "2" and "1", and
     * at 4 s it unlocks closing, shows the chevron and hides the counter. count is never reset, so
     * a second countdown on the same holder unlocks on its first tick.
     */
    private void startCounterTask(ImageView closeButton, TextView counterText) {
        isClosable = false;

        counterText.setVisibility(View.VISIBLE);

        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                if (count > 0) {
                    counterText.setText(String.format(Locale.getDefault(), "%d", count));
                    count--;
                    mHandler.sendEmptyMessageDelayed(0, 1000);
                }
                else {
                    isClosable = true;
                    closeButton.setVisibility(View.VISIBLE);
                    counterText.setVisibility(View.GONE);
                }

                return false;
            }
        });
        mHandler.sendEmptyMessage(0);
    }

}
