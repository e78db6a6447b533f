/*
 * Shows an AdMob native ad as a swipeable feed card, with the ad kept in a shared mediation
 * adapter and looked up by place id. Call setPlaceId before getNativeAd, because the ad is fetched
 * by the id's decimal string. A left or right swipe sends an analytics event, and a right swipe
 * also notifies the listener. Both swipes then end in onDestroy, which destroys the ad, removes it
 * from the adapter, destroys the adapter and drops every held reference.
 */
package ru.dratatra.sweetmeet.models.gamecard;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.gson.JsonElement;

import ru.dratatra.sweetmeet.mediation.adapter.AdMobNativeAdsMediationAdapter;
import ru.dratatra.sweetmeet.utils.statistics.MetricaManager;
import ru.dratatra.sweetmeet.widget.SweetMeetSwipeFlingView;

public class GameCardAdmobAd extends GameCard {

    /**
     * Set in the constructor and nulled in onDestroy, so a second onDestroy skips the ad and
     * adapter teardown.
     */
    private AdMobNativeAdsMediationAdapter mAdapter;
    /**
     * Stays 0 if setPlaceId is never called, so the lookup then uses the key "0".
     */
    private int mPlaceId;
    private SweetMeetSwipeFlingView mSwipedView;
    private OnActionListener mOnActionListener;

    public GameCardAdmobAd() {
        super(CardType.CARD_ADMOB_AD, null);
        mAdapter = AdMobNativeAdsMediationAdapter.getInstance();
    }

    @Override
    protected void parseData(JsonElement data) {

    }

    public void setPlaceId(int placeId) {
        mPlaceId = placeId;
    }

    public void setSwipedView(SweetMeetSwipeFlingView swipedView) {
        mSwipedView = swipedView;
    }

    public SweetMeetSwipeFlingView getSwipedView() {
        return mSwipedView;
    }

    public UnifiedNativeAd getNativeAd() {
        // The adapter is keyed by the decimal string of the place id: place 7 looks up "7".
        return (UnifiedNativeAd) mAdapter.getAd(String.valueOf(mPlaceId));
    }

    public void setOnActionListener(OnActionListener onActionListener) {
        mOnActionListener = onActionListener;
    }

    @Override
    public void onYes() {
        MetricaManager.getInstance().send("FEED_AD_CARD", "feed_ad_card_swiped_right");

        if (mOnActionListener != null) {
            mOnActionListener.onAdOpenEvent();
        }

        // The card is single-use: once swiped it releases its ad, so getNativeAd cannot be called
        // on it again.
        onDestroy();
    }

    @Override
    public void onNo() {
        MetricaManager.getInstance().send("FEED_AD_CARD", "feed_ad_card_swiped_left");

        onDestroy();
    }

    @Override
    public void onClick() {

    }

    @Override
    public void onDestroy() {
        mSwipedView = null;

        if (mAdapter != null) {
            // The ad is fetched and destroyed before remove, since the key lookup can only find it
            // while the entry is still in the adapter.
            UnifiedNativeAd currentAd = getNativeAd();
            currentAd.destroy();

            mAdapter.remove(String.valueOf(mPlaceId));
            mAdapter.destroy();
            mAdapter = null;
        }

        // Clearing the listener last keeps it reachable for the onAdOpenEvent call that onYes
        // makes before onDestroy.
        mOnActionListener = null;
    }

    public interface OnActionListener {
        void onAdOpenEvent();
    }
}
