/*
 * Handles taps on users in an events feed. Avatar and profile taps go to a profile screen, and
 * chat taps go to a chat screen. Both routes first count the tap under a key built from the list
 * position, then build an intent that carries the user model. Depending on a shared advert
 * setting, the chat route may hand its intent to a fullscreen-advert helper instead of navigating
 * directly.
 */
package ru.dratatra.sweetmeet.activity.activity_feed;

import android.content.Intent;
import android.widget.Toast;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.ChatActivity;
import ru.dratatra.sweetmeet.activity.profile.ProfileActivity;
import ru.dratatra.sweetmeet.mediation.helpers.ShowOnStartChatFullscreenAdvertHelper;
import ru.dratatra.sweetmeet.models.user.UserModel;
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider;
import ru.dratatra.sweetmeet.utils.GlobalCounterProvider;
import ru.dratatra.sweetmeet.utils.Statistic;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;

public class ActivityFeedActivity extends NewActivityFeedActivity {

    public static final String PARAM_USER_ID = "ActivityFeedActivity.PARAM_USER_ID";
    public static final String PARAM_TYPE = "ActivityFeedActivity.PARAM_TYPE";

    @Override
    public String getScreenName() {
        return "events";
    }

    @Override
    public void onAvatarClick(UserModel user, int position) {
        // Avatar taps reuse the profile route, so they are counted under the same feed_click and
        // c_user_open counters.
        onOpenProfileClick(user, position);
    }

    @Override
    public void onOpenChatClick(UserModel user, int position) {
        // This runs before the null check, so a tap on a missing user still increments the counter
        // for that position, e.g. "feed_click_3".
        Statistic.getInstance().increment("feed_click_" + position);

        if (user != null) {
            Intent intent = new Intent(ActivityFeedActivity.this, ChatActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("ModernChatFragment.PARAM_USER_MODEL", user);
            intent.putExtra("ModernChatFragment.PARAM_USER_ID", user.getId());
            intent.putExtra("ModernChatFragment.FROM_SOURCE", "events");

            boolean isShowOnChartStartEnabled = AdvertSettingsProvider.getInstance().isShowOnChartStartEnabled();
            if (isShowOnChartStartEnabled) {
                // The helper gets the intent plus two callbacks: the first shows a preloader
                // message, the second hides it. Each returns null because the callbacks must
                // return a value.
                ShowOnStartChatFullscreenAdvertHelper.Companion.tryShow(intent, this,
                        () -> {
                            showProgress(getResources().getString(R.string.ad_preloader_text));
                            return null;
                        },
                        () -> {
                            hideProgress();
                            return null;
                        }
                );
            } else {
                goToActivity(intent, 12983);
            }

            // Sent on both the advert and the direct branch, but not when the user is null.
            StatisticsManager.getInstance().send("ACTIVITY_LIKES", "click_go_to_conversation");
        } else {
            // A null user gets only an error toast, and no screen opens.
            Toast.makeText(this, R.string.error_loading, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onOpenProfileClick(UserModel user, int position) {
        // Unlike the chat route, there is no null check here, so a null user is still put in the
        // intent and the profile screen is opened.
        Statistic.getInstance().increment("feed_click_" + position);
        GlobalCounterProvider.getInstance().incrementStat("c_user_open");

        Intent intent = new Intent(ActivityFeedActivity.this, ProfileActivity.class);
        intent.putExtra("ProfileActivity.PARAM_USER_MODEL", user);
        // Marks the profile screen as opened from this feed, with "events_activity" as the source.
        intent.putExtra("ProfileActivity.PARAM_FROM_ACTIVITY_FEED", true);
        intent.putExtra("source", "events_activity");

        goToActivity(intent);
    }
}
