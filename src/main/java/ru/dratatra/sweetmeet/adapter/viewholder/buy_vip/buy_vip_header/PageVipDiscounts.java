/*
 * Pager page showing a countdown to the discount end time in three two-digit text fields.
 * prepareView computes the time left, cancels any earlier timer and starts a new one that ticks
 * every 500 ms; releaseView cancels it. The inner timer writes hours, minutes and seconds into
 * digits on each tick, and 00 into all three when it finishes.
 */
package ru.dratatra.sweetmeet.adapter.viewholder.buy_vip.buy_vip_header;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindViews;

import java.util.Date;
import java.util.List;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.adapter.VipPagerAdapter;

public class PageVipDiscounts extends VipPagerAdapter.Page {

    /**
     * At most one live timer per page; stopTimer cancels and drops it before a replacement or on
     * release.
     */
    private CountDownTimer timer;

    @BindViews({R.id.vip_trial_timer_digit1, R.id.vip_trial_timer_digit2, R.id.vip_trial_timer_digit3})
    List<TextView> digits;
    private Date mDiscountsEndTime;

    public PageVipDiscounts(Context context, int resLayoutId, Date discountsEndTime) {
        super(context, resLayoutId);
        mDiscountsEndTime = discountsEndTime;
    }

    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void prepareView(View addedView) {
        super.prepareView(addedView);

        // With a null or past end time this stays at zero or below, so no timer starts and the
        // digits keep their layout text.
        long millisUntilFinished = 0;
        if (mDiscountsEndTime != null) {
            millisUntilFinished = mDiscountsEndTime.getTime() - new Date().getTime();
        }
        
        stopTimer();
        
        if (millisUntilFinished > 0) {
            timer = new CountDownTimer(millisUntilFinished, 500);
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

        @SuppressLint("SetTextI18n")
        @Override
        public void onFinish() {
            digits.get(0).setText("00");
            digits.get(1).setText("00");
            digits.get(2).setText("00");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Example: 3,725,400 ms left gives 3725 seconds, so hours 1, minutes (3725 - 3600) /
            // 60 = 2 and seconds 5, shown as 01, 02, 05.
            int totalSeconds = (int) (millisUntilFinished / 1000);
            // hours are not wrapped at a day, so long discounts show the full hour count
            int hours   = totalSeconds / 60 / 60;
            int minutes = (totalSeconds - hours * 3600) / 60;
            int seconds = totalSeconds - hours * 3600 - minutes * 60;

            // Only single digits get a leading zero, so 100 hours or more shows three digits.
            digits.get(0).setText(String.format("%s%d", hours < 10 ? "0" : "", hours));
            digits.get(1).setText(String.format("%s%d", minutes < 10 ? "0" : "", minutes));
            digits.get(2).setText(String.format("%s%d", seconds < 10 ? "0" : "", seconds));
        }
    }
}
