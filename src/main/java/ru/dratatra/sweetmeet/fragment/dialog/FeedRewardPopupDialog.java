/*
 * Shows a transparent reward offer dialog that cannot be cancelled. Its description depends on the
 * reward type, and it has two buttons. Each button dismisses the dialog, notifies the listener
 * (onPositiveClick or onNegativeClick) and logs its own statistics event. A "shown" event is
 * logged when the view is built. setRewardType must be called before the dialog is created,
 * because the description is chosen only once in viewInit.
 */
package ru.dratatra.sweetmeet.fragment.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import org.jetbrains.annotations.NotNull;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.providers.FeedConfigProvider;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class FeedRewardPopupDialog extends DialogFragment implements DialogInterface.OnShowListener {

    private AlertDialog mDialog;
    private boolean isOnPositiveDismiss = false;
    private IDialogActionListener listener;
    /**
     * Chooses the description text. null or any value other than POPUP gives the icon text.
     */
    private FeedConfigProvider.FEED_REWARD_TYPE rewardType;

    public static FeedRewardPopupDialog newInstance(){
        FeedRewardPopupDialog instance = new FeedRewardPopupDialog();
        return instance;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        // If there is no activity, a plain dialog is returned without the reward layout.
        if (getActivity() == null) {
            return super.onCreateDialog(savedInstanceState);
        }

        // Inflated with a null root because the AlertDialog builder takes the view through
        // setView.
        View contentView = getActivity().getLayoutInflater().inflate(R.layout.dialog_feed_first_reward_view, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.TransparentDialog)
                .setView(contentView);
        // The views are wired before create(), and rewardType must already be set at this point.
        viewInit(contentView);


        mDialog = builder.create();
        // No title is requested before the dialog shows. Together with the transparent background,
        // the layout draws its own card.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //Make transparent dialog
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so the dialog closes only through its two buttons.
        setCancelable(false);

        mDialog.setOnShowListener(this);
        return mDialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

        super.onDismiss(dialog);
    }

    @Override
    public void onShow(DialogInterface dialog) {
    }

    private void viewInit(View contentView) {
        LinearLayout positiveActionbtn = (LinearLayout) contentView.findViewById(R.id.positiveBtn);
        Button secondBtn = (Button) contentView.findViewById(R.id.secondBtn);
        TextView desc = (TextView) contentView.findViewById(R.id.desc);


        if(desc != null) {
            // For example, POPUP selects feed_reward_popup_desc, while null or any other type
            // selects feed_reward_icon_desc.
            String descText = rewardType == FeedConfigProvider.FEED_REWARD_TYPE.POPUP ? getString(R.string.feed_reward_popup_desc) : getString(R.string.feed_reward_icon_desc);
            desc.setText(descText);
        }

        if(positiveActionbtn != null) {
            positiveActionbtn.setOnClickListener(v -> {
                // dismissAllowingStateLoss lets the tap close the dialog even after the activity
                // has saved its state. The listener is notified after the dismiss request.
                dismissAllowingStateLoss();
                if (listener != null)
                    listener.onPositiveClick();
                StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MEETING", "on_reward_popup_advert_reward_click");

            });
        }



        if(secondBtn != null){
                // The second button is handled the same way but reports onNegativeClick and logs a
                // different event.
                secondBtn.setOnClickListener(v -> {
                    dismissAllowingStateLoss();
                    if (listener != null)
                        listener.onNegativeClick();
                    StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MEETING", "on_reward_popup_advert_click");
                });
        }

        // Sent every time the dialog is created, not when the dialog becomes visible.
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MEETING", "reward_popup_shown");
    }

    /**
     * Returns this for chaining. The listener is read when a button is tapped.
     */
    public FeedRewardPopupDialog setActionListener(IDialogActionListener listener) {
        this.listener = listener;
        return this;
    }

    public void setRewardType(FeedConfigProvider.FEED_REWARD_TYPE rewardType){
        this.rewardType = rewardType;
    }

    @Override
    public void show(@NonNull @NotNull FragmentManager manager, @Nullable @org.jetbrains.annotations.Nullable String tag) {
        // Adds the dialog with a back-stack entry and allows state loss. If the transaction throws
        // IllegalStateException, the dialog is silently not shown.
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
