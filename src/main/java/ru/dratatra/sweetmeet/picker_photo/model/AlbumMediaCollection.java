/*
 * Connects the loader framework to a caller. onCreate must run before load, because load uses the
 * LoaderManager and callbacks stored there. load starts the loader under a fixed id with the
 * capture flag in a Bundle, and onCreateLoader builds AlbumMediaLoader from that flag. Results and
 * resets reach the callbacks only while the activity is still reachable.
 */
package ru.dratatra.sweetmeet.picker_photo.model;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import java.lang.ref.WeakReference;

import ru.dratatra.sweetmeet.picker_photo.loader.AlbumMediaLoader;

/**
 * Loads the device's images through AlbumMediaLoader in the activity's LoaderManager and hands the
 * cursor to the callbacks.
 */
public class AlbumMediaCollection implements LoaderManager.LoaderCallbacks<Cursor> {

	private static final int LOADER_ID = 2;
	private static final String ARGS_ENABLE_CAPTURE = "args_enable_capture";

	/**
	 * Weak, so this object does not keep the activity alive; once the activity is collected,
	 * results and resets are dropped.
	 */
	private WeakReference<Context> mContext;
	private LoaderManager mLoaderManager;
	private AlbumMediaCallbacks mCallbacks;

	public void onCreate(@NonNull FragmentActivity context, @NonNull AlbumMediaCallbacks callbacks) {
		mContext = new WeakReference<>(context);
		mLoaderManager = LoaderManager.getInstance(context);
		mCallbacks = callbacks;
	}

	/**
	 * Starts the load; capture adds a "Capture" row before the images.
	 */
	public void load(boolean capture) {
		Bundle args = new Bundle();
		args.putBoolean(ARGS_ENABLE_CAPTURE, capture);
		// initLoader reuses an existing loader with this id, so a second call keeps the first
		// call's args and capture flag.
		mLoaderManager.initLoader(LOADER_ID, args, this);
	}

	@NonNull
	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		// Missing args mean no capture row.
		return AlbumMediaLoader.newInstance(mContext.get(), args != null && args.getBoolean(ARGS_ENABLE_CAPTURE, false));
	}

	@Override
	public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
		if (mContext.get() == null) {
			return;
		}
		mCallbacks.onAlbumMediaLoad(data);
	}

	@Override
	public void onLoaderReset(@NonNull Loader<Cursor> loader) {
		if (mContext.get() == null) {
			return;
		}
		mCallbacks.onAlbumMediaReset();
	}

	public interface AlbumMediaCallbacks {
		void onAlbumMediaLoad(Cursor cursor);

		void onAlbumMediaReset();
	}
}
