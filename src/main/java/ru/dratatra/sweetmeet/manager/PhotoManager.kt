/*
 * Keeps the current user's photo slots, avatar, rejected photos and acceptance flag in observable
 * state flows that screens collect. The slot list always holds at least eight entries, each EMPTY,
 * UPLOADING, UPLOADING_AVATAR or DISPLAY, and every read goes through a freshly sorted copy whose
 * Entry objects are shared with the stored list. Upload callers claim a slot with
 * setUploadingPhoto and later finish it with updateWithPhoto or revertWithPhoto, both of which
 * find the slot by its file Uri. Server-side events (accept, decline, main change, removal) edit
 * the shared entries and then republish the list so collectors see the change.
 */
package ru.dratatra.sweetmeet.manager

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import java.util.Collections
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import ru.dratatra.sweetmeet.SweetMeet
import ru.dratatra.sweetmeet.activity.UploadPhotoVipStatusActivity
import ru.dratatra.sweetmeet.models.Photo
import ru.dratatra.sweetmeet.models.user.UserModelCurrent
import ru.dratatra.sweetmeet.oapi.OapiRequest
import ru.dratatra.sweetmeet.providers.NavigationConfigProvider
import ru.dratatra.sweetmeet.providers.PaidChattersConfigProvider
import ru.dratatra.sweetmeet.utils.OapiRequestArraySync
import ru.dratatra.sweetmeet.utils.SharedPrefs
import ru.dratatra.sweetmeet.utils.WrappedMutableStateFlow
import ru.dratatra.sweetmeet.utils.referrer.startActivityWithReferrer

class PhotoManager private constructor() {

    /**
     * Holds the photos rejected so far; null means none have been recorded or they were cleared.
     */
    private val mRejectedSubject = WrappedMutableStateFlow<List<Photo>?>(null)
    /**
     * Holds the photo slots; it starts as eight EMPTY entries produced by wrap.
     */
    private var mDataSubject: WrappedMutableStateFlow<List<Entry>> = WrappedMutableStateFlow(wrap(ArrayList<Photo>()))
    /**
     * Set to true by setAccepted when a matching displayed photo was accepted; clearAccepted and
     * clearData reset it.
     */
    private val mAcceptedSubject = WrappedMutableStateFlow(false)

    /**
     * Holds the entry shown as the avatar, which may be an uploading slot, a displayed photo or an
     * EMPTY entry.
     */
    private val mAvatarSubject = WrappedMutableStateFlow(Entry())

    /**
     * Nothing in this class emits here; uploadPhotoObs exposes only its first item.
     */
    internal val mUploadErrorSubj = MutableSharedFlow<Any>()


    /**
     * Emits the first non-empty rejected list and then completes, so a later rejection needs a new
     * collector.
     */
    val rejectedObs: Flow<List<Photo>>
    val rejectedMainObs: Flow<Boolean>
    val acceptedObs: Flow<Boolean>

    /**
     * Returns a new list with the same Entry objects, sorted by Entry.compareTo. Mutating an entry
     * from it changes the stored list too, which is why callers edit entries and then reassign
     * mDataSubject.value.
     */
    internal val currentData: MutableList<Entry>
        @Synchronized
        get() {
            val result = ArrayList(mDataSubject.value)
            Collections.sort(result)
            return result
        }

    /**
     * Returns a mutable copy of the rejected list, or an empty list when none is stored, so
     * callers can add or remove before republishing.
     */
    private val rejectedData: MutableList<Photo>
        @Synchronized
        get() {

            val result = mRejectedSubject.value

            return if (result == null) ArrayList() else ArrayList(result)

        }

    init {
        // Restores the avatar saved by the collector below; if no URL was stored, the avatar stays
        // an EMPTY entry.
        val url = SharedPrefs.getInstance().get(KEY_AVATAR_URL, null as String?)
        if (!TextUtils.isEmpty(url)) {
            val id =
                SharedPrefs.getInstance().getLong(KEY_AVATAR_ID)
            val photo: Photo? = Photo(id, url);
            mAvatarSubject.value = Entry(photo)
        }

        // Keeps the stored avatar in sync so it can be restored on the next start
        mAvatarSubject
            .flow
            .map { it.data }
            .onEach { entry ->
                val photo = entry.photo
                // Only displayed avatars with a photo are saved, so uploading or EMPTY avatar
                // states never overwrite the stored one.
                if (entry.status == Status.DISPLAY && photo != null) {
                    SharedPrefs.getInstance().set(KEY_AVATAR_URL, photo.url)
                    SharedPrefs.getInstance().set(KEY_AVATAR_ID, photo.id)
                }
            }
            .launchIn(MainScope())

        rejectedObs = mRejectedSubject
            .flow
            .map { it.data }
            .filter { !it.isNullOrEmpty() }
            .map { it!! }
            .take(1)

        // True when any photo in that first rejected list was the main one.
        rejectedMainObs = rejectedObs
            .map { rejected -> rejected.any { it.isMain } }

        // Emits only the first flag value seen and then completes.
        acceptedObs = mAcceptedSubject.flow.map { it.data }.take(1)
    }

