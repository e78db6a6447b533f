/*
 * Gives typed access to the fragment_personal_onboarding_welcome layout: a title text, a
 * description text and a start button under a ConstraintLayout root. inflate creates the tree, and
 * bind resolves the three views by id, returning a binding only when all are found.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class FragmentPersonalOnboardingWelcomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView desc;

  @NonNull
  public final Button startBtn;

  /**
   * Private; the only caller is bind, after title, desc and startBtn are all non-null.
   */
  private FragmentPersonalOnboardingWelcomeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title, @NonNull TextView desc, @NonNull Button startBtn) {
    this.rootView = rootView;
    this.title = title;
    this.desc = desc;
    this.startBtn = startBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalOnboardingWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalOnboardingWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_personal_onboarding_welcome, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalOnboardingWelcomeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives a single exit for every missing view: any null breaks to the throw
    // below with id still set to the view that failed.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.startBtn;
      Button startBtn = ViewBindings.findChildViewById(rootView, id);
      if (startBtn == null) {
        break missingId;
      }

      return new FragmentPersonalOnboardingWelcomeBinding((ConstraintLayout) rootView, title, desc, startBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the resource name appended, so a missing title gives a
    // message ending in the title id's name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
