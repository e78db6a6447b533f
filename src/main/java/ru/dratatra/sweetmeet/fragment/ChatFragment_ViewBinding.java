/*
 * Extends the base chat binding with the five views that ChatFragment adds: the gift bubble, the
 * wanna-talk block with its avatar and title, and the read-message block. Binding and unbinding
 * chain to BaseChatFragment_ViewBinding, so the inherited fields are handled there.
 */
package ru.dratatra.sweetmeet.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.sweetmeet.R;

public class ChatFragment_ViewBinding extends BaseChatFragment_ViewBinding {
    private ChatFragment target;

    public ChatFragment_ViewBinding(ChatFragment target, View source) {
        // The base class binds and keeps its own fields and target first.
        super(target, source);

        // A separate typed reference is kept because the base class tracks its own target.
        this.target = target;

        target.mGiftMotivatorBubbleView = Utils.findRequiredView(source, R.id.chat_gift_motivator_bubble, "field 'mGiftMotivatorBubbleView'");
        target.mWannaTalkView = Utils.findRequiredView(source, R.id.chat_wanna_talk, "field 'mWannaTalkView'");
        target.mWannaTalkAvatarView = Utils.findRequiredViewAsType(source, R.id.wanna_talk_avatar, "field 'mWannaTalkAvatarView'", SimpleDraweeView.class);
        target.mWannaTalkTitleView = Utils.findRequiredViewAsType(source, R.id.wanna_talk_title, "field 'mWannaTalkTitleView'", TextView.class);
        target.mIsReadMessageView = Utils.findRequiredView(source, R.id.is_read_message_block, "field 'mIsReadMessageView'");
    }

    @Override
    public void unbind() {
        ChatFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGiftMotivatorBubbleView = null;
        target.mWannaTalkView = null;
        target.mWannaTalkAvatarView = null;
        target.mWannaTalkTitleView = null;
        target.mIsReadMessageView = null;

        // Subclass fields are cleared first; the base then clears its fields and its own target.
        super.unbind();
    }
}
