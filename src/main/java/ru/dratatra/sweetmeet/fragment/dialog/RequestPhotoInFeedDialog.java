/*
 * Shows a full-screen prompt that asks the user to upload a photo, and logs statistics events when
 * it is shown, when upload is tapped and when it closes. The upload button opens the photo picker.
 * On the first resume the dialog subscribes to upload events, and it closes itself once an event
 * reports at least one selected photo. Tapping the rules text opens RequestRulesPopupDialog as a
 * child dialog. show records the id of its back-stack commit so that dismiss can pop that entry,
 * and every close calls the optional listener's close.
 */
package ru.dratatra.sweetmeet.fragment.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import kotlin.Unit;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.utils.LifecycleUtilsKt;
import ru.dratatra.sweetmeet.utils.MultiSelectionUploadHelper;
import ru.dratatra.sweetmeet.utils.MultipickerWrapper;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class RequestPhotoInFeedDialog extends DialogFragment {

    private boolean isStartingUpload = false;
    /**
     * Guards onResume so the upload subscription is made only once per instance, although onResume
     * runs again each time the user comes back, for example from the picker.
     */
    private boolean isSubscribedToUploads = false;
    private OnRequestPhotoDialogListener mListener;
    /**
     * Id returned by the back-stack commit in show. -1 means nothing is recorded, either because
     * the commit threw or because dismiss already popped the entry.
     */
    private int backStackId = -1;

    private void handleRulesClick(View v) {
        RequestRulesPopupDialog.newInstance()
                .show(getChildFragmentManager(), "RequestRulesPopupDialog");
    }

    /**
     * Filter for upload events: an event with 0 selections, such as a picker closed without
     * choosing anything, is dropped and leaves the dialog open.
     */
    private static Boolean hasSelection(Integer selections) {
        return selections > 0;
    }

    /**
     * Returns null to satisfy the Unit-returning Kotlin callback type; errors are dropped and the
     * dialog stays open.
     */
    private static Unit ignoreError(Throwable error) {
        return null;
    }

    /**
     * Closes the dialog whatever the count is, since hasSelection has already let through only
     * counts above zero.
     */
    private Unit dismissOnResult(Integer integer) {
        dismiss();

        return null;
    }

    public static RequestPhotoInFeedDialog newInstance() {
        return new RequestPhotoInFeedDialog();
    }

    private void uploadPhoto() {
        // The picker is started from the activity, not this fragment, so the dialog learns of the
        // result only through the upload events it subscribes to in onResume.
        MultipickerWrapper.goToPickPhotoActivity(getActivity(), true);
        isStartingUpload = true;
    }

    private void uploadPhotoClick(View v) {
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MEETING", "on_request_photo_dialog_upload_click");
        uploadPhoto();
    }

    private void readArgs(Bundle args){

    }

    private void viewInit(View root) {
        Button uploadPhotoBtn = root.findViewById(R.id.upload_photo_btn);
        TextView rulesTextView = root.findViewById(R.id.rules_text_view);

        if (uploadPhotoBtn != null) {
            uploadPhotoBtn.setOnClickListener(this::uploadPhotoClick);
        }

        if (rulesTextView != null) {
            // Html.fromHtml renders the string's markup. The click listener covers the whole text
            // view, so a tap anywhere on it opens the rules.
            rulesTextView.setText(Html.fromHtml(getString(R.string.request_photo_in_feed_popup_rules)));
            rulesTextView.setOnClickListener(this::handleRulesClick);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setStyle has to run before onCreateDialog builds the dialog, which is why it is called
        // in onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.FullScreenDialog);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Back presses and outside touches do not close the prompt, so it goes away only through
        // an upload result or an explicit dismiss.
        setCancelable(false);

        return super.onCreateDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fullscreen_request_photo, container, false);

        // Sent from onCreateView, so it fires again each time the view is recreated.
        StatisticsManager
                .getInstance()
                .send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MEETING", "on_request_photo_dialog_shown");

        readArgs(getArguments());
        viewInit(view);

        return view;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);

        StatisticsManager
                .getInstance()
                .send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MEETING", "on_request_photo_dialog_close");

        // The listener exists only in a field set through setListener, so after the system
        // recreates the fragment it is null until set again.
        if (mListener != null) {
            mListener.close();
        }
    }

    @Override
    public void onResume() {
        // The subscription is made on the first resume only and lasts until destroy.
        super.onResume();

        if (isSubscribedToUploads) {
            return;
        }
        isSubscribedToUploads = true;

        // Close the dialog once at least one photo has been picked for upload
        LifecycleUtilsKt.unsubscribeOnDestroy(
                getLifecycle(),
                MultiSelectionUploadHelper.getInstance()
                        .getUploadEventsObs(RequestPhotoInFeedDialog::hasSelection, null),
                this::dismissOnResult,
                RequestPhotoInFeedDialog::ignoreError
        );
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog d = getDialog();

        if (d != null) {
            Window w = d.getWindow();

            if (w != null) {
                // The window exists by onStart, and stretching it to MATCH_PARENT in both
                // directions makes the dialog fill the screen.
                w.setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                );
            }
        }
    }


    public void setListener(OnRequestPhotoDialogListener listener) {
        mListener = listener;
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.addToBackStack(null);
            // Committing with state loss allows showing after the host saved its state. If the
            // transaction throws, the exception is swallowed, nothing is shown and backStackId
            // stays -1.
            backStackId = ft.commitAllowingStateLoss();
        } catch (IllegalStateException ignored) {

        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (backStackId >= 0 && getFragmentManager() != null) {
            // Pops the recorded transaction inclusively, along with anything pushed above it.
            // Resetting the id makes a second dismiss skip the pop.
            getFragmentManager().popBackStack(backStackId, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            backStackId = -1;
        }
    }
}
