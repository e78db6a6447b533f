/*
 * Focuses the given view, if any, and asks the input method manager to show the soft keyboard for
 * it.
 */
package ru.dratatra.sweetmeet.prototypes.base.utils

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

fun Context.showKeyboard(view: View?) {
    view?.requestFocus()

    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    imm?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}
