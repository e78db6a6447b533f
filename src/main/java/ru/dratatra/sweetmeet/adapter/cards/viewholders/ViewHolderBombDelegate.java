/*
 * Shows a card offering to send a bomb, filled from the card's CheckBombResponse. bind sets the
 * coin price and wires the buy taps (button and price both call buySendBomb(true)) and the message
 * arrows, then initViews fills up to five avatars with names, a title chosen by the current user's
 * gender with the count, and the current message. Each arrow tap moves the card's message index
 * and then redraws it through updateCurrentMessage, which also calls the card's
 * notifyDataSetChanged.
 */
package ru.dratatra.sweetmeet.adapter.cards.viewholders;

import android.content.Context;
import android.graphics.PointF;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.models.gamecard.GameCardBomb;
import ru.dratatra.sweetmeet.models.response.CheckBombResponse;

public class ViewHolderBombDelegate implements IGameCardViewHolderDelegate {
    @Override
    public void onBindViewHolder(Context context, RecyclerView.ViewHolder viewHolder, Object gameCard) {
        ((ViewHolder) viewHolder).bind((GameCardBomb) gameCard);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_game_card_bomb, parent, false);
        return new ViewHolderBombDelegate.ViewHolder(itemView);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Parallel lists: index i is the avatar and name of the same slot, five of each, in the
         * order of the layout ids.
         */
        List<SimpleDraweeView> mAvatars;
        List<TextView> mUserNames;
        TextView mSendBombTitleView;
        TextView mMessageView;
        TextView mCoinsPrice;
        View mButton;

        ImageView nextMessage;
        ImageView prevMessage;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            mAvatars = new ArrayList<>();
            mAvatars.add(itemView.findViewById(R.id.avatar_1));
            mAvatars.add(itemView.findViewById(R.id.avatar_2));
            mAvatars.add(itemView.findViewById(R.id.avatar_3));
            mAvatars.add(itemView.findViewById(R.id.avatar_4));
            mAvatars.add(itemView.findViewById(R.id.avatar_5));

            mUserNames = new ArrayList<>();
            mUserNames.add(itemView.findViewById(R.id.user_name_1));
            mUserNames.add(itemView.findViewById(R.id.user_name_2));
            mUserNames.add(itemView.findViewById(R.id.user_name_3));
            mUserNames.add(itemView.findViewById(R.id.user_name_4));
            mUserNames.add(itemView.findViewById(R.id.user_name_5));

            mSendBombTitleView = itemView.findViewById(R.id.send_bomb_title);
            mMessageView = itemView.findViewById(R.id.message);
            mCoinsPrice = itemView.findViewById(R.id.coins_price);
            mButton = itemView.findViewById(R.id.button);
            nextMessage = itemView.findViewById(R.id.next_message);
            prevMessage = itemView.findViewById(R.id.prev_message);
        }

        private void initViews(GameCardBomb gameCard) {
            CheckBombResponse checkBombResponse = gameCard.checkBombResponse;
            // With no response, nothing below runs, so the avatars, names, title and message keep
            // whatever this holder last showed.
            if (checkBombResponse == null) {
                return;
            }
            try {
                // Exactly five photos are expected. If the response has fewer, or a photo has no
                // url, that slot's photo and name are cleared.
                for (int i = 0; i < 5; ++i) {
                    SimpleDraweeView avatar = mAvatars.get(i);
                    // A focus point of (0.5, 0.0) keeps the image centred horizontally and its top
                    // edge in view when it is cropped.
                    avatar.getHierarchy().setActualImageFocusPoint(new PointF(0.5f, 0.0f));
                    if (checkBombResponse.photos == null || i >= checkBombResponse.photos.size()
                            || checkBombResponse.photos.get(i) == null
                            || checkBombResponse.photos.get(i).url == null) {
                        avatar.setImageURI((Uri) null);
                        mUserNames.get(i).setText(null);
                        continue;
                    }
                    avatar.setImageURI(Uri.parse(checkBombResponse.photos.get(i).url));
                    mUserNames.get(i).setText(checkBombResponse.photos.get(i).name);
                }
            } catch (Exception e) {
            }

            // The count from the response is inserted into either the female or the male title
            // string, chosen by the signed-in user's gender.
            if (CurrentUserManager.getInstance().get().isFemale()) {
                mSendBombTitleView.setText(mSendBombTitleView.getResources().getString(R.string.send_bomb_popup_title_female, checkBombResponse.count));
            } else {
                mSendBombTitleView.setText(mSendBombTitleView.getResources().getString(R.string.send_bomb_popup_title_male, checkBombResponse.count));
            }

            updateCurrentMessage(gameCard);

            mCoinsPrice.setText(mCoinsPrice.getResources().getString(R.string.coins_price, String.valueOf(gameCard.coins)));
        }

        /**
         * Shows the card's current message, then calls the card's notifyDataSetChanged after every
         * change.
         */
        private void updateCurrentMessage(GameCardBomb gameCard) {
            mMessageView.setText(gameCard.getCurrentMessage());
            gameCard.notifyDataSetChanged();
        }

        public void bind(GameCardBomb gameCard) {
            // The price is set before the response check in initViews, so it shows even when the
            // response is null.
            mCoinsPrice.setText(mCoinsPrice.getResources().getString(R.string.coins_price, String.valueOf(gameCard.coins)));

            // One listener is shared by the button and the price text, so tapping either starts
            // the same purchase.
            View.OnClickListener buyClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gameCard.buySendBomb(true);
                }
            };
            mButton.setOnClickListener(buyClickListener);
            mCoinsPrice.setOnClickListener(buyClickListener);

            initViews(gameCard);

            if (nextMessage != null) {
                nextMessage.setOnClickListener(v -> {
                    onNextMessageClick(gameCard);
                });
            }
            if (prevMessage != null) {
                prevMessage.setOnClickListener(v -> {
                    onPrevMessageClick(gameCard);
                });
            }
        }

        /**
         * The card advances its own message index, and the view is redrawn from it. The holder
         * keeps no index of its own.
         */
        public void onNextMessageClick(GameCardBomb gameCard) {
            gameCard.nextMessage();
            updateCurrentMessage(gameCard);
        }

        public void onPrevMessageClick(GameCardBomb gameCard) {
            gameCard.prevMessage();
            updateCurrentMessage(gameCard);
        }
    }
}
