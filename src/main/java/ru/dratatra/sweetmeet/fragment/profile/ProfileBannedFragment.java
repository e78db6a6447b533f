/*
 * Shows the banned-account screen, built from a UserModelCurrent passed as a Parcelable argument.
 * onViewCreated looks up its views by id and fills the avatar, ban description, name with age,
 * email and id. It also wires the rules, support and exit controls, each of which sends a
 * statistics event before acting. Rules and support open a view intent through
 * startActivityWithReferrer, and exit calls SweetMeet.logout. The rules link and exit container
 * are hidden when SweetMeet.isInternational() is true.
 */
package ru.dratatra.sweetmeet.fragment.profile;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.drawee.view.SimpleDraweeView;

import java.text.SimpleDateFormat;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.fragment.base.BaseFragment;
import ru.dratatra.sweetmeet.manager.PhotoManager;
import ru.dratatra.sweetmeet.models.user.UserModelCurrent;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;

public class ProfileBannedFragment extends BaseFragment
{
    public static final String PARAMS_USER = "ProfileBannedFragment.PARAMS_USER";

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_profile_banned;
    }

    public static ProfileBannedFragment newInstance(UserModelCurrent userModel)
    {
        final Bundle bundle = new Bundle();
        // onViewCreated reads the user back under the same key, so the fragment must be created
        // through this method.
        bundle.putParcelable(PARAMS_USER, userModel);

        ProfileBannedFragment profileDeletedFragment = new ProfileBannedFragment();
        profileDeletedFragment.setArguments(bundle);

        return profileDeletedFragment;
    }

    /**
     * The suppression covers the String.format call below, where the formatted ban end date is the
     * only argument.
     */
    @SuppressLint("StringFormatInvalid")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        StatisticsManager.getInstance().send("ACTIVITY_PROFILE_BANNED", "on_start");

        UserModelCurrent user = getArguments().getParcelable(PARAMS_USER);

        SimpleDraweeView avatar = view.findViewById(R.id.profile_banned_user_avatar_image_view);
        TextView description = view.findViewById(R.id.profile_banned_description_text_view);
        TextView nameAndAge = view.findViewById(R.id.profile_banned_user_name_and_age_text_view);
        TextView email = view.findViewById(R.id.profile_banned_user_email_text_view);
        TextView id = view.findViewById(R.id.profile_banned_user_id_text_view);

        TextView redirectRules = view.findViewById(R.id.profile_banned_redirect_rules_view);

        // The rules, exit container and support views are null-checked, so a layout may omit them.
        // The avatar, the text views and the exit button are used without checks and must exist.
        if (redirectRules != null) {
            redirectRules.setVisibility(SweetMeet.isInternational() ? View.GONE : View.VISIBLE);

            redirectRules.setOnClickListener(v -> {
                StatisticsManager.getInstance().send("ACTIVITY_PROFILE_BANNED", "click_rules");
                redirectToRules();
            });
        }

        FrameLayout redirectToExit = view.findViewById(R.id.profile_banned_exit_redirect_container);

        if (redirectToExit != null) {
            redirectToExit.setVisibility(SweetMeet.isInternational() ? View.GONE : View.VISIBLE);
        }

        TextView redirectToSupport = view.findViewById(R.id.profile_banned_redirect_to_support_view);

        if (redirectToSupport != null) {
            redirectToSupport.setOnClickListener(v -> {
                StatisticsManager.getInstance().send("ACTIVITY_PROFILE_BANNED", "click_support");
                redirectToSupport();
            });
        }

        View exitButton = view.findViewById(R.id.profile_banned_exit_button);

        // Logout receives the hosting base activity, and the statistics event is sent before it.
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsManager.getInstance().send("ACTIVITY_PROFILE_BANNED", "click_exit");
                SweetMeet.logout(getBaseActivity());
            }
        });

        // The avatar comes from PhotoManager's current URL, not from the user argument. With a
        // null URL the view keeps whatever it shows by default.
        if (PhotoManager.getInstance().getAvatarUrl() != null) {
            // The focus point (0.5, 0) is horizontally centred at the top edge, so focus-crop
            // scaling keeps the top of the photo.
            avatar.getHierarchy().setActualImageFocusPoint(new PointF(0.5f, 0f));
            avatar.setImageURI(
                    Uri.parse(PhotoManager.getInstance().getAvatarUrl())
            );
        }

        // A null ban end selects the permanent-ban text. Otherwise the date is formatted as
        // year-month-day digits in the device's default time zone.
        if (user.getBanTillTime() != null)
        {
            description.setText(
                    String.format(getActivity().getString(R.string.profile_banned_title_text),
                            new SimpleDateFormat("yyyy-MM-dd").format(user.getBanTillTime()))
            );
        }
        else
        {
            description.setText(R.string.profile_banned_title_forever_text);
        }

        // Name and age are joined by a comma and a space, so age 25 gives "<name>, 25".
        nameAndAge.setText(user.getName() + ", " + user.getAge());
        email.setText(user.getEmail());
        id.setText("id: " + user.getId());
    }

    private void redirectToRules()
    {
        // The rules address comes from SweetMeet.getTermsUrl(), and ACTION_VIEW leaves the choice
        // of handler to the system.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(SweetMeet.getTermsUrl()));
        startActivityWithReferrer(intent);
    }

    private void redirectToSupport()
    {
        // Unlike the rules link, the support page uses a fixed address and is shown whatever
        // isInternational() returns.
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://support.example/support/feedback/ask/")
        );
        startActivityWithReferrer(intent);
    }
}
