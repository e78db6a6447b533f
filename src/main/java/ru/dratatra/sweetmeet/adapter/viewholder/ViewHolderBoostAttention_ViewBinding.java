/*
 * Binds a ViewHolderBoostAttention to its layout by storing the avatar, activate button and
 * subtitle views found in source; each must be present with the expected type, or the constructor
 * throws. unbind clears those three fields and fails if it is called a second time.
 */
package ru.dratatra.sweetmeet.adapter.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.sweetmeet.R;

public class ViewHolderBoostAttention_ViewBinding implements Unbinder {
  private ViewHolderBoostAttention target;

  @UiThread
  public ViewHolderBoostAttention_ViewBinding(ViewHolderBoostAttention target, View source) {
    this.target = target;

    target.mAvatarImageView = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatarImageView'", SimpleDraweeView.class);
    target.mActivateBtn = Utils.findRequiredViewAsType(source, R.id.activateBtn, "field 'mActivateBtn'", Button.class);
    target.mSubtitle = Utils.findRequiredViewAsType(source, R.id.boost_subtitle, "field 'mSubtitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewHolderBoostAttention target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind hit the check above.
    this.target = null;

    target.mAvatarImageView = null;
    target.mActivateBtn = null;
    target.mSubtitle = null;
  }
}
