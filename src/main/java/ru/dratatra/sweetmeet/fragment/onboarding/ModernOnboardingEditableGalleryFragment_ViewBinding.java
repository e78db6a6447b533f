/*
 * Connects the gallery fragment to its layout with ButterKnife. The constructor looks up rvGallery
 * and the add-photo button, failing if either is missing, and routes button clicks to
 * onAddPhotoClicked. unbind reverses this by clearing the field and the click listener, and may
 * run only once.
 */
package ru.dratatra.sweetmeet.fragment.onboarding;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.dratatra.sweetmeet.R;

public class ModernOnboardingEditableGalleryFragment_ViewBinding implements Unbinder {
  private ModernOnboardingEditableGalleryFragment target;

  /**
   * Kept only so that unbind can detach the click listener from the add-photo button.
   */
  private View view7f0a0277;

  @UiThread
  public ModernOnboardingEditableGalleryFragment_ViewBinding(
      final ModernOnboardingEditableGalleryFragment target, View source) {
    this.target = target;

    View view;
    target.rvGallery = Utils.findRequiredViewAsType(source, R.id.rvGallery, "field 'rvGallery'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnAddPhoto, "method 'onAddPhotoClicked'");
    view7f0a0277 = view;
    // The debouncing listener drops taps that come in quick succession, so a rapid double tap does
    // not call onAddPhotoClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddPhotoClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModernOnboardingEditableGalleryFragment target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvGallery = null;

    view7f0a0277.setOnClickListener(null);
    view7f0a0277 = null;
  }
}
