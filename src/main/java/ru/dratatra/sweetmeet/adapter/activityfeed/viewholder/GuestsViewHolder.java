/*
 * Shows a feed card that lists guest users in a vertical inner list, with a title naming the first
 * one or two. Each bind builds a fresh GuestsInnerAdapter over the item's users and hands it the
 * listener held at that moment. It then picks the title by user count, or hides the card when
 * there are no users.
 */
package ru.dratatra.sweetmeet.adapter.activityfeed.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.adapter.activityfeed.GuestsInnerAdapter;
import ru.dratatra.sweetmeet.models.activityfeed.GuestsItem;

public class GuestsViewHolder extends BaseFeedViewHolder {

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.guests_inner_list)
    RecyclerView mList;
    @BindView(R.id.guests_feed_wrapper)
    CardView mGuestsListWrapper;

    public GuestsViewHolder(@NonNull View itemView) {
        super(itemView);

        // This is set once, here; mList is already bound because the base constructor ran
        // ButterKnife.
        mList.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.VERTICAL, false));
    }

    public void bind(int position, GuestsItem feedItem, boolean highlighted) {
        // A new adapter is made on each bind. The listener must therefore be set on this holder
        // before bind to reach the inner rows; a later change does not reach an adapter already
        // built.
        GuestsInnerAdapter guestsInnerAdapter = new GuestsInnerAdapter(feedItem.users);
        guestsInnerAdapter.setOnFeedActionsListener(onFeedActionsListener);
        mList.setAdapter(guestsInnerAdapter);

        if (feedItem.users.size() > 0) {
            mGuestsListWrapper.setVisibility(View.VISIBLE);
            switch (feedItem.users.size()) {
                case 1:
                    // For a single guest, the string variant follows that user's isMale().
                    if (feedItem.users.get(0).isMale()) {
                        mTitle.setText(itemView.getResources().getString(
                                R.string.activity_feed_guests_title_1_m,
                                feedItem.users.get(0).getName()
                        ));
                    } else {
                        mTitle.setText(itemView.getResources().getString(
                                R.string.activity_feed_guests_title_1_f,
                                feedItem.users.get(0).getName()
                        ));
                    }

                    break;

                case 2:
                    mTitle.setText(itemView.getResources().getString(
                            R.string.activity_feed_guests_title_2,
                            feedItem.users.get(0).getName(),
                            feedItem.users.get(1).getName()
                    ));

                    break;

                // Three or more guests use the third string, filled with only the first two names.
                default:
                    mTitle.setText(itemView.getResources().getString(
                            R.string.activity_feed_guests_title_3,
                            feedItem.users.get(0).getName(),
                            feedItem.users.get(1).getName()
                    ));

                    break;

            }
        } else {
            // With no users the card is hidden and the title text is left unchanged.
            mGuestsListWrapper.setVisibility(View.GONE);
        }
    }
}
