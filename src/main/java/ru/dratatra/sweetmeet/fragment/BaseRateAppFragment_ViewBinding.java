/*
 * Binds BaseRateAppFragment's optional rating bar by id, leaving the field null when the layout
 * has no such view. unbind clears the field and throws if called a second time.
 */
package ru.dratatra.sweetmeet.fragment;

import android.view.View;
import android.widget.RatingBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.dratatra.sweetmeet.R;

public class BaseRateAppFragment_ViewBinding implements Unbinder {
  private BaseRateAppFragment target;

  @UiThread
  public BaseRateAppFragment_ViewBinding(BaseRateAppFragment target, View source) {
    this.target = target;

    target.mRaatingBar = Utils.findOptionalViewAsType(source, R.id.ratingBar, "field 'mRaatingBar'", RatingBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseRateAppFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRaatingBar = null;
  }
}
