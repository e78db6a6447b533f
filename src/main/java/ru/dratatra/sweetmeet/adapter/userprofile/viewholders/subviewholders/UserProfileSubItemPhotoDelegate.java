/*
 * Binds real profile gallery photos, each either plain or locked. The delegate keeps the full URL
 * list and the click listener from its constructor and passes both to every ViewHolder it creates.
 * onBindViewHolder casts the item and calls bind, which toggles the lock overlay, loads the image
 * with Picasso and wires clicks. A click reports a copy of the URL list and a position to the
 * gallery listener.
 */
package ru.dratatra.sweetmeet.adapter.userprofile.viewholders.subviewholders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.picasso.transformations.BlurTransformation;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.adapter.userprofile.IUserProfileSubViewHolderDelegate;
import ru.dratatra.sweetmeet.adapter.userprofile.viewholders.UserProfileItemGalleryDelegate;
import ru.dratatra.sweetmeet.models.userprofile.pojo.ISubUserProfileViewType;
import ru.dratatra.sweetmeet.models.userprofile.pojo.UserProfileSubPhoto;

public class UserProfileSubItemPhotoDelegate implements IUserProfileSubViewHolderDelegate {

    private List<String> originalGalleryUrls;
    private UserProfileItemGalleryDelegate.OnGalleryClickListener listener;

    public UserProfileSubItemPhotoDelegate(List<String> photos, UserProfileItemGalleryDelegate.OnGalleryClickListener listener) {
        // The list is stored by reference, so every holder shares this same list, and changes the
        // caller makes to it show up in later clicks.
        originalGalleryUrls = photos;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, ISubUserProfileViewType item, int position) {
        ViewHolder photoholder = (ViewHolder) holder;
        photoholder.bind((UserProfileSubPhoto) item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_user_profile_sub_gallery_one_view, parent, false),
                listener,
                originalGalleryUrls
        );
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView photoView;
        View lockOverlayView;
        UserProfileItemGalleryDelegate.OnGalleryClickListener onGalleryClickListener;
        List<String> urls;

        public ViewHolder(@NonNull View itemView,
                          UserProfileItemGalleryDelegate.OnGalleryClickListener listener,
                          List<String> urls) {

            super(itemView);
            photoView = itemView.findViewById(R.id.user_profile_photo_view);
            lockOverlayView = itemView.findViewById(R.id.overlay);

            onGalleryClickListener = listener;
            this.urls = urls;
        }

        public void bind(UserProfileSubPhoto subPhoto) {
            if (subPhoto == null) {
                return;
            }

            if (lockOverlayView != null) {
                // Visibility is set on every bind, in both directions, because a recycled holder
                // keeps the visibility from its previous photo.
                lockOverlayView.setVisibility(subPhoto.isLocked() ? View.VISIBLE : View.GONE);
            }

            if (photoView == null) {
                return;
            }

            // Both branches load at 800 by 800 with centre crop and a dark placeholder; a locked
            // photo is also passed through BlurTransformation before display.
            if (!subPhoto.isLocked()) {
                Picasso.get()
                        .load(subPhoto.getUrl())
                        .placeholder(R.drawable.placeholder_sm_dark)
                        .resize(800, 800)
                        .centerCrop()
                        .into(photoView);
            } else {
                Picasso.get()
                        .load(subPhoto.getUrl())
                        .placeholder(R.drawable.placeholder_sm_dark)
                        .transform(new BlurTransformation(itemView.getContext(), 100))
                        .resize(800, 800)
                        .centerCrop()
                        .into(photoView);
            }

            // Clicks are enabled only for unlocked photos when a listener exists. The else branch
            // clears any listener left from an earlier bind of this recycled holder, so a locked
            // photo is never clickable.
            if (onGalleryClickListener != null && !subPhoto.isLocked()) {
                photoView.setOnClickListener(this::handlePhotoClick);
            } else {
                photoView.setOnClickListener(null);
            }
        }

        private void handlePhotoClick(View view) {
            // The receiver gets a fresh ArrayList, so changes it makes do not touch the shared
            // urls list. The position sent is the adapter position plus one; for example, position
            // 0 becomes 1.
            onGalleryClickListener.onPhotoClick(new ArrayList<>(urls), getAdapterPosition() + 1);
        }
    }
}
