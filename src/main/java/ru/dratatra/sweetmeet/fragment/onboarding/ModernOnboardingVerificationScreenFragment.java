/*
 * Runs the photo verification step of onboarding, switching one screen between a before section
 * and an after section. The before button and the retry button both ask for the camera permission,
 * then hand the camera app a FileProvider URI for a new temp JPEG whose path is kept in
 * currentPhotoPath. When the camera returns with request code 666, onActivityResult decodes that
 * file, rotates it by its EXIF orientation, shows it and swaps to the after section, keeping the
 * file in mVerificationFile. The send button uploads that file and tells the host activity the
 * screen is done.
 */
package ru.dratatra.sweetmeet.fragment.onboarding;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.activity.onboarding.IModernOnboardingActions;
import ru.dratatra.sweetmeet.adapter.onboarding.model.OnboardingScreenItemVerification;
import ru.dratatra.sweetmeet.oapi.OapiRequest;
import ru.dratatra.sweetmeet.utils.PermissionUtilsKt;
import ru.dratatra.sweetmeet.utils.referrer.ReferrerFragment;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class ModernOnboardingVerificationScreenFragment extends ReferrerFragment
{
	/**
	 * Screen texts and gesture image for both sections.
	 */
	private OnboardingScreenItemVerification mVerificationScreenConfig;

	private TextView tvSkip;
	private RelativeLayout verificationBeforeContainer;
	private Button verificationBeforeActionBtn;

	private RelativeLayout verificationAfterContainer;

	private RoundedImageView verificationAfterUserImage;
	private Button verificationAfterRetryBtn;
	/**
	 * The captured photo, set in onActivityResult from currentPhotoPath and handed to the upload
	 * by the send button.
	 */
	private File mVerificationFile;

	/**
	 * Host activity, cast in onAttach; it is told the screen is finished on skip, on send, or when
	 * there is no config.
	 */
	private IModernOnboardingActions mOnboardingActionsCallback;

	public ModernOnboardingVerificationScreenFragment()
	{
		super();
	}

	private ModernOnboardingVerificationScreenFragment(OnboardingScreenItemVerification mVerificationScreenConfig)
	{
		super();
		this.mVerificationScreenConfig = mVerificationScreenConfig;
	}

	/**
	 * Passes the config through the private constructor rather than fragment arguments, so it
	 * lives only in this instance.
	 */
	public static ModernOnboardingVerificationScreenFragment newInstance(OnboardingScreenItemVerification mVerificationScreenConfig)
	{
		return new ModernOnboardingVerificationScreenFragment(mVerificationScreenConfig);
	}

	@Override
	public void onAttach(@NonNull Context context)
	{
		super.onAttach(context);

		// The host activity must implement IModernOnboardingActions, otherwise this cast throws
		// ClassCastException on attach.
		mOnboardingActionsCallback = (IModernOnboardingActions) context;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// Acts only on the capture started by startCameraIntent with the same code 666, and only
		// once createImageFile has recorded a path in this instance.
		if (requestCode == 666 && resultCode == Activity.RESULT_OK && currentPhotoPath != null)
		{
			mVerificationFile = new File(currentPhotoPath);
			if (mVerificationFile.exists())
			{
				// decodeFile gives null when the file holds no decodable image; the screen then
				// stays on the before section.
				Bitmap bitmap = BitmapFactory.decodeFile(mVerificationFile.getAbsolutePath());
				if (bitmap == null)
					return;
				try
				{
					ExifInterface ei = new ExifInterface(mVerificationFile.getAbsoluteFile().toString());
					// Camera apps commonly store pixels unrotated and record the turn in this EXIF
					// tag; any value other than the three rotations, undefined included, leaves
					// the identity matrix.
					int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
							ExifInterface.ORIENTATION_UNDEFINED);
					Matrix matrix = new Matrix();
					switch (orientation)
					{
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
					// Applies the matrix: for example, a 4000x3000 photo tagged ROTATE_90 comes
					// out 3000x4000. Setting filter to true smooths the resampled pixels.
					Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

					if (verificationAfterUserImage != null)
					{
						Glide.with(SweetMeet.getAppContext()).load(rotatedBitmap).into(verificationAfterUserImage);
					}
					// Needs viewInit to have bound the containers and tvSkip, which holds whenever
					// onCreateView returned a view.
					showVerificationAfterContainer();
					StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ONBOARDING", "on_verification_take_photo");

					// createBitmap may return the source itself when no rotation is needed
					if (rotatedBitmap != bitmap)
						bitmap.recycle();
				}
				catch (IOException e)
				{
				}
			}
		}
	}

	/**
	 * Written by createImageFile just before the camera starts and read back in onActivityResult;
	 * each new capture replaces it.
	 */
	String currentPhotoPath;

	/**
	 * Returns null when the fragment is detached. createTempFile puts random digits between prefix
	 * and suffix, so each capture, retries included, gets a distinct file in the app's external
	 * pictures folder.
	 */
	private File createImageFile() throws IOException
	{
		// Create an image file name
		if (getActivity() == null)
			return null;
		File storageDir = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
		File image = File.createTempFile(
				"verification_photo",  /* prefix */
				".jpg",         /* suffix */
				storageDir      /* directory */
		);

		// Save a file: path for use in onActivityResult
		currentPhotoPath = image.getAbsolutePath();
		return image;
	}

	/**
	 * The view argument is unused. The permission result arrives in onCameraPermissionResult,
	 * which opens the camera only when the permission is granted.
	 */
	private void handleCameraStartClick(View view)
	{
		if (getActivity() == null)
			return;

		PermissionUtilsKt.requestPermissions(Manifest.permission.CAMERA, this::onCameraPermissionResult);
	}

	/**
	 * Returns Kotlin's Unit type so the method reference fits the callback type requestPermissions
	 * takes; a denial does nothing.
	 */
	private Unit onCameraPermissionResult(Boolean isGranted)
	{
		if (isGranted)
		{
			startCameraIntent();
		}
		return null;
	}

	/**
	 * Records a screen_section event with show=after_verification, then swaps sections. INVISIBLE
	 * keeps the skip link's space in the layout, while GONE removes the before container entirely.
	 */
	private void showVerificationAfterContainer()
	{
		Map<String, String> map = new HashMap<>();
		map.put("show", "after_verification");

		StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,"ONBOARDING", "screen_section", map);
		tvSkip.setVisibility(View.INVISIBLE);
		verificationBeforeContainer.setVisibility(View.GONE);
		verificationAfterContainer.setVisibility(View.VISIBLE);
	}

	/**
	 * Stops without any message when the fragment is detached, when no installed app handles
	 * ACTION_IMAGE_CAPTURE, or when the temp file cannot be created.
	 */
	private void startCameraIntent()
	{
		if (getActivity() == null || getContext() == null)
			return;

		StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ONBOARDING", "on_verification_start_camera");
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra("android.intent.extras.CAMERA_FACING", 1);

		if (intent.resolveActivity(getActivity().getPackageManager()) != null)
		{

			File photoFile = null;
			try
			{
				photoFile = createImageFile();
			}
			catch (IOException ignored)
			{
			}

			if (photoFile != null)
			{
				// The authority string must match a FileProvider declared in the app manifest.
				// EXTRA_OUTPUT makes the camera app write the full image into photoFile instead of
				// returning a thumbnail.
				Uri photoUri = FileProvider.getUriForFile(getContext(), "ru.dratatra.sweetmeet.provider", photoFile);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
				startActivityForResultWithReferrer(intent, 666);
			}
		}
	}

	/**
	 * Sends the file under the "photo" parameter to the verification.upload method. The toast uses
	 * the config's onPhotoLoadText, or the image_viewer_downloaded string when the config or that
	 * text is null. It is shown before the request is sent, whatever the request's outcome.
	 */
	private void uploadVerificationPhoto(File photoFile)
	{
        OapiRequest.Parameters parameters = new OapiRequest.Parameters();
        parameters.put("photo", photoFile);

        String imgLoadedTxt;
        if (mVerificationScreenConfig != null && mVerificationScreenConfig.getOnPhotoLoadText() != null)
        {
            imgLoadedTxt = mVerificationScreenConfig.getOnPhotoLoadText();
        }
        else
        {
            imgLoadedTxt = SweetMeet.getAppContext().getString(R.string.image_viewer_downloaded);;
        }
        Toast.makeText(SweetMeet.getAppContext(), imgLoadedTxt, Toast.LENGTH_SHORT).show();
        OapiRequest request = new OapiRequest("verification.upload", parameters, 1);
        request.send(new OapiRequest.OapiCallback()
        {
            @Override
            public void onSuccess(@NonNull JsonElement json)
            {
            }

            @Override
            public void onError(@Nullable OapiRequest.OapiError error)
            {

            }
        });
	}

	/**
	 * Fills both sections from mVerificationScreenConfig, which onCreateView has checked to be
	 * non-null; both sections load the same gesture image.
	 */
	private void viewInit(View view)
	{
		tvSkip = view.findViewById(R.id.tvSkip);
		// Skip completes the screen without a photo.
		tvSkip.setOnClickListener(v ->
		{
			if (mOnboardingActionsCallback != null)
				mOnboardingActionsCallback.onScreenComplete();
		});

		// ============== BEFORE VERIFICATION ================
		verificationBeforeContainer = view.findViewById(R.id.verification_before_container);
		TextView verificationBeforeTitle = view.findViewById(R.id.verification_before_title);
		TextView verificationBeforeSubtitle = view.findViewById(R.id.verification_before_subtitle);
		RoundedImageView verificationBeforeImage = view.findViewById(R.id.verification_before_gesture_image);
		verificationBeforeActionBtn = view.findViewById(R.id.verification_before_action_btn);

		verificationBeforeTitle.setText(mVerificationScreenConfig.getTitleText());
		verificationBeforeSubtitle.setText(mVerificationScreenConfig.getSubtitleText());

		Glide.with(SweetMeet.getAppContext())
				.load(mVerificationScreenConfig.getGestureImage())
				.into(verificationBeforeImage);

		verificationBeforeActionBtn.setText(mVerificationScreenConfig.getActionBtnBeforeVerificationText());
		// First capture: logs the click, then goes through the permission request to the camera.
		verificationBeforeActionBtn.setOnClickListener(v ->
		{
			StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ONBOARDING", "on_verification_next_click");
			handleCameraStartClick(v);
		});

		// ============== AFTER VERIFICATION ================
		verificationAfterContainer = view.findViewById(R.id.verification_after_container);
		TextView verificationAfterTitle = view.findViewById(R.id.verification_after_title);
		TextView verificationAfterSubtitle = view.findViewById(R.id.verification_after_subtitle);
		RoundedImageView verificationAfterGestureImage = view.findViewById(R.id.verification_after_gesture_image);
		verificationAfterUserImage = view.findViewById(R.id.verification_after_user_image);
		Button verificationAfterSendBtn = view.findViewById(R.id.verification_after_send_btn);
		verificationAfterRetryBtn = view.findViewById(R.id.verification_after_rentry_btn);
		// Retake follows the same permission and camera path, so a new temp file replaces the
		// previous photo once the capture returns.
		verificationAfterRetryBtn.setOnClickListener(v ->
		{
			StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ONBOARDING", "on_verification_retake_photo_click");
			handleCameraStartClick(v);
		});

		verificationAfterTitle.setText(mVerificationScreenConfig.getAfterVerificationTitle());
		verificationAfterSubtitle.setText(mVerificationScreenConfig.getAfterVerificationSubtitle());

		Glide.with(SweetMeet.getAppContext())
				.load(mVerificationScreenConfig.getGestureImage())
				.into(verificationAfterGestureImage);

		verificationAfterSendBtn.setText(mVerificationScreenConfig.getActionBtnAfterVerificationSendText());
		verificationAfterRetryBtn.setText(mVerificationScreenConfig.getActionBtnAfterVerificationRetryText());

		// Completes the screen right after starting the upload, without waiting for the request's
		// response.
		verificationAfterSendBtn.setOnClickListener(v ->
		{
			StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ONBOARDING", "on_verification_send_photo_click");
			uploadVerificationPhoto(mVerificationFile);
			if (mOnboardingActionsCallback != null)
				mOnboardingActionsCallback.onScreenComplete();
		});
	}

	@Nullable
	@Override
	public View onCreateView(
			@NonNull LayoutInflater inflater,
			@Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState
	)
	{
		View view = inflater.inflate(R.layout.modern_onboarding_verification_view, container, false);
		// A null config, as after the system rebuilds the fragment through the public constructor,
		// completes the screen at once and returns no view.
		if (mVerificationScreenConfig == null)
		{
			if (mOnboardingActionsCallback != null)
				mOnboardingActionsCallback.onScreenComplete();
			return null;
		}

		viewInit(view);
		return view;
	}

	/**
	 * Saves the bitmap into the shared MediaStore images collection with title smvp and returns
	 * the resulting content URI, or null when insertImage gives no path.
	 */
	public Uri getImageUri(Context inContext, Bitmap inImage)
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		inImage.compress(Bitmap.CompressFormat.JPEG, 7, bytes);
		String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "smvp", null);
		if (path != null)
			return Uri.parse(path);

		return null;
	}
}
