/*
 * Feeds a stack of game cards to an AdapterView and picks a ViewHolder class for each card type.
 * The card list can be replaced, trimmed from the front, pushed onto at the front, or cleared of
 * one user's card; most of these changes call notifyDataSetChanged. getView either inflates a new
 * view from the holder's layout and binds the holder, or reuses a recycled view and gets its
 * holder back through ViewHolder.fromView, then sets the card data. Recycling relies on
 * getViewTypeCount and getItemViewType, both taken from the CardType enum, so a recycled view
 * comes from a card of the same type.
 */
package ru.dratatra.sweetmeet.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import ru.dratatra.sweetmeet.adapter.cards.viewholders.IGameCardViewType;
import ru.dratatra.sweetmeet.adapter.viewholder.ViewHolderAdvertisement;
import ru.dratatra.sweetmeet.adapter.viewholder.ViewHolderBlockedClicks;
import ru.dratatra.sweetmeet.adapter.viewholder.ViewHolderBomb;
import ru.dratatra.sweetmeet.adapter.viewholder.ViewHolderBoostAttention;
import ru.dratatra.sweetmeet.adapter.viewholder.ViewHolderCardMutual;
import ru.dratatra.sweetmeet.adapter.viewholder.ViewHolderCardUnreadMessage;
import ru.dratatra.sweetmeet.adapter.viewholder.ViewHolderCoinsTutor;
import ru.dratatra.sweetmeet.adapter.viewholder.ViewHolderGiftMutual;
import ru.dratatra.sweetmeet.adapter.viewholder.ViewHolderGiftNoMutual;
import ru.dratatra.sweetmeet.adapter.viewholder.ViewHolderMaximumAttention;
import ru.dratatra.sweetmeet.adapter.viewholder.ViewHolderOfferCoinsX;
import ru.dratatra.sweetmeet.adapter.viewholder.ViewHolderPopularGift;
import ru.dratatra.sweetmeet.adapter.viewholder.ViewHolderPopularGiftAnim;
import ru.dratatra.sweetmeet.adapter.viewholder.ViewHolderTriplePopularity;
import ru.dratatra.sweetmeet.adapter.viewholder.ViewHolderUploadPhoto;
import ru.dratatra.sweetmeet.adapter.viewholder.ViewHolderUser;
import ru.dratatra.sweetmeet.adapter.viewholder.ViewHolderVipBuyWm;
import ru.dratatra.sweetmeet.adapter.viewholder.ViewHolderVipOfferNoWm;
import ru.dratatra.sweetmeet.adapter.viewholder.ViewHolderVipOfferWm;
import ru.dratatra.sweetmeet.adapter.viewholder.ViewHolderVipTrialNoWm;
import ru.dratatra.sweetmeet.adapter.viewholder.ViewHolderVipTrialWm;
import ru.dratatra.sweetmeet.adapter.viewholder.ViewHolderWannaTalk;
import ru.dratatra.sweetmeet.adapter.viewholder.ViewHolderWantHere;
import ru.dratatra.sweetmeet.adapter.viewholder.base.ViewHolder;
import ru.dratatra.sweetmeet.models.gamecard.GameCard;
import ru.dratatra.sweetmeet.models.gamecard.GameCardUser;
import ru.dratatra.sweetmeet.models.user.UserModel;

public class GamePagerAdapter extends BaseAdapter {

    /**
     * Handed on to user-card holders in each getView; no other holders receive it.
     */
    private OnImageDownloadListener mOnImageDownloadListener;

    public void setOnImageDownloadListener(OnImageDownloadListener onImageDownloadListener) {
        mOnImageDownloadListener = onImageDownloadListener;
    }

    private List<GameCard> mGameCards = new ArrayList<>();
    /**
     * One view type per CardType constant, computed once when the class loads.
     */
    private static final int viewTypeCount = IGameCardViewType.CardType.values().length;

    public void setData(ArrayList<GameCard> gameCards) {
        // The given list is used directly, not copied, so the adapter and the caller share it.
        mGameCards = gameCards;
        notifyDataSetChanged();
    }

    public GameCard removeFirstItem() {
        // Throws IndexOutOfBoundsException when no cards remain. Otherwise it removes and returns
        // the top card: for example, [A,B,C] becomes [B,C] and A is returned.
        GameCard card = mGameCards.remove(0);
        notifyDataSetChanged();
        return card;
    }


    public void addItemOnTop(GameCard gameCard) {
        // Unlike the other list changes, this does not call notifyDataSetChanged, so the caller
        // has to trigger the refresh.
        mGameCards.add(0, gameCard);
    }

