/*
 * A blocking panel inflated from layout_invisible_mode_blocker, shown while invisible mode is
 * active. It reads InvisibleModeManager's state once, at construction. It always shows for the
 * Paused mode, and shows for the Invisible mode unless the only_pause attribute is set. Its title,
 * button text and time description follow the current mode and remaining time, and a statistics
 * event is sent when it is shown. The button logs which mode was turned off, then sends private
 * mode (0, 0) to the manager.
 */
package ru.dratatra.sweetmeet.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.utils.InvisibleModeManager;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class InvisibleModeBlockerLayout extends LinearLayout {
    /**
     * True while the panel counts as shown, so a repeated shown event is skipped; it is reset
     * whenever the panel ends up hidden.
     */
    Boolean mPreviousStateShown = false;
    /**
     * Set from the only_pause attribute; when true, the panel ignores the Invisible mode and shows
     * only for Paused.
     */
    Boolean mOnlyPause = false;
    public InvisibleModeBlockerLayout(Context context) {
        super(context);
        init(context, null, 0);
    }

    public InvisibleModeBlockerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public InvisibleModeBlockerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        inflate(context, R.layout.layout_invisible_mode_blocker, this);

        // attrs is null for the one-argument constructor, in which case only_pause keeps its
        // default of false.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.InvisibleModeBlockerLayout, defStyle, 0);
        mOnlyPause = a.getBoolean(R.styleable.InvisibleModeBlockerLayout_only_pause, false);

        a.recycle();

        // Must follow inflation, because updateState looks up tvTitle, button_upload and
        // tvDescription among the inflated children.
        updateState();

        ((Button) findViewById(R.id.button_upload)).setOnClickListener((v) -> {
            // Each check reads the mode fresh, so at most one of the two events is sent. The mode
            // change is then requested whatever the current mode is.
            if (InvisibleModeManager.getInstance().getCurrentMode() == InvisibleModeManager.InvisibleModeType.Paused) {
                StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "SCREEN_INCOGNITO_BLOCKER", "invisible_mode_pause_deactivated");
            }

            if (InvisibleModeManager.getInstance().getCurrentMode() == InvisibleModeManager.InvisibleModeType.Invisible) {
                StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "SCREEN_INCOGNITO_BLOCKER", "invisible_mode_invisible_deactivated");
            }
            InvisibleModeManager.getInstance().sendPrivateMode(0, 0);
        });
    }

    private void updateState() {
        // Any other mode leaves the title and button text as inflated.
        switch (InvisibleModeManager.getInstance().getCurrentMode()) {
            case Paused:
                ((TextView) findViewById(R.id.tvTitle)).setText(R.string.invisible_mode_blocker_paused_title);
                ((Button) findViewById(R.id.button_upload)).setText(R.string.invisible_mode_blocker_paused_button_text);
                break;
            case Invisible:
                ((TextView) findViewById(R.id.tvTitle)).setText(R.string.invisible_mode_blocker_invisible_title);
                ((Button) findViewById(R.id.button_upload)).setText(R.string.invisible_mode_blocker_invisible_button_text);
                break;
        }

        // Hidden by default; only the branches below make it visible.
        setVisibility(View.GONE);

        // Active and Paused shows the panel. Active in another mode shows it when only_pause is
        // false and hides it when only_pause is true. Not active hides it.
        if (InvisibleModeManager.getInstance().isInvisibleModeActive()) {
            if (InvisibleModeManager.getInstance().getCurrentMode() == InvisibleModeManager.InvisibleModeType.Paused) {
                setVisibility(View.VISIBLE);
                if (!mPreviousStateShown) {
                    StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "SCREEN_INCOGNITO_BLOCKER", "invisible_mode_blocker_shown");
                }
                mPreviousStateShown = true;
            } else {
                if (!mOnlyPause) {
                    setVisibility(View.VISIBLE);
                    if (!mPreviousStateShown) {
                        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "SCREEN_INCOGNITO_BLOCKER", "invisible_mode_blocker_shown");
                    }
                    mPreviousStateShown = true;
                } else {
                    mPreviousStateShown = false;
                }
            }
        } else {
            mPreviousStateShown = false;
        }


        ((TextView) findViewById(R.id.tvDescription)).setText(String.valueOf(InvisibleModeManager.getInstance().timeLeft()));

        // getTime must return at least three parts, and parts 0, 1 and 2 feed the format strings
        // in that order. For example, {"0", "15", "30"} uses the short string with "15" and "30",
        // while {"2", "05", "00"} uses the full string with all three.
        String [] sTime = InvisibleModeManager.getInstance().getTime();
        if(InvisibleModeManager.getInstance().isForeverActive()) {
            switch (InvisibleModeManager.getInstance().getCurrentMode()) {
                case Paused:
                    ((TextView) findViewById(R.id.tvDescription)).setText(getContext().getString(R.string.invisible_mode_options_pause_timer_activated_forever));
                    break;
                case Invisible:
                    ((TextView) findViewById(R.id.tvDescription)).setText(getContext().getString(R.string.invisible_mode_options_invisible_timer_activated_forever));
                    break;
            }
            // less than an hour left
        } else if(sTime[0].equals("0")) {
            ((TextView) findViewById(R.id.tvDescription)).setText(getContext().getString(R.string.invisible_mode_blocker_description_short, sTime[1], sTime[2]));
            // an hour or more left
        } else{
            ((TextView) findViewById(R.id.tvDescription)).setText(getContext().getString(R.string.invisible_mode_blocker_description, sTime[0], sTime[1], sTime[2]));
        }
    }
}
