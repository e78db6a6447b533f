/*
 * Runs a photo-verification screen. On each resume it asks the server to start verification, takes
 * the screen texts from the shared onboarding config, adds the server's sample gesture image and
 * fills in two views. The before container asks for camera permission and launches an external
 * camera app that writes a JPEG into a FileProvider-shared file. The result handler rotates that
 * photo by its EXIF orientation, previews it and swaps to the after container. From there the user
 * can retake, which repeats the camera step, or send, which uploads the file and closes the
 * screen. The photo path is kept in instance state so a recreated activity can still find the
 * camera's output.
 */
package ru.dratatra.sweetmeet.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.exifinterface.media.ExifInterface;

import com.bumptech.glide.Glide;
import com.google.gson.JsonElement;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.Unit;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.adapter.onboarding.OnboardingConfigInstance;
import ru.dratatra.sweetmeet.adapter.onboarding.model.OnboardingScreenItemBase;
import ru.dratatra.sweetmeet.adapter.onboarding.model.OnboardingScreenItemVerification;
import ru.dratatra.sweetmeet.oapi.OapiRequest;
import ru.dratatra.sweetmeet.utils.PermissionUtilsKt;
import ru.dratatra.sweetmeet.utils.referrer.ReferrerActivity;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class VerificationActivity extends ReferrerActivity {

    /**
     * Shown until a photo arrives, when showVerificationAfterContainer hides it and shows the
     * after container, which holds the preview and the send and retake buttons.
     */
    private RelativeLayout verificationBeforeContainer;
    private RelativeLayout verificationAfterContainer;
    /**
     * Preview target for the rotated photo; while it is null, onActivityResult skips the preview
     * but still switches containers.
     */
    private RoundedImageView verificationAfterUserImage;
    /**
     * Absolute path of the last file created for the camera; saved in onSaveInstanceState and read
     * back in onActivityResult.
     */
    private String currentPhotoPath;
    /**
     * The captured photo, set on a successful camera result; the send button uploads whatever it
     * holds.
     */
    private File mVerificationFile;

    /**
     * Screen texts loaded in onResume; also supplies the upload toast text, with a string resource
     * as fallback when it or its text is null.
     */
    private OnboardingScreenItemVerification mVerificationScreenConfig;

    /**
     * createTempFile adds a generated number to the prefix, so two captures in the same second
     * still get different files, e.g. JPEG_<yyyyMMdd_HHmmss>_<number>.jpg; Locale.ENGLISH keeps
     * the timestamp digits independent of the device locale.
     */
    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";

        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                getExternalFilesDir(Environment.DIRECTORY_PICTURES)      /* directory */
        );

        // Recorded before the camera starts because the capture intent returns no path;
        // onActivityResult rebuilds the File from this value.
        currentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * Click target for both the first camera button and the retake button; the camera only opens
     * through the permission callback.
     */
    private void handleCameraStartClick(View view) {
        PermissionUtilsKt.requestPermissions(
                Manifest.permission.CAMERA,
                this::handleCameraPermission
        );
    }

    /**
     * Declared to return Unit so it can be passed as the Kotlin callback to requestPermissions;
     * the camera starts only when permission was granted, and a denial does nothing.
     */
    private Unit handleCameraPermission(Boolean isCameraPermitted) {
        if (isCameraPermitted) {
            startCameraIntent();
        }

        return null;
    }

    /**
     * Logs the confirm-screen event, then swaps the containers; GONE rather than INVISIBLE so the
     * before container takes no layout space.
     */
    private void showVerificationAfterContainer() {
        StatisticsManager.getInstance().send(
                IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                "ACTIVITY_VERIFICATION",
                "on_confirm_show"
        );

        verificationBeforeContainer.setVisibility(View.GONE);
        verificationAfterContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Returns silently if no app can handle the capture intent, and with a toast if the target
     * file cannot be created.
     */
    private void startCameraIntent() {
        StatisticsManager.getInstance().send(
                IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                "ACTIVITY_VERIFICATION",
                "on_verification_start_camera"
        );

        // Asks any installed camera app to capture a still image; the extra is a camera-facing
        // hint that a camera app may ignore.
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takePictureIntent.putExtra("android.intent.extras.CAMERA_FACING", 1);

        // resolveActivity is null when no activity on the device accepts the intent, and launching
        // it then would throw, so the method stops here.
        if (takePictureIntent.resolveActivity(getPackageManager()) == null) {
            return;
        }

        File photoFile = null;
        try {
            photoFile = createImageFile();
        } catch (IOException ex) {
            Toast.makeText(this, R.string.request_error_retry, Toast.LENGTH_SHORT).show();
        }

        // photoFile stays null when file creation failed, after the toast above has been shown.
        if (photoFile == null) {
            return;
        }

        // The camera app writes into this file through a content Uri rather than a raw path; the
        // authority string must match a FileProvider declared for the app.
        Uri photoURI = FileProvider.getUriForFile(
                this,
                "ru.dratatra.sweetmeet.provider",
                photoFile
        );
        // EXTRA_OUTPUT makes the camera write the full-size image into that file, so the result
        // handler reads the file instead of the returned Intent.
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
        // 666 is the request code onActivityResult checks for.
        startActivityForResultWithReferrer(takePictureIntent, 666);
    }

    /**
     * Puts the file under the "photo" parameter, shows a toast, sends verification.upload and
     * finishes the activity straight away; both request callbacks are empty, so the response has
     * no effect on this screen.
     */
    private void uploadVerificationPhoto(File file) {
        StatisticsManager.getInstance().send(
                IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                "ACTIVITY_VERIFICATION",
                "on_verification_send_photo_click"
        );

        OapiRequest.Parameters params = new OapiRequest.Parameters();
        params.put("photo", file);

        String toastMessage = mVerificationScreenConfig != null && mVerificationScreenConfig.getOnPhotoLoadText() != null ?
                mVerificationScreenConfig.getOnPhotoLoadText() : SweetMeet.getAppContext().getString(R.string.image_viewer_downloaded);

        Toast.makeText(SweetMeet.getAppContext(), toastMessage, Toast.LENGTH_SHORT).show();
        new OapiRequest("verification.upload", params, 1).send(
                new OapiRequest.OapiCallback() {
                    @Override
                    public void onSuccess(@NonNull JsonElement jsonElement) {}

                    @Override
                    public void onError(@Nullable OapiRequest.OapiError oapiError) {}
                }
        );

        finish();
    }

    /**
     * Runs each time the verification.start request succeeds, which happens on every resume,
     * including the one after the camera returns. It sets texts, images and listeners but leaves
     * container visibility alone, so a taken photo keeps the after container visible.
     */
    private void viewInit(OnboardingScreenItemVerification cfg) {
        StatisticsManager.getInstance().send(
                IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                "ACTIVITY_VERIFICATION",
                "on_start"
        );

        // INVISIBLE rather than GONE, so the skip control keeps its space in the layout.
        TextView skipBtn = findViewById(R.id.tvSkip);

        if (skipBtn != null) {
            skipBtn.setVisibility(View.INVISIBLE);
        }

        verificationBeforeContainer = findViewById(R.id.verification_before_container);

        TextView verificationBeforeTitle = findViewById(R.id.verification_before_title);
        TextView verificationBeforeSubtitle = findViewById(R.id.verification_before_subtitle);
        RoundedImageView verificationBeforeGestureImage = findViewById(R.id.verification_before_gesture_image);
        Button verificationBeforeBtn = findViewById(R.id.verification_before_action_btn);

        // Each view is null-checked because findViewById returns null when the layout has no view
        // with that id.
        if (verificationBeforeTitle != null) {
            verificationBeforeTitle.setText(cfg.getTitleText());
        }

        if (verificationBeforeSubtitle != null) {
            verificationBeforeSubtitle.setText(cfg.getSubtitleText());
        }

        // Both containers load the same gesture sample URL, set from the server's sample_url in
        // onResume.
        if (cfg.getGestureImage() != null) {
            Glide
                    .with(SweetMeet.getAppContext())
                    .load(cfg.getGestureImage())
                    .into(verificationBeforeGestureImage);
        }

        if (verificationBeforeBtn != null) {
            verificationBeforeBtn.setText(cfg.getActionBtnBeforeVerificationText());
            verificationBeforeBtn.setOnClickListener((view) -> {
                StatisticsManager.getInstance().send(
                        IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                        "ACTIVITY_VERIFICATION",
                        "on_next_click"
                );
                handleCameraStartClick(view);
            });
        }


        verificationAfterContainer = findViewById(R.id.verification_after_container);

        TextView verificationAfterTitle = findViewById(R.id.verification_after_title);
        TextView verificationAfterSubtitle = findViewById(R.id.verification_after_subtitle);
        RoundedImageView verificationAfterGestureImage = findViewById(R.id.verification_after_gesture_image);
        verificationAfterUserImage = findViewById(R.id.verification_after_user_image);
        Button verificationAfterSendBtn = findViewById(R.id.verification_after_send_btn);
        Button verificationAfterRetryBtn = findViewById(R.id.verification_after_rentry_btn);

        if (verificationAfterTitle != null) {
            verificationAfterTitle.setText(cfg.getAfterVerificationTitle());
        }

        if (verificationAfterSubtitle != null) {
            verificationAfterSubtitle.setText(cfg.getAfterVerificationSubtitle());
        }

        if (cfg.getGestureImage() != null) {
            Glide
                    .with(SweetMeet.getAppContext())
                    .load(cfg.getGestureImage())
                    .into(verificationAfterGestureImage);
        }

        if (verificationAfterSendBtn != null) {
            verificationAfterSendBtn.setText(cfg.getActionBtnAfterVerificationSendText());
            // Uploads the photo stored by the last successful camera result.
            verificationAfterSendBtn.setOnClickListener((view) -> {
                uploadVerificationPhoto(mVerificationFile);
            });
        }

        if (verificationAfterRetryBtn != null) {
            verificationAfterRetryBtn.setText(cfg.getActionBtnAfterVerificationRetryText());
            // Logs the retake event and goes through the same permission and camera path, which
            // creates a new file and replaces currentPhotoPath.
            verificationAfterRetryBtn.setOnClickListener((view) -> {
                StatisticsManager.getInstance().send(
                        IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                        "ACTIVITY_VERIFICATION",
                        "on_verification_retake_photo_click"
                );
                handleCameraStartClick(view);
            });
        }
    }


    /**
     * Inserts the bitmap into the shared MediaStore image collection with the title
     * verification_photo and returns its content Uri, or null when insertImage returns null, in
     * which case the caller loads the bitmap directly.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 7, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "verification_photo", null);
        return path != null ? Uri.parse(path) : null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // currentPhotoPath was set in createImageFile before the camera started. The exists and
        // decode checks cover a camera that reported success without writing the file.
        if (requestCode == 666 && resultCode == RESULT_OK) {
            mVerificationFile = new File(currentPhotoPath);
            if (mVerificationFile.exists()) {
                Bitmap myBitmap = BitmapFactory.decodeFile(mVerificationFile.getAbsolutePath());
                if (myBitmap == null) {
                    return;
                }

                // Any IOException while reading EXIF is caught silently below, leaving the before
                // container shown with no preview and no event logged.
                try {
                    ExifInterface ei = new ExifInterface(mVerificationFile.getAbsoluteFile().toString());
                    // A missing tag reads as ORIENTATION_UNDEFINED, which, like NORMAL and the
                    // mirrored values, matches no case below and leaves the matrix as identity.
                    int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);

                    Matrix matrix = new Matrix();
                    // E.g. ORIENTATION_ROTATE_90 on a 4000x3000 decode gives a 3000x4000 rotated
                    // bitmap.
                    switch(orientation) {
                        case ExifInterface.ORIENTATION_ROTATE_90:
                            matrix.postRotate(90);
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_180:
                            matrix.postRotate(180);
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_270:
                            matrix.postRotate(270);
                            break;
                    }
                    // filter=true smooths the pixels when the matrix rotates the bitmap.
                    Bitmap rotatedBitmap = Bitmap.createBitmap(myBitmap, 0, 0, myBitmap.getWidth(), myBitmap.getHeight(), matrix, true);
                    if (verificationAfterUserImage != null) {
                        Uri imageUri = getImageUri(SweetMeet.getAppContext(), rotatedBitmap);

                        if (imageUri != null) {
                            Glide
                                    .with(SweetMeet.getAppContext())
                                    .load(imageUri)
                                    .into(verificationAfterUserImage);
                        } else {
                            Glide.with(SweetMeet.getAppContext()).load(rotatedBitmap).into(verificationAfterUserImage);
                        }
                    }
                    StatisticsManager.getInstance().send(
                            IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                            "ACTIVITY_VERIFICATION",
                            "on_verification_take_photo"
                    );
                    showVerificationAfterContainer();
                    // createBitmap can return the source bitmap itself when the matrix is
                    // identity, so the original is recycled only when a rotated copy replaced it.
                    if (rotatedBitmap != myBitmap) {
                        myBitmap.recycle();
                    }

                } catch (IOException e) {}
            }
        }
    }

    /**
     * Only the layout is set here; texts and listeners come from viewInit once the server call
     * made in onResume succeeds.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modern_onboarding_verification_view);
        if (savedInstanceState != null) {
            currentPhotoPath = savedInstanceState.getString("currentPhotoPath");
            // The camera result comes before onResume has run viewInit; it shows the after container.
            verificationBeforeContainer = findViewById(R.id.verification_before_container);
            verificationAfterContainer = findViewById(R.id.verification_after_container);
        }
    }

    /**
     * Persists the pending photo path so a recreated activity can still resolve the camera's
     * output file.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("currentPhotoPath", currentPhotoPath);
    }

    /**
     * Calls verification.start on every resume; the screen is built or rebuilt only from its
     * success callback.
     */
    @Override
    public void onResume() {
        super.onResume();

        new OapiRequest(
                "verification.start",
                1
        ).send(new OapiRequest.OapiCallback() {
                @Override
                public void onSuccess(@NonNull JsonElement jsonElement) {
                    // The texts come from the shared onboarding singleton, not from the response;
                    // the response only adds the sample image.
                    mVerificationScreenConfig = (OnboardingScreenItemVerification) OnboardingConfigInstance
                            .getInstance()
                            .getScreenByType(OnboardingScreenItemBase.SCREEN_TYPE.VERIFICATION);

                    // The activity closes when the config has no verification screen, and also
                    // when the response lacks sample_url.
                    if (mVerificationScreenConfig == null) {
                        finish();
                        return;
                    }

                    // Expects the response to be a JSON object; sample_url is read as a string and
                    // becomes the gesture image.
                    if (jsonElement.getAsJsonObject().get("sample_url") != null) {
                        String gestureSampleImageLink = jsonElement.getAsJsonObject().get("sample_url").getAsString();
                        mVerificationScreenConfig.setGestureImage(gestureSampleImageLink);
                        viewInit(mVerificationScreenConfig);
                    } else {
                        finish();
                    }
                }

                @Override
                public void onError(@Nullable OapiRequest.OapiError oapiError) {
                    // A failed request closes the screen only if no config was loaded earlier, so
                    // a failure after a successful resume keeps the current screen.
                    if (mVerificationScreenConfig == null) {
                        finish();
                    }
                }
        });
    }
}
