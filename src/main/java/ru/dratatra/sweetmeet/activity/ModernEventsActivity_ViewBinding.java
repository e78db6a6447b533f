/*
 * Connects ModernEventsActivity's view fields to views in a root view and wires the retry button
 * to onRetryClick. The one-argument constructor uses the window's decor view as that root. unbind
 * nulls every field and the click listener, and it may run only once per binding.
 */
package ru.dratatra.sweetmeet.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity_ViewBinding;

public class ModernEventsActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ModernEventsActivity target;

    private View retryButtonView;

    @UiThread
    public ModernEventsActivity_ViewBinding(ModernEventsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    @SuppressWarnings({"unchecked", "rawtypes"})
    public ModernEventsActivity_ViewBinding(ModernEventsActivity target, View source) {
        super(target, source);
        this.target = target;

        // Required lookups throw through Utils when the id is missing or the view has the wrong
        // type; the description string names the field in that error.
        View view;
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_to_refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mEventsRv = Utils.findRequiredViewAsType(source, R.id.list, "field 'mEventsRv'", RecyclerView.class);
        target.mInlineContainer = Utils.findRequiredViewAsType(source, R.id.inline_ads_container, "field 'mInlineContainer'", FrameLayout.class);
        target.mMotivatorContainer = Utils.findRequiredViewAsType(source, R.id.motivator_container, "field 'mMotivatorContainer'", FrameLayout.class);
        target.mRequestErrorView = Utils.findRequiredView(source, R.id.request_error, "field 'mRequestErrorView'");
        // Looked up with plain findViewById, so this field stays null when the layout has no such
        // view, instead of failing like the required ones.
        target.mIndicatorInMenu = source.findViewById(R.id.indicator_counters_in_menu);

        view = Utils.findRequiredView(source, R.id.button_retry, "method 'onRetryClick'");
        retryButtonView = view;
        // The debouncing listener ignores rapid repeat taps, so one burst of taps triggers a
        // single onRetryClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRetryClick();
            }
        });
    }

    @Override
    public void unbind() {
        ModernEventsActivity target = this.target;
        // target doubles as a "still bound" flag: a second unbind finds it null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwipeRefreshLayout = null;
        target.mEventsRv = null;
        target.mInlineContainer = null;
        target.mMotivatorContainer = null;
        target.mRequestErrorView = null;
        target.mIndicatorInMenu = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        retryButtonView.setOnClickListener(null);
        retryButtonView = null;

        super.unbind();
    }
}
