/*
 * Fills UserModel rows like the plain user delegate, from the same view_beauty_users_one_item
 * layout, but also shows the user's distance. onCreateViewHolder finds the views, sets button
 * visibility and wires the listener once per holder. onBindViewHolder sets the name and age, the
 * online marker, the distance and the avatar for each position. Each tap passes the holder's
 * current adapter position to the shared OnBeautyUserClickListener.
 */
package ru.dratatra.sweetmeet.adapter.beautyusers.viewholders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.Locale;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.adapter.beautyusers.IViewHolderDelegate;
import ru.dratatra.sweetmeet.adapter.beautyusers.IViewType;
import ru.dratatra.sweetmeet.models.user.UserModel;

public class NearestUserViewHolderDelegate implements IViewHolderDelegate {
    private OnBeautyUserClickListener mListener;
    /**
     * Controls both the message and the present button of every holder created here. The
     * one-argument constructor leaves it true.
     */
    private boolean isBtnEnabled;

    public NearestUserViewHolderDelegate(OnBeautyUserClickListener listener) {
        this.mListener = listener;
        this.isBtnEnabled = true;
    }

    public NearestUserViewHolderDelegate(OnBeautyUserClickListener listener, boolean isBtnEnabled) {
        this.mListener = listener;
        this.isBtnEnabled = isBtnEnabled;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, IViewType item, int position) {
        // The cast holds because the adapter returns holders of this view type to the delegate
        // that created them. Other item classes are skipped.
        if (item instanceof UserModel && holder != null) {
            ((NearestUserViewHolderDelegate.ViewHolder) holder).bind((UserModel) item);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_beauty_users_one_item, parent, false);
        return new NearestUserViewHolderDelegate.ViewHolder(view, mListener, isBtnEnabled);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView avatar;

        TextView username;

        View status;

        ImageView messageBtn;

        ImageView presentBtn;

        TextView distance;

        OnBeautyUserClickListener listener;

        public ViewHolder(@NonNull View itemView, OnBeautyUserClickListener listener, boolean btnVisibility) {
            super(itemView);

            avatar = itemView.findViewById(R.id.beauty_one_item_avatar);
            username = itemView.findViewById(R.id.beauty_one_item_username);
            status = itemView.findViewById(R.id.beauty_one_item_status);

            messageBtn = itemView.findViewById(R.id.beauty_one_item_message_fab);
            presentBtn = itemView.findViewById(R.id.beauty_one_item_present_fab);
            distance = itemView.findViewById(R.id.beauty_one_item_distance);

            messageBtn.setVisibility(btnVisibility ? View.VISIBLE : View.GONE);
            if (presentBtn != null) {
                presentBtn.setVisibility(btnVisibility ? View.VISIBLE : View.GONE);
            }


            // Without a listener the row gets no click handlers at all.
            if (listener != null) {
                this.listener = listener;
                // The position is read when the tap happens, so a recycled holder reports its
                // current row, or RecyclerView.NO_POSITION during layout changes.
                avatar.setOnClickListener(view -> {
                    listener.onAvatarClick(getAdapterPosition());
                });
                messageBtn.setOnClickListener(view -> {
                    listener.onMessageClick(getAdapterPosition());
                });
                presentBtn.setOnClickListener(view -> {
                    listener.onPresentClick(getAdapterPosition());
                });
            }
        }

        public void bind(UserModel user) {
            // For age 25 this gives the name followed by ", 25".
            String fullName = String.format(Locale.getDefault(), "%s, %d", user.getName(), user.getAge());
            username.setText(fullName);
            // INVISIBLE keeps the marker's space, so offline rows keep the same layout as online
            // ones.
            status.setVisibility(user.isOnline() ? View.VISIBLE : View.INVISIBLE);
            // Made visible on every bind. Of the delegates shown, only this one sets the distance
            // view in the shared layout.
            distance.setVisibility(View.VISIBLE);
            String distanceString;
            // From 1000 upward the value is divided by 1000 in whole numbers: 2500 gives 2 with
            // the new_vip_near_unit_km string, since the remainder is dropped. 999 stays 999 with
            // new_vip_near_unit_m.
            if (user.getDistance() >= 1000) {
                distanceString = String.format(
                        Locale.getDefault(), "%d %s", user.getDistance() / 1000,
                        SweetMeet.getAppContext().getString(R.string.new_vip_near_unit_km));
            } else {
                distanceString = String.format(
                        Locale.getDefault(), "%d %s", user.getDistance(),
                        SweetMeet.getAppContext().getString(R.string.new_vip_near_unit_m));
            }

            distance.setText(distanceString);
            // Glide sizes the request to the avatar's measured size, center-crops it and shows the
            // placeholder until the medium image loads.
            Glide.with(SweetMeet.getAppContext()).asBitmap().load(user.getAvatar().getMedium())
                    .placeholder(R.drawable.top_beauty_users_placeholder)
                    .apply(new RequestOptions().override(avatar.getMeasuredWidth(), avatar.getMeasuredHeight()).centerCrop())
                    .into(avatar);
        }
    }
}
