/*
 * Feeds a RecyclerView with a list of game cards and hands the creation and binding of each card's
 * row to a delegate chosen by the card's type. A SparseArray maps each CardType id to its
 * delegate. getItemViewType returns that id, and onCreateViewHolder and onBindViewHolder look the
 * delegate up again by it. Callers change the card list by appending, inserting at the front,
 * removing the first card or a given user, and clearing, and most of these changes are followed by
 * a RecyclerView notification. Created view holders are also kept, so updateHolders can push a
 * card to every user row built so far.
 */
package ru.dratatra.sweetmeet.adapter.cards;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.adapter.cards.viewholders.IGameCardViewHolderDelegate;
import ru.dratatra.sweetmeet.adapter.cards.viewholders.IGameCardViewType;
import ru.dratatra.sweetmeet.adapter.cards.viewholders.ViewHolderAdvertAdmobDelegate;
import ru.dratatra.sweetmeet.adapter.cards.viewholders.ViewHolderAdvertMaxDelegate;
import ru.dratatra.sweetmeet.adapter.cards.viewholders.ViewHolderAdvertMaxMrecDelegate;
import ru.dratatra.sweetmeet.adapter.cards.viewholders.ViewHolderAdvertYandexDelegate;
import ru.dratatra.sweetmeet.adapter.cards.viewholders.ViewHolderAdvertisementDelegate;
import ru.dratatra.sweetmeet.adapter.cards.viewholders.ViewHolderBlockedClicksDelegate;
import ru.dratatra.sweetmeet.adapter.cards.viewholders.ViewHolderBombDelegate;
import ru.dratatra.sweetmeet.adapter.cards.viewholders.ViewHolderBoostAttentionDelegate;
import ru.dratatra.sweetmeet.adapter.cards.viewholders.ViewHolderCardMutualDelegate;
import ru.dratatra.sweetmeet.adapter.cards.viewholders.ViewHolderCardUnreadMessageDelegate;
import ru.dratatra.sweetmeet.adapter.cards.viewholders.ViewHolderCoinsTutorDelegate;
import ru.dratatra.sweetmeet.adapter.cards.viewholders.ViewHolderGiftMutualDelegate;
import ru.dratatra.sweetmeet.adapter.cards.viewholders.ViewHolderGiftNoMutualDelegate;
import ru.dratatra.sweetmeet.adapter.cards.viewholders.ViewHolderMaximumAttentionDelegate;
import ru.dratatra.sweetmeet.adapter.cards.viewholders.ViewHolderOfferCoinsXDelegate;
import ru.dratatra.sweetmeet.adapter.cards.viewholders.ViewHolderPopularGiftAnimDelegate;
import ru.dratatra.sweetmeet.adapter.cards.viewholders.ViewHolderPopularGiftDelegate;
import ru.dratatra.sweetmeet.adapter.cards.viewholders.ViewHolderTriplePopularityDelegate;
import ru.dratatra.sweetmeet.adapter.cards.viewholders.ViewHolderUploadPhotoDelegate;
import ru.dratatra.sweetmeet.adapter.cards.viewholders.ViewHolderUserDelegate;
import ru.dratatra.sweetmeet.adapter.cards.viewholders.ViewHolderUserUnreadMessageDelegate;
import ru.dratatra.sweetmeet.adapter.cards.viewholders.ViewHolderVipBuyWmDelegate;
import ru.dratatra.sweetmeet.adapter.cards.viewholders.ViewHolderVipOfferWmDelegate;
import ru.dratatra.sweetmeet.adapter.cards.viewholders.ViewHolderVipTrialNoWmDelegate;
import ru.dratatra.sweetmeet.adapter.cards.viewholders.ViewHolderVipTrialWmDelegate;
import ru.dratatra.sweetmeet.adapter.cards.viewholders.ViewHolderWannaTalkDelegate;
import ru.dratatra.sweetmeet.adapter.cards.viewholders.ViewHolderWantHereDelegate;
import ru.dratatra.sweetmeet.models.gamecard.GameCard;
import ru.dratatra.sweetmeet.models.gamecard.GameCardUser;
import ru.dratatra.sweetmeet.models.user.UserModel;
import ru.dratatra.sweetmeet.models.user.UserOnlineStatusModel;

