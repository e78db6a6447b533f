/*
 * Supplies the CreationExtras used to build view models. It takes the producer's extras when there
 * are any, and otherwise falls back to the activity's defaults.
 */
package ru.dratatra.sweetmeet.prototypes.paid_chat.paidmain

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

import kotlin.jvm.internal.Lambda

class ActivityViewModelExtras(
   private val extrasProducer: Function0<CreationExtras?>?,
   private val activity: ComponentActivity
) : Lambda<CreationExtras>(0), Function0<CreationExtras> {
   override fun invoke(): CreationExtras {
      val producer: Function0<CreationExtras?>? = extrasProducer;
      // A missing producer and a producer that returns null both lead to the same fallback below.
      if (producer != null) {
         val extras: CreationExtras? = producer.invoke();
         if (extras != null) {
            return extras;
         }
      }

      // Fall back to the activity's defaults when no producer or no extras are given
      return activity.defaultViewModelCreationExtras;
   }
}
