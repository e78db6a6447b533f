/*
 * Binds the closer and wrapper views of SupportChatInfoBoxFragment from the inflated layout and
 * clears them on unbind. Both lookups are optional, so a layout without either id leaves that
 * field null instead of failing.
 */
package ru.dratatra.sweetmeet.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.dratatra.sweetmeet.R;

public class SupportChatInfoBoxFragment_ViewBinding implements Unbinder {
  private SupportChatInfoBoxFragment target;

  @UiThread
  public SupportChatInfoBoxFragment_ViewBinding(SupportChatInfoBoxFragment target, View source) {
    this.target = target;

    target.mCloser = Utils.findOptionalViewAsType(source, R.id.support_chat_info_badge_closer, "field 'mCloser'", LinearLayout.class);
    target.mHelperWrapper = Utils.findOptionalViewAsType(source, R.id.support_chat_info_badge_wrapper, "field 'mHelperWrapper'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupportChatInfoBoxFragment target = this.target;
    // target also marks whether binding is active, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCloser = null;
    target.mHelperWrapper = null;
  }
}
