/*
 * Renews the session token through the auth.authorize API call, and sends the user to the sign-in
 * screen when renewal fails. renewToken collects the flow built by renewTokenRequest on the IO
 * dispatcher. On an OK status it stores the new token in the OapiSession singleton and the new
 * refresh secret in SharedPrefs, which the next request reads back. On any other status, or on an
 * error, it calls openAuth, unless the app is visible and SimpleAuthVideoMainActivity was the last
 * activity opened.
 */
package ru.dratatra.sweetmeet.presentation.repository

import android.content.Context
import android.content.Intent

import com.safedk.android.utils.Logger

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow

import ru.dratatra.sweetmeet.SweetMeet
import ru.dratatra.sweetmeet.activity.SimpleAuthVideoMainActivity
import ru.dratatra.sweetmeet.oapi.OapiSession
import ru.dratatra.sweetmeet.presentation.network.ApiRequest
import ru.dratatra.sweetmeet.presentation.network.ApiResponse
import ru.dratatra.sweetmeet.presentation.network.response.AuthorizeResponse
import ru.dratatra.sweetmeet.utils.LifecycleHandler
import ru.dratatra.sweetmeet.utils.SharedPrefs

class AccessTokenRepository {

    /**
     * The token, refresh secret and trackId are read when the request is built, so each call sends
     * whatever is stored at that moment.
     */
    private fun renewTokenRequest(): Flow<ApiResponse<AuthorizeResponse>> {
        return ApiRequest(
            AuthorizeResponse::class.java, "auth.authorize",
            1,
            hashMapOf(
                "app_id" to SweetMeet.getAppId(),
                "type" to 4,
                "adv_id" to SweetMeet.getGoogleAid(),
                "access_token" to OapiSession.getInstance().token,
                "refresh_secret" to SharedPrefs.getInstance().getLong("refresh_secret"),
                "track_id" to SharedPrefs.getPersistInstance().get("trackId")
            )
        ).call()
    }

    /**
     * Returns immediately: the work runs in a new MainScope on the IO dispatcher, so callers get
     * no result or completion signal.
     */
    fun renewToken() {
        MainScope().launch(Dispatchers.IO) {
            // Loading emissions are ignored; only Success and Error change state.
            renewTokenRequest().collect() {
                when (it) {
                    is ApiResponse.Success -> {
                        if (it.data.status != "OK") {
                            // Sign-in is skipped only when the app is visible and
                            // SimpleAuthVideoMainActivity was last opened, so that screen is not
                            // restarted.
                            if (!LifecycleHandler.isApplicationVisible()
                                || LifecycleHandler.sLastOpenedActivityName != "SimpleAuthVideoMainActivity") {
                                openAuth()
                            }
                        } else {
                            OapiSession.getInstance().token =
                                it.data.token
                            SharedPrefs.getInstance().set(
                                "refresh_secret",
                                it.data.refresh_secret
                            )
                        }
                    }
                    is ApiResponse.Error -> {
                        if (!LifecycleHandler.isApplicationVisible()
                            || LifecycleHandler.sLastOpenedActivityName != "SimpleAuthVideoMainActivity") {
                            openAuth()
                        }
                    }
                    is ApiResponse.Loading -> {
                    }
                }
            }
        }
    }

    private fun openAuth() {
        val intent = Intent(SweetMeet.getAppContext(), SimpleAuthVideoMainActivity::class.java)
        // NEW_TASK is needed because the application context is not an activity, and CLEAR_TASK
        // drops the existing back stack.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(
            SweetMeet.getAppContext(),
            intent
        )
    }

    companion object {
        // Logs the call and starts the activity; a null intent is ignored.
        @JvmStatic
        fun safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }
}
