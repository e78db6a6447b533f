/*
 * Handles incoming links. It parses the query part of a VIEW intent into key/value pairs, logs an
 * enter event merged with those pairs, and passes them as extras to the next screen. With a
 * current user it opens welcome or game. Without one it opens sign-in for autologin links and
 * welcome otherwise. In every branch the activity finishes itself.
 */
package ru.dratatra.sweetmeet.activity

import android.content.Intent
import android.os.Bundle
import ru.dratatra.sweetmeet.R
import ru.dratatra.sweetmeet.SweetMeet
import ru.dratatra.sweetmeet.activity.base.BaseActivity
import ru.dratatra.sweetmeet.manager.CurrentUserManager
import ru.dratatra.sweetmeet.utils.LifecycleHandler
import ru.dratatra.sweetmeet.utils.Statistic
import ru.dratatra.sweetmeet.utils.email.EmailPopupConfirmManager

class NavigationActivity : BaseActivity() {

    private val mDeeplinkParams = HashMap<String, String>()

    private fun navigateToScreen(intent: Intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        createBackStack(intent)
        finish()
    }

    //ex: navigation_action=autologin&session=28&id=l2zehm15
    private fun parseLink(linkPostfix: String) {
        // Each pair is split on '=' and needs at least two parts. So 'flag' or 'flag=' is skipped,
        // and 'a=b=c' keeps only 'b'. For example, 'navigation_action=autologin&session=28' yields
        // two entries, and a repeated key keeps its last value.
        val params = linkPostfix.split("&".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        for (pair in params) {
            val keyVal = pair.split("=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (keyVal.size >= 2) {
                mDeeplinkParams[keyVal[0]] = keyVal[1]
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val action = intent.action
        val data = intent.dataString

        if (Intent.ACTION_VIEW == action && data != null) {
            if (data.contains("?")) {
                val linkPostfix = data.substring(data.indexOf("?") + 1)
                parseLink(linkPostfix)
            }
        }
        val stats = hashMapOf<String, String>(
                "name" to "enter",
                "source" to "email"
        )
        //email banner deeplink statistic
        stats.putAll(mDeeplinkParams)
        Statistic.getInstance().incrementEvent(stats)

        // Only the key's presence matters, not its value.
        if (mDeeplinkParams.containsKey("confirmed_banner")) {
            EmailPopupConfirmManager.setConfirmedByDeeplink()
        }

        // When no activity has been recorded as last resumed, welcome opens; otherwise game opens.
        val startIntent =
            if (SweetMeet.lastResumedActivity == null)
                Intent(this, WelcomeActivity::class.java)
            else
                Intent(this, GameActivity::class.java)

        //all data from navigation to start intent (game or welcome)
        for (entry in mDeeplinkParams.entries) {
            startIntent.putExtra(entry.key, entry.value)
        }

        if (CurrentUserManager.getInstance().exists()) {
            // An onboarding link that arrives while the app is visible starts nothing, and the
            // activity just finishes below.
            if (!LifecycleHandler.isApplicationVisible() || mDeeplinkParams["navigation_action"] != "onboarding") {
                //if user exists we navigate to game or welcome screen (not in case of onboarding while app is in foreground)
                navigateToScreen(startIntent)
            }
        } else {
            val welcomeIntent: Intent
            // Autologin is honoured only when no user exists. With a user it travels only as an
            // extra.
            if (mDeeplinkParams["navigation_action"] == "autologin") {
                //we navigate to sign in  screen with params from deeplink
                welcomeIntent = Intent(this, SignInDarkWithToolbarActivity::class.java)
                for (entry in mDeeplinkParams.entries) {
                    welcomeIntent.putExtra(entry.key, entry.value)
                }
            } else {
                welcomeIntent = Intent(this, WelcomeActivity::class.java)
            }

            //navigate to welcome or sign in screen
            navigateToScreen(welcomeIntent)
        }

        finish()
    }

    override fun getLayoutResource() = R.layout.activity_welcome
}