public class ModernGamePagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Keyed by CardType.id. Every type that can appear in mGameCards needs an entry here, because
     * SparseArray.get returns null for a missing key and the create and bind lookups call straight
     * into the result.
     */
    private SparseArray<IGameCardViewHolderDelegate> mDelegates;
    /**
     * Cards in display order; index 0 is where addItemOnTop inserts and what removeFirstItem
     * takes.
     */
    private List<IGameCardViewType> mGameCards = new ArrayList<>();
    private OnGameCardItemListener gameCardItemListener;
    private ViewHolderUserDelegate.OnVerificationBadgeActionListener verificationListener;

    /**
     * Every holder returned by onCreateViewHolder, kept so that updateHolders can reach user rows
     * outside a bind.
     */
    private ArrayList<RecyclerView.ViewHolder> viewHolders = new ArrayList<>();

    public ModernGamePagerAdapter(OnGameCardItemListener createOnGameCardItemListener,
                                  ViewHolderUserDelegate.OnVerificationBadgeActionListener verificationListener
    ) {
        // Both listeners must be stored before createDelegates runs, because it passes them into
        // delegate constructors.
        setOnItemClickListener(createOnGameCardItemListener);
        this.verificationListener = verificationListener;

        createDelegates();
        viewHolders.clear();
    }

    /**
     * The admob advert delegate is not registered here; addItemOnTop adds it when needed.
     */
    private void createDelegates() {
        mDelegates = new SparseArray<>();
        mDelegates.put(IGameCardViewType.CardType.POPULAR_GIFT.id, new ViewHolderPopularGiftDelegate(gameCardItemListener));
        mDelegates.put(IGameCardViewType.CardType.POPULAR_GIFT_ANIM.id, new ViewHolderPopularGiftAnimDelegate());
        mDelegates.put(IGameCardViewType.CardType.USER.id, new ViewHolderUserDelegate(gameCardItemListener, verificationListener));
        //WM vip
        mDelegates.put(IGameCardViewType.CardType.VIP_TRIAL_WM.id, new ViewHolderVipTrialWmDelegate());
        mDelegates.put(IGameCardViewType.CardType.VIP_OFFER_WM.id, new ViewHolderVipOfferWmDelegate());
        mDelegates.put(IGameCardViewType.CardType.VIP_BUY_WM.id, new ViewHolderVipBuyWmDelegate());
        //NO WM vip
        mDelegates.put(IGameCardViewType.CardType.VIP_TRIAL_NO_WM.id, new ViewHolderVipTrialNoWmDelegate());

        mDelegates.put(IGameCardViewType.CardType.MAXIMUM_ATTENTION.id, new ViewHolderMaximumAttentionDelegate());
        mDelegates.put(IGameCardViewType.CardType.GIFT_MUTUAL.id, new ViewHolderGiftMutualDelegate());
        mDelegates.put(IGameCardViewType.CardType.GIFT_NO_MUTUAL.id, new ViewHolderGiftNoMutualDelegate());
        mDelegates.put(IGameCardViewType.CardType.BLOCKED_CLICKS.id, new ViewHolderBlockedClicksDelegate());
        mDelegates.put(IGameCardViewType.CardType.WANT_HERE.id, new ViewHolderWantHereDelegate());
        mDelegates.put(IGameCardViewType.CardType.BOOST_ATTENTION.id, new ViewHolderBoostAttentionDelegate());
        mDelegates.put(IGameCardViewType.CardType.WANNA_TALK.id, new ViewHolderWannaTalkDelegate());
        mDelegates.put(IGameCardViewType.CardType.BOMB.id, new ViewHolderBombDelegate());
        mDelegates.put(IGameCardViewType.CardType.OFFER_COINS_X.id, new ViewHolderOfferCoinsXDelegate());
        mDelegates.put(IGameCardViewType.CardType.TRIPLE_POPULARITY.id, new ViewHolderTriplePopularityDelegate());
        mDelegates.put(IGameCardViewType.CardType.ADVERTISEMENT.id, new ViewHolderAdvertisementDelegate());
        mDelegates.put(IGameCardViewType.CardType.UPLOAD_AVATAR.id, new ViewHolderUploadPhotoDelegate(gameCardItemListener));
        mDelegates.put(IGameCardViewType.CardType.COINS_TUTOR.id, new ViewHolderCoinsTutorDelegate(gameCardItemListener));

        mDelegates.put(IGameCardViewType.CardType.CARD_MUTUAL.id, new ViewHolderCardMutualDelegate());
        mDelegates.put(IGameCardViewType.CardType.CARD_UNREAD_MESSAGE.id, new ViewHolderCardUnreadMessageDelegate());

        //ads
        mDelegates.put(IGameCardViewType.CardType.CARD_ADVERT_MAX.id, new ViewHolderAdvertMaxDelegate(gameCardItemListener));
        mDelegates.put(IGameCardViewType.CardType.CARD_ADVERT_MAX_MREC.id, new ViewHolderAdvertMaxMrecDelegate(gameCardItemListener));
        mDelegates.put(IGameCardViewType.CardType.CARD_ADVERT_YANDEX.id, new ViewHolderAdvertYandexDelegate(gameCardItemListener));

        //Юзер с непрочитанным сообщением
        mDelegates.put(IGameCardViewType.CardType.USER_UNREAD_MESSAGE.id, new ViewHolderUserUnreadMessageDelegate(gameCardItemListener));
    }

    /**
     * When the card's type id has no delegate, the admob advert delegate is registered under the
     * CARD_ADVERT_ADMOB id. The card then goes to index 0, and no change notification is sent from
     * here.
     */
    public void addItemOnTop(GameCard card) {
        //Нет делегата для типа карточки, регистрируем делегат рекламы admob
        if (mDelegates.get(card.getCardType().id) == null) {
            mDelegates.put(IGameCardViewType.CardType.CARD_ADVERT_ADMOB.id, new ViewHolderAdvertAdmobDelegate(gameCardItemListener));
        }

        mGameCards.add(0, card);
    }

    /**
     * Scans every card instead of stopping at the first hit, so each user card with this id gets
     * the new status and its own notifyItemChanged. For example, matches at positions 1 and 4 give
     * two notifications.
     */
    public void changeOnlineState(String userId, UserOnlineStatusModel onlineStatusModel) {
        if (!mGameCards.isEmpty()) {
            for (int i = 0; i < mGameCards.size(); i++) {
                boolean isValidType =
                        mGameCards.get(i) instanceof GameCardUser;
                if (isValidType) {
                    if (((GameCardUser) mGameCards.get(i)).getUser().getId().equals(userId)) {
                        ((GameCardUser) mGameCards.get(i)).getUser().setOnlineStatusModel(onlineStatusModel);
                        notifyItemChanged(i);
                    }
                }
            }
        }
    }

    /**
     * A full refresh, since every position is gone.
     */
    public void clear() {
        mGameCards.clear();
        notifyDataSetChanged();
    }

    public int getCount() {
        return getItemCount();
    }

    /**
     * Collects the hashed ids of user cards in list order and skips other card types. Duplicates
     * are kept, and the result is an empty list when there are no user cards.
     */
    public ArrayList<String> getCurrentUserPool() {
        ArrayList<String> hashedIds = new ArrayList<>();

        for (IGameCardViewType gameCard : mGameCards) {
            if (gameCard instanceof GameCardUser) {
                hashedIds.add(((GameCardUser) gameCard).getUser().getHashedId());
            }
        }

        return hashedIds;
    }

    /**
     * Returns null for an empty list. Otherwise the position must be in range and the item must be
     * a GameCard, or ArrayList.get or the cast throws.
     */
    public GameCard getItem(int position) {
        return mGameCards != null && !mGameCards.isEmpty() ? (GameCard) mGameCards.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return mGameCards == null ? 0 : mGameCards.size();
    }

    /**
     * The CardType id doubles as the RecyclerView view type, so the same number later selects the
     * delegate in onCreateViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return getItemViewTypeInner(position).id;
    }

    public IGameCardViewType.CardType getItemViewTypeInner(int position) {
        return mGameCards.get(position).getViewType();
    }

    /**
     * Returns the field itself, not a copy. setData swaps in a new list, so a reference taken
     * before that call stops following the adapter.
     */
    public List<IGameCardViewType> getItems() {
        return mGameCards;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Resolves the delegate from this position's view type and passes it the application
        // context, the holder and the card.
        mDelegates.get(getItemViewType(position)).onBindViewHolder(SweetMeet.getAppContext(), holder, mGameCards.get(position));
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is the CardType id from getItemViewType; each holder is recorded in viewHolders
        // before it is returned.
        RecyclerView.ViewHolder viewHolder = mDelegates.get(viewType).onCreateViewHolder(parent, viewType);
        viewHolders.add(viewHolder);
        return viewHolder;
    }

    /**
     * Clears the activity listener on every GameCard so the cards no longer refer to it; other
     * item types are skipped.
     */
    public void removeActivityListeners() {
        if (mGameCards != null) {
            for (IGameCardViewType gameCard : mGameCards) {
                if (!(gameCard instanceof GameCard)) {
                    continue;
                }
                ((GameCard) gameCard).setActivityListener(null);
            }
        }
    }

    /**
     * Returns null on an empty list. Otherwise it takes index 0, notifies only that removal and
     * casts the item to GameCard.
     */
    public GameCard removeFirstItem() {
        if (mGameCards.size() <= 0) {
            return null;
        }

        IGameCardViewType gameCard = mGameCards.remove(0);
        notifyItemRemoved(0);
        return (GameCard) gameCard;
    }

    /**
     * Removes only the first user card whose user equals model, then refreshes the whole list even
     * when nothing matched.
     */
    public void removeUser(UserModel model) {
        if (mGameCards == null) {
            return;
        }
        for (int i = 0; i < mGameCards.size(); i++) {
            if (mGameCards.get(i) instanceof GameCardUser) {
                if (((GameCardUser) mGameCards.get(i)).getUser().equals(model)) {
                    // Breaking right after removal keeps the loop from running over indices that
                    // remove(i) has just shifted.
                    mGameCards.remove(i);
                    break;
                }
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Appends to a copy of the current list and swaps the copy in. For example, 3 existing cards
     * plus 2 new ones give 5, with the new ones at indices 3 and 4. The argument list itself is
     * not kept.
     */
    public void setData(List<IGameCardViewType> gameCards) {
        List<IGameCardViewType> gameCards2 = new ArrayList<>(mGameCards);
        gameCards2.addAll(gameCards);
        mGameCards = gameCards2;
        notifyDataSetChanged();
    }

    /**
     * Only the field changes; delegates already built in createDelegates keep the listener they
     * were given.
     */
    public void setOnItemClickListener(OnGameCardItemListener listener) {
        gameCardItemListener = listener;
    }

    /**
     * Pushes the card to every user row holder created so far, whatever position each one is bound
     * to; other holder types are left alone.
     */
    public void updateHolders(GameCard card) {
        for (RecyclerView.ViewHolder holder : viewHolders) {
            if (holder instanceof ViewHolderUserDelegate.ViewHolder) {
                ((ViewHolderUserDelegate.ViewHolder) holder).updateViewHolder(card);
            }
        }
    }

}
