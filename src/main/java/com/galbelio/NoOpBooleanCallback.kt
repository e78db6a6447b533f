/*
 * Shared boolean callback that ignores its argument, used where no result is needed.
 */
package com.galbelio

internal val noOpBooleanCallback: (Boolean) -> Unit = {}
