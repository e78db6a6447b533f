/*
 * Adapts PaidMainActivity click handlers to View.OnClickListener so that many views can share this
 * one listener class. Each instance holds the activity and an index, and onClick forwards the
 * activity and the clicked view to one of twelve handlers chosen by that index.
 */
package ru.dratatra.sweetmeet.prototypes.paid_chat.paidmain

import android.view.View

// Dispatches a click to the PaidMainActivity handler selected by classId.
class PaidMainActivityLambda3(
   val activity: PaidMainActivity,
   val classId: Int
) : View.OnClickListener {
   override fun onClick(view: View) {
      // Indices 0 to 10 map one-to-one to their handlers; every other value, for example 11 or -3,
      // runs the last handler.
      when (classId) {
         0 -> return PaidMainActivity.r8Lambda_gwMmr5J4_M7NOX029EMQSaE2kNM(activity, view)
         1 -> return PaidMainActivity.r8Lambda_Kc0EVFu2vWHYY98vR7ikXwDsLXQ(activity, view)
         2 -> return PaidMainActivity.r8Lambda_9ZIXu5FZ5S7fsUadvGFuqvpt7ow(activity, view)
         3 -> return PaidMainActivity.r8Lambda_FqDSqAdD7I9VPr4ibQxLqpb9nSs(activity, view)
         4 -> return PaidMainActivity.r8Lambda_HooAqqD_5WcIm2IuDZqAx1Pyzu8(activity, view)
         5 -> return PaidMainActivity.r8Lambda_a146chSYci92GFUqbmaKccgy9s0(activity, view)
         6 -> return PaidMainActivity.r8Lambda_90Tvw6PDvoYwHjJWxQ1n3KwYiGA(activity, view)
         7 -> return PaidMainActivity.r8Lambda_Tbjch_FIoLLvZrwgSIPaQT4qiec(activity, view)
         8 -> return PaidMainActivity.r8Lambda_LdlmbhR37ClXTBzYNwft0svXN6M(activity, view)
         9 -> return PaidMainActivity.r8Lambda_u0zFZRVFxwSYY3rOnDA0UcZbiE4(activity, view)
         10 -> return PaidMainActivity.r8Lambda_Jq7H7vRjxUa_3b4AWK9R37DVCws(activity, view)
         else -> return PaidMainActivity.r8Lambda_S8mpHrawKu4WcGAF7Xy5GLDes_E(activity, view)
      }
   }
}
