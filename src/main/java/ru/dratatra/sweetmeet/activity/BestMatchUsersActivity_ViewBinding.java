/*
 * Binds the progress view, error block, retry button and optional menu badge into
 * BestMatchUsersActivity. unbind() clears them before the base binding clears its own part. The
 * badge is found with a plain findViewById, so a layout without it leaves the field null instead
 * of failing.
 */
package ru.dratatra.sweetmeet.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity_ViewBinding;

public class BestMatchUsersActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BestMatchUsersActivity target;

  @UiThread
  public BestMatchUsersActivity_ViewBinding(BestMatchUsersActivity target) {
    // Uses the window's decor view as the search root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BestMatchUsersActivity_ViewBinding(BestMatchUsersActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mProgressView = Utils.findRequiredView(source, R.id.tb_progress_view, "field 'mProgressView'");
    target.requestErrorBlock = Utils.findRequiredView(source, R.id.request_error, "field 'requestErrorBlock'");
    target.buttonRetry = Utils.findRequiredViewAsType(source, R.id.button_retry, "field 'buttonRetry'", Button.class);
    target.mIndicatorInMenu = source.findViewById(R.id.indicator_counters_in_menu);
  }

  @Override
  public void unbind() {
    BestMatchUsersActivity target = this.target;
    // A second call to unbind() throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressView = null;
    target.requestErrorBlock = null;
    target.buttonRetry = null;
    target.mIndicatorInMenu = null;

    super.unbind();
  }
}
