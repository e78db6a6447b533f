/*
 * Pushes one MraidViewState, built from the given visibility and orientation lock, into the
 * owner's viewStateFlow, replacing its current value.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.creative.mraid

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidOrientationLock
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidViewState

internal class MraidStateEmitter(
    private val owner: MraidCreative,
    private val visible: Boolean,
    private val state: MraidOrientationLock,
) {
    suspend fun emit() = owner.run {
        viewStateFlow.emit(MraidViewState(visible, state))
    }
}
