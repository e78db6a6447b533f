/*
 * A single object serves PaidMainActivity both as the SearchView close listener and as the ad show
 * listener, and each role forwards to its own activity handler.
 */
package ru.dratatra.sweetmeet.prototypes.paid_chat.paidmain

import androidx.appcompat.widget.SearchView

import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase

class PaidMainActivityLambda1(
   val activity: PaidMainActivity
) : SearchView.OnCloseListener, AdsMediationBase.OnShowListener {
   override fun onClose(): Boolean {
      return PaidMainActivity.r8Lambda_QlruER79ictqthr_hr7BydI4fCk(activity)
   }

   override fun onShowSuccess() {
      PaidMainActivity.r8Lambda_2I6HpNU4yQjZJj8h8InYAcXZC_Y(activity)
   }
}
