/*
 * Builds and fills list rows for user entries in a RecyclerView whose adapter hands its work to
 * IViewHolderDelegate objects. onCreateViewHolder inflates a row and creates a ViewHolder with
 * this delegate's listener and button flag. onBindViewHolder later passes a UserModel to that
 * holder's bind. The holder wires avatar, message and present clicks to the listener once, when it
 * is created, and reports the row's adapter position. bind only refreshes the text, the online dot
 * and the avatar image.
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

public class PerfectMatchUserViewHolderDelegate implements IViewHolderDelegate {

    /**
     * Decides whether rows from this delegate show the message and present buttons. Only
     * onCreateViewHolder reads it, so each holder keeps the value it was built with.
     */
    private boolean isBtnEnabled;
    private OnBeautyUserClickListener mListener;


    /**
     * Buttons are shown by default.
     */
    public PerfectMatchUserViewHolderDelegate(OnBeautyUserClickListener listener) {
        this.mListener = listener;
        this.isBtnEnabled = true;
    }

    public PerfectMatchUserViewHolderDelegate(OnBeautyUserClickListener listener, boolean isBtnEnabled) {
        this.mListener = listener;
        this.isBtnEnabled = isBtnEnabled;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, IViewType item, int position) {
        // Items that are not UserModel and a null holder are skipped silently, so any item type
        // can be offered to this delegate.
        if (item instanceof UserModel && holder != null) {
            ((ViewHolder) holder).bind((UserModel) item);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the layout params come from it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_beauty_users_one_item, parent, false);

        return new ViewHolder(view, mListener, isBtnEnabled);
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView avatar;
        TextView username;
        View status;
        ImageView messageBtn;
        ImageView presentBtn;
        TextView distance;

        OnBeautyUserClickListener listener;

        public ViewHolder(@NonNull View itemView, OnBeautyUserClickListener nullableListener, boolean buttonsEnabled) {
            super(itemView);
            avatar = itemView.findViewById(R.id.beauty_one_item_avatar);
            username = itemView.findViewById(R.id.beauty_one_item_username);
            status = itemView.findViewById(R.id.beauty_one_item_status);
            messageBtn = itemView.findViewById(R.id.beauty_one_item_message_fab);
            presentBtn = itemView.findViewById(R.id.beauty_one_item_present_fab);
            distance = itemView.findViewById(R.id.beauty_one_item_distance);
            // GONE rather than INVISIBLE, so hidden buttons take no space in the row.
            messageBtn.setVisibility(buttonsEnabled ? View.VISIBLE : View.GONE);
            if (presentBtn != null) {
                presentBtn.setVisibility(buttonsEnabled ? View.VISIBLE : View.GONE);
            }


            // With no listener, no click handlers are set and the row only displays data.
            if (nullableListener != null) {
                listener = nullableListener;
                // The position is read at click time rather than captured here, because one holder
                // is reused for many positions. It can be RecyclerView.NO_POSITION when the row is
                // not bound.
                avatar.setOnClickListener(v -> nullableListener.onAvatarClick(getAdapterPosition()));
                messageBtn.setOnClickListener(v -> nullableListener.onMessageClick(getAdapterPosition()));
                presentBtn.setOnClickListener(v -> nullableListener.onPresentClick(getAdapterPosition()));
            }
        }

        public void bind(UserModel model) {
            // Gives the name, a comma and the age; for example, an age of 25 gives the name
            // followed by ", 25".
            final String name = String.format(Locale.getDefault(), "%s, %d", model.getName(), model.getAge());
            this.username.setText(name);
            // INVISIBLE keeps the indicator's space, so the layout does not shift between online
            // and offline users.
            status.setVisibility(model.isOnline() ? View.VISIBLE : View.INVISIBLE);;

            distance.setVisibility(View.VISIBLE);
            distance.setText(model.getCity());

            // Loads the medium avatar through the application context, so the request follows the
            // app lifecycle. The decoded size comes from the avatar view's current measured size,
            // and the image is cropped to fill it.
            Glide
                    .with(SweetMeet.getAppContext())
                    .asBitmap()
                    .load(model.getAvatar().getMedium())
                    .placeholder(R.drawable.top_beauty_users_placeholder)
                    .apply(new RequestOptions().override(avatar.getMeasuredWidth(), avatar.getMeasuredHeight()).centerCrop())
                    .into(avatar);
        }

    }

}
