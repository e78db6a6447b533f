/*
 * Holds one public string constant used as a key for a sent-user value.
 */
package ru.dratatra.sweetmeet.widget;

import org.jetbrains.annotations.NotNull;

public final class DialogFocusPopupKt {

    @NotNull
    public static final String KEY_LAST_SENT_USER = "DialogFocusPopup.KEY_LAST_SENT_USER";
}
