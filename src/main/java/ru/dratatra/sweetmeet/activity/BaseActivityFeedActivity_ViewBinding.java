package ru.dratatra.sweetmeet.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity_ViewBinding;

public class BaseActivityFeedActivity_ViewBinding extends BaseActivity_ViewBinding {
    private BaseActivityFeedActivity target;
    private View view7f0a0a9e;
    private View view7f0a02d6;

    public BaseActivityFeedActivity_ViewBinding(BaseActivityFeedActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BaseActivityFeedActivity_ViewBinding(final BaseActivityFeedActivity target, View source) {
        super(target, source);
        this.target = target;
        target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
        target.mPreloader = Utils.findRequiredView(source, R.id.preloader, "field 'mPreloader'");
        View view = Utils.findRequiredView(source, R.id.new_items, "field 'mNewItemsView' and method 'onNewItemsClick'");
        target.mNewItemsView = view;
        this.view7f0a0a9e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNewItemsClick();
            }
        });
        target.mRequestErrorView = Utils.findRequiredView(source, R.id.request_error, "field 'mRequestErrorView'");
        target.mSwipeToRefreshView = Utils.findRequiredViewAsType(source, R.id.swipe_to_refresh, "field 'mSwipeToRefreshView'", SwipeRefreshLayout.class);
        target.mIndicatorInMenu = source.findViewById(R.id.indicator_counters_in_menu);
        View view2 = Utils.findRequiredView(source, R.id.button_retry, "method 'onRetryClick'");
        this.view7f0a02d6 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRetryClick();
            }
        });
    }

    @Override
    public void unbind() {
        BaseActivityFeedActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mList = null;
        target.mPreloader = null;
        target.mNewItemsView = null;
        target.mRequestErrorView = null;
        target.mSwipeToRefreshView = null;
        target.mIndicatorInMenu = null;
        this.view7f0a0a9e.setOnClickListener(null);
        this.view7f0a0a9e = null;
        this.view7f0a02d6.setOnClickListener(null);
        this.view7f0a02d6 = null;
        super.unbind();
    }
}
