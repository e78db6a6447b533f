/*
 * Connects BaseOfferwallFragment to its layout. The constructor finds the error block, the
 * progress bar and the list by id and stores them in the fragment's package-private fields. It
 * also attaches click listeners that call clickSupport and clickRetry. unbind reverses every step,
 * clearing the fields and detaching both listeners, and it may be called only once.
 */
package ru.dratatra.sweetmeet.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.dratatra.sweetmeet.R;

public class BaseOfferwallFragment_ViewBinding implements Unbinder {
  private BaseOfferwallFragment target;

  /**
   * Holds the retry button so that unbind can remove its click listener.
   */
  private View view7f0a02e2;

  /**
   * Holds the support text view so that unbind can remove its click listener.
   */
  private View view7f0a0bb1;

  @UiThread
  public BaseOfferwallFragment_ViewBinding(final BaseOfferwallFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the field when the id is absent from the
    // layout, so the fragment never gets a null view from it.
    target.mRequestErrorBlock = Utils.findRequiredView(source, R.id.request_error, "field 'mRequestErrorBlock'");
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.offerwall_progress_view, "field 'mProgressView'", ProgressBar.class);
    target.mOfferwallListView = Utils.findRequiredViewAsType(source, R.id.offerwall_list_view, "field 'mOfferwallListView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.offerwall_support_action_text_view, "method 'clickSupport'");
    view7f0a0bb1 = view;
    // DebouncingOnClickListener ignores further clicks until the UI thread has run its queued
    // work, so a double tap calls clickSupport once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSupport();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_retry, "method 'clickRetry'");
    view7f0a02e2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRetry();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseOfferwallFragment target = this.target;
    // target doubles as the bound flag, so a second unbind throws instead of touching cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRequestErrorBlock = null;
    target.mProgressView = null;
    target.mOfferwallListView = null;

    view7f0a0bb1.setOnClickListener(null);
    view7f0a0bb1 = null;
    view7f0a02e2.setOnClickListener(null);
    view7f0a02e2 = null;
  }
}
