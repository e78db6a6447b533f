/*
 * Feed card around an inline MREC ad adapter. It carries no card data, so parseData and onClick do
 * nothing. On a yes swipe it clicks whichever view the view code registered with setClickableView.
 * onDestroy drops both the adapter and the view; after that, getView returns null and yes swipes
 * do nothing.
 */
package ru.dratatra.sweetmeet.models.gamecard;

import android.view.View;

import com.google.gson.JsonElement;

import ru.dratatra.sweetmeet.adapter.cards.viewholders.IGameCardViewType;
import ru.dratatra.sweetmeet.mediation.adapter.inline.MaxInlineMrecAdAdapter;

/**
 * Feed card showing the ad that the MaxInlineMrecAdAdapter of the feed cards place has loaded. A
 * yes swipe clicks the ad.
 */
public class GameCardAdvertMaxMrec extends GameCard implements ICardAdvertable {

    private MaxInlineMrecAdAdapter mAdapter;
    private View mClickableView;

    public GameCardAdvertMaxMrec(MaxInlineMrecAdAdapter adapter) {
        // Passing null data means parseData is never called for this card.
        super(IGameCardViewType.CardType.CARD_ADVERT_MAX_MREC, null);
        mAdapter = adapter;
    }

    /**
     * Returns the adapter's ad view, or null once onDestroy has cleared the adapter.
     */
    public View getView() {
        return mAdapter == null ? null : mAdapter.getAd();
    }

    public void setClickableView(View clickableView) {
        mClickableView = clickableView;
    }

    @Override
    public IGameCardViewType.CardType getViewType() {
        return IGameCardViewType.CardType.CARD_ADVERT_MAX_MREC;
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
