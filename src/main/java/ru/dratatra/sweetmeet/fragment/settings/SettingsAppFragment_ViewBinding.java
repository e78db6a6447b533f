/*
 * Connects SettingsAppFragment to its layout: the constructor looks up exit_loader_wrapper as a
 * required LinearLayout and assigns it to the fragment, and unbind clears that field.
 */
package ru.dratatra.sweetmeet.fragment.settings;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.dratatra.sweetmeet.R;

public class SettingsAppFragment_ViewBinding implements Unbinder {
  private SettingsAppFragment target;

  @UiThread
  public SettingsAppFragment_ViewBinding(SettingsAppFragment target, View source) {
    this.target = target;

    target.mExitLoaderWrapper = Utils.findRequiredViewAsType(source, R.id.exit_loader_wrapper, "field 'mExitLoaderWrapper'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsAppFragment target = this.target;
    // A second unbind throws, because the target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mExitLoaderWrapper = null;
  }
}
