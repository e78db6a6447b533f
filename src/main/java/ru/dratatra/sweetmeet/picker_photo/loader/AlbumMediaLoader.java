/*
 * Queries the external MediaStore files table for non-empty images, newest taken first, and can
 * put one placeholder row ahead of them for a capture cell. newInstance binds the image media type
 * to the selection. loadInBackground runs the base query off the main thread. Only when capture
 * was requested and the device reports a camera does it merge a one-row cursor in front of the
 * real results.
 */
package ru.dratatra.sweetmeet.picker_photo.loader;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.MergeCursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.loader.content.CursorLoader;

import com.zhihu.matisse.internal.utils.MediaStoreCompat;

public class AlbumMediaLoader extends CursorLoader {

	private static final Uri QUERY_URI = MediaStore.Files.getContentUri("external");
	private static final String ORDER_BY = MediaStore.Files.FileColumns.DATE_TAKEN + " DESC";

	/**
	 * The single "?" is filled from selectionArgs in newInstance; SIZE>0 drops zero-byte entries
	 * from the result.
	 */
	private static final String SELECTION_ALL_FOR_SINGLE_MEDIA_TYPE =
		MediaStore.Files.FileColumns.MEDIA_TYPE + "=?"
			+ " AND " + MediaStore.MediaColumns.SIZE + ">0";

	private static final String[] PROJECTION = {
			MediaStore.Files.FileColumns._ID,
			MediaStore.MediaColumns.DISPLAY_NAME,
			MediaStore.MediaColumns.MIME_TYPE,
			MediaStore.MediaColumns.SIZE,
			"duration"
	};

	private final boolean mEnableCapture;

	private AlbumMediaLoader(Context context, String selection, String[] selectionArgs,
							 boolean capture) {
		super(context, QUERY_URI, PROJECTION, selection, selectionArgs, ORDER_BY);
		mEnableCapture = capture;
	}

	public static CursorLoader newInstance(Context context, boolean capture) {
		String[] selectionArgs = { String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE) };
		return new AlbumMediaLoader(context, SELECTION_ALL_FOR_SINGLE_MEDIA_TYPE, selectionArgs, capture);
	}

	@Override
	public Cursor loadInBackground() {
		Cursor cursor = super.loadInBackground();
		// Without capture or a camera, the plain query cursor is returned unchanged.
		if (!mEnableCapture || !MediaStoreCompat.hasCameraFeature(getContext())) {
			return cursor;
		}

		MatrixCursor dummy = new MatrixCursor(PROJECTION);
		// Values follow PROJECTION order: id -1, display name, empty mime type, size 0, duration
		// 0.
		dummy.addRow(new Object[]{-1L, "Capture", "", 0, 0});
		return new MergeCursor(new Cursor[]{dummy, cursor});
	}
}
