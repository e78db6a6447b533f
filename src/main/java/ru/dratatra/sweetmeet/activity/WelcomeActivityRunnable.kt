/*
 * Runs one WelcomeActivity step handler for the held activity, chosen by the classId fixed at
 * construction.
 */
package ru.dratatra.sweetmeet.activity

class WelcomeActivityRunnable(private val activity: WelcomeActivity, private val classId: Int) :
    Runnable {
    override fun run() {
        when (classId) {
            0 -> {
                WelcomeActivity.runStep0(activity)
            }
            1 -> {
                WelcomeActivity.runStep1(activity)
            }
            2 -> {
                WelcomeActivity.runStep2(activity)
            } 3 -> {
                WelcomeActivity.runStep3(activity)
            }
            else -> {
                WelcomeActivity.runStep4(activity)
            }
        }

    }
}
