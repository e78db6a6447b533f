/*
 * Calls f with true at once when every requested permission is already granted. Otherwise it asks
 * the user through TedPermission and calls f later, with true on grant and false on any denial.
 * crossinline lets f be called from inside the listener object, outside the inline call frame.
 */
package ru.dratatra.sweetmeet.utils

import android.annotation.SuppressLint
import com.gun0912.tedpermission.PermissionListener
import com.gun0912.tedpermission.TedPermissionUtil
import com.gun0912.tedpermission.normal.TedPermission

inline fun requestPermissions(vararg permissions: String, crossinline f: (Boolean) -> Unit) {
    // isGranted checks the whole set, so a single missing permission triggers the TedPermission
    // check over every listed permission.
    if (!TedPermissionUtil.isGranted(*permissions)) {
        TedPermission.Builder()
                .setPermissionListener(object : PermissionListener {
                    @SuppressLint("MissingPermission")
                    override fun onPermissionGranted() {
                        f(true)
                    }

                    override fun onPermissionDenied(deniedPermissions: MutableList<String>) {
                        // The denied list is ignored, so callers learn only that something was
                        // denied, not which permission.
                        f(false)

                    }

                })
                .setPermissions(*permissions)
                .check()
    } else {
        f(true)
    }
}

inline fun requestPermissions(permission: String, crossinline f: (Boolean) -> Unit) {
    if (!TedPermissionUtil.isGranted(permission)) {
        TedPermission.Builder()
                .setPermissionListener(object : PermissionListener {
                    @SuppressLint("MissingPermission")
                    override fun onPermissionGranted() {
                        f(true)
                    }

                    override fun onPermissionDenied(deniedPermissions: MutableList<String>) {
                        f(false)

                    }

                })
                .setPermissions(permission)
                .check()
    } else {
        f(true)
    }
}
