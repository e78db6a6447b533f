/*
 * Shows a dialog that offers either uploading a profile photo or taking a verification photo with
 * the camera, chosen by whether the current user has an avatar status. viewInit picks the branch,
 * logs which variant was shown and wires the button. The upload branch notifies the listener and
 * dismisses. The camera branch requests a permission, launches the image-capture intent with
 * request code 666, and onActivityResult on RESULT_OK records a timestamp, starts the
 * FakeVerificationHelper timer, shows a toast, notifies the listener and dismisses. Each step
 * sends a "FAKE_VERIFICATION_POPUP" statistics event.
 */
package ru.dratatra.sweetmeet.fragment.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.ByteArrayOutputStream;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

import kotlin.Unit;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.utils.PermissionUtilsKt;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.referrer.ReferrerDialogFragment;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;
import ru.dratatra.sweetmeet.utils.verifiaction.FakeVerificationHelper;

import sg.bigo.ads.a.AdsHelper;

public class VerificationDialog extends ReferrerDialogFragment implements DialogInterface.OnShowListener {

    /**
     * Set in onCreateDialog; stays null when that method falls back to the default dialog.
     */
    private AlertDialog mDialog;

    private String mSource;
    private ImageView photoView;

    private boolean isOnPositiveDismiss = false;
    /**
     * Optional; every use checks for null, so a dialog without a listener still runs its flow and
     * dismisses.
     */
    private OnVerificationListener listener;

    public static Builder getBuilder() {
        return new Builder();
    }

    public static class Builder {
        private String source;
        private OnVerificationListener listener;

        /**
         * Source and listener are applied only when set, so unset builder fields leave the
         * fragment's defaults.
         */
        public VerificationDialog build() {
            VerificationDialog dialog = VerificationDialog.newInstance();
            if (source != null) {
                dialog.setSource(source);
            }

            if (listener != null) {
                dialog.setOnVerificationListener(listener);
            }
            return dialog;
        }

        public Builder setListener(OnVerificationListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setSource(String source) {
            this.source = source;
            return this;
        }
    }

    public static VerificationDialog newInstance() {
        VerificationDialog dialog = new VerificationDialog();
        return dialog;
    }

    public void setSource(String source) {
        this.mSource = source;
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        readArgs(getArguments());

        // Without an attached activity there is no inflater, so the base dialog is returned and
        // viewInit is skipped, leaving photoView and mDialog unset.
        if (getActivity() == null) {
            return super.onCreateDialog(savedInstanceState);
        }

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_verification, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.RoundedAlertDarkDialog)
                .setView(view);

        // Runs before create so texts, visibility and click handlers are already set on the view
        // the AlertDialog shows.
        viewInit(view);

        mDialog = builder.create();
        mDialog.setOnShowListener(this);

        return mDialog;
    }

    private void readArgs(Bundle args) {

    }

    private void viewInit(View v) {

        photoView = v.findViewById(R.id.photo);
        if (photoView != null) {
            // Sample image depends on AdsHelper.isMale; it is scaled to 400x400, center-cropped,
            // and given corners of 20dp in pixels, e.g. 40 px at density 2.0, with margin 0.
            RequestCreator r = Picasso.get().load(AdsHelper.isMale() ? R.drawable.verification_man : R.drawable.verification_woman);
            r.transform(new RoundedCornersTransformation((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, getResources().getDisplayMetrics()), 0));
            r.resize(400, 400);
            r.centerCrop();
            r.into(photoView);
        }

        // A non-null avatar status selects the take-photo branch, null the upload branch; this one
        // flag drives the stats label, button text, click handler and visible container so they
        // agree.
        boolean avatarExist = CurrentUserManager.getInstance().get().getPandaAvatarStatus() != null;

        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "FAKE_VERIFICATION_POPUP", avatarExist ? "verification_shown" : "upload_photo_show");

        Button btn = v.findViewById(R.id.btn);
        btn.setText(avatarExist ? "Сделать фото" : "Загрузить фото");

