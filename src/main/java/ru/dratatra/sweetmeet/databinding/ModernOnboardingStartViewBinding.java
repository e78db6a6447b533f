/*
 * Binds the views of the modern_onboarding_start_view resource to typed fields. inflate inflates
 * the layout and passes the root to bind, which finds five required children by id. It stops at
 * the first one that is absent and throws with its resource name. The root is a RelativeLayout
 * that also serves as onboardingStartContainer, so that field and getRoot return one object.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ModernOnboardingStartViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView modernOnboardingStartClose;

  @NonNull
  public final ImageView onboardingImage;

  /**
   * Typed as TextView, so only TextView methods are reachable through it without a cast.
   */
  @NonNull
  public final TextView onboardingStartBtn;

  /**
   * The root view itself rather than a looked-up child.
   */
  @NonNull
  public final RelativeLayout onboardingStartContainer;

  @NonNull
  public final TextView onboardingStartSubtitle;

  @NonNull
  public final TextView onboardingStartTitle;

  /**
   * Private; bind is the only caller, so every field is non-null once an instance exists.
   */
  private ModernOnboardingStartViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView modernOnboardingStartClose, @NonNull ImageView onboardingImage,
      @NonNull TextView onboardingStartBtn, @NonNull RelativeLayout onboardingStartContainer,
      @NonNull TextView onboardingStartSubtitle, @NonNull TextView onboardingStartTitle) {
    this.rootView = rootView;
    this.modernOnboardingStartClose = modernOnboardingStartClose;
    this.onboardingImage = onboardingImage;
    this.onboardingStartBtn = onboardingStartBtn;
    this.onboardingStartContainer = onboardingStartContainer;
    this.onboardingStartSubtitle = onboardingStartSubtitle;
    this.onboardingStartTitle = onboardingStartTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModernOnboardingStartViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModernOnboardingStartViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.modern_onboarding_start_view, parent, false);
    if (attachToParent) {
      // A non-null parent is needed when attachToParent is true. The root is added before bind
      // checks its children.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModernOnboardingStartViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves it naming the absent view.
      id = R.id.modern_onboarding_start_close;
      ImageView modernOnboardingStartClose = ViewBindings.findChildViewById(rootView, id);
      if (modernOnboardingStartClose == null) {
        break missingId;
      }

      id = R.id.onboarding_image;
      ImageView onboardingImage = ViewBindings.findChildViewById(rootView, id);
      if (onboardingImage == null) {
        break missingId;
      }

      id = R.id.onboarding_start_btn;
      TextView onboardingStartBtn = ViewBindings.findChildViewById(rootView, id);
      if (onboardingStartBtn == null) {
        break missingId;
      }

      // This cast sits between lookups. A root that is not a RelativeLayout passes the first three
      // checks, then throws ClassCastException here before the subtitle and title are checked.
      RelativeLayout onboardingStartContainer = (RelativeLayout) rootView;

      // Searches for the same id the end view binding uses; each search is confined to its own
      // root.
      id = R.id.onboarding_start_subtitle;
      TextView onboardingStartSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (onboardingStartSubtitle == null) {
        break missingId;
      }

      id = R.id.onboarding_start_title;
      TextView onboardingStartTitle = ViewBindings.findChildViewById(rootView, id);
      if (onboardingStartTitle == null) {
        break missingId;
      }

      return new ModernOnboardingStartViewBinding((RelativeLayout) rootView,
          modernOnboardingStartClose, onboardingImage, onboardingStartBtn, onboardingStartContainer,
          onboardingStartSubtitle, onboardingStartTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: with onboarding_start_title absent, four lookups and the cast pass, and the message
    // names onboarding_start_title.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
