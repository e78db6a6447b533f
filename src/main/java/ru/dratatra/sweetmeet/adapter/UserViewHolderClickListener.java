/*
 * Lets one listener class serve several click targets on a user message row. The classId fixed at
 * construction picks which of six static handlers on ModernChatAdapter.UserViewHolder gets the
 * holder, the message and the clicked view.
 */
package ru.dratatra.sweetmeet.adapter;

import android.view.View;

import ru.dratatra.sweetmeet.models.messages.UserMessage;

public final class UserViewHolderClickListener implements View.OnClickListener
{
    public final int classId;
    public final ModernChatAdapter.UserViewHolder holder;
    public final UserMessage message;

    public UserViewHolderClickListener(ModernChatAdapter.UserViewHolder holder, UserMessage message, int classId) {
        this.classId = classId;
        this.holder = holder;
        this.message = message;
    }

    @Override
    public final void onClick(View view) {
        // Values 0 through 4 each map to their own handler. Any other value, including negative
        // ones, reaches the default handler, and each branch makes exactly one call before
        // returning.
        switch (this.classId) {
            default:
                ModernChatAdapter.UserViewHolder.$r8$lambda$TP6BIvkF60zuMXIEQnppln0mG6M(this.holder, this.message, view);
                return;
            case 4:
                ModernChatAdapter.UserViewHolder.$r8$lambda$hFDDjhadOi3dcWWSyxbU9BXxU7o(this.holder, this.message, view);
                return;
            case 3:
                ModernChatAdapter.UserViewHolder.$r8$lambda$cghHMbrovAchihSGKVB_A6mfguI(this.holder, this.message, view);
                return;
            case 2:
                ModernChatAdapter.UserViewHolder.$r8$lambda$U4PX_Vx1FbRZcdEaDCKvldWbGTg(this.holder, this.message, view);
                return;
            case 1:
                ModernChatAdapter.UserViewHolder.$r8$lambda$7hIYUI4PuBebY88RZBG0yJ_ggaU(this.holder, this.message, view);
                return;
            case 0:
                ModernChatAdapter.UserViewHolder.$r8$lambda$yiWq2oz9DPhq5v3BSVPVEH0U0ZM(this.holder, this.message, view);
        }
    }
}
