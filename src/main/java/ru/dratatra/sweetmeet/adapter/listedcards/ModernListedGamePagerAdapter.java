/*
 * Backs a RecyclerView of listed game cards, handing creation and binding to a delegate chosen by
 * each card's CardType id. Cards live in one list that changes only through the add, remove, clear
 * and loading methods, and each of these notifies the range it touched. A loading card can be
 * appended as the last item and later removed. The index of an inserted advert card is kept in
 * advertCardPosition. When an advert row leaves the window after being marked attached,
 * IEmbeddedAdvertActions is asked to init an advert for its position.
 */
package ru.dratatra.sweetmeet.adapter.listedcards;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.adapter.cards.viewholders.IGameCardViewType;
import ru.dratatra.sweetmeet.adapter.listedcards.viewholders.IGameListedCardViewHolderDelegate;
import ru.dratatra.sweetmeet.adapter.listedcards.viewholders.ViewHolderListedAdvertDelegate;
import ru.dratatra.sweetmeet.adapter.listedcards.viewholders.ViewHolderListedChangeFiltersDelegate;
import ru.dratatra.sweetmeet.adapter.listedcards.viewholders.ViewHolderListedLoadingDelegate;
import ru.dratatra.sweetmeet.adapter.listedcards.viewholders.ViewHolderListedUserDelegate;
import ru.dratatra.sweetmeet.models.gamecard.GameCard;
import ru.dratatra.sweetmeet.models.gamecard.GameCardUser;
import ru.dratatra.sweetmeet.models.gamecard.ICardAdvertable;
import ru.dratatra.sweetmeet.models.gamecard.pojo.GameCardLoading;

