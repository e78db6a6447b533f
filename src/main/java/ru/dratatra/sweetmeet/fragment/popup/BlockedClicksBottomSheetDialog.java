/*
 * A bottom sheet that shows a countdown while clicks are blocked, fed by the app-wide
 * blocked-clicks card held in SweetMeet. newInstance must run first: it bumps the card's show
 * stats and copies its remaining block time into the static sBlockTime. On every resume, initTimer
 * drives two runnables on one static Handler: TimerRunnable lowers sBlockTime each second and
 * writes it back to the card, and WeakRunnable redraws the text. Once the time runs out, the card
 * is cleared, the handler is dropped and the target fragment gets onAllowClicks. Action clicks,
 * dismissal and unblocking reach the target fragment only if it implements OnActionListener.
 */
package ru.dratatra.sweetmeet.fragment.popup;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.lang.ref.WeakReference;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.utils.BaseUtils;

public class BlockedClicksBottomSheetDialog extends BottomSheetDialogFragment {

    public static final String TAG = BlockedClicksBottomSheetDialog.class.getSimpleName();

    /**
     * Hours, minutes and seconds, each padded to two digits.
     */
    private static final String DISPLAY_TIME_FORMAT = "%02d : %02d : %02d";
    private static final int TIMER_PERIOD_UPDATE_IN_MS = 1000;

    /**
     * Static so the remaining time and the handler outlive a single dialog instance; TimerRunnable
     * writes the time and WeakRunnable reads it.
     */
    private static long sBlockTime;
    private static Handler sHandler;

    private TextView mTimeTextView;

    /**
     * Kept so onPause can remove just the display runnable; the TimerRunnable instance is not
     * stored.
     */
    private WeakRunnable mWeakRunnable;

    public interface OnActionListener {
        void onDismiss(BottomSheetDialogFragment bottomSheetDialogFragment);

        void onActionClick(BottomSheetDialogFragment bottomSheetDialogFragment);

        void onAllowClicks(BottomSheetDialogFragment bottomSheetDialogFragment);
    }

    /**
     * Clearing the card ends the blocked state for the whole app, not only for this dialog.
     */
    public static void destroyGameBlockingConditions() {
        SweetMeet.sBlockedClicksCard = null;
    }

    /**
     * Setting sHandler to null makes the next initTimer create a fresh Handler.
     */
    private void destroyTimer() {
        if (sHandler != null) {
            sHandler.removeCallbacks(null);
            sHandler.removeCallbacksAndMessages(null);
            sHandler = null;
        }
    }

    private void initTimer() {
        if (sHandler == null) {
            // A Handler built with no arguments binds to the calling thread's looper, here the one
            // running onResume.
            sHandler = new Handler();
        }

        // Clearing the queue first drops the runnables from an earlier resume, so resuming again
        // does not start a second countdown.
        sHandler.removeCallbacksAndMessages(null);
        // The countdown's first decrement comes one period later, while the display runnable is
        // posted at once so the current value shows straight away.
        sHandler.postDelayed(new TimerRunnable(), TIMER_PERIOD_UPDATE_IN_MS);

        // mTimeTextView must already be set by initViews.
        mWeakRunnable = new WeakRunnable(BlockedClicksBottomSheetDialog.this, mTimeTextView);
        sHandler.post(mWeakRunnable);
    }

