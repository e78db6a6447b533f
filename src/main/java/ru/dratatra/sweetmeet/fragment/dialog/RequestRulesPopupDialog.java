/*
 * Shows a non-cancelable rules popup built as an AlertDialog from a custom layout. Its single
 * button notifies the optional action listener and then dismisses the popup. As in the photo
 * request dialog, show adds the fragment onto the back stack and keeps the commit id, which
 * dismiss pops.
 */
package ru.dratatra.sweetmeet.fragment.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import org.jetbrains.annotations.NotNull;

import ru.dratatra.sweetmeet.R;

public class RequestRulesPopupDialog extends DialogFragment implements DialogInterface.OnShowListener {

    private boolean isOnPositiveDismiss = false;
    private AlertDialog mDialog;
    private IDialogActionListener listener;
    /**
     * Commit id from show, or -1 when the commit threw or the entry was already popped.
     */
    private int backStackId = -1;

    /**
     * The listener runs before dismiss, while the fragment is still attached.
     */
    private void handleBtnClick(View v) {
        if (listener != null) {
            listener.onPositiveClick();
        }

        dismiss();
    }

    public static RequestRulesPopupDialog newInstance() {
        return new RequestRulesPopupDialog();
    }

    private void viewInit(View root) {
        Button btn = root.findViewById(R.id.positiveBtn);

        if (btn != null) {
            btn.setOnClickListener(this::handleBtnClick);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        if (getActivity() == null) {
            // Without an activity, a plain base Dialog with no content and no button is returned.
            return super.onCreateDialog(savedInstanceState);
        } else {
            View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_request_photo_rules_view, null);
            AlertDialog.Builder builder = new AlertDialog
                    .Builder(getActivity(), R.style.SendMessageDialog)
                    .setView(view);

            // The button belongs to the custom layout rather than to AlertDialog's own buttons, so
            // a click closes the popup only through the explicit dismiss in handleBtnClick.
            viewInit(view);

            mDialog = builder.create();
            // Set on the fragment, which passes it on to the dialog, so back presses and outside
            // touches leave the popup open.
            setCancelable(false);
            mDialog.setOnShowListener(this);

            return mDialog;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onShow(DialogInterface dialog) {

    }

    /**
     * Returns this, so it can be chained onto newInstance() before show.
     */
    public RequestRulesPopupDialog setActionListener(IDialogActionListener listener) {
        this.listener = listener;

        return this;
    }

    @Override
    public void show(@NonNull @NotNull FragmentManager manager, @Nullable @org.jetbrains.annotations.Nullable String tag) {
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.addToBackStack(null);
            // A thrown IllegalStateException is swallowed, leaving the popup unshown and
            // backStackId at -1.
            backStackId = ft.commitAllowingStateLoss();
        } catch (IllegalStateException ignored) {

        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (backStackId >= 0 && getFragmentManager() != null) {
            // Removes the recorded entry and anything above it, then clears the id so a repeat
            // dismiss does nothing further.
            getFragmentManager().popBackStack(backStackId, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            backStackId = -1;
        }
    }
}
