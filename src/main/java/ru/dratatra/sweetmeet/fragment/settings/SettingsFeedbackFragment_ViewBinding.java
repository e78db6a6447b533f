/*
 * Finds the feedback editor and the rating note in the given view and stores them in the
 * fragment's fields; unbind sets both fields back to null. A second unbind throws
 * IllegalStateException, because the first call drops the target reference.
 */
package ru.dratatra.sweetmeet.fragment.settings;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.dratatra.sweetmeet.R;

public class SettingsFeedbackFragment_ViewBinding implements Unbinder {
  private SettingsFeedbackFragment target;

  @UiThread
  public SettingsFeedbackFragment_ViewBinding(SettingsFeedbackFragment target, View source) {
    this.target = target;

    // A required lookup fails with an exception naming the field if the layout lacks this id.
    target.mFeedbackEditText = Utils.findRequiredViewAsType(source, R.id.feedbackEditor, "field 'mFeedbackEditText'", EditText.class);
    target.mFeedbackFromRatingText = Utils.findRequiredView(source, R.id.feedbackFromRatingText, "field 'mFeedbackFromRatingText'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsFeedbackFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFeedbackEditText = null;
    target.mFeedbackFromRatingText = null;
  }
}
