/*
 * Shows a VIP trial page with the trial length in days and a live countdown to the trial product's
 * end time. The length comes from an integer resource and is shown as a plural string. prepareView
 * computes the remaining milliseconds, cancels any running timer and starts a new one with
 * half-second ticks when time remains. releaseView cancels the timer before the superclass
 * releases the view. The inner timer writes into the three digit views held in mDigitTextViewList,
 * so those views must stay bound while it runs.
 */
package ru.dratatra.sweetmeet.adapter.viewholder.buy_vip.buy_vip_header;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;

import java.util.Date;
import java.util.List;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.adapter.VipPagerAdapter;
import ru.dratatra.sweetmeet.models.products.ProductVip;

public class PageVipTrial extends VipPagerAdapter.Page {
  @BindView(R.id.vip_trial_days) TextView days;
  @BindViews({R.id.vip_trial_timer_digit1, R.id.vip_trial_timer_digit2, R.id.vip_trial_timer_digit3})
  List<TextView> mDigitTextViewList;

  private ProductVip trialProduct;
  private CountDownTimer timer;

  public PageVipTrial(Context context, int layoutResId, ProductVip trialProduct) {
    super(context, layoutResId);
    this.trialProduct = trialProduct;
  }

  /**
   * Cancels and forgets the timer so at most one exists. It does nothing when no timer is running.
   */
  private void stopTimer() {
    if (timer != null) {
      timer.cancel();
      timer = null;
    }
  }

  @Override
  public void prepareView(View root) {
    super.prepareView(root);

    final int daysCount = mResources.getInteger(R.integer.vip_trial_days);
    this.days.setText(mResources.getQuantityString(R.plurals.day_count, daysCount, daysCount));

    final Date currentDate = new Date();
    // Gives the remaining milliseconds, which are zero or negative once the end time has passed.
    // For example, an end time 90 s ahead gives 90000.
    final long ts = trialProduct.getEndTime().getTime() - currentDate.getTime();

    // Stops a timer left from an earlier prepareView so that two timers never write to the same
    // digits.
    stopTimer();
    // When the trial has already ended, no timer starts and the digits keep whatever they showed
    // before.
    if (ts > 0) {
      timer = new CountDownTimer(ts, 500);
      timer.start();
    }
  }

  @Override
  public void releaseView() {
    stopTimer();
    super.releaseView();
  }

  public class CountDownTimer extends android.os.CountDownTimer {

    public CountDownTimer(long millisInFuture, long countDownInterval) {
      super(millisInFuture, countDownInterval);
    }

    /**
     * Sets all three digit views to 00 when the countdown reaches its end.
     */
    @SuppressLint("SetTextI18n") @Override public void onFinish() {
      mDigitTextViewList.get(0).setText("00");
      mDigitTextViewList.get(1).setText("00");
      mDigitTextViewList.get(2).setText("00");
    }

    @Override public void onTick(long millisUntilFinished) {
      // Splits the remaining time into hours, minutes and seconds. For example, 3725400 ms gives
      // 3725 s, which is 1 h and 125 s, then 2 min and 5 s, shown as 01, 02, 05. Hours are not
      // capped, so 100 h or more shows three digits.
      int seconds = (int) (millisUntilFinished / 1000);
      int hours = seconds / 60 / 60;
      seconds = seconds - hours * 60 * 60;
      int minutes = seconds / 60;
      seconds = seconds - minutes * 60;

      // A value below 10 gets a leading zero, so each view shows at least two characters.
      mDigitTextViewList.get(0).setText(String.format("%s%d", hours < 10 ? "0" : "", hours));
      mDigitTextViewList.get(1).setText(String.format("%s%d", minutes < 10 ? "0" : "", minutes));
      mDigitTextViewList.get(2).setText(String.format("%s%d", seconds < 10 ? "0" : "", seconds));
    }
  }
}
