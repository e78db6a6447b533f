// Stand-in for the Bigo Ads SDK (not served): only the members this app calls.
package sg.bigo.ads.api;

/** Reports its reward when closed, before onAdClosed. */
public class RewardVideoAd extends Ad {

    RewardVideoAd(String slotId) {
        super(slotId);
    }

    public void show() {
        showFullScreen();
    }
}
