/*
 * Binds the close_btn view to NewVipStatusActivity.mCloseBtn on top of the bindings done by
 * BaseActivity_ViewBinding, and clears it again on unbind.
 */
package ru.dratatra.sweetmeet.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity_ViewBinding;

public class NewVipStatusActivity_ViewBinding extends BaseActivity_ViewBinding {
  private NewVipStatusActivity target;

  @UiThread
  public NewVipStatusActivity_ViewBinding(NewVipStatusActivity target) {
    // When only the activity is given, views are looked up from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewVipStatusActivity_ViewBinding(NewVipStatusActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mCloseBtn = Utils.findRequiredViewAsType(source, R.id.close_btn, "field 'mCloseBtn'", ImageView.class);
  }

  @Override
  public void unbind() {
    NewVipStatusActivity target = this.target;
    // A second unbind throws, because the first one cleared target. The field is nulled before
    // super.unbind runs.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCloseBtn = null;

    super.unbind();
  }
}
