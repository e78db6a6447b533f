/*
 * Binds the game list screen's views to fields of GameListActivity and releases them again. The
 * constructor looks each view up under the given root, by default the window's decor view, after
 * the base class has bound its own fields. unbind nulls every field set here and then lets the
 * base class clear its part. Required lookups fail at once when a view is missing. Optional and
 * plain lookups leave the field null, so code in the activity must null-check those fields.
 */
package ru.dratatra.sweetmeet.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity_ViewBinding;

public class GameListActivity_ViewBinding
extends BaseActivity_ViewBinding {
    /**
     * Activity whose fields were filled; null after unbind, which is how a second unbind is
     * detected.
     */
    private GameListActivity target;

    @UiThread
    public GameListActivity_ViewBinding(GameListActivity gameListActivity) {
        // Searches the whole window, so it must run after the activity's content view has been
        // set.
        this(gameListActivity, gameListActivity.getWindow().getDecorView());
    }

    @UiThread
    public GameListActivity_ViewBinding(GameListActivity gameListActivity, View view) {
        // Base bindings are made first, so inherited fields are ready before these are assigned.
        super(gameListActivity, view);
        this.target = gameListActivity;
        // Required lookups throw IllegalStateException, naming the field from the quoted text,
        // when the id is missing from the layout or the view is not of the given type.
        gameListActivity.mTitleTextView = Utils.findRequiredViewAsType(view, R.id.game_toolbar_title_text_view, "field 'mTitleTextView'", TextView.class);
        gameListActivity.mNotificationContainer = Utils.findRequiredViewAsType(view, R.id.game_notification_container, "field 'mNotificationContainer'", FrameLayout.class);
        gameListActivity.mHelperContainer = Utils.findRequiredViewAsType(view, R.id.game_helper_container, "field 'mHelperContainer'", FrameLayout.class);
        // Plain findViewById with no type check: the field stays null when the layout lacks this
        // view.
        gameListActivity.mIndicatorInMenu = view.findViewById(R.id.indicator_counters_in_menu);
        gameListActivity.mFiltersBtn = Utils.findRequiredViewAsType(view, R.id.filterBtn, "field 'mFiltersBtn'", ImageView.class);
        // Optional lookups return null instead of throwing when the layout has no such view, so
        // this field and the other optional ones may be null on some layouts.
        gameListActivity.mNotificationBtn = Utils.findOptionalViewAsType(view, R.id.eventsBtn, "field 'mNotificationBtn'", ImageView.class);
        gameListActivity.mNotificationCounter = Utils.findOptionalViewAsType(view, R.id.eventsCounter, "field 'mNotificationCounter'", TextView.class);
        gameListActivity.mUndoTutorial = view.findViewById(R.id.undo_tutorial);
        gameListActivity.mMessageBtn = Utils.findOptionalViewAsType(view, R.id.messageBtn, "field 'mMessageBtn'", ImageView.class);
        gameListActivity.mTvMessageCounter = Utils.findOptionalViewAsType(view, R.id.messageCounter, "field 'mTvMessageCounter'", TextView.class);
        gameListActivity.mVerificationContainer = Utils.findOptionalViewAsType(view, R.id.verification_container, "field 'mVerificationContainer'", FrameLayout.class);
        gameListActivity.mProgressNCoinsContainer = Utils.findOptionalViewAsType(view, R.id.game_progress_coins_container, "field 'mProgressNCoinsContainer'", LinearLayout.class);
        gameListActivity.mAdvertSwipeCountdownLayout = Utils.findOptionalViewAsType(view, R.id.advert_countdown_layout, "field 'mAdvertSwipeCountdownLayout'", FrameLayout.class);
        // The advert swipe progress bar, its text and its start-soon container are required, so
        // every layout used by this screen must contain them.
        gameListActivity.mAdvertSwipeProgress = Utils.findRequiredViewAsType(view, R.id.advert_swipe_progress_bar, "field 'mAdvertSwipeProgress'", ProgressBar.class);
        gameListActivity.mAdvertSwipeTextView = Utils.findRequiredViewAsType(view, R.id.advert_swipe_progress_textview, "field 'mAdvertSwipeTextView'", TextView.class);
        gameListActivity.mAdvertSwipeStartSoonContainer = Utils.findRequiredViewAsType(view, R.id.advert_swipe_start_soon_container, "field 'mAdvertSwipeStartSoonContainer'", LinearLayout.class);
        gameListActivity.mRewardedAdvertIcon = Utils.findOptionalViewAsType(view, R.id.game_coins_reward_icon, "field 'mRewardedAdvertIcon'", ImageView.class);
        gameListActivity.mPopularityMain = Utils.findOptionalViewAsType(view, R.id.popularity_icon_main, "field 'mPopularityMain'", FrameLayout.class);
        gameListActivity.mPopularityContainerShadow = Utils.findOptionalViewAsType(view, R.id.popularity_icon_container_shadow, "field 'mPopularityContainerShadow'", FrameLayout.class);
        gameListActivity.mPopularityContainer = Utils.findOptionalViewAsType(view, R.id.popularity_icon_container, "field 'mPopularityContainer'", FrameLayout.class);
        gameListActivity.mPopularityIcon = Utils.findOptionalViewAsType(view, R.id.popularity_icon, "field 'mPopularityIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
        GameListActivity gameListActivity = this.target;
        // A second unbind on the same binding fails here rather than doing nothing.
        if (gameListActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so the binding counts as released before any field is touched.
        this.target = null;
        gameListActivity.mTitleTextView = null;
        gameListActivity.mNotificationContainer = null;
        gameListActivity.mHelperContainer = null;
        gameListActivity.mIndicatorInMenu = null;
        gameListActivity.mFiltersBtn = null;
        gameListActivity.mNotificationBtn = null;
        gameListActivity.mNotificationCounter = null;
        gameListActivity.mUndoTutorial = null;
        gameListActivity.mMessageBtn = null;
        gameListActivity.mTvMessageCounter = null;
        gameListActivity.mVerificationContainer = null;
        gameListActivity.mProgressNCoinsContainer = null;
        gameListActivity.mAdvertSwipeCountdownLayout = null;
        gameListActivity.mAdvertSwipeProgress = null;
        gameListActivity.mAdvertSwipeTextView = null;
        gameListActivity.mAdvertSwipeStartSoonContainer = null;
        gameListActivity.mRewardedAdvertIcon = null;
        gameListActivity.mPopularityMain = null;
        gameListActivity.mPopularityContainerShadow = null;
        gameListActivity.mPopularityContainer = null;
        gameListActivity.mPopularityIcon = null;
        // The base class is released last, the reverse of the constructor's order.
        super.unbind();
    }
}
