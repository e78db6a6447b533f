/*
 * Builds the full-screen AdMob app-open ad view. A shared shell is inflated with a close area and
 * an optional countdown, and the ad layout is nested inside it. The ad is bound through one of two
 * paths: an app-install form when it has a store but no advertiser, otherwise a content form. When
 * a stored flag enables it, the countdown blocks dismissal until it runs out. isClosable, mHandler
 * and count hold that countdown state between startCounterTask and the close-click listener.
 */
package ru.dratatra.sweetmeet.mediation.viewholder;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.Locale;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.manager.AdMobNativeAdManager;
import ru.dratatra.sweetmeet.mediation.base.AppOpenListener;
import ru.dratatra.sweetmeet.utils.SharedPrefs;

public class AdmobAppOpenViewHolder {

    /**
     * Starts true, so dismissal works at once unless startCounterTask clears it; the countdown's
     * last tick sets it back.
     */
    private boolean isClosable = true;
    /**
     * Created without an explicit Looper, so it binds to the calling thread's Looper;
     * startCounterTask must therefore run on a thread that has one, such as the UI thread.
     */
    private Handler mHandler;
    /**
     * Seconds left to show. The handler decrements it and nothing resets it, so a second countdown
     * on the same holder starts at 0 and unlocks on its first tick.
     */
    private int count = 4;

    public View createView(UnifiedNativeAd ad, ViewGroup parent, AppOpenListener listener) {
        // The parent only supplies layout params, because attachToRoot is false; the caller is
        // responsible for adding the returned view.
        View baseView = LayoutInflater.from(SweetMeet.getAppContext())
                .inflate(R.layout.view_app_open_ad_generic, parent, false);

        RelativeLayout closerLayout = baseView.findViewById(R.id.app_open_closer);
        ImageView closeButton = baseView.findViewById(R.id.app_open_chevron);
        TextView counterText = baseView.findViewById(R.id.app_open_counter);

        // The countdown runs only when the preference is stored as true; otherwise the chevron
        // shows right away and isClosable stays true.
        if (SharedPrefs.getInstance().getBoolean("enableAppOpenCountdownAds", false)) {
            startCounterTask(closeButton, counterText);
        }
        else {
            closeButton.setVisibility(View.VISIBLE);
        }

        // The whole closer area takes the tap, but onDismiss fires only once isClosable is true,
        // so taps during the countdown are ignored.
        closerLayout.setOnClickListener(v -> {
            if (isClosable) {
                listener.onDismiss();
            }
        });

        ViewGroup adContainer = baseView.findViewById(R.id.app_open_ad_container);

        View adLayout = LayoutInflater.from(SweetMeet.getAppContext())
                .inflate(R.layout.view_admob_app_open_ad, parent, false);

        // The ad is bound before its layout is attached to the shell's container.
        mountAd(ad, adLayout);

        adContainer.addView(adLayout);

        return baseView;
    }

    private void mountAd(UnifiedNativeAd ad, View baseView) {
        // Picks the app-install binding when the ad has a store and no advertiser; all other ads
        // use the content binding.
        if (adHasOnlyStore(ad)) {
            mountAppInstall(ad, baseView);
        }
        else {
            mountContent(ad, baseView);
        }
    }

