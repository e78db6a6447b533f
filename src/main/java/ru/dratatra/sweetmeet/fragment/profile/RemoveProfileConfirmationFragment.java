/*
 * First step of profile removal: the user picks one of three radio options and taps next. The
 * first option deletes all messages and mutual likes on the server and restarts the home screen.
 * The second turns off four push categories locally and closes the activity. The third asks the
 * server whether free VIP days are offered, then either opens
 * RemoveProfileConfirmationAgainFragment with the day count or hides the profile and logs out.
 * Network callbacks return early once the fragment is no longer added.
 */
package ru.dratatra.sweetmeet.fragment.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.activity.GameActivity;
import ru.dratatra.sweetmeet.fragment.base.BaseFragment;
import ru.dratatra.sweetmeet.fragment.settings.SettingPushFragment;
import ru.dratatra.sweetmeet.oapi.OapiRequest;
import ru.dratatra.sweetmeet.prototypes.paid_chat.paidmain.PaidMainActivity;
import ru.dratatra.sweetmeet.providers.PaidChattersConfigProvider;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;

public class RemoveProfileConfirmationFragment extends BaseFragment {

    public static RemoveProfileConfirmationFragment newInstance() {
        return new RemoveProfileConfirmationFragment();
    }

    /**
     * Progress overlay filled by the matching ViewBinding class and shared by all three requests.
     */
    @BindView(R.id.profile_remove_confirm_progress_view)
    View mProgressView;

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_remove_profile_confirmation;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        RadioButton firstItemRadioButton = view.findViewById(R.id.profile_remove_confirm_first_item);
        RadioButton secondItemRadioButton = view.findViewById(R.id.profile_remove_confirm_second_item);
        RadioButton thirdItemRadioButton = view.findViewById(R.id.profile_remove_confirm_third_item);
        View nextStepView = view.findViewById(R.id.profile_remove_confirm_next_step_view);

