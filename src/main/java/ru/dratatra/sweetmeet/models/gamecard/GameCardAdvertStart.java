/*
 * Feed card around a native ad adapter. It carries no card data, so parseData and onClick do
 * nothing. On a yes swipe it clicks whichever view the view code registered with setClickableView.
 * onDestroy drops both the adapter and the view; after that, getView returns null and yes swipes
 * do nothing.
 */
package ru.dratatra.sweetmeet.models.gamecard;

import android.view.View;

import com.startapp.sdk.ads.nativead.NativeAdDetails;
import com.google.gson.JsonElement;

import ru.dratatra.sweetmeet.adapter.cards.viewholders.IGameCardViewType;
import ru.dratatra.sweetmeet.mediation.adapter.cards.StartNativeCardsInlineAdAdapter;

/**
 * Feed card showing the ad that the StartNativeCardsInlineAdAdapter of the feed cards place has
 * loaded. A yes swipe clicks the ad.
 */
public class GameCardAdvertStart extends GameCard implements ICardAdvertable {

    private StartNativeCardsInlineAdAdapter mAdapter;
    private View mClickableView;

    public GameCardAdvertStart(StartNativeCardsInlineAdAdapter adapter) {
        // Passing null data means parseData is never called for this card.
        super(IGameCardViewType.CardType.CARD_ADVERT_START, null);
        mAdapter = adapter;
    }

    /**
     * Returns the adapter's native ad details, or null once onDestroy has cleared the adapter.
     */
    public NativeAdDetails getView() {
        return mAdapter == null ? null : mAdapter.getAd();
    }

    public void setClickableView(View clickableView) {
        mClickableView = clickableView;
    }

    @Override
    public IGameCardViewType.CardType getViewType() {
        return IGameCardViewType.CardType.CARD_ADVERT_START;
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
