/*
 * Renders a feed row for one user: a gendered title, an avatar, up to five photos fetched
 * asynchronously through the Instagram social client, and profile, unsubscribe and delete actions.
 * bind records the item in mBoundItem before starting the request. The callback compares against
 * that field, so a response arriving after the holder was rebound to another item is dropped.
 * Click handlers route through the base listener, with 2 for the avatar and 3 for the other
 * actions as the last argument.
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
import ru.dratatra.sweetmeet.models.activityfeed.MutualIgItem;
import ru.dratatra.sweetmeet.social.Social;
import ru.dratatra.sweetmeet.social.SocialInstagram;

public class MutualIgViewHolder extends BaseFeedViewHolder {

    @BindView(R.id.title)
    TextView mTitle;
    @BindViews({R.id.photo_1, R.id.photo_2, R.id.photo_3, R.id.photo_4, R.id.photo_5})
    @Nullable
    List<SimpleDraweeView> mPhotos;
    @BindView(R.id.avatar)
    SimpleDraweeView mAvatar;
    @BindView(R.id.plus_photos)
    View mPlusPhotos;
    @BindView(R.id.action)
    TextView mAction;
    @BindView(R.id.more)
    @Nullable
    View mMore;

    /**
     * Holds the item most recently bound; the photo callback compares it by reference to discard
     * late results.
     */
    private MutualIgItem mBoundItem;

    public MutualIgViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void bind(int position, MutualIgItem feedItem, boolean highlighted) {
        if (feedItem.user.isMale()) {
            mTitle.setText(itemView.getResources().getString(
                    R.string.activity_feed_connected_ig_he,
                    feedItem.user.getName()
            ));
        } else {
            mTitle.setText(itemView.getResources().getString(
                    R.string.activity_feed_connected_ig_she,
                    feedItem.user.getName()
            ));
        }

        // The plus_photos view is hidden on every bind; this row never shows a count badge.
        mPlusPhotos.setVisibility(View.GONE);
        mAvatar.setImageURI(Uri.parse(feedItem.user.getAvatar().getMedium()));

        mBoundItem = feedItem;
        // Old images are cleared first so a recycled row does not show the previous user's photos
        // while the request runs.
        if (mPhotos != null) {
            for (SimpleDraweeView photo : mPhotos) {
                photo.setImageURI((Uri) null);
            }
        }

        mAvatar.setOnClickListener(v -> {
            if (onFeedActionsListener != null) {
                onFeedActionsListener.onAvatarClick(feedItem.user, 2);
            }
        });

        ((SocialInstagram) Social.getInstance(Social.SocialNetwork.INSTAGRAM, null))
                .getUserPhotos(feedItem.user.getIgUserId(), feedItem.user.getIgUsername(), 5, new Social.SocialCallback<Social.PhotoList, Void>() {
                    @Override
                    public void onSuccess(Social.PhotoList photos) {
                        // Results are ignored if the list is null, if the avatar field has been
                        // cleared, or if the holder now shows another item. The request asks for 5
                        // photos, and the i < 5 check caps filling at five slots: with 8 photos
                        // returned, indexes 5 to 7 are skipped.
                        if (photos != null && mAvatar != null && mBoundItem == feedItem) {
                            for (int i = 0; i < photos.size(); i++) {
                                if (i < 5) {
                                    mPhotos.get(i).setImageURI(Uri.parse(photos.get(i).getUrl(Integer.MAX_VALUE)));
                                }
                            }
                        }
                    }

                    // Failures are ignored and the photo slots stay cleared.
                    @Override
                    public void onFail(Void error) {

                    }
                });

        mAction.setOnClickListener(v -> {
            if (onFeedActionsListener != null) {
                onFeedActionsListener.onOpenProfileClick(feedItem.user, 3);
            }
        });

        // The popup is built on each tap, and the position captured at bind time is passed with
        // unsubscribe and delete.
        mMore.setOnClickListener(v -> {
            PopupMenu popup = new PopupMenu(mMore.getContext(), mMore);

            popup.setOnMenuItemClickListener(item -> {
                if (item.getItemId() == R.id.item_unsubscribe) {
                    if (onFeedActionsListener != null) {
                        onFeedActionsListener.onUnsubscribeClick(position, feedItem.user, 3);
                    }

                    return true;
                } else if (item.getItemId() == R.id.item_delete) {
                    if (onFeedActionsListener != null) {
                        onFeedActionsListener.onDeleteClick(position, feedItem, 3);
                    }

                    return true;
                } else {
                    // Other menu ids are not consumed.
                    return false;
                }
            });

            popup.inflate(R.menu.menu_activity_feed_item);

            popup.show();
        });

        // The colour is set on every bind because the holder is reused between highlighted and
        // normal rows: white when highlighted, otherwise the accent colour.
        if (highlighted) {
            mAction.setTextColor(Color.WHITE);
        } else {
            mAction.setTextColor(ContextCompat.getColor(mAction.getContext(), R.color.activity_feed_accent_color));
        }
    }
}
