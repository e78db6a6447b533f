/*
 * Publishes verification popup models to collectors through one shared flow, owned by a single
 * lazily created instance. Both update and clearObs emit from a new main-scope coroutine; update
 * drops a null model, while clearObs emits null to signal that the popup data is cleared.
 */
package ru.dratatra.sweetmeet.manager

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import ru.dratatra.sweetmeet.models.VerificationPopupModel

class VerificationPopupManager private constructor() {

    /**
     * Created with default settings, so there is no replay and no buffer: a collector sees only
     * emissions made after it subscribes, and an emission with no subscribers is lost.
     */
    private val mVerificationDataSubject = MutableSharedFlow<VerificationPopupModel?>()
    fun verificationDataObs(): MutableSharedFlow<VerificationPopupModel?> {
        return mVerificationDataSubject
    }

    fun clearObs() {
        MainScope().launch {
            mVerificationDataSubject.emit(null)
        }
    }

    fun update(model: VerificationPopupModel?) {
        MainScope().launch {
            model?.let { mVerificationDataSubject.emit(it) }
        }
    }

    companion object {
        private var sInstance: VerificationPopupManager? = null

        @JvmStatic
        fun getInstance(): VerificationPopupManager {
            if (sInstance == null) {
                sInstance = VerificationPopupManager()
            }
            return sInstance!!
        }
    }
}