    /**
     * Метод для удаления пользователя из игры
     */
    public void removeUser(UserModel user) {
        // Handles a null list, as set through setData(null), by doing nothing.
        if (mGameCards == null) {
            return;
        }
        for (int i = 0; i < mGameCards.size(); i++) {
            GameCard card = mGameCards.get(i);
            if (card instanceof GameCardUser) {
                GameCardUser cu = (GameCardUser) card;
                // Matched with UserModel.equals. Only the first matching card is removed before
                // the loop stops, so the index shift caused by remove never affects the scan.
                if (cu.getUser().equals(user)) {
                    mGameCards.remove(i);
                    break;
                }
            }
        }
        // Notifies even when no card matched.
        notifyDataSetChanged();
    }

    @NonNull
    public ViewHolder createViewHolder(IGameCardViewType.CardType cardType) {
        // Switching on a null cardType throws NullPointerException.
        switch (cardType) {
            case POPULAR_GIFT:
                return new ViewHolderPopularGift();
            case POPULAR_GIFT_ANIM:
                return new ViewHolderPopularGiftAnim();
            case USER:
                return new ViewHolderUser();
            case VIP_TRIAL_WM:
                return new ViewHolderVipTrialWm();
            case VIP_OFFER_WM:
                return new ViewHolderVipOfferWm();
            case VIP_BUY_WM:
                return new ViewHolderVipBuyWm();
            case VIP_TRIAL_NO_WM:
                return new ViewHolderVipTrialNoWm();
            case VIP_OFFER_NO_WM:
                return new ViewHolderVipOfferNoWm();
            case MAXIMUM_ATTENTION:
                return new ViewHolderMaximumAttention();
            case GIFT_MUTUAL:
                return new ViewHolderGiftMutual();
            case GIFT_NO_MUTUAL:
                return new ViewHolderGiftNoMutual();
            case BLOCKED_CLICKS:
                return new ViewHolderBlockedClicks();
            case WANT_HERE:
                return new ViewHolderWantHere();
            case BOOST_ATTENTION:
                return new ViewHolderBoostAttention();
            case WANNA_TALK:
                return new ViewHolderWannaTalk();
            case BOMB:
                return new ViewHolderBomb();
            case OFFER_COINS_X:
                return new ViewHolderOfferCoinsX();
            case TRIPLE_POPULARITY:
                return new ViewHolderTriplePopularity();
            case ADVERTISEMENT:
                return new ViewHolderAdvertisement();
            case UPLOAD_AVATAR:
                return new ViewHolderUploadPhoto();
            case COINS_TUTOR:
                return new ViewHolderCoinsTutor();
            case CARD_MUTUAL:
                return new ViewHolderCardMutual();
            case CARD_UNREAD_MESSAGE:
                return new ViewHolderCardUnreadMessage();

        }

        // Reached for any CardType that has no case above.
        return null;
    }

    @Override
    public int getCount() {
        // A null list counts as zero cards.
        return mGameCards == null ? 0 : mGameCards.size();
    }

    @Override
    public GameCard getItem(int position) {
        return mGameCards.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every card reports id 0, so ids do not tell cards apart.
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return viewTypeCount;
    }

    @Override
    public int getItemViewType(int position) {
        // The enum id becomes the AdapterView view type and must lie in 0..viewTypeCount-1 for
        // recycling to work.
        return getItemViewTypeInner(position).id;
    }

    public IGameCardViewType.CardType getItemViewTypeInner(int position) {
        return mGameCards.get(position).getCardType();
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        GameCard gameCard = getItem(i);
        ViewHolder holder;
        View view = null;
        // No recycled view: build a holder for this card's type, inflate its layout against parent
        // without attaching it, and bind the holder to the new view.
        if (convertView == null) {
            holder = createViewHolder(gameCard.getCardType());
            int layoutResId = holder.getLayoutResId(parent.getContext());
            view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
            holder.bindView(view);
        } else {
            view = convertView;
            // Recycled views come from the same view type, so the holder stored on the view fits
            // this card.
            holder = ViewHolder.fromView(view);
        }

        // Set on every call, so a recycled user holder carries the current listener.
        if (holder instanceof ViewHolderUser) {
            ((ViewHolderUser) holder).setOnImageDownloadListener(mOnImageDownloadListener);
        }
        // Card data is applied to both new and recycled holders, together with position i.
        holder.setData(gameCard, i);
        return view;
    }


    /**
     * Listener type that getView hands to ViewHolderUser holders.
     */
    public interface OnImageDownloadListener {
        void onImageDownloaded();
    }

}
