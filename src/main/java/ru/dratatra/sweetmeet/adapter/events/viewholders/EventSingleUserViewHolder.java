/*
 * Renders one event-feed row about a single user: the delegate inflates the row layout and hands
 * each bound EventUserSingleItem to its nested ViewHolder. The ViewHolder looks up its views once.
 * On every bind it fills the name, online marker, description, time and action button, a badge
 * coloured and iconed by item type, and an avatar loaded through Glide. Avatar and button clicks
 * go to the IEventUserActionListener given to the delegate's constructor, with the user, the
 * lower-cased type and false for isServerCard. Each view is null-checked, so a layout lacking one
 * of the ids just skips that part.
 */
package ru.dratatra.sweetmeet.adapter.events.viewholders;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import ru.dratatra.sweetmeet.models.events.EventUserSingleItem;
import ru.dratatra.sweetmeet.models.events.IEventsItemViewType;

public class EventSingleUserViewHolder implements IEventsItemViewHolderDelegate {

    /**
     * Passed to every ViewHolder this delegate creates; when it is null, the click handlers do
     * nothing.
     */
    private IEventUserActionListener mActionListener;

    public EventSingleUserViewHolder(IEventUserActionListener listener) {
        mActionListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, IEventsItemViewType viewType, int position) {
        // The adapter must pass an EventUserSingleItem together with a holder made by
        // onCreateViewHolder below, or one of these casts fails.
        EventUserItem eventUserItem = ((EventUserSingleItem) viewType).getItem();
        ((ViewHolder) holder).bind(eventUserItem);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Not attached to parent (false), because RecyclerView adds the row to the list itself.
        View eventUserView = LayoutInflater.from(SweetMeet.getAppContext()).inflate(R.layout.view_event_user_single_item, parent,
                false);
        return new ViewHolder(eventUserView, mActionListener);
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        RoundedImageView avatarView;
        TextView badgeView;
        TextView userName;
        View onlineView;
        TextView descView;
        TextView timeView;
        Button btnView;
        IEventUserActionListener listener;

        public ViewHolder(@NonNull View itemView, IEventUserActionListener listener) {
            super(itemView);

            avatarView = itemView.findViewById(R.id.event_user_avatar);
            badgeView = itemView.findViewById(R.id.event_user_badge_view);
            userName = itemView.findViewById(R.id.event_user_username);
            onlineView = itemView.findViewById(R.id.event_user_online_view);
            descView = itemView.findViewById(R.id.event_user_desc);
            timeView = itemView.findViewById(R.id.event_user_time);
            btnView = itemView.findViewById(R.id.event_user_action_btn);

            if (listener != null) {
                this.listener = listener;
            }
        }

        /**
         * Maps the item type to a badge background drawable id; the -1 returned for any other type
         * is what bind uses to hide the badge.
         */
        private int getBackgroundByType(EventUserItem eventUserItem) {

            switch (eventUserItem.getType()) {

                case USER_ONLINE:
                    return R.drawable.event_user_badge_green_radius_15dp;
                case USER_NEAR:
                    return R.drawable.event_user_badge_purple_radius_15dp;
                case USER_GUEST:
                    return R.drawable.event_user_badge_blue_radius_15dp;
                case USER_UPDATE:
                    return R.drawable.event_user_badge_orange_radius_15dp;
                default:
                    return -1;
            }
        }

        /**
         * Icon drawn to the left of the badge text; it stays null for types outside the four
         * cases, and bind then sets no icon.
         */
        private Drawable getBadgeIcon(EventUserItem eventUserItem) {

            Drawable drawable = null;
            switch (eventUserItem.getType()) {

                case USER_ONLINE:
                    drawable = ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.ic_events_badge_online);
                    break;
                case USER_NEAR:
                    drawable = ContextCompat.getDrawable(SweetMeet.getAppContext(),
                            R.drawable.ic_events_badge_nearby);
                    break;
                case USER_GUEST:
                    drawable = ContextCompat.getDrawable(SweetMeet.getAppContext(),
                            R.drawable.ic_events_badge_guests);
                    break;
                case USER_UPDATE:
                    drawable = ContextCompat.getDrawable(SweetMeet.getAppContext(),
                            R.drawable.ic_events_badge_update);
                    break;
            }

            return drawable;
        }

        private void handleAvatarClick(EventUserItem item) {

            if (this.listener != null) {

                // The type is sent as its lower-cased string form, and false marks this as not a
                // server card.
                listener.onAvatarClick(
                        item.getUser(),
                        item.getType().toString().toLowerCase(),
                        false
                );
            }
        }

        private void handleBtnClick(EventUserItem item) {

            if (this.listener != null) {

                listener.onActionButtonClick(
                        item.getUser(),
                        item.getBtnAction(),
                        item.getType().toString().toLowerCase(),
                        false
                );
            }
        }

        /**
         * Runs on every bind, including for recycled holders, so each setter and click listener
         * replaces what the previous item left. The listeners capture this item, so a click
         * reports the row it was last bound to.
         */
        public void bind(EventUserItem eventUserItem) {

            if (userName != null) {
                userName.setText(eventUserItem.getUser().getName());
            }
            if (onlineView != null) {
                onlineView.setVisibility(eventUserItem.isOnline() ? View.VISIBLE : View.GONE);
            }
            if (descView != null) {
                descView.setText(eventUserItem.getDescText());
            }
            if (timeView != null) {
                timeView.setText(eventUserItem.getTimeText());
            }

            if (btnView != null) {
                btnView.setText(eventUserItem.getBtnText());
                btnView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        handleBtnClick(eventUserItem);
                    }
                });
            }

            if (badgeView != null) {

                int backgroundID = getBackgroundByType(eventUserItem);
                Drawable icon = getBadgeIcon(eventUserItem);

                // Unknown types hide the badge, yet its text below is assigned in both branches.
                if (backgroundID < 0) {
                    badgeView.setVisibility(View.GONE);
                }
                else {

                    badgeView.setVisibility(View.VISIBLE);
                    badgeView.setBackground(ContextCompat.getDrawable(SweetMeet.getAppContext(), backgroundID));
                }
                if (icon != null) {
                    badgeView.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
                }
                badgeView.setText(eventUserItem.getBadgeText());
            }

            if (avatarView != null) {
                // Loads the user's medium-size avatar with the application context, so the request
                // is not tied to an activity lifecycle.
                Glide.with(SweetMeet.getAppContext())
                        .load(eventUserItem.getUser().getAvatar().getMedium())
                        .centerCrop()
                        .into(avatarView);

                avatarView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        handleAvatarClick(eventUserItem);
                    }
                });
            }

        }
    }
}
