/*
 * One click listener that holds three captured objects and an integer selector, and on each click
 * casts the objects and passes them, with the clicked view, to one of three handlers chosen by the
 * selector.
 */
package ru.dratatra.sweetmeet.adapter;

import android.view.View;
import android.widget.LinearLayout;

import ru.dratatra.sweetmeet.models.messages.AssistQuestionItem;
import ru.dratatra.sweetmeet.models.messages.UserMessage;

public final class ChatAdapter$UserViewHolder$$ExternalSyntheticLambda3 implements View.OnClickListener {
    public final int $r8$classId;
    public final Object f$0;
    public final Object f$1;
    public final Object f$2;

    /**
     * The selector comes last, and the three objects must have the types that onClick casts them
     * to for that selector, or a click throws ClassCastException.
     */
    public ChatAdapter$UserViewHolder$$ExternalSyntheticLambda3(Object first, Object second, Object third, int classId) {
        this.$r8$classId = classId;
        this.f$0 = first;
        this.f$1 = second;
        this.f$2 = third;
    }

    @Override
    public final void onClick(View view) {
        // Selector 0 opens the attachment viewer through
        // ChatAdapter.UserViewHolder.onAttachmentClick, 1 goes to a ModernChatAdapter user holder,
        // and any other value goes to the ModernChatAnswersAdapter answer handler.
        switch (this.$r8$classId) {
            case 0:
                ((ChatAdapter.UserViewHolder) this.f$0).onAttachmentClick((String) this.f$1, (UserMessage) this.f$2, view);
                return;
            case 1:
                ModernChatAdapter.UserViewHolder.$r8$lambda$GgzcpawOy4n_jEWhWK1_uAWH2hg((ModernChatAdapter.UserViewHolder) this.f$0, (String) this.f$1, (UserMessage) this.f$2, view);
                return;
            default:
                ModernChatAnswersAdapter.ViewHolder.$r8$lambda$raJGqjxYG_bFJm72TXC5SVar0PA((ModernChatAnswersAdapter.ViewHolder) this.f$0, (AssistQuestionItem.AssistAnswerItem) this.f$1, (LinearLayout) this.f$2, view);
                return;
        }
    }
}
