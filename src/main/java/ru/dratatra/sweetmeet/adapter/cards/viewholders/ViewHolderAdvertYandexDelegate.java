/*
 * Builds and binds feed cards that show a Yandex native ad. onCreateViewHolder inflates the ad
 * card layout and wraps it in a ViewHolder that carries the item listener, and onBindViewHolder
 * hands the card to ViewHolder.bind. bind covers the card with a touch-blocking overlay for a
 * configured number of seconds and binds the ad assets into the layout's views. It can also show a
 * close control that becomes active after about three seconds, and it reports the shown ad to
 * mediation tracking. Delayed callbacks check a per-holder generation counter, so callbacks left
 * over from an earlier bind of a recycled holder skip their work.
 */
package ru.dratatra.sweetmeet.adapter.cards.viewholders;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.yandex.mobile.ads.nativeads.MediaView;
import com.yandex.mobile.ads.nativeads.NativeAd;
import com.yandex.mobile.ads.nativeads.NativeAdException;
import com.yandex.mobile.ads.nativeads.NativeAdType;
import com.yandex.mobile.ads.nativeads.NativeAdView;
import com.yandex.mobile.ads.nativeads.NativeAdViewBinder;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.adapter.cards.OnGameCardItemListener;
import ru.dratatra.sweetmeet.mediation.MediationPNDEvent;
import ru.dratatra.sweetmeet.mediation.MediationPNDProvider;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;
import ru.dratatra.sweetmeet.mediation.base.CardsAdvertsLoaderProvider;
import ru.dratatra.sweetmeet.mediation.model.AdsProviderUnit;
import ru.dratatra.sweetmeet.mediation.place.AdsCardsMediation;
import ru.dratatra.sweetmeet.models.gamecard.GameCardAdvertYandex;
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider;
import ru.dratatra.sweetmeet.utils.SharedPrefs;

public class ViewHolderAdvertYandexDelegate implements IGameCardViewHolderDelegate {
    /**
     * Passed to every ViewHolder this delegate creates; it may be null, and the holder checks for
     * that before each call.
     */
    private OnGameCardItemListener gameCardItemListener;

    public ViewHolderAdvertYandexDelegate(OnGameCardItemListener gameCardItemListener) {
        this.gameCardItemListener = gameCardItemListener;
    }

    @Override
    public void onBindViewHolder(Context context, RecyclerView.ViewHolder viewHolder, Object gameCard) {
        // Both casts assume the adapter sends this delegate only its own holders and
        // GameCardAdvertYandex items; anything else throws ClassCastException.
        ViewHolderAdvertYandexDelegate.ViewHolder vh = (ViewHolderAdvertYandexDelegate.ViewHolder) viewHolder;
        vh.bind((GameCardAdvertYandex) gameCard);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself; parent is used
        // only for layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        return new ViewHolderAdvertYandexDelegate.ViewHolder(view, gameCardItemListener);
    }

    private int getLayoutId() {
        return R.layout.game_card_modern_advert_yandex;
    }

    /**
     * Holds the ad card's views, and bind makes them show one GameCardAdvertYandex at a time; the
     * holder is reused when RecyclerView recycles it.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        OnGameCardItemListener gameCardItemListener;

        FrameLayout root;
        FrameLayout overlay;
        ImageView adCloser;

        NativeAdView nativeAdView;
        TextView sponsored;
        TextView domain;
        MediaView media;
        TextView title;
        TextView body;
        TextView price;
        TextView cta;
        TextView warning;
        ImageView feedback;
        ImageView icon;
        ImageView favicon;

        /**
         * Incremented on every bind, and each delayed task captures the new value. For example, a
         * first bind sets it to 1 and a rebind one second later sets it to 2, so the first bind's
         * overlay-hiding task sees 1 != 2 and does nothing.
         */
        private int bindGeneration;

