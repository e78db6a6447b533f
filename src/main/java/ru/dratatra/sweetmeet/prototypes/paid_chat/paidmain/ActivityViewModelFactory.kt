/*
 * Returns the activity's default ViewModelProvider.Factory each time it is called, as a
 * zero-argument function for callers that want a factory supplier rather than a factory.
 */
package ru.dratatra.sweetmeet.prototypes.paid_chat.paidmain

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

import kotlin.jvm.internal.Lambda

class ActivityViewModelFactory(
   private val activity: ComponentActivity
) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
   override fun invoke(): ViewModelProvider.Factory {
      val factory: ViewModelProvider.Factory = activity.defaultViewModelProviderFactory;
      return factory;
   }
}
