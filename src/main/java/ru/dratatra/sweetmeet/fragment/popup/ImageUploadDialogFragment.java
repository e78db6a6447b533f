/*
 * Shows a dialog and, the first time it is created, launches the photo picker activity with the
 * multi-selection flag; the picker's result returns to onActivityResult, which either hands it to
 * an ImageChooser or just removes the fragment. The ImageChooser is created with this fragment as
 * its listener, so a chosen file comes back through onFileSelected or
 * onMultiSelectionUploadCallback. Those pass it on to the listener set by
 * setOnFileSelectedListener, else the target fragment, else the host activity, and then dismiss.
 * setMultiSelectionMode only takes effect if it is called before the picker is launched.
 */
package ru.dratatra.sweetmeet.fragment.popup;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.io.File;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.fragment.base.BaseDialogFragment;
import ru.dratatra.sweetmeet.picker_photo.ui.PickerPhotoActivity;
import ru.dratatra.sweetmeet.utils.ImageChooser;
import ru.dratatra.sweetmeet.utils.OnFileSelectedListener;
import ru.dratatra.sweetmeet.utils.Statistic;
import ru.dratatra.sweetmeet.utils.Utils;
import ru.dratatra.sweetmeet.utils.statistics.MetricaManager;

public class ImageUploadDialogFragment extends BaseDialogFragment implements OnFileSelectedListener {

	public final static int REQUEST_CODE = 12125;
	public final static String TAG = ImageUploadDialogFragment.class.getSimpleName();

	public enum Mode {
		UPLOAD,
		SEND
	}

	private ImageChooser imageChooser;
	private OnFileSelectedListener mOnFileSelectedListener;
	/**
	 * Sent to the picker as the multi_selection extra; true unless changed.
	 */
	private boolean isSetMultiSelectionMode = true;
	private boolean rotateBitmap = false;

	public static ImageUploadDialogFragment newInstance(Mode mode) {
		Bundle args = new Bundle();
		// The mode is stored by its ordinal under the enum's simple name, so reordering the Mode
		// constants changes what saved arguments mean.
		args.putInt(Mode.class.getSimpleName(), mode.ordinal());

		ImageUploadDialogFragment fragment = new ImageUploadDialogFragment();
		fragment.setArguments(args);

		return fragment;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		AlertDialog.Builder builder = Utils.getBuilder(getContext());
		View content = getActivity().getLayoutInflater().inflate(R.layout.fragment_image_upload_dialog, null);
		builder.setView(content);

		Dialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(true);

		// A new chooser is made each time the dialog is created and is destroyed in onDestroyView.
		imageChooser = new ImageChooser(this);
		imageChooser.setOnFileSelectedListener(this);

		// The picker starts only when the dialog is first created, so recreating the dialog does
		// not open it again.
		if (savedInstanceState == null) {
			MetricaManager.getInstance().send("PHOTO", "call_picker");
			Statistic.getInstance().increment(1032);
			goToPickPhotoActivity();
		}

		return dialog;
	}

	/**
	 * Set by setOnFileSelectedListener, or filled lazily by the callbacks with the first target
	 * fragment or activity they fall back to, which is then reused.
	 */
	private OnFileSelectedListener innerOnFileSelectedListener;

	public void setMultiSelectionMode(boolean val) {
		isSetMultiSelectionMode = val;
	}

	public void goToPickPhotoActivity() {
		FragmentActivity activity = getActivity();
		Intent data = new Intent(activity, PickerPhotoActivity.class);
		data.putExtra("multi_selection", isSetMultiSelectionMode);
		if (data != null) {
			// Request code 500 is what onActivityResult checks to recognise the picker's result.
			startActivityForResult(data, 500);
		}
	}

