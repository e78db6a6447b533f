/*
 * Wraps a NativeAd as an ADVERTISEMENT card with no server payload, so parseData and onDestroy do
 * nothing. A tap asks the activity listener to select right. The yes and no actions go to an
 * optional OnActionListener as install and no actions. Each callback is skipped when its listener
 * is null.
 */
package ru.dratatra.sweetmeet.models.gamecard;

import com.facebook.ads.NativeAd;
import com.google.gson.JsonElement;

import ru.dratatra.sweetmeet.adapter.cards.viewholders.IGameCardViewType.CardType;

public class GameCardAdvertisement extends GameCard {

    /**
     * Stays null after the no-argument constructor until setNativeAd is called.
     */
    private NativeAd mNativeAd;
    private OnActionListener mOnActionListener;

    public GameCardAdvertisement() {
        super(CardType.ADVERTISEMENT, null);
    }

    public GameCardAdvertisement(NativeAd nativeAd) {
        super(CardType.ADVERTISEMENT, null);
        mNativeAd = nativeAd;
    }

    public void setNativeAd(NativeAd nativeAd) {
        mNativeAd = nativeAd;
    }

    public NativeAd getNativeAd() {
        return mNativeAd;
    }

    public void setOnActionListener(OnActionListener listener) {
        mOnActionListener = listener;
    }

    @Override
    public CardType getViewType() {
        return CardType.ADVERTISEMENT;
    }

    @Override
    public void parseData(JsonElement data) {

    }

    @Override
    public void onClick() {
        if (activityListener != null) {
            activityListener.selectRight();
        }
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onNo() {
        if (mOnActionListener != null) {
            mOnActionListener.onNoAction();
        }
    }

    @Override
    public void onYes() {
        if (mOnActionListener != null) {
            mOnActionListener.onInstallAction();
        }
    }

    public interface OnActionListener {
        void onInstallAction();

        void onNoAction();
    }
}