    /**
     * Undoes a failed upload by resetting its slot to EMPTY. The UPLOADING_AVATAR check has to run
     * before the reset, since it decides whether the avatar must fall back to the main displayed
     * entry or, lacking one, to the now empty slot.
     */
    internal fun revertWithPhoto(uri: Uri?) {
        val currentData = currentData
        var entry: Entry? = null
        var update = false

        for (entryUploaded in currentData)
        {
            // Matches only slots still uploading, so an unknown or already finished Uri leaves
            // everything unchanged.
            if (isUploadingStatus(entryUploaded) && entryUploaded.file == uri) {
                entry = entryUploaded
                break
            }
        }

        if (entry != null) {
            if (entry.status === Status.UPLOADING_AVATAR) update = true
            entry.status = Status.EMPTY

            mDataSubject.value = this.currentData

            if (update) {
                val mainEntry = findMain()

                if (mainEntry != null) mAvatarSubject.value = mainEntry
                else mAvatarSubject.value = entry
            }
        }
    }




    /**
     * Finishes an upload by turning its slot into a DISPLAY entry holding the returned photo and
     * dropping the preview bitmap.
     */
    internal fun updateWithPhoto(uri: Uri?, isAvatar: Boolean, result: Photo?) {
        val currentData = currentData
        var entry: Entry? = null
        for (entryUpdated in currentData)
        {
            if (isUploadingStatus(entryUpdated) && entryUpdated.file == uri) {
                entry = entryUpdated
                break
            }
        }
        if (entry != null) {
            entry.status = Status.DISPLAY
            entry.bitmap = null
            entry.photo = result

            if (isAvatar) {
                // This loop also reaches the entry just updated, because it is now DISPLAY; it is
                // cleared here and marked main right after, so exactly that photo ends up main.
                for (source in this.currentData) {
                    if (source.status === Status.DISPLAY) source.photo?.setIsMain(false)
                }

                entry.photo?.setIsMain(true)
                // A new avatar still on moderation also flags the cached current user and stores
                // it back with the "update_photo" reason.
                if (entry.photo?.isOnModeration == true) {
                    val currentUser: UserModelCurrent? =
                         CurrentUserManager.getInstance().get()
                    if (currentUser != null) {
                        currentUser.setAvatarOnModeration()
                        CurrentUserManager.getInstance().set(currentUser, "update_photo")
                    }

                }
                mAvatarSubject.value = entry
            }
            mDataSubject.value = this.currentData
        }
    }

    /**
     * Turns photos into DISPLAY entries and pads with EMPTY ones up to ENTRIES_COUNT. For example,
     * 3 photos give 3 DISPLAY plus 5 EMPTY entries; a list longer than eight is kept whole with no
     * padding.
     */
    private fun wrap(list: List<Photo>?): ArrayList<Entry> {
        val result = ArrayList<Entry>()
        if (list != null) {
            run {
                var i = 0
                while (i < list.size) {
                    result.add(Entry(list[i]))
                    i++
                }
            }
        }

        // Pad the list up to the fixed number of photo slots
        var i = result.size
        while (i < ENTRIES_COUNT) {
            result.add(Entry())
            i++
        }

        return result
    }

    fun avatarObs(): Flow<Entry> {
        return mAvatarSubject
            .flow
            .map { it.data }
    }

    fun clearUploadEvents() {

    }

    fun clearUploadError() {

    }

    fun clearAccepted() {
        mAcceptedSubject.value = false
    }

    fun clearData() {
        mDataSubject.value = wrap(ArrayList())
        mRejectedSubject.value = null
        mAcceptedSubject.value = false
        mAvatarSubject.value = Entry()
    }

    fun clearRejected(photo: Photo) {
        val list = rejectedData
        list.remove(photo)

        mRejectedSubject.value = list
    }

