/*
 * Binds NearbieUsersActivity's view fields under a given root, defaulting to the window's decor
 * view, and clears them in unbind. Progress, error block and retry button are required and throw
 * if missing. The menu indicator is optional and stays null when the layout lacks it. A second
 * unbind call throws.
 */
package ru.dratatra.sweetmeet.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity_ViewBinding;

public class NearbieUsersActivity_ViewBinding extends BaseActivity_ViewBinding {
  private NearbieUsersActivity target;

  @UiThread
  public NearbieUsersActivity_ViewBinding(NearbieUsersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NearbieUsersActivity_ViewBinding(NearbieUsersActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mProgressView = Utils.findRequiredView(source, R.id.tb_progress_view, "field 'mProgressView'");
    target.requestErrorBlock = Utils.findRequiredView(source, R.id.request_error, "field 'requestErrorBlock'");
    target.buttonRetry = Utils.findRequiredViewAsType(source, R.id.button_retry, "field 'buttonRetry'", Button.class);
    target.mIndicatorInMenu = source.findViewById(R.id.indicator_counters_in_menu);
  }

  @Override
  public void unbind() {
    NearbieUsersActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressView = null;
    target.requestErrorBlock = null;
    target.buttonRetry = null;
    target.mIndicatorInMenu = null;

    super.unbind();
  }
}
