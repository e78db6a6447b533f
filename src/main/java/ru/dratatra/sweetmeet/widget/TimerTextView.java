/*
 * A TextView that counts down a number of seconds and shows the remaining time as HH:MM:SS.
 * startTimer cancels any running timer, starts the inner CountDownTimer ticking every 500 ms and
 * shows the start value at once. Each tick rounds the remaining milliseconds to whole seconds,
 * redraws the text and forwards the raw milliseconds to the optional OnTimerListener, which is
 * also told when the countdown finishes. At most one timer is held at a time.
 */
package ru.dratatra.sweetmeet.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

public class TimerTextView extends TextView {

    private CountDownTimer timer;
    private OnTimerListener onTimerListener;

    public void setOnTimerListener(OnTimerListener onTimerListener) {
        this.onTimerListener = onTimerListener;
    }

    /**
     * Example: 3725 gives 1 hour, 125 left, 2 minutes, 5 left, shown as "01:02:05"; hours are not
     * limited to two digits, so 100 hours shows "100".
     */
    private void setSeconds(int s) {
        int hours = s / 3600;
        s = s - hours * 3600;
        int minutes = s / 60;
        s = s - minutes * 60;

        setText("" + ((hours < 10) ? "0" + hours : hours) + ":" + ((minutes < 10) ? "0" + minutes : minutes) + ":" + ((s < 10) ? "0" + s : s));
    }

    /**
     * Same arithmetic as setSeconds, but returns the string without changing the text.
     */
    public String getFormattedSeconds(int s) {
        int hours = s / 3600;
        s = s - hours * 3600;
        int minutes = s / 60;
        s = s - minutes * 60;

        return "" + ((hours < 10) ? "0" + hours : hours) + ":" + ((minutes < 10) ? "0" + minutes : minutes) + ":" + ((s < 10) ? "0" + s : s);
    }

    public void startTimer(int s) {
        // Cancelling first stops an earlier timer from overwriting the text with its own ticks.
        stopTimer();

        // The 1000L makes the multiplication long, so large second counts do not overflow int.
        timer = new CountDownTimer(s * 1000L, 500);
        timer.start();
        setSeconds(s);
    }

    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            // Clearing the field makes repeated calls do nothing.
            timer = null;
        }
    }

	public interface OnTimerListener{
		public void onTick(TimerTextView timerTextView, long millisRemaining);

		public void onFinish(TimerTextView timerTextView);
	}

	public class CountDownTimer extends android.os.CountDownTimer {

		public CountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// The text is not changed here; it keeps whatever the last tick showed.
			if (onTimerListener != null) {
				onTimerListener.onFinish(TimerTextView.this);
			}
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Rounding maps 1499 ms to 1 and 1500 ms to 2.
			setSeconds(Math.round(((float) millisUntilFinished) / 1000f));
			if (onTimerListener != null) {
				onTimerListener.onTick(TimerTextView.this, millisUntilFinished);
			}
		}
	}


	public TimerTextView(Context context) {
		super(context);
	}

	public TimerTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TimerTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public TimerTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}
}