    private void initViews(View view) {
        ImageView clockIv = (ImageView) view.findViewById(R.id.blocked_clicks_clock_image_view);
        clockIv.setBackgroundResource(R.drawable.sand_clock);

        // The background is cast to AnimationDrawable, so sand_clock must be an animation
        // drawable.
        AnimationDrawable clockAnim = (AnimationDrawable) clockIv.getBackground();
        clockAnim.start();

        view.findViewById(R.id.blocked_clicks_action_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getTargetFragment() != null && getTargetFragment() instanceof OnActionListener) {
                    ((OnActionListener) getTargetFragment()).onActionClick(BlockedClicksBottomSheetDialog.this);
                }
            }
        });

        mTimeTextView = (TextView) view.findViewById(R.id.blocked_clicks_timer_text_view);
    }

    public static BlockedClicksBottomSheetDialog newInstance() {
        // Needs SweetMeet.sBlockedClicksCard to be non-null; the block time is read from the card
        // only here.
        SweetMeet.sBlockedClicksCard.incrementShowStats();
        sBlockTime = SweetMeet.sBlockedClicksCard.getBlockTime();
        return new BlockedClicksBottomSheetDialog();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The target is told before the superclass finishes the dismissal.
        if (getTargetFragment() != null && getTargetFragment() instanceof OnActionListener) {
            ((OnActionListener) getTargetFragment()).onDismiss(BlockedClicksBottomSheetDialog.this);
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onPause() {
        if (sHandler != null) {
            // Only the display runnable stops; TimerRunnable keeps counting until the next
            // initTimer clears the queue.
            sHandler.removeCallbacks(mWeakRunnable);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        initTimer();
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        final Dialog finalDialog = dialog;
        BottomSheetBehavior.BottomSheetCallback bottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Swiping the sheet fully hidden dismisses the dialog, which then runs onDismiss
                // and notifies the listener.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    finalDialog.dismiss();
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        };

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.bottom_sheet_blocked_clicks, null);
        initViews(view);

        dialog.setContentView(view);
        // The inflated view and the hide callback go to BaseUtils.configurePeekHeight.
        BaseUtils.configurePeekHeight(view, bottomSheetBehaviorCallback);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        // commitAllowingStateLoss lets the sheet be added even after the host has saved its state,
        // at the cost of losing the add if that state is restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Weak references keep a pending post from holding a closed dialog or its text view in memory.
     */
    public static class WeakRunnable implements Runnable {

        private WeakReference<BlockedClicksBottomSheetDialog> mWeakBottomSheetDialog;
        private WeakReference<TextView> mWeakTextView;

        public WeakRunnable(BlockedClicksBottomSheetDialog bottomSheetDialog, TextView textView) {
            mWeakBottomSheetDialog = new WeakReference<>(bottomSheetDialog);
            mWeakTextView = new WeakReference<>(textView);
        }

        @Override
        public void run() {
            if (sBlockTime > 0) {
                TextView textView = mWeakTextView.get();
                if (textView != null) {
                    // Example: sBlockTime 3,725,000 ms is 1 h 2 min 5 s, shown as "01 : 02 : 05";
                    // hours wrap at 24, so a 25-hour block shows 01.
                    textView.setText(String.format(Locale.getDefault(), DISPLAY_TIME_FORMAT,
                            TimeUnit.MILLISECONDS.toHours(sBlockTime) % 24,
                            TimeUnit.MILLISECONDS.toMinutes(sBlockTime) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(sBlockTime) % 60));
                }
                // Repolls every second on its own schedule, apart from TimerRunnable, so the shown
                // value can trail the real count by up to one period.
                sHandler.postDelayed(this, TIMER_PERIOD_UPDATE_IN_MS);
            } else {
                BlockedClicksBottomSheetDialog dialog = mWeakBottomSheetDialog.get();
                if (dialog != null) {
                    // Dropping the handler removes anything still queued, including its pending
                    // posts.
                    dialog.destroyTimer();
                    if (dialog.getTargetFragment() != null && dialog.getTargetFragment() instanceof OnActionListener) {
                        ((OnActionListener) dialog.getTargetFragment()).onAllowClicks(dialog);
                    }
                }
            }
        }
    }

    /**
     * Has no fields; it works only on the static sBlockTime and sHandler.
     */
    public static class TimerRunnable implements Runnable {

        @Override
        public void run() {
            // Decrements first. initTimer posts it one period later, so each run follows a full
            // elapsed second. Writing back to the card lets a new dialog continue from the remaining time.
            sBlockTime -= TIMER_PERIOD_UPDATE_IN_MS;
            if (sBlockTime > 0) {
                if (SweetMeet.sBlockedClicksCard != null) {
                    SweetMeet.sBlockedClicksCard.setBlockTime(sBlockTime);
                }
                sHandler.postDelayed(this, TIMER_PERIOD_UPDATE_IN_MS);
            } else {
                // No repost at this point; WeakRunnable finds a non-positive time on its next run
                // and finishes the unblock.
                destroyGameBlockingConditions();
            }
        }
    }
}
