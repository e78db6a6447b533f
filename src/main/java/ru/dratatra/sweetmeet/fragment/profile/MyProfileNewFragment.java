/*
 * Shows the current user's own profile screen on top of the base profile fragment, adding a VIP
 * status area and a coin counter. Whenever the fragment starts or the user model changes,
 * setUserVipStatus reads two trial flags from SharedPrefs and the cached VIP state. If no state is
 * cached yet, it asks the provider and runs again when the reply arrives. The VIP area then shows
 * either the trial box or a status label. Clicks on the coin and VIP areas log a statistics event
 * and then open the coin purchase or VIP status screen through the base activity.
 */
package ru.dratatra.sweetmeet.fragment.profile;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.activity.AddCoinsModernActivity;
import ru.dratatra.sweetmeet.activity.VipStatusActivity;
import ru.dratatra.sweetmeet.fragment.popup.PhotoModerationDialogFragment;
import ru.dratatra.sweetmeet.models.VipActiveStateModel;
import ru.dratatra.sweetmeet.models.VipActiveStateProvider;
import ru.dratatra.sweetmeet.models.user.UserModelCurrent;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.Statistic;
import ru.dratatra.sweetmeet.utils.VipActiveStateHelper;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;

public class MyProfileNewFragment extends BaseMyProfileNewFragment {

    /**
     * Shows the VIP status title, or the activate prompt, whenever the trial layout is not chosen.
     */
    @BindView(R.id.vip_status_label)
    TextView mVipStatusLabelView;
    /**
     * VIP area whose click listener is set in onUserChanged; its layout weight becomes 2 in the
     * trial case.
     */
    @BindView(R.id.vip_info_container)
    LinearLayout mVipInfoContainer;
    /**
     * Shows the coin balance, written in syncViewsByUser.
     */
    @BindView(R.id.coins_value)
    TextView mCoinsValueView;

    public static MyProfileNewFragment newInstance() {
        return new MyProfileNewFragment();
    }

    /**
     * Picks the women's or the men's motivator text by the current user's gender, so an activity
     * must be attached when this is called.
     */
    @Override
    public String getDescriptionForPhotoMotivator() {
        String description;

        if (mCurrentUser.isFemale()) {
            description = getActivity().getString(R.string.my_profile_photo_motivator_description_for_woman);
        } else {
            description = getActivity().getString(R.string.my_profile_photo_motivator_description_for_man);
        }

        return description;
    }

    @Override
    public boolean isChangeBirthdayLock() {
        return mCurrentUser.canChangeAgeGender();
    }

    @Override
    public boolean isChangeGenderLock() {
        return mCurrentUser.canChangeAgeGender();
    }

