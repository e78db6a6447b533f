/*
 * Fills an incoming-message game card with the sender's avatar, a "name,age" line, a VIP badge,
 * the message text and its time, and sets up two ways to reply. The auto-reply button shows a
 * progress bar and disables itself before calling the card's autoReplyClick, and the send icon
 * passes the typed text to the card's sendMessageToUser; both pass the current user's id. Views
 * are looked up on each bind and each one is null-checked, so a layout without one of them just
 * skips that part.
 */
package ru.dratatra.sweetmeet.adapter.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.adapter.viewholder.base.ViewHolder;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.models.gamecard.GameCardIncomeMessage;

public class ViewHolderCardIncomeMessage extends ViewHolder<GameCardIncomeMessage> {

    @BindView(R.id.back)
    RelativeLayout backLayout;

    /**
     * The button's label as first read from the layout. It is captured once per holder, before any
     * click can blank it, and restored on every bind.
     */
    private CharSequence replyLabel;

    @Override
    public void bindView(View view) {
        super.bindView(view);
    }

    @Override
    public void setData(GameCardIncomeMessage gameCard, int position) {
        super.setData(gameCard, position);

        RoundedImageView avatar = itemView.findViewById(R.id.sender_avatar);
        TextView userName = itemView.findViewById(R.id.sender_username);
        ImageView vipView = itemView.findViewById(R.id.sender_vip_view);
        TextView messageText = itemView.findViewById(R.id.message_text);
        TextView messageTime = itemView.findViewById(R.id.message_time);
        Button replyButton = itemView.findViewById(R.id.auto_reply_btn);
        EditText replyText = itemView.findViewById(R.id.chat_entry_field_edit_text);
        ImageView replySendButton = itemView.findViewById(R.id.chat_entry_field_send_view);
        ProgressBar loader = itemView.findViewById(R.id.auto_reply_btn_progress);

        if (loader != null) {
            // Hidden by alpha rather than visibility, so it keeps its space in the layout and
            // shows only after an auto-reply click.
            loader.setAlpha(0.0f);
        }

        if (avatar != null && gameCard.getUser() != null) {
            Glide.with(SweetMeet.getAppContext())
                    .load(gameCard.getUser().getAvatar().getMedium())
                    .into(avatar);
        }

        if (userName != null && gameCard.getUser() != null) {
            // A name X with age 25 shows as "X,25", with no space after the comma.
            userName.setText(String.format(Locale.getDefault(), "%s,%d",
                    gameCard.getUser().getName(), gameCard.getUser().getAge()));
        }

        if (vipView != null && gameCard.getUser() != null) {
            vipView.setVisibility(gameCard.getUser().isVip() ? View.VISIBLE : View.GONE);
        }

        if (messageText != null) {
            messageText.setText(gameCard.getMessageText());
        }

        if (messageTime != null) {
            // The time id is read as milliseconds since the epoch and formatted in the device's
            // time zone, so "3600000" shows 01:00 under UTC; a non-numeric id throws
            // NumberFormatException.
            messageTime.setText(new SimpleDateFormat("HH:mm", Locale.getDefault())
                    .format(new Date(Long.parseLong(gameCard.getTimeId()))));
        }

        if (replyButton != null) {
            // Re-enabled and relabelled on every bind because a click leaves the button disabled and
            // blank, and a recycled holder keeps that state.
            if (replyLabel == null) {
                replyLabel = replyButton.getText();
            }
            replyButton.setText(replyLabel);
            replyButton.setEnabled(true);
            // The listener captures this bind's card and views, and it replaces any listener set
            // on an earlier bind.
            replyButton.setOnClickListener(v -> {
                if (loader != null) {
                    loader.setAlpha(1.0f);
                }
                if (replyButton != null) {
                    replyButton.setEnabled(false);
                    replyButton.setText("");
                }
                gameCard.autoReplyClick(CurrentUserManager.getInstance().get().getId());
            });
        }

        if (replySendButton != null) {
            replySendButton.setOnClickListener(v -> {
                // Empty input sends nothing.
                if (replyText != null && !TextUtils.isEmpty(replyText.getText().toString())) {
                    gameCard.sendMessageToUser(replyText.getText().toString(),
                            CurrentUserManager.getInstance().get().getId());
                }
            });
        }
    }

    @Override
    public int getLayoutResId(Context mContext) {
        return R.layout.game_card_income_message_view;
    }
}
