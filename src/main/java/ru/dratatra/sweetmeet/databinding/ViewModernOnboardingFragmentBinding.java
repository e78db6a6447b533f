/*
 * Binds the view_modern_onboarding_fragment layout, whose root must be a RelativeLayout, to three
 * required children: a RecyclerView, a title TextView and a footer LinearLayout. Both inflate
 * overloads end in bind, which finds all three children in a fixed order before creating the
 * object, or throws naming the first missing ID.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ViewModernOnboardingFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView onboardingItemRv;

  @NonNull
  public final TextView onboardingItemTitle;

  @NonNull
  public final LinearLayout onboardingSelectorFooter;

  private ViewModernOnboardingFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView onboardingItemRv, @NonNull TextView onboardingItemTitle,
      @NonNull LinearLayout onboardingSelectorFooter) {
    this.rootView = rootView;
    this.onboardingItemRv = onboardingItemRv;
    this.onboardingItemTitle = onboardingItemTitle;
    this.onboardingSelectorFooter = onboardingSelectorFooter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewModernOnboardingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewModernOnboardingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the layout root, not parent, is returned; if requested,
    // addView attaches it afterwards, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.view_modern_onboarding_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewModernOnboardingFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so the first missing view can be reported by name.
    int id;
    // A failed check breaks here with id left at that lookup. Example: if onboarding_item_title is
    // absent, the RecyclerView lookup succeeds and the second breaks. The message then names
    // onboarding_item_title, and the footer is never looked up.
    missingId: {
      id = R.id.onboarding_item_rv;
      RecyclerView onboardingItemRv = ViewBindings.findChildViewById(rootView, id);
      if (onboardingItemRv == null) {
        break missingId;
      }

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

      // The root is cast only after all three children are found; a non-RelativeLayout root throws
      // ClassCastException at this point.
      return new ViewModernOnboardingFragmentBinding((RelativeLayout) rootView, onboardingItemRv,
          onboardingItemTitle, onboardingSelectorFooter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