    fun clearRejected() {
        mRejectedSubject.value = null
    }

    /**
     * Null unless the avatar is a displayed photo; uploading and EMPTY avatars report no URL.
     */
    val avatarUrl: String?
        get() {
            val entry = mAvatarSubject.value
            return if (entry.status !== Status.DISPLAY) null else entry.photo?.url
        }

    /**
     * Maps a numeric source through AVATAR_SOURCE, so any unlisted number yields "unknown".
     */
    fun getAvatarSourceName(avatarSource: Int): String {
        return getAvatarSourceName(AVATAR_SOURCE.getBySource(avatarSource))
    }

    private fun getAvatarSourceName(source: AVATAR_SOURCE): String {
        val result: String
        when (source) {
            AVATAR_SOURCE.APP -> result = "app"
            AVATAR_SOURCE.FACEBOOK -> result = "facebook"
            AVATAR_SOURCE.GOOGLE -> result = "google"
            else -> result = "unknown"
        }

        return result
    }

    /**
     * Reads from the sorted copy, so the position refers to sorted order and must lie within the
     * list size, at least eight.
     */
    fun getEntryStatus(position: Int): Status {
        return currentData[position].status
    }

    fun hasAvatar(): Boolean {
        val photo = mAvatarSubject.value
        // A missing photo counts as id 0, so only a displayed avatar with a positive id counts.
        return photo.status === Status.DISPLAY && (photo.photo?.id ?: 0L) > 0L
    }

    /**
     * True when at least one slot is DISPLAY; uploading slots do not count.
     */
    fun hasNonRejectedPhotos(): Boolean {
        var result = false

        for (entry in currentData)
            if (entry.status === Status.DISPLAY) {
                result = true
                break
            }
        return result
    }

    /**
     * Each emission is copied with toList before the mapper runs, so the mapper can reorder or
     * filter without touching the stored list.
     */
    fun photosObs(m: (List<Entry>)-> List<Entry>): Flow<List<Entry>>
    {
        return mDataSubject
            .flow
            .map { it.data.toList() }
            .map { m(it) }
    }

    fun photosObs(): Flow<List<Entry>>{
        return photosObs{
            it
        }
    }

    /**
     * Loads the photo list with the "meeting.myPhotos" request on the main scope. A failed
     * request, a body that is not the expected JSON or a parse error all leave the slots
     * unchanged.
     */
    fun refresh() {

        MainScope().launch {
            val parameters = OapiRequest.Parameters()
            val response =  OapiRequestArraySync("meeting.myPhotos", parameters)

            if (response.success) {

                try {

                    val reportsList: List<Photo> =
                        Gson().fromJson(response.body as JsonElement, object : TypeToken<List<Photo>>() {}.type)


                    // While any slot is uploading the reply is dropped, since wrap would replace
                    // the uploading entries and later completion by Uri would find no slot.
                    if (!hasUploading()) mDataSubject.value = wrap(reportsList)

                } catch (e: Exception) {
                }
            }
        }


    }

    /**
     * Runs the steps strictly in sequence for each upstream item: the removal request, a possible
     * hand-over of the main flag, clearing the slot, publishing it, and emptying the avatar if no
     * photo remains. Results of the earlier steps are not checked, and the returned flow emits
     * true from the last step.
     */
    fun remove(photoId: Long): Flow<Boolean> {

        return removeFlow(photoId)
            .flatMapConcat {
                checkForMainUpdate(photoId)
            }
            .flatMapConcat {
                clearPhoto(photoId)
            }
            .flatMapConcat{
                mDataSubject.value = it
                checkForAvatarUpdate()
            }

    }

    /**
     * Clears the moderation flag on the matching displayed photo and republishes. The accepted
     * flag is raised only when paid chatters or tab navigation is enabled and that photo is still
     * displayed.
     */
    fun setAccepted(photoId: Long) {

        MainScope().launch {
            val currentData = currentData
            for (entry in currentData) {
                if (entry.status === Status.DISPLAY && entry.photo != null && entry.photo!!.id == photoId) {
                    entry.photo?.setIsOnModeration(false)
                }
            }

            mDataSubject.value = currentData

            if (PaidChattersConfigProvider.isPaidChattersEnable()
                || NavigationConfigProvider.isNavigationTypeIs(NavigationConfigProvider.NAVIGATION_TYPE.tabs)
            ) {

                for (entry in currentData) {
                    if (entry.status === Status.DISPLAY && entry.photo != null && entry.photo!!.id == photoId) {
                        mAcceptedSubject.value = true
                        break
                    }
                }
            }
        }


    }