public class ModernListedGamePagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Keyed by CardType.id, the same value getItemViewType returns; every card type put in the
     * list needs an entry here, or creation and binding find no delegate.
     */
    private SparseArray<IGameListedCardViewHolderDelegate> mDelegates;
    private final List<IGameCardViewType> mGameCards;
    private ViewHolderListedUserDelegate.OnListedUserAction actionCallback;
    private ViewHolderListedChangeFiltersDelegate.OnFiltersActionCallback filtersCallback;

    //реклама
    private IEmbeddedAdvertActions advertActions;
    /**
     * Mirrors the last setLoading call; it is not derived from whether a loading card is actually
     * in the list.
     */
    private boolean isLoading = false;
    /**
     * Index where the last advertable card was inserted; it is reset to 0 when an advertable card
     * is removed through removeCard.
     */
    private int advertCardPosition = 0;

    public ModernListedGamePagerAdapter(ViewHolderListedUserDelegate.OnListedUserAction actionCallback,
                                        ViewHolderListedChangeFiltersDelegate.OnFiltersActionCallback filtersCallback,
                                        IEmbeddedAdvertActions advertActions) {
        this.actionCallback = actionCallback;
        this.filtersCallback = filtersCallback;
        this.advertActions = advertActions;
        mGameCards = new ArrayList<>();
        createDelegates();
    }

    private void createDelegates() {
        mDelegates = new SparseArray<>();
        mDelegates.put(IGameCardViewType.CardType.USER.id, new ViewHolderListedUserDelegate(actionCallback));
        mDelegates.put(IGameCardViewType.CardType.LOADING_HOLDER.id, new ViewHolderListedLoadingDelegate());
        mDelegates.put(IGameCardViewType.CardType.CHANGE_FILTERS.id, new ViewHolderListedChangeFiltersDelegate(filtersCallback));
        mDelegates.put(IGameCardViewType.CardType.EMBEDDED_ADS.id, new ViewHolderListedAdvertDelegate());
    }

    public void addCard(IGameCardViewType card) {

        mGameCards.add(card);
        notifyItemInserted(mGameCards.size() - 1);
    }

    public void addData(List<IGameCardViewType> data) {

        // Start is the old size: with 10 cards and 5 new ones, positions 10 to 14 are reported as
        // inserted.
        int positionStart = mGameCards.size();
        mGameCards.addAll(data);
        notifyItemRangeInserted(positionStart, data.size());
    }

    public void clear() {

        // Size is read before clearing, since after clear it is 0 and the removal would report no
        // rows.
        final int size = mGameCards.size();
        mGameCards.clear();
        notifyItemRangeRemoved(0, size);
    }

    public int getAdvertCardPosition() {
        return advertCardPosition;
    }

    public int getCount() {
        return getItemCount();
    }

    /**
     * Position must be in range and the card there must be a GameCard; only an empty list yields
     * null.
     */
    public GameCard getItem(int position) {

        GameCard item = null;

        if (null != mGameCards && !mGameCards.isEmpty()) {
            item = (GameCard) mGameCards.get(position);
        }
        return item;
    }

    @Override
    public int getItemCount() {
        return mGameCards == null ? 0 : mGameCards.size();
    }

    @Override
    public int getItemViewType(int position) {
        return getItemViewTypeInner(position).id;
    }

    public IGameCardViewType.CardType getItemViewTypeInner(int position) {
        return mGameCards.get(position).getViewType();
    }

    public boolean isLoading() {
        return isLoading;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The last argument is true for even positions (0, 2, 4) and false for odd ones, so
        // position 3 gives false.
        mDelegates.get(getItemViewType(position))
                .onBindViewHolder(
                        SweetMeet.getAppContext(),
                        holder,
                        mGameCards.get(position),
                        position % 2 == 0);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return mDelegates.get(viewType).onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);

        // Marks advert holders as on screen so the detach handler below knows they were shown.
        if (holder instanceof ViewHolderListedAdvertDelegate.ViewHolder) {
            ((ViewHolderListedAdvertDelegate.ViewHolder) holder).setAttached(true);
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);

        if (holder instanceof ViewHolderListedAdvertDelegate.ViewHolder) {
            // Only a holder marked attached triggers initAdvert, with its current absolute
            // position, and the flag is then cleared, so each attach leads to at most one call.
            if (((ViewHolderListedAdvertDelegate.ViewHolder) holder).isWasAttached()) {
                if (advertActions != null) {
                    advertActions.initAdvert(holder.getAbsoluteAdapterPosition());
                }
                ((ViewHolderListedAdvertDelegate.ViewHolder) holder).setAttached(false);
            }
        }
    }

    public void removeAllCards() {

        int size = mGameCards.size();
        mGameCards.clear();
        notifyItemRangeRemoved(0, size);
    }

    public void removeCard(int cardPos) {

        // Positions at or past the end are ignored. The advert check runs before removal because
        // it inspects the card being removed.
        if (cardPos >= mGameCards.size()) {
            return;
        }
        if (mGameCards.get(cardPos) instanceof ICardAdvertable) {
            advertCardPosition = 0;
        }
        mGameCards.remove(cardPos);
        notifyItemRemoved(cardPos);
    }

    public void removeLastCard() {

        // Requires a non-empty list; with no cards the index would be -1.
        final int lastPos = mGameCards.size() - 1;
        mGameCards.remove(lastPos);
        notifyItemRemoved(lastPos);
    }

    public void removeLoadingCard() {

        if (mGameCards.isEmpty()) {
            return;
        }

        // Only the last item is checked, so setLoading(false) must run while the loader is still
        // last, before new data is appended after it.
        int lastPosition = mGameCards.size() - 1;
        if (mGameCards.get(lastPosition) instanceof GameCardLoading) {
            mGameCards.remove(lastPosition);
            notifyItemRemoved(lastPosition);
        }
    }

    public void setAdvertCardPosition(int advertCardPosition) {
        this.advertCardPosition = advertCardPosition;
    }

    public void setGameCardLike(int position) {

        // Only user cards are marked liked, but the row is redrawn whatever its type.
        if (mGameCards.get(position) instanceof GameCardUser) {
            ((GameCardUser) mGameCards.get(position)).setLiked(true);
        }
        notifyItemChanged(position);
    }

    /**
     * Выставляет/убирает лоадер
     */
    public void setLoading(boolean value) {
        // true appends a new GameCardLoading at the end on every call; false removes one only if
        // it is the last card.
        if (value) {
            isLoading = true;
            addCard(new GameCardLoading());
        } else {
            isLoading = false;
            removeLoadingCard();
        }
    }


    public void addCard(IGameCardViewType card, int position) {

        if (card instanceof ICardAdvertable) {
            // The stored index is clamped to the list size because a position past the end
            // appends: with 5 cards and position 8, the advert lands at index 5 and 5 is stored.
            this.advertCardPosition = Math.min(position, mGameCards.size());
        }
        if (position >= mGameCards.size()) {
            addCard(card);
            return;
        }
        mGameCards.add(position, card);
        notifyItemInserted(position);
    }

    /**
     * Implemented by whoever owns this adapter; called only from onViewDetachedFromWindow.
     */
    public interface IEmbeddedAdvertActions {
        void initAdvert(int position);
    }
}
