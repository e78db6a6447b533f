/*
 * Lets the user pick a duration for each of two privacy modes, invisible and pause, and turn
 * either on or off with two switches, while a once-a-second timer redraws the screen from the
 * state InvisibleModeManager reports. onCreate builds five duration options, selects the first for
 * both modes, wires the bottom sheet and switches, then calls updateState. Tapping a mode's
 * duration label opens the sheet, with changingType naming the mode the next radio tap changes.
 * Turning a switch on sends that mode's stored option value to the manager.
 */
package ru.dratatra.sweetmeet.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.utils.InvisibleModeManager;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;
import ru.dratatra.sweetmeet.widget.HandleCheckSwitch;

public class InvisibleModeOptionsActivity extends BaseActivity {

    /**
     * Duration choice pairing the shown label with the number sent to InvisibleModeManager; equals
     * is not overridden, so options compare by identity, which works because the selected options
     * are always taken from the options list.
     */
    public class Option {
        public String mText;
        public Integer mValue;

        public Option(String text, Integer value) {
            mText = text;
            mValue = value;
        }
    }

    @BindView(R.id.swPause)
    HandleCheckSwitch mSwPause;
    @BindView(R.id.swInvisible)
    HandleCheckSwitch mSwInvisible;
    @BindView(R.id.activatedPauseDescription)
    TextView mActivatedPauseDescription;
    @BindView(R.id.activatedInvisibleDescription)
    TextView mActivatedInvisibleDescription;
    @BindView(R.id.pauseSelectedMode)
    TextView mPauseSelectedMode;
    @BindView(R.id.invisibleSelectedMode)
    TextView mInvisibleSelectedMode;

    @BindView(R.id.pauseModeDescription)
    TextView mPauseModeDescription;
    @BindView(R.id.invisibleModeDescription)
    TextView mInvisibleModeDescription;
    @BindView(R.id.pauseSelector)
    Group mPauseSelector;
    @BindView(R.id.invisibleSelector)
    Group mInvisibleSelector;
    @BindView(R.id.invisibleContainer)
    Group mInvisibleContainer;
    @BindView(R.id.bottom_sheet)
    RelativeLayout mBottomSheetFilters;
    private BottomSheetBehavior<View> mBottomSheetBehavior;

    @BindView(R.id.option1)
    RadioButton mOption1;
    @BindView(R.id.option2)
    RadioButton mOption2;
    @BindView(R.id.option3)
    RadioButton mOption3;
    @BindView(R.id.option4)
    RadioButton mOption4;
    @BindView(R.id.option5)
    RadioButton mOption5;
    // 0 - invisible mode option is being changed, 1 - pause mode option
    private Integer changingType = 0;
    /**
     * Chosen durations for pause and invisible mode; each always refers to an element of options,
     * starting with the first.
     */
    Option mPauseOption;
    Option mInvisibleOption;
    /**
     * Created in onCreate and cancelled in onDestroy.
     */
    private Timer mTimer;

    /**
     * Filled once in onCreate with exactly five entries, in the same order as mOption1 to
     * mOption5, so list index i belongs to radio button i + 1.
     */
    ArrayList<Option> options = new ArrayList<Option>();

    /**
     * Needs options to hold at least five entries, so it must run after onCreate fills the list.
     * Labels the radio buttons, starts the sheet hidden and hideable, and installs the handlers
     * that open it and take the user's choice.
     */
    private void initBottomSheet() {
        mOption1.setText(options.get(0).mText);
        mOption2.setText(options.get(1).mText);
        mOption3.setText(options.get(2).mText);
        mOption4.setText(options.get(3).mText);
        mOption5.setText(options.get(4).mText);

        mBottomSheetBehavior = BottomSheetBehavior.from(mBottomSheetFilters);
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        mBottomSheetBehavior.setHideable(true);

        mBottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View view, int i) {
                // Redraws the sheet's content once it is fully expanded.
                if (i == BottomSheetBehavior.STATE_EXPANDED) {
                    view.invalidate();
                }
            }

