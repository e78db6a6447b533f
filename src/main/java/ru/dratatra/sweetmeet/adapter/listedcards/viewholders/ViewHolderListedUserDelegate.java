/*
 * Binds a user game card in a listed RecyclerView: the delegate inflates the card layout and hands
 * each bind to the nested ViewHolder, which casts the data to GameCardUser. The holder reads the
 * feed scroll-offset setting and the selection state to choose and place one of two control bars.
 * It wires chat taps to the card's activity listener and like taps to the card plus the delegate's
 * callback. It then fills an inner horizontal RecyclerView with an avatar sub-card followed by an
 * info sub-card and scrolls it according to the same setting.
 */
package ru.dratatra.sweetmeet.adapter.listedcards.viewholders;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.adapter.OnClickListener;
import ru.dratatra.sweetmeet.adapter.listedcards.ModernListedGameSubCardAdapter;
import ru.dratatra.sweetmeet.adapter.listedcards.viewholders.subholders.IGameSubCardViewType;
import ru.dratatra.sweetmeet.models.additionalfield.AdditionalFieldBase;
import ru.dratatra.sweetmeet.models.gamecard.GameCardUser;
import ru.dratatra.sweetmeet.models.gamecard.pojo.SubGameCardUserAdditionalInfo;
import ru.dratatra.sweetmeet.models.gamecard.pojo.SubGameCardUserAvatar;
import ru.dratatra.sweetmeet.models.user.UserModel;
import ru.dratatra.sweetmeet.providers.FeedConfigProvider;
import ru.dratatra.sweetmeet.utils.BaseUtils;

public class ViewHolderListedUserDelegate implements IGameListedCardViewHolderDelegate {
    /**
     * Passed into every holder this delegate creates; it may be null, in which case like taps only
     * call onYes on the card.
     */
    private OnListedUserAction actionCallback;

    public ViewHolderListedUserDelegate(OnListedUserAction actionCallback) {
        this.actionCallback = actionCallback;
    }