    /**
     * A null value empties the avatar; otherwise the object must carry "id" and "url" primitives,
     * which become a displayed avatar entry.
     */
    fun setAvatar(avatarJson: JsonObject?) {
        if (avatarJson == null) {
            val entry = Entry()

            entry.status = Status.EMPTY
            mAvatarSubject.value = entry

            return
        }

        val id = avatarJson.getAsJsonPrimitive("id").asLong
        val url = avatarJson.getAsJsonPrimitive("url").asString

        val photo: Photo = Photo(id, url)
        val entry = Entry(photo)
        mAvatarSubject.value = entry
    }

    /**
     * Moves the matching displayed photo into the rejected list as a new Photo built from it and
     * frees its slot.
     */
    fun setDeclined(photoId: Long) {
        MainScope().launch {
            var rejected: Photo? = null
            val currentData = currentData

            for (entry in currentData) {
                if (entry.status === Status.DISPLAY && entry.photo != null && entry.photo!!.id == photoId) {
                    rejected = Photo(entry.photo!!)
                    entry.photo = null
                    entry.status = Status.EMPTY
                }
            }

            if (rejected != null) {
                val rejectedData = rejectedData
                rejectedData.add(rejected)
                mRejectedSubject.value = rejectedData
                // The slot is already EMPTY at this point, so the candidate search cannot pick the
                // declined photo again; without a candidate the avatar becomes an EMPTY entry.
                if (rejected.isMain) {
                    val photo = findMainPhotoCandidateID()
                    if (photo != null) {
                        setMain(photo.id)
                        mAvatarSubject.value = Entry(photo)
                    } else {
                        val entry = Entry()
                        entry.status = Status.EMPTY
                        mAvatarSubject.value = entry
                    }
                }
            }

            mDataSubject.value = currentData
        }
    }


    fun setMain(photoId: Long): Flow<Boolean>
    {
        return setMainRequest(photoId)
    }

    /**
     * Uses an empty parameter map and asks for the accept message to be shown.
     */
    fun uploadPhoto(
        file: Uri,
        bitmap: Bitmap?,
        isAvatar: Boolean
    ): Flow<Boolean> {
        return uploadPhoto(file, bitmap, isAvatar, HashMap(), true)
    }

    fun uploadPhotoObs(): Flow<Any>{
        return mUploadErrorSubj.take(1)
    }

    fun uploadPhoto(
        file: Uri,
        bitmap: Bitmap?,
        isAvatar: Boolean,
        params: HashMap<String, String>?
    ): Flow<Boolean> {

        return uploadPhoto(file, bitmap, isAvatar, params, true)
    }

    fun uploadPhoto(
        file: Uri,
        bitmap: Bitmap?,
        isAvatar: Boolean,
        params: HashMap<String, String>?,
        needShowAcceptMessage: Boolean
    ): Flow<Boolean>
    {
        return uploadPhotoBlock(isAvatar, this, file, bitmap, params, needShowAcceptMessage)
    }

    /**
     * Claims the first EMPTY slot in sorted order for an upload and records its Uri, which
     * updateWithPhoto and revertWithPhoto later match on. If no slot is EMPTY nothing is claimed,
     * yet the list is still republished.
     */
    internal fun setUploadingPhoto(
        file: Uri?,
        bitmap: Bitmap?,
        isAvatar: Boolean
    ) {
        val currentData = currentData
        for (entry in currentData) {
            if (entry.status === Status.EMPTY) {
                // Avatar uploads get their own status so Entry.compareTo sorts that slot ahead of
                // all others.
                entry.status = if (isAvatar) Status.UPLOADING_AVATAR else Status.UPLOADING
                entry.bitmap = bitmap
                entry.file = file
                if (isAvatar) {
                    mAvatarSubject.value = entry
                }
                break
            }
        }
        mDataSubject.value = currentData
    }

    private fun removeFlow(photoId: Long): Flow<Boolean> {
        return removeFlowBlock(photoId)
    }

    /**
     * A cold flow: the count runs when it is collected. With zero displayed photos the avatar
     * becomes EMPTY; it always emits true.
     */
    private fun checkForAvatarUpdate(): Flow<Boolean>
    {
        return flow {
            var entries = 0

            for (entry in currentData) {
                if (entry.status == Status.DISPLAY) entries += 1
            }

            if (entries == 0) {
                val entry = Entry()
                entry.status = Status.EMPTY
                mAvatarSubject.value = entry
            }

            emit(true)
        }
    }



