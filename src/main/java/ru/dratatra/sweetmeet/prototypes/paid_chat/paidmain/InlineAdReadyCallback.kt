/*
 * Shows the advert as soon as the mediation reports it is ready. A null mediation does nothing,
 * and a failed placement is ignored.
 */
package ru.dratatra.sweetmeet.prototypes.paid_chat.paidmain

import ru.dratatra.sweetmeet.mediation.place.AdsInlineMediation

class InlineAdReadyCallback : AdsInlineMediation.IOnReadyCallback {
   override fun onReady(mediation: AdsInlineMediation?, placementId: Long) {
      if (mediation != null) {
         mediation.showAdvert()
      }
   }

   override fun onPlacementFailed(placementId: Long) {
   }
}
