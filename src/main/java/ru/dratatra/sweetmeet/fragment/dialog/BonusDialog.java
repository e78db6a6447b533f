package ru.dratatra.sweetmeet.fragment.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonObject;

import ru.dratatra.sweetmeet.R;

/**
 * Offers a bonus of a feed card (who wants to meet, hot boost, coins, VIP, bomb). Taking it
 * returns the card data (user, bonusId, PARAM_IS_FROM_FEED) and the type to the target fragment
 * with REQUEST_CODE.
 */
public class BonusDialog extends DialogFragment {

    public static final String TAG = "BonusDialog";
    public static final int REQUEST_CODE = 14761;
    public static final String PARAM_IS_FROM_FEED = "BonusDialog.PARAM_IS_FROM_FEED";
    public static final String PARAM_BONUS_TYPE = "BonusDialog.PARAM_BONUS_TYPE";
    public static final String PARAM_DATA = "BonusDialog.PARAM_DATA";

    public static BonusDialog newInstance(BonusType type, JsonObject data) {
        BonusDialog dialog = new BonusDialog();
        Bundle args = new Bundle();
        args.putSerializable(PARAM_BONUS_TYPE, type);
        args.putString(PARAM_DATA, data.toString());
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BonusType type = (BonusType) requireArguments().getSerializable(PARAM_BONUS_TYPE);

        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.bonus_dialog_title)
                .setMessage(getString(R.string.bonus_dialog_message, type.name()))
                .setPositiveButton(R.string.bonus_dialog_accept, (dialog, which) -> sendResult(Activity.RESULT_OK))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> sendResult(Activity.RESULT_CANCELED))
                .create();
    }

    private void sendResult(int resultCode) {
        if (getTargetFragment() == null) {
            return;
        }

        Intent data = new Intent();
        data.putExtra(PARAM_BONUS_TYPE, requireArguments().getSerializable(PARAM_BONUS_TYPE));
        data.putExtra(PARAM_DATA, requireArguments().getString(PARAM_DATA));
        getTargetFragment().onActivityResult(getTargetRequestCode(), resultCode, data);
    }
}
