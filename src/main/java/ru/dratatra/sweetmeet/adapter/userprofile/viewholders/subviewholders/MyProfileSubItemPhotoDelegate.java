/*
 * Shows one profile photo tile, loading its URL with Picasso into an outline-clipped ImageView.
 * The layout is picked from the personal assistant flag when a holder is created. A tap reports
 * the owning UserProfileItem and the photo's id to the listener passed in. With a null listener no
 * click handler is set, so the photos are display-only.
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
import ru.dratatra.sweetmeet.models.userprofile.pojo.MyProfilePhoto;
import ru.dratatra.sweetmeet.models.userprofile.pojo.UserProfileItem;
import ru.dratatra.sweetmeet.providers.PersonalAssistantConfigProvider;

public class MyProfileSubItemPhotoDelegate implements IUserProfileSubViewHolderDelegate {

    private OnPhotoClickListener onPhotoClickListener;
    private UserProfileItem userProfileItem;

    public MyProfileSubItemPhotoDelegate(UserProfileItem userProfileItem, OnPhotoClickListener onPhotoClickListener) {
        this.onPhotoClickListener = onPhotoClickListener;
        this.userProfileItem = userProfileItem;
    }

    /**
     * Each holder finds imgPhoto once and reuses it across binds; both layouts returned by
     * getLayout need a view with that id, since bind uses it without a null check.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        private ImageView imgPhoto;

        public ViewHolder(View itemView) {
            super(itemView);

            imgPhoto = itemView.findViewById(R.id.imgPhoto);
        }

        public void bind(MyProfilePhoto element){
            imgPhoto.setClipToOutline(true);
            Picasso.get().load(element.getUrl()).into(imgPhoto);

            // The listener is fixed per delegate, so either every photo bound by this delegate is
            // clickable or none is; a null listener is allowed here.
            if (onPhotoClickListener != null){
                // Capturing element ties the handler to this bind's photo id; a later bind of the
                // recycled holder replaces it.
                imgPhoto.setOnClickListener(v -> onPhotoClickListener.onPhotoClick(userProfileItem, element.getId()));
            }
        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, ISubUserProfileViewType element, int position) {
        ((ViewHolder) holder).bind((MyProfilePhoto) element);
    }

    /**
     * The choice is made at inflation time, not at bind, so a holder keeps its layout for its
     * whole life even if the flag changes.
     */
    private int getLayout() {
        int layoutId = PersonalAssistantConfigProvider.INSTANCE.isPersonalAssistantEnable() ?
                R.layout.view_personal_assistant_my_profile_sub_photo_item :
                R.layout.view_my_profile_sub_photo_item;
        return layoutId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(getLayout(), parent, false));
    }
}
