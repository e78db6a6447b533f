/*
 * Rewarded-ad listener for a mutual match. When the reward completes it logs
 * on_mutual_reward_complete and opens ProfileActivity for the captured user, and a declined reward
 * does nothing.
 */
package ru.dratatra.sweetmeet.activity;

import android.content.Intent;

import ru.dratatra.sweetmeet.activity.profile.BaseProfileActivity;
import ru.dratatra.sweetmeet.activity.profile.ProfileActivity;
import ru.dratatra.sweetmeet.mediation.place.AdsRewardedMediation;
import ru.dratatra.sweetmeet.models.user.UserModel;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

class GameListActivity$5$1 implements AdsRewardedMediation.IOnRewardStateListener {
    final GameListActivity$5 parent;
    final UserModel user;

    public GameListActivity$5$1(GameListActivity$5 gameListActivity$5, UserModel userModel) {
        this.parent = gameListActivity$5;
        this.user = userModel;
    }

    @Override
    public void onRewardComplete() {
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MEETING", "on_mutual_reward_complete");
        // parent.this$0 supplies both the intent's context and the activity that starts the
        // profile.
        Intent profileIntent = new Intent(this.parent.this$0, ProfileActivity.class);
        profileIntent.putExtra("ProfileActivity.PARAM_USER_ID", this.user.getId());
        profileIntent.putExtra("ProfileActivity.PARAM_FROM_GAME", true);
        // The extras mark the profile as opened from the game with all actions allowed, ask for an
        // advert on exit, and tag the source as mutual_reward_popup.
        profileIntent.putExtra("ProfileActivity.PARAM_ALLOW_ACTION", BaseProfileActivity.AllowAction.ALL);
        profileIntent.putExtra("ProfileActivity.PARAM_SHOW_ADVERT_ON_EXIT", true);
        profileIntent.putExtra("source", "mutual_reward_popup");
        // The profile is started for a result with request code 12897, so whatever it returns
        // reaches the outer activity's result handling under that code.
        this.parent.this$0.startActivityForResultWithReferrer(profileIntent, 12897);
    }

    /**
     * Declining leaves the screen as it is: nothing is logged and no profile opens.
     */
    @Override
    public void onRewardDecline() {
    }
}
