/*
 * Shows a MAX MREC ad view as a card in a card list. The delegate inflates the layout and hands
 * each GameCardAdvertMaxMrec to a ViewHolder by casting it. Binding moves the ad view into the
 * holder's container and blocks swipes with an overlay for a configured number of seconds. It then
 * routes card taps to the ad view after 300 ms and may show a delayed close icon. Last, it marks
 * the feed-card mediation's current adapter as showing.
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

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.ads.MaxAdView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.adapter.cards.OnGameCardItemListener;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;
import ru.dratatra.sweetmeet.mediation.base.CardsAdvertsLoaderProvider;
import ru.dratatra.sweetmeet.mediation.place.AdsCardsMediation;
import ru.dratatra.sweetmeet.models.gamecard.GameCardAdvertMaxMrec;
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider;
import ru.dratatra.sweetmeet.utils.SharedPrefs;

public class ViewHolderAdvertMaxMrecDelegate implements IGameCardViewHolderDelegate {

    /**
     * Passed to every ViewHolder this delegate creates; it receives item clicks and left-swipe
     * requests.
     */
    private OnGameCardItemListener gameCardItemListener;

    public ViewHolderAdvertMaxMrecDelegate(OnGameCardItemListener listener) {
        super();
        this.gameCardItemListener = listener;
    }

    @Override
    public void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, Object object) {
        ViewHolder vh = (ViewHolder) holder;
        vh.bind((GameCardAdvertMaxMrec) object);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View root = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.game_card_modern_advert_max_mrec, viewGroup, false);
        return new ViewHolder(root, gameCardItemListener);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        CardView root;
        FrameLayout container;
        FrameLayout overlay;
        OnGameCardItemListener gameCardItemListener;
        ImageView adCloser;
        /**
         * Each bind clears pending tasks on this handler first, so a recycled holder does not run
         * timed changes left from a card bound earlier.
         */
        private final Handler bindHandler = new Handler(Looper.getMainLooper());

        public ViewHolder(@NonNull View itemView, OnGameCardItemListener listener) {
            super(itemView);

            root = itemView.findViewById(R.id.card_advert_root);
            container = itemView.findViewById(R.id.card_advert_container);
            overlay = itemView.findViewById(R.id.card_intercept_overlay);
            gameCardItemListener = listener;
            adCloser = itemView.findViewById(R.id.ad_closer_image);;
        }

        /**
         * Taps on the overlay and the container report the card to the listener, then perform a
         * click on the ad view itself. Nothing is set when the layout has no overlay.
         */
        private void setClickListeners(GameCardAdvertMaxMrec ads, MaxAdView nativeAdView) {
            if (overlay == null) {
                return;
            }

            overlay.setOnClickListener((view) -> {
                if (gameCardItemListener != null) {
                    gameCardItemListener.onItemClicked(ads);
                }

                if (nativeAdView != null) {
                    nativeAdView.performClick();
                }
            });

            if (container != null) {
                container.setOnClickListener((view) -> {
                    if (gameCardItemListener != null) {
                        gameCardItemListener.onItemClicked(ads);
                    }
                    if (nativeAdView != null ) {
                        nativeAdView.performClick();
                    }
                });
            }
        }

        /**
         * The close icon calls this to dismiss the card as a left swipe.
         */
        private void swipeLeft(View view) {
            if (gameCardItemListener != null) {
                gameCardItemListener.swipeCardLeft();
            }
        }

        /**
         * Привязывает объект {@link GameCardAdvertMaxMrec} к View.
         * @param cardAds карточка с рекламой
         */
        public void bind(GameCardAdvertMaxMrec cardAds) {
            // The overlay goes visible at once, so the card cannot be swiped until the timed hide
            // runs.
            if (overlay != null) {
                overlay.setVisibility(View.VISIBLE);
            }

            View admobView = cardAds.getView();
            // The ad view may still be attached to another container, and addView would throw if
            // it kept its parent.
            ViewGroup cardParent = ((ViewGroup) admobView.getParent());
            if (cardParent != null) {
                cardParent.removeView(admobView);
            }
            container.removeAllViews();
            container.addView(admobView);

            //Блокировка свайпа
            int interval = SharedPrefs.getInstance().getInt("swipeLockOnAdvertCardsInSec", 3) * 1000;
            bindHandler.removeCallbacksAndMessages(null);
            Handler shineHandler = bindHandler;
            shineHandler.postDelayed(() -> {
                if (overlay != null) {
                    overlay.setVisibility(View.GONE);
                }
            }, interval);

            // The cast requires the card's view to be a MaxAdView.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                setClickListeners(cardAds, (MaxAdView) admobView);
            }, 300);

            // With the alternative behaviour on, the close icon stays nearly transparent and does
            // nothing when tapped for 3010 ms. It then fades to 0.7 alpha and swipes the card left
            // when tapped.
            if (AdvertSettingsProvider.getInstance().isAlternativeNativeCardBehaviourEnabled()
                    && adCloser != null) {
                adCloser.setVisibility(View.VISIBLE);
                adCloser.setOnClickListener(null);
                adCloser.setAlpha(0.1f);
                bindHandler.postDelayed(() -> {
                    if (adCloser != null) {
                        adCloser.animate().setDuration(100).alpha(0.7f);
                        adCloser.setOnClickListener((view) -> swipeLeft(view));
                    }
                }, 3010);
            }

            // Only runs when a feed-card loader and its current adapter both exist.
            AdsCardsMediation cardsMediation = CardsAdvertsLoaderProvider
                    .getInstance().getAdvertLoaderByProvider(AdsMediationBase.Places.FEED_CARD);
            if (cardsMediation != null) {
                if (cardsMediation.getCurrentAdapter() != null) {
                    cardsMediation.getCurrentAdapter().setShowState();
                }
            }
        }
    }
}
