package ru.dratatra.sweetmeet.activity;

import android.content.Intent;
import android.widget.Toast;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.profile.ProfileActivity;
import ru.dratatra.sweetmeet.models.user.UserModel;
import ru.dratatra.sweetmeet.utils.GlobalCounterProvider;
import ru.dratatra.sweetmeet.utils.Statistic;
import ru.dratatra.sweetmeet.utils.statistics.MetricaManager;

public class ActivityFeedActivity extends BaseActivityFeedActivity {
    @Override
    public void onOpenProfileClick(UserModel model, int position) {
        Statistic.getInstance().increment("feed_click_" + String.valueOf(position));

        GlobalCounterProvider.getInstance().incrementStat("c_user_open");

        Intent intent = new Intent(this, ProfileActivity.class);
        intent.putExtra("ProfileActivity.PARAM_USER_MODEL", model);
        intent.putExtra("ProfileActivity.PARAM_FROM_ACTIVITY_FEED", true);
        intent.putExtra("source", "events_activity");
        goToActivity(intent);
    }

    @Override
    public void onAvatarClick(UserModel model, int position) {
        onOpenProfileClick(model, position);
    }

    @Override
    public void onOpenChatClick(UserModel model, int position) {
        Statistic.getInstance().increment("feed_click_" + String.valueOf(position));
        if (model != null) {
            Intent intent = new Intent(ActivityFeedActivity.this, ChatActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("ModernChatFragment.PARAM_USER_MODEL", model);
            intent.putExtra("ModernChatFragment.PARAM_USER_ID", model.getId());
            intent.putExtra("ModernChatFragment.FROM_SOURCE", "events");
            goToActivity(intent, 12983);
            MetricaManager.getInstance().send("ACTIVITY_LIKES", "click_go_to_conversation");
        } else {
            Toast.makeText(this, R.string.error_loading, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public String getScreenName() {
        return "events";
    }
}
