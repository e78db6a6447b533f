/*
 * Wraps a one-argument Kotlin function as an androidx Observer, so each value passed to onChanged
 * goes to that function.
 */
package ru.dratatra.sweetmeet.prototypes.paid_chat.paidmain

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.Intrinsics

internal class ObserverFunctionAdapter<T>(
   private final val function: Function1<T, Unit>
) : Observer<T>, FunctionAdapter {
   override fun getFunctionDelegate(): Function<*> {
      return this.function;
   }

   /**
    * Two adapters are equal when their wrapped functions are equal, and hashCode comes from the
    * same function, which keeps the two consistent. Any object that is not both an Observer and a
    * FunctionAdapter compares unequal.
    */
   override fun equals(other: Any?): Boolean {
      if (other !is Observer<*> || other !is FunctionAdapter) {
         return false;
      } else {
         return Intrinsics.areEqual(this.getFunctionDelegate(), (other as FunctionAdapter).getFunctionDelegate());
      }
   }

   override fun hashCode(): Int {
      return this.getFunctionDelegate().hashCode();
   }

   public override fun onChanged(value: T) {
      this.function.invoke(value);
   }
}
