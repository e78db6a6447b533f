/*
 * Binds the onboarding layout, a RelativeLayout root with a RecyclerView and a title TextView, to
 * typed fields. The inflate overloads build the tree and hand it to bind, which resolves both
 * children by ID before the private constructor stores them. If either child is absent, bind
 * throws rather than return a partly filled binding.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ViewOnboardingFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView onboardingItemRv;

  @NonNull
  public final TextView onboardingItemTitle;

  private ViewOnboardingFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView onboardingItemRv, @NonNull TextView onboardingItemTitle) {
    this.rootView = rootView;
    this.onboardingItemRv = onboardingItemRv;
    this.onboardingItemTitle = onboardingItemTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOnboardingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOnboardingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params; attaching is done separately below, and
    // only when asked.
    View root = inflater.inflate(R.layout.view_onboarding_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOnboardingFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.onboarding_item_rv;
      // The list is looked up first, so if both children are missing, the list's ID is the one
      // reported.
      RecyclerView onboardingItemRv = ViewBindings.findChildViewById(rootView, id);
      if (onboardingItemRv == null) {
        break missingId;
      }

      id = R.id.onboarding_item_title;
      TextView onboardingItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (onboardingItemTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a RelativeLayout.
      return new ViewOnboardingFragmentBinding((RelativeLayout) rootView, onboardingItemRv,
          onboardingItemTitle);
    }
    // Reached only through a break; id still names the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
