/*
 * Finds the current process name. On API 28 and up it uses Application.getProcessName, and below
 * that it uses reflection on ActivityThread.currentProcessName. If neither gives a name, it falls
 * back to matching this pid among ActivityManager's running processes.
 */
package ru.dratatra.sweetmeet.utils

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import com.google.android.gms.common.util.ProcessUtils

object ProcessUtil {

    fun getProcessName(context: Context): String? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName()
        } else {
            // Using reflection since ActivityThread is an internal API
            try {
                val classLoader = ProcessUtils::class.java.classLoader
                val activityThreadClass: Class<*> =
                        Class.forName("android.app.ActivityThread", false, classLoader)
                val method = activityThreadClass.getDeclaredMethod("currentProcessName")
                method.isAccessible = true
                // currentProcessName is static, so invoke gets a null receiver. A non-String
                // result or any exception falls through to the pid lookup.
                val result = method.invoke(null)
                if (result is String) {
                    return result
                }
            } catch (ignored: Exception) {
            }
        }
        val myPid = android.os.Process.myPid()
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // The !! throws NullPointerException if runningAppProcesses is null, and a pid with no
        // match yields null.
        val processInfo = manager.runningAppProcesses!!.firstOrNull { it.pid == myPid }
        return processInfo?.processName
    }

}
