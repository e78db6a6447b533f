/*
 * Shows a popup built from the dialog_get_photo_verified layout. Its continue button notifies a
 * listener and its later button only closes it. Showing the popup and pressing either button each
 * send a VERIFICATION event to the SNOW_PLOW statistics provider. The caller creates it with
 * newInstance, may register a listener with setGetPhotoVerifiedListener, then calls show. show
 * commits the fragment to the back stack and keeps the returned id so that dismiss can pop that
 * same entry.
 */
package ru.dratatra.sweetmeet.fragment.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class GetPhotoVerifiedDialog extends DialogFragment {
    private AlertDialog mDialog;
    private GetPhotoVerifiedDialogListener listener;
    /**
     * Back stack id from the commit in show, or -1 when none is held. dismiss pops it once and
     * resets it to -1, so a second dismiss pops nothing.
     */
    private int backStackId = -1;

    private void handleNegativeClick(View buttonView) {
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "VERIFICATION", "popup_later_click");
        dismiss();
    }

    /**
     * The listener runs before the click is logged and before dismiss is called, so it is notified
     * while the fragment is still added.
     */
    private void handleOnPositiveClick(View buttonView) {
        if (listener != null) {
            listener.onVerifiedClick();
        }
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "VERIFICATION", "popup_continue_click");
        dismiss();
    }

    public static GetPhotoVerifiedDialog newInstance() {
        return new GetPhotoVerifiedDialog();
    }

    private void viewInit(View dialogView) {
        Button btnContinue = dialogView.findViewById(R.id.btn_continue);
        Button btnLater = dialogView.findViewById(R.id.btn_later);

        if (btnContinue != null) {
            btnContinue.setOnClickListener(this::handleOnPositiveClick);
        }

        if (btnLater != null) {
            btnLater.setOnClickListener(this::handleNegativeClick);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Without an activity there is no layout inflater to use, so the plain base dialog is
        // returned with no layout and no click handlers.
        if (getActivity() == null)
            return super.onCreateDialog(savedInstanceState);

        @SuppressLint("InflateParams") final View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_get_photo_verified, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.RoundedWhiteDialog16).setView(view);

        // This is sent on every call, so a dialog that is created again after the fragment is
        // recreated logs popup_shown again.
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "VERIFICATION", "popup_shown");

        viewInit(view);

        mDialog = builder.create();
        mDialog.setCancelable(false);
        return mDialog;
    }

    public interface GetPhotoVerifiedDialogListener {
        void onVerifiedClick();
    }

    public void setGetPhotoVerifiedListener(GetPhotoVerifiedDialogListener listener) {
        // The listener is held only in this field, so a fragment instance recreated by the system
        // starts with a null listener and the continue button just logs and dismisses.
        this.listener = listener;
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            FragmentTransaction fragmentTransaction = manager.beginTransaction();
            fragmentTransaction.add(this, tag);
            fragmentTransaction.addToBackStack(null);
            // Because addToBackStack was called, commitAllowingStateLoss returns a non-negative
            // back stack id. If the transaction throws IllegalStateException it is caught and
            // dropped, the popup is not shown and backStackId stays -1.
            backStackId = fragmentTransaction.commitAllowingStateLoss();
        } catch (IllegalStateException ex) {
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (backStackId >= 0 && getFragmentManager() != null) {
            getFragmentManager().popBackStack(backStackId, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            backStackId = -1;
        }
    }
}
