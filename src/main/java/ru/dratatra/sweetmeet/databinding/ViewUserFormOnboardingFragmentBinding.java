/*
 * Wraps the onboarding form layout, whose root is a RelativeLayout, and holds references to its
 * list and title. Both inflate overloads pass the inflated root to bind. bind finds the two
 * children by id, list first, and hands them to the private constructor. A missing child ends
 * binding with a NullPointerException carrying that view's resource name.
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

public final class ViewUserFormOnboardingFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView userFormOnboardingFragmentRv;

  @NonNull
  public final TextView userFormOnboardingFragmentTitle;

  private ViewUserFormOnboardingFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView userFormOnboardingFragmentRv,
      @NonNull TextView userFormOnboardingFragmentTitle) {
    this.rootView = rootView;
    this.userFormOnboardingFragmentRv = userFormOnboardingFragmentRv;
    this.userFormOnboardingFragmentTitle = userFormOnboardingFragmentTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserFormOnboardingFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUserFormOnboardingFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. Attaching is left to addView, which requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_user_form_onboarding_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUserFormOnboardingFragmentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, used in the error message when a view is missing.
    int id;
    missingId: {
      id = R.id.user_form_onboarding_fragment_rv;
      // The list is checked before the title. If both are missing, only
      // user_form_onboarding_fragment_rv appears in the message, because the title lookup never
      // runs.
      RecyclerView userFormOnboardingFragmentRv = ViewBindings.findChildViewById(rootView, id);
      if (userFormOnboardingFragmentRv == null) {
        break missingId;
      }

      id = R.id.user_form_onboarding_fragment_title;
      TextView userFormOnboardingFragmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (userFormOnboardingFragmentTitle == null) {
        break missingId;
      }

      // Reached only when both children exist. The cast requires the layout root to be a
      // RelativeLayout.
      return new ViewUserFormOnboardingFragmentBinding((RelativeLayout) rootView,
          userFormOnboardingFragmentRv, userFormOnboardingFragmentTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
