/*
 * Binds the fragment's user-search TextView from the inflated view, and findRequiredViewAsType
 * fails if the id is missing or is not a TextView. unbind clears both the field and the stored
 * target.
 */
package ru.dratatra.sweetmeet.fragment.settings;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.dratatra.sweetmeet.R;

public class BaseSettingsFragment_ViewBinding implements Unbinder {
  private BaseSettingsFragment target;

  @UiThread
  public BaseSettingsFragment_ViewBinding(BaseSettingsFragment target, View source) {
    this.target = target;

    target.mUserSearchItem = Utils.findRequiredViewAsType(source, R.id.settings_user_search, "field 'mUserSearchItem'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseSettingsFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserSearchItem = null;
  }
}
