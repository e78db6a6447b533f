/*
 * Connects SwipeLimitBottomSheetDialog to its inflated layout: it sets the timer field and routes
 * clicks on the close and VIP views to onClose1 and onVIP. The constructor does the wiring; unbind
 * undoes it and can run only once.
 */
package ru.dratatra.sweetmeet.fragment.popup;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.dratatra.sweetmeet.R;

public class SwipeLimitBottomSheetDialog_ViewBinding implements Unbinder {
  private SwipeLimitBottomSheetDialog target;

  /**
   * Held only so unbind can remove this view's click listener.
   */
  private View view7f0a071e;

  private View view7f0a02cb;

  @UiThread
  public SwipeLimitBottomSheetDialog_ViewBinding(final SwipeLimitBottomSheetDialog target,
      View source) {
    this.target = target;

    View view;
    // The required lookup throws if the layout lacks this view, so a missing id fails at bind time
    // instead of later.
    target.mTimer = Utils.findRequiredViewAsType(source, R.id.timer, "field 'mTimer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.icClose, "method 'onClose1'");
    view7f0a071e = view;
    // A debouncing listener ignores rapid repeated clicks, so one tap does not close the dialog
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose1();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_bg, "method 'onVIP'");
    view7f0a02cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVIP();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SwipeLimitBottomSheetDialog target = this.target;
    // A second unbind call fails here because the target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTimer = null;

    // Removing the listeners drops the anonymous classes' references to the dialog.
    view7f0a071e.setOnClickListener(null);
    view7f0a071e = null;
    view7f0a02cb.setOnClickListener(null);
    view7f0a02cb = null;
  }
}
