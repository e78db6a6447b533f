/*
 * Shows one image, loaded from a URL passed in the launching intent, in a zoomable view with a
 * spinner until it arrives. Once Glide delivers the image, a long press offers a save action.
 * Saving checks storage permission, queues the file with the system DownloadManager and keeps the
 * returned id. A receiver registered in onResume and removed in onPause shows a toast when a
 * completion broadcast carries that id. The intent can also ask the screen to close itself after
 * some seconds, and chat-opened images send one statistics event during onCreate.
 */
package ru.dratatra.sweetmeet.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.PhotoView;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.utils.BaseUtils;
import ru.dratatra.sweetmeet.utils.PermissionUtilsKt;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.Statistic;
import ru.dratatra.sweetmeet.utils.cache.CachedPrefsProvider;

public class ImageViewerActivity extends BaseActivity implements View.OnLongClickListener
{
	/**
	 * Intent extra keys; PARAM_CLOSE_AFTER is read as a long number of seconds, the others only
	 * feed sendStats.
	 */
	public final static String PARAM_IMAGE_URL = "ImageViewerActivity.PARAM_IMAGE_URL";
	public static final String PARAM_CLOSE_AFTER = "ImageViewerActivity.CLOSE_AFTER";

	public static final String PARAM_IMAGE_FROM_CHAT = "ImageViewerActivity.FROM_CHAT";
	public static final String PARAM_IMAGE_PRIVATE = "ImageViewerActivity.PRIVATE";
	public static final String PARAM_IMAGE_PHOTO_ID = "ImageViewerActivity.PHOTO_ID";
	public static final String PARAM_IMAGE_CONTENT_TYPE = "ImageViewerActivity.CONTENT_TYPE";
	public static final String PARAM_USER_ID_SECOND = "ImageViewerActivity.USER_ID_SECOND";

	/**
	 * Filled by the generated ImageViewerActivity_ViewBinding, which also clears it again in
	 * unbind().
	 */
	@BindView (R.id.imageView)
	PhotoView mImageView;

	@BindView (R.id.image_viewer_preloader)
	View mProgressView;

	private String mImageUrl;
	/**
	 * Id returned by DownloadManager.enqueue for the latest save, compared against each completion
	 * broadcast.
	 */
	private long mDownloadReference;

	@Override
	public int getLayoutResource()
	{
		return R.layout.activity_image_viewer_chat;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		findViewById(R.id.image_viewer_chat_main_content).setPadding(0, BaseUtils.getStatusBarHeight(this), 0, 0);
		// Screenshots are blocked unless the cached prefs mark this a test device; when the
		// denyScreenCapturing pref is absent it counts as true, so blocking is the default.
		if (!CachedPrefsProvider.getInstance().getBoolean("isTestDevice", false) && SharedPrefs.getInstance().getBoolean("denyScreenCapturing", true))
		{
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
		}
		mImageUrl = getIntent().getStringExtra(PARAM_IMAGE_URL);
		mProgressView.setVisibility(View.VISIBLE);

		mImageView.setMaximumScale(5.0f);

		// Glide is given the application context, so the request is not tied to this activity; the
		// listener holds only weak references so a late callback neither keeps a closed activity
		// alive nor touches it.
		WeakReference<ImageViewerActivity> weakActivity = new WeakReference<>(this);
		WeakReference<PhotoView> weakImageView = new WeakReference<>(mImageView);

		Glide.with(SweetMeet.getAppContext())
			 .load(mImageUrl)
			 .addListener(new RequestListener<Drawable>()
			 {
				 @Override
				 public boolean onLoadFailed (final @Nullable GlideException e, final Object model, final Target<Drawable> target, final boolean isFirstResource)
				 {
					 // Returning false lets Glide run its normal failure handling; the spinner
					 // stays visible and no long-press is attached.
					 return false;
				 }

				 @Override
				 public boolean onResourceReady (final Drawable resource, final Object model, final Target<Drawable> target, final DataSource dataSource, final boolean isFirstResource)
				 {
					 ImageViewerActivity activity = weakActivity.get();

					 // The callback may arrive after the activity is finishing or collected, in
					 // which case nothing is touched.
					 if (!BaseUtils.isActivityAvailable(activity))
					 {
						 return false;
					 }

					 PhotoView imageView = weakImageView.get();

					 if (imageView == null)
					 {
						 return false;
					 }

					 // Saving is offered only once an image has actually loaded.
					 imageView.setOnLongClickListener(activity);
					 activity.mProgressView.setVisibility(View.INVISIBLE);

					 // False means Glide still sets the drawable into mImageView itself.
					 return false;
				 }
			 })
			 .into(mImageView);

		// The default -1 means no timer; any value of 0 or more closes the screen, for example 5
		// gives a delay of 5000 ms.
		if (getIntent().getLongExtra(PARAM_CLOSE_AFTER, -1) >= 0)
		{
			Handler handler = new Handler();
			handler.postDelayed(() ->
			{
				// The activity may already be gone by the time the delayed task runs.
				if (!isDestroyed() && !isFinishing())
				{
					ImageViewerActivity.this.finish();
				}
			}, getIntent().getLongExtra(PARAM_CLOSE_AFTER, -1) * 1000);
		}

		sendStats();
	}

