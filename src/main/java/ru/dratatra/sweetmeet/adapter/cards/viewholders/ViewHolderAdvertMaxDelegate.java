/*
 * Shows a MAX native ad as a card in a card list. The delegate inflates the card layout and hands
 * each GameCardAdvertMax to a ViewHolder by casting the item. Binding moves the ad's prebuilt view
 * into the holder's container and covers it with an overlay that blocks swipes for a configured
 * number of seconds. It also loops a shine animation, routes card taps to the ad's call-to-action
 * button, and may show a delayed close icon that swipes the card away. Last, it tells the
 * feed-card mediation's current adapter that an ad is being shown.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.nativeAds.MaxNativeAdView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.adapter.cards.OnGameCardItemListener;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;
import ru.dratatra.sweetmeet.mediation.base.CardsAdvertsLoaderProvider;
import ru.dratatra.sweetmeet.mediation.place.AdsCardsMediation;
import ru.dratatra.sweetmeet.models.gamecard.GameCardAdvertMax;
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider;
import ru.dratatra.sweetmeet.utils.SharedPrefs;

public class ViewHolderAdvertMaxDelegate implements IGameCardViewHolderDelegate {

    /**
     * Passed to every ViewHolder this delegate creates; it receives item clicks and left-swipe
     * requests.
     */
    private OnGameCardItemListener gameCardItemListener;

    public ViewHolderAdvertMaxDelegate(OnGameCardItemListener listener) {
        super();
        this.gameCardItemListener = listener;
    }

    @Override
    public void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, Object object) {
        ViewHolder vh = (ViewHolder) holder;
        vh.bind((GameCardAdvertMax) object);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View root = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.game_card_modern_advert_max, viewGroup, false);
        return new ViewHolder(root, gameCardItemListener);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        FrameLayout root;
        FrameLayout container;
        FrameLayout overlay;
        OnGameCardItemListener gameCardItemListener;
        ImageView adCloser;
        /**
         * Main-thread handler owned by this holder. Each bind first clears everything pending on
         * it, so a recycled holder does not hide the overlay or show the close icon on the timing
         * of a card bound earlier.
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
         * Taps on the overlay and on the container both report the card to the listener and then
         * click the native ad's call-to-action button, so a tap anywhere on the card opens the ad.
         * Nothing is set when the layout has no overlay.
         */
        private void setClickListeners(GameCardAdvertMax ads, MaxNativeAdView nativeAdView) {
            if (overlay == null) {
                return;
            }

            overlay.setOnClickListener((view) -> {
                if (gameCardItemListener != null) {
                    gameCardItemListener.onItemClicked(ads);
                }

                if (nativeAdView != null) {
                    nativeAdView.getCallToActionButton().performClick();
                }
            });

            if (container != null) {
                container.setOnClickListener((view) -> {
                    if (gameCardItemListener != null) {
                        gameCardItemListener.onItemClicked(ads);
                    }
                    if (nativeAdView != null ) {
                        nativeAdView.getCallToActionButton().performClick();
                    }
                });
            }
        }

        /**
         * Passes a click to the call-to-action button when the native ad view has one.
         */
        private static void clickCallToAction(MaxNativeAdView nativeAdView, View callAction) {
            if (nativeAdView.getCallToActionButton() != null) {
                nativeAdView.getCallToActionButton().performClick();
            }
        }

        /**
         * The close icon calls this to dismiss the ad card as a left swipe.
         */
        private void swipeLeft(View view) {
            if (gameCardItemListener != null) {
                gameCardItemListener.swipeCardLeft();
            }
        }

        /**
         * Привязывает объект {@link GameCardAdvertMax} к View.
         * @param cardAds карточка с рекламой
         */
        public void bind(GameCardAdvertMax cardAds) {
            // The overlay becomes visible at once, so the card cannot be swiped until the timed
            // hide below runs.
            if (overlay != null) {
                overlay.setVisibility(View.VISIBLE);
            }

            View admobView = cardAds.getView();
            View shineView = admobView.findViewById(R.id.shine);
            // A view can have only one parent, and the same ad view may still sit in another
            // holder's container. Detaching it first avoids the IllegalStateException that addView
            // would throw.
            ViewGroup cardParent = ((ViewGroup) admobView.getParent());
            if (cardParent != null) {
                cardParent.removeView(admobView);
            }
            container.removeAllViews();
            admobView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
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

            if (shineView != null) {
                Animation anim = AnimationUtils.loadAnimation(SweetMeet.getAppContext(), R.anim.shine_left_right);
                shineView.startAnimation(anim);
                // Restarting the animation each time it ends keeps the shine looping.
                anim.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if (shineView != null) {
                            shineView.startAnimation(anim);
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }

            // Click listeners are attached 300 ms after binding. The cast requires the card's view
            // to be a MaxNativeAdView.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                setClickListeners(cardAds, (MaxNativeAdView) admobView);
            }, 300);

            // Taps on the ad's content area are also sent to the call-to-action button.
            RelativeLayout nativeAdView = admobView.findViewById(R.id.rlContent);
            if (nativeAdView != null) {
                nativeAdView.setOnClickListener((view) -> clickCallToAction((MaxNativeAdView) admobView, view));
            }

            // With the alternative behaviour on, the close icon starts nearly transparent and does
            // nothing when tapped. After 3010 ms it fades to 0.7 alpha over 100 ms and from then
            // on swipes the card left when tapped.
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

            // Marks the feed-card mediation's current adapter as showing, but only if both a
            // loader and an adapter exist.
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
