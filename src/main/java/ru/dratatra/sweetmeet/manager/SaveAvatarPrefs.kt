/*
 * Writes two preference entries from an Entry under fixed string keys, which any reader must match
 * exactly.
 */
package ru.dratatra.sweetmeet.manager

import ru.dratatra.sweetmeet.utils.DataWrapper
import ru.dratatra.sweetmeet.utils.SharedPrefs

// Persists the current avatar's url and id once it is displayed.
internal suspend fun saveAvatarPrefs(value: DataWrapper<PhotoManager.Entry>) {
    val data = value.data
    // Any other status, or a null photo, skips the write and keeps the url and id stored earlier.
    if (data.status == PhotoManager.Status.DISPLAY) {
        data.photo?.let { photo ->
            SharedPrefs.getInstance().edit()
                .putString("PhotoManager.KEY_AVATAR_URL", photo.getUrl())
                .putLong("PhotoManager.KEY_AVATAR_ID", photo.getID())
                .apply()
        }
    }
}
