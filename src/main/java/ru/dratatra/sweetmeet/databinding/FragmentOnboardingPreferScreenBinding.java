/*
 * Maps the fragment_onboarding_prefer_screen layout to typed fields: a LinearLayout root plus nine
 * children, among them a Button, two RelativeLayouts, an ImageView, a RecyclerView and four
 * TextViews. Either inflate overload inflates the layout and passes the root to bind, which can
 * also be called on a view inflated elsewhere. bind looks up the nine ids one after another and
 * builds the binding only if every one is found. Otherwise it throws a NullPointerException that
 * names the first missing id, so an instance always has all fields set.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class FragmentOnboardingPreferScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final RelativeLayout headerToolbarContainer;

  @NonNull
  public final ImageView nextSectionBtn;

  @NonNull
  public final RecyclerView preferRv;

  @NonNull
  public final RelativeLayout rlBlocker;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvStepOnboarding;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private FragmentOnboardingPreferScreenBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSave, @NonNull RelativeLayout headerToolbarContainer,
      @NonNull ImageView nextSectionBtn, @NonNull RecyclerView preferRv,
      @NonNull RelativeLayout rlBlocker, @NonNull TextView tvSkip,
      @NonNull TextView tvStepOnboarding, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.headerToolbarContainer = headerToolbarContainer;
    this.nextSectionBtn = nextSectionBtn;
    this.preferRv = preferRv;
    this.rlBlocker = rlBlocker;
    this.tvSkip = tvSkip;
    this.tvStepOnboarding = tvStepOnboarding;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingPreferScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingPreferScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so the return value is the layout root and not parent;
    // parent is used only to build layout params for it.
    View root = inflater.inflate(R.layout.fragment_onboarding_prefer_screen, parent, false);
    // When true, parent has to be non-null because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingPreferScreenBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    // Lookups follow constructor order; if tvSkip is missing, btnSave through rlBlocker succeed,
    // id is left at R.id.tvSkip, and tvStepOnboarding, tvSubtitle and tvTitle are not searched.
    missingId: {
      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.header_toolbar_container;
      RelativeLayout headerToolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerToolbarContainer == null) {
        break missingId;
      }

      id = R.id.next_section_btn;
      ImageView nextSectionBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextSectionBtn == null) {
        break missingId;
      }

      id = R.id.prefer_rv;
      RecyclerView preferRv = ViewBindings.findChildViewById(rootView, id);
      if (preferRv == null) {
        break missingId;
      }

      // The rlBlocker, btnSave, tvSubtitle and tvTitle ids are shared with the checkbox item
      // layout's binding, but each binding searches only under its own root.
      id = R.id.rlBlocker;
      RelativeLayout rlBlocker = ViewBindings.findChildViewById(rootView, id);
      if (rlBlocker == null) {
        break missingId;
      }

      id = R.id.tvSkip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.tvStepOnboarding;
      TextView tvStepOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (tvStepOnboarding == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Every local is known to be non-null here; the cast needs the layout root to be a
      // LinearLayout or it throws ClassCastException.
      return new FragmentOnboardingPreferScreenBinding((LinearLayout) rootView, btnSave,
          headerToolbarContainer, nextSectionBtn, preferRv, rlBlocker, tvSkip, tvStepOnboarding,
          tvSubtitle, tvTitle);
    }
    // Only reached after a break, so id holds the failing view's id, and getResourceName turns it
    // into a package:id/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
