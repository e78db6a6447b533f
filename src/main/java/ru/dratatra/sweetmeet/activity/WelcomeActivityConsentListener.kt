/*
 * Relays the outcome of a consent information update to WelcomeActivity's static handlers, passing
 * along the held activity. Success carries no data, and failure passes the FormError on unchanged.
 */
package ru.dratatra.sweetmeet.activity

import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError

class WelcomeActivityConsentListener(private val activity: WelcomeActivity) :
    ConsentInformation.OnConsentInfoUpdateSuccessListener,
    ConsentInformation.OnConsentInfoUpdateFailureListener {

    override fun onConsentInfoUpdateFailure(error: FormError) {
        WelcomeActivity.onConsentInfoUpdateFailed(activity, error)
    }

    override fun onConsentInfoUpdateSuccess() {
        WelcomeActivity.onConsentInfoUpdated(activity)
    }
}
