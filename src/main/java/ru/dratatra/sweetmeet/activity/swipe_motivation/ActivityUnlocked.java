/*
 * Screen that loads one user by the id in its intent and, once loaded, lets a tap on the button or
 * the avatar open that user's profile. onCreate wires the clicks, closes the screen at once when
 * there is no id, and otherwise sends a meeting.getUser request. The success callback stores the
 * user in mUser and fills in the name and avatar; an error closes the screen. openProfile depends
 * on that order: until the response arrives mUser is null, so taps do nothing.
 */
package ru.dratatra.sweetmeet.activity.swipe_motivation;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;

import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.activity.profile.BaseProfileActivity;
import ru.dratatra.sweetmeet.activity.profile.ProfileActivity;
import ru.dratatra.sweetmeet.databinding.ActivitySwipeMotivationUnlockedBinding;
import ru.dratatra.sweetmeet.models.user.UserModel;
import ru.dratatra.sweetmeet.oapi.OapiRequest;
import ru.dratatra.sweetmeet.utils.BaseUtils;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;

/**
 * Shows the user whose like was just opened (PARAM_USER_ID), loaded with meeting.getUser, and
 * leads to the profile.
 */
public class ActivityUnlocked extends BaseActivity {

    public static final String PARAM_USER_ID = "ActivityUnlocked.PARAM_USER_ID";

    private ActivitySwipeMotivationUnlockedBinding binding;
    private UserModel mUser;

    @Override
    public int getLayoutResource() {
        // The content view is set in overrideBinding from the generated binding, not from a layout
        // id.
        return 0;
    }

    @Override
    public void overrideBinding() {
        binding = ActivitySwipeMotivationUnlockedBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The listeners below use binding, which only overrideBinding assigns, so it must have run
        // by this point.
        super.onCreate(savedInstanceState);

        binding.upBackArrow.setOnClickListener(v -> finish());
        binding.btnOpenProfile.setOnClickListener(v -> openProfile());
        binding.ivAvatar.setOnClickListener(v -> openProfile());

        String userId = getIntent().getStringExtra(PARAM_USER_ID);
        // Without an id there is nothing to request, so the screen closes, and return keeps the
        // request from being sent.
        if (userId == null) {
            finish();
            return;
        }

        OapiRequest.Parameters params = new OapiRequest.Parameters();
        params.put("user_id", userId);
        new OapiRequest("meeting.getUser", params).send(new OapiRequest.OapiCallbackObject() {
            @Override
            public void onSuccess(@NonNull JsonObject response) {
                // The reply can come after the user has left the screen, so views are only touched
                // while BaseUtils reports the activity available.
                if (!BaseUtils.isActivityAvailable(ActivityUnlocked.this)) {
                    return;
                }

                // Setting mUser is what makes openProfile work. The avatar is loaded only when the
                // model has one; otherwise ivAvatar is left as it is.
                mUser = new UserModel(response);
                binding.tvName.setText(mUser.getName());
                if (mUser.getAvatar() != null) {
                    Glide.with(ActivityUnlocked.this)
                            .load(mUser.getAvatar().getMedium())
                            .circleCrop()
                            .into(binding.ivAvatar);
                }
            }

            @Override
            public void onError(@Nullable OapiRequest.OapiError error) {
                if (BaseUtils.isActivityAvailable(ActivityUnlocked.this)) {
                    finish();
                }
            }
        });
    }

    /**
     * Logs the tap, starts ProfileActivity with the loaded model and all actions allowed, and then
     * finishes this screen.
     */
    private void openProfile() {
        // A tap that comes before meeting.getUser has answered finds mUser null and is ignored.
        if (mUser == null) {
            return;
        }

        StatisticsManager.getInstance().send("SWIPE_MOTIVATOR", "unlocked_open_profile");

        Intent intent = new Intent(this, ProfileActivity.class);
        intent.putExtra("ProfileActivity.PARAM_USER_MODEL", mUser);
        intent.putExtra("ProfileActivity.PARAM_ALLOW_ACTION", BaseProfileActivity.AllowAction.ALL);
        intent.putExtra("source", "swipe_motivation");
        goToActivity(intent);
        finish();
    }
}
