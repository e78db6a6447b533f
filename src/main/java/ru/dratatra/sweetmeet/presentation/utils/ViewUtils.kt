/*
 * Focuses the given view, then asks the input method service to show the soft keyboard.
 */
package ru.dratatra.sweetmeet.presentation.utils

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

fun Context.showKeyboard(focusedView: View?) {
    focusedView?.run {
        requestFocus()
    }
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)?.run {
        showSoftInput(focusedView, 1)
    }
}