    /**
     * Redraws the VIP area from the cached VIP state and the two trial flags in SharedPrefs, each
     * of which counts as false when absent.
     */
    private void setUserVipStatus(boolean isVip) {

        final boolean isVipTrialEnabled = SharedPrefs.getInstance().getBoolean("enableVipTrial", false);
        final boolean isTrialAvailable = SharedPrefs.getInstance().getBoolean("isVIPTrialAvailable", false);
        final VipActiveStateModel modelAvailableState = VipActiveStateProvider.getInstance().get();

        // With no state cached yet, it asks the provider and returns without touching views;
        // onReceive runs this method again, while a failure leaves the views as they were.
        if (modelAvailableState == null) {
            VipActiveStateProvider.getInstance().request(new VipActiveStateProvider.OnVipStateRequestListener() {
                @Override
                public void onReceive() {
                    setUserVipStatus(false);
                }

                @Override
                public void onFailure() {
                }
            }, false);

            return;
        }

        // A status of "empty" selects the call-to-action look in both branches below.
        final boolean isStateEmpty = modelAvailableState.getStatus().equals("empty");
        final String title = VipActiveStateHelper.getTitle(modelAvailableState.getStatus());

        // The trial layout needs both flags true; if either is false or missing, the plain label
        // is used.
        if (isVipTrialEnabled && isTrialAvailable) {

            if (mBoxNotTrial != null) {
                mBoxNotTrial.setVisibility(View.GONE);
            }

            if (mBoxTrial != null) {
                mBoxTrial.setVisibility(View.VISIBLE);
                // The yellow rounded background appears only for "empty"; otherwise null clears a
                // background left by an earlier call, since this method runs many times.
                if (isStateEmpty) {
                    mBoxTrial.setBackground(ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.shape_round_bg_yellow));
                } else {
                    mBoxTrial.setBackground(null);
                }
            }

            if (mTrialTextView != null) {
                mTrialTextView.setTextColor(ContextCompat.getColor(SweetMeet.getAppContext(), VipActiveStateHelper.getTitleColorRes(modelAvailableState.getStatus())));
                // With an empty state, the accent call-to-action text replaces the status title.
                mTrialTextView.setText(isStateEmpty ? getString(R.string.vip_trial_btn_accent) : title);
            }

            // Weight 2 gives the VIP area a larger share of the parent LinearLayout's spare space,
            // in proportion to its siblings' weights.
            if (mVipInfoContainer != null) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mVipInfoContainer.getLayoutParams();
                layoutParams.weight = 2;
                mVipInfoContainer.setLayoutParams(layoutParams);
            }

        } else {
            // Outside the trial case, a real status shows its title in the status colour, and
            // "empty" shows the activate prompt in red.
            if (!isStateEmpty) {
                if (mVipStatusLabelView != null) {
                    mVipStatusLabelView.setText(title);
                    mVipStatusLabelView.setTextColor(ContextCompat.getColor(getActivity(), VipActiveStateHelper.getTitleColorRes(modelAvailableState.getStatus())));
                }
            } else if (mVipStatusLabelView != null) {
                mVipStatusLabelView.setText(R.string.profile_vip_activate);
                mVipStatusLabelView.setTextColor(ContextCompat.getColor(getActivity(), R.color.sm_red));
            }
        }
    }

    /**
     * Opens the VIP status screen with 5 in param_vip_source, routed through the base activity's
     * goToActivity.
     */
    private void startVipStatusActivity(Context context) {
        Intent intent = new Intent(context, VipStatusActivity.class);
        intent.putExtra("param_vip_source", 5);

        getBaseActivity().goToActivity(this, intent);
    }

    /**
     * Refreshes the VIP area on every start, so a state fetched or changed while the screen was
     * hidden shows on return.
     */
    @Override
    public void onStart() {
        super.onStart();

        setUserVipStatus(mCurrentUser.isVip());
    }

    /**
     * Bound to the coins container click by the view binding; it logs click_coins first and then
     * opens the coin screen.
     */
    @OnClick(R.id.coins_container)
    public void onAddCoinsClick() {
        StatisticsManager.getInstance().send("ACTIVITY_MY_PROFILE", "click_coins");

        getBaseActivity().goToActivity(this, AddCoinsModernActivity.getAddCoinsIntent(getContext()));
    }

    /**
     * After the base class handles the change, this sets the VIP click listener again, replacing
     * any earlier one, and redraws the VIP area for the new user.
     */
    @Override
    public void onUserChanged(UserModelCurrent mCurrentUser) {
        super.onUserChanged(mCurrentUser);

        mVipInfoContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsManager.getInstance().send("ACTIVITY_MY_PROFILE", "click_vip");

                startVipStatusActivity(v.getContext());
            }
        });

        setUserVipStatus(mCurrentUser.isVip());
    }

    @Override
    public void onUserPhotoChanged(List<Uri> photoUris) {
        super.onUserPhotoChanged(photoUris);

    }

    /**
     * Shows the moderation dialog listing the rejected photo URLs; getActivity() must be non-null
     * here.
     */
    @Override
    public void onUserPhotoRejected(List<String> rejectedPhotoUrls) {
        super.onUserPhotoRejected(rejectedPhotoUrls);


        PhotoModerationDialogFragment photoModerationDialogFragment = PhotoModerationDialogFragment.newInstance(rejectedPhotoUrls);
        photoModerationDialogFragment.show(getActivity().getSupportFragmentManager(), PhotoModerationDialogFragment.TAG);

    }

    @Override
    public int getAccentColor() {
        return R.color.color_accent;
    }

    /**
     * Counts one show in the vs_dummy_shows_5 statistic each time the view is created.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Statistic.getInstance().increment("vs_dummy_shows_5");
    }

    /**
     * Writes the coin count as plain decimal text after the base views are synced, so 40 coins
     * shows "40".
     */
    @Override
    public void syncViewsByUser(UserModelCurrent mCurrentUser) {
        super.syncViewsByUser(mCurrentUser);
        mCoinsValueView.setText(String.valueOf(mCurrentUser.getCoins()));
    }
}
