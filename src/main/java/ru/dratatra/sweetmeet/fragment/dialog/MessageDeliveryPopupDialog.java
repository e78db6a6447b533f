/*
 * Alert dialog that shows a MessageDeliveryPopup's title and button text, and reports the button
 * press to an IDialogActionListener. Callers set the popup and the listener through chained
 * setters before show. These are plain fields, not saved arguments, so a recreated fragment has
 * neither of them, and onCreateDialog then makes the dialog cancelable. show and dismiss add and
 * pop the dialog's own back-stack entry.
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

import org.jetbrains.annotations.NotNull;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.utils.chat.MessageDeliveryPopup;

public class MessageDeliveryPopupDialog extends DialogFragment implements DialogInterface.OnShowListener {

    private IDialogActionListener listener;
    private AlertDialog mDialog;
    private boolean isOnPositiveDismiss = false;
    private MessageDeliveryPopup popup;
    private int backStackId = -1;

    public MessageDeliveryPopupDialog() {

    }

    private void handleBtnClick(View v) {
        // Expects setActionListener to have been called, because the listener is invoked without a
        // null check. The dialog closes after the listener returns.
        listener.onPositiveClick();
        this.dismiss();
    }

    public static MessageDeliveryPopupDialog newInstance() {
        MessageDeliveryPopupDialog dialog = new MessageDeliveryPopupDialog();
        return dialog;
    }

    private void viewInit(View view) {
        TextView title = view.findViewById(R.id.title);
        Button positiveBtn = view.findViewById(R.id.positiveBtn);
        // A text is set only when the view, the popup and that text all exist. Without button text
        // the button gets no click handler, so it keeps its layout text and does nothing.
        if (title != null && popup != null && popup.getTitle() != null) {
            title.setText(popup.getTitle());
        }
        if (positiveBtn != null && popup != null && popup.getBtnText() != null) {
            positiveBtn.setText(popup.getBtnText());
            positiveBtn.setOnClickListener(this::handleBtnClick);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // With no activity there is nothing to inflate from, so the base dialog is returned with
        // no custom view.
        if (getActivity() == null) return super.onCreateDialog(savedInstanceState);

        LayoutInflater layoutInflater = getActivity().getLayoutInflater();

        int layout = R.layout.dialog_message_delivery_view;
        // Inflated with a null parent because the AlertDialog becomes the view's host.
        View view = layoutInflater.inflate(layout, null);
        viewInit(view);

        AlertDialog.Builder builder =  new AlertDialog.Builder(getActivity(), R.style.SendMessageDialog);
        mDialog = builder.setView(view).create();
        // Back presses and touches outside do not dismiss the dialog, unless the popup or
        // listener was lost when the fragment was recreated.
        setCancelable(popup == null || listener == null);
        mDialog.setOnShowListener(this);

        return mDialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {

    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    public MessageDeliveryPopupDialog setActionListener(IDialogActionListener listener) {
        this.listener = listener;
        return this;
    }

    public MessageDeliveryPopupDialog setMessageDeliveryPopup(MessageDeliveryPopup popup) {
        this.popup = popup;
        return this;
    }

    @Override
    public void show(@NonNull @NotNull FragmentManager manager, @Nullable @org.jetbrains.annotations.Nullable String tag) {
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.addToBackStack(null);
            // Keeps the commit id so dismiss can pop this entry. If the transaction throws
            // IllegalStateException, the id stays at -1.
            backStackId = ft.commitAllowingStateLoss();
        } catch (IllegalStateException e) {

        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Pops the dialog's entry inclusive, then resets the id so a repeated dismiss has no
        // effect.
        if (backStackId >= 0 && getFragmentManager() != null) {
            getFragmentManager().popBackStack(backStackId, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            backStackId = -1;
        }
    }

}
