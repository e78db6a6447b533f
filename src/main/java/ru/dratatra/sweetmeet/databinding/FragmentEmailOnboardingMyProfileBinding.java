/*
 * Gives typed, ready-made references to the views of the email onboarding profile layout, so
 * callers need no repeated id lookups. Both inflate methods build the layout with LayoutInflater
 * and pass the result to bind. bind is the only place views are located: it either returns an
 * instance with every public field set, or it throws. Fields are final and set only through the
 * private constructor, and getRoot hands back the top LinearLayout for placement in a view
 * hierarchy.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class FragmentEmailOnboardingMyProfileBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which narrows the ViewBinding return type to
   * LinearLayout; bind therefore needs a root of exactly that kind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View border;

  @NonNull
  public final Button btnGoToMail;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final TextView btnSkip;

  @NonNull
  public final ConstraintLayout clConfirm;

  @NonNull
  public final ConstraintLayout clSend;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final RecyclerView rvTags;

  @NonNull
  public final TextView tvConfirm1;

  @NonNull
  public final TextView tvConfirm2;

  @NonNull
  public final TextView tvConfirm3;

  @NonNull
  public final TextView tvDescription1;

  @NonNull
  public final TextView tvDescription2;

  @NonNull
  public final TextView tvDescription3;

  @NonNull
  public final TextView tvDescription4;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind after each argument has been checked for null; it
   * stores the references without further checks.
   */
  private FragmentEmailOnboardingMyProfileBinding(@NonNull LinearLayout rootView,
      @NonNull View border, @NonNull Button btnGoToMail, @NonNull Button btnSave,
      @NonNull TextView btnSkip, @NonNull ConstraintLayout clConfirm,
      @NonNull ConstraintLayout clSend, @NonNull EditText etEmail, @NonNull RecyclerView rvTags,
      @NonNull TextView tvConfirm1, @NonNull TextView tvConfirm2, @NonNull TextView tvConfirm3,
      @NonNull TextView tvDescription1, @NonNull TextView tvDescription2,
      @NonNull TextView tvDescription3, @NonNull TextView tvDescription4, @NonNull TextView tvError,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.border = border;
    this.btnGoToMail = btnGoToMail;
    this.btnSave = btnSave;
    this.btnSkip = btnSkip;
    this.clConfirm = clConfirm;
    this.clSend = clSend;
    this.etEmail = etEmail;
    this.rvTags = rvTags;
    this.tvConfirm1 = tvConfirm1;
    this.tvConfirm2 = tvConfirm2;
    this.tvConfirm3 = tvConfirm3;
    this.tvDescription1 = tvDescription1;
    this.tvDescription2 = tvDescription2;
    this.tvDescription3 = tvDescription3;
    this.tvDescription4 = tvDescription4;
    this.tvError = tvError;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflated root gets no layout params from a parent and is not attached
   * anywhere.
   */
  @NonNull
  public static FragmentEmailOnboardingMyProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmailOnboardingMyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the new root rather than the
    // parent; when a parent is given it only supplies matching layout params, and any attaching
    // happens in the next step.
    View root = inflater.inflate(R.layout.fragment_email_onboarding_my_profile, parent, false);
    // A true attachToParent needs a non-null parent; with a null parent, addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional addView, so if a required view is missing, the exception
    // comes with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentEmailOnboardingMyProfileBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one breaks out with its id.
    int id;
    // Labeled block: each break skips the return and lands after the block, with id still holding
    // the id of the lookup that failed.
    missingId: {
      id = R.id.border;
      View border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = R.id.btnGoToMail;
      Button btnGoToMail = ViewBindings.findChildViewById(rootView, id);
      if (btnGoToMail == null) {
        break missingId;
      }

      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btnSkip;
      // The generic lookup is cast to the variable's type on assignment. A view with this id that
      // is not a TextView throws ClassCastException instead of taking the missing-view path.
      TextView btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.clConfirm;
      ConstraintLayout clConfirm = ViewBindings.findChildViewById(rootView, id);
      if (clConfirm == null) {
        break missingId;
      }

      id = R.id.clSend;
      ConstraintLayout clSend = ViewBindings.findChildViewById(rootView, id);
      if (clSend == null) {
        break missingId;
      }

      id = R.id.etEmail;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.rvTags;
      RecyclerView rvTags = ViewBindings.findChildViewById(rootView, id);
      if (rvTags == null) {
        break missingId;
      }

      id = R.id.tvConfirm1;
      TextView tvConfirm1 = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm1 == null) {
        break missingId;
      }

      id = R.id.tvConfirm2;
      TextView tvConfirm2 = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm2 == null) {
        break missingId;
      }

      id = R.id.tvConfirm3;
      TextView tvConfirm3 = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm3 == null) {
        break missingId;
      }

      id = R.id.tvDescription1;
      TextView tvDescription1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription1 == null) {
        break missingId;
      }

      id = R.id.tvDescription2;
      TextView tvDescription2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription2 == null) {
        break missingId;
      }

      id = R.id.tvDescription3;
      TextView tvDescription3 = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription3 == null) {
        break missingId;
      }

      id = R.id.tvDescription4;
      TextView tvDescription4 = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription4 == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeed; the cast throws ClassCastException if the
      // given root is not a LinearLayout.
      return new FragmentEmailOnboardingMyProfileBinding((LinearLayout) rootView, border,
          btnGoToMail, btnSave, btnSkip, clConfirm, clSend, etEmail, rvTags, tvConfirm1, tvConfirm2,
          tvConfirm3, tvDescription1, tvDescription2, tvDescription3, tvDescription4, tvError,
          tvTitle);
    }
    // Turns the numeric id into its resource name for the message. For example, if btnSave and
    // tvError were both absent, only btnSave is reported, because its lookup comes earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
