/*
 * Resolves a file's ImageExtension by a case-insensitive match on its path's extension, checks it
 * against a fixed set of compressible formats, and gives WEBP as the default output format.
 */
package com.sylerex.photopicker.util

import android.graphics.Bitmap

import java.io.File

class ImageManager {

    companion object {

        private val COMPRESSION_FORMATS = arrayOf(
            ImageExtension.PNG, ImageExtension.JPG, ImageExtension.JPEG, ImageExtension.WEBP, ImageExtension.BMP
        )

        fun getImageType(file: File): ImageExtension? {
            // Any exception during the lookup falls through to null, so callers see the same
            // result as for an unknown extension.
            try {
                return ImageExtension.values().firstOrNull { it.type.equals(getExtension(file.absolutePath), true) } ?: null
            }catch (e: Exception) {
            }
            return null
        }

        fun isSupportCompression(extension: ImageExtension): Boolean {
            return COMPRESSION_FORMATS.any { it == extension }
        }

        fun getDefaultCompressedFormat(): Bitmap.CompressFormat {
            return Bitmap.CompressFormat.WEBP
        }

    }
}
