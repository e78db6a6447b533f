/*
 * Binds and releases the progress overlay of RemoveProfileConfirmationAgainFragment for
 * ButterKnife. The constructor looks the view up in the inflated layout and fails if it is absent.
 * unbind clears the reference so the fragment does not keep the destroyed view, and it can run
 * only once.
 */
package ru.dratatra.sweetmeet.fragment.profile;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.dratatra.sweetmeet.R;

public class RemoveProfileConfirmationAgainFragment_ViewBinding implements Unbinder {
  private RemoveProfileConfirmationAgainFragment target;

  @UiThread
  public RemoveProfileConfirmationAgainFragment_ViewBinding(
      RemoveProfileConfirmationAgainFragment target, View source) {
    this.target = target;

    // The last argument names the field in the exception that is thrown when the id is missing.
    target.mProgressView = Utils.findRequiredView(source, R.id.profile_remove_confirm_again_progress_view, "field 'mProgressView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RemoveProfileConfirmationAgainFragment target = this.target;
    // target is cleared first, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressView = null;
  }
}
