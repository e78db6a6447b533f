/*
 * Shows a single profile photo: onCreateViewHolder builds a holder that keeps the click listener
 * given to the delegate, and onBindViewHolder passes each UserProfileItemPhoto together with the
 * delegate's UserModel to bind. bind loads the URL through Picasso into the ImageView, wires taps
 * to the listener and, when a user is present, hides the debug container.
 */
package ru.dratatra.sweetmeet.adapter.userprofile.viewholders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.adapter.userprofile.IUserProfileViewHolderDelegate;
import ru.dratatra.sweetmeet.models.user.UserModel;
import ru.dratatra.sweetmeet.models.userprofile.pojo.IUserProfileViewType;
import ru.dratatra.sweetmeet.models.userprofile.pojo.UserProfileItemPhoto;

public class UserProfileItemPhotoDelegate implements IUserProfileViewHolderDelegate {

    private OnPhotoClickListener listener;
    /**
     * Null when the one-argument constructor is used; bind then never calls initDebugInfo, and the
     * debug container keeps the visibility it has in the layout.
     */
    private UserModel user;

    public interface OnPhotoClickListener {
        void onPhotoClick(UserProfileItemPhoto photo, int photoPosition);
    }

    public UserProfileItemPhotoDelegate(OnPhotoClickListener listener) {
        this.listener = listener;
    }

    public UserProfileItemPhotoDelegate(OnPhotoClickListener listener, UserModel user) {
        this.listener = listener;
        this.user = user;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView photoView;
        LinearLayout debugInfoContainer;
        OnPhotoClickListener onPhotoClickListener;

        public ViewHolder(@NonNull View itemView, OnPhotoClickListener onPhotoClickListener) {
            super(itemView);

            photoView = itemView.findViewById(R.id.user_profile_photo_view);
            debugInfoContainer = itemView.findViewById(R.id.debug_info_container);

            this.onPhotoClickListener = onPhotoClickListener;
        }

        /**
         * The user argument is not read; the container is hidden whenever this runs.
         */
        private void initDebugInfo(UserModel user) {
            debugInfoContainer.setVisibility(View.GONE);
        }

        public void bind(UserProfileItemPhoto item, UserModel user) {
            if (item == null) {
                return;
            }

            if (photoView != null) {
                // Picasso's centerCrop needs a target size, which is why resize(800, 800) comes
                // before it; the image is scaled to cover 800 by 800 pixels and the overflow is
                // cropped. The placeholder shows until loading finishes.
                RequestCreator requestCreator = Picasso.get().load(item.getUrl());
                requestCreator.placeholder(R.drawable.placeholder_sm_dark);
                requestCreator.resize(800, 800);
                requestCreator.centerCrop();
                requestCreator.into(photoView);

                if (onPhotoClickListener != null) {
                    // A new lambda is set on every bind, so a recycled holder reports its current
                    // item rather than an earlier one; the position passed is always 0.
                    photoView.setOnClickListener((view) -> {
                        onPhotoClickListener.onPhotoClick(item, 0);
                    });
                }

                if (user != null) {
                    initDebugInfo(user);
                }
            }
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_user_profile_photo_item, parent, false);

        return new ViewHolder(itemView, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,
                                 IUserProfileViewType item,
                                 int index) {

        ViewHolder viewHolder = (ViewHolder) holder;

        viewHolder.bind((UserProfileItemPhoto) item, user);
    }

}