    /**
     * Marks only the photo with the given id as main among displayed slots and moves it to slot 0
     * of the sorted copy before publishing. If none matches, index stays 0, the swap does nothing
     * and the avatar is left as it was.
     */
    internal fun updateMain(photoId: Long) {
        val list = currentData

        // This reads a second sorted copy, but it holds the same Entry objects as list, so the
        // flags set here are visible in list.
        for (entry in currentData) {
            if (entry.status === Status.DISPLAY) {
                val photo = entry.photo
                if (photo != null) photo.setIsMain(photo.id == photoId)
            }
        }

        var valuable: Photo? = null
        var index = 0
        for (entryIndex in list.indices) {
            if (list[entryIndex].status === Status.DISPLAY && list[entryIndex].photo?.isMain == true) {
                valuable = list[entryIndex].photo
                index = entryIndex
                break
            }
        }

        // Move the main photo to the first slot
        Collections.swap(list, index, 0)

        if (valuable != null) {
            mAvatarSubject.value = Entry(valuable)
        }

        mDataSubject.value = list
    }

    /**
     * Emits false when the removed photo is unknown or not main. Otherwise it picks a replacement,
     * preferring one not on moderation: with main id 1, id 2 on moderation and id 3 shown,
     * removing 1 picks 3, and if only 2 remains it picks 2.
     */
    private fun checkForMainUpdate(photoId: Long): Flow<Boolean>
    {
        val response = findPhotoByID(photoId)

        if (response == null || !response.isMain)
        {
            return flowOf(false)
        } else {
            val data = currentData
            var toBeMainID: Long = -1

            // Prefer a photo that is not on moderation as the new main one
            for (entry in data) {
                val photo = entry.photo
                if (entry.status === Status.DISPLAY && photo != null && photo.id != photoId && !photo.isOnModeration) {
                    toBeMainID = photo.id
                    break
                }
            }

            if (toBeMainID == -1L) {
                for (entry in data) {
                    val photo = entry.photo
                    if (entry.status === Status.DISPLAY && photo != null && photo.id != photoId) {
                        toBeMainID = photo.id
                        break
                    }
                }
            }

            if (toBeMainID == -1L)
            {
                return flowOf(false)
            } else
            {
                return setMainRequest(toBeMainID)
            }
        }
    }

    private fun hasMain(): Boolean
    {
        var hasMain = false
        val data = currentData

        for (photo in data) {
            if (photo.status === Status.DISPLAY && photo.photo?.isMain == true) {
                hasMain = true
                break
            }
        }

        return hasMain
    }

    private fun setMainRequest(photoId: Long): Flow<Boolean>
    {
        return setMainRequestBlock(photoId, this)
    }

    private fun hasUploading(): Boolean
    {
        // Used by refresh to hold back a reply while any upload is in progress.
        val data = currentData
        var hasUploading = false

        for (photo in data) {
            if (isUploadingStatus(photo)) {
                hasUploading = true
                break
            }
        }

        return hasUploading
    }

    private fun isUploadingStatus(entry: Entry): Boolean {
        return entry.status === Status.UPLOADING || entry.status === Status.UPLOADING_AVATAR
    }

    /**
     * Any non-EMPTY slot can match, including an uploading one that already carries a photo.
     */
    private fun findPhotoByID(photoId: Long): Photo? {
        val data = currentData
        var current: Photo? = null

        for (photo in data) {
            if (photo.status !== Status.EMPTY && photo.photo != null && photo.photo!!.id == photoId) {
                current = photo.photo
                break
            }
        }

        return current
    }

    /**
     * Prefers the first displayed photo not on moderation and falls back to the first displayed
     * slot, whose photo may itself be null.
     */
    private fun findMainPhotoCandidateID(): Photo? {
        val data = currentData
        var photo: Photo? = null

        for (entry in data) {
            if (entry.status === Status.DISPLAY) {
                val candidate = entry.photo
                if (candidate != null && !candidate.isOnModeration) {
                    photo = candidate
                    break
                }
            }
        }

        if (photo == null) {
            for (entry in data) {
                if (entry.status === Status.DISPLAY) {
                    photo = entry.photo
                    break
                }
            }
        }

        return photo
    }


