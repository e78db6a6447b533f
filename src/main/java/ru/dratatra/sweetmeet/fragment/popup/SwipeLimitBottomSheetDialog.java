/*
 * Shows a bottom sheet that tells the user their swipe limit is reached and counts down to the
 * time the feed config provider gives for the reset. setupDialog inflates and binds the layout and
 * starts the timer; each tick updates the timer text, and the countdown's end closes the sheet.
 * The close and VIP buttons, and the show call, each send a SWIPE_LOCKER statistics event. The
 * dismiss listener is shared by onDismiss and onDestroyView and is cleared after its first call,
 * so it fires at most once.
 */
package ru.dratatra.sweetmeet.fragment.popup;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.VipStatusActivity;
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.providers.FeedConfigProvider;
import ru.dratatra.sweetmeet.utils.BaseUtils;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;

public class SwipeLimitBottomSheetDialog extends BottomSheetDialogFragment {
    public static final String TAG = "SwipeLimitBottomSheetDialogTAG";
    @BindView(R.id.timer)
    TextView mTimer;
    /**
     * Set in setupDialog and released in onDestroyView, so the bound views live only as long as
     * the dialog content.
     */
    private Unbinder mUnbinder;

    private CountDownTimer timer;
    /**
     * Kept only as a field, not in the arguments Bundle.
     */
    private OnDismissListener listener;

    public static SwipeLimitBottomSheetDialog newInstance(OnDismissListener dismiss) {
        Bundle args = new Bundle();
        SwipeLimitBottomSheetDialog dialog = new SwipeLimitBottomSheetDialog();
        dialog.listener = dismiss;
        dialog.setArguments(args);
        return dialog;
    }

    @OnClick(R.id.icClose)
    public void onClose1() {
        StatisticsManager.getInstance().send("SWIPE_LOCKER", "close_clicked");
        // The state-loss variant lets the close click work even after the host has saved its
        // state.
        dismissAllowingStateLoss();
    }

    /**
     * The timer is cancelled here so ticks stop writing into the released views; the listener is
     * called here too, in case onDismiss did not run first.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (timer != null) {
            timer.cancel();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        if (listener != null) {
            listener.onDismiss();
            listener = null;
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onDismiss();
            listener = null;
        }
    }

    @OnClick(R.id.button_bg)
    public void onVIP() {
        StatisticsManager.getInstance().send("SWIPE_LOCKER", "vip_clicked");
        Intent intent = new Intent(getContext(), VipStatusActivity.class);
        intent.putExtra("VipStatusActivity.EXTRA_IS_REDIRECT", true);
        intent.putExtra("param_vip_source", 36);
        ((BaseActivity) getActivity()).goToActivity("swipe_limit", intent);
        dismiss();
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        // Closes the dialog once the user drags the sheet fully out of view, so a hidden sheet is
        // not left open.
        BottomSheetBehavior.BottomSheetCallback mBottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        };

        // Inflated without a parent because setContentView below attaches it to the dialog's sheet
        // container.
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.bottom_sheet_swipe_limit, null);


        mUnbinder = ButterKnife.bind(this, contentView);
        dialog.setContentView(contentView);
        ((View) contentView.getParent()).setBackgroundColor(Color.TRANSPARENT);
        BaseUtils.configurePeekHeight(contentView, mBottomSheetCallback);
        if (FeedConfigProvider.getInstance().getTimeToReset() != null) {
            // The duration is the reset time minus now, so a reset time already passed gives zero
            // or less.
            timer = new CountDownTimer(FeedConfigProvider.getInstance().getTimeToReset() - System.currentTimeMillis(), 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Example: 3,725,000 ms gives 3725 s, 1 hour, (3725 - 3600) / 60 = 2 minutes
                    // and 5 seconds, which prints as "01:02:05".
                    int secUntilFinished = (int) (millisUntilFinished / 1000);
                    int elapsedHours = secUntilFinished / 60 / 60;
                    int elapsedMinutes = (secUntilFinished - elapsedHours * 60 * 60) / 60;
                    int elapsedSeconds = secUntilFinished - elapsedHours * 60 * 60 - elapsedMinutes * 60;


                    // Each part gets a leading zero below 10; hours of 100 or more print with all
                    // their digits.
                    String time = String.format("%s%d", elapsedHours < 10 ? "0" : "", elapsedHours) +
                            ":" +
                            String.format("%s%d", elapsedMinutes < 10 ? "0" : "", elapsedMinutes) +
                            ":" +
                            String.format("%s%d", elapsedSeconds < 10 ? "0" : "", elapsedSeconds);

                    // Once the fragment is detached, the timer stops itself instead of writing to
                    // a view that is gone.
                    if (isAdded()) {
                        mTimer.setText(time);
                    } else {
                        timer.cancel();
                    }
                }

                @Override
                public void onFinish() {
                    dismissAllowingStateLoss();
                }
            };
            timer.start();
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        // The state-loss commit keeps show from throwing when it is called after the host saved
        // its state.
        ft.commitAllowingStateLoss();
        StatisticsManager.getInstance().send("SWIPE_LOCKER", "show");
    }

    public interface OnDismissListener {
        void onDismiss();
    }
}
