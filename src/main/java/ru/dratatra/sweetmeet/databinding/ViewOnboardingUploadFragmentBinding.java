/*
 * Binds the onboarding upload layout to typed fields: a RelativeLayout root with a title, a
 * subtitle, a text container, six numbered image cells and six numbered progress bars. inflate
 * builds the tree and passes its root to bind, which resolves the fifteen children by ID in a
 * fixed order and gives them, with the root, to the private constructor. Either every child is
 * found and a binding with no null field comes back, or bind throws at the first missing one. The
 * holder keeps only these references.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ViewOnboardingUploadFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView onboardingItemSubtitle;

  @NonNull
  public final TextView onboardingItemTitle;

  @NonNull
  public final ProgressBar progressCell1;

  @NonNull
  public final ProgressBar progressCell2;

  @NonNull
  public final ProgressBar progressCell3;

  @NonNull
  public final ProgressBar progressCell4;

  @NonNull
  public final ProgressBar progressCell5;

  @NonNull
  public final ProgressBar progressCell6;

  @NonNull
  public final LinearLayout textContainer;

  @NonNull
  public final ImageView uploadCell1;

  @NonNull
  public final ImageView uploadCell2;

  @NonNull
  public final ImageView uploadCell3;

  @NonNull
  public final ImageView uploadCell4;

  @NonNull
  public final ImageView uploadCell5;

  @NonNull
  public final ImageView uploadCell6;

  /**
   * Private; within the class only bind calls it, passing fifteen non-null children.
   */
  private ViewOnboardingUploadFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView onboardingItemSubtitle, @NonNull TextView onboardingItemTitle,
      @NonNull ProgressBar progressCell1, @NonNull ProgressBar progressCell2,
      @NonNull ProgressBar progressCell3, @NonNull ProgressBar progressCell4,
      @NonNull ProgressBar progressCell5, @NonNull ProgressBar progressCell6,
      @NonNull LinearLayout textContainer, @NonNull ImageView uploadCell1,
      @NonNull ImageView uploadCell2, @NonNull ImageView uploadCell3,
      @NonNull ImageView uploadCell4, @NonNull ImageView uploadCell5,
      @NonNull ImageView uploadCell6) {
    this.rootView = rootView;
    this.onboardingItemSubtitle = onboardingItemSubtitle;
    this.onboardingItemTitle = onboardingItemTitle;
    this.progressCell1 = progressCell1;
    this.progressCell2 = progressCell2;
    this.progressCell3 = progressCell3;
    this.progressCell4 = progressCell4;
    this.progressCell5 = progressCell5;
    this.progressCell6 = progressCell6;
    this.textContainer = textContainer;
    this.uploadCell1 = uploadCell1;
    this.uploadCell2 = uploadCell2;
    this.uploadCell3 = uploadCell3;
    this.uploadCell4 = uploadCell4;
    this.uploadCell5 = uploadCell5;
    this.uploadCell6 = uploadCell6;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOnboardingUploadFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller must add the returned root to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOnboardingUploadFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the returned view is the layout root, not the parent; the
    // parent, if any, supplies layout params only.
    View root = inflater.inflate(R.layout.view_onboarding_upload_fragment, parent, false);
    // Requires a non-null parent when true, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing child throws with the root already attached.
    return bind(root);
  }

  @NonNull
  public static ViewOnboardingUploadFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported below.
    int id;
    missingId: {
      // Lookup order is subtitle, title, progress 1 to 6, text container, then upload 1 to 6. If
      // progress_cell_3 and upload_cell_2 are both missing, progress_cell_3 is reported since it
      // comes first.
      id = R.id.onboarding_item_subtitle;
      TextView onboardingItemSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (onboardingItemSubtitle == null) {
        break missingId;
      }

      id = R.id.onboarding_item_title;
      TextView onboardingItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (onboardingItemTitle == null) {
        break missingId;
      }

      id = R.id.progress_cell_1;
      ProgressBar progressCell1 = ViewBindings.findChildViewById(rootView, id);
      if (progressCell1 == null) {
        break missingId;
      }

      id = R.id.progress_cell_2;
      ProgressBar progressCell2 = ViewBindings.findChildViewById(rootView, id);
      if (progressCell2 == null) {
        break missingId;
      }

      id = R.id.progress_cell_3;
      ProgressBar progressCell3 = ViewBindings.findChildViewById(rootView, id);
      if (progressCell3 == null) {
        break missingId;
      }

      id = R.id.progress_cell_4;
      ProgressBar progressCell4 = ViewBindings.findChildViewById(rootView, id);
      if (progressCell4 == null) {
        break missingId;
      }

      id = R.id.progress_cell_5;
      ProgressBar progressCell5 = ViewBindings.findChildViewById(rootView, id);
      if (progressCell5 == null) {
        break missingId;
      }

      id = R.id.progress_cell_6;
      ProgressBar progressCell6 = ViewBindings.findChildViewById(rootView, id);
      if (progressCell6 == null) {
        break missingId;
      }

      id = R.id.text_container;
      // The lookup's result is cast to the declared type on assignment, so a view with this ID
      // that is not a LinearLayout throws ClassCastException rather than being treated as missing.
      LinearLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      id = R.id.upload_cell_1;
      ImageView uploadCell1 = ViewBindings.findChildViewById(rootView, id);
      if (uploadCell1 == null) {
        break missingId;
      }

      id = R.id.upload_cell_2;
      ImageView uploadCell2 = ViewBindings.findChildViewById(rootView, id);
      if (uploadCell2 == null) {
        break missingId;
      }

      id = R.id.upload_cell_3;
      ImageView uploadCell3 = ViewBindings.findChildViewById(rootView, id);
      if (uploadCell3 == null) {
        break missingId;
      }

      id = R.id.upload_cell_4;
      ImageView uploadCell4 = ViewBindings.findChildViewById(rootView, id);
      if (uploadCell4 == null) {
        break missingId;
      }

      id = R.id.upload_cell_5;
      ImageView uploadCell5 = ViewBindings.findChildViewById(rootView, id);
      if (uploadCell5 == null) {
        break missingId;
      }

      id = R.id.upload_cell_6;
      ImageView uploadCell6 = ViewBindings.findChildViewById(rootView, id);
      if (uploadCell6 == null) {
        break missingId;
      }

      // The root cast happens only after all fifteen lookups succeed; a root that is not a
      // RelativeLayout throws ClassCastException here.
      return new ViewOnboardingUploadFragmentBinding((RelativeLayout) rootView,
          onboardingItemSubtitle, onboardingItemTitle, progressCell1, progressCell2, progressCell3,
          progressCell4, progressCell5, progressCell6, textContainer, uploadCell1, uploadCell2,
          uploadCell3, uploadCell4, uploadCell5, uploadCell6);
    }
    // Only reached via a break, with id holding the first missing child's ID, which
    // getResourceName renders as a readable package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
