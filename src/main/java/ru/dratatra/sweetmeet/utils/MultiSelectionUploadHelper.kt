/*
 * Uploads a list of photo URIs one at a time through PhotoManager, keeping its state in one shared
 * instance. startUpload copies the list, publishes its size on uploadEventsObs and hands run to an
 * executor. run picks the item at the current index, and handleUri uploads it on MainScope. After
 * each upload succeeds or fails, the index moves on, is published on mGlobalUploadSubject, and run
 * is called again until the list is used up. A weakly held UI helper is told about progress and
 * completion, and cancel stops the chain at the next run call.
 */
package ru.dratatra.sweetmeet.utils

import android.net.Uri
import android.widget.Toast
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.transform
import ru.dratatra.sweetmeet.R
import ru.dratatra.sweetmeet.SweetMeet
import ru.dratatra.sweetmeet.manager.PhotoManager
import ru.dratatra.sweetmeet.utils.cache.CachedPrefsProvider
import ru.dratatra.sweetmeet.utils.threads.ExecutorsPoolProvider
import java.lang.ref.WeakReference

class MultiSelectionUploadHelper private constructor() {

    private var errorCounts = 0

    @JvmField
    var isLoadedPhotoFromOnboarding = false

    // Holds back the first emitted value until at least timeToWait ms have passed since collection started
    private fun <T> Flow<T>.delayResultAtLeast(timeToWait: Long) = flow {
        // startTime is a deadline fixed when collection starts. For example, with timeToWait 500
        // and a first value arriving after 200 ms, that value waits the remaining 300 ms; later
        // values pass straight through.
        var startTime = System.currentTimeMillis() + timeToWait

        emitAll(this@delayResultAtLeast.transform { elem ->
            if (startTime > 0) {
                // If the first value arrives after the deadline, the argument is zero or negative
                // and delay returns at once.
                delay(startTime - System.currentTimeMillis())
                startTime = 0
            }
            emit(elem)
        })
    }

    /**
     * Holds the batch size while a batch runs and 0 once it ends or is cleared. As a StateFlow, it
     * replays the current value to new collectors and skips values equal to the last one.
     */
    private val uploadEventsObs = MutableStateFlow(0)
    private var isCanceled = false

    /**
     * Counts the photos handled in the current batch, failures included. It is reset only by
     * clearGlobalUploadEvents.
     */
    private val mGlobalUploadSubject = MutableStateFlow(0)

    /**
     * When set through getUploadEventsObs(true), the next startUpload does not publish its size.
     * run clears the flag on its first step.
     */
    private var isIgnoreForThisTime = false

    val count: Int
        get() = items.size

    private var items: MutableList<Uri> = ArrayList()
    private var currentPhotoInMultiSelectionIndex = 0
    private var isAvatar = false
    private var uiHelper: WeakReference<MultiSelectionUploadUiHelper>? = null

    companion object {

        private var sInstance: MultiSelectionUploadHelper? = null

        @JvmStatic
        fun getInstance(): MultiSelectionUploadHelper {
            if (sInstance == null) {
                sInstance = MultiSelectionUploadHelper()
            }

            return sInstance!!
        }
    }

    @JvmOverloads
    fun startUpload(photos: List<Uri>, isAvatar: Boolean = false) {
        isCanceled = false
        this.isAvatar = isAvatar

        currentPhotoInMultiSelectionIndex = 0
        items = ArrayList(photos)

        if (!isIgnoreForThisTime)
            uploadEventsObs.value = items.size
        // The first run call happens on an executor thread. Later calls come from the MainScope
        // collector in handleUri.
        ExecutorsPoolProvider.getInstance().submit { run() }
    }

    fun getUploadEventsObs(isIgnoreForThisTime: Boolean): Flow<Int> {
        this.isIgnoreForThisTime = isIgnoreForThisTime
        return uploadEventsObs
    }

    fun getUploadEventsObs(
        f: (Int) -> Boolean,
        timeToWait: Long? = null
    ): Flow<Int> {
        val resultFlow = uploadEventsObs.filter { f.invoke(it) }

        timeToWait?.let { time ->
            return resultFlow.delayResultAtLeast(time)
        }

        return resultFlow
    }