            @Override
            public void onSlide(@NonNull View view, float v) {
            }
        });

        // The five option handlers differ only in the index: hide the sheet, store the option for
        // the mode changingType names, log which mode's time changed, and refresh both labels.
        // Choosing does not call InvisibleModeManager; the value is only sent when that mode's
        // switch is turned on.
        mOption1.setOnClickListener(view -> {
            mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            if (changingType == 0) {
                mInvisibleOption = options.get(0);
            } else {
                mPauseOption = options.get(0);
            }
            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_INCOGNITO",
                    changingType == 0 ? "invisible_mode_invisible_time_changed" : "invisible_mode_pause_time_changed");
            updateMode();
        });

        mOption2.setOnClickListener(view -> {
            mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            if (changingType == 0) {
                mInvisibleOption = options.get(1);
            } else {
                mPauseOption = options.get(1);
            }
            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_INCOGNITO",
                    changingType == 0 ? "invisible_mode_invisible_time_changed" : "invisible_mode_pause_time_changed");
            updateMode();
        });

        mOption3.setOnClickListener(view -> {
            mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);

            if (changingType == 0) {
                mInvisibleOption = options.get(2);
            } else {
                mPauseOption = options.get(2);
            }
            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_INCOGNITO",
                    changingType == 0 ? "invisible_mode_invisible_time_changed" : "invisible_mode_pause_time_changed");
            updateMode();
        });

        mOption4.setOnClickListener(view -> {
            mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            if (changingType == 0) {
                mInvisibleOption = options.get(3);
            } else {
                mPauseOption = options.get(3);
            }
            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_INCOGNITO",
                    changingType == 0 ? "invisible_mode_invisible_time_changed" : "invisible_mode_pause_time_changed");
            updateMode();
        });

        mOption5.setOnClickListener(view -> {
            mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            if (changingType == 0) {
                mInvisibleOption = options.get(4);
            } else {
                mPauseOption = options.get(4);
            }
            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_INCOGNITO",
                    changingType == 0 ? "invisible_mode_invisible_time_changed" : "invisible_mode_pause_time_changed");
            updateMode();
        });

        // Sets changingType to 0 before any sheet button can be tapped, so the next choice goes to
        // invisible mode, and pre-checks the button for the duration already stored for it.
        mInvisibleSelectedMode.setOnClickListener(view -> {
            mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            changingType = 0;
            updateRadioGroup(mInvisibleOption);
            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_INCOGNITO", "invisible_mode_invisible_mode_activated");
        });

        // Same as the invisible label but with changingType 1, so the next choice goes to pause
        // mode.
        mPauseSelectedMode.setOnClickListener(view -> {
            mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            changingType = 1;
            updateRadioGroup(mPauseOption);
            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_INCOGNITO", "invisible_mode_pause_mode_activated");
        });
    }

    /**
     * Both fields must be non-null; onCreate assigns them before the first call.
     */
    private void updateMode() {
        mInvisibleSelectedMode.setText(mInvisibleOption.mText);
        mPauseSelectedMode.setText(mPauseOption.mText);
    }

    /**
     * Finds the option's 1-based position by walking the list until the identical entry is met.
     * For options.get(2) the loop steps past entries 0 and 1, raising index from 1 to 3, then
     * stops at entry 2, so mOption3 is checked. An option not in the list exhausts the iterator
     * with index 6, which no case matches, so no button is checked.
     */
    private void updateRadioGroup(Option option) {
        int index = 1;
        Iterator<Option> iterator = options.iterator();

        while (iterator.hasNext() && !iterator.next().equals(option)) {
            index++;
        }

        switch (index) {
            case 1:
                mOption1.setChecked(true);
                break;
            case 2:
                mOption2.setChecked(true);
                break;
            case 3:
                mOption3.setChecked(true);
                break;
            case 4:
                mOption4.setChecked(true);
                break;
            case 5:
                mOption5.setChecked(true);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The timer stops with the screen, whose views BaseActivity unbinds.
        mTimer.cancel();
        super.onDestroy();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_invisible_options;
    }

    /**
     * Rebuilds the whole screen from InvisibleModeManager on each timer tick: every view is first
     * reset to the inactive layout, then the active mode, if any, overrides its part. The reset is
     * what brings the selectors back once a mode has ended, since nothing else restores them.
     */
    final void updateState() {
        InvisibleModeManager.InvisibleModeType mode = InvisibleModeManager.getInstance().getCurrentMode();

        mInvisibleContainer.setVisibility(View.VISIBLE);

        mPauseSelector.setVisibility(View.VISIBLE);
        mInvisibleSelector.setVisibility(View.VISIBLE);
        mActivatedPauseDescription.setVisibility(View.GONE);
        mActivatedInvisibleDescription.setVisibility(View.GONE);

        mSwInvisible.setChecked(false);
        mSwPause.setChecked(false);

        // Both activated texts are refilled on every tick, even while hidden, so they are current
        // as soon as a mode shows them.
        String[] timeAddToActivity = InvisibleModeManager.getInstance().getTime();
        // For a timed mode, a first element of "0" picks the short string built from the second
        // and third elements only; {"0", "5", "30"} gives the short form with 5 and 30, while
        // {"2", "5", "30"} uses the full form with all three.
        if (!InvisibleModeManager.getInstance().isForeverActive()) {

            if (timeAddToActivity[0].equals("0")) {
                mActivatedInvisibleDescription.setText(getString(R.string.invisible_mode_options_invisible_timer_activated_short, timeAddToActivity[1], timeAddToActivity[2]));
            } else {
                mActivatedInvisibleDescription.setText(getString(R.string.invisible_mode_options_invisible_timer_activated, timeAddToActivity[0], timeAddToActivity[1], timeAddToActivity[2]));
            }
        } else {
            mActivatedInvisibleDescription.setText(getString(R.string.invisible_mode_options_invisible_timer_activated_forever));
        }

        if (!InvisibleModeManager.getInstance().isForeverActive()) {
            if (timeAddToActivity[0].equals("0")) {
                mActivatedPauseDescription.setText(getString(R.string.invisible_mode_options_pause_timer_activated_short, timeAddToActivity[1], timeAddToActivity[2]));
            } else {
                mActivatedPauseDescription.setText(getString(R.string.invisible_mode_options_pause_timer_activated, timeAddToActivity[0], timeAddToActivity[1], timeAddToActivity[2]));
            }
        } else {
            mActivatedPauseDescription.setText(getString(R.string.invisible_mode_options_pause_timer_activated_forever));
        }

        mInvisibleModeDescription.setText(R.string.invisible_mode_options_invisible_description);
        mPauseModeDescription.setText(R.string.invisible_mode_options_pause_description);

        // Nothing is overridden when no mode is active or the mode is neither Invisible nor
        // Paused, so the reset layout with both switches off stays.
        if (InvisibleModeManager.getInstance().isInvisibleModeActive()) {
            switch (mode) {
                case Invisible:
                    mInvisibleSelector.setVisibility(View.GONE);
                    mActivatedInvisibleDescription.setVisibility(View.VISIBLE);
                    mInvisibleModeDescription.setText(R.string.invisible_mode_options_invisible_description_activated);
                    mSwInvisible.setChecked(true);
                    break;

                // Pause hides the invisible container and both duration selectors, shows the pause
                // activated text and checks only the pause switch.
                case Paused:
                    mInvisibleContainer.setVisibility(View.GONE);
                    mInvisibleSelector.setVisibility(View.GONE);

                    mPauseSelector.setVisibility(View.GONE);
                    mActivatedPauseDescription.setVisibility(View.VISIBLE);
                    mPauseModeDescription.setText(R.string.invisible_mode_options_pause_description_activated);

                    mSwPause.setChecked(true);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Order matters here: options must be filled before updateMode and initBottomSheet read them,
     * and both switch listeners read the stored options when tapped.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This enabled callback takes over back handling, so back hides the sheet and closes the
        // screen in one step, even while the sheet is open.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                finish();
            }
        });
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_INCOGNITO", "invisible_mode_incognito_screen_opened");

        mTimer = new Timer();
        // Fires at once and then every 1000 ms; even the first update runs only after onCreate
        // returns, because it is posted to the main thread that onCreate is occupying.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer's own thread. Views may only be touched on the main
                // thread, so the update is posted to the main looper; one posted just before the
                // screen was destroyed finds its views unbound and is dropped.
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (!isDestroyed()) updateState();
                });
            }
        }, 0, 1000);

        // Values are 12, 24, 72 (24 * 3) and 168 (24 * 7), then -1 for the last option.
        options.add(new Option(getString(R.string.invisible_mode_12h), 12));
        options.add(new Option(getString(R.string.invisible_mode_24h), 24));
        options.add(new Option(getString(R.string.invisible_mode_3d), 24 * 3));
        options.add(new Option(getString(R.string.invisible_mode_1w), 24 * 7));
        options.add(new Option(getString(R.string.invisible_mode_forever), -1));

        mInvisibleOption = options.get(0);
        mPauseOption = options.get(0);

        updateMode();
        initBottomSheet();

        // 1 is sent for the invisible switch and 2 for the pause switch, each with the value of
        // the option last chosen for that mode.
        mSwInvisible.setListener(new HandleCheckSwitch.Listener() {
            @Override
            public void onCheckSwitch() {
                InvisibleModeManager.getInstance().sendPrivateMode(1, mInvisibleOption.mValue);
                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            }

            @Override
            public void onModeDeactivated() {
                // The mode is read at the moment of deactivation to pick the event; both switches
                // share this logic, so turning off either one logs whichever mode the manager
                // reports.
                if (InvisibleModeManager.getInstance().getCurrentMode() == InvisibleModeManager.InvisibleModeType.Paused) {
                    StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_INCOGNITO", "invisible_mode_pause_deactivated");
                }
                if (InvisibleModeManager.getInstance().getCurrentMode() == InvisibleModeManager.InvisibleModeType.Invisible) {
                    StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_INCOGNITO", "invisible_mode_invisible_deactivated");
                }
                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            }
        });

        mSwPause.setListener(new HandleCheckSwitch.Listener() {
            @Override
            public void onCheckSwitch() {
                InvisibleModeManager.getInstance().sendPrivateMode(2, mPauseOption.mValue);
                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            }

            @Override
            public void onModeDeactivated() {
                if (InvisibleModeManager.getInstance().getCurrentMode() == InvisibleModeManager.InvisibleModeType.Paused) {
                    StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_INCOGNITO", "invisible_mode_pause_deactivated");
                }
                if (InvisibleModeManager.getInstance().getCurrentMode() == InvisibleModeManager.InvisibleModeType.Invisible) {
                    StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_INCOGNITO", "invisible_mode_invisible_deactivated");
                }
                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            }
        });

        // Draws the state once now rather than waiting for the timer's first posted tick.
        updateState();
    }
}
