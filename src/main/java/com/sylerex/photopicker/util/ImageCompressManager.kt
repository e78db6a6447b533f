package com.sylerex.photopicker.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import android.text.TextUtils
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import java.io.File
import java.io.InputStream
import java.util.Calendar
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import me.shouheng.compress.naming.CacheNameFactory
import me.shouheng.compress.strategy.compress.Compressor

class ImageCompressManager {

    companion object {

        /**
         * Resizes each Uri one after another on the Default dispatcher inside the activity's
         * lifecycleScope, so the work is cancelled with that scope and both callbacks run on a
         * background thread, not the main thread; onFinish receives results in the same order as
         * files.
         */
        fun resizeImagesAsync(activity: AppCompatActivity, files: List<Uri>, options: CompressOptions, onSingleFinish: (CompressTaskResult) -> Unit = {}, onFinish:(List<CompressTaskResult>) -> Unit) {
            activity.lifecycleScope.launch(Dispatchers.Default) {

                val tasks = mutableListOf<CompressTaskResult>()

                files.forEach {
                    resizeImage(activity, it, options).apply {
                        onSingleFinish(this)
                        tasks.add(this)
                    }
                }

                onFinish(tasks)
            }
        }

        /**
         * @throws all exceptions that coroutine throws
         */
        fun resizeImagesSync(context: Context, files: List<Uri>, options: CompressOptions, onSingleFinish: (CompressTaskResult) -> Unit = {}): List<CompressTaskResult> {
            // runBlocking blocks the calling thread until every file has been processed on the
            // Default dispatcher, then returns the collected results in input order.
            return runBlocking(Dispatchers.Default) {

                val tasks = mutableListOf<CompressTaskResult>()

                files.forEach {
                    resizeImage(context, it, options).apply {
                        onSingleFinish(this)
                        tasks.add(this)
                    }
                }

                return@runBlocking tasks
            }

        }

        /**
         * @throws all exceptions that coroutine throws
         */
        private suspend fun resizeImage(context: Context, uri: Uri, options: CompressOptions): CompressTaskResult {
            // The content is first copied into a cache file named after the current time in
            // milliseconds, because the type check and the bounds decoding below both work on a
            // File path.
            val stream: InputStream? = context.contentResolver.openInputStream(uri)
            val file = File(context.cacheDir, Calendar.getInstance().timeInMillis.toString() + ".png")
            stream.use {
                file.outputStream().use {
                    stream?.copyTo(it)
                }
            }

            // Unknown or non-compressible types are rejected here, with the temporary copy
            // removed, so they never reach the compressor and yield a result with no output Uri.
            val type = ImageManager.getImageType(file)

            if (type == null || !type.isSupportCompression()) {
                file.delete()
                return CompressTaskResult(uri, null, Throwable("Unsupported extension"))
            }

            try {
                // inJustDecodeBounds makes decodeFile read only the image header, filling outWidth
                // and outHeight without allocating pixel memory.
                val compression = BitmapFactory.Options().apply {
                    inJustDecodeBounds = true
                }
                BitmapFactory.decodeFile(file.absolutePath, compression)

                val width = compression.outWidth
                val height = compression.outHeight

                // calculateImageSize picks the target limits and passes them to this lambda, which
                // builds the Compressor for the copied file.
                val compressor = calculateImageSize(options, width, height) { width: Int, height: Int ->
                    val imageSource = file
                    val quality = options.quality
                    var cacheName = context.cacheDir.absolutePath
                    val compressFormat = options.compressFormat

                    // The output name is the temporary file name plus the lowercase format name,
                    // e.g. a JPEG output of "123.png" becomes "123.png.jpeg".
                    val fileNameFactory = object : CacheNameFactory {
                        override fun getFileName(format: Bitmap.CompressFormat): String {
                            return file.name + "." + format.name.lowercase()
                        }
                    }

                    return@calculateImageSize Compressor().apply {
                        // These fixed limits are overwritten by the maxHeight and maxWidth
                        // assignments at the end of this block, so the computed size wins.
                        maxWidth = 612f
                        maxHeight = 816f
                        ignoreIfSmaller = true
                        this.imageSource = imageSource
                        this.format = compressFormat
                        this.quality = quality
                        if (TextUtils.isEmpty(cacheName)) {
                            // Fall back to a "compressor" folder in the external cache
                            var compressorDir: File? = null
                            if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
                                val externalCacheDir = context.externalCacheDir
                                if (externalCacheDir != null) {
                                    val cache = File(externalCacheDir, "compressor")
                                    // The folder is accepted if it was just created or already
                                    // exists as a directory.
                                    if (cache.mkdirs() || cache.exists() && cache.isDirectory) {
                                        compressorDir = cache
                                    }
                                } else {
                                    Log.isLoggable("CFileUtils", Log.ERROR)
                                }
                            }
                            if (compressorDir == null) {
                                throw IllegalStateException("Cache directory is null, check your storage permission and try again.")
                            }
                            cacheName = compressorDir.absolutePath
                        }
                        outFile = File(cacheName + File.separator + fileNameFactory.getFileName(compressFormat))
                        // Width and height here are the lambda's parameters, i.e. the limits
                        // chosen by calculateImageSize, not the original bounds.
                        this.maxHeight = height.toFloat()
                        this.maxWidth = width.toFloat()
                    }
                }

                val compressedFile = compressor.get()

                val compressedUri = Uri.fromFile(compressedFile)

                // Only the temporary copy is deleted; the compressed output stays in the cache
                // directory and is referenced by the returned Uri.
                file.delete()

                return CompressTaskResult(uri, compressedUri, null)

            } catch (e: Exception) {
                // Any failure during decoding or compression removes the temporary copy and is
                // reported through the result instead of being thrown.
                file.delete()

                return CompressTaskResult(uri, null, Throwable(e))
            }
        }

        /**
         * Chooses the width and height limits for the callback from the compression type: NO_SCALE
         * keeps the original size, DOWNSCALE_TO_MAX checks the longer side, and any other type
         * checks the shorter side.
         */
        private fun calculateImageSize(options: CompressOptions, width: Int, height: Int, callback: (Int, Int) -> Compressor): Compressor {
            when (options.type) {
                CompressType.NO_SCALE -> return callback(width, height)
                else -> {

                    val sizeToCheck = if (options.type == CompressType.DOWNSCALE_TO_MAX) {
                        max(height, width)
                    } else {
                        min(height, width)
                    }

                    val compressor: Compressor

                    if (sizeToCheck > options.dimension) {
                        val ratio: Double

                        if (options.type == CompressType.DOWNSCALE_TO_MAX) {
                            // Both limits become the dimension; for 4000x3000 with dimension 1000
                            // the callback gets 1000 and 1000.
                            compressor = callback(options.dimension, options.dimension)
                        } else {
                            // The ratio scales the shorter side down to the dimension and is then
                            // applied to the longer side: 4000x3000 with dimension 1000 gives
                            // ratio 3.0 and limits of 1333 and 1333.
                            ratio = sizeToCheck.toDouble() / options.dimension.toDouble()
                            compressor = callback((max(height, width) / ratio).toInt(), (max(height, width) / ratio).toInt())
                        }
                    } else {
                        // Images already within the dimension keep their original size as limits.
                        compressor = callback(width, height)
                    }

                    return compressor
                }
            }
        }

    }
}