    fun getUploadEventsObsSingle(
        f: (Int) -> Boolean,
        timeToWait: Long? = null
    ): Flow<Int> {
        val resultFlow = uploadEventsObs.filter { f.invoke(it) }

        // take(1) completes the flow after the first value that passes f.
        val singleFLow = resultFlow.take(1)

        timeToWait?.let { time ->
            return singleFLow.delayResultAtLeast(time)
        }

        return singleFLow
    }

    fun getGlobalUploadSubjectWithFilter(f: (Int) -> Boolean): Flow<Int> =
        mGlobalUploadSubject.filter { it ->
            f.invoke(it)
        }

    /**
     * The screen told about each upload of the next batches; held weakly.
     */
    fun registerUiHelperCallback(uiHelper: MultiSelectionUploadUiHelper) {
        this.uiHelper = WeakReference(uiHelper)
    }

    fun cancel() {
        isCanceled = true
        currentPhotoInMultiSelectionIndex = 0
        items.clear()
        clearUploadEvents()
    }

    fun clearUploadEvents() {
        isIgnoreForThisTime = false
        uploadEventsObs.value = 0
    }

    fun clearGlobalUploadEvents() {
        mGlobalUploadSubject.value = 0
    }

    private fun handleUri(uri: Uri) {
        val eventParameters = hashMapOf<String, String>()
        eventParameters["upload_events"] = "disable"

        // Only the first photo of an avatar batch is uploaded as the avatar.
        val setAsAvatar = isAvatar && currentPhotoInMultiSelectionIndex == 0

        uiHelper?.get()?.updateUploadProgress(items.size, currentPhotoInMultiSelectionIndex, uri)

        PhotoManager.getInstance()
            .uploadPhoto(uri, null, setAsAvatar, eventParameters, false)
            .map {
                CachedPrefsProvider.getInstance().remove("start_uploadin_photo_from_onboarding")
                // The toast is shown only after the first photo succeeds, not once per photo.
                if (currentPhotoInMultiSelectionIndex == 0) {
                    Toast.makeText(
                        SweetMeet.getAppContext(),
                        SweetMeet.getAppContext().getString(R.string.image_viewer_downloaded),
                        Toast.LENGTH_SHORT
                    ).show()
                }

                currentPhotoInMultiSelectionIndex++
                mGlobalUploadSubject.value = currentPhotoInMultiSelectionIndex

                // If cancel cleared the list during an upload, the size is 0, so this branch calls
                // run, which returns early because isCanceled is set.
                if (currentPhotoInMultiSelectionIndex != items.size) {
                    run()
                } else {
                    uiHelper?.get()?.completeUploadProgress(items.size)
                    currentPhotoInMultiSelectionIndex = 0
                    items.clear()
                    clearUploadEvents()
                }
            }
            .catch {
                CachedPrefsProvider.getInstance().remove("start_uploadin_photo_from_onboarding")
                currentPhotoInMultiSelectionIndex++
                errorCounts++
                mGlobalUploadSubject.value = currentPhotoInMultiSelectionIndex

                if (currentPhotoInMultiSelectionIndex != items.size) {
                    run()
                } else {
                    uiHelper?.get()?.completeUploadProgress(items.size, true)
                    currentPhotoInMultiSelectionIndex = 0
                    items.clear()
                    clearUploadEvents()
                }
            }
            .launchIn(MainScope())
    }

    private fun run() {
        // An upload already in flight still finishes, and its result lands here without starting
        // another one.
        if (isCanceled) {
            return
        }

        if (isIgnoreForThisTime) {
            isIgnoreForThisTime = false
        }

        // This also handles an empty photo list: startUpload publishes 0, and this branch resets
        // the state without uploading anything.
        if (currentPhotoInMultiSelectionIndex >= items.size) {
            currentPhotoInMultiSelectionIndex = 0

            items.clear()
            clearUploadEvents()

            return
        }

        val item = items[currentPhotoInMultiSelectionIndex]

        handleUri(item)
    }
}
