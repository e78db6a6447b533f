/*
 * Second step of profile removal, shown when the server offers free VIP days instead of removal.
 * The day count comes in through the arguments and is shown with a plural resource. One button
 * hides the profile through "user.hide" and logs out; the other claims the VIP days through
 * "meeting.addVipOnRemove" and restarts the game screen. Each network callback first checks
 * isAdded, because the reply may arrive after the fragment has left its activity. The shared
 * progress overlay is shown before each request and hidden on error.
 */
package ru.dratatra.sweetmeet.fragment.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.google.gson.JsonElement;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.activity.GameActivity;
import ru.dratatra.sweetmeet.fragment.base.BaseFragment;
import ru.dratatra.sweetmeet.manager.CountersManager;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.oapi.OapiRequest;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;

public class RemoveProfileConfirmationAgainFragment extends BaseFragment {

    /**
     * Key for the number of free VIP days, which newInstance writes as an int.
     */
    public static final String PARAM_DAY_COUNT = "RemoveProfileConfirmationAgainFragment.PARAM_DAY_COUNT";

    /**
     * Overlay shown while a request is in flight; the matching ViewBinding class fills it, not
     * findViewById.
     */
    @BindView(R.id.profile_remove_confirm_again_progress_view)
    View mProgressView;

    public static RemoveProfileConfirmationAgainFragment newInstance(int dayCount) {
        Bundle args = new Bundle();
        args.putInt(PARAM_DAY_COUNT, dayCount);

        RemoveProfileConfirmationAgainFragment fragment = new RemoveProfileConfirmationAgainFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_remove_profile_confirmation_again;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView daysCountTextView = view.findViewById(R.id.profile_remove_confirm_again_day_count_text_view);
        // get returns Object, so the cast unboxes the Integer stored by newInstance; a missing key
        // would throw here.
        int daysCount = (int) getArguments().get(PARAM_DAY_COUNT);

        // daysCount is both the quantity that picks the plural form and the format argument, so 1
        // and 5 can use different word forms while both print the number.
        daysCountTextView.setText(getActivity().getResources().getQuantityString(R.plurals.day_count, daysCount, daysCount));

        View removeButton = view.findViewById(R.id.profile_remove_confirm_again_remove_view);
        View activateVipStatusButton = view.findViewById(R.id.profile_remove_confirm_again_get_vip_status_view);

        removeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The statistics event is sent before the request starts, so it records the tap
                // whatever the outcome.
                StatisticsManager.getInstance().send("ACTIVITY_PROFILE_REMOVE", "after_vip_remove");
                removeProfile();
            }
        });

        activateVipStatusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsManager.getInstance().send("ACTIVITY_PROFILE_REMOVE", "after_vip_get_free_vip");
                activateVipStatus();
            }
        });
    }

    /**
     * Hides the profile on the server. On success the session is logged out; on error the overlay
     * is hidden and a short error toast is shown.
     */
    private void removeProfile() {
        mProgressView.setVisibility(View.VISIBLE);
        OapiRequest removeUserOapiRequest = new OapiRequest("user.hide");
        removeUserOapiRequest.send(new OapiRequest.OapiCallback() {
            @Override
            public void onSuccess(@NonNull JsonElement result) {
                // Once the fragment is detached, getActivity can be null, so the UI work below
                // would fail; the reply is ignored instead.
                if (!isAdded()) {
                    return;
                }

                SweetMeet.logout(getBaseActivity());
                Toast.makeText(getActivity(), R.string.profile_remove_confirm_again_remove_profile_success_msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(@Nullable OapiRequest.OapiError error) {
                if (!isAdded()) {
                    return;
                }

                mProgressView.setVisibility(View.INVISIBLE);
                Toast.makeText(getActivity(), R.string.profile_remove_confirm_again_remove_profile_error_msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Claims the free VIP days. The Parameters object is empty, so the call carries no extra
     * arguments.
     */
    private void activateVipStatus() {
        mProgressView.setVisibility(View.VISIBLE);
        OapiRequest.Parameters activateVipStatusParams = new OapiRequest.Parameters();
        OapiRequest removeUserOapiRequest = new OapiRequest("meeting.addVipOnRemove", activateVipStatusParams);
        removeUserOapiRequest.send(new OapiRequest.OapiCallback() {
            @Override
            public void onSuccess(@NonNull JsonElement result) {
                if (!isAdded()) {
                    return;
                }

                // After VIP is granted, the cached current user and the counters are refreshed so
                // other screens see the new status; the refresh callback ignores its result.
                CurrentUserManager.getInstance().refreshWithMainScope(user -> null);
                CountersManager.Companion.getInstance().refresh();
                if (mProgressView != null) {
                    mProgressView.setVisibility(View.INVISIBLE);
                }


                Intent redirectToGameActivity = new Intent(getContext(), GameActivity.class);
                // NEW_TASK together with CLEAR_TASK discards the current task, so Back cannot
                // return to the removal screens after GameActivity opens.
                redirectToGameActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);

                startActivityWithReferrer(redirectToGameActivity);
                Toast.makeText(getActivity(), R.string.profile_remove_confirm_again_get_vip_status_success_msg, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onError(@Nullable OapiRequest.OapiError error) {
                if (!isAdded()) {
                    return;
                }

                // On error only the overlay is hidden and a toast is shown; the fragment stays, so
                // the user can choose again.
                mProgressView.setVisibility(View.INVISIBLE);
                Toast.makeText(getActivity(), R.string.profile_remove_confirm_again_get_vip_status_error_msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
