/*
 * Shows a photo tile with an overlaid count text that opens the profile item's gallery when
 * tapped. The layout chosen in onCreateViewHolder and the count text chosen in bind both depend on
 * the personal assistant flag from PersonalAssistantConfigProvider. The flag is read again at each
 * of those calls, not cached. The constructor arguments are shared by all holders of this
 * delegate.
 */
package ru.dratatra.sweetmeet.adapter.userprofile.viewholders.subviewholders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.adapter.userprofile.IUserProfileSubViewHolderDelegate;
import ru.dratatra.sweetmeet.adapter.userprofile.viewholders.my_profile.MyProfileItemGalleryEditableDelegate.OnPhotoClickListener;
import ru.dratatra.sweetmeet.models.userprofile.pojo.ISubUserProfileViewType;
import ru.dratatra.sweetmeet.models.userprofile.pojo.MyProfileMorePhoto;
import ru.dratatra.sweetmeet.models.userprofile.pojo.UserProfileItem;
import ru.dratatra.sweetmeet.providers.PersonalAssistantConfigProvider;

public class MyProfileSubItemMoreDelegate implements IUserProfileSubViewHolderDelegate {

    /**
     * Only onGalleryClick is used from this listener; it is called with no null check.
     */
    private OnPhotoClickListener onPhotoClickListener;
    private UserProfileItem userProfileItem;

    public MyProfileSubItemMoreDelegate(UserProfileItem userProfileItem, OnPhotoClickListener onPhotoClickListener) {
        this.onPhotoClickListener = onPhotoClickListener;
        this.userProfileItem = userProfileItem;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imgPhoto;
        private TextView tvPhotoCount;

        public ViewHolder(View itemView) {
            super(itemView);

            imgPhoto = itemView.findViewById(R.id.imgPhoto);
            tvPhotoCount = itemView.findViewById(R.id.tvPhotoCount);
        }

        public void bind(MyProfileMorePhoto element) {
            imgPhoto.setClipToOutline(true);
            // With the assistant off the placeholder text is shown as is; with it on a leading
            // plus is added, so a placeholder of "5" reads "+5".
            if (!PersonalAssistantConfigProvider.INSTANCE.isPersonalAssistantEnable()) {
                tvPhotoCount.setText(element.getPlaceholder());
            } else {
                tvPhotoCount.setText("+" + element.getPlaceholder());
            }
            Picasso.get().load(element.getUrl()).into(imgPhoto);
            // The whole item view takes the tap, not just the image, and it opens the gallery for
            // the profile item rather than a single photo id.
            itemView.setOnClickListener(v -> onPhotoClickListener.onGalleryClick(userProfileItem));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, ISubUserProfileViewType element, int position) {
        ((ViewHolder) holder).bind((MyProfileMorePhoto) element);
    }

    /**
     * The flag is read when a holder is created, so if it changes later, existing holders keep
     * their old layout while bind already applies the new text format.
     */
    private int getLayout() {
        int layoutId = PersonalAssistantConfigProvider.INSTANCE.isPersonalAssistantEnable() ?
                R.layout.view_personal_assistant_my_profile_sub_more_photos_item :
                R.layout.view_my_profile_sub_more_photos_item;
        return layoutId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(getLayout(), parent, false));
    }
}
