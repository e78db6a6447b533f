package com.sylerex.photopicker.util

import android.graphics.Bitmap

/**
 * Compress Options
 */

data class CompressOptions(
    val compressFormat: Bitmap.CompressFormat = ImageManager.getDefaultCompressedFormat(),
    val quality: Int = 50,
    val type: CompressType = CompressType.DOWNSCALE_TO_MAX,
    val dimension: Int = 2000,
    val async: Boolean = true
)