    @Override
    public void onBindViewHolder(Context context, RecyclerView.ViewHolder viewHolder, Object data, boolean isSelected) {
        // Both casts assume this delegate only receives its own holders and GameCardUser data;
        // anything else throws ClassCastException.
        ViewHolder  holder = (ViewHolder) viewHolder;
        holder.bind((GameCardUser) data, isSelected);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.game_listed_card_user, parent, false), actionCallback);
    }

    public interface OnListedUserAction {
        /**
         * Receives the holder's absolute adapter position at tap time, which is
         * RecyclerView.NO_POSITION if the item is no longer bound.
         */
        void onLike(int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView rv;
        private FrameLayout root;
        private LinearLayout controlsLayout;
        private LinearLayout controlsLayoutAlt;
        private LinearLayout chatBtn;
        private ImageView likeBtn;
        private LinearLayout chatBtnAltStart;
        private ImageView likeBtnAlt;
        private LinearLayout chatBtnAltEnd;

        private OnListedUserAction actionCallback;

        public ViewHolder(@NonNull View itemView, OnListedUserAction actionCallback) {
            super(itemView);

            rv = itemView.findViewById(R.id.card_listed_user_rv);
            root = itemView.findViewById(R.id.root);

            controlsLayout = itemView.findViewById(R.id.card_listed_controls);
            controlsLayoutAlt = itemView.findViewById(R.id.card_listed_controls_alt);
            chatBtn = itemView.findViewById(R.id.card_listed_user_chat_cta);
            likeBtn = itemView.findViewById(R.id.card_listed_user_like);

            chatBtnAltStart = itemView.findViewById(R.id.card_listed_user_chat_cta_alt2);
            likeBtnAlt = itemView.findViewById(R.id.card_listed_user_like_alt);
            chatBtnAltEnd = itemView.findViewById(R.id.card_listed_user_chat_cta_alt);

            // With a null argument the field stays null, and the like handlers check it before
            // calling.
            if (actionCallback != null) {
                this.actionCallback = actionCallback;
            }
        }

        /**
         * Shows exactly one bar. In AVATAR_OFFSET mode the main bar sits bottom-end when selected
         * and bottom-start otherwise. In any other mode the alt bar is mirrored: bottom-start when
         * selected, bottom-end when not. Of its two chat buttons only the start one shows when
         * unselected and only the end one when selected.
         */
        private void bindControlsLayout(FeedConfigProvider.FEED_LIST_SCROLL_OFFSET listScrollOffsetType, boolean isSelected) {
            if (listScrollOffsetType == FeedConfigProvider.FEED_LIST_SCROLL_OFFSET.AVATAR_OFFSET) {
                controlsLayoutAlt.setVisibility(View.GONE);
                controlsLayout.setVisibility(View.VISIBLE);
                if (controlsLayout != null) {
                    FrameLayout.LayoutParams params = ((FrameLayout.LayoutParams)controlsLayout.getLayoutParams());
                    params.gravity = isSelected ? Gravity.END | Gravity.BOTTOM : Gravity.START | Gravity.BOTTOM;
                    controlsLayout.setLayoutParams(params);
                }
            } else {
                controlsLayoutAlt.setVisibility(View.VISIBLE);
                controlsLayout.setVisibility(View.GONE);
                if (controlsLayoutAlt != null) {
                    FrameLayout.LayoutParams params = ((FrameLayout.LayoutParams)controlsLayoutAlt.getLayoutParams());
                    params.gravity = !isSelected ? Gravity.END | Gravity.BOTTOM : Gravity.START | Gravity.BOTTOM;
                    controlsLayoutAlt.setLayoutParams(params);
                }
                chatBtnAltStart.setVisibility(isSelected ? View.GONE : View.VISIBLE);
                chatBtnAltEnd.setVisibility(!isSelected ? View.GONE : View.VISIBLE);
            }
        }

        public void bind(GameCardUser data, boolean isSelected) {
            // The setting is read on every bind, so a changed value takes effect the next time the
            // card is rebound.
            FeedConfigProvider.FEED_LIST_SCROLL_OFFSET listScrollOffsetType = FeedConfigProvider.getInstance().getFeedListScrollOffsetType();

            bindControlsLayout(listScrollOffsetType, isSelected);

            if (root != null) {
                root.setBackgroundColor(ContextCompat.getColor(SweetMeet.getAppContext(), isSelected ? R.color.gray_1 : R.color.gray_2));
                // The root, the inner list and each inner sub-card all forward taps to the same
                // data.onClick.
                root.setOnClickListener(v -> data.onClick());
            }
            // All three chat buttons share this handler; the listener is looked up at tap time, so
            // a listener set after binding is still used.
            chatBtn.setOnClickListener(v -> {
                if (data.getActivityListener() != null) {
                    data.getActivityListener().onOpenChat(data.getUser());
                }
            });
            chatBtnAltEnd.setOnClickListener(v -> {
                if (data.getActivityListener() != null) {
                    data.getActivityListener().onOpenChat(data.getUser());
                }
            });
            chatBtnAltStart.setOnClickListener(v -> {
                if (data.getActivityListener() != null) {
                    data.getActivityListener().onOpenChat(data.getUser());
                }
            });

            // INVISIBLE rather than GONE keeps the button's space in its bar, so the chat buttons
            // do not shift when the card is liked.
            likeBtn.setVisibility(data.isLiked() ? View.INVISIBLE : View.VISIBLE);
            likeBtn.setOnClickListener(v -> {
                // The handler does not change the button's visibility itself; that is only set
                // from isLiked on the next bind.
                data.onYes();
                if (actionCallback != null) {
                    actionCallback.onLike(getAbsoluteAdapterPosition());
                }
            });
            likeBtnAlt.setVisibility(!data.isLiked() ? View.VISIBLE : View.INVISIBLE);
            likeBtnAlt.setOnClickListener(v -> {
                data.onYes();
                if (actionCallback != null) {
                    actionCallback.onLike(getAbsoluteAdapterPosition());
                }
            });

            UserModel user = data.getUser();
            List<AdditionalFieldBase> additionalFields = data.getAdditionalFields();
            List<IGameSubCardViewType> list = new ArrayList<>();
            // The avatar is always item 0 and the info item 1; user.getAvatar() must not be null
            // here.
            list.add(new SubGameCardUserAvatar(user.getAvatar().getMedium(), user.getPhotosCount(), isSelected));
            list.add(new SubGameCardUserAdditionalInfo(user.getName(), user.getAge(), user.getCity(), user.getDistance(), additionalFields, isSelected));
            Context context = itemView.getContext();
            // reverseLayout is isSelected, so a selected card lays item 0 (the avatar) out at the
            // end side and the info at the start.
            LinearLayoutManager linearLayoutManager =  new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, isSelected);
            rv.setLayoutManager(linearLayoutManager);

            // A new adapter is built on each bind; only onClick does anything, the select and
            // long-click callbacks are empty.
            ModernListedGameSubCardAdapter adapter = new ModernListedGameSubCardAdapter(new OnClickListener() {
                @Override
                public void onSelect(int position, boolean isSelected) {

                }

                @Override
                public void onClick(int position) {
                    data.onClick();
                }

                @Override
                public void onLongClick(int position) {

                }
            });

            adapter.addData(list);
            rv.setAdapter(adapter);
            rv.setOnClickListener(v -> data.onClick());

            if (listScrollOffsetType == FeedConfigProvider.FEED_LIST_SCROLL_OFFSET.AVATAR_OFFSET) {
                // With the two items, getItemCount() / 2 is 1, so an unselected card scrolls to
                // position 1, the info item.
                linearLayoutManager.scrollToPosition(isSelected ? adapter.getItemCount() / 2 -2 : adapter.getItemCount() / 2);
            } else {
                // Puts item 1 at a negative offset of 60 dp from the start edge, or from the end
                // edge when the layout is reversed. On a density-2 screen that is -120 px, so the
                // item starts partly past the edge.
                linearLayoutManager.scrollToPositionWithOffset(adapter.getItemCount() / 2, -BaseUtils.dpToPx(SweetMeet.getAppContext(),  60.0F));
            }
        }
    }
}
