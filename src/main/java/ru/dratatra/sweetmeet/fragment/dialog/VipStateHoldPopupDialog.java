/*
 * Shows a popup about a VIP subscription on hold. onCreateDialog inflates the layout, hands it to
 * VipActiveStateProvider, whose callback fills and wires it, and logs that the popup was shown.
 * The status button opens the Play Store subscriptions page for the model's SKU and sets
 * isOnPositiveDismiss so onDismiss skips the "closed" event. show adds the fragment with its own
 * back-stack entry, recorded in backStackId, and dismiss pops that entry.
 */
package ru.dratatra.sweetmeet.fragment.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.Locale;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.models.VipActiveStateModel;
import ru.dratatra.sweetmeet.models.VipActiveStateProvider;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.referrer.ReferrerDialogFragment;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;

public class VipStateHoldPopupDialog extends ReferrerDialogFragment implements DialogInterface.OnShowListener {

    private AlertDialog mDialog;
    private boolean isOnPositiveDismiss = false;
    /**
     * -1 means no recorded back-stack entry; show stores the committed id and dismiss pops it and
     * resets to -1.
     */
    private int backStackId = -1;

    public VipStateHoldPopupDialog() {
    }

    public static VipStateHoldPopupDialog newInstance() {
        return new VipStateHoldPopupDialog();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        // Without an activity the base dialog is returned and the provider request in viewInit is
        // never made.
        if (getActivity() == null) {
            return super.onCreateDialog(savedInstanceState);
        }

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_vip_state_hold_view, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.SendMessageDialog)
                .setView(view);

        viewInit(view);

        mDialog = builder.create();
        mDialog.setOnShowListener(this);

        // Logged when the dialog is built, not when it appears on screen.
        StatisticsManager.getInstance().send("ACTIVITY_MEETING", "on_hold_popup_shown");

        return mDialog;
    }

    private void viewInit(View v) {
        // The view is filled and its buttons wired only inside the listener's onReceive; on
        // failure they stay unset.
        VipActiveStateProvider.getInstance().request(new VipStateHoldPopupDialog$1(this, v));
    }

    final void openSubsriptionPlayStorePage(VipActiveStateModel vipActiveStateModel) {
        // Set before dismiss, so the onDismiss triggered by that dismissal sees it and skips the
        // "closed" event.
        isOnPositiveDismiss = true;

        final String SUBS_PLAY_STORE_BASE_URL = "https://play.google.com/store/account/subscriptions";
        final String _SKU_QUERY_PARAMETER = "sku";
        final String _PACKAGE_QUERY_PARAMETER = "package";

        // Builds the base URL followed by ?sku=<model SKU>&, then appends package=<application
        // package name>; the format call only joins the two halves.
        String marketPage = SUBS_PLAY_STORE_BASE_URL + "?" + _SKU_QUERY_PARAMETER + "=" + vipActiveStateModel.getSku() + "&";
        String params = _PACKAGE_QUERY_PARAMETER + "=" + SweetMeet.getAppContext().getPackageName();
        String uriString = String.format(Locale.getDefault(), "%s%s", marketPage, params);

        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(uriString));
        startActivityWithReferrer(i);

        // Marks the popup as shown, as the close button does.
        SharedPrefs.getInstance().set("subscription_popup_shown", true);
        StatisticsManager.getInstance().send("ACTIVITY_MEETING", "on_hold_popup_clicked");

        dismiss();
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // Any other dismissal, including the close button and back press, counts as closed.
        if (!isOnPositiveDismiss) {
            StatisticsManager.getInstance().send("ACTIVITY_MEETING", "on_hold_popup_closed");
        }
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // An IllegalStateException from the transaction is swallowed, so the popup is not shown
        // and backStackId stays -1.
        try {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(this, tag);
            transaction.addToBackStack(null);
            // Because the transaction was added to the back stack, commit returns its back-stack
            // id; allowing state loss lets this run after the state is saved.
            backStackId = transaction.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
        }
    }

    @Override
    public void dismiss() {
        // super.dismiss removes the dialog; the pop then removes the back-stack entry that show
        // added, inclusively, together with any entries above it.
        super.dismiss();
        if (backStackId >= 0 && getFragmentManager() != null) {
            getFragmentManager().popBackStack(backStackId, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            // Reset so a second dismiss does not pop again.
            backStackId = -1;
        }
    }

    @Override
    public void onShow(DialogInterface dialog) {

    }
}
