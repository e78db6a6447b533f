/*
 * Binds the three timer digit TextViews in an inflated view to the `digits` field of a
 * PageVipDiscounts target, and clears that field again on unbind.
 */
package ru.dratatra.sweetmeet.adapter.viewholder.buy_vip.buy_vip_header;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.dratatra.sweetmeet.R;

public class PageVipDiscounts_ViewBinding implements Unbinder {
  private PageVipDiscounts target;

  @UiThread
  public PageVipDiscounts_ViewBinding(PageVipDiscounts target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or is not a TextView. The list keeps the digit order
    // 1, 2, 3.
    target.digits = Utils.listFilteringNull(
      Utils.findRequiredViewAsType(source, R.id.vip_trial_timer_digit1, "field 'digits'", TextView.class),
      Utils.findRequiredViewAsType(source, R.id.vip_trial_timer_digit2, "field 'digits'", TextView.class),
      Utils.findRequiredViewAsType(source, R.id.vip_trial_timer_digit3, "field 'digits'", TextView.class)
    );
  }

  @Override
  @CallSuper
  public void unbind() {
    PageVipDiscounts target = this.target;
    // A second unbind throws, because the first call already set the target to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.digits = null;
  }
}
