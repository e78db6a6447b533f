/*
 * Connects ActivityReadMore to its layout. Nine view fields are looked up by id and cast, and four
 * clickable views get listeners that call onGoSwipe or onBuyVip. The clickable views are kept in
 * the view-named fields so that unbind can remove their listeners. unbind then nulls the
 * activity's fields and calls the base binding last. The constructor must run on the UI thread
 * after the layout is set, and unbind may run once.
 */
package ru.dratatra.sweetmeet.activity.swipe_motivation;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity_ViewBinding;

public class ActivityReadMore_ViewBinding extends BaseActivity_ViewBinding {
    private ActivityReadMore target;

    /**
     * These fields hold the clickable views only so their listeners can be removed in unbind.
     */
    private View view2131362436;
    private View view2131362439;
    private View view2131365855;
    private View view2131365821;

    @UiThread
    public ActivityReadMore_ViewBinding(ActivityReadMore target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityReadMore_ViewBinding(final ActivityReadMore target, View source) {
        super(target, source);

        this.target = target;

        // Reused for each clickable view in turn, and each view is then stored in its own field.
        View view;
        target.tvSwipesCount = Utils.findRequiredViewAsType(source, R.id.tvSwipesCount, "field 'tvSwipesCount'", TextView.class);
        target.tvSwipesMax = Utils.findRequiredViewAsType(source, R.id.tvSwipesMax, "field 'tvSwipesMax'", TextView.class);
        // The field tvGoMakeSwipesText is bound to the id btnGoMakeSwipesText, so the view with
        // that id must be a TextView or this lookup throws.
        target.tvGoMakeSwipesText = Utils.findRequiredViewAsType(source, R.id.btnGoMakeSwipesText, "field 'tvGoMakeSwipesText'", TextView.class);
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
        target.rvLikes = Utils.findRequiredViewAsType(source, R.id.rvLikes, "field 'rvLikes'", RecyclerView.class);
        target.gameSwipeProgress = Utils.findRequiredViewAsType(source, R.id.game_swipe_progress, "field 'gameSwipeProgress'", ProgressBar.class);
        target.groupNoLikes = Utils.findRequiredViewAsType(source, R.id.groupNoLikes, "field 'groupNoLikes'", Group.class);
        target.preloader = Utils.findRequiredViewAsType(source, R.id.preloader, "field 'preloader'", FrameLayout.class);
        target.groupHasLikes = Utils.findRequiredViewAsType(source, R.id.groupHasLikes, "field 'groupHasLikes'", Group.class);
        // Only existence is checked, not type, because a click listener fits any View; if the id
        // is missing, the quoted text names the handler in the error.
        view = Utils.findRequiredView(source, R.id.btnKeepSwiping, "method 'onGoSwipe'");
        view2131362439 = view;
        // The debouncing listener ignores further clicks on bound views until its reset has been
        // posted to the main thread, so a quick double tap calls the handler only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGoSwipe();
            }
        });
        // Same handler as the keep-swiping button, but each view still needs its own listener and
        // its own field.
        view = Utils.findRequiredView(source, R.id.btnGoMakeSwipesBG, "method 'onGoSwipe'");
        view2131362436 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGoSwipe();
            }
        });
        // The up arrow also only closes the screen through onGoSwipe.
        view = Utils.findRequiredView(source, R.id.up_back_arrow, "method 'onGoSwipe'");
        view2131365855 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGoSwipe();
            }
        });
        // The only view routed to onBuyVip.
        view = Utils.findRequiredView(source, R.id.tvUnlockAllWithVIP, "method 'onBuyVip'");
        view2131365821 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBuyVip();
            }
        });
    }

    @Override
    public void unbind() {
        ActivityReadMore target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");;
        this.target = null;

        target.tvSwipesCount = null;
        target.tvSwipesMax = null;
        target.tvGoMakeSwipesText = null;
        target.tvTotal = null;
        target.rvLikes = null;
        target.gameSwipeProgress = null;
        target.groupNoLikes = null;
        target.preloader = null;
        target.groupHasLikes = null;

        // Listeners are removed before the references are dropped, so the views no longer hold
        // callbacks into the activity.
        view2131362439.setOnClickListener(null);
        view2131362439 = null;
        view2131362436.setOnClickListener(null);
        view2131362436 = null;
        view2131365855.setOnClickListener(null);
        view2131365855 = null;
        view2131365821.setOnClickListener(null);
        view2131365821 = null;

        // Base fields are cleared after this class's own, the reverse of the binding order.
        super.unbind();
    }
}
