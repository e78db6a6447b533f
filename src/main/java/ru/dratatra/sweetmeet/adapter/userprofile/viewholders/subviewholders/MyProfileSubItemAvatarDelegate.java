/*
 * Shows one avatar photo inside a profile sub-list. The delegate inflates the avatar layout and
 * casts each element to MyProfileAvatar, and the holder loads its URL with Picasso into an
 * outline-clipped ImageView. The UserProfileItem and click listener given to the constructor are
 * shared by all holders, so a tap reports the owning profile item together with that avatar's id.
 */
package ru.dratatra.sweetmeet.adapter.userprofile.viewholders.subviewholders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.adapter.userprofile.IUserProfileSubViewHolderDelegate;
import ru.dratatra.sweetmeet.adapter.userprofile.viewholders.my_profile.MyProfileItemGalleryEditableDelegate.OnPhotoClickListener;
import ru.dratatra.sweetmeet.models.userprofile.pojo.ISubUserProfileViewType;
import ru.dratatra.sweetmeet.models.userprofile.pojo.MyProfileAvatar;
import ru.dratatra.sweetmeet.models.userprofile.pojo.UserProfileItem;

public class MyProfileSubItemAvatarDelegate implements IUserProfileSubViewHolderDelegate {

    /**
     * Used by the click handler set on every bind; it is not checked for null here.
     */
    OnPhotoClickListener onPhotoClickListener;
    /**
     * Passed back unchanged with each click so the listener knows which profile item the avatar
     * belongs to.
     */
    UserProfileItem userProfileItem;

    public MyProfileSubItemAvatarDelegate(UserProfileItem userProfileItem, OnPhotoClickListener onPhotoClickListener) {
        this.onPhotoClickListener = onPhotoClickListener;
        this.userProfileItem = userProfileItem;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imgPhoto;

        public ViewHolder(View itemView) {
            super(itemView);

            imgPhoto = itemView.findViewById(R.id.imgPhoto);
        }

        public void bind(MyProfileAvatar element) {
            // Clipping to the outline makes the image follow the view's background shape, such as
            // rounded corners, instead of its rectangular bounds.
            imgPhoto.setClipToOutline(true);
            Picasso.get().load(element.getUrl()).into(imgPhoto);
            // The element is captured in the lambda, so rebinding a recycled holder replaces the
            // handler with one for the new avatar's id.
            imgPhoto.setOnClickListener(v -> onPhotoClickListener.onPhotoClick(userProfileItem, element.getId()));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, ISubUserProfileViewType element, int position) {
        ((ViewHolder) holder).bind((MyProfileAvatar) element);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_my_profile_sub_avatar_item, parent, false));
    }
}
