/*
 * Shows the female chat rules layout as a full-screen dialog with no title, and its one action
 * button closes it. show adds the fragment in a back-stack transaction and keeps the commit id.
 * dismiss uses that id to pop the same entry, so the back stack does not keep a record of a dialog
 * that is already gone.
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

public class ChatRulesFemaleDialog extends DialogFragment {
    /**
     * Commit id returned by show. -1 means there is nothing to pop: the commit threw, the dialog
     * was not shown through show, or the entry was already popped.
     */
    private int backStackId = -1;

    public static ChatRulesFemaleDialog newInstance(){
        ChatRulesFemaleDialog instance = new ChatRulesFemaleDialog();
        return instance;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run here, before onCreateDialog builds the Dialog, or the
        // FullScreenDialog theme would not be applied.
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

        // attachToRoot is false because the DialogFragment attaches the returned view itself.
        View layout = inflater.inflate(R.layout.dialog_chat_rules_female, container, false);
        readArgs(getArguments());
        viewInit(layout);
        return layout;
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        // getWindow() can be null, so the layout is only changed when both the dialog and its
        // window exist.
        if (dialog != null && dialog.getWindow() != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            // Done in onStart, once the dialog exists, so the window stretches to the full screen
            // width and height.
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
        // commitAllowingStateLoss lets the commit go through after the activity has saved its
        // state. If beginning or committing throws IllegalStateException, show does nothing and
        // backStackId stays -1.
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
        // POP_BACK_STACK_INCLUSIVE removes the entry that show added. Resetting to -1 makes a
        // second dismiss skip the pop.
        if (backStackId >= 0 && getFragmentManager() != null) {
            getFragmentManager().popBackStack(backStackId, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            backStackId = -1;
        }
    }
}
