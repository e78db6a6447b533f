/*
 * Shows device images in a three-column grid, moves them into the adapter 100 at a time, and
 * either returns one chosen file to the caller or hands a multi-selection to a shared upload
 * helper. onCreate wires the ImageChooser, adapter, scroll paging and AlbumMediaCollection. Once
 * read permission is granted, either at once or through onRequestPermissionsResult, the collection
 * delivers a cursor to onAlbumMediaLoad, which fills listEntities before pushDataToAdapter pages
 * them in. onPhotoSelect builds photoItems, the add button sends their Uris to
 * MultiSelectionUploadHelper, and that helper's callbacks drive the upload overlay. A single file
 * from ImageChooser comes back through onFileSelected as a RESULT_OK intent.
 */
package ru.dratatra.sweetmeet.picker_photo.ui;

import android.Manifest;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zhihu.matisse.internal.ui.widget.MediaGridInset;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.picker_photo.adapter.PickerPhotoAdapter;
import ru.dratatra.sweetmeet.picker_photo.model.AlbumMediaCollection;
import ru.dratatra.sweetmeet.picker_photo.model.PickerPhotoItem;
import ru.dratatra.sweetmeet.utils.ImageChooser;
import ru.dratatra.sweetmeet.utils.MultiSelectionUploadHelper;
import ru.dratatra.sweetmeet.utils.MultiSelectionUploadUiHelper;
import ru.dratatra.sweetmeet.utils.OnFileSelectedListener;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.statistics.MetricaManager;

