package ru.dratatra.sweetmeet.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import ru.dratatra.sweetmeet.manager.CountersManager
import ru.dratatra.sweetmeet.models.CountersData
import ru.dratatra.sweetmeet.utils.referrer.ReferrerActivity
import rx.Subscription

abstract class BaseActivityExtended : ReferrerActivity() {

    /**
     * Метод для подписки на изменения счетчиков
     */
    fun subscribeOnCountersChange(f: (CountersData) -> Unit) {
        // An empty error handler is passed, so counter stream errors are dropped.
        CountersManager.getInstance()
            .countersDataObs()
            .unsubscribeOnDestroy(f, { })
    }

    /**
     * Метод для отписки Flow<T> от подписки при удалении activity
     */
    fun <T : Any> Flow<T>.unsubscribeOnDestroy(onNextAction: ((T) -> Unit), err: ((Throwable) -> Unit)) {
        // Passes every value through, with no filtering.
        this.unsubscribeOnDestroy({ true }, onNextAction, err)
    }

    /**
     * Unsubscribes an RxJava subscription when the activity is destroyed.
     */
    fun unsubscribeOnDestroy(subscription: Subscription) {
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                subscription.unsubscribe()
            }
        })
    }

    /**
     * The same subscription, with the flow passed as the first argument.
     */
    @JvmName("unsubscribeFlowOnDestroy")
    fun <T : Any> unsubscribeOnDestroy(flow: Flow<T>, onNextAction: ((T) -> Unit), err: ((Throwable) -> Unit)) {
        flow.unsubscribeOnDestroy(onNextAction, err)
    }

    /**
     * Метод для отписки Flow<T> от подписки при удалении activity
     */
    fun <T : Any> Flow<T>.unsubscribeOnDestroy(
        filter: ((T) -> Boolean),
        onNextAction: ((T) -> Unit),
        err: ((Throwable) -> Unit)
    ) {
        // Values are collected only while the activity is at least STARTED, and collection
        // restarts when it returns there. launchIn(lifecycleScope) ends it on destroy.
        this.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onCompletion {
                // The cause is null only on normal completion. A cancellation reaches err here;
                // any other exception reaches it through catch below.
                if (it is CancellationException) {
                    err.invoke(it)
                }
            }
            .filter { filter.invoke(it) }
            .map { onNextAction.invoke(it) }
            .catch { err.invoke(it) }
            .launchIn(lifecycleScope)
    }
}
