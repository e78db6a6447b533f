/*
 * Renders a feed row for a user who added photos. It shows a pluralized, gendered title with the
 * photo count, an avatar, up to five thumbnails from the item's URL list and an overflow badge. It
 * also offers profile, unsubscribe and delete actions, routed to the base listener with 2 as the
 * last argument. Photos come straight from the item, so bind fills everything synchronously.
 */
package ru.dratatra.sweetmeet.adapter.activityfeed.viewholder;

import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.BindViews;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.models.activityfeed.MutualPhotosItem;

public class MutualPhotoViewHolder extends BaseFeedViewHolder {

    @BindView(R.id.title)
    TextView mTitle;
    @BindViews({R.id.photo_1, R.id.photo_2, R.id.photo_3, R.id.photo_4, R.id.photo_5})
    @Nullable
    List<SimpleDraweeView> mPhotos;
    @BindView(R.id.avatar)
    SimpleDraweeView mAvatar;
    @BindView(R.id.action)
    TextView mAction;
    @BindView(R.id.plus_photos)
    @Nullable
    TextView mPlusPhotosView;
    @BindView(R.id.more)
    View mMore;

    public MutualPhotoViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * The plural form is picked by photos.size(), and that same count fills the text after the
     * user's name.
     */
    public void bind(int position, MutualPhotosItem feedItem, boolean highlighted) {
        if (feedItem.getUser().isMale()) {
            mTitle.setText(itemView.getResources().getQuantityString(
                    R.plurals.activity_feed_added_photos_m,
                    feedItem.photos.size(),
                    feedItem.user.getName(),
                    feedItem.photos.size()
            ));
        } else {
            mTitle.setText(itemView.getResources().getQuantityString(
                    R.plurals.activity_feed_added_photos_f,
                    feedItem.photos.size(),
                    feedItem.user.getName(),
                    feedItem.photos.size()
            ));
        }

        mAvatar.setImageURI(Uri.parse(feedItem.user.getAvatar().getMedium()));

        mAvatar.setOnClickListener(v -> {
            if (onFeedActionsListener != null) {
                onFeedActionsListener.onAvatarClick(feedItem.user, 2);
            }
        });

        // photoCounter walks the URL list in step with the slots, and once the URLs run out the
        // remaining slots are cleared so a recycled row drops old images. For example, with 3 URLs
        // the first three slots get images and slots four and five are cleared.
        int photoCounter = 0;

        for (SimpleDraweeView photo : mPhotos) {
            if (photoCounter < feedItem.photos.size()) {
                photo.setImageURI(Uri.parse(feedItem.photos.get(photoCounter)));
                photoCounter++;
            } else {
                photo.setImageURI((Uri) null);
            }
        }

        // The badge counts photos beyond the five slots: 7 photos show "+2", and five or fewer
        // hide it. A missing badge view is skipped.
        if (mPlusPhotosView != null) {
            if (feedItem.photos.size() > 5) {
                mPlusPhotosView.setVisibility(View.VISIBLE);
                mPlusPhotosView.setText("+" + (feedItem.photos.size() - 5));
            } else {
                mPlusPhotosView.setVisibility(View.GONE);
            }
        }

        mAction.setOnClickListener(v -> {
            if (onFeedActionsListener != null) {
                onFeedActionsListener.onOpenProfileClick(feedItem.user, 2);
            }
        });

        // The menu is inflated on each tap, and the position captured at bind time is passed with
        // unsubscribe and delete.
        mMore.setOnClickListener(v -> {
            PopupMenu popup = new PopupMenu(mMore.getContext(), mMore);

            popup.setOnMenuItemClickListener(item -> {
                if (item.getItemId() == R.id.item_unsubscribe) {
                    if (onFeedActionsListener != null) {
                        onFeedActionsListener.onUnsubscribeClick(position, feedItem.user, 2);
                    }

                    return true;
                } else if (item.getItemId() == R.id.item_delete) {
                    if (onFeedActionsListener != null) {
                        onFeedActionsListener.onDeleteClick(position, feedItem, 2);
                    }

                    return true;
                } else {
                    return false;
                }
            });

            popup.inflate(R.menu.menu_activity_feed_item);

            popup.show();
        });

        // The colour is set on every bind because the holder is reused between highlighted and
        // normal rows.
        if (highlighted) {
            mAction.setTextColor(Color.WHITE);
        } else {
            mAction.setTextColor(ContextCompat.getColor(mAction.getContext(), R.color.activity_feed_accent_color));
        }
    }
}
