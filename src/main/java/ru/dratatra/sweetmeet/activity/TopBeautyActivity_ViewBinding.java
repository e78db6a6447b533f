/*
 * Binds the progress view, error block and retry button of the top beauty screen into
 * TopBeautyActivity fields after the parent binding, and nulls them on unbind. The menu indicator
 * is looked up with plain findViewById, so it stays null when the layout lacks it instead of
 * throwing like the other three lookups.
 */
package ru.dratatra.sweetmeet.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity_ViewBinding;

public class TopBeautyActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TopBeautyActivity target;

  @UiThread
  public TopBeautyActivity_ViewBinding(TopBeautyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopBeautyActivity_ViewBinding(TopBeautyActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mProgressView = Utils.findRequiredView(source, R.id.tb_progress_view, "field 'mProgressView'");
    target.requestErrorBlock = Utils.findRequiredView(source, R.id.request_error, "field 'requestErrorBlock'");
    target.buttonRetry = Utils.findRequiredViewAsType(source, R.id.button_retry, "field 'buttonRetry'", Button.class);
    target.mIndicatorInMenu = source.findViewById(R.id.indicator_counters_in_menu);
  }

  @Override
  public void unbind() {
    TopBeautyActivity target = this.target;
    // A second unbind fails here, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressView = null;
    target.requestErrorBlock = null;
    target.buttonRetry = null;
    target.mIndicatorInMenu = null;

    super.unbind();
  }
}
