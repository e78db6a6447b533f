/*
 * Shows a swipe-motivation screen that reports progress toward unlocking sympathies, using the
 * current and maximum swipe counts from FeedConfigProvider, and lists likes fetched by the
 * meeting.getLikesToOpen request. onCreate fills the counters straight away and sends the request.
 * The callback fills the adapter, chooses between the likes group and the empty-state group, and
 * hides the preloader. Each button either closes the screen to go back to swiping or opens
 * VipStatusActivity, and each one sends a statistics event.
 */
package ru.dratatra.sweetmeet.activity.swipe_motivation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.VipStatusActivity;
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.adapter.UnlockSympathyAdapter;
import ru.dratatra.sweetmeet.oapi.OapiRequest;
import ru.dratatra.sweetmeet.providers.FeedConfigProvider;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class ActivityReadMore extends BaseActivity {

    @BindView(R.id.tvSwipesCount)
    TextView tvSwipesCount;
    @BindView(R.id.tvSwipesMax)
    TextView tvSwipesMax;
    @BindView(R.id.btnGoMakeSwipesText)
    TextView tvGoMakeSwipesText;
    @BindView(R.id.tvTotal)
    TextView tvTotal;
    @BindView(R.id.rvLikes)
    RecyclerView rvLikes;
    @BindView(R.id.game_swipe_progress)
    ProgressBar gameSwipeProgress;
    @BindView(R.id.groupNoLikes)
    Group groupNoLikes;
    @BindView(R.id.preloader)
    FrameLayout preloader;
    @BindView(R.id.groupHasLikes)
    Group groupHasLikes;

    /**
     * Created in onCreate and filled later by the request callback.
     */
    private UnlockSympathyAdapter mAdapter;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_swipe_motivation_read_more;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before any bound field is used below.
        super.onCreate(savedInstanceState);

        // Hides the feed tooltip as soon as this screen opens, before anything else is shown.
        FeedConfigProvider.getInstance().hideTooltip();

        mAdapter = new UnlockSympathyAdapter();
        rvLikes.setAdapter(mAdapter);

        tvSwipesCount.setText(FeedConfigProvider.getInstance().getCurrentSwipesToUnlock() + "");
        tvSwipesMax.setText("/" + FeedConfigProvider.getInstance().getMaxSwipesToUnlock());
        // With a current count of 30 and a max of 100, the bar shows 30 out of 100 and the count
        // text reads "30" beside "/100".
        gameSwipeProgress.setProgress(FeedConfigProvider.getInstance().getCurrentSwipesToUnlock());
        gameSwipeProgress.setMax(FeedConfigProvider.getInstance().getMaxSwipesToUnlock());
        // The number still needed is max minus current, so max 100 and current 30 put 70 in the
        // message.
        tvGoMakeSwipesText.setText(getString(R.string.swipe_motivation_go_make_swipes, FeedConfigProvider.getInstance().getMaxSwipesToUnlock() - FeedConfigProvider.getInstance().getCurrentSwipesToUnlock()));
        tvTotal.setText(getString(R.string.swipe_motivation_for_100_swipes_a_day, FeedConfigProvider.getInstance().getMaxSwipesToUnlock()));

        final OapiRequest.Parameters parameters = new OapiRequest.Parameters();
        final OapiRequest request = new OapiRequest("meeting.getLikesToOpen", parameters);
        request.send(new OapiRequest.OapiCallbackObject() {
            @Override
            public void onSuccess(@NonNull JsonObject object) {

                if (!object.has("list")) {
                    return;
                }

                // getAsJsonArray throws if "list" holds something other than an array.
                JsonArray array = object.get("list").getAsJsonArray();

                int likesCount = array.size();

                HashMap<String, Object> params = new HashMap<>();
                // Reports only whether any likes came back, not how many.
                params.put("with_sympathies", likesCount > 0 ? true : false);

                StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "SWIPE_MOTIVATOR", "popup_need_more_shown", params);

                // The array goes to the adapter even when it is empty, and the empty case is shown
                // by the no-likes group instead.
                mAdapter.add(array);

                // The two groups are always given opposite visibility, so exactly one of the likes
                // list and the empty state is visible.
                groupHasLikes.setVisibility(likesCount > 0 ? View.VISIBLE : View.GONE);
                groupNoLikes.setVisibility(likesCount > 0 ? View.GONE : View.VISIBLE);

                preloader.setVisibility(View.GONE);
            }

            @Override
            public void onError(@Nullable OapiRequest.OapiError error) {
                preloader.setVisibility(View.GONE);
                // On failure the likes group is shown and the no-likes group is left as it was.
                groupHasLikes.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Three different views share this handler: the keep-swiping button, the go-make-swipes
     * background and the up arrow.
     */
    @OnClick({R.id.btnKeepSwiping, R.id.btnGoMakeSwipesBG, R.id.up_back_arrow})
    public void onGoSwipe() {
        // finish only schedules the close, so the statistics event that follows is still sent.
        finish();
        StatisticsManager.getInstance().send("SWIPE_MOTIVATOR", "go_to_feed_clicked");
    }

    @OnClick(R.id.tvUnlockAllWithVIP)
    public void onBuyVip() {
        Intent intent = new Intent(this, VipStatusActivity.class);
        goToActivity(intent);
        // Sent after navigation is started, whatever that navigation does.
        StatisticsManager.getInstance().send("SWIPE_MOTIVATOR", "vip_clicked");
    }
}
