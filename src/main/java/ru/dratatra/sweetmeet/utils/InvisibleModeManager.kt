/*
 * Keeps the client's view of a privacy mode: the mode (Default, Invisible or Paused), an
 * availability flag, and a remaining duration in seconds stamped with the time of the last update.
 * The activity check and a days/hours/minutes countdown are derived from these values. updateData
 * is called from outside, or by sendPrivateMode once the server accepts a change, and each valid
 * mode is also pushed into a state flow for observers. A single lazily created instance is shared
 * through getInstance, and tutorial state is kept in shared preferences.
 */
package ru.dratatra.sweetmeet.utils

import com.google.gson.JsonElement
import kotlinx.coroutines.flow.MutableStateFlow
import ru.dratatra.sweetmeet.manager.PhotoManager
import ru.dratatra.sweetmeet.oapi.OapiRequest

class InvisibleModeManager private constructor() {
    enum class InvisibleModeType {
        Default,
        Invisible,
        Paused,
    }

    /**
     * Receives a new value only when the mode index is valid; after a bad index, currentMode falls
     * back to Default while the flow keeps its previous value.
     */
    private val mModeBehaviour = MutableStateFlow(InvisibleModeType.Default)

    /**
     * Seconds left at the last update; a negative value means the mode never expires.
     */
    private var mLeft = 0
    private var mUpdateTime = 0
    var currentMode = InvisibleModeType.Default
        private set
    @JvmField
    var isSwitchShowInFeed: Boolean = true

    /**
     * Remaining seconds now: mLeft 3600 stored at second 1000 and read at second 1600 gives 3000.
     */
    fun timeLeft() = mLeft - (System.currentTimeMillis() / 1000).toInt() + mUpdateTime

    val isInvisibleModeActive: Boolean
        get() = isAvailable && currentMode != InvisibleModeType.Default && (timeLeft() > 0 || mLeft < 0)

    val isForeverActive get() = mLeft < 0

    val isEnabled: Boolean
        get() = isInvisibleModeActive || PhotoManager.getInstance().hasAvatar()

    val time: Array<String>
        get() {
            // Seconds are dropped: 93780 s gives 1563 min, which is 26 h 3 min and returns "1",
            // "02", "03".
            var timeLeft = timeLeft() / 60

            val days: Long
            val min = timeLeft % 60
            var hours = timeLeft / 60
            days = (hours / 24).toLong()
            hours = hours % 24


            val s = days.toString()
            val h = if (hours > 9) hours.toString() else "0$hours"
            val m = if (min > 9) min.toString() else "0$min"
            return arrayOf(s, h, m)
        }

    fun updateData(current: Int, left: Int) {
        try {
            // An index outside the enum throws here and is caught below.
            currentMode = InvisibleModeType.entries[current]
            mModeBehaviour.value = currentMode
        } catch (e: Exception) {
            currentMode = InvisibleModeType.Default
        }
        mLeft = left
        // The stamp is renewed on every call, so timeLeft counts down from this moment.
        mUpdateTime = (System.currentTimeMillis() / 1000).toInt()
    }


    fun modeDataObs() = mModeBehaviour

    val isNeedToShowTutorial: Boolean
        get() {
            val isShown = SharedPrefs.getInstance().getBoolean(PREFS_KEY_INVISIBLE_MODE_TUTORIAL_SHOWN, false)
            val swipedCards = SharedPrefs.getInstance().getInt(PREFS_KEY_INVISIBLE_MODE_SWIPED_CARDS, 0)
            val swipesToShow = SharedPrefs.getInstance().getInt(PREFS_KEY_INVISIBLE_MODE_TUTORIAL_SWIPES_TO_SHOW, 0)
            // True once the swipe counter exceeds the threshold (both default to 0), as long as
            // the tutorial has not been marked shown.
            if (!isShown && swipedCards > swipesToShow) return true
            return false
        }

    fun setTutorialShown() {
        val editor = SharedPrefs.getInstance().edit()
        editor.putBoolean(PREFS_KEY_INVISIBLE_MODE_TUTORIAL_SHOWN, true)
        editor.apply()
    }

    var isAvailable: Boolean = false
        private set

    fun updateData(available: Boolean, current: Int, left: Int) {
        this.isAvailable = available
        updateData(current, left)
    }

    fun sendPrivateMode(mode: Int, time: Int) {

        val params = OapiRequest.Parameters()
        params.put("mode", mode)
        params.put("time", time)

        OapiRequest("meeting.privateMode", params).send(object : OapiRequest.OapiCallback {
            override fun onSuccess(result: JsonElement) {
                // Local state changes only after the server reports success; on error nothing is
                // updated.
                getInstance().updateData(mode, time * 3600) // time in hours -> seconds
            }

            override fun onError(error: OapiRequest.OapiError?) = Unit
        })
    }

    companion object {
        private var instance: InvisibleModeManager? = null
        const val PREFS_KEY_INVISIBLE_MODE_TUTORIAL_SHOWN = "PREFS_KEY_INVISIBLE_MODE_TUTORIAL_SHOWN"
        const val PREFS_KEY_INVISIBLE_MODE_SWIPED_CARDS = "PREFS_KEY_INVISIBLE_MODE_SWIPED_CARDS"
        const val PREFS_KEY_INVISIBLE_MODE_TUTORIAL_SWIPES_TO_SHOW =
            "PREFS_KEY_INVISIBLE_MODE_TUTORIAL_SWIPES_TO_SHOW"

        @JvmStatic
        fun getInstance(): InvisibleModeManager {
            // The instance is created on the first call, and every later call returns that same
            // object.
            if (instance == null) {
                instance = InvisibleModeManager()
            }

            return instance!!
        }
    }
}