    /**
     * Matches by photo id whatever the slot status, and emits the edited sorted copy that remove
     * then publishes.
     */
    private fun clearPhoto(photoId: Long): Flow<List<Entry>>
    {
        return flow{
            val entries = currentData

            for (entry in entries) {
                if (entry.photo != null) {
                    if (entry.photo!!.id == photoId) {
                        entry.status = Status.EMPTY
                        entry.photo = null
                    }
                }
            }

            emit(entries)
        }
    }

    /**
     * Returns the first displayed slot whose photo is marked main, or null.
     */
    private fun findMain(): Entry? {
        val data = currentData
        var entry: Entry? = null

        for (item in data) {
            if (item.status === Status.DISPLAY && item.photo?.isMain == true) {
                entry = item
                break
            }
        }

        return entry
    }

    internal fun startVipActivity() {

        // The application context is not an Activity, so FLAG_ACTIVITY_NEW_TASK is needed to start
        // the screen.
        val intent: Intent =
            Intent(SweetMeet.getAppContext(), UploadPhotoVipStatusActivity::class.java)

        intent.putExtra("NewVipStatusActivity.EXTRA_IS_REDIRECT", true)
        intent.putExtra("param_vip_source", 28)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        SweetMeet.getAppContext().startActivityWithReferrer("upload_photo", intent)

    }

    /**
     * One photo slot; bitmap and file are set only while an upload is in progress.
     */
    class Entry : Comparable<Entry> {
        var bitmap: Bitmap? = null

        @JvmField
        var file: Uri? = null

        @JvmField
        var status: Status

        @JvmField
        var photo: Photo? = null

        /**
         * Creates a free slot.
         */
        constructor() {
            status = Status.EMPTY
        }

        /**
         * Creates a displayed slot, even when the given photo is null.
         */
        constructor(photo: Photo?) {
            this.photo = photo
            status = Status.DISPLAY
        }

        private fun comparePhotos(entry: Entry): Int {
            // Yields 0 unless both entries hold a photo, leaving the order to the status rules
            // below.
            return if (photo != null && entry.photo != null) photo!!.compareTo(entry.photo!!) else 0
        }

        override fun toString(): String {
            return "Entry{" +
                    "photo=" + photo +
                    ", status=" + status +
                    "}\n"
        }

        /**
         * Order: UPLOADING_AVATAR first, then by Photo order when both have photos, then DISPLAY,
         * then UPLOADING, then EMPTY. For example, [EMPTY, DISPLAY, UPLOADING_AVATAR] sorts to
         * [UPLOADING_AVATAR, DISPLAY, EMPTY].
         */
        override fun compareTo(another: Entry): Int {
            if (status === Status.UPLOADING_AVATAR) {
                return -1
            } else if (another.status === Status.UPLOADING_AVATAR) {
                return 1
            }

            val first = comparePhotos(another)
            if (first != 0) {
                return first
            }

            if (status == another.status) {
                return 0
            } else if (status === Status.DISPLAY) {
                return -1
            } else if (another.status === Status.DISPLAY) {
                return 1
            } else if (status === Status.UPLOADING) {
                return -1
            } else if (another.status === Status.UPLOADING) {
                return 1
            }

            return 0
        }
    }

    enum class Status {
        EMPTY,
        UPLOADING_AVATAR,
        UPLOADING,
        DISPLAY
    }

    enum class AVATAR_SOURCE(val id: Int) {
        UNKNOWN(0), APP(1), FACEBOOK(2), GOOGLE(3);

        companion object {
            /**
             * Linear search over the constants; any id not listed returns UNKNOWN.
             */
            fun getBySource(avatarSource: Int): AVATAR_SOURCE {
                for (s in entries)
                    if (s.id == avatarSource) return s
                return UNKNOWN
            }
        }
    }

    companion object {

        private const val KEY_AVATAR_URL = "PhotoManager.KEY_AVATAR_URL"
        private const val KEY_AVATAR_ID = "PhotoManager.KEY_AVATAR_ID"

        /**
         * Minimum number of slots wrap produces.
         */
        private const val ENTRIES_COUNT = 8

        private var sInstance: PhotoManager? = null

        /**
         * Lazily creates the one shared instance; the lock keeps concurrent first calls from
         * building two.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): PhotoManager {
            if (sInstance == null) {
                sInstance = PhotoManager()
            }

            return sInstance!!
        }

        /**
         * Counts uploading and displayed slots alike.
         */
        fun countNonEmpty(entries: List<Entry>): Int {
            var result = 0

            for (entry in entries) {
                if (entry.status !== Status.EMPTY) {
                    result += 1
                }
            }

            return result
        }
    }
}
