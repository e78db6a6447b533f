/*
 * Lets one zero-argument function class stand for nine different PaidMainActivity callbacks. Each
 * instance holds the activity and an index, and invoking it runs the callback picked by that
 * index, with the activity as the only argument.
 */
package ru.dratatra.sweetmeet.prototypes.paid_chat.paidmain

// Dispatches to the PaidMainActivity lambda selected by classId.
class PaidMainActivityLambda0(
   val activity: PaidMainActivity,
   val classId: Int
) : Function0<Unit> {
   override fun invoke() {
      // Indices 0 to 7 each map to their own callback; any other value, such as 8, 12 or -1, runs
      // the final one.
      when (classId) {
         0 -> return PaidMainActivity.r8Lambda3_QwgSq7pAMpSJS7_xSICwNljIQ(activity)
         1 -> return PaidMainActivity.r8Lambda4_7U8sB871YUUL4m3uFxPO3Vf6E(activity)
         2 -> return PaidMainActivity.r8Lambda_c8QNmM5ANxOjiMlhCgi_csIzGl0(activity)
         3 -> return PaidMainActivity.r8Lambda_ET9CNowzp9jbhMG7YWg_D5JNzgM(activity)
         4 -> return PaidMainActivity.r8Lambda_cb77Ncesl4baPrK6dG6Rl6btoMM(activity)
         5 -> return PaidMainActivity.r8Lambda_Rnp4GfKPuql1JkwHI7lcYzNUSBQ(activity)
         6 -> return PaidMainActivity.r8Lambda_DZNyngAoaY4bNjWBgroCnC_LA88(activity)
         7 -> return PaidMainActivity.r8Lambda_WD8Ayb7kGlbQHDLwbk_legwh8gY(activity)
         else -> return PaidMainActivity.r8Lambda_1FQsTTzdGeNTsRn23AWcy0ZjPII(activity)
      }
   }
}
