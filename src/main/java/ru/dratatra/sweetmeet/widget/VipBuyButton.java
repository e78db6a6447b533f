/*
 * A FrameLayout that, once inflated from XML, fills itself with its own button layout, hides a
 * free label, and registers a callback with VipTrial. When VipTrial invokes the callback the label
 * fades in, unless the persisted "vip_trial_lock" is set. Clicks on the inner child with id button
 * are passed on as a click of the whole view, so a listener set on VipBuyButton fires.
 */
package ru.dratatra.sweetmeet.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Date;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.VipTrial;

public class VipBuyButton extends FrameLayout implements View.OnClickListener {
    private View mFreeVipTextView;
    private VipTrial.VipTrialCallback mVipTrialCallback = new VipTrial.VipTrialCallback() {
        @Override
        public void call(Date expire) {
            // The lock is checked when the callback runs, not when it is registered.
            if (SharedPrefs.getPersistInstance().isLock("vip_trial_lock")) {
                return;
            }

            setHasFreeVip(true);
        }
    };

    public VipBuyButton(Context context) {
        super(context);
    }

    public VipBuyButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipBuyButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public VipBuyButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Needs mFreeVipTextView, which is only set in onFinishInflate.
     */
    private void setHasFreeVip(boolean has) {
        if (has) {
            // Showing fades in, while hiding sets alpha at once.
            mFreeVipTextView.animate().alpha(1f);
        } else {
            mFreeVipTextView.setAlpha(0f);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.button) {
            // performClick runs the click listener set on this view itself.
            performClick();
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // Inflating with this as root appends the layout's children to this frame.
        View.inflate(getContext(), R.layout.vip_buy_button, this);

        mFreeVipTextView = findViewById(R.id.free_label);
        findViewById(R.id.button).setOnClickListener(this);

        // Hidden first, so the label shows only after the callback allows it.
        setHasFreeVip(false);
        VipTrial.getInstance().checkTrial(mVipTrialCallback);
    }
}