        public ViewHolder(@NonNull View itemView, OnGameCardItemListener gameCardItemListener) {
            super(itemView);

            this.root = itemView.findViewById(R.id.card_advert_root);

            this.nativeAdView = itemView.findViewById(R.id.ad_yandex_native_view);

            this.sponsored = itemView.findViewById(R.id.ad_yandex_native_sponsored);
            this.domain = itemView.findViewById(R.id.ad_yandex_native_domain);
            this.media = itemView.findViewById(R.id.ad_yandex_native_media);
            this.title = itemView.findViewById(R.id.ad_yandex_native_title);
            this.body = itemView.findViewById(R.id.ad_yandex_native_body);
            this.price = itemView.findViewById(R.id.ad_yandex_native_price);
            this.cta = itemView.findViewById(R.id.ad_yandex_native_cta);
            this.warning = itemView.findViewById(R.id.ad_yandex_native_warning);
            this.feedback = itemView.findViewById(R.id.ad_yandex_native_feedback);
            this.icon = itemView.findViewById(R.id.ad_yandex_native_icon);
            this.favicon = itemView.findViewById(R.id.ad_yandex_native_favicon);

            // overlay and adCloser are null-checked wherever they are used, so the layout may
            // leave them out.
            this.overlay = itemView.findViewById(R.id.card_intercept_overlay);
            this.adCloser = itemView.findViewById(R.id.ad_closer_image);

            this.gameCardItemListener = gameCardItemListener;
        }

        /**
         * Maps each layout view to its ad asset, binds the ad and sets visibility from the result;
         * only a successful bind registers nativeAdView as the card's clickable view.
         */
        private void bindAdvert(NativeAd nativeAd, GameCardAdvertYandex gameCard) {
            NativeAdViewBinder binder = new NativeAdViewBinder.Builder(this.nativeAdView)
                    .setTitleView(this.title)
                    .setDomainView(this.domain)
                    .setWarningView(this.warning)
                    .setSponsoredView(this.sponsored)
                    .setFeedbackView(this.feedback)
                    .setCallToActionView(this.cta)
                    .setMediaView(this.media)
                    .setIconView(this.icon)
                    .setFaviconView(this.favicon)
                    .setPriceView(this.price)
                    .build();

            // price and icon are shown only for APP_INSTALL ads; every other ad type hides both.
            // This is decided before binding and does not depend on whether the assets are
            // present.
            this.price.setVisibility(nativeAd.getAdType() == NativeAdType.APP_INSTALL ? View.VISIBLE : View.GONE);
            this.icon.setVisibility(nativeAd.getAdType() == NativeAdType.APP_INSTALL ? View.VISIBLE : View.GONE);

            try {
                nativeAd.bindNativeAd(binder);

                // These checks come after bindNativeAd, which fills the bound views. A view left
                // with empty text is hidden so that it takes no space.
                this.body.setVisibility(body.getText().toString().isEmpty() ? View.GONE : View.VISIBLE);
                this.warning.setVisibility(warning.getText().toString().isEmpty() ? View.GONE : View.VISIBLE);
                this.sponsored.setVisibility(sponsored.getText().toString().isEmpty() ? View.GONE : View.VISIBLE);

                this.nativeAdView.setVisibility(View.VISIBLE);
            } catch (NativeAdException e) {
                // When binding fails, the whole ad view is hidden and the method returns before
                // setClickableView, so the card gets no clickable view from this bind.
                this.nativeAdView.setVisibility(View.GONE);
                return;
            }

            // This runs only when binding succeeded, so the card gets nativeAdView as its
            // clickable view.
            gameCard.setClickableView(this.nativeAdView);
        }

        /**
         * Forwards the card to the listener as an item click; the view argument is not used.
         */
        private void onAdClicked(GameCardAdvertYandex gameCard, View view) {
            if (this.gameCardItemListener != null) {
                this.gameCardItemListener.onItemClicked(gameCard);
            }
        }

        /**
         * Makes taps on the overlay count as ad clicks; does nothing if the layout has no overlay.
         */
        private void setOverlayClickListener(GameCardAdvertYandex gameCard) {
            if (this.overlay == null) {
                return;
            }

            this.overlay.setOnClickListener(view -> onAdClicked(gameCard, view));
        }

        /**
         * Used by the close control: asks the listener to swipe the current card left.
         */
        private void onSwipeCardLeftClick(View view) {
            if(gameCardItemListener != null){
                gameCardItemListener.swipeCardLeft();
            }
        }

