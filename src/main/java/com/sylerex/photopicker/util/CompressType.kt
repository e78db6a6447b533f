package com.sylerex.photopicker.util

/**
 * How ImageCompressManager bounds a compressed image: NO_SCALE keeps the image's own size,
 * DOWNSCALE_TO_MAX fits its longer side into CompressOptions.dimension.
 */
enum class CompressType {
    NO_SCALE,
    DOWNSCALE_TO_MAX
}
