/*
 * Gives typed access to the fragment_personal_onboarding_finish layout: an up image, a
 * RecyclerView and a next button under a ConstraintLayout root. Both inflate overloads end in
 * bind, which resolves the three views by id and returns a binding only when all of them exist.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class FragmentPersonalOnboardingFinishBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView homeUp;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final Button nextBtn;

  private FragmentPersonalOnboardingFinishBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView homeUp, @NonNull RecyclerView rv, @NonNull Button nextBtn) {
    this.rootView = rootView;
    this.homeUp = homeUp;
    this.rv = rv;
    this.nextBtn = nextBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalOnboardingFinishBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and its layout params are not taken from
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalOnboardingFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_personal_onboarding_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalOnboardingFinishBinding bind(@NonNull View rootView) {
    int id;
    // If homeUp is found but rv is not, the break happens with id equal to R.id.rv and the
    // exception names that view; nextBtn is then never looked up.
    missingId: {
      id = R.id.homeUp;
      ImageView homeUp = ViewBindings.findChildViewById(rootView, id);
      if (homeUp == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.nextBtn;
      Button nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException if the layout's root is of
      // another type.
      return new FragmentPersonalOnboardingFinishBinding((ConstraintLayout) rootView, homeUp, rv, nextBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