	@Override
	public boolean onLongClick (final View v)
	{
		// The dialog has a single entry, so index 0 is always the save item.
		CharSequence[] itemMass = new CharSequence[]{getResources().getString(R.string.btn_save)};
		AlertDialog itemsDialog = new AlertDialog.Builder(ImageViewerActivity.this)
				.setItems(itemMass, new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick (DialogInterface dialog, int which)
					{
						if (which == 0)
						{
							downloadFile();
						}
					}
				}).create();

		itemsDialog.show();
		// True consumes the long press so no click follows it.
		return true;
	}

	@Override
	public void onPause ()
	{
		super.onPause();
		// Exceptions from unregistering are caught and printed instead of being allowed to crash
		// onPause.
		try
		{
			unregisterReceiver(mDownloadReceiver);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void onResume ()
	{
		super.onResume();
		ImageViewerActivity.this.registerDownloadReceiver();
	}

	private BroadcastReceiver mDownloadReceiver;

	private void registerDownloadReceiver ()
	{

		// The receiver is built once and reused, so each onResume registers the same instance that
		// onPause unregisters.
		if (mDownloadReceiver == null)
		{
			mDownloadReceiver = new BroadcastReceiver()
			{
				@Override
				public void onReceive (Context context, Intent intent)
				{
					long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
					if (ImageViewerActivity.this.mDownloadReference == id)
					{
						Toast.makeText(ImageViewerActivity.this, R.string.image_viewer_downloaded, Toast.LENGTH_LONG).show();
					}
				}
			};
		}
		IntentFilter filter = new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE");
		// Exported, because DOWNLOAD_COMPLETE is sent by the system download service rather than
		// by this app.
		registerReceiver(mDownloadReceiver, filter, Context.RECEIVER_EXPORTED);
	}

	private void downloadFile ()
	{
		// The callback receives whether permission was granted; the request is queued only on
		// true.
		PermissionUtilsKt.requestPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, hasPermissionStorage -> {
			if (hasPermissionStorage)
			{
				DownloadManager downloadManager = (DownloadManager) this.getSystemService(Context.DOWNLOAD_SERVICE);
				DownloadManager.Request request = new DownloadManager.Request(Uri.parse(mImageUrl));
				// The file name is everything after the last slash, so ".../photos/b.jpg" gives
				// "b.jpg"; with no slash lastIndexOf is -1 and the whole URL is used.
				String fileName = mImageUrl.substring(mImageUrl.lastIndexOf('/') + 1);
				request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
				request.allowScanningByMediaScanner();
				request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
				request.setDescription(getResources().getString(R.string.app_name));
				mDownloadReference = downloadManager.enqueue(request);
			}
			else
			{
				Toast.makeText(ImageViewerActivity.this, R.string.permission_write_denied, Toast.LENGTH_SHORT).show();
			}
			return null;
		});
	}

	@OnClick (R.id.close_btn)
	public void close (View v)
	{
		this.finish();
	}

	/**
	 * Sends one "seen"/"open_photo" event, and only when the intent marks the image as opened from
	 * chat; optional tags are added only for extras that are present.
	 */
	public void sendStats ()
	{
		try
		{
			if (getIntent().getBooleanExtra(PARAM_IMAGE_FROM_CHAT, false))
			{
				HashMap<String, String> tags = new HashMap<>();
				tags.put("name", "seen");
			    tags.put("type", "open_photo");

				if(getIntent().hasExtra(PARAM_USER_ID_SECOND))
				{
					tags.put("user_id_second", getIntent().getStringExtra(PARAM_USER_ID_SECOND));
				}
				if (getIntent().getBooleanExtra(PARAM_IMAGE_PRIVATE, false))
				{
					tags.put("subtype", "is_private_photo");
				}

				if (getIntent().hasExtra(PARAM_IMAGE_CONTENT_TYPE))
				{
					tags.put("photo_type", getIntent().getStringExtra(PARAM_IMAGE_CONTENT_TYPE));
				}

				if (getIntent().hasExtra(PARAM_IMAGE_PHOTO_ID))
				{
					// The photo id extra is read as a long and sent as its decimal string.
					tags.put("photo_id", String.valueOf(getIntent().getLongExtra(PARAM_IMAGE_PHOTO_ID, 0)));
				}
				Statistic.getInstance().incrementEvent(tags);
			}
		}
		catch (Exception ex)
		{

		}
	}
}
