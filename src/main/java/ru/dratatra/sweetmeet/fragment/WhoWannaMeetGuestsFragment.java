/*
 * Lists the users who visited the profile in a ListView, and opens either a visitor's profile or
 * the VIP purchase screen when an item is tapped. onViewCreated finds the preloader, empty and
 * error views, attaches an adapter that reports taps back to this fragment, and sends one request.
 * The request asks only for the first page (offset 0) and keeps just the entries whose type is 1,
 * which the adapter receives through addData. The callbacks toggle the three status views and do
 * nothing once the fragment is detached.
 */
package ru.dratatra.sweetmeet.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.NewVipStatusActivity;
import ru.dratatra.sweetmeet.activity.profile.BaseProfileActivity;
import ru.dratatra.sweetmeet.activity.profile.ProfileActivity;
import ru.dratatra.sweetmeet.adapter.WhoWannaGuestsMeetAdapter;
import ru.dratatra.sweetmeet.fragment.base.BaseFragment;
import ru.dratatra.sweetmeet.models.activityfeed.GuestsItem;
import ru.dratatra.sweetmeet.models.user.UserModel;
import ru.dratatra.sweetmeet.oapi.OapiRequest;
import ru.dratatra.sweetmeet.utils.VipSourcesHelper;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;

/**
 * The guests tab of who-wants-to-meet (with "enableGuestsInWWM"): the users who visited the
 * profile, taken from the guest entries (type 1) of meeting.getFeed.
 */
public class WhoWannaMeetGuestsFragment extends BaseFragment implements WhoWannaGuestsMeetAdapter.OnActionClickListener {

    /**
     * Upper bound on the feed entries asked for. Entries that are not guests are dropped after the
     * response, so fewer than 50 guests may be shown.
     */
    private static final int PAGE_SIZE = 50;

    private WhoWannaGuestsMeetAdapter mAdapter;
    private View mPreloader;
    private View mEmptyView;
    private View mRequestErrorView;

    public static WhoWannaMeetGuestsFragment newInstance() {
        return new WhoWannaMeetGuestsFragment();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_who_wanna_meet;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mPreloader = view.findViewById(R.id.preloader);
        mEmptyView = view.findViewById(R.id.wwm_list_empty);
        mRequestErrorView = view.findViewById(R.id.request_error);

        mAdapter = new WhoWannaGuestsMeetAdapter();
        mAdapter.setOnActionClickListener(this);
        ListView listView = view.findViewById(R.id.wwm_list);
        listView.setAdapter(mAdapter);

        loadGuests();
    }

    /**
     * Shows the preloader and hides an earlier error before sending. The empty view is set only on
     * success, so after an error it keeps whatever state it had.
     */
    private void loadGuests() {
        setVisible(mPreloader, true);
        setVisible(mRequestErrorView, false);

        OapiRequest.Parameters params = new OapiRequest.Parameters();
        params.put("offset", 0);
        params.put("limit", PAGE_SIZE);

        new OapiRequest("meeting.getFeed", params).send(new OapiRequest.OapiCallbackObject() {
            @Override
            public void onSuccess(@NonNull JsonObject data) {
                // The response can arrive after the fragment is detached. Returning early keeps
                // the callback from touching views or the adapter at that point.
                if (!isAdded()) {
                    return;
                }

                List<GuestsItem> guests = new ArrayList<>();
                // A response without "feed" yields an empty list. That still hides the preloader
                // and shows the empty view when the adapter holds nothing.
                if (data.has("feed")) {
                    for (JsonElement element : data.getAsJsonArray("feed")) {
                        JsonObject item = element.getAsJsonObject();
                        // Entries with no "type", or with any type other than 1, are skipped.
                        if (item.has("type") && item.get("type").getAsInt() == 1) {
                            guests.add(new GuestsItem(item));
                        }
                    }
                }

                mAdapter.addData(guests);
                setVisible(mPreloader, false);
                // Uses the adapter's total count rather than the size of the new list, so the
                // empty state reflects everything the adapter holds after addData.
                setVisible(mEmptyView, mAdapter.getCount() == 0);
            }

            @Override
            public void onError(@Nullable OapiRequest.OapiError error) {
                if (!isAdded()) {
                    return;
                }

                setVisible(mPreloader, false);
                setVisible(mRequestErrorView, true);
            }
        });
    }

    /**
     * findViewById returns null when the id is absent from the layout, and such a view is just
     * skipped.
     */
    private static void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void openProfileItem(View view, int position, UserModel user) {
        StatisticsManager.getInstance().send("ACTIVITY_WHO_WANNA_MEET", "click_guest_profile");

        Intent intent = new Intent(getContext(), ProfileActivity.class);
        intent.putExtra("ProfileActivity.PARAM_USER_MODEL", user);
        intent.putExtra("ProfileActivity.PARAM_ALLOW_ACTION", BaseProfileActivity.AllowAction.ALL);
        intent.putExtra("source", "wwm_guests");
        startActivityWithReferrer(intent);
    }

    @Override
    public void onNonVipClick(View view, int position, UserModel user) {
        StatisticsManager.getInstance().send("ACTIVITY_WHO_WANNA_MEET", "click_guest_non_vip");

        Intent intent = new Intent(getContext(), NewVipStatusActivity.class);
        intent.putExtra(NewVipStatusActivity.EXTRA_VARIANT, NewVipStatusActivity.VIP_VARIAT.GUESTS.getId());
        intent.putExtra(VipSourcesHelper.VIP_SOURCE_PARAM, VipSourcesHelper.SOURCE_GUESTS);
        startActivityWithReferrer(intent);
    }
}