	@Override
	public void onDestroyView() {
		if (imageChooser != null) {
			imageChooser.destroy();
		}

		super.onDestroyView();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		//permission external storage
		if (requestCode == 999) {
			// On OK with write storage granted, the picker is opened again; on cancel, a toast is
			// shown and the fragment removed; any other result does nothing.
			if ((resultCode == Activity.RESULT_OK) && (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {

				MetricaManager.getInstance().send("PHOTO", "permission_external_storage_granted");
				goToPickPhotoActivity();
			} else if (resultCode == Activity.RESULT_CANCELED) {
				MetricaManager.getInstance().send("PHOTO", "permission_external_storage_refuse");
				Toast.makeText(SweetMeet.getAppContext(), R.string.picker_permission_refused, Toast.LENGTH_LONG).show();
				closeFragment();
			}
			// Returning here keeps a 999 result away from the picker checks below.
			return;
		}

		//photo picker result
		if (requestCode == 500 && resultCode == Activity.RESULT_OK) {

			Bundle extras = null;
			if (data != null && data.getExtras() != null) {
				extras = data.getExtras();
			}

			// Only a result whose extras carry code 5 is forwarded to the chooser; every OK result
			// then removes the fragment, so one without extras selects nothing.
			if (extras != null && extras.getInt("code") == 5) {
				imageChooser.onActivityResult(requestCode, resultCode, data);
			}

			closeFragment();
		}

		// Any non-OK picker result, a cancel included, also removes the fragment.
		if (requestCode == 500 && resultCode != Activity.RESULT_OK) {
			closeFragment();
		}
	}

	private void closeFragment() {
		// With no activity attached nothing is removed; commitAllowingStateLoss lets the removal
		// run even after the activity has saved its state, where a plain commit would throw.
		if (getActivity() != null) {
			getActivity().getSupportFragmentManager()
				.beginTransaction()
				.remove(this)
				.commitAllowingStateLoss();
		}
	}

	public void setOnFileSelectedListener(OnFileSelectedListener mOnFileSelectedListener) {
		this.mOnFileSelectedListener = mOnFileSelectedListener;
		this.innerOnFileSelectedListener = mOnFileSelectedListener;
	}

	public void setRotateBitmap(boolean rotateBitmap) {
		this.rotateBitmap = rotateBitmap;
	}

	@Override
	public void onFileSelected(File file) {
		// Delivery order is the explicit listener, then the target fragment, which must implement
		// OnFileSelectedListener because it is cast unchecked, then the activity only if it
		// implements it; if none applies the file is dropped but the dialog still dismisses.
		if (innerOnFileSelectedListener != null) {
			innerOnFileSelectedListener.onFileSelected(file);
		} else if (getTargetFragment() != null) {
			innerOnFileSelectedListener = (OnFileSelectedListener) getTargetFragment();
			innerOnFileSelectedListener.onFileSelected(file);
		} else if (getActivity() != null && getActivity() instanceof OnFileSelectedListener) {
			innerOnFileSelectedListener = (OnFileSelectedListener) getActivity();
			innerOnFileSelectedListener.onFileSelected(file);
		}

		dismiss();
	}

	@Override
	public void onMultiSelectionUploadCallback(File file, int count, boolean rotateBitmap) {
		// The parameter, not the rotateBitmap field, decides this: calls with false are ignored
		// entirely and do not dismiss the dialog.
		if (rotateBitmap) {
			if (innerOnFileSelectedListener != null) {
				innerOnFileSelectedListener.onMultiSelectionUploadCallback(file, count, rotateBitmap);
			} else if (getTargetFragment() != null) {
				innerOnFileSelectedListener = (OnFileSelectedListener) getTargetFragment();
				innerOnFileSelectedListener.onMultiSelectionUploadCallback(file, count, rotateBitmap);
			} else if (getActivity() != null && getActivity() instanceof OnFileSelectedListener) {
				innerOnFileSelectedListener = (OnFileSelectedListener) getActivity();
				innerOnFileSelectedListener.onMultiSelectionUploadCallback(file, count, rotateBitmap);
			}

			dismiss();
		}
	}
}
