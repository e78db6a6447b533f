// Stand-in for the Bigo Ads SDK (not served): only the members this app calls.
package sg.bigo.ads.api;

public class BannerAdLoader {

    private final AdLoadListener<BannerAd> listener;

    private BannerAdLoader(AdLoadListener<BannerAd> listener) {
        this.listener = listener;
    }

    /** Answers with one placeholder ad for the request's slot. */
    public void loadAd(BannerAdRequest request) {
        Ad.answer(request.slotId, listener, BannerAd::new);
    }

    public static class Builder {
        private AdLoadListener<BannerAd> listener;

        public Builder withAdLoadListener(AdLoadListener<BannerAd> listener) {
            this.listener = listener;
            return this;
        }

        public BannerAdLoader build() {
            return new BannerAdLoader(listener);
        }
    }
}
