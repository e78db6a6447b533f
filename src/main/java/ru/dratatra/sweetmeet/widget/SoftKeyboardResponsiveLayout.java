package ru.dratatra.sweetmeet.widget;

import ru.dratatra.sweetmeet.utils.SoftKeyboardLayoutManager;

/**
 * интерфейс для отслеживания показа и скрытия клавиатуры
 *
 * @see SoftKeyboardLayoutManager
 *
 */
public interface SoftKeyboardResponsiveLayout {

    boolean isSoftKeyboardShown();

    /**
     * The listener type comes from SoftKeyboardLayoutManager, which tracks the keyboard for these
     * layouts.
     */
    void setOnSoftKeyboardListener(SoftKeyboardLayoutManager.OnSoftKeyboardListener listener);
}