public class PickerPhotoActivity extends BaseActivity implements OnFileSelectedListener, AlbumMediaCollection.AlbumMediaCallbacks,
		PickerPhotoAdapter.OnMultiSelectionCallback, MultiSelectionUploadUiHelper {

	@BindView(R.id.picker_recycler_photo)
	RecyclerView mRecyclerPhoto;

	@BindView(R.id.picker_photo_add_btn)
	Button photoAddBtn;

	@BindView(R.id.upload_overlay_view)
	FrameLayout uploadOverlayContainerView;


	PickerPhotoAdapter mPhotosAdapter;

	private AlbumMediaCollection mCollection = new AlbumMediaCollection();
	private ArrayList<PickerPhotoItem> listEntities = new ArrayList<>();
	ImageChooser mImageChooser;

	/**
	 * limit is the page size; offset is the index of the next item to page in and is advanced only
	 * by pushDataToAdapter.
	 */
	private int limit = 100;
	private int offset = 0;
	/**
	 * Sent with the permission request and matched in onRequestPermissionsResult.
	 */
	public static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 111;

	public static final String MULTI_SELECTION_MODE = "multi_selection";
	private boolean isMultiSelectionModeEnabled = false;

	/**
	 * Makes updateUploadProgress open the container only on its first call; both
	 * completeUploadProgress methods reset it.
	 */
	private boolean isMultiSelectionOverlayShown = false;

	private MultiSelectionUploadHelper multiSelectionUploadHelper;
	private RoundedImageView uploadAvaView;
	private CardView uploadContainerView;
	private TextView uploadViewTitle;
	private ProgressBar uploadProgressView;
	private RoundedImageView uploadAvaPlaceholderView;
	/**
	 * Selected items in the order they were picked; they set the button label and the upload
	 * order.
	 */
	private List<PickerPhotoItem> photoItems = new ArrayList<>();
	private int currentPhotoInMultiSelectionIndex = 0;
	/**
	 * Set when a multi-upload starts, so that onFileSelected then finishes without setting a
	 * result.
	 */
	private boolean isMultiSelectionUpload = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		multiSelectionUploadHelper = MultiSelectionUploadHelper.getInstance();
		// Registers this activity to receive the helper's progress and completion callbacks.
		multiSelectionUploadHelper.registerUiHelperCallback(this);

		setTitle(R.string.photo_chooser_title);

		boolean needMultiSelectionMode = SharedPrefs.getInstance().getBoolean("enableMultiSelectionPhotoPicker", false);

		// Multi-selection needs the preference on and the intent extra not false; a missing extra
		// counts as true.
		if(needMultiSelectionMode) {
			isMultiSelectionModeEnabled = getIntent().getBooleanExtra(MULTI_SELECTION_MODE, true);
		}

		mImageChooser = new ImageChooser(this);
		mImageChooser.setOnFileSelectedListener(this);

		// The adapter takes the mode flag at construction, so the flag must be settled above.
		mPhotosAdapter = new PickerPhotoAdapter(this, this, mRecyclerPhoto, null, mImageChooser, isMultiSelectionModeEnabled);
		mPhotosAdapter.setOnMultiSelectionCallback(this);

		// mRecyclerPhoto is bound as optional; when it is null, the grid and paging setup are
		// skipped.
		if (mRecyclerPhoto != null) {
			final int mediaGridSpacing = getResources().getDimensionPixelSize(R.dimen.media_grid_spacing);

			mRecyclerPhoto.addOnScrollListener(new RecyclerView.OnScrollListener() {
				@Override
				public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
					// Load the next page once the list reaches its bottom
					if (!recyclerView.canScrollVertically(1)) {
						// Example with 250 images: the load pages 0..99 (offset 100); bottom
						// scrolls add 100..199, then 200..249 (offset 300); later calls return
						// early.
						pushDataToAdapter(offset);
					}
				}
			});

			mRecyclerPhoto.setLayoutManager(new GridLayoutManager(this, 3));
			mRecyclerPhoto.addItemDecoration(new MediaGridInset(3, mediaGridSpacing, false));
			mRecyclerPhoto.setAdapter(mPhotosAdapter);
		}

		// The collection must be set up before load is called.
		mCollection.onCreate(this, this);

		// When permission is missing, a request is sent and loading waits for
		// onRequestPermissionsResult.
		if (checkPermissionsForReadExternalStorage(this)) {
			mCollection.load(true);
		}

		uploadContainerView = findViewById(R.id.upload_box_container);
		uploadAvaView = findViewById(R.id.upload_notify_ava2);
		uploadAvaPlaceholderView = findViewById(R.id.upload_notify_ava1);
		uploadViewTitle = findViewById(R.id.upload_box_title);
		uploadProgressView = findViewById(R.id.upload_box_progress);

		if (photoAddBtn != null) {
			photoAddBtn.setOnClickListener(this::onMultiUploadButtonClick);
		}
	}

	@Override
	public int getLayoutResource() {
		return R.layout.activity_pick_photo;
	}

	@Override
	public void onPhotoSelect(PickerPhotoItem photoItem, boolean newState) {
		// contains uses identity, since PickerPhotoItem does not override equals, so the same
		// instance is never added twice.
		if (!newState) {
			photoItems.remove(photoItem);
		} else if (!photoItems.contains(photoItem)) {
			photoItems.add(photoItem);
		}

		mPhotosAdapter.setSelectedCount(photoItems.size());

		if (photoAddBtn != null) {
			String text = String.format(
					Locale.getDefault(),
					getString(R.string.upload_photo_multi_add_btn_template),
					photoItems.size()
			);

			// The button shows only while at least one photo is selected, with the count put into
			// the string template.
			photoAddBtn.setVisibility(photoItems.size() > 0 ? View.VISIBLE : View.GONE);
			photoAddBtn.setText(text);
		}
	}

	/**
	 * Reads photoItems.get(0), so it needs a non-empty selection; its only caller checks that
	 * first.
	 */
	private void showUploadContainer() {
		if (uploadContainerView == null) return;

		uploadProgressView.setMax(photoItems.size());

		Glide
				.with(SweetMeet.getAppContext())
				.load(photoItems.get(0).getUri())
				.circleCrop()
				.into(uploadAvaView);

		uploadContainerView.setVisibility(View.VISIBLE);
	}

	/**
	 * Unlike the variant above, this also hides the app bar and the add button and shows the dark
	 * overlay.
	 */
	private void showUploadContainer(Uri uri, int maxSize) {
		if (uploadContainerView == null) return;

		if (uploadOverlayContainerView != null) {
			if (getAppBarLayout() != null) getAppBarLayout().setVisibility(View.GONE);

			uploadOverlayContainerView.setVisibility(View.VISIBLE);
		}

		if (photoAddBtn != null) photoAddBtn.setVisibility(View.GONE);

		uploadProgressView.setMax(maxSize);

		Glide
				.with(SweetMeet.getAppContext())
				.load(uri)
				.circleCrop()
				.into(uploadAvaView);

		uploadContainerView.setVisibility(View.VISIBLE);
	}

	@Override
	public void updateUploadProgress(int index, int progress, Uri uri) {
		if (uploadProgressView == null) return;

		// Later progress calls only move the bar until a completion resets the flag.
		if (!isMultiSelectionOverlayShown) {
			showUploadContainer(uri, index);
			isMultiSelectionOverlayShown = true;
		}

		uploadProgressView.setProgress(progress);
	}

	@Override
	public void completeUploadProgress(int index) {
		if (uploadProgressView == null || uploadViewTitle == null) return;

		if (uploadAvaPlaceholderView != null) {
			uploadAvaPlaceholderView.setVisibility(View.GONE);
		}

		if (uploadAvaPlaceholderView != null) {
			Glide
					.with(SweetMeet.getAppContext())
					.load(R.drawable.upload_photo_complete_icon)
					.circleCrop()
					.into(uploadAvaView);
		}

		String title = getString(R.string.image_viewer_downloaded);

		uploadViewTitle.setText(title);
		uploadProgressView.setVisibility(View.GONE);

		// Reset so that the next upload's first progress call opens the container again.
		isMultiSelectionOverlayShown = false;
	}

	@Override
	public void completeUploadProgress(int index, boolean failed) {
		uploadProgressView.setVisibility(View.GONE);

		isMultiSelectionOverlayShown = false;

		// Does not read failed; the activity closes 1.5 seconds later on the thread's Handler.
		new Handler().postDelayed(this::finish, 1500);
	}

	private void hideUploadContainer() {
		if (uploadContainerView == null) return;

		uploadContainerView.setVisibility(View.GONE);
	}

	@Override
	public void onMultiSelectionUploadCallback(File file, int index, boolean finished) {
	}

	public void onMultiUploadButtonClick(View view) {
		// An empty selection does nothing, which also keeps showUploadContainer from reading an
		// empty list.
		if (photoItems.size() <= 0) {
			return;
		}

		ru.dratatra.sweetmeet.utils.statistics.MetricaManager.getInstance().send("PHOTO", "multiselection_upload_btn_click");

		isMultiSelectionUpload = true;

		if (uploadOverlayContainerView != null) {
			if (getAppBarLayout() != null) getAppBarLayout().setVisibility(View.GONE);

			uploadOverlayContainerView.setVisibility(View.VISIBLE);
		}

		if (photoAddBtn != null) photoAddBtn.setVisibility(View.GONE);

		showUploadContainer();

		isMultiSelectionOverlayShown = true;

		// Uris go to the helper in selection order.
		List<Uri> uris = new ArrayList<>();
		for (PickerPhotoItem item : photoItems) {
			uris.add(item.getUri());
		}
		multiSelectionUploadHelper.startUpload(uris);

		// The activity finishes right after handing the Uris to the helper.
		finish();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
	                                       String permissions[], int[] grantResults) {
		switch (requestCode) {
			case MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE: {
				// An empty grantResults array, as from a cancelled request, leaves the grid
				// unloaded.
				if (grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					mCollection.load(true);
				}
				return;
			}
			default: {
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
			}
		}
	}


	@Override
	protected void onStart() {
		super.onStart();
		MetricaManager.getInstance().send("PHOTO", "picker_camera_on_start");
	}

	@OnClick(R.id.picker_tab_fb)
	public void pickPhotoByFb() {
		MetricaManager.getInstance().send("PHOTO", "picker_click_fb");
		mImageChooser.startImageChooseIntent(ImageChooser.Source.FB);
	}

	@Override
	protected void onActivityResult(int code, int resultCode, Intent intent) {
		// On request code 666 with RESULT_OK, the camera chooser starts only if CAMERA permission
		// is already held; RESULT_CANCELED shows a toast; other results are ignored.
		if (code == 666) {
			if (resultCode == RESULT_OK && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
				== PackageManager.PERMISSION_GRANTED) {
				MetricaManager.getInstance().send("PHOTO", "permission_camera_granted");
				if (mImageChooser != null) {
					mImageChooser.startImageChooseIntent(ImageChooser.Source.CAMERA);
				}
			}
			else if (resultCode == RESULT_CANCELED) {
				MetricaManager.getInstance().send("PHOTO", "permission_camera_refuse");
				Toast.makeText(SweetMeet.getAppContext(),
						R.string.picker_permission_refused,
						Toast.LENGTH_LONG)
						.show();
			}
			return;
		}

		// A code 5 success is passed through to the caller, with an empty intent when none came
		// back, tagged with code 5. Every other result goes to ImageChooser.
		if (code == 5 && resultCode == RESULT_OK) {
			Intent intentResult = intent;
			if (intentResult == null) {
				intentResult = new Intent();
			}
			intentResult.putExtra("code", code);
			setResult(RESULT_OK, intentResult);
			finish();
		}
		else {
			mImageChooser.onActivityResult(code, resultCode, intent);
		}

	}

	@Override
	protected void onDestroy() {
		if (mImageChooser != null) {
			mImageChooser.destroy();
		}

		super.onDestroy();
	}

	@Override
	public void onFileSelected(File file) {
		// During a multi-upload the chosen file is ignored and no result is set.
		if (isMultiSelectionUpload) {
			finish();
		} else {
			Intent intent = new Intent();
			// Uses the same code 5 tag as the pass-through path in onActivityResult, so callers
			// get one format for both.
			intent.putExtra("com.yalantis.ucrop.OutputUri", Uri.fromFile(file));
			intent.putExtra("code", 5);
			setResult(RESULT_OK, intent);
			finish();
		}
	}


	@Override
	public void onAlbumMediaLoad(Cursor cursor) {
		// Ids read from the Files query are turned into Images content Uris.
		Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

		try {
			if (cursor != null && !cursor.isClosed()) {
				while (cursor.moveToNext()) {
					// Each row gets its id column by name, so the PROJECTION order does not matter
					// here.
					final int idIndex = cursor.getColumnIndex(MediaStore.MediaColumns._ID);
					long id = cursor.getLong(idIndex);
					Uri uri = ContentUris.withAppendedId(contentUri, id);

					PickerPhotoItem entity = new PickerPhotoItem(PickerPhotoItem.TYPE_IMAGE, uri, id);
					listEntities.add(entity);

				}


			}
		} catch (Error err) {
			Toast.makeText(SweetMeet.getAppContext(), R.string.pick_photo_error_get, Toast.LENGTH_LONG).show();
		} finally {
			// The cursor is closed here after reading, so it cannot be read again.
			if (cursor != null) {
				cursor.close();
			}
		}

		// listEntities is not cleared beforehand, so a later load adds to earlier entries; paging
		// restarts at 0.
		pushDataToAdapter(0);
	}

	@Override
	public void onAlbumMediaReset() {

	}

	private void pushDataToAdapter(int from) {
		// From at or past the end adds nothing and leaves offset as it is.
		if (from >= listEntities.size())
			return;

		for (int i = from; i < from + limit; i++) {
			if (i < listEntities.size()) {
				mPhotosAdapter.addItem(listEntities.get(i));
			}
		}

		// Offset moves by a full page even when fewer items were left, which makes later calls
		// return early.
		offset = from + limit;
		mPhotosAdapter.notifyDataSetChanged();
	}

	/**
	 * Check the permissions for check exist of photos on device
	 *
	 * @param context - Activity Context
	 * @return true if permissions granted otherwise false
	 */
	private boolean checkPermissionsForReadExternalStorage(Context context) {
		// Below API 23 there is no runtime check and true is returned. API 33 and up checks
		// READ_MEDIA_IMAGES; lower levels check READ_EXTERNAL_STORAGE.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				if (ContextCompat.checkSelfPermission(context,
						Manifest.permission.READ_MEDIA_IMAGES)
						!= PackageManager.PERMISSION_GRANTED) {

					ActivityCompat.requestPermissions((Activity) context,
							new String[]{Manifest.permission.READ_MEDIA_IMAGES},
							MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);

					// The request is answered later, through onRequestPermissionsResult.
					return false;
				}
			} else {
				if (ContextCompat.checkSelfPermission(context,
						Manifest.permission.READ_EXTERNAL_STORAGE)
						!= PackageManager.PERMISSION_GRANTED) {

					ActivityCompat.requestPermissions((Activity) context,
							new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
							MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);

					return false;
				}
			}
		}

		return true;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
}
