// Stand-in for the Bigo Ads SDK (not served): only the members this app calls.
package sg.bigo.ads.api;

public class InterstitialAd extends Ad {

    InterstitialAd(String slotId) {
        super(slotId);
    }

    public void show() {
        showFullScreen();
    }
}
