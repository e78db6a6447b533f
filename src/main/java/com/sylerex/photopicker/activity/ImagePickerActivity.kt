/*
 * An abstract activity base that lets a subclass take images from the gallery or the camera,
 * optionally compress them, tag each with an EXIF user comment, and receive the result through
 * overridable hooks. openFilePicker either opens the gallery directly or shows a dialog offering
 * gallery and camera. The gallery path picks the single or multiple launcher by mMaxSelection; the
 * camera path checks the permission, makes a cache-file URI and launches TakePicture. Each
 * successful pick reaches compress, then prepareUri, then onCompleted. Setters should run before
 * openFilePicker, since they decide which launcher, limit and compression apply.
 */
package com.sylerex.photopicker.activity

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.PersistableBundle
import android.provider.MediaStore
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import ru.dratatra.sweetmeet.R
import com.sylerex.photopicker.data.StatisticsListener
import com.sylerex.photopicker.util.CompressOptions
import com.sylerex.photopicker.util.ImageCompressManager
import java.io.File
import java.util.Calendar

abstract class ImagePickerActivity : AppCompatActivity(), StatisticsListener {

    var uri: Uri? = null

    private var mCompressOptions: CompressOptions? = null
    private var mIsCameraEnabled = false
    /**
     * Read when multiplePickLauncher is initialized just below, so the shared itemsCount starts at
     * 2 until setMaxSelection changes it; any value other than 1 uses the multiple picker.
     */
    private var mMaxSelection = 2 // 1 - single
    /**
     * Gallery picks are compressed whenever options are set; camera photos only when this is also
     * true.
     */
    private var mCompressFromCamera = false

    var statisticsListener: StatisticsListener? = null

