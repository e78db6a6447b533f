/*
 * A row with an icon and a HandleCheckSwitch that mirrors InvisibleModeManager. Once a second, a
 * Timer posts updateState to the main thread, which sets the row's visibility, the switch's
 * checked state and its enabled look. Touches do not change the switch directly. A tap on the
 * icon, or a lift on an unchecked switch, becomes onControllerClick when the manager is enabled,
 * and a lift on a checked switch becomes onModeDeactivated. The timer starts in init, is cancelled
 * on detach and is restarted on the next attach.
 */
package ru.dratatra.sweetmeet.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

import java.util.Timer;
import java.util.TimerTask;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.utils.InvisibleModeManager;

public class InvisibleModeOptionLayout extends LinearLayout {
    public interface Listener {
        public void onControllerClick();
        public void onModeDeactivated();
    }
    /**
     * Optional; when null, both callbacks are dropped.
     */
    Listener mListener;

    public InvisibleModeOptionLayout(Context context) {
        super(context);
        init(context, null, 0);
    }

    public InvisibleModeOptionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public InvisibleModeOptionLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    Timer mTimer;
    /**
     * When true, the row stays gone even if the mode is available.
     */
    boolean forceGone = false;
    Boolean mEnabled = false;
    private void init(Context context, AttributeSet attrs, int defStyle) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.InvisibleModeOptionLayout, defStyle, 0);
        // option_orientation picks the layout (0 for the first, any other value for the second).
        // It is also passed to llMain, where LinearLayout reads 0 as horizontal and 1 as vertical.
        int orientation = a.getInt(R.styleable.InvisibleModeOptionLayout_option_orientation, 0);
        inflate(context, orientation == 0?R.layout.layout_invisible_mode_option:R.layout.layout_invisible_mode_option2, this);

        LinearLayout llMain = findViewById(R.id.llMain);
        llMain.setOrientation(orientation);
        View ivInvisible = findViewById(R.id.ivInvisible);
        ivInvisible.setOnClickListener(this::onInvisibleClick);

        HandleCheckSwitch swInvisible = ((HandleCheckSwitch) findViewById(R.id.swInvisible));
        swInvisible.setListener(new HandleCheckSwitch.Listener() {
            @Override
            public void onCheckSwitch() {
                // Same rule as the icon: the controller is asked only when the manager is enabled.
                if(InvisibleModeManager.getInstance().isEnabled()) {
                    if(mListener != null) {
                        mListener.onControllerClick();
                    }
                }
            }

            @Override
            public void onModeDeactivated() {
                if(mListener != null) {
                    mListener.onModeDeactivated();
                }
            }
        });

        a.recycle();

        // Started here so the row updates even before attachment. mTimer is then non-null, so the
        // first attach does not start a second timer.
        startTimer();

        // Applied at once, so the row is correct before the first posted update arrives.
        updateState();
    }

    private void startTimer() {
        Timer timer = new Timer();
        mTimer = timer;
        // Delay 0, then a period of 1000 ms. Timer runs on its own thread, so each tick posts
        // updateState to the main looper, where views may be touched.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                new Handler(Looper.getMainLooper()).post(() -> {
                    updateState();
                });

            }
        }, 0, 1000);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mTimer == null) {
            startTimer();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling stops further ticks, but an update already posted to the main looper still
        // runs once.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    // Entry point for the shared click listener class
    public static void onIvInvisibleClick(InvisibleModeOptionLayout layout, View v) {
        layout.onInvisibleClick(v);
    }

    private void onInvisibleClick(View v) {
        if(InvisibleModeManager.getInstance().isEnabled()) {
            if (mListener != null) {
                mListener.onControllerClick();
            }
        }
    }

    private void updateEnabledState() {
        InvisibleModeManager invisibleModeManager = InvisibleModeManager.getInstance();
        SwitchCompat swInvisible = findViewById(R.id.swInvisible);
        swInvisible.setEnabled(invisibleModeManager.isEnabled());

        ImageView ivInvisible = findViewById(R.id.ivInvisible);
        // White when the manager is enabled and gray_3 otherwise, resolved against the current
        // theme.
        ivInvisible.setColorFilter(getContext().getResources().getColor(invisibleModeManager.isEnabled() ? R.color.white : R.color.gray_3, getContext().getTheme()));
    }

    private void updateState() {
        InvisibleModeManager invisibleModeManager = InvisibleModeManager.getInstance();
        // setForceGone only stores the flag; it takes effect here on the next tick, within about a
        // second.
        setVisibility(invisibleModeManager.isAvailable() && !this.forceGone?View.VISIBLE:View.GONE);
        SwitchCompat swInvisible = findViewById(R.id.swInvisible);
        // Setting the checked state from code is how the switch changes, since HandleCheckSwitch
        // undoes user toggles.
        swInvisible.setChecked(invisibleModeManager.isInvisibleModeActive());
        updateEnabledState();
    }

    public void setForceGone(boolean forceGone) {
        this.forceGone = forceGone;
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public void setModeEnabled(Boolean enabled) {
        mEnabled = enabled;
    }
}
