/*
 * Broadcasts interview data models to observers through one lazily created instance: update
 * launches a main-scope coroutine that emits into a shared flow, and interviewDataObs returns that
 * same flow for collectors.
 */
package ru.dratatra.sweetmeet.manager

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import ru.dratatra.sweetmeet.models.InterviewDataModel

class InterviewPopupManager private constructor() {

    private val mInterviewDataSubject = MutableSharedFlow<InterviewDataModel>()

    fun update(model: InterviewDataModel){
        // Each call starts a new coroutine; with no replay or buffer, a value emitted while nobody
        // collects is dropped.
        MainScope().launch {
            mInterviewDataSubject.emit(model)
        }
    }

    fun interviewDataObs(): MutableSharedFlow<InterviewDataModel>{
        return mInterviewDataSubject
    }

    companion object {
        private var sInstance: InterviewPopupManager? = null

        @JvmStatic
        fun getInstance(): InterviewPopupManager {
            if (sInstance == null) sInstance = InterviewPopupManager()

            return sInstance!!
        }
    }
}
