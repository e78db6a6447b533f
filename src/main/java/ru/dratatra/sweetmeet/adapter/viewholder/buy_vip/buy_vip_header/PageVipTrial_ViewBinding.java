/*
 * Looks up the trial page's days label and its three timer digit views in the inflated view and
 * assigns them to the PageVipTrial fields. Unbind nulls those fields again.
 */
package ru.dratatra.sweetmeet.adapter.viewholder.buy_vip.buy_vip_header;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.dratatra.sweetmeet.R;

public class PageVipTrial_ViewBinding implements Unbinder {
  private PageVipTrial target;

  @UiThread
  public PageVipTrial_ViewBinding(PageVipTrial target, View source) {
    this.target = target;

    target.days = Utils.findRequiredViewAsType(source, R.id.vip_trial_days, "field 'days'", TextView.class);
    // The list order follows digit ids 1 to 3. The countdown indexes these as hours, minutes and
    // seconds, so reordering the ids changes what each view shows.
    target.mDigitTextViewList = Utils.listFilteringNull(
      Utils.findRequiredViewAsType(source, R.id.vip_trial_timer_digit1, "field 'mDigitTextViewList'", TextView.class),
      Utils.findRequiredViewAsType(source, R.id.vip_trial_timer_digit2, "field 'mDigitTextViewList'", TextView.class),
      Utils.findRequiredViewAsType(source, R.id.vip_trial_timer_digit3, "field 'mDigitTextViewList'", TextView.class)
    );
  }

  @Override
  @CallSuper
  public void unbind() {
    PageVipTrial target = this.target;
    // Unbinding twice throws, because the first call cleared the target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.days = null;
    target.mDigitTextViewList = null;
  }
}
