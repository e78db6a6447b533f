package com.sylerex.photopicker.util

import android.net.Uri

/**
 * Contains information about compressed image
 */

data class CompressTaskResult(val baseFile: Uri, val result: Uri?, val error: Throwable?) {
    /**
     * A null result counts as failure even without an error.
     */
    fun success(): Boolean = error == null && result != null
}
