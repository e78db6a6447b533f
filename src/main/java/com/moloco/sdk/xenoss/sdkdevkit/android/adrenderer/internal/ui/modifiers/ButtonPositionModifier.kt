package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.modifiers

import android.annotation.SuppressLint
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.utils.ButtonLayoutUtils
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.ButtonState

/**
 * Tracks the position of a button: whenever its layout is positioned, a new button state is
 * computed from the layout coordinates and the saved button's type. The new state is reported
 * through [updateButtonState] only if it is valid and differs from [savedStateButton].
 */
@SuppressLint("ModifierFactoryExtensionFunction")
internal fun trackButtonPosition(
    modifier: Modifier,
    savedStateButton: ButtonState,
    updateButtonState: (ButtonState) -> Unit,
): Modifier =
    modifier.onGloballyPositioned { coordinates ->
        val newState = ButtonLayoutUtils.getButtonState(coordinates, savedStateButton.type)

        // onGloballyPositioned fires on every layout pass, so only a valid state that differs from
        // the saved one is reported; unchanged or invalid positions are dropped.
        if (ButtonLayoutUtils.isPositionValid(newState) && newState != savedStateButton) {
            updateButtonState.invoke(newState)
        }
    }
