/*
 * Sends a click on a chat row to one of two static handlers on ModernChatAdapter.OtherViewHolder.
 * It passes along the holder and message captured at construction, plus the clicked view.
 */
package ru.dratatra.sweetmeet.adapter;

import android.view.View;

import ru.dratatra.sweetmeet.models.messages.UserMessage;

public final class OtherViewHolderClickListener implements View.OnClickListener
{
    public final int classId;
    public final ModernChatAdapter.OtherViewHolder holder;
    public final UserMessage message;

    public OtherViewHolderClickListener(ModernChatAdapter.OtherViewHolder holder, UserMessage message, int classId) {
        this.classId = classId;
        this.holder = holder;
        this.message = message;
    }

    @Override
    public final void onClick(View view) {
        // classId 0 selects one handler, and every other value falls through to the default
        // handler.
        switch (this.classId) {
            default:
                ModernChatAdapter.OtherViewHolder.$r8$lambda$xzwQsES01IPVYKQ0ld_5ODNaVDE(this.holder, this.message, view);
                return;
            case 0:
                ModernChatAdapter.OtherViewHolder.$r8$lambda$P5FfIHX91tjeCgjtMBnTooP9aN8(this.holder, this.message, view);
        }
    }
}
