/*
 * Gives typed access to the fragment_personal_onboarding_questions layout under a ConstraintLayout
 * root: an up image, a skip text, a question counter text, a progress bar, a RecyclerView and a
 * next button. inflate builds the view tree and hands the root to bind. bind must find all six
 * views before a binding is made; otherwise it throws naming the first missing id. Every field is
 * final and set once by the private constructor.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class FragmentPersonalOnboardingQuestionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView homeUp;

  @NonNull
  public final TextView skipView;

  @NonNull
  public final TextView questionCounterText;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final Button nextBtn;

  /**
   * Parameter order matches the field order, and bind passes the views in the same order it looked
   * them up.
   */
  private FragmentPersonalOnboardingQuestionsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView homeUp, @NonNull TextView skipView, @NonNull TextView questionCounterText, @NonNull ProgressBar progress, @NonNull RecyclerView rv, @NonNull Button nextBtn) {
    this.rootView = rootView;
    this.homeUp = homeUp;
    this.skipView = skipView;
    this.questionCounterText = questionCounterText;
    this.progress = progress;
    this.rv = rv;
    this.nextBtn = nextBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalOnboardingQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalOnboardingQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves here only as the source of layout params; whether the root is attached is
    // decided below by attachToParent.
    View root = inflater.inflate(R.layout.fragment_personal_onboarding_questions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalOnboardingQuestionsBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups run from homeUp to nextBtn, and the break on the first null skips the rest, so
    // id holds exactly that view's id. With skipView and questionCounterText both missing, only
    // skipView is reported.
    missingId: {
      id = R.id.homeUp;
      ImageView homeUp = ViewBindings.findChildViewById(rootView, id);
      if (homeUp == null) {
        break missingId;
      }

      id = R.id.skipView;
      TextView skipView = ViewBindings.findChildViewById(rootView, id);
      if (skipView == null) {
        break missingId;
      }

      id = R.id.questionCounterText;
      TextView questionCounterText = ViewBindings.findChildViewById(rootView, id);
      if (questionCounterText == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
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

      return new FragmentPersonalOnboardingQuestionsBinding((ConstraintLayout) rootView, homeUp, skipView, questionCounterText, progress, rv, nextBtn);
    }
    // Reached only through a break; a normal pass returns inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
