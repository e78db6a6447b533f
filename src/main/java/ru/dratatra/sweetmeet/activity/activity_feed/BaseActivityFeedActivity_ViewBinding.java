/*
 * Connects the activity's fields and click handlers to views found under a root view, and undoes
 * this on unbind. Construction finds each view, where a missing required view throws, stores it in
 * the target and wires debounced click listeners to onNewItemsClick and onRetryClick. unbind
 * clears the same fields and listeners, then calls the superclass.
 */
package ru.dratatra.sweetmeet.activity.activity_feed;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity_ViewBinding;

public class BaseActivityFeedActivity_ViewBinding extends BaseActivity_ViewBinding {

  private BaseActivityFeedActivity target;

  private View newItemsButtonView;
  private View retryButtonView;

  /**
   * Uses the window's decor view as the root for all lookups.
   */
  @UiThread
  public BaseActivityFeedActivity_ViewBinding(BaseActivityFeedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseActivityFeedActivity_ViewBinding(final BaseActivityFeedActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'",
        RecyclerView.class);
    target.mPreloader = Utils.findRequiredView(source, R.id.preloader, "field 'mPreloader'");
    View view;
    view = Utils.findRequiredView(source, R.id.new_items, "field 'mNewItemsView' and method 'onNewItemsClick'");
    target.mNewItemsView = view;
    newItemsButtonView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap
    // triggers the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNewItemsClick();
      }
    });
    target.mRequestErrorView = Utils.findRequiredView(source, R.id.err, "field 'mRequestErrorView'");
    target.mSwipeToRefreshView = Utils.findRequiredViewAsType(source, R.id.swipe_to_refresh, "field 'mSwipeToRefreshView'", SwipeRefreshLayout.class);
    // Plain findViewById because the field is nullable: a layout without this view leaves it null
    // instead of throwing.
    target.mIndicatorInMenu = source.findViewById(R.id.indicator_counters_in_menu);
    view = Utils.findRequiredView(source, R.id.button_retry, "method 'onRetryClick'");
    retryButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryClick();
      }
    });
  }

  @Override
  public void unbind() {
    BaseActivityFeedActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;
    target.mPreloader = null;
    target.mNewItemsView = null;
    target.mRequestErrorView = null;
    target.mSwipeToRefreshView = null;
    target.mIndicatorInMenu = null;

    // The listener views are kept in their own fields so they can be released here; the retry
    // button has no field in the target.
    newItemsButtonView.setOnClickListener(null);
    newItemsButtonView = null;
    retryButtonView.setOnClickListener(null);
    retryButtonView = null;

    super.unbind();
  }
}