        nextStepView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The options are checked in order; if none is checked, the tap does nothing.
                if (firstItemRadioButton.isChecked()) {
                    removeAllMessagesAndMutual();
                    StatisticsManager.getInstance().send("ACTIVITY_PROFILE_REMOVE", "checked_radio_remove_msgs_and_sympathies");
                }
                else if (secondItemRadioButton.isChecked())
                {
                    StatisticsManager.getInstance().send("ACTIVITY_PROFILE_REMOVE", "checked_radio_notice_off");
                    disableNotice();
                }
                else if (thirdItemRadioButton.isChecked())
                {
                    StatisticsManager.getInstance().send("ACTIVITY_PROFILE_REMOVE", "checked_radio_remove_profile");
                    tryGiveVipStatus();
                }
            }
        });
    }

    private void removeAllMessagesAndMutual() {
        mProgressView.setVisibility(View.VISIBLE);
        // Server call that deletes all messages and mutual sympathies.
        OapiRequest removeAllMessagesAndMutualOapiRequest = new OapiRequest("meeting.removeAllMsgAndMutual");
        removeAllMessagesAndMutualOapiRequest.send(new OapiRequest.OapiCallback() {
            @Override
            public void onSuccess(@NonNull JsonElement result) {
                if (!isAdded()) {
                    return;
                }

                // The home screen depends on a config flag: the paid-chat main activity when it is
                // enabled, GameActivity otherwise.
                Intent homeScreenIntent = new Intent(getActivity(), PaidChattersConfigProvider.INSTANCE.isPaidChattersEnable() ?
                        PaidMainActivity.class
                        : GameActivity.class);
                // Clearing the task removes the removal screens from history, so Back cannot
                // return here.
                homeScreenIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);

                startActivityWithReferrer(homeScreenIntent);

                Toast.makeText(getActivity(), R.string.profile_remove_confirm_again_remove_messages_and_mutual_success_msg, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onError(@Nullable OapiRequest.OapiError error) {
                if (!isAdded()) {
                    return;
                }

                mProgressView.setVisibility(View.INVISIBLE);
                Toast.makeText(getActivity(), R.string.profile_remove_confirm_again_remove_messages_and_mutual_error_msg, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Turns notifications off with no server call: each of the four push category keys is written
     * false in shared preferences, then the activity is closed.
     */
    private void disableNotice()
    {
        // Each edit is applied on its own, so four separate writes store one key each.
        SharedPrefs.getInstance()
                .edit()
                .putBoolean(SettingPushFragment.SettingsPushType.MUTUAL.key, false)
                .apply();

        SharedPrefs.getInstance()
                .edit()
                .putBoolean(SettingPushFragment.SettingsPushType.MESSAGES.key, false)
                .apply();

        SharedPrefs.getInstance()
                .edit()
                .putBoolean(SettingPushFragment.SettingsPushType.WWM.key, false)
                .apply();

        SharedPrefs.getInstance()
                .edit()
                .putBoolean(SettingPushFragment.SettingsPushType.OTHER.key, false)
                .apply();

        // Closes the whole hosting activity, not only this fragment.
        getActivity().finish();
        Toast.makeText(getActivity(), R.string.profile_remove_confirm_again_remove_notice_msg, Toast.LENGTH_LONG).show();
    }


    /**
     * Asks the server whether free VIP days can be offered instead of removal. The overlay shown
     * here stays visible in the not-available branch, because removeProfile does not show it
     * again.
     */
    private void tryGiveVipStatus() {
        mProgressView.setVisibility(View.VISIBLE);
        OapiRequest.Parameters checkAvailibilityParams = new OapiRequest.Parameters();
        OapiRequest tryGiveVipStatusOapiRequest = new OapiRequest("meeting.addVipOnRemoveCheck", checkAvailibilityParams);
        tryGiveVipStatusOapiRequest.send(new OapiRequest.OapiCallback() {
            @Override
            public void onSuccess(@NonNull JsonElement result) {
                if (!isAdded()) {
                    return;
                }

                JsonObject resultJsonObject = result.getAsJsonObject();

                // The reply is read as an object with a boolean "available" and, when that is
                // true, an int "days".
                boolean available = resultJsonObject.get("available").getAsBoolean();

                if (available) {
                    StatisticsManager.getInstance().send("ACTIVITY_PROFILE_REMOVE", "on_delete_with_free_vip");

                    mProgressView.setVisibility(View.INVISIBLE);
                    int daysCount = resultJsonObject.get("days").getAsInt();
                    // Replaces the content frame and adds to the back stack so Back returns to the
                    // options. commitAllowingStateLoss lets the commit go through even after the
                    // activity state was saved, at the cost of losing it on restore.
                    FragmentTransaction fragmentTransaction = getBaseActivity().getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.content_frame, RemoveProfileConfirmationAgainFragment.newInstance(daysCount), null);
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commitAllowingStateLoss();
                } else {
                    StatisticsManager.getInstance().send("ACTIVITY_PROFILE_REMOVE", "on_delete_without_free_vip");
                    // Not offered: go straight to hiding the profile while the overlay from above
                    // is still showing.
                    removeProfile();
                }
            }

            @Override
            public void onError(@Nullable OapiRequest.OapiError error) {
                if (!isAdded()) {
                    return;
                }

                // On error the overlay is hidden with no message, leaving the options for another
                // try.
                mProgressView.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Hides the profile and logs out on success. Unlike the method of the same name in
     * RemoveProfileConfirmationAgainFragment, it does not show the overlay itself; it relies on
     * tryGiveVipStatus having shown it.
     */
    private void removeProfile() {
        OapiRequest removeUserOapiRequest = new OapiRequest("user.hide");
        removeUserOapiRequest.send(new OapiRequest.OapiCallback() {
            @Override
            public void onSuccess(@NonNull JsonElement result) {
                if (!isAdded()) {
                    return;
                }

                SweetMeet.logout(getBaseActivity());
                Toast.makeText(getActivity(), R.string.profile_remove_confirm_again_remove_profile_success_msg, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onError(@Nullable OapiRequest.OapiError error) {
                if (!isAdded()) {
                    return;
                }

                // Hides the overlay that tryGiveVipStatus showed, so the options can be used
                // again.
                mProgressView.setVisibility(View.INVISIBLE);
                Toast.makeText(getActivity(), R.string.profile_remove_confirm_again_remove_profile_error_msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
