/*
 * Binds the views of the modern_onboarding_manifest_view resource to typed fields. inflate
 * inflates the layout and passes the root to bind, which finds eight required children by id in
 * order. It stops at the first one that is absent and throws with its resource name. Once all are
 * found, the root is cast to LinearLayout and stored twice: as the private rootView returned by
 * getRoot and as onboardingStartContainer.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ModernOnboardingManifestViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout headerToolbarContainer;

  @NonNull
  public final Button manifestActionBtn;

  @NonNull
  public final ImageView manifestCloseBtn;

  @NonNull
  public final ImageView manifestDivider;

  @NonNull
  public final TextView manifestFooter;

  @NonNull
  public final LinearLayout manifestRulesContainer;

  @NonNull
  public final TextView manifestSubtitle;

  @NonNull
  public final TextView manifestTitle;

  /**
   * The root view itself; no lookup is made for it.
   */
  @NonNull
  public final LinearLayout onboardingStartContainer;

  /**
   * Private; bind is the only caller, so each public field is non-null once an instance exists.
   */
  private ModernOnboardingManifestViewBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout headerToolbarContainer, @NonNull Button manifestActionBtn,
      @NonNull ImageView manifestCloseBtn, @NonNull ImageView manifestDivider,
      @NonNull TextView manifestFooter, @NonNull LinearLayout manifestRulesContainer,
      @NonNull TextView manifestSubtitle, @NonNull TextView manifestTitle,
      @NonNull LinearLayout onboardingStartContainer) {
    this.rootView = rootView;
    this.headerToolbarContainer = headerToolbarContainer;
    this.manifestActionBtn = manifestActionBtn;
    this.manifestCloseBtn = manifestCloseBtn;
    this.manifestDivider = manifestDivider;
    this.manifestFooter = manifestFooter;
    this.manifestRulesContainer = manifestRulesContainer;
    this.manifestSubtitle = manifestSubtitle;
    this.manifestTitle = manifestTitle;
    this.onboardingStartContainer = onboardingStartContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModernOnboardingManifestViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached, with no layout params taken from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModernOnboardingManifestViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.modern_onboarding_manifest_view, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here. The root is added
      // before bind checks its children, so it stays attached if bind throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModernOnboardingManifestViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is stored before each lookup, so a break leaves it naming the view that was not found.
      id = R.id.header_toolbar_container;
      RelativeLayout headerToolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerToolbarContainer == null) {
        break missingId;
      }

      id = R.id.manifest_action_btn;
      Button manifestActionBtn = ViewBindings.findChildViewById(rootView, id);
      if (manifestActionBtn == null) {
        break missingId;
      }

      id = R.id.manifest_close_btn;
      // The care view binding looks up this same id. Each search covers only its own root, so the
      // two layouts do not clash.
      ImageView manifestCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (manifestCloseBtn == null) {
        break missingId;
      }

      id = R.id.manifest_divider;
      ImageView manifestDivider = ViewBindings.findChildViewById(rootView, id);
      if (manifestDivider == null) {
        break missingId;
      }

      id = R.id.manifest_footer;
      TextView manifestFooter = ViewBindings.findChildViewById(rootView, id);
      if (manifestFooter == null) {
        break missingId;
      }

      id = R.id.manifest_rules_container;
      LinearLayout manifestRulesContainer = ViewBindings.findChildViewById(rootView, id);
      if (manifestRulesContainer == null) {
        break missingId;
      }

      id = R.id.manifest_subtitle;
      TextView manifestSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (manifestSubtitle == null) {
        break missingId;
      }

      id = R.id.manifest_title;
      TextView manifestTitle = ViewBindings.findChildViewById(rootView, id);
      if (manifestTitle == null) {
        break missingId;
      }

      // Both casts on the root come after all eight lookups, so a root that is not a LinearLayout
      // throws ClassCastException only once every child has been found.
      LinearLayout onboardingStartContainer = (LinearLayout) rootView;

      return new ModernOnboardingManifestViewBinding((LinearLayout) rootView, headerToolbarContainer,
          manifestActionBtn, manifestCloseBtn, manifestDivider, manifestFooter,
          manifestRulesContainer, manifestSubtitle, manifestTitle, onboardingStartContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: a layout missing manifest_footer passes the header, action button, close button and
    // divider lookups, then fails here naming manifest_footer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
