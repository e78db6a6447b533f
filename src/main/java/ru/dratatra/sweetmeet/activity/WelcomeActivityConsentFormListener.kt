/*
 * Forwards consent form load results from the User Messaging Platform and AppLovin SDK
 * initialization to static handlers on WelcomeActivity. It passes along the activity it was built
 * with, so one object can be registered for all three callbacks.
 */
package ru.dratatra.sweetmeet.activity

import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform

class WelcomeActivityConsentFormListener(private val activity: WelcomeActivity) :
    UserMessagingPlatform.OnConsentFormLoadSuccessListener,
    UserMessagingPlatform.OnConsentFormLoadFailureListener,
    AppLovinSdk.SdkInitializationListener {
    override fun onConsentFormLoadFailure(error: FormError) {
        WelcomeActivity.onConsentFormLoadFailed(activity, error)
    }

    override fun onConsentFormLoadSuccess(form: ConsentForm) {
        WelcomeActivity.onConsentFormLoaded(activity, form)
    }

    override fun onSdkInitialized(configuration: AppLovinSdkConfiguration) {
        WelcomeActivity.onSdkInitialized(activity, configuration)
    }
}
