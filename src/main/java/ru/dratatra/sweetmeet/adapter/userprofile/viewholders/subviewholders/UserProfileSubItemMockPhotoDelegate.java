/*
 * Binds placeholder profile gallery cells that show only a solid background color.
 * onCreateViewHolder inflates the shared single-photo layout, and onBindViewHolder casts the
 * holder and item and passes the item to ViewHolder.bind.
 */
package ru.dratatra.sweetmeet.adapter.userprofile.viewholders.subviewholders;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.adapter.userprofile.IUserProfileSubViewHolderDelegate;
import ru.dratatra.sweetmeet.models.userprofile.pojo.ISubUserProfileViewType;
import ru.dratatra.sweetmeet.models.userprofile.pojo.UserProfileSubPhotoMock;

public class UserProfileSubItemMockPhotoDelegate implements IUserProfileSubViewHolderDelegate {

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, ISubUserProfileViewType item, int position) {
        // Both casts assume the adapter routes only UserProfileSubPhotoMock items, with holders
        // this delegate created, to this method; any other pair throws ClassCastException.
        ViewHolder photoholder = (ViewHolder) holder;
        photoholder.bind((UserProfileSubPhotoMock) item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_user_profile_sub_gallery_one_view, parent, false)
        );
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView photoView;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // This stays null if the layout lacks this id, which is why bind checks it before use.
            photoView = itemView.findViewById(R.id.user_profile_photo_view);
        }

        public void bind(UserProfileSubPhotoMock subPhoto) {
            if (subPhoto == null) {
                return;
            }

            if (photoView != null) {
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse,
                // such as an empty one, so getColor must return a form like "#RRGGBB".
                photoView.setBackgroundColor(Color.parseColor(subPhoto.getColor()));
            }
        }
    }
}
