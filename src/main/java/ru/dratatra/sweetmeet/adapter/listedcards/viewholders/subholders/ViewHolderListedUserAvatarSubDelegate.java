/*
 * Builds and fills the list row that shows a user's avatar and photo count in one of two mirrored
 * containers. onCreateViewHolder inflates the layout and passes the click listener on, and
 * onBindViewHolder casts the data to SubGameCardUserAvatar and calls bind. bind picks the even or
 * odd avatar and count views by the card's flag, loads the image, sets the count and placeholders,
 * then shows only the matching container. A tap on either container reports the adapter position
 * to the listener.
 */
package ru.dratatra.sweetmeet.adapter.listedcards.viewholders.subholders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.adapter.OnClickListener;
import ru.dratatra.sweetmeet.models.gamecard.pojo.SubGameCardUserAvatar;

public class ViewHolderListedUserAvatarSubDelegate implements IGameListedCardSubViewHolderDelegate {
    private OnClickListener onClickListener;

    public ViewHolderListedUserAvatarSubDelegate(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Unchecked casts: the holder must come from this delegate and the data must be a
     * SubGameCardUserAvatar.
     */
    @Override
    public void onBindViewHolder(Context context, RecyclerView.ViewHolder viewHolder, Object data) {
        ((ViewHolder) viewHolder).bind((SubGameCardUserAvatar)data);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.game_card_listed_sub_avatar_view, parent, false);
        return new ViewHolder(view, onClickListener);
    }

    /**
     * Each row holds both mirrored layouts and only one container is visible at a time, so a
     * recycled holder can switch sides without inflating again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout root;

        private FrameLayout evenContainer;
        private FrameLayout oddContainer;

        /**
         * Shown or hidden by setupPhotoPlaceholders according to the photo count and the row's
         * side.
         */
        private View evenPlaceholder1;
        private View evenPlaceholder2;

        private View oddPlaceholder1;
        private View oddPlaceholder2;

        private RoundedImageView avatar;
        private RoundedImageView oddAvatar;

        private TextView count;
        private TextView oddCount;

        private OnClickListener listener;

        public ViewHolder(@NonNull View itemView, OnClickListener clickListener) {
            super(itemView);
            root = itemView.findViewById(R.id.user_avatar_root);

            evenContainer = itemView.findViewById(R.id.even_container);
            evenPlaceholder1 = itemView.findViewById(R.id.even_placeholder_1);
            evenPlaceholder2 = itemView.findViewById(R.id.even_placeholder_2);

            oddContainer = itemView.findViewById(R.id.odd_container);
            oddPlaceholder1 = itemView.findViewById(R.id.odd_placeholder_1);
            oddPlaceholder2 = itemView.findViewById(R.id.odd_placeholder_2);

            avatar = itemView.findViewById(R.id.user_avatar);
            oddAvatar = itemView.findViewById(R.id.odd_user_avatar);

            count = itemView.findViewById(R.id.user_photo_count);
            oddCount = itemView.findViewById(R.id.odd_user_photo_count);

            if (clickListener != null) {
                listener = clickListener;
            }
        }

        /**
         * Both arguments must be non-null; bind passes the container for the card's side as
         * enabled and the other as disabled.
         */
        private void handleContainers(FrameLayout enabledContainer, FrameLayout disabledContainer) {
            enabledContainer.setVisibility(View.VISIBLE);
            disabledContainer.setVisibility(View.GONE);
        }

        private void loadAvatar(RoundedImageView view, String url) {
            if (view != null) {
                // Uses the application context, so the request is tied to the application's
                // lifecycle rather than to this row's screen.
                Glide.with(SweetMeet.getAppContext()).load(url).centerCrop().into(view);
            }
        }
        private void setPhotoCountText(TextView view, String value) {
            if (view != null) {
                // With a String argument, String.valueOf returns it unchanged, or the text "null"
                // when it is null.
                view.setText(String.valueOf(value));
            }
        }

        /**
         * All four placeholders are hidden first so a recycled row never keeps another card's
         * state. Counts of 0 or 1 show none, 2 shows only the second placeholder on the active
         * side, and 3 or more show both on that side. For example, isEven false with 5 photos
         * shows oddPlaceholder1 and oddPlaceholder2 and nothing else.
         */
        private void setupPhotoPlaceholders(boolean isEven, int photoCount) {
            // Reset
            evenPlaceholder1.setVisibility(View.GONE);
            evenPlaceholder2.setVisibility(View.GONE);
            oddPlaceholder1.setVisibility(View.GONE);
            oddPlaceholder2.setVisibility(View.GONE);

            if (photoCount <= 1) {
                return;
            }

            if (photoCount < 3) {
                evenPlaceholder2.setVisibility(isEven ? View.VISIBLE : View.GONE);
                oddPlaceholder2.setVisibility(!isEven ? View.VISIBLE : View.GONE);
            } else {
                evenPlaceholder1.setVisibility(isEven ? View.VISIBLE : View.GONE);
                evenPlaceholder2.setVisibility(isEven ? View.VISIBLE : View.GONE);

                oddPlaceholder1.setVisibility(isEven ? View.GONE : View.VISIBLE);
                oddPlaceholder2.setVisibility(!isEven ? View.VISIBLE : View.GONE);
            }
        }

        /**
         * The unused side's avatar and count keep their old content; handleContainers hides them,
         * so they are never seen stale.
         */
        public void bind(SubGameCardUserAvatar card) {
            loadAvatar(card.isEven() ? avatar : oddAvatar, card.getUrl());
            setPhotoCountText(card.isEven() ? count : oddCount, String.valueOf(card.getPhotoCount()));

            setupPhotoPlaceholders(card.isEven(), card.getPhotoCount());

            handleContainers(card.isEven() ? evenContainer : oddContainer, card.isEven() ? oddContainer : evenContainer);

            // Both containers get the same handler so a tap reports the position whichever side is
            // showing, and the position is read when the tap happens.
            evenContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(getAbsoluteAdapterPosition());
                    }
                }
            });

            oddContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(getAbsoluteAdapterPosition());
                    }
                }
            });
        }
    }
}
