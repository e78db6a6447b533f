/*
 * Shows a Google Mobile Ads native ad as a card in the swipe feed. When a holder is created, the
 * delegate picks its layout from the feed-card template config. Each bind fills the layout's asset
 * views from the card's NativeAd and hides any view whose asset the ad lacks. Binding also starts
 * a looping shine animation and uses one main-thread handler for timed steps: the intercepting
 * overlay is hidden after a configurable delay, its click handler is attached after 300 ms, and an
 * optional close icon turns active after about three seconds.
 */
package ru.dratatra.sweetmeet.adapter.cards.viewholders;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.adapter.cards.OnGameCardItemListener;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;
import ru.dratatra.sweetmeet.mediation.base.CardsAdvertsLoaderProvider;
import ru.dratatra.sweetmeet.mediation.place.AdsCardsMediation;
import ru.dratatra.sweetmeet.models.gamecard.GameCardAdvertAdmob;
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider;
import ru.dratatra.sweetmeet.providers.advert.TemplateConfig;
import ru.dratatra.sweetmeet.utils.SharedPrefs;

public class ViewHolderAdvertAdmobDelegate implements IGameCardViewHolderDelegate {

    /**
     * Listener handed to every holder this delegate creates; holders use it to report overlay
     * clicks and to request a left swipe from the close icon.
     */
    private OnGameCardItemListener gameCardItemListener;

    public ViewHolderAdvertAdmobDelegate(OnGameCardItemListener OnGameCardItemListener) {
        gameCardItemListener = OnGameCardItemListener;
    }

