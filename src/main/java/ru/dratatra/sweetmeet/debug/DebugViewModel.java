/*
 * Declares an empty ViewModel subclass that holds no state and defines no behavior.
 */
package ru.dratatra.sweetmeet.debug;

import androidx.lifecycle.ViewModel;

public final class DebugViewModel extends ViewModel {
}
