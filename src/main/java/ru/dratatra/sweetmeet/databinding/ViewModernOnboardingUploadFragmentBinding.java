/*
 * Wraps an inflated onboarding upload layout and exposes its title, footer, text container and
 * nine image cells paired with nine progress bars as typed fields. Callers get an instance from
 * either inflate overload or from bind on an already inflated root. Both inflate paths build the
 * view tree first, optionally add it to a parent, and then hand the root to bind. bind looks up
 * every required child in a fixed order and either returns a fully populated binding or throws
 * naming the first missing id.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import ru.dratatra.sweetmeet.R;

/**
 * Holds no state beyond the view references fixed at construction, so an instance stays tied to
 * one inflated tree for its whole life.
 */
public final class ViewModernOnboardingUploadFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding root type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView onboardingItemTitle;

  @NonNull
  public final LinearLayout onboardingSelectorFooter;

  /**
   * progressCell1 through progressCell9 map in order to progress_cell_1 through progress_cell_9,
   * so a cell number here matches the suffix of the layout id.
   */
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
  public final ProgressBar progressCell7;

  @NonNull
  public final ProgressBar progressCell8;

  @NonNull
  public final ProgressBar progressCell9;

  @NonNull
  public final LinearLayout textContainer;

  /**
   * uploadCell1 through uploadCell9 use the same numbering as the progress bars, upload_cell_1
   * through upload_cell_9.
   */
  @NonNull
  public final RoundedImageView uploadCell1;

  @NonNull
  public final RoundedImageView uploadCell2;

  @NonNull
  public final RoundedImageView uploadCell3;

  @NonNull
  public final RoundedImageView uploadCell4;

  @NonNull
  public final RoundedImageView uploadCell5;

  @NonNull
  public final RoundedImageView uploadCell6;

  @NonNull
  public final RoundedImageView uploadCell7;

  @NonNull
  public final RoundedImageView uploadCell8;

  @NonNull
  public final RoundedImageView uploadCell9;

  /**
   * Private, so bind is the only way to create an instance, and every argument has already been
   * checked as non-null by the time it is called.
   */
  private ViewModernOnboardingUploadFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView onboardingItemTitle, @NonNull LinearLayout onboardingSelectorFooter,
      @NonNull ProgressBar progressCell1, @NonNull ProgressBar progressCell2,
      @NonNull ProgressBar progressCell3, @NonNull ProgressBar progressCell4,
      @NonNull ProgressBar progressCell5, @NonNull ProgressBar progressCell6,
      @NonNull ProgressBar progressCell7, @NonNull ProgressBar progressCell8,
      @NonNull ProgressBar progressCell9, @NonNull LinearLayout textContainer,
      @NonNull RoundedImageView uploadCell1, @NonNull RoundedImageView uploadCell2,
      @NonNull RoundedImageView uploadCell3, @NonNull RoundedImageView uploadCell4,
      @NonNull RoundedImageView uploadCell5, @NonNull RoundedImageView uploadCell6,
      @NonNull RoundedImageView uploadCell7, @NonNull RoundedImageView uploadCell8,
      @NonNull RoundedImageView uploadCell9) {
    this.rootView = rootView;
    this.onboardingItemTitle = onboardingItemTitle;
    this.onboardingSelectorFooter = onboardingSelectorFooter;
    this.progressCell1 = progressCell1;
    this.progressCell2 = progressCell2;
    this.progressCell3 = progressCell3;
    this.progressCell4 = progressCell4;
    this.progressCell5 = progressCell5;
    this.progressCell6 = progressCell6;
    this.progressCell7 = progressCell7;
    this.progressCell8 = progressCell8;
    this.progressCell9 = progressCell9;
    this.textContainer = textContainer;
    this.uploadCell1 = uploadCell1;
    this.uploadCell2 = uploadCell2;
    this.uploadCell3 = uploadCell3;
    this.uploadCell4 = uploadCell4;
    this.uploadCell5 = uploadCell5;
    this.uploadCell6 = uploadCell6;
    this.uploadCell7 = uploadCell7;
    this.uploadCell8 = uploadCell8;
    this.uploadCell9 = uploadCell9;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the returned root is detached and
   * the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static ViewModernOnboardingUploadFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewModernOnboardingUploadFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so the inflater never attaches the view itself; when parent is
    // non-null the inflater still uses it to build matching layout params.
    View root = inflater.inflate(R.layout.view_modern_onboarding_upload_fragment, parent, false);
    // If attachToParent is true, parent must be non-null, otherwise addView fails with a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is bound after any attach, so a missing child still throws even though the view may
    // already sit in the parent.
    return bind(root);
  }

  /**
   * Needs a root that is a RelativeLayout holding all 21 required child ids; findChildViewById
   * searches the root's descendants by id.
   */
  @NonNull
  public static ViewModernOnboardingUploadFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any break leaves this block and skips the return, so control reaches the error code only
    // when a lookup failed.
    missingId: {
      // Lookups run in field order, so with several views absent the exception names the earliest,
      // for example onboarding_item_title before upload_cell_9.
      id = R.id.onboarding_item_title;
      TextView onboardingItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (onboardingItemTitle == null) {
        break missingId;
      }

      id = R.id.onboarding_selector_footer;
      LinearLayout onboardingSelectorFooter = ViewBindings.findChildViewById(rootView, id);
      if (onboardingSelectorFooter == null) {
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

      id = R.id.progress_cell_7;
      ProgressBar progressCell7 = ViewBindings.findChildViewById(rootView, id);
      if (progressCell7 == null) {
        break missingId;
      }

      id = R.id.progress_cell_8;
      ProgressBar progressCell8 = ViewBindings.findChildViewById(rootView, id);
      if (progressCell8 == null) {
        break missingId;
      }

      id = R.id.progress_cell_9;
      ProgressBar progressCell9 = ViewBindings.findChildViewById(rootView, id);
      if (progressCell9 == null) {
        break missingId;
      }

      id = R.id.text_container;
      LinearLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      id = R.id.upload_cell_1;
      RoundedImageView uploadCell1 = ViewBindings.findChildViewById(rootView, id);
      if (uploadCell1 == null) {
        break missingId;
      }

      id = R.id.upload_cell_2;
      RoundedImageView uploadCell2 = ViewBindings.findChildViewById(rootView, id);
      if (uploadCell2 == null) {
        break missingId;
      }

      id = R.id.upload_cell_3;
      RoundedImageView uploadCell3 = ViewBindings.findChildViewById(rootView, id);
      if (uploadCell3 == null) {
        break missingId;
      }

      id = R.id.upload_cell_4;
      RoundedImageView uploadCell4 = ViewBindings.findChildViewById(rootView, id);
      if (uploadCell4 == null) {
        break missingId;
      }

      id = R.id.upload_cell_5;
      RoundedImageView uploadCell5 = ViewBindings.findChildViewById(rootView, id);
      if (uploadCell5 == null) {
        break missingId;
      }

      id = R.id.upload_cell_6;
      RoundedImageView uploadCell6 = ViewBindings.findChildViewById(rootView, id);
      if (uploadCell6 == null) {
        break missingId;
      }

      id = R.id.upload_cell_7;
      RoundedImageView uploadCell7 = ViewBindings.findChildViewById(rootView, id);
      if (uploadCell7 == null) {
        break missingId;
      }

      id = R.id.upload_cell_8;
      RoundedImageView uploadCell8 = ViewBindings.findChildViewById(rootView, id);
      if (uploadCell8 == null) {
        break missingId;
      }

      id = R.id.upload_cell_9;
      RoundedImageView uploadCell9 = ViewBindings.findChildViewById(rootView, id);
      if (uploadCell9 == null) {
        break missingId;
      }

      // The cast runs only after all 21 lookups succeed, so a root of another type fails with a
      // ClassCastException instead of the missing-view message.
      return new ViewModernOnboardingUploadFragmentBinding((RelativeLayout) rootView,
          onboardingItemTitle, onboardingSelectorFooter, progressCell1, progressCell2, progressCell3,
          progressCell4, progressCell5, progressCell6, progressCell7, progressCell8, progressCell9,
          textContainer, uploadCell1, uploadCell2, uploadCell3, uploadCell4, uploadCell5,
          uploadCell6, uploadCell7, uploadCell8, uploadCell9);
    }
    // Converts the numeric id into its full resource name; for example, if upload_cell_4 is
    // absent, id still equals R.id.upload_cell_4 and that name is looked up here.
    String missingId = rootView.getResources().getResourceName(id);
    // The message holds the resolved resource name rather than the raw integer, so the missing
    // view can be found in the layout file.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
