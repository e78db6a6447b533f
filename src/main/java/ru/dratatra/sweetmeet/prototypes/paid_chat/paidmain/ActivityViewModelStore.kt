/*
 * Returns the activity's own ViewModelStore on each call, so any view model kept through it lives
 * in the activity's store.
 */
package ru.dratatra.sweetmeet.prototypes.paid_chat.paidmain

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

import kotlin.jvm.internal.Lambda

class ActivityViewModelStore(
   private val activity: ComponentActivity
) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
   override fun invoke(): ViewModelStore {
      val store: ViewModelStore = activity.viewModelStore;
      return store;
   }
}
