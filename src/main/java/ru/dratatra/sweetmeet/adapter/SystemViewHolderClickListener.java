/*
 * Sends a click on a system message row to one of two static handlers on
 * ModernChatAdapter.SystemViewHolder. It passes along the holder and message captured at
 * construction, plus the clicked view.
 */
package ru.dratatra.sweetmeet.adapter;

import android.view.View;

import ru.dratatra.sweetmeet.models.messages.UserMessage;

public final class SystemViewHolderClickListener implements View.OnClickListener
{
    public final int classId;
    public final ModernChatAdapter.SystemViewHolder holder;
    public final UserMessage message;

    public SystemViewHolderClickListener(ModernChatAdapter.SystemViewHolder holder, UserMessage message, int classId) {
        this.classId = classId;
        this.holder = holder;
        this.message = message;
    }

    @Override
    public final void onClick(View view) {
        // classId 0 selects one handler, and any other value selects the default handler.
        switch (this.classId) {
            default:
                ModernChatAdapter.SystemViewHolder.$r8$lambda$nUt59BoIuVbugvffu_jmk8P9K0w(this.holder, this.message, view);
                return;
            case 0:
                ModernChatAdapter.SystemViewHolder.$r8$lambda$FsHhLjzaiexCsqaDSGiVN_TZPRs(this.holder, this.message, view);
        }
    }
}
