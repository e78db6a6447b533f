/*
 * Delegate that shows one event row holding several users: a badge and title taken from the first
 * user entry, then a three-column grid of user tiles. onCreateViewHolder inflates the row and
 * hands the action listener to the holder; bind styles the badge by event type, clears the grid,
 * and inflates one sized tile per entry. Avatar taps are forwarded to the listener with the
 * entry's type name and a flag marking a multi-user row.
 */
package ru.dratatra.sweetmeet.adapter.events.viewholders;

import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.adapter.events.IEventsItemViewHolderDelegate;
import ru.dratatra.sweetmeet.models.events.EventUserItem;
import ru.dratatra.sweetmeet.models.events.EventUserMultiItem;
import ru.dratatra.sweetmeet.models.events.IEventsItemViewType;
import ru.dratatra.sweetmeet.models.user.UserModel;

public class EventMultiUserViewHolder implements IEventsItemViewHolderDelegate {
    private IEventUserActionListener mActionListener = null;

    public EventMultiUserViewHolder(IEventUserActionListener actionListener) {
        mActionListener = actionListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        // Inflation uses the application context taken from SweetMeet rather than the parent's
        // context.
        View itemView = LayoutInflater.from(SweetMeet.getAppContext()).inflate( R.layout.view_event_user_multi_item, parent, false);

        return new ViewHolder(itemView, mActionListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, IEventsItemViewType item, int position) {
        ((ViewHolder) holder).bind((EventUserMultiItem) item);
    }


    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        IEventUserActionListener listener;

        TextView badgeView;
        TextView titleView;
        GridLayout gridLayout;

        public ViewHolder(@NonNull View itemView, IEventUserActionListener actionListener) {
            super(itemView);

            if (actionListener != null) {
                listener = actionListener;
            }

            badgeView = itemView.findViewById(R.id.event_user_badge_view);
            titleView = itemView.findViewById(R.id.event_user_title);
            gridLayout = itemView.findViewById(R.id.event_user_gridlayout);
        }

        /**
         * Maps the event type to a badge background resource; any other type yields -1, which bind
         * treats as "hide the badge".
         */
        private int getBackgroundByType(EventUserItem item) {
            int res = -1;

            switch (item.getType()) {
                case USER_ONLINE:
                    res = R.drawable.event_user_badge_green_radius_15dp;
                    break;
                case USER_GUEST:
                    res = R.drawable.event_user_badge_blue_radius_15dp;
                    break;
                case USER_NEAR:
                    res = R.drawable.event_user_badge_purple_radius_15dp;
                    break;
                case USER_UPDATE:
                    res = R.drawable.event_user_badge_orange_radius_15dp;
                    break;
            }

            return res;
        }

        /**
         * Gives the badge's leading icon for the four known types and null otherwise; a null icon
         * leaves the badge's current compound drawables unchanged.
         */
        private Drawable getBadgeIcon(EventUserItem item) {
            Drawable res = null;

            switch (item.getType()) {
                case USER_ONLINE:
                    res = ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.ic_events_badge_online);
                    break;
                case USER_GUEST:
                    res = ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.ic_events_badge_guests);
                    break;
                case USER_NEAR:
                    res = ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.ic_events_badge_nearby);
                    break;
                case USER_UPDATE:
                    res = ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.ic_events_badge_update);
                    break;
            }

            return res;
        }

        private void handleAvatarClick(UserModel user, String param, boolean hasMultiple) {
            if (listener == null) {
                return;
            }
            listener.onAvatarClick(user, param, hasMultiple);
        }

        public void bind(EventUserMultiItem item)
        {
            // Badge and title describe the whole row through its first entry; an empty item list
            // throws IndexOutOfBoundsException here.
            EventUserItem firstItem = item.getItems().get(0);

            if (badgeView != null) {
                int bg = getBackgroundByType(firstItem);
                Drawable icon = getBadgeIcon(firstItem);

                if (bg == -1) {
                    badgeView.setVisibility(View.GONE);
                } else {
                    badgeView.setVisibility(View.VISIBLE);
                    badgeView.setBackground(ContextCompat.getDrawable(SweetMeet.getAppContext(), bg));
                }

                if (icon != null) {
                    badgeView.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
                }

                badgeView.setText(firstItem.getBadgeText());
            }

            if (titleView != null) {
                titleView.setText(firstItem.getTitleText());
            }

            // The holder may be recycled, so tiles from the previous bind are removed before new
            // ones are added.
            gridLayout.removeAllViews();

            for (final EventUserItem one : item.getItems()) {
                View oneUserView = LayoutInflater.from(SweetMeet.getAppContext()).inflate(R.layout.view_event_user_multi_one_item, gridLayout, false);

                ViewGroup.LayoutParams layoutParams = oneUserView.getLayoutParams();
                // 12 dp and 8 dp are converted to pixels for the current screen density.
                float padLeft = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 12,
                        SweetMeet.getAppContext().getResources().getDisplayMetrics());
                float padMargin = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 8,
                        SweetMeet.getAppContext().getResources().getDisplayMetrics());
                // Tile width is the screen width minus 12 dp on each side and three 8 dp gaps,
                // split three ways; the cast truncates before the integer division. For example,
                // 1080 px at density 2.75 gives 12 dp = 33 px and 8 dp = 22 px, so (1080 - 66 -
                // 66) / 3 = 316 px.
                int width = (int) (SweetMeet.getAppContext().getResources().getDisplayMetrics().widthPixels - padLeft * 2 - padMargin * 3) / 3;
                layoutParams.width = width;
                oneUserView.setLayoutParams(layoutParams);

                RoundedImageView avatarView = (RoundedImageView) oneUserView.findViewById(R.id.event_user_one_avatar);
                ViewGroup.LayoutParams avatarLayoutParams = avatarView.getLayoutParams();
                // Setting the avatar height to the tile width makes the image square.
                avatarLayoutParams.height = width;
                avatarView.setLayoutParams(avatarLayoutParams);

                TextView nameText = (TextView) oneUserView.findViewById(R.id.event_user_one_username);
                View online = oneUserView.findViewById(R.id.event_user_one_online);
                TextView timeText = (TextView) oneUserView.findViewById(R.id.event_user_one_time);

                // Loads the medium-size avatar URL, center-cropped to fill the square view.
                Glide.with(SweetMeet.getAppContext())
                        .load(one.getUser().getAvatar().getMedium())
                        .centerCrop()
                        .into(avatarView);
                avatarView.setOnClickListener(v -> {
                    // The param passed is the entry's enum name in lower case, for example
                    // USER_GUEST becomes "user_guest", and hasMultiple is always true for this row
                    // kind.
                    handleAvatarClick(one.getUser(), one.getType().toString().toLowerCase(), true);
                });
                if (nameText != null) {
                    nameText.setText(one.getUser().getName());
                }
                if (online != null) {
                    online.setVisibility(one.isOnline() ? View.VISIBLE : View.GONE);
                }
                if (timeText != null) {
                    timeText.setText(one.getTimeText());
                }

                gridLayout.addView(oneUserView);
            }
        }
    }
}
