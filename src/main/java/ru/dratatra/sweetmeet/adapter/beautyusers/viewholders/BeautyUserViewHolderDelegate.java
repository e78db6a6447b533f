/*
 * Builds and fills list rows for UserModel items: a Glide-loaded avatar, a name and age label, an
 * online marker and optional message and present buttons. onCreateViewHolder inflates the row and
 * sets button visibility and click handlers once per holder. onBindViewHolder then refreshes only
 * the user data for each position. Clicks give the shared listener a position, not the user.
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

public class BeautyUserViewHolderDelegate implements IViewHolderDelegate {

    private OnBeautyUserClickListener mListener;
    /**
     * Applies to both the message and the present button of every holder this delegate creates. It
     * is true unless the two-argument constructor says otherwise.
     */
    private boolean isBtnEnabled;

    public BeautyUserViewHolderDelegate(OnBeautyUserClickListener listener) {
        this.mListener = listener;
        isBtnEnabled = true;
    }

    public BeautyUserViewHolderDelegate(OnBeautyUserClickListener listener, boolean isBtnEnabled) {
        this.mListener = listener;
        this.isBtnEnabled = isBtnEnabled;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, IViewType item, int position) {
        // The cast relies on the adapter sending holders of this view type only back to this
        // delegate. Other item classes and a null holder are left untouched.
        if (item instanceof UserModel && holder != null) {
            ((BeautyUserViewHolderDelegate.ViewHolder) holder).bind((UserModel) item);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_beauty_users_one_item, parent, false);
        return new BeautyUserViewHolderDelegate.ViewHolder(view, mListener, isBtnEnabled);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView avatar;

        TextView username;

        View status;

        ImageView messageBtn;

        ImageView presentBtn;

        OnBeautyUserClickListener listener;

        public ViewHolder(@NonNull View itemView, OnBeautyUserClickListener listener, boolean btnVisibility) {
            super(itemView);

            avatar = itemView.findViewById(R.id.beauty_one_item_avatar);
            username = itemView.findViewById(R.id.beauty_one_item_username);
            status = itemView.findViewById(R.id.beauty_one_item_status);
            messageBtn = itemView.findViewById(R.id.beauty_one_item_message_fab);
            presentBtn = itemView.findViewById(R.id.beauty_one_item_present_fab);

            if (messageBtn != null) {
                messageBtn.setVisibility(btnVisibility ? View.VISIBLE : View.GONE);
            }
            if (presentBtn != null) {
                presentBtn.setVisibility(btnVisibility ? View.VISIBLE : View.GONE);
            }

            // With a null listener no click handlers are set, and the listener field stays null.
            if (listener != null) {
                this.listener = listener;
                // getAdapterPosition is read at click time, so a recycled holder reports the row
                // it shows now. It can be RecyclerView.NO_POSITION while the layout is changing.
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
            // For age 25 the label is the name followed by ", 25", with digits in the device
            // locale.
            String fullName = String.format(Locale.getDefault(), "%s, %d", user.getName(), user.getAge());
            username.setText(fullName);
            // INVISIBLE, unlike GONE, keeps the marker's space in the layout.
            status.setVisibility(user.isOnline() ? View.VISIBLE : View.INVISIBLE);
            // The image is sized to the avatar's measured width and height and center-cropped. The
            // placeholder drawable shows until the medium image arrives.
            Glide.with(SweetMeet.getAppContext()).asBitmap().load(user.getAvatar().getMedium())
                    .placeholder(R.drawable.top_beauty_users_placeholder)
                    .apply(new RequestOptions().override(avatar.getMeasuredWidth(), avatar.getMeasuredHeight()).centerCrop())
                    .into(avatar);
        }
    }
}
