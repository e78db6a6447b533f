/*
 * Shows one gift entry in a profile sub-list: a user avatar, a user name and the gift image. The
 * delegate keeps no state and sets no click handling. onBindViewHolder casts the element to
 * MyProfileGift, and the holder fills the three views from it. Both images load asynchronously
 * through Picasso's shared instance.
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
import ru.dratatra.sweetmeet.models.userprofile.pojo.ISubUserProfileViewType;
import ru.dratatra.sweetmeet.models.userprofile.pojo.MyProfileGift;

/**
 * Виджет для подарка
 */
public class MyProfileSubItemGiftDelegate implements IUserProfileSubViewHolderDelegate {

    public class ViewHolder extends RecyclerView.ViewHolder{
        private ImageView ivUserAvatar;
        private TextView tvUserName;
        private ImageView ivGift;

        public ViewHolder(View itemView) {
            super(itemView);

            ivUserAvatar = itemView.findViewById(R.id.ivUserAvatar);
            tvUserName = itemView.findViewById(R.id.tvUserName);
            ivGift = itemView.findViewById(R.id.ivGift);
        }

        public void bind(MyProfileGift element){
            // Loading into an ImageView through Picasso replaces any earlier request for that
            // view, so an image from the gift previously bound to this recycled holder does not
            // arrive late.
            Picasso.get().load(element.getAvatar()).into(ivUserAvatar);
            tvUserName.setText(element.getName());
            Picasso.get().load(element.getUrl()).into(ivGift);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, ISubUserProfileViewType element, int position) {
        ((ViewHolder) holder).bind((MyProfileGift) element);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The item is inflated against parent for its layout params but not attached, since
        // RecyclerView does that.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_my_profile_sub_gift_item, parent, false));
    }
}
