/*
 * Shows a one-button alert that sends the user to the app's store listing, and keeps a static flag
 * that callers read through isShown() before showing another copy. The flag is raised in onCreate
 * and lowered in onDismiss, so it covers the fragment from creation to dismissal, not only the
 * time the window is visible.
 */
package ru.dratatra.sweetmeet.fragment;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import ru.dratatra.sweetmeet.R;

/**
 * Asks to update the app when the config says this version must be updated ("need_update"). The
 * button opens the app's store page; at most one such dialog is shown at a time.
 */
public class UpdateDialogFragment extends DialogFragment {

    /**
     * Static, so every instance reads and writes the same value.
     */
    private static boolean sIsShown;

    public static boolean isShown() {
        return sIsShown;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sIsShown = true;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.update_dialog_title)
                .setMessage(R.string.update_dialog_message)
                .setPositiveButton(R.string.update_dialog_button, (dialog, which) -> openStore())
                .create();
    }

    private void openStore() {
        String packageName = requireContext().getPackageName();
        try {
            // When no installed app handles the market: URI, startActivity throws
            // ActivityNotFoundException and the same package id is opened as a web page of the
            // listing instead.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        sIsShown = false;
    }
}
