/*
 * Fills SettingPushFragment's four switch fields from the given view tree when constructed, and
 * clears them again in unbind. Each lookup throws if its id is missing or the view is not a
 * SwitchCompat, and the message names the field.
 */
package ru.dratatra.sweetmeet.fragment.settings;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.dratatra.sweetmeet.R;

public class SettingPushFragment_ViewBinding implements Unbinder {
  private SettingPushFragment target;

  @UiThread
  public SettingPushFragment_ViewBinding(SettingPushFragment target, View source) {
    this.target = target;

    target.mMutualSwitch = Utils.findRequiredViewAsType(source, R.id.settings_push_mutual_switch, "field 'mMutualSwitch'", SwitchCompat.class);
    target.mMessagesSwitch = Utils.findRequiredViewAsType(source, R.id.settings_push_messages_switch, "field 'mMessagesSwitch'", SwitchCompat.class);
    target.mWwmSwitch = Utils.findRequiredViewAsType(source, R.id.settings_push_wwm_switch, "field 'mWwmSwitch'", SwitchCompat.class);
    target.mOtherSwitch = Utils.findRequiredViewAsType(source, R.id.settings_push_other_switch, "field 'mOtherSwitch'", SwitchCompat.class);
  }

  /**
   * A second call finds target already null and throws IllegalStateException, so each binding is
   * released once.
   */
  @Override
  @CallSuper
  public void unbind() {
    SettingPushFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMutualSwitch = null;
    target.mMessagesSwitch = null;
    target.mWwmSwitch = null;
    target.mOtherSwitch = null;
  }
}
