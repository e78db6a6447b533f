/*
 * Starts the camera or the social gallery screen through its host, then turns the result passed to
 * onActivityResult into a local file for the listener. The host is either an activity or a
 * fragment, and a fragment takes precedence for the context and for starting screens. A camera
 * shot is written straight to a cache file named by the current time. Remote and content photos
 * are copied into such a file on a pooled background thread and delivered on the main thread, with
 * a toast when the copy fails. After destroy both hosts are null, so nothing more is started and
 * no file reaches a listener.
 */
package ru.dratatra.sweetmeet.utils;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Calendar;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.activity.SocialGalleryActivity;
import ru.dratatra.sweetmeet.social.Social;
import ru.dratatra.sweetmeet.utils.threads.ExecutorsPoolProvider;

/**
 * Gets one photo as a file for its host (an activity or a fragment): from the camera, from a social
 * network's albums, from a picked gallery item (extra "id") or from a picker result (extra
 * "com.yalantis.ucrop.OutputUri"), and hands it to the OnFileSelectedListener.
 */
public class ImageChooser {

    public enum Source {
        CAMERA,
        FB
    }

    /**
     * Results with any other request code are matched by their extras instead, so the last two
     * branches of onActivityResult serve any caller.
     */
    private static final int REQUEST_CODE_CAMERA = 101;
    private static final int REQUEST_CODE_SOCIAL = 102;
    private static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";

    private Activity activity;
    private Fragment fragment;
    private OnFileSelectedListener onFileSelectedListener;
    /**
     * Set when the camera starts and read when its result arrives.
     */
    private File cameraFile;

    public ImageChooser(Activity activity) {
        this.activity = activity;
    }

    public ImageChooser(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setOnFileSelectedListener(OnFileSelectedListener onFileSelectedListener) {
        this.onFileSelectedListener = onFileSelectedListener;
    }

    private Context getContext() {
        // A fragment that is not attached gives null, which the callers treat as nothing to do.
        return fragment != null ? fragment.getContext() : activity;
    }

    private void startForResult(Intent intent, int requestCode) {
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else if (activity != null) {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    private File newCacheFile(Context context) {
        // The name is the current millisecond, so two files made in the same millisecond share a
        // name.
        return new File(context.getCacheDir(), Calendar.getInstance().getTimeInMillis() + ".jpg");
    }

    public void startImageChooseIntent(Source source) {
        Context context = getContext();
        if (context == null) {
            return;
        }

        switch (source) {
            case CAMERA: {
                cameraFile = newCacheFile(context);
                // The authority must match a FileProvider the app declares with the cache
                // directory among its paths; otherwise getUriForFile throws.
                Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".contentprovider", cameraFile);
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                // The grants let the camera app write into the app's file through the content URI.
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startForResult(intent, REQUEST_CODE_CAMERA);
                break;
            }
            case FB: {
                Intent intent = new Intent(context, SocialGalleryActivity.class);
                intent.putExtra(SocialGalleryActivity.INTENT_FIELD_SOCIAL_NETWORK, Social.SocialNetwork.FACEBOOK);
                startForResult(intent, REQUEST_CODE_SOCIAL);
                break;
            }
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled and failed results are ignored, so the listener is not called.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (requestCode == REQUEST_CODE_CAMERA) {
            // An empty file means the camera wrote nothing, so nothing is delivered.
            if (cameraFile != null && cameraFile.length() > 0) {
                deliver(cameraFile);
            }
        } else if (requestCode == REQUEST_CODE_SOCIAL) {
            Social.Photo photo = data == null ? null
                    : (Social.Photo) data.getSerializableExtra(SocialGalleryActivity.INTENT_FIELD_PHOTO);
            if (photo != null) {
                copyInBackground(photo.getUrl(Integer.MAX_VALUE), null);
            }
        } else if (data != null && data.getParcelableExtra(EXTRA_OUTPUT_URI) != null) {
            Uri uri = data.getParcelableExtra(EXTRA_OUTPUT_URI);
            // A file URI already names a local file, which is delivered without copying; other
            // schemes are read through the content resolver.
            if ("file".equals(uri.getScheme())) {
                deliver(new File(uri.getPath()));
            } else {
                copyInBackground(null, uri);
            }
        } else if (data != null && data.hasExtra("id")) {
            // hasExtra rules out the default 0. The id becomes a URI among the external-storage
            // media images.
            long id = data.getLongExtra("id", 0);
            copyInBackground(null, ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id));
        }
    }

    /**
     * Copies the photo at url (downloaded) or at uri (content) into a cache file, off the main
     * thread, then delivers that file on the main thread.
     */
    private void copyInBackground(final String url, final Uri uri) {
        final Context context = getContext();
        if (context == null) {
            return;
        }
        final File file = newCacheFile(context);
        // The background task reads through the application context only, not through the host.
        final Context appContext = context.getApplicationContext();

        ExecutorsPoolProvider.getInstance().submit(() -> {
            boolean copied = false;
            // url is used over uri when both are given, and both streams are closed when the block
            // ends, including on failure.
            try (InputStream in = url != null ? new URL(url).openStream() : appContext.getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(file)) {
                // A null stream from the content resolver leaves an empty file and counts as a
                // failed copy.
                if (in != null) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                    copied = true;
                }
            } catch (Exception ignored) {
            }

            // Any exception from opening, reading or writing leaves copied false, and a partly
            // written file stays in the cache.
            final boolean result = copied;
            // The listener and the toast run on the main thread. The toast uses the app context,
            // so it shows even after destroy.
            new Handler(Looper.getMainLooper()).post(() -> {
                if (result) {
                    deliver(file);
                } else {
                    Toast.makeText(SweetMeet.getAppContext(), R.string.pick_photo_error_get, Toast.LENGTH_LONG).show();
                }
            });
        });
    }

    private void deliver(File file) {
        // The listener is checked when the file arrives, so a copy that finishes after destroy
        // delivers nothing.
        if (onFileSelectedListener != null) {
            onFileSelectedListener.onFileSelected(file);
        }
    }

    /**
     * A background copy that is already running still finishes and writes its file.
     */
    public void destroy() {
        onFileSelectedListener = null;
        activity = null;
        fragment = null;
    }
}
