// Stand-in for the Compressor library (not served): only the members this app calls.
package me.shouheng.compress.strategy.compress;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Scales the image file imageSource down to fit maxWidth x maxHeight (kept as is when it already
 * fits and ignoreIfSmaller is set) and writes it to outFile in the given format and quality.
 */
public class Compressor {

    public File imageSource;
    public float maxWidth;
    public float maxHeight;
    public boolean ignoreIfSmaller;
    public Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
    public int quality = 75;
    public File outFile;

    public File get() throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imageSource.getAbsolutePath(), bounds);
        int width = bounds.outWidth;
        int height = bounds.outHeight;
        if (width <= 0 || height <= 0) {
            throw new IOException("Cannot decode " + imageSource);
        }
        float scale = Math.min(maxWidth / width, maxHeight / height);
        if (scale >= 1f && ignoreIfSmaller) {
            scale = 1f;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (scale > 0 && options.inSampleSize * 2 * scale <= 1f) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(imageSource.getAbsolutePath(), options);
        if (bitmap == null) {
            throw new IOException("Cannot decode " + imageSource);
        }
        int targetWidth = Math.max(1, Math.round(width * scale));
        int targetHeight = Math.max(1, Math.round(height * scale));
        if (bitmap.getWidth() != targetWidth || bitmap.getHeight() != targetHeight) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true);
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        File parent = outFile.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(outFile)) {
            bitmap.compress(format, quality, out);
        } finally {
            bitmap.recycle();
        }
        return outFile;
    }
}
