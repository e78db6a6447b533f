/*
 * Binds a ViewHolderCardMutual to its layout by finding both avatars and both buttons in source;
 * each must exist with the expected type, or the constructor throws. unbind nulls the four fields
 * and throws on a second call, so a binding can be cleared only once.
 */
package ru.dratatra.sweetmeet.adapter.viewholder;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.sweetmeet.R;

public class ViewHolderCardMutual_ViewBinding implements Unbinder {
  private ViewHolderCardMutual target;

  @UiThread
  public ViewHolderCardMutual_ViewBinding(ViewHolderCardMutual target, View source) {
    this.target = target;

    target.mMyAvatar = Utils.findRequiredViewAsType(source, R.id.mutual_avatar_my, "field 'mMyAvatar'", SimpleDraweeView.class);
    target.mOtherAvatar = Utils.findRequiredViewAsType(source, R.id.mutual_avatar_other, "field 'mOtherAvatar'", SimpleDraweeView.class);
    target.mGoProfileBtn = Utils.findRequiredViewAsType(source, R.id.button_go_to_profile, "field 'mGoProfileBtn'", Button.class);
    target.mMessageBtn = Utils.findRequiredViewAsType(source, R.id.button_write_msg, "field 'mMessageBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewHolderCardMutual target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the check above.
    this.target = null;

    target.mMyAvatar = null;
    target.mOtherAvatar = null;
    target.mGoProfileBtn = null;
    target.mMessageBtn = null;
  }
}
