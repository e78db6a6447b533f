/*
 * Feed card around a native ad adapter. It carries no card data, so parseData and onClick do
 * nothing. On a yes swipe it clicks whichever view the view code registered with setClickableView.
 * onDestroy drops both the adapter and the view; after that, getView returns null and yes swipes
 * do nothing.
 */
package ru.dratatra.sweetmeet.models.gamecard;

import android.view.View;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.gson.JsonElement;

import ru.dratatra.sweetmeet.adapter.cards.viewholders.IGameCardViewType;
import ru.dratatra.sweetmeet.mediation.adapter.cards.AdmobNativeCardsAdAdapter;

/**
 * Feed card showing the ad that the AdmobNativeCardsAdAdapter of the feed cards place has loaded.
 * A yes swipe clicks the ad.
 */
public class GameCardAdvertAdmob extends GameCard implements ICardAdvertable {

    private AdmobNativeCardsAdAdapter mAdapter;
    private View mClickableView;

    public GameCardAdvertAdmob(AdmobNativeCardsAdAdapter adapter) {
        // Passing null data means parseData is never called for this card.
        super(IGameCardViewType.CardType.CARD_ADVERT_ADMOB, null);
        mAdapter = adapter;
    }

    /**
     * Returns the adapter's loaded ad, or null once onDestroy has cleared the adapter.
     */
    public NativeAd getView() {
        return mAdapter == null ? null : mAdapter.getAd();
    }

    public void setClickableView(View clickableView) {
        mClickableView = clickableView;
    }

    @Override
    public IGameCardViewType.CardType getViewType() {
        return IGameCardViewType.CardType.CARD_ADVERT_ADMOB;
    }

    @Override
    protected void parseData(JsonElement data) {

    }

    @Override
    public void onClick() {

    }

    @Override
    public void onYes() {
        // Until a clickable view is set, a yes swipe has no effect.
        if (mClickableView != null) {
            mClickableView.performClick();
        }
    }

    @Override
    public void onNo() {

    }

    @Override
    public void onDestroy() {
        mClickableView = null;
        mAdapter = null;
    }
}
