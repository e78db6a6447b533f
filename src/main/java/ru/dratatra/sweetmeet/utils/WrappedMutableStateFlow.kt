/*
 * Keeps a value of type T inside a MutableStateFlow, always stored wrapped in a DataWrapper, and
 * exposes it through the value property. When logNull is true and a non-empty user_id is stored in
 * SharedPrefs, two cases send a Firebase Analytics event with the stored user ids: reading null
 * before any set, and setting null.
 */
package ru.dratatra.sweetmeet.utils

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.flow.MutableStateFlow
import ru.dratatra.sweetmeet.SweetMeet

class WrappedMutableStateFlow<T> constructor(val data: T, val logNull: Boolean = false) {

    /**
     * The constructor's data becomes the initial wrapped value, but that does not count as a set.
     */
    val flow = MutableStateFlow(DataWrapper(data))
    /**
     * Only the setter makes this true, so a null read counts as "before init" until the first
     * assignment.
     */
    var firstSet = false
    var value: T
        get() {
            if (logNull && flow.value.data == null && !firstSet){
                //если нулл вытаскиваем до установки это интересно
                if (!SharedPrefs.getInstance().getString("user_id").isNullOrEmpty()){
                    // Failures while logging are swallowed, so the read still returns.
                    try {
                        val bundle = Bundle()
                        bundle.putString("usr", SharedPrefs.getInstance().getString("CurrentUserManager.KEY_USER"))
                        bundle.putString("uid", SharedPrefs.getInstance().getString("user_id"))
                        val firebaseAnalytics =
                            FirebaseAnalytics.getInstance(SweetMeet.getAppContext())
                        firebaseAnalytics.logEvent("getting_flow_value_before_init", bundle)
                    } catch (ignored: Exception) {
                    }
                }
            }
            return flow.value.data
        }
        set(newValue) {
            if (newValue == null && logNull){
                if (!SharedPrefs.getInstance().getString("user_id").isNullOrEmpty()){
                    try {
                        val bundle = Bundle()
                        bundle.putString("usr", SharedPrefs.getInstance().getString("CurrentUserManager.KEY_USER"))
                        bundle.putString("uid", SharedPrefs.getInstance().getString("user_id"))
                        val firebaseAnalytics =
                            FirebaseAnalytics.getInstance(SweetMeet.getAppContext())
                        firebaseAnalytics.logEvent("setting_flow_value_null", bundle)
                    } catch (ignored: Exception) {
                    }
                }
            }
            // This still runs after null logging, so null is stored too.
            flow.value = DataWrapper(newValue)
            firstSet = true
        }


}