    @Override
    public void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, Object card) {
        // The casts hold only when the holder came from this delegate's onCreateViewHolder and the
        // card is a GameCardAdvertAdmob; any other pairing throws ClassCastException.
        ViewHolder vh = (ViewHolder) holder;
        vh.bind((GameCardAdvertAdmob) card);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CardsAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(AdsMediationBase.Places.FEED_CARD);
        // The template config is read when the holder is created, so a config change affects only
        // holders inflated afterwards; existing holders keep their layout.
        TemplateConfig templateConfig =
                AdvertSettingsProvider.getInstance().getTemplateConfigByPlace(AdsMediationBase.Places.FEED_CARD.getId());

        // With no config for the feed-card place, the id stays 0 and the default layout is used.
        int cardTemplateId = 0;

        if (templateConfig != null) {
            cardTemplateId = templateConfig.getId();
        }


        int layoutId = getLayoutId(cardTemplateId);
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new ViewHolder(view, gameCardItemListener);
    }

    /**
     * Maps template ids 2, 3 and 4 to their own layouts; 0, 1 and any other id fall back to the
     * default card layout, so an unknown template still inflates.
     */
    private int getLayoutId(int cardTemplateId) {
        switch (cardTemplateId) {
            case 0: return R.layout.game_card_modern_advert_admob;
            case 2: return R.layout.native_card_admob_v2;
            case 3: return R.layout.native_card_admob_v3;
            case 4: return R.layout.native_card_admob_v4;
        }

        return R.layout.game_card_modern_advert_admob;
    }

    /**
     * Any view missing from the chosen template is null after findViewById; bind checks overlay,
     * shineView, adCloser, rlContent, bannerMedia and bannerHeadline before using them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        FrameLayout root;

        // Для AdMob
        NativeAdView nativeAdView;
        MediaView bannerMedia;
        TextView bannerHeadline;
        TextView bannerBody;
        Button bannerBtnGo;
        ImageView bannerImage;
        TextView bannerPrice;
        ImageView bannerIcon;
        TextView bannerStore;
        RatingBar bannerRating;
        TextView bannerAdvView;
        FrameLayout overlay;
        View shineView;
        OnGameCardItemListener gameCardItemListener;
        ImageView adCloser;
        RelativeLayout rlContent;
        /**
         * Bound to the main looper, so every delayed step posted here runs on the UI thread, where
         * the views may be changed.
         */
        private final Handler delayHandler = new Handler(Looper.getMainLooper());

        public ViewHolder(@NonNull View itemView, OnGameCardItemListener gameCardItemListener) {
            super(itemView);

            root = itemView.findViewById(R.id.card_advert_root);
            nativeAdView = itemView.findViewById(R.id.ad_inline_native_ad);
            bannerMedia = itemView.findViewById(R.id.ad_inline_media);
            bannerHeadline = itemView.findViewById(R.id.ad_inline_headline);
            bannerBody = itemView.findViewById(R.id.ad_inline_body);
            bannerBtnGo = itemView.findViewById(R.id.ad_inline_btn_go);
            bannerImage = itemView.findViewById(R.id.ad_inline_image);
            bannerIcon = itemView.findViewById(R.id.ad_inline_icon);
            bannerStore = itemView.findViewById(R.id.ad_inline_store);
            bannerRating = itemView.findViewById(R.id.ad_inline_rating);
            bannerPrice = itemView.findViewById(R.id.ad_inline_price);
            bannerAdvView = itemView.findViewById(R.id.ad_inline_advertiser_name);
            overlay = itemView.findViewById(R.id.card_intercept_overlay);
            shineView = itemView.findViewById(R.id.shine);
            adCloser = itemView.findViewById(R.id.ad_closer_image);
            rlContent = itemView.findViewById(R.id.rlContent);

            this.gameCardItemListener = gameCardItemListener;
        }

        /**
         * First registers each view as an asset of nativeAdView, then handles each asset in turn:
         * a missing asset hides its view, a present one shows the view and fills it. setNativeAd
         * comes only after all assets are registered and filled.
         */
        private void bindAdmob(NativeAd currentAd, GameCardAdvertAdmob item) {
            nativeAdView.setAdvertiserView(bannerAdvView);
            nativeAdView.setMediaView(bannerMedia);
            nativeAdView.setBodyView(bannerBody);
            nativeAdView.setCallToActionView(bannerBtnGo);
            nativeAdView.setHeadlineView(bannerHeadline);
            nativeAdView.setIconView(bannerIcon);
            nativeAdView.setImageView(bannerImage);
            nativeAdView.setPriceView(bannerPrice);
            nativeAdView.setStarRatingView(bannerRating);
            nativeAdView.setStoreView(bannerStore);

            if (nativeAdView.getAdvertiserView() != null) {
                if (currentAd.getAdvertiser() == null) {
                    nativeAdView.getAdvertiserView().setVisibility(View.GONE);
                } else {
                    nativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
                    ((TextView) nativeAdView.getAdvertiserView()).setText(currentAd.getAdvertiser());
                }
            }

            if (nativeAdView.getMediaView() != null) {
                if (currentAd.getMediaContent() == null) {
                    nativeAdView.getMediaView().setVisibility(View.GONE);
                } else {
                    nativeAdView.getMediaView().setVisibility(View.VISIBLE);
                    nativeAdView.getMediaView().setMediaContent(currentAd.getMediaContent());
                }
            }

            if (nativeAdView.getBodyView() != null) {
                if (currentAd.getBody() == null) {
                    nativeAdView.getBodyView().setVisibility(View.GONE);
                } else {
                    nativeAdView.getBodyView().setVisibility(View.VISIBLE);
                    ((TextView) nativeAdView.getBodyView()).setText(currentAd.getBody());
                }
            }

            if (nativeAdView.getCallToActionView() != null) {
                if (currentAd.getCallToAction() == null) {
                    nativeAdView.getCallToActionView().setVisibility(View.GONE);
                } else {
                    nativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
                    ((Button) nativeAdView.getCallToActionView()).setText(currentAd.getCallToAction());
                }
            }

            if (nativeAdView.getHeadlineView() != null) {
                if (currentAd.getHeadline() == null) {
                    nativeAdView.getHeadlineView().setVisibility(View.GONE);
                } else {
                    nativeAdView.getHeadlineView().setVisibility(View.VISIBLE);
                    ((TextView) nativeAdView.getHeadlineView()).setText(currentAd.getHeadline());
                }
            }

            if (nativeAdView.getIconView() != null) {
                if (currentAd.getIcon() == null) {
                    nativeAdView.getIconView().setVisibility(View.GONE);
                } else {
                    nativeAdView.getIconView().setVisibility(View.VISIBLE);

                    // The view is made visible even when the icon has no drawable; in that case
                    // the ImageView keeps whatever image it already held.
                    if (currentAd.getIcon() != null && currentAd.getIcon().getDrawable() != null) {
                        ((ImageView) nativeAdView.getIconView()).setImageDrawable(currentAd.getIcon().getDrawable());
                    }
                }
            }

            if (nativeAdView.getImageView() != null) {
                // Only the first image of the ad is shown, even when the ad carries several.
                if (currentAd.getImages() == null || currentAd.getImages().isEmpty()) {
                    nativeAdView.getImageView().setVisibility(View.GONE);
                } else {
                    nativeAdView.getImageView().setVisibility(View.VISIBLE);

                    if (currentAd.getImages().size() > 0) {
                        ((ImageView) nativeAdView.getImageView()).setImageDrawable(currentAd.getImages().get(0).getDrawable());
                    }
                }
            }

            if (nativeAdView.getPriceView() != null) {
                if (currentAd.getPrice() == null) {
                    nativeAdView.getPriceView().setVisibility(View.GONE);
                } else {
                    nativeAdView.getPriceView().setVisibility(View.VISIBLE);
                    ((TextView) nativeAdView.getPriceView()).setText(currentAd.getPrice());
                }
            }

            if (nativeAdView.getStarRatingView() != null) {
                if (currentAd.getStarRating() == null) {
                    nativeAdView.getStarRatingView().setVisibility(View.GONE);
                } else {
                    nativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
                    ((RatingBar) nativeAdView.getStarRatingView()).setRating(currentAd.getStarRating().floatValue());
                }
            }

            if (nativeAdView.getStoreView() != null) {
                if (currentAd.getStore() == null) {
                    nativeAdView.getStoreView().setVisibility(View.GONE);
                } else {
                    nativeAdView.getStoreView().setVisibility(View.VISIBLE);
                    ((TextView) nativeAdView.getStoreView()).setText(currentAd.getStore());
                }
            }

            if (bannerMedia != null) {
                bannerMedia.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
            }

            // Any throwable from attaching the ad is swallowed, so the card model still receives
            // the ad view on the next line.
            try {
                nativeAdView.setNativeAd(currentAd);
            } catch (Throwable ignore) {}

            // Gives the card model the populated native ad view to use as its clickable view.
            item.setClickableView(nativeAdView);
        }

        /**
         * First notifies the listener of the click, then clicks the headline view. The headline is
         * registered as an asset of nativeAdView, so this hands the tap to the ad view as a click
         * on the ad.
         */
        private void onOverlayClicked(GameCardAdvertAdmob item, View view) {
            if (gameCardItemListener != null) {
                gameCardItemListener.onItemClicked(item);
            }

            if (bannerHeadline != null) {
                bannerHeadline.performClick();
            }
        }

        private void setOverlayClickListener(GameCardAdvertAdmob item) {
            if (overlay == null) {
                return;
            }

            // The lambda captures the item of this bind, so a later bind must replace this
            // listener to stop clicks going to the earlier card.
            overlay.setOnClickListener(v -> onOverlayClicked(item, v));
        }

        public void bind(GameCardAdvertAdmob item) {
            // Clears runnables still pending from an earlier bind of this recycled holder;
            // otherwise an old timer could hide the new overlay early or attach a listener for the
            // previous card.
            delayHandler.removeCallbacksAndMessages(null);

            if (overlay != null) {
                // The overlay is shown again on every bind because a previous bind's timer may
                // have hidden it.
                overlay.setVisibility(View.VISIBLE);
            }

            // item.getView() supplies the NativeAd being displayed, despite the method's name.
            bindAdmob(item.getView(), item);

            if (shineView != null) {
                Animation shine_left_right = AnimationUtils.loadAnimation(SweetMeet.getAppContext(), R.anim.shine_left_right);
                shineView.startAnimation(shine_left_right);
                // Restarting the same animation from onAnimationEnd makes the shine repeat for as
                // long as shineView exists.
                shine_left_right.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if (shineView != null) {
                            shineView.startAnimation(shine_left_right);
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }

            // The lock time is stored in seconds and defaults to 3, which gives 3 × 1000 = 3000 ms
            // before the overlay is hidden.
            int swipeLotTimeout = SharedPrefs.getInstance().getInt("swipeLockOnAdvertCardsInSec", 3) * 1000;

            // The overlay blocks swipes on the card until the lock timeout passes
            delayHandler.postDelayed(() -> {
                if (overlay != null) {
                    overlay.setVisibility(View.GONE);
                }
            }, swipeLotTimeout);

            // Attaches the overlay click handler 300 ms after binding, so a tap in that first
            // window does not trigger this bind's handler.
            delayHandler.postDelayed(
                    () -> setOverlayClickListener(item), 300);

            // Only the alternative behaviour touches adCloser; otherwise its visibility and
            // listener stay as the layout or an earlier bind left them.
            if (AdvertSettingsProvider.getInstance().isAlternativeNativeCardBehaviourEnabled()) {
                if (adCloser != null) {
                    adCloser.setVisibility(View.VISIBLE);
                    // The close icon starts faint at 0.1 alpha with its listener removed, so an
                    // early tap does nothing.
                    adCloser.setOnClickListener(null);
                    adCloser.setAlpha(.1f);

                    // After 3010 ms the icon fades to 0.7 alpha over 100 ms and becomes a button
                    // that asks the listener to swipe the card left.
                    delayHandler.postDelayed(() -> {
                        if (adCloser != null) {
                            adCloser.animate().setDuration(100).alpha(.7f);
                            adCloser.setOnClickListener(v -> {
                                    if (this.gameCardItemListener != null) {
                                        this.gameCardItemListener.swipeCardLeft();
                                }
                            });
                        }

                    }, 3010);
                }
            }

            if (rlContent != null) {
                // A tap on the content area also goes to the headline, but unlike an overlay tap
                // it does not notify gameCardItemListener.
                rlContent.setOnClickListener(v -> {
                    if (bannerHeadline != null) {
                        bannerHeadline.performClick();
                    }
                });
            }

            // Once the card is bound, the current adapter of the feed-card mediation is told it is
            // showing; if either the mediation or its adapter is missing, the step is skipped.
            AdsCardsMediation cardsMediation = CardsAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(AdsMediationBase.Places.FEED_CARD);

            if (cardsMediation != null && cardsMediation.getCurrentAdapter() != null) {
                cardsMediation.getCurrentAdapter().setShowState();
            }
        }
    }
}