    /**
     * The limit lives in the companion, shared by every instance; the constructor argument is not
     * stored, it only overwrites that shared value.
     */
    class PickMultipleVisualMediaExtended(itemsCount: Int)
        : ActivityResultContracts.GetMultipleContents() {
        companion object {
            /**
             * Default used only until an instance is constructed or setMaxSelection runs.
             */
            var itemsCount: Int = 10
        }

        override fun createIntent(context: Context, input: String): Intent {
            return super.createIntent(context, input).apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // The limit is read at launch, so the last setMaxSelection call counts.
                    putExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, itemsCount)
                } else {
                    // Same extra spelled as its literal key, because the MediaStore constant
                    // exists only from API 33.
                    putExtra("android.provider.extra.PICK_IMAGES_MAX", itemsCount)
                }
            }
        }

        init {
            PickMultipleVisualMediaExtended.itemsCount = itemsCount
        }
    }

    /**
     * GetContent yields null when the picker is closed without a choice, which is reported as a
     * gallery cancel.
     */
    private val singlePickLauncher: ActivityResultLauncher<String> = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        // Callback is invoked after the user selects a media item or closes the photo picker.
        if (uri != null) {
            Log.d("PhotoPicker", "Selected URI: $uri")
            statisticsListener?.onGalleryAddClicked(1)
            compress(listOf(uri), false)
        } else {
            Log.d("PhotoPicker", "No media selected")
            onCancelled(false)
        }
    }

    /**
     * createIntent writes the shared itemsCount at launch, so later setMaxSelection calls still
     * take effect.
     */
    private val multiplePickLauncher: ActivityResultLauncher<String> = registerForActivityResult(PickMultipleVisualMediaExtended(mMaxSelection)) { list ->
        // Callback is invoked after the user selects a media item or closes the photo picker.
        if (list.isNotEmpty()) {
            Log.d("PhotoPicker", "Selected URI: $list")
            statisticsListener?.onGalleryAddClicked(list.size)
            val uris = mutableListOf<Uri>()
            for (item in list) {
                uris.add(item)
            }
            compress(uris, false)
        } else {
            Log.d("PhotoPicker", "No media selected")
            onCancelled(false)
        }
    }

    /**
     * TakePicture only reports success; the photo is read from the uri field set in openCamera,
     * not from this callback.
     */
    private val cameraLauncher: ActivityResultLauncher<Uri> = registerForActivityResult(ActivityResultContracts.TakePicture()) {
        if (it) {
            statisticsListener?.onCameraAddClicked(1)
            proceedFromCamera()
        } else {
            statisticsListener?.onCameraBackClicked()
            onCancelled(true)
        }
    }

    /**
     * On grant, openCamera runs again, now finds the permission and launches the camera.
     */
    private val permissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
        statisticsListener?.onCameraPermissionGranted(isGranted)
        // Handle permission result
        if (isGranted) {
            openCamera()
        } else {
            onCameraPermissionDenied()
        }
    }

    /**
     * Example: options set, fromCamera true, mCompressFromCamera false, so compression is skipped
     * and the URIs go straight to onCompleted. A failed compression falls back to the original
     * baseFile, so the output keeps the input's length and order.
     */
    private fun compress(uris: List<Uri>, fromCamera: Boolean) {
        if (mCompressOptions != null && (!fromCamera || mCompressFromCamera)) {
            if (mCompressOptions!!.async) {
                // Here onCompleted runs inside the completion callback, not before compress
                // returns.
                ImageCompressManager.resizeImagesAsync(this, uris,
                    mCompressOptions!!,  {}) { res ->

                    val resultUris = arrayListOf<Uri>()
                    for (result in res) {
                        if (result.success()) {
                            resultUris.add(result.result!!)
                        } else {
                            resultUris.add(result.baseFile)
                        }
                        statisticsListener?.onCompressResult(result.success())
                    }
                    // Reports successes against the total, e.g. 2 of 3 compressed gives (2, 3).
                    statisticsListener?.onCompressFullResult(res.count { it.success() }, res.size)
                    onCompleted(resultUris.map { prepareUri(it, fromCamera) }, fromCamera)
                }
            } else {
                // Runs on the calling thread, which for the launcher callbacks is the main thread.
                val res = ImageCompressManager.resizeImagesSync(this, uris, mCompressOptions!!) { }
                val resultUris = arrayListOf<Uri>()
                for (result in res) {
                    if (result.success()) {
                        resultUris.add(result.result!!)
                    } else {
                        resultUris.add(result.baseFile)
                    }
                    statisticsListener?.onCompressResult(result.success())
                }
                statisticsListener?.onCompressFullResult(res.count { it.success() }, res.size)
                onCompleted(resultUris.map { prepareUri(it, fromCamera) }, fromCamera)
            }
        } else {
            onCompleted(uris.map { prepareUri(it, fromCamera) }, fromCamera)
        }
    }

    private fun getGalleryPicker() : ActivityResultLauncher<String> {
        return if (mMaxSelection == 1) singlePickLauncher else multiplePickLauncher
    }

    private fun openCamera() {
        statisticsListener?.onCameraClicked()
        // Without the permission this only requests it and returns; the camera launches from the
        // permission callback.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            statisticsListener?.onCameraPermissionState(false)
            permissionLauncher.launch(android.Manifest.permission.CAMERA)
            statisticsListener?.onCameraPermissionRequest()
        } else {
            statisticsListener?.onCameraPermissionState(true)
            // The file name is the current time in milliseconds, so each capture gets a fresh
            // cache file.
            val file = File(cacheDir, Calendar.getInstance().timeInMillis.toString() + ".png")
            // FileProvider needs this authority to match a provider declared in the manifest, or
            // getUriForFile throws.
            val fileUri = FileProvider.getUriForFile(this, packageName + ".contentprovider", file)
            // Stored before launch so proceedFromCamera and onSaveInstanceState can reach the
            // capture target.
            uri = fileUri
            cameraLauncher.launch(fileUri)
        }
    }

    /**
     * Receives the final URIs, compressed or original, in pick order; the default does nothing.
     */
    open fun onCompleted(list: List<Uri>, fromCamera: Boolean) {

    }

    /**
     * Called when the picker or camera is closed without a result, or the camera URI is gone.
     */
    open fun onCancelled(fromCamera: Boolean) {

    }

    open fun onCameraPermissionDenied() {

    }

    private fun openGallery() {
        statisticsListener?.onGalleryOpened()
        getGalleryPicker().launch("image/*")
    }

    open fun onDismissDialog() {

    }

    /**
     * Writes "camera" or "gallery" into the EXIF user comment and returns the same URI.
     */
    private fun prepareUri(uri: Uri, fromCamera: Boolean): Uri {
        try {
            // set UserComment to the image source
            if (fromCamera && uri.scheme == "content" && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                contentResolver.openFileDescriptor(uri, "rw")?.use { pfd ->
                    val ei = ExifInterface(pfd.fileDescriptor)
                    ei.setAttribute(
                        ExifInterface.TAG_USER_COMMENT,
                        if (fromCamera) "camera" else "gallery"
                    )
                    ei.saveAttributes()
                }
            } else {
                val ei = ExifInterface(uri.path ?: "")
                ei.setAttribute(
                    ExifInterface.TAG_USER_COMMENT,
                    if (fromCamera) "camera" else "gallery"
                )
                ei.saveAttributes()
            }
        } catch (e: Exception) {}
        return uri
    }

    private fun proceedFromCamera() {
        // The URI may be null if it was never set or not restored; then the capture is treated as
        // cancelled.
        uri?.let { uri ->
            compress(listOf(uri), true)
        }
        uri ?: onCancelled(true)
    }

    fun setCompressFromCamera(compressFromCamera: Boolean) {
        mCompressFromCamera = compressFromCamera
    }

    fun setCompressOptions(compressOptions: CompressOptions) {
        mCompressOptions = compressOptions
    }

    fun setIsCameraEnabled(isCameraEnabled: Boolean) {
        mIsCameraEnabled = isCameraEnabled
    }

    fun setMaxSelection(maxSelection: Int) {
        mMaxSelection = maxSelection
        // Updates both the launcher choice and the limit written by createIntent.
        PickMultipleVisualMediaExtended.itemsCount = maxSelection
    }

    fun openFilePicker() {
        if (!mIsCameraEnabled) {
            openGallery()
        } else {
            val builder = AlertDialog.Builder(this)
            val inflater = this.layoutInflater
            // The layout must contain upload_gallery and upload_camera views, or the click setup
            // below fails.
            val view: View = inflater.inflate(R.layout.fragment_image_upload_dialog, null)

            builder.setView(view)

            val dialog = builder.create()

            val gallery = view.findViewById<View>(R.id.upload_gallery)
            gallery.setOnClickListener {
                dialog.dismiss()
                openGallery()
            }
            view.findViewById<View>(R.id.upload_camera).setOnClickListener {
                dialog.dismiss()
                openCamera()
            }
            // Only back or an outside touch counts as cancel; dismiss() from the buttons does not
            // call onDismissDialog.
            dialog.setOnCancelListener { onDismissDialog() }
            dialog.setCanceledOnTouchOutside(true)
            dialog.show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the camera target after recreation so a TakePicture result arriving afterward
        // can still be processed.
        savedInstanceState?.getParcelable<Uri>("image_picker_camera_uri")?.let { uri = it }
        // The subclass itself implements StatisticsListener; until this runs the field is null and
        // events are dropped.
        statisticsListener = this
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        uri?.let { outState.putParcelable("image_picker_camera_uri", it) }
    }

    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
        // Sets the listener for the persistable overload too.
        statisticsListener = this
    }
}
