/*
 * Shows a trial VIP product with a countdown to its end time. setData starts the timer, and the
 * timer's onFinish callback tells an optional listener that the trial ended.
 */
package ru.dratatra.sweetmeet.adapter.viewholder.buy_vip;

import android.view.View;

import java.util.Date;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.models.products.ProductVip;
import ru.dratatra.sweetmeet.widget.TimerTextView;

public class TrialBuyVipViewHolder extends BaseBuyVipViewHolder implements TimerTextView.OnTimerListener {

    private TimerTextView mTimerTextView;

    private OnVipTrialListener mOnVipTrialListener;



    public TrialBuyVipViewHolder(View view) {
        super(view);

        mTimerTextView = view.findViewById(R.id.vip_trial_timer);
        mTimerTextView.setOnTimerListener(this);
    }

    @Override
    public void onTick(TimerTextView view, long leftMillis) {

    }

    @Override
    public void onFinish(TimerTextView view) {
        // With no listener set, the end of the countdown is ignored.
        if( mOnVipTrialListener != null ) {
            mOnVipTrialListener.onVipTrialEnd();
        }
    }

    @Override
    public void setData(ProductVip product, boolean isSelected) {
        super.setData(product, isSelected);

        // Seconds left until the product's end time: the millisecond difference from now divided
        // by 1000. An end time already passed gives a negative value.
        int leftTime = (int)((product.getEndTime().getTime() - new Date().getTime()) / 1000);
        mTimerTextView.startTimer(leftTime);
    }

    public void setOnVipTrialListener(OnVipTrialListener listener) {
        mOnVipTrialListener = listener;
    }

    public interface OnVipTrialListener {
        public void onVipTrialEnd();
    }
}
