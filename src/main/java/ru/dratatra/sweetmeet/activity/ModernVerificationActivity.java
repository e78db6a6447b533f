/*
 * Runs a photo verification flow: the first time the screen resumes, it asks the server for a
 * sample gesture image, shows it, and lets the user take a photo with the camera app. The camera
 * writes into a file this class creates. On return, the photo is rotated by its EXIF orientation,
 * scaled to 60 percent, written back over that same file and previewed beside the sample.
 * Confirming uploads the file, reports the outcome through the event bus and statistics, and
 * closes the screen. The photo path and sample URL are kept in saved state so the flow survives
 * recreation while the camera app is in front, and viewInit must bind the views before either
 * container can be shown.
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
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.FileProvider;
import androidx.exifinterface.media.ExifInterface;

import com.bumptech.glide.Glide;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.oapi.OapiRequest;
import ru.dratatra.sweetmeet.services.EVENT_STATUS_CODE;
import ru.dratatra.sweetmeet.services.EVENT_TYPE;
import ru.dratatra.sweetmeet.services.SweetMeetEventBus;
import ru.dratatra.sweetmeet.services.SweetMeetEventObject;
import ru.dratatra.sweetmeet.utils.PermissionUtilsKt;
import ru.dratatra.sweetmeet.utils.referrer.ReferrerActivity;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class ModernVerificationActivity extends ReferrerActivity {
    /**
     * Absolute path of the file handed to the camera. It is set in createImageFile and read in
     * onActivityResult, so it is saved in instance state to outlast recreation.
     */
    private String currentPhotoPath;

    /**
     * Preview target for the captured photo. It stays null until viewInit runs, and
     * onActivityResult skips the preview while it is null.
     */
    private RoundedImageView verificationAfterUserImage;

    /**
     * URL of the sample gesture image from verification.start. Once it is non-null the sample has
     * been received, and onResume stops requesting it.
     */
    private String mGestureUrl;

    private Group verificationBeforeContainer;

    private Group verificationAfterContainer;

    /**
     * File sent on confirm. After a capture it points at the overwritten, scaled JPEG, and it
     * stays null until a capture has been processed.
     */
    private File mVerificationFile;

    /**
     * Rotated full-size photo used only for the preview; the upload uses the scaled copy on disk
     * instead.
     */
    private Bitmap rotatedBitmap;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modern_verification_activity);
        // After recreation, the saved sample URL lets the views be rebound here without a new
        // request.
        if (savedInstanceState != null) {
            currentPhotoPath = savedInstanceState.getString("currentPhotoPath");
            mGestureUrl = savedInstanceState.getString("gestureUrl");
            if (mGestureUrl != null) {
                viewInit(mGestureUrl);
            }
        }
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "VERIFICATION", "verification_take_photo_shown");
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both values must outlive process death while the camera app is open: the path is needed
        // to find the captured file, and the URL to rebind the views.
        outState.putString("currentPhotoPath", currentPhotoPath);
        outState.putString("gestureUrl", mGestureUrl);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mGestureUrl != null) {
            return;
        }

        // The sample is fetched only until it has been received; later resumes, including the
        // return from the camera, keep the bound views. A response without sample_url closes
        // the screen.
        OapiRequest verificationStartRequest = new OapiRequest("verification.start", 1);
        verificationStartRequest.send(new OapiRequest.OapiCallback() {
            @Override
            public void onSuccess(@NonNull JsonElement json) {
                if (json.getAsJsonObject().get("sample_url") != null) {
                    mGestureUrl = json.getAsJsonObject().get("sample_url").getAsString();

                    viewInit(mGestureUrl);
                } else {
                    finish();
                }
            }

            @Override
            public void onError(@Nullable OapiRequest.OapiError error) {
                // Joins the two strings with a period, so a title and a retry text become
                // title.retry. The screen then closes, since the flow cannot go on without the
                // sample.
                String errorText = String.format(
                        Locale.getDefault(),
                        "%s.%s",
                        getString(R.string.request_error_title),
                        getString(R.string.request_error_retry)
                );

                Toast.makeText(ModernVerificationActivity.this, errorText, Toast.LENGTH_SHORT).show();

                finish();
            }
        });
    }

    private File createImageFile() throws IOException {

        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // createTempFile inserts random characters between prefix and suffix, so two files made
        // within the same second still get distinct names.
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        // Save a file: path for use with ACTION_VIEW intents
        currentPhotoPath = image.getAbsolutePath();

        return image;
    }

    /**
     * Inserts the bitmap into the shared media store under the title verification_photo and
     * returns its content URI. It returns null when the insert yields no path, and the caller then
     * loads the bitmap directly.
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

        // 666 must match the request code passed in startCameraIntent. A cancelled capture leaves
        // the screen as it is.
        if (requestCode == 666 && resultCode == RESULT_OK) {

            // The camera app was given this path through EXTRA_OUTPUT, so the photo is read from
            // disk rather than from the result Intent.
            mVerificationFile = new File(currentPhotoPath);

            if (mVerificationFile.exists()) {

                Bitmap sourceBitmap = BitmapFactory.decodeFile(mVerificationFile.getAbsolutePath());
                // The camera may report success without writing the file created for it.
                if (sourceBitmap == null) {
                    return;
                }

                try {
                    ExifInterface exifInterface = new ExifInterface(mVerificationFile.getAbsoluteFile().toString());
                    // A photo without an orientation tag defaults to normal, which means no
                    // rotation.
                    int orientation =
                            exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

                    Matrix matrix = new Matrix();
                    // Only the three pure rotations are handled. Mirrored or transposed tags fall
                    // to default and leave the matrix as identity.
                    switch (orientation) {
                        case ExifInterface.ORIENTATION_ROTATE_90:
                            matrix.postRotate(90);
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_180:
                            matrix.postRotate(180);
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_270:
                            matrix.postRotate(270);
                            break;

                        case ExifInterface.ORIENTATION_NORMAL:
                        default:
                            break;
                    }

                    // With a 90-degree matrix, a 4000x3000 source becomes 3000x4000. Filtering is
                    // on to smooth the resampled pixels.
                    rotatedBitmap = Bitmap.createBitmap(
                            sourceBitmap,
                            0,
                            0,
                            sourceBitmap.getWidth(),
                            sourceBitmap.getHeight(),
                            matrix,
                            true
                    );

                    double scaleFactor = 0.6;
                    // The casts truncate: 3000x4000 becomes 1800x2400, and a width of 1001 becomes
                    // 600.
                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(rotatedBitmap,
                            (int) (rotatedBitmap.getWidth() * scaleFactor),
                            (int) (rotatedBitmap.getHeight() * scaleFactor),
                            true
                    );

                    // This overwrites the camera file in place, so the file that gets uploaded is
                    // the scaled copy. If the write fails, null is returned and the user is told.
                    mVerificationFile = tryToSaveImage(scaledBitmap, currentPhotoPath);
                    if (mVerificationFile == null) {
                        Toast.makeText(this, R.string.request_error_retry, Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (verificationAfterUserImage != null) {

                        // The preview shows the full-size rotated bitmap, not the scaled file that
                        // will be uploaded.
                        Uri localUri = getImageUri(SweetMeet.getAppContext(), rotatedBitmap);
                        if (localUri != null) {
                            Glide.with(SweetMeet.getAppContext()).load(localUri).into(verificationAfterUserImage);
                        } else {
                            Glide.with(SweetMeet.getAppContext()).load(rotatedBitmap).into(verificationAfterUserImage);
                        }
                    }

                    showVerificationAfterContainer();

                    // createBitmap can return the source itself when the matrix is identity over
                    // the whole bitmap, and recycling it then would break the preview that uses
                    // rotatedBitmap.
                    if (rotatedBitmap != sourceBitmap) {
                        sourceBitmap.recycle();
                    }
                } catch (IOException ioe) {
                }
            }
        }
    }

    /**
     * Writes a quality-60 JPEG to path, replacing its contents. Returns null when writing failed.
     */
    private File tryToSaveImage(Bitmap bitmap, String path) {
        // Opening the stream truncates the existing file at path before the new JPEG is written
        // into it.
        try (FileOutputStream out = new FileOutputStream(path)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out)) {
                return null;
            }
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        // Returns a new File object for the same path, which the caller stores as the upload
        // target.
        return new File(path);
    }

    /**
     * Logs the confirm click, sends the file as the photo parameter of verification.upload, and
     * closes the screen without waiting for the response.
     */
    private void uploadVerificationPhoto(File verificationFile) {
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "VERIFICATION", "verification_agree_click");
        final OapiRequest.Parameters parameters = new OapiRequest.Parameters();

        parameters.put("photo", verificationFile);
        OapiRequest oapiRequest = new OapiRequest("verification.upload", parameters, 1);

        oapiRequest.send(new OapiRequest.OapiCallback() {
            @Override
            public void onSuccess(@NonNull JsonElement json) {
                JsonObject jsonObject = null;
                JsonObject request = json.getAsJsonObject();
                // A missing result, or one that is not a JSON object, leaves jsonObject null and
                // leads to the else branch.
                if (request.has("result")) {
                    JsonElement result = request.get("result");

                    if (result instanceof JsonObject) {
                        jsonObject = request.get("result").getAsJsonObject();
                    }
                }

                // Only a result object whose state field is true takes this branch, which logs
                // photo_send_failed and posts an ERROR verification event. Any other successful
                // response logs photo_on_moderate and posts OK.
                if (jsonObject != null && jsonObject.has("state") && jsonObject.get("state").getAsBoolean()) {
                    StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "VERIFICATION", "photo_send_failed");
                    SweetMeetEventBus.Companion
                            .getInstance()
                            .notify(
                                    new SweetMeetEventObject(
                                            EVENT_STATUS_CODE.ERROR,
                                            EVENT_TYPE.VERIFICATION,
                                            null,
                                            null
                                    )
                            );
                } else {
                    StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "VERIFICATION", "photo_on_moderate");
                    SweetMeetEventBus.Companion
                            .getInstance()
                            .notify(
                                    new SweetMeetEventObject(
                                            EVENT_STATUS_CODE.OK,
                                            EVENT_TYPE.VERIFICATION,
                                            null,
                                            null
                                    )
                            );
                }
            }

            @Override
            public void onError(@Nullable OapiRequest.OapiError error) {
                // A request error is reported the same way as a true state: photo_send_failed plus
                // an ERROR verification event.
                StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "VERIFICATION", "photo_send_failed");
                SweetMeetEventBus.Companion
                        .getInstance()
                        .notify(
                                new SweetMeetEventObject(
                                        EVENT_STATUS_CODE.ERROR,
                                        EVENT_TYPE.VERIFICATION,
                                        null,
                                        null
                                )
                        );
            }
        });

        // finish runs right after the request is sent, so the outcome reaches the user only
        // through the event bus listeners, not on this screen.
        finish();
    }

    /**
     * Looks up and wires the views of both containers and stores the container fields. It must run
     * before showVerificationBeforeContainer or showVerificationAfterContainer, because both
     * dereference those fields.
     */
    private void viewInit(String gestureUrl) {
        ImageView closeBtn = findViewById(R.id.close_btn);
        if (closeBtn != null) {
            closeBtn.setOnClickListener(view -> finish());
        }

        verificationBeforeContainer = findViewById(R.id.start_screen);
        RoundedImageView verificationBeforeImage = findViewById(R.id.photo_gesture);
        Button verificationBeforeStartButton = findViewById(R.id.take_photo_btn);
        // Both callers pass mGestureUrl, so checking the field here also guards the parameter.
        if (mGestureUrl != null) {
            Glide
                    .with(SweetMeet.getAppContext())
                    .load(gestureUrl)
                    .into(verificationBeforeImage);
        }
        if (verificationBeforeStartButton != null) {
            verificationBeforeStartButton.setOnClickListener(view -> {
                StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "VERIFICATION", "verification_take_photo_click");
                handleCameraStartClick(view);
            });
        }

        verificationAfterContainer = findViewById(R.id.confirm_screen);
        RoundedImageView verificationAfterGestureImage = findViewById(R.id.photo_gesture_preview);
        verificationAfterUserImage = findViewById(R.id.user_photo_preview);
        Button verificationAfterConfirmImage = findViewById(R.id.confirm_btn);
        ImageView verificationLastBackButton = findViewById(R.id.back_btn);
        if (mGestureUrl != null) {
            Glide
                    .with(SweetMeet.getAppContext())
                    .load(gestureUrl)
                    .into(verificationAfterGestureImage);
        }
        if (verificationAfterConfirmImage != null) {
            // The lambda reads mVerificationFile when clicked, so it sends whatever the latest
            // processed capture stored.
            verificationAfterConfirmImage.setOnClickListener(view -> uploadVerificationPhoto(mVerificationFile));
        }
        if (verificationLastBackButton != null) {
            // Back only swaps the containers. The captured file stays in mVerificationFile until
            // the next capture replaces it.
            verificationLastBackButton.setOnClickListener(view -> showVerificationBeforeContainer());
        }
    }

    private void showVerificationBeforeContainer() {
        verificationBeforeContainer.setVisibility(View.VISIBLE);
        verificationAfterContainer.setVisibility(View.GONE);
    }

    private void showVerificationAfterContainer() {
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "VERIFICATION", "verification_agree_shown");
        verificationBeforeContainer.setVisibility(View.GONE);
        verificationAfterContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Starts the camera only when the CAMERA permission is granted; a denial does nothing further.
     * The lambda returns null as the value the callback type requires.
     */
    private void handleCameraStartClick(final View view) {
        PermissionUtilsKt.requestPermissions(
                Manifest.permission.CAMERA,
                (granted) -> {
                    if (granted) {
                        startCameraIntent();
                    }
                    return null;
                }
        );
    }

    private void startCameraIntent() {
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "VERIFICATION", "verification_camera_shown");
        Intent cameraCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ask the camera app to open the front camera
        cameraCaptureIntent.putExtra("android.intent.extras.CAMERA_FACING", 1);

        // When no app can handle the capture intent, the click does nothing.
        if (cameraCaptureIntent.resolveActivity(getPackageManager()) != null) {
            File photoFile = null;

            try {
                // Besides creating the file, createImageFile records currentPhotoPath, which
                // onActivityResult needs to find the photo.
                photoFile = createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File
                Toast.makeText(this, R.string.request_error_retry, Toast.LENGTH_SHORT).show();
            }

            if (photoFile != null) {
                // The authority string must match a FileProvider declared in the manifest, and the
                // file must lie in a path that provider exposes, or getUriForFile throws.
                Uri photoURI = FileProvider.getUriForFile(
                        this,
                        "ru.dratatra.sweetmeet.provider",
                        photoFile
                );
                cameraCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                // onActivityResult checks for this same request code 666.
                startActivityForResultWithReferrer(cameraCaptureIntent, 666);
            }
        }
    }
}