    /**
     * Fills the app-install part of the layout and registers each view with the
     * UnifiedNativeAdView. Every field is written only when its view exists.
     */
    private void mountAppInstall(UnifiedNativeAd ad, View baseView) {
        RelativeLayout nativeAppAdContainer = baseView.findViewById(R.id.native_app_ad_container);

        TextView content = baseView.findViewById(R.id.app_body);
        TextView title = baseView.findViewById(R.id.app_title);
        TextView store = baseView.findViewById(R.id.app_store);
        Button actionButton = baseView.findViewById(R.id.app_call_to_action);
        RatingBar rating = baseView.findViewById(R.id.app_rating);

        ImageView favicon = baseView.findViewById(R.id.app_icon);
        MediaView adMedia = baseView.findViewById(R.id.app_image);
        ImageView adImage = baseView.findViewById(R.id.app_image_legacy);

        UnifiedNativeAdView unifiedAdView = baseView.findViewById(R.id.native_ad_view);

        String storeName = ad.getStore();
        Double adStarRating = ad.getStarRating();
        String adAdvertiser = ad.getAdvertiser();
        String adHeadline = ad.getHeadline();
        String adBody = ad.getBody();
        NativeAd.Image icon = ad.getIcon();

        if (nativeAppAdContainer != null) {
            nativeAppAdContainer.setVisibility(View.VISIBLE);
        }

        if (content != null) {
            content.setText(adBody);
        }

        if (title != null) {
            title.setText(adHeadline);
        }

        if (store != null) {
            store.setText(storeName);
        }

        if (actionButton != null) {
            actionButton.setText(ad.getCallToAction());
        }

        // The rating bar stays in its layout-default state unless a positive rating exists. With a
        // rating of 4.5, for example, the bar shows 4.5 on a scale of 5.
        if (adStarRating != null && adStarRating > 0 && rating != null) {
            rating.setVisibility(View.VISIBLE);
            rating.setMax(5);
            rating.setRating(adStarRating.floatValue());
        }

        if (icon != null && favicon != null) {
            favicon.setImageDrawable(icon.getDrawable());
        }

        // A click on the container calls performClick on whatever ad AdMobNativeAdManager holds at
        // that moment, not on the ad passed in here. Nothing happens if the manager holds none.
        nativeAppAdContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.google.android.gms.ads.nativead.NativeAd ad = AdMobNativeAdManager.getInstance().getAd();
                if (ad != null) {
                    ad.performClick(new Bundle());
                }
            }
        });

        // Below Lollipop the legacy ImageView is shown; from Lollipop on, the MediaView is shown
        // instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            if (adImage != null) {
                adImage.setVisibility(View.VISIBLE);
            }
        }
        else {
            if (adMedia != null) {
                adMedia.setVisibility(View.VISIBLE);
            }
        }

        // The SDK ties the assets it reports and the clicks it tracks to these registered views.
        if (unifiedAdView != null) {
            unifiedAdView.setCallToActionView(actionButton);

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                unifiedAdView.setImageView(adImage);
            }
            else {
                unifiedAdView.setMediaView(adMedia);
            }

            unifiedAdView.setBodyView(content);
            unifiedAdView.setHeadlineView(title);
            unifiedAdView.setIconView(favicon);
            unifiedAdView.setStarRatingView(rating);
        }

        // setNativeAd comes after every asset view is registered, so the SDK sees the complete
        // set.
        unifiedAdView.setNativeAd(ad);
    }

    /**
     * Fills the content part of the layout. It follows the same pattern as mountAppInstall but
     * shows the advertiser instead of store and rating, and crops media images.
     */
    private void mountContent(UnifiedNativeAd ad, View baseView) {
        RelativeLayout nativeContentAdContainer = baseView.findViewById(R.id.native_content_ad_container);

        ImageView favicon = baseView.findViewById(R.id.content_favicon);
        TextView domain = baseView.findViewById(R.id.content_domain);
        TextView adContent = baseView.findViewById(R.id.content_body);
        TextView title = baseView.findViewById(R.id.content_title);
        Button actionButton = baseView.findViewById(R.id.content_call_to_action);

        // This looks up the same id as domain, so both names point to one TextView and the
        // advertiser text is written to it twice.
        TextView advertiser = baseView.findViewById(R.id.content_domain);

        MediaView adMedia = baseView.findViewById(R.id.content_ad_media);
        ImageView adImage = baseView.findViewById(R.id.content_ad_image);

        UnifiedNativeAdView unifiedAdView = baseView.findViewById(R.id.native_ad_view);

        String adAdvertiser = ad.getAdvertiser();
        String adHeadline = ad.getHeadline();
        String adBody = ad.getBody();
        NativeAd.Image icon = ad.getIcon();

        if (nativeContentAdContainer != null) {
            nativeContentAdContainer.setVisibility(View.VISIBLE);
        }

        if (icon != null && favicon != null) {
            favicon.setImageDrawable(icon.getDrawable());
        }

        if (domain != null) {
            domain.setText(adAdvertiser);
        }

        if (adContent != null) {
            adContent.setText(adBody);
        }

        if (title != null) {
            title.setText(adHeadline);
        }

        if (actionButton != null) {
            actionButton.setText(ad.getCallToAction());
        }

        if (ad.getAdvertiser() != null && advertiser != null) {
            advertiser.setText(ad.getAdvertiser());
        }

        nativeContentAdContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.google.android.gms.ads.nativead.NativeAd ad = AdMobNativeAdManager.getInstance().getAd();
                if (ad != null) {
                    ad.performClick(new Bundle());
                }
            }
        });

        // Every ImageView the MediaView adds as a child is set to center-crop, so the image fills
        // the media area instead of letterboxing.
        if (adMedia != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            adMedia.setOnHierarchyChangeListener(
                    new ViewGroup.OnHierarchyChangeListener() {
                        @Override
                        public void onChildViewAdded(View parent, View child) {
                            if (child instanceof ImageView) {
                                ImageView imageView = (ImageView) child;
                                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            }
                        }

                        @Override
                        public void onChildViewRemoved(View parent, View child) {
                        }
                    });
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            if (adImage != null) {
                adImage.setVisibility(View.VISIBLE);
            }
        }
        else {
            if (adMedia != null) {
                adMedia.setVisibility(View.VISIBLE);
            }
        }

        if (unifiedAdView != null) {
            unifiedAdView.setCallToActionView(actionButton);

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                // Below Lollipop no MediaView is used, so the first image of the ad is copied into
                // the legacy ImageView by hand. An ad with no images leaves that view empty.
                if(ad.getImages() != null && ad.getImages().size() > 0) {
                    NativeAd.Image image = ad.getImages().get(0);
                    adImage.setImageDrawable(image.getDrawable());
                }

                unifiedAdView.setImageView(adImage);
            }
            else {
                unifiedAdView.setMediaView(adMedia);
            }

            unifiedAdView.setBodyView(adContent);
            unifiedAdView.setHeadlineView(title);
            unifiedAdView.setIconView(favicon);

            if (advertiser != null) {
                unifiedAdView.setAdvertiserView(advertiser);
            }
        }

        unifiedAdView.setNativeAd(ad);
    }

    /**
     * Example: a store set with a null or empty advertiser gives true; a store and an advertiser
     * both set gives false, and so does an empty store.
     */
    private boolean adHasOnlyStore(UnifiedNativeAd ad) {
        String store = ad.getStore();
        String advertiser = ad.getAdvertiser();
        return !TextUtils.isEmpty(store) && TextUtils.isEmpty(advertiser);
    }

    /**
     * Locks dismissal and ticks once a second on mHandler. With count at 4, "4" shows at once,
     * then "3", "2" and "1" follow a second apart. The fifth tick, at 4 s, finds count at 0: it
     * unlocks closing, shows the chevron and hides the counter.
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

                // Returning false also lets the Handler's own handleMessage run, which does
                // nothing here.
                return false;
            }
        });
        mHandler.sendEmptyMessage(0);
    }

}
