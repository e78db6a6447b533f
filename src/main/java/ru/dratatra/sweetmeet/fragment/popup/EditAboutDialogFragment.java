/*
 * Dialog for editing an "about" text in an EditLimited field. Callers set it up before it is
 * created: setText gives the starting text, setColor the button text colour and
 * setOnDialogListener the callback. onCreateDialog builds an AlertDialog, forces the soft keyboard
 * open and sends Save and Cancel clicks to the listener, which can then read the entered text
 * through getText.
 */
package ru.dratatra.sweetmeet.fragment.popup;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.utils.Utils;
import ru.dratatra.sweetmeet.widget.EditLimited;

public class EditAboutDialogFragment extends DialogFragment {

    public interface OnDialogListener {
        void onDialogPositiveClick(EditAboutDialogFragment dialog);
        void onDialogNegativeClick(EditAboutDialogFragment dialog);
    }
    
    /**
     * A colour resource id, not a colour value; ContextCompat resolves it when the dialog is
     * shown.
     */
    @ColorRes
    private int mColor = android.R.color.black;
    /**
     * A plain field, not saved in the arguments, so it is not restored when the fragment is
     * recreated.
     */
    private OnDialogListener mOnDialogListener;
    private EditLimited editText;
    private String presetText = "";

    /**
     * The arguments bundle stays empty; all setup comes through the setters.
     */
    public static EditAboutDialogFragment newInstance() {
        Bundle args = new Bundle();

        EditAboutDialogFragment fragment = new EditAboutDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Works only after onCreateDialog has found the view; before that, editText is null.
     */
    public String getText () {
        return editText.getText();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = Utils.getBuilder(getActivity());

        builder.setTitle(R.string.my_profile_edit_about);

        // Inflated with no parent; the builder places the view in the dialog.
        View vEditText = getActivity().getLayoutInflater().inflate(R.layout.fragment_edit_about_dialog, null);
        builder.setView(vEditText);

        builder.setPositiveButton(getResources().getString(R.string.btn_save), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                if (mOnDialogListener != null) {
                    mOnDialogListener.onDialogPositiveClick(EditAboutDialogFragment.this);
                }
            }
        });

        builder.setNegativeButton(getResources().getString(R.string.btn_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                if (mOnDialogListener != null) {
                    mOnDialogListener.onDialogNegativeClick(EditAboutDialogFragment.this);
                }
            }
        });

        final AlertDialog alertDialog = builder.create();

        // Clearing these flags lets the window take focus and show the input method for the text
        // field.
        alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // Opens the keyboard with the dialog and resizes the window to make room for it.
        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialog) {
                // The buttons are only available once the dialog is showing, so their colour is
                // set in the show listener.
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(getActivity(), mColor));
                alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(getActivity(), mColor));
            }

        });

        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();

        // Found on the inflated layout, not through the dialog.
        editText = (EditLimited) vEditText.findViewById(R.id.about_edit);
        editText.setText(presetText);

        // Puts the cursor after the preset text; an empty preset is skipped.
        if (presetText.length() > 0) {
            editText.setSelection(presetText.length());
        }

        return alertDialog;
    }

    public void setColor (@ColorRes int color) {
        mColor = color;
    }

    public void setOnDialogListener (OnDialogListener listener) {
        mOnDialogListener = listener;
    }

    /**
     * Takes effect only if called before onCreateDialog, which copies it into the field once.
     */
    public void setText (String text) {
        presetText = text;
    }
}
