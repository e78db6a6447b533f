package ru.dratatra.sweetmeet.mediation.base

import android.app.Activity
import android.content.Context
import java.util.WeakHashMap
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.dratatra.sweetmeet.mediation.model.AdsProviderUnit

private val timeoutJobs = WeakHashMap<AdsMediationAdapter, Job>()

interface AdsMediationAdapter {
    fun init()
    fun init(
        context: Context?,
        activity: Activity?,
        unit: AdsProviderUnit?,
        mediation: AdsMediationBase?
    )

    fun getAd(): Any?

    fun getAd(id: String?): Any?

    fun loadAd()

    fun setShowState()

    fun removeMediationCallback()

    fun destroy()

    fun getEventsInfoDetail(): HashMap<String, String?>

    fun getHiddenAd(): Any?

    fun setHiddenAd(hiddenAd: Any?)

    /**
     * Загружает рекламу с таймаутом. Если таймаут > 0, запускает таймер через CoroutineScope.
     * После завершения таймаута вызывает onTimeoutLoad для указанной медиации, если она ещё загружается.
     * @param mediationContext Контекст медиации для вызова onTimeoutLoad
     * @param timeoutSeconds Таймаут в секундах (если <= 0, загружает без таймера)
     */
    fun loadWithTimeout(mediationContext: AdsMediationBase, timeoutSeconds: Long) {
        // Seconds are turned into milliseconds, so 5 becomes 5000 ms. Zero or a negative value
        // loads with no timer.
        if (timeoutSeconds > 0) {
            // The timer starts before loadAd, so the timeout counts from the start of the load.
            startTimeoutTimer(mediationContext, timeoutSeconds * 1000)
        }
        loadAd()
    }

    fun startTimeoutTimer(mediationContext: AdsMediationBase, timeoutMillis: Long) {
        // A new main-thread scope is made for each call. A new timer cancels this adapter's previous
        // one; the isLoading check at expiry prevents a late timeout.
        val scope = MainScope()
        val job = scope.launch {
            delay(timeoutMillis)
            // После завершения таймаута проверяем, загрузилась ли информация
            if (mediationContext.isLoading()) {
                // This passes the adapter, not the coroutine scope.
                mediationContext.onTimeoutLoad(this@AdsMediationAdapter)
            }
        }
        synchronized(timeoutJobs) { timeoutJobs.put(this, job)?.cancel() }
    }
}
