// Stand-in for the Compressor library (not served): only the members this app calls.
package me.shouheng.compress.naming;

import android.graphics.Bitmap;

/** Names the output file of a compression. */
public interface CacheNameFactory {
    String getFileName(Bitmap.CompressFormat format);
}
