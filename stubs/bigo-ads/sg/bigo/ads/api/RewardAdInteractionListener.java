// Stand-in for the Bigo Ads SDK (not served): only the members this app calls.
package sg.bigo.ads.api;

public interface RewardAdInteractionListener extends AdInteractionListener {
    void onAdRewarded();
}
