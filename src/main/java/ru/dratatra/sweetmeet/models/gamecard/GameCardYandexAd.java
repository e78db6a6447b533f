/*
 * Shows a Yandex native ad as a swipeable feed card, with the ad kept in a shared mediation
 * adapter under the place id's decimal string. setPlaceId has to come before getNativeAd for the
 * lookup to hit the right entry. Swipes send an analytics event for their direction, and a right
 * swipe also notifies the listener. Both swipes finish in onDestroy, which removes this place's ad
 * from the adapter and drops the adapter, view and listener references without destroying the
 * adapter itself.
 */
package ru.dratatra.sweetmeet.models.gamecard;

import com.google.gson.JsonElement;
import com.yandex.mobile.ads.nativeads.NativeGenericAd;

import ru.dratatra.sweetmeet.mediation.adapter.YandexNativeAdsMediationAdapter;
import ru.dratatra.sweetmeet.utils.statistics.MetricaManager;
import ru.dratatra.sweetmeet.widget.SweetMeetSwipeFlingView;

public class GameCardYandexAd extends GameCard {

    /**
     * Held from construction until onDestroy nulls it; the null check there keeps teardown
     * idempotent.
     */
    private YandexNativeAdsMediationAdapter mAdapter;
    /**
     * Left at 0 unless setPlaceId is called, so the lookup key would then be "0".
     */
    private int mPlaceId;
    private SweetMeetSwipeFlingView mSwipedView;
    private OnActionListener mOnActionListener;

    public GameCardYandexAd() {
        super(GameCard.CardType.CARD_YANDEX_AD, null);
        mAdapter = YandexNativeAdsMediationAdapter.getInstance();
    }

    @Override
    protected void parseData(JsonElement data) {

    }

    public void setSwipedView(SweetMeetSwipeFlingView swipedView) {
        mSwipedView = swipedView;
    }

    public SweetMeetSwipeFlingView getSwipedView() {
        return mSwipedView;
    }

    public NativeGenericAd getNativeAd() {
        // The key is the place id as a string: place 5 reads the entry "5".
        return (NativeGenericAd) mAdapter.getAd(String.valueOf(mPlaceId));
    }

    public void setPlaceId(int placeId) {
        this.mPlaceId = placeId;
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

        // Follows the listener call, since onDestroy clears mOnActionListener.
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
            // Removes only this card's entry; other places in the shared adapter keep their ads.
            mAdapter.remove(String.valueOf(mPlaceId));
            mAdapter = null;
        }

        mOnActionListener = null;
    }

    public interface OnActionListener {
        void onAdOpenEvent();
    }
}
