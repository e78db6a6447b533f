/*
 * Lets one Function1 class serve as eighteen different PaidMainActivity callbacks that take a
 * value: popup states, intents, pairs, photo moderation and decision models, view-model actions,
 * JSON objects, booleans, ints and strings. Invoking it casts the incoming value to the type the
 * chosen callback expects, then forwards it along with the activity.
 */
package ru.dratatra.sweetmeet.prototypes.paid_chat.paidmain

import android.content.Intent

import com.google.gson.JsonObject

import kotlin.Pair

import ru.dratatra.sweetmeet.data.websocket.PhotoDecisionModel
import ru.dratatra.sweetmeet.data.websocket.PhotoModerationModel

// Dispatches to the PaidMainActivity lambda selected by classId, casting the argument to its type.
class PaidMainActivityLambda21(
   val activity: PaidMainActivity,
   val classId: Int
) : Function1<Any, Unit> {
   override fun invoke(o: Any) {
      // The cast runs before the handler is called, so a value of the wrong type for the index
      // throws ClassCastException. The two Pair casts check only that the value is a Pair, not its
      // element types. Indices 0 to 16 map one-to-one, while 17 and above and all negatives take
      // the String branch, so an Int sent with index 20 fails there.
      when (classId) {
         0 -> return PaidMainActivity.r8Lambda_Re0P_rbNG3mwdW8n_MFvZEmQFxI(activity, o as PopupsShowState)
         1 -> return PaidMainActivity.r8Lambda_ZfUwdFVcpBQFgHoHWqNhdAqZ0dE(activity, o as Intent)
         2 -> return PaidMainActivity.r8Lambda_o43s9NUYlvx4Qc_1yRGzSh2JBBY(activity, o as Pair<String, Boolean>)
         3 -> return PaidMainActivity.r8Lambda_vL3UiTj1XdEPgllLc6OgP_efs04(activity, o as Pair<String, *>)
         4 -> return PaidMainActivity.r8Lambda_kROApY5CvCHze9fdxqwju4OLQkI(activity, o as PhotoModerationModel)
         5 -> return PaidMainActivity.r8Lambda_AY8gTgDctELxPioqSjXI9VcDL0o(activity, o as PaidMainViewModel.InlineAdAction)
         6 -> return PaidMainActivity.r8Lambda_lvMRfo48_RcPaoo0ee0L88q2qDY(activity, o as PaidMainViewModel.NoPhotoMotivatorAction)
         7 -> return PaidMainActivity.r8Lambda_V015ZSnxcoVPvYN6Wdcxqhw_tjc(activity, o as PaidMainViewModel.PreloadAdvertType)
         8 -> return PaidMainActivity.r8Lambda_gXI7y3_L9_WoTuUSJ7Z7Th0M_FY(activity, o as Boolean)
         9 -> return PaidMainActivity.r8Lambda_4gaZJWDfLzr24SqaXBDo2rqg7r0(activity, o as JsonObject)
         10 -> return PaidMainActivity.r8Lambda_aMXGVAorldsfgyTuWDEW2qkun4k(activity, o as PhotoDecisionModel)
         11 -> return PaidMainActivity.r8Lambda_NiKMEVU5wZtXfc_AeY1pT5MXGRU(activity, o as Boolean)
         12 -> return PaidMainActivity.r8Lambda_gmP4nJ6N8oTfblVEu1fwxCNIU2M(activity, o as Boolean)
         13 -> return PaidMainActivity.r8Lambda_iOHQ_XL5kpkXU66yafcvygphLz8(activity, o as TabStateUIModel)
         14 -> return PaidMainActivity.r8Lambda_kN2w_lm2T4WZEFyfeQGS5RGXg0Q(activity, o as Int)
         15 -> return PaidMainActivity.r8Lambda_5bsyZEIXlE0sHzlWHpKKkj_i_BA(activity, o as Int)
         16 -> return PaidMainActivity.r8Lambda_PRiRik_yD1wJ0ERKJ1UZT3X61jc(activity, o as Int)
         else -> return PaidMainActivity.r8Lambda_YSjQuCgPILOaNTvBLVoa2p_H5Wg(activity, o as String)
      }
   }
}
