/*
 * Shows a dialog with the title, description and action label of a PopupNotSendReason. Pressing
 * the action logs the reason type and dismisses. The reason and the back-stack id are saved in
 * onSaveInstanceState and read back in onCreateDialog, so an instance re-created through the
 * no-arg constructor can rebuild the same view. show() and dismiss() pop the back-stack entry that
 * show() added.
 */
package ru.dratatra.sweetmeet.fragment.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;

import java.util.HashMap;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.utils.chat.PopupNotSendReason;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class PopupNotSendReasonDialog extends DialogFragment implements DialogInterface.OnShowListener {
    private AlertDialog mDialog;
    /**
     * viewInit and the click handler use this without a check, so it must come from the
     * constructor or from the saved state.
     */
    private PopupNotSendReason popupNotSendReason;
    private int backStackId = -1;

    /** For the system, which re-creates the dialog after a turn; the reason comes from the saved state. */
    public PopupNotSendReasonDialog() {
    }

    public PopupNotSendReasonDialog(PopupNotSendReason popupNotSendReason) {
        this.popupNotSendReason = popupNotSendReason;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Gson stores the reason as JSON under "reason". The back-stack id is saved too, so
        // dismiss() after re-creation still pops the right entry.
        outState.putString("reason", new Gson().toJson(popupNotSendReason));
        outState.putInt("backStackId", backStackId);
    }

    private void onReasonPopupClick(View v) {
        HashMap<String, Object> eventProps = new HashMap<>();
        eventProps.put("type", popupNotSendReason.getType());

        StatisticsManager.getInstance().send(
                IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                "ACTIVITY_CHAT",
                "on_not_send_reason_popup_click", eventProps);
        dismiss();
    }

    //---------------- lifecycle ----------------//
    @Override
    public @NonNull Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        if (getActivity() == null) {
            return super.onCreateDialog(savedInstanceState);
        }

        if (savedInstanceState != null) {
            // Restored before viewInit runs, since viewInit reads the reason; a missing key gives
            // backStackId -1.
            popupNotSendReason = new Gson().fromJson(savedInstanceState.getString("reason"), PopupNotSendReason.class);
            backStackId = savedInstanceState.getInt("backStackId", -1);
        }

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_not_send_reason_light_view, null);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity(), R.style.RoundedAlertLightDialog).setView(dialogView);

        mDialog = dialogBuilder.setCancelable(false).create();
        mDialog.setOnShowListener(this);
        // Taps outside the dialog do not close it, so the action button is the way out that logs
        // the click.
        mDialog.setCanceledOnTouchOutside(false);

        viewInit(dialogView);

        return mDialog;
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // The transaction is committed by hand to keep the back-stack id; if an
        // IllegalStateException is thrown, nothing is shown and the id stays -1.
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.addToBackStack(null);
            backStackId = ft.commitAllowingStateLoss();
        } catch (IllegalStateException e) {

        }
    }

    /**
     * The title, description and action text all come from the same reason object.
     */
    private void viewInit(final View v) {
        TextView titleTtv = v.findViewById(R.id.title);
        TextView descTv = v.findViewById(R.id.desc);
        Button actionBtn = v.findViewById(R.id.action);

        if (titleTtv != null) {
            titleTtv.setText(popupNotSendReason.getTitle());
        }

        if (descTv != null) {
            descTv.setText(popupNotSendReason.getDescription());
        }

        if (actionBtn != null) {
            actionBtn.setText(popupNotSendReason.getAction());
            actionBtn.setOnClickListener(this::onReasonPopupClick);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Pops this dialog's entry inclusively and resets the id, so a repeated dismiss() skips
        // the pop.
        if (backStackId >= 0 && getFragmentManager() != null) {
            getFragmentManager().popBackStack(backStackId, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            backStackId = -1;
        }
    }

    @Override
    public void onShow(DialogInterface dialog) {

    }
}
