/*
 * Finds a filename's extension after its last dot, treating both '/' and '\\' as separators, and
 * exposes compression support as an extension function on ImageExtension.
 */
@file:JvmName("ImageManagerKt")

package com.sylerex.photopicker.util

fun getExtension(filename: String?): String? {
    return if (filename == null) null
    else {
        val index: Int = indexOfExtension(filename)
        // A name with no extension gives an empty string, while null input gives null.
        if (index == -1) "" else filename.substring(index + 1)
    }
}

fun indexOfExtension(filename: String?): Int {
    if (filename == null) return -1
    val extensionPos: Int = filename.lastIndexOf('.')
    val lastSeparator: Int = indexOfLastSeparator(filename)
    // For example, in "a.b/c" the dot is at 1 and the separator at 3, so the dot belongs to a
    // directory and -1 is returned.
    return if (lastSeparator > extensionPos) -1 else extensionPos
}

fun indexOfLastSeparator(filename: String?): Int {
    if (filename == null) return -1
    val lastUnixPos: Int = filename.lastIndexOf('/')
    val lastWindowsPos: Int = filename.lastIndexOf('\\')
    return if (lastUnixPos >= lastWindowsPos) lastUnixPos else lastWindowsPos
}


fun ImageExtension.isSupportCompression(): Boolean {
    return ImageManager.isSupportCompression(this)
}
