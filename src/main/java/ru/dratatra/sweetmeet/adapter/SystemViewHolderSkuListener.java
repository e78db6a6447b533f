/*
 * Passes an in-app product success callback to a static handler on
 * ModernChatAdapter.SystemViewHolder, while the number picker callback does nothing.
 */
package ru.dratatra.sweetmeet.adapter;

import com.shawnlin.numberpicker.NumberPicker;

import ru.dratatra.sweetmeet.models.messages.UserMessage;
import ru.dratatra.sweetmeet.providers.InAppsConfigProvider;

public final class SystemViewHolderSkuListener implements InAppsConfigProvider.OnSkuProductSuccess, NumberPicker.OnValueChangeListener
{
    /**
     * Both fields are typed Object, so they must hold a SystemViewHolder and a UserMessage, or the
     * casts in onSuccess throw ClassCastException.
     */
    public final Object holder;
    public final Object message;

    public SystemViewHolderSkuListener(Object holder, Object message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onSuccess() {
        ModernChatAdapter.SystemViewHolder.$r8$lambda$2maym7sonFGu58Psch6W9PdCAes((ModernChatAdapter.SystemViewHolder)this.holder, (UserMessage)this.message);
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // Only the SKU callback is handled here
    }
}
