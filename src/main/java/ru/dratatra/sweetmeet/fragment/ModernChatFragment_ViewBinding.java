/*
 * Binds ModernChatFragment's four view fields by id after the base binding has bound its own.
 * Utils.findRequiredView throws when an id is missing from the layout. unbind clears these fields
 * first and then calls the base unbind.
 */
package ru.dratatra.sweetmeet.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.sweetmeet.R;

public class ModernChatFragment_ViewBinding extends BaseModernChatFragment_ViewBinding {
  private ModernChatFragment target;

  @UiThread
  public ModernChatFragment_ViewBinding(ModernChatFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mWannaTalkView = Utils.findRequiredView(source, R.id.chat_wanna_talk, "field 'mWannaTalkView'");
    target.mWannaTalkAvatarView = Utils.findRequiredViewAsType(source, R.id.wanna_talk_avatar, "field 'mWannaTalkAvatarView'", SimpleDraweeView.class);
    target.mWannaTalkTitleView = Utils.findRequiredViewAsType(source, R.id.wanna_talk_title, "field 'mWannaTalkTitleView'", TextView.class);
    target.mIsReadMessageView = Utils.findRequiredView(source, R.id.is_read_message_block, "field 'mIsReadMessageView'");
  }

  @Override
  public void unbind() {
    ModernChatFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWannaTalkView = null;
    target.mWannaTalkAvatarView = null;
    target.mWannaTalkTitleView = null;
    target.mIsReadMessageView = null;

    super.unbind();
  }
}
