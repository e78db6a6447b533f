/*
 * Fills a feed row showing one to three users, each with an avatar. The title is their names plus
 * a pluralized count, and a "+count" badge is shown. bind first hides every badge, then shows only
 * the badge whose index matches the user count. It sets avatar visibility from that same count and
 * wires the action button to the shared listener.
 */
package ru.dratatra.sweetmeet.adapter.activityfeed.viewholder;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.BindViews;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.models.activityfeed.CityItem;

import sg.bigo.ads.a.AdsHelper;

public class CityViewHolder extends BaseFeedViewHolder {

    @BindViews({R.id.plus_photos_1, R.id.plus_photos_2, R.id.plus_photos_3})
    @Nullable
    List<TextView> plusPhotos;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.action)
    View actionView;
    @BindViews({R.id.photo_1, R.id.photo_2, R.id.photo_3})
    @Nullable
    List<SimpleDraweeView> photos;

    public CityViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * Only users sizes 1 to 3 hit a case in the switch. For example, with two users and count 7,
     * the title is the two names plus the count phrase and the second badge reads "+7".
     */
    public void bind(int position, CityItem feedItem, boolean highlighted) {
        // Badges are hidden first because a recycled row may still show one from its previous
        // item.
        for (TextView plusPhoto : plusPhotos) {
            plusPhoto.setVisibility(View.GONE);
        }

        // Title lists the first one or two user names followed by the pluralized count
        switch (feedItem.users.size()) {
            case 1:
                // The plural set is the _f one when AdsHelper.isMale() is true,
                // else _m; count both selects the form and fills it.
                title.setText(feedItem.users.get(0).getName() + " " + itemView.getResources().getQuantityString(
                        AdsHelper.isMale() ? R.plurals.activity_feed_city_count_f : R.plurals.activity_feed_city_count_m,
                        feedItem.count,
                        feedItem.count
                ));
                plusPhotos.get(0).setText("+" + feedItem.count);
                plusPhotos.get(0).setVisibility(View.VISIBLE);

                break;

            case 2:
                title.setText(feedItem.users.get(0).getName() + ", " +
                        feedItem.users.get(1).getName() + " " + itemView.getResources().getQuantityString(
                        AdsHelper.isMale() ? R.plurals.activity_feed_city_count_f : R.plurals.activity_feed_city_count_m,
                        feedItem.count,
                        feedItem.count
                ));
                plusPhotos.get(1).setText("+" + feedItem.count);
                plusPhotos.get(1).setVisibility(View.VISIBLE);

                break;

            // With three users the title still names only the first two; the third user appears
            // only as an avatar.
            case 3:
                title.setText(feedItem.users.get(0).getName() + ", " +
                        feedItem.users.get(1).getName() + " " + itemView.getResources().getQuantityString(
                        AdsHelper.isMale() ? R.plurals.activity_feed_city_count_f : R.plurals.activity_feed_city_count_m,
                        feedItem.count,
                        feedItem.count
                ));
                plusPhotos.get(2).setText("+" + feedItem.count);
                plusPhotos.get(2).setVisibility(View.VISIBLE);

                break;
        }

        // The third avatar appears only for exactly three users. The second avatar is also set
        // here because the size-2 branch below does not cover this case.
        if (feedItem.users.size() == 3) {
            photos.get(2).setVisibility(View.VISIBLE);
            photos.get(2).setImageURI(Uri.parse(feedItem.users.get(2).getAvatar().getMedium()));
            photos.get(1).setVisibility(View.VISIBLE);
            photos.get(1).setImageURI(Uri.parse(feedItem.users.get(1).getAvatar().getMedium()));
        } else {
            photos.get(2).setVisibility(View.GONE);
        }

        // This handles the second avatar for two users or one user. With three users it was
        // already set above, so neither branch runs.
        if (feedItem.users.size() == 2) {
            photos.get(1).setVisibility(View.VISIBLE);
            photos.get(1).setImageURI(Uri.parse(feedItem.users.get(1).getAvatar().getMedium()));
        } else if (feedItem.users.size() == 1) {
            photos.get(1).setVisibility(View.GONE);
        }

        // The first avatar is set for every size, so users must hold at least one entry.
        photos.get(0).setImageURI(Uri.parse(feedItem.users.get(0).getAvatar().getMedium()));

        // The listener field is read at click time, not bind time, so a listener set after bind
        // still takes effect; nothing happens while it is null. The constant 5 is passed as is.
        actionView.setOnClickListener(v -> {
            if (onFeedActionsListener != null) {
                onFeedActionsListener.onGoToGameClick(5);
            }
        });
    }
}
