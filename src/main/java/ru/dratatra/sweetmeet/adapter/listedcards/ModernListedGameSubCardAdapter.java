/*
 * Feeds a looping pager of sub-cards, avatar pages and additional-info pages, built from one list
 * of IGameSubCardViewType items. Every adapter position is reduced modulo the list size before the
 * list is read, while getItemCount reports Integer.MAX_VALUE once data exists. Views are created
 * and bound by a delegate looked up by CardType id. Both delegates share the OnClickListener given
 * to the constructor.
 */
package ru.dratatra.sweetmeet.adapter.listedcards;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.adapter.OnClickListener;
import ru.dratatra.sweetmeet.adapter.listedcards.viewholders.subholders.IGameListedCardSubViewHolderDelegate;
import ru.dratatra.sweetmeet.adapter.listedcards.viewholders.subholders.IGameSubCardViewType;
import ru.dratatra.sweetmeet.adapter.listedcards.viewholders.subholders.ViewHolderListedUserAdditionalInfoSubDelegate;
import ru.dratatra.sweetmeet.adapter.listedcards.viewholders.subholders.ViewHolderListedUserAvatarSubDelegate;
import ru.dratatra.sweetmeet.models.gamecard.GameCard;

/**
 * Pages without end: once there is data the count is Integer.MAX_VALUE, and every position wraps onto the data by
 * modulo.
 */
public class ModernListedGameSubCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private SparseArray<IGameListedCardSubViewHolderDelegate> mDelegates;
    private final List<IGameSubCardViewType> mGameCards = new ArrayList<>();
    private OnClickListener listener;

    public ModernListedGameSubCardAdapter(OnClickListener listener) {
        this.listener = listener;
        createDelegates();
    }

    private void createDelegates() {
        mDelegates = new SparseArray<>();
        mDelegates.put(IGameSubCardViewType.CardType.AVATAR.id, new ViewHolderListedUserAvatarSubDelegate(listener));
        mDelegates.put(IGameSubCardViewType.CardType.ADDITIONAL_INFO.id, new ViewHolderListedUserAdditionalInfoSubDelegate(listener));
    }

    /**
     * Appends and redraws everything.
     */
    public void addData(List<IGameSubCardViewType> data) {

        // Once the list is non-empty the reported count stays Integer.MAX_VALUE, so no narrower
        // range notification could describe the append.
        mGameCards.addAll(data);
        notifyDataSetChanged();
    }

    public int getCount() {
        return getItemCount();
    }

    public GameCard getItem(int position) {

        GameCard item = null;

        if (null != mGameCards && !mGameCards.isEmpty()) {
            // Wraps the pager position onto the data: with 3 items, position 7 reads index 1. The
            // item there must be a GameCard.
            item = (GameCard) mGameCards.get(position % mGameCards.size());
        }
        return item;
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes from the wrapped position, so the delegate picked here matches the item
        // bound in onBindViewHolder.
        return getItemViewTypeInner(position % mGameCards.size()).id;
    }

    public IGameSubCardViewType.CardType getItemViewTypeInner(int position) {
        return mGameCards.get(position % mGameCards.size()).getViewType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        mDelegates.get(getItemViewType(position))
                .onBindViewHolder(
                        SweetMeet.getAppContext(),
                        holder,
                        mGameCards.get(position % mGameCards.size())
                );
    }

    @Override
    public int getItemCount() {

        // With data, this count is reported so the list scrolls as if it had no end; with none it is zero.
        return mGameCards.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return mDelegates.get(viewType).onCreateViewHolder(parent, viewType);
    }
}
