// Stand-in for the Bigo Ads SDK (not served): only the members this app calls.
package sg.bigo.ads.api;

import standin.ads.PlaceholderAds;

/** What every loaded ad has: the slot it was asked for and whom it tells of shows and clicks. */
public abstract class Ad {

    final String slotId;
    AdInteractionListener listener;
    private boolean destroyed;

    Ad(String slotId) {
        this.slotId = slotId;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /** A placeholder does not go stale while the app holds it. */
    public boolean isExpired() {
        return destroyed;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }

    void shown() {
        if (listener != null) {
            listener.onAdImpression();
            listener.onAdOpened();
        }
    }

    void clicked() {
        if (listener != null) {
            listener.onAdClicked();
        }
    }

    void closed() {
        if (listener instanceof RewardAdInteractionListener) {
            ((RewardAdInteractionListener) listener).onAdRewarded();
        }
        if (listener != null) {
            listener.onAdClosed();
        }
    }

    void showFullScreen() {
        PlaceholderAds.showFullScreen(null, slotId, new PlaceholderAds.FullScreenListener() {
            @Override
            public void onShown() {
                shown();
            }

            @Override
            public void onClicked() {
                clicked();
            }

            @Override
            public void onClosed() {
                closed();
            }
        });
    }

    /** Answers a load for the slot with an ad made by the factory, or with no fill when there is no slot. */
    static <T extends Ad> void answer(String slotId, AdLoadListener<T> listener, java.util.function.Function<String, T> factory) {
        PlaceholderAds.post(() -> {
            if (listener == null) {
                return;
            }
            if (PlaceholderAds.canFill(slotId)) {
                listener.onAdLoaded(factory.apply(slotId));
            } else {
                listener.onError(new AdError(AdError.ERROR_CODE_NO_FILL, "No fill"));
            }
        });
    }
}