        // The camera handler also needs an attached activity; without one the button gets the
        // upload handler while the verification container is still the one shown.
        if (avatarExist && getActivity() != null) {
            // The permission result arrives as a Boolean in onCameraPermissionResult.
            btn.setOnClickListener(v1 -> PermissionUtilsKt.requestPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, this::onCameraPermissionResult));
        } else {
            btn.setOnClickListener(this::onUploadPhotoClick);
        }

        RelativeLayout upload_contaner = (RelativeLayout) v.findViewById(R.id.upload_contaner);
        RelativeLayout verification_contaner = (RelativeLayout) v.findViewById(R.id.verification_contaner);
        upload_contaner.setVisibility(avatarExist ? View.GONE : View.VISIBLE);
        verification_contaner.setVisibility(avatarExist ? View.VISIBLE : View.GONE);


        ImageView closeButton = v.findViewById(R.id.close);
        if (closeButton != null) {
            // Closing sends no statistics event and does not call the listener.
            closeButton.setOnClickListener((v1)-> {
               dismiss();
            });
        }

    }

    /**
     * Static entry that lets the Function1 adapter with selector 0 reach the private instance
     * handler.
     */
    public static Unit handleCameraPermissionResult(VerificationDialog dialog, Boolean isPermissionGranted) {
        return dialog.onCameraPermissionResult(isPermissionGranted);
    }

    /**
     * The click is logged whether or not the permission was granted; only a granted result opens
     * the camera. The returned null is what the Function1 caller receives.
     */
    private Unit onCameraPermissionResult(Boolean isPermissionGranted) {
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "FAKE_VERIFICATION_POPUP", "verification_photo_click");
        if (isPermissionGranted) {
            startCameraIntent();
        }
        return null;
    }

    /**
     * The listener is notified before dismiss, while the fragment is still attached.
     */
    private void onUploadPhotoClick(View v) {
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "FAKE_VERIFICATION_POPUP", "upload_photo_click");
        if (listener != null) {
            listener.onUploadPhotoClick();
        }

        dismiss();
    }

    @Override
    public void onShow(DialogInterface dialog) {
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    private void startCameraIntent() {
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "FAKE_VERIFICATION_POPUP", "verification_open_camera");
        Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        // Request code 666 is the one onActivityResult matches; the intent carries no output Uri,
        // so only the result code is checked afterward.
        startActivityForResultWithReferrer(cameraIntent, 666);
    }


    /**
     * Compresses the bitmap to JPEG at quality 100 into a memory buffer, inserts the bitmap into
     * MediaStore under the title verification_photo, and parses the returned path as a Uri.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "verification_photo", null);
        return Uri.parse(path);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Other request codes, and non-OK results such as a cancelled capture, do nothing and
        // leave the dialog open.
        if (requestCode == 666) {
            if(resultCode == Activity.RESULT_OK){
                // Stored as milliseconds since the epoch.
                SharedPrefs.getInstance().set("verify_photo_upload_timestamp", System.currentTimeMillis());

                // запускаем фейковую верификацию и сообщаем, что фото отправлено
                FakeVerificationHelper.getInstance().startTimer();
                // Uses the application context, so the toast does not depend on this fragment
                // staying attached after dismiss.
                Toast.makeText(SweetMeet.getAppContext(), "Ваша фотография отправлена на верификацию!", Toast.LENGTH_SHORT).show();

                if (listener != null) {
                    // Called before the statistics event and dismiss, so the listener sees the
                    // dialog still attached.
                    listener.onVerificationStart();
                }

                StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "FAKE_VERIFICATION_POPUP", "verification_send_photo");
                dismiss();
            }
        }
    }

    /**
     * Reachable only through Builder.build.
     */
    private void setOnVerificationListener(OnVerificationListener l) {
        listener = l;
    }

    /**
     * onUploadPhotoClick fires from the upload branch before dismissal; onVerificationStart fires
     * after a successful camera result.
     */
    public interface OnVerificationListener {
        void onUploadPhotoClick();

        void onVerificationStart();
    }
}
