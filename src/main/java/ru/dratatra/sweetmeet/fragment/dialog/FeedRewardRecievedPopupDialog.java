/*
 * Shows a transparent dialog with the number of coins received. It closes when its button is
 * tapped, or on its own about five seconds after it is built. When the view is built, a success
 * event carrying coins_count is logged. Each dismissal then logs a close event with the same
 * count. This dialog does not call setCancelable(false), unlike the other feed popups.
 * setRewardCount must be called before the dialog is created, because the count is written into
 * the view only once.
 */
package ru.dratatra.sweetmeet.fragment.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class FeedRewardRecievedPopupDialog extends DialogFragment implements DialogInterface.OnShowListener {

    private AlertDialog mDialog;
    private boolean isOnPositiveDismiss = false;
    private IDialogActionListener listener;
    /**
     * Number of coins shown and logged. It defaults to 0 if setRewardCount is never called.
     */
    private int rewardCount;

    public static FeedRewardRecievedPopupDialog newInstance(){
        FeedRewardRecievedPopupDialog instance = new FeedRewardRecievedPopupDialog();
        return instance;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        // Without an activity, a plain dialog is returned and no timer or success event is
        // started.
        if (getActivity() == null) {
            return super.onCreateDialog(savedInstanceState);
        }

        View contentView = getActivity().getLayoutInflater().inflate(R.layout.dialog_feed_second_reward_view, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.TransparentDialog)
                .setView(contentView);
        viewInit(contentView);


        mDialog = builder.create();
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //Make transparent dialog
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Also left cancelable, so back presses or taps outside go through onDismiss as well.
        mDialog.setOnShowListener(this);
        return mDialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

        HashMap<String, Object> params = new HashMap<>();
        // Every dismissal path logs on_reward_coins_close with the coin count: the button, the
        // timer, or cancelling the dialog.
        params.put("coins_count", rewardCount);
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MEETING", "on_reward_coins_close", params);

        super.onDismiss(dialog);
    }

    @Override
    public void onShow(DialogInterface dialog) {
    }

    private void viewInit(View contentView) {

        LinearLayout positiveActionbtn = (LinearLayout) contentView.findViewById(R.id.positiveBtn);
        TextView rewardcountTxt = (TextView) contentView.findViewById(R.id.reward_count);

        // The count is shown as plain digits, so setRewardCount(30) shows "30".
        if(rewardcountTxt != null)
            rewardcountTxt.setText(String.valueOf(rewardCount));

        // The layout must contain positiveBtn, because the view found here is used without a null
        // check.
        positiveActionbtn.setOnClickListener(v -> {
            dismissAllowingStateLoss();
        });

        // Delay in milliseconds: 5000 means the dialog closes itself 5 seconds after it is built.
        int timer = 5000;

        // Posting to the main looper makes the automatic dismissal run on the UI thread. The
        // countdown starts when the dialog is built, not when it becomes visible.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(this::dismissAllowingStateLoss, timer);

        HashMap<String, Object> params = new HashMap<>();
        params.put("coins_count", rewardCount);
        // Logged while the dialog is being built, so recreating the dialog logs the success event
        // again.
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MEETING", "on_reward_coins_success", params);

    }

    public FeedRewardRecievedPopupDialog setActionListener(IDialogActionListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Returns this for chaining. The value must be set before the dialog is created for the view
     * and the success event to carry it.
     */
    public FeedRewardRecievedPopupDialog setRewardCount(int reward){
        this.rewardCount = reward;
        return this;
    }

    @Override
    public void show(@NonNull @NotNull FragmentManager manager, @Nullable @org.jetbrains.annotations.Nullable String tag) {
        // The commit is allowed after state loss. An IllegalStateException is swallowed and the
        // dialog is not shown.
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.addToBackStack(null);
            ft.commitAllowingStateLoss();
        } catch (IllegalStateException ignored)
        {

        }
    }
}
