/*
 * Binds GameActivity's view fields and click handlers to views found under a root view, then
 * undoes that work in unbind. The constructor looks up each id and assigns it to the target's
 * field. Required lookups fail when the id is absent, while optional and plain findViewById
 * lookups leave the field null. Three views get debouncing click listeners that forward to target
 * methods, and those views are kept here so unbind can detach them. unbind nulls every field it
 * set, detaches the listeners, then lets the base binding clear its own fields. It must be called
 * at most once.
 */
package ru.dratatra.sweetmeet.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity_ViewBinding;

public class GameActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * The target is set by the constructor and cleared by unbind, which uses its null value to
     * detect a second call.
     */
    private GameActivity target;

    /**
     * These hold views that received click listeners, so unbind can remove them. The two optional
     * ones stay null when their view is not in the layout.
     */
    private View progressSwipeContainerView;
    private View readMoreView;
    private View motivationTooltipCloseView;

    @UiThread
    public GameActivity_ViewBinding(GameActivity target) {
        // The window's decor view is used as the root, so lookups search the whole activity
        // hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GameActivity_ViewBinding(final GameActivity target, View source) {
        // The base binding runs first and binds the fields declared for BaseActivity.
        super(target, source);

        this.target = target;

        // findRequiredViewAsType fails when the id is missing or has the wrong type, so these
        // three views must exist in every layout this activity uses.
        target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.game_toolbar_title_text_view, "field 'mTitleTextView'", TextView.class);
        target.mNotificationContainer = Utils.findRequiredViewAsType(source, R.id.game_notification_container, "field 'mNotificationContainer'", FrameLayout.class);
        target.mHelperContainer = Utils.findRequiredViewAsType(source, R.id.game_helper_container, "field 'mHelperContainer'", FrameLayout.class);
        // A plain findViewById does no type check and yields null when the view is absent.
        target.mIndicatorInMenu = source.findViewById(R.id.indicator_counters_in_menu);
        target.mFiltersBtn = Utils.findRequiredViewAsType(source, R.id.filterBtn, "field 'mFiltersBtn'", ImageView.class);
        // Optional lookups return null for absent ids, so code using these fields must tolerate
        // null.
        target.mNotificationBtn = Utils.findOptionalViewAsType(source, R.id.eventsBtn, "field 'mNotificationBtn'", ImageView.class);
        target.mNotificationCounter = Utils.findOptionalViewAsType(source, R.id.eventsCounter, "field 'mNotificationCounter'", TextView.class);
        target.mUndoTutorial = source.findViewById(R.id.undo_tutorial);
        target.mMessageBtn = Utils.findOptionalViewAsType(source, R.id.messageBtn, "field 'mMessageBtn'", ImageView.class);
        target.mTvMessageCounter = Utils.findOptionalViewAsType(source, R.id.messageCounter, "field 'mTvMessageCounter'", TextView.class);
        target.mVerificationContainer = Utils.findOptionalViewAsType(source, R.id.verification_container, "field 'mVerificationContainer'", FrameLayout.class);
        target.mProgressNCoinsContainer = Utils.findOptionalViewAsType(source, R.id.game_progress_coins_container, "field 'mProgressNCoinsContainer'", LinearLayout.class);
        // The view is fetched once, so the same object is cast into the field and given the
        // listener. The null check below makes the listener optional along with the view.
        View mProgressNSwipesContainerView = source.findViewById(R.id.game_progress_swipe_container);
        target.mProgressNSwipesContainer = Utils.castView(mProgressNSwipesContainerView, R.id.game_progress_swipe_container, "field 'mProgressNSwipesContainer'", LinearLayout.class);
        if (mProgressNSwipesContainerView != null) {
            progressSwipeContainerView = mProgressNSwipesContainerView;

            // A debouncing listener drops rapid repeated clicks. Both this container and
            // tvReadMore route to onOpenReadMore.
            mProgressNSwipesContainerView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onOpenReadMore();
                }
            });
        }
        target.tvSwipesCount = Utils.findOptionalViewAsType(source, R.id.tvSwipesCount, "field 'tvSwipesCount'", TextView.class);
        target.tvSwipesMax = Utils.findOptionalViewAsType(source, R.id.tvSwipesMax, "field 'tvSwipesMax'", TextView.class);
        target.gameSwipeProgress = Utils.findOptionalViewAsType(source, R.id.game_swipe_progress, "field 'gameSwipeProgress'", ProgressBar.class);
        target.mProgressNSwipesContainerDone = Utils.findOptionalViewAsType(source, R.id.game_progress_swipe_container_done, "field 'mProgressNSwipesContainerDone'", ConstraintLayout.class);
        target.mAdvertSwipeCountdownLayout = Utils.findOptionalViewAsType(source, R.id.advert_countdown_layout, "field 'mAdvertSwipeCountdownLayout'", FrameLayout.class);
        target.mAdvertSwipeProgress = Utils.findOptionalViewAsType(source, R.id.advert_swipe_progress_bar, "field 'mAdvertSwipeProgress'", ProgressBar.class);
        target.mAdvertSwipeTextView = Utils.findOptionalViewAsType(source, R.id.advert_swipe_progress_textview, "field 'mAdvertSwipeTextView'", TextView.class);
        target.mAdvertSwipeStartSoonContainer = Utils.findOptionalViewAsType(source, R.id.advert_swipe_start_soon_container, "field 'mAdvertSwipeStartSoonContainer'", LinearLayout.class);
        target.mRewardedAdvertIcon = Utils.findOptionalViewAsType(source, R.id.game_coins_reward_icon, "field 'mRewardedAdvertIcon'", ImageView.class);
        target.mPopularityMain = Utils.findOptionalViewAsType(source, R.id.popularity_icon_main, "field 'mPopularityMain'", FrameLayout.class);
        target.mPopularityContainerShadow = Utils.findOptionalViewAsType(source, R.id.popularity_icon_container_shadow, "field 'mPopularityContainerShadow'", FrameLayout.class);
        target.mPopularityContainer = Utils.findOptionalViewAsType(source, R.id.popularity_icon_container, "field 'mPopularityContainer'", FrameLayout.class);
        target.mPopularityIcon = Utils.findOptionalViewAsType(source, R.id.popularity_icon, "field 'mPopularityIcon'", ImageView.class);
        View mReadMoreTextView = source.findViewById(R.id.tvReadMore);
        if (mReadMoreTextView != null) {
            readMoreView = mReadMoreTextView;

            mReadMoreTextView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onOpenReadMore();
                }
            });
        }
        // This view is required, which is why unbind later detaches its listener without a null
        // check.
        View viewIvMotivationTooltipClose = Utils.findRequiredView(source, R.id.ivMotivationTooltipClose, "method 'onMotivationTooltipClose'");
        motivationTooltipCloseView = viewIvMotivationTooltipClose;

        viewIvMotivationTooltipClose.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMotivationTooltipClose();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local first, so fields can still be cleared after the instance
        // field is nulled.
        GameActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before anything else, so a second unbind throws instead of
        // touching the activity again.
        this.target = null;

        target.mTitleTextView = null;
        target.mNotificationContainer = null;
        target.mHelperContainer = null;
        target.mIndicatorInMenu = null;
        target.mFiltersBtn = null;
        target.mNotificationBtn = null;
        target.mNotificationCounter = null;
        target.mUndoTutorial = null;
        target.mMessageBtn = null;
        target.mTvMessageCounter = null;
        target.mVerificationContainer = null;
        target.mProgressNCoinsContainer = null;
        target.mProgressNSwipesContainer = null;
        target.tvSwipesCount = null;
        target.tvSwipesMax = null;
        target.gameSwipeProgress = null;
        target.mProgressNSwipesContainerDone = null;
        target.mAdvertSwipeCountdownLayout = null;
        target.mAdvertSwipeProgress = null;
        target.mAdvertSwipeTextView = null;
        target.mAdvertSwipeStartSoonContainer = null;
        target.mRewardedAdvertIcon = null;
        target.mPopularityMain = null;
        target.mPopularityContainerShadow = null;
        target.mPopularityContainer = null;
        target.mPopularityIcon = null;

        // These null checks mirror the optional lookups in the constructor.
        if (progressSwipeContainerView != null) {
            progressSwipeContainerView.setOnClickListener(null);
            progressSwipeContainerView = null;
        }
        if (readMoreView != null) {
            readMoreView.setOnClickListener(null);
            readMoreView = null;
        }
        // No null check is needed because the required lookup guaranteed this view was set.
        motivationTooltipCloseView.setOnClickListener(null);
        motivationTooltipCloseView = null;

        // The base binding is cleared last, after this subclass has released its own fields and
        // listeners.
        super.unbind();
    }
}
