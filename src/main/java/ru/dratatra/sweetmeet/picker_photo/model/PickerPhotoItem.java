/*
 * Holds one cell of the photo picker: a type code, content Uri, MediaStore id and a checked flag.
 * Both constructors go through setData, so the one-argument form leaves the Uri null and the id 0.
 */
package ru.dratatra.sweetmeet.picker_photo.model;

import android.net.Uri;

public class PickerPhotoItem {

	/**
	 * isCamera and isImage compare against these codes; TYPE_UNKNOWN matches neither.
	 */
	public static final int TYPE_UNKNOWN = -1;
	public static final int TYPE_CAMERA = 1;
	public static final int TYPE_IMAGE = 2;


	private int mType;

	private Uri mUri;

	private String mUrl;

	private long mId;

	private boolean isChecked;

	public PickerPhotoItem(int itemType) {
		setData(itemType, null, 0);
	}

	public PickerPhotoItem(int itemType, Uri uri, long id) {
		setData(itemType, uri, id);
	}

	private void setData(int itemType, Uri uri, long id) {
		this.setType(itemType);
		this.setUri(uri);
		this.setId(id);
	}

	public boolean isCamera() {
		return mType == TYPE_CAMERA;
	}

	public boolean isImage() {
		return mType == TYPE_IMAGE;
	}

	public void setId(long id) {
		mId = id;
	}

	public long getId() {
		return mId;
	}

	public void setUri(Uri uri) {
		this.mUri = uri;
	}

	public Uri getUri() {
		return this.mUri;
	}

	public void setType(int type) {
		this.mType = type;
	}

	public int getType() {
		return this.mType;
	}

	/**
	 * Selection state is held per item instance and read or set by callers.
	 */
	public boolean isChecked() {
		return isChecked;
	}

	public void setChecked(boolean checked) {
		isChecked = checked;
	}
}
