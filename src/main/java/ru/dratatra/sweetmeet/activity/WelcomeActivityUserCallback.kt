/*
 * Routes a user load result to WelcomeActivity: classId 0 means a loaded user, and anything else
 * means a failure.
 */
package ru.dratatra.sweetmeet.activity

import ru.dratatra.sweetmeet.models.user.UserModelCurrent

class WelcomeActivityUserCallback(private val activity: WelcomeActivity, private val classId: Int) :
    Function1<Any?, Any?> {

    /**
     * A value that does not match the type chosen by classId makes the cast throw
     * ClassCastException.
     */
    override fun invoke(value: Any?): Any? {
        return when(classId) {
            0 -> {
                WelcomeActivity.onUserLoaded(activity, value as UserModelCurrent)
            }
            else -> {
                WelcomeActivity.onUserLoadFailed(activity, value as Throwable)
            }
        }
    }
}
