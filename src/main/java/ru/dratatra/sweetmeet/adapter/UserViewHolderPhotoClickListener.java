/*
 * Sends a click on an unlockable photo in a user message row to one of two static handlers on
 * ModernChatAdapter.UserViewHolder. It passes the photo model along with the holder, the message
 * and the clicked view.
 */
package ru.dratatra.sweetmeet.adapter;

import android.view.View;

import ru.dratatra.sweetmeet.models.messages.UnlockablePhotoModel;
import ru.dratatra.sweetmeet.models.messages.UserMessage;

public final class UserViewHolderPhotoClickListener implements View.OnClickListener
{
    public final int classId;
    public final ModernChatAdapter.UserViewHolder holder;
    public final UnlockablePhotoModel model;
    public final UserMessage message;

    public UserViewHolderPhotoClickListener(ModernChatAdapter.UserViewHolder holder, UnlockablePhotoModel model, UserMessage message, int classId) {
        this.classId = classId;
        this.holder = holder;
        this.model = model;
        this.message = message;
    }

    @Override
    public final void onClick(View view) {
        // classId 0 selects one handler, and any other value selects the default handler.
        switch (this.classId) {
            default:
                ModernChatAdapter.UserViewHolder.$r8$lambda$CgILhgd5zp_VrlgfK0FQu6FkBJ8(this.holder, this.model, this.message, view);
                return;
            case 0:
                ModernChatAdapter.UserViewHolder.$r8$lambda$SVl5M3SY9uJhapgJyuxYdLaDVUU(this.holder, this.model, this.message, view);
        }
    }
}
