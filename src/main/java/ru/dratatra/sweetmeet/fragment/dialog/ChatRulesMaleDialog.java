/*
 * Shows the male chat rules layout as a full-screen dialog with no title, closed by its single
 * action button. show commits an add with a back-stack entry and stores the returned id. dismiss
 * pops that entry inclusively, so closing the dialog also clears its back-stack record.
 */
package ru.dratatra.sweetmeet.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import ru.dratatra.sweetmeet.R;

public class ChatRulesMaleDialog extends DialogFragment {
    /**
     * Back-stack commit id from show, or -1 when there is no entry to pop. It is reset to -1 after
     * a pop.
     */
    private int backStackId = -1;

    public static ChatRulesMaleDialog newInstance(){
        ChatRulesMaleDialog instance = new ChatRulesMaleDialog();
        return instance;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set before the dialog is created, so it belongs in onCreate and not
        // later.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.FullScreenDialog);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The view is not attached to container because the fragment host attaches it.
        View layout = inflater.inflate(R.layout.dialog_chat_rules_male, container, false);
        readArgs(getArguments());
        viewInit(layout);
        return layout;
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        // The window layout is only set once the dialog and its window exist, which is true by
        // onStart.
        if (dialog != null && dialog.getWindow() != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width,height);
        }
    }

    private void viewInit(View contentView){
        Button dialogAction = contentView.findViewById(R.id.dialog_action);
        dialogAction.setOnClickListener(v -> dismiss());
    }

    private void readArgs(Bundle args){

    }
    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // If the transaction throws IllegalStateException, the error is swallowed and the dialog
        // is simply not shown. backStackId then keeps -1.
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.addToBackStack(null);
            backStackId = ft.commitAllowingStateLoss();
        } catch (IllegalStateException ignored) {

        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Pops only when show recorded an id, then clears it so a repeated dismiss does not pop
        // another entry.
        if (backStackId >= 0 && getFragmentManager() != null) {
            getFragmentManager().popBackStack(backStackId, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            backStackId = -1;
        }
    }
}