        /**
         * Sends a log only when the unit exists and carries mediator details. The event is looked
         * up or created by the unit's requested placement id and marked AD_WATCHED, then its
         * requested placement id is replaced by the id found from the mediation's real place name
         * before the fields are copied from the unit and the log is sent.
         */
        private static void sendShowAdDetailToTracker(AdsProviderUnit crrAdUnit, AdsMediationBase mediationBase) {
            if (crrAdUnit == null) {
                return;
            }
            if (crrAdUnit.isHasDetailsFromAdmediaotr()) {
                MediationPNDEvent eventPND = MediationPNDProvider.getInstance().getOrCreate(crrAdUnit.getRequestedPlacementId());
                eventPND.setCurrentState(MediationPNDEvent.MediationEventState.AD_WATCHED);

                eventPND.setRequestedPlacementId(AdvertSettingsProvider.getInstance().getPlacementIdByName(mediationBase.getRealPlaceId()))
                        .setAdGroup(crrAdUnit.getGroup())
                        .setPlacementId(crrAdUnit.getPlacementId())
                        .setProviderTitle(crrAdUnit.getProviderTitle())
                        .setBlockId(crrAdUnit.getBlockId())
                        .setRevenue(crrAdUnit.getPredicatedRevenue())
                        .setPrecision(crrAdUnit.getPredicatedPrecision())
                        .sendLogAdWatched();
            }
        }

        public void bind(GameCardAdvertYandex gameCard) {
            // The overlay is shown before anything else so that touches are blocked from the first
            // frame, and the swipe lock starts right away.
            if (this.overlay != null) {
                this.overlay.setVisibility(View.VISIBLE);
            }

            bindAdvert(gameCard.getView(), gameCard);

            // The preference is in seconds (default 3), so a stored 5 gives 5000 ms before the
            // overlay hides.
            int interceptTouchesDuration = SharedPrefs.getInstance().getInt("swipeLockOnAdvertCardsInSec", 3) * 1000;
            final int generation = ++this.bindGeneration;
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                if (this.overlay != null && generation == this.bindGeneration) {
                    this.overlay.setVisibility(View.GONE);
                }
            }, interceptTouchesDuration);

            // The overlay's tap handler is attached only after 300 ms, so the overlay swallows
            // taps without acting on them for that short time.
            new Handler(Looper.getMainLooper()).postDelayed(() -> setOverlayClickListener(gameCard), 300);

            // When the alternative behaviour is on, the close control starts almost transparent,
            // and clearing its listener keeps a recycled holder's old handler from firing.
            if (AdvertSettingsProvider.getInstance().isAlternativeNativeCardBehaviourEnabled() && adCloser != null) {
                adCloser.setVisibility(View.VISIBLE);
                adCloser.setOnClickListener(null);
                adCloser.setAlpha(0.1f);

                //крестик становится активным спустя ~3 секунды
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    // The generation check skips this when the holder was rebound during the 3010
                    // ms wait; otherwise the control fades to 0.7 alpha over 100 ms and starts
                    // swiping the card left on tap.
                    if (adCloser != null && generation == this.bindGeneration) {
                        adCloser.animate()
                                .setDuration(100)
                                .alpha(0.7f);
                        adCloser.setOnClickListener(this::onSwipeCardLeftClick);
                    }
                }, 3010);
            }

            // mediation may be null, and a NullPointerException from it or from the tracking call
            // is caught here so that binding still completes.
            AdsCardsMediation mediation = CardsAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(AdsMediationBase.Places.FEED_CARD);
            try {
                AdsProviderUnit crrAdUnit = mediation.getCurrentAdUnit();
                sendShowAdDetailToTracker(crrAdUnit, mediation);
            } catch (NullPointerException npe) {
                //ignore
            }

            // Marks the current mediation adapter as showing, but only if both the mediation and
            // its adapter exist.
            if (mediation != null && mediation.getCurrentAdapter() != null) {
                mediation.getCurrentAdapter().setShowState();
            }
        }

    }
}
