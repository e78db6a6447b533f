/*
 * Maps the fragment_profile_hidden layout onto typed final fields, following the same
 * inflate-then-bind path as the banned profile binding. bind resolves ten required children in
 * order, turns the two divider views into DefaultSelectableDividerBinding instances as it goes,
 * and returns a binding whose RelativeLayout root is exposed by getRoot. Compared with the banned
 * layout it has no description, user id or support view. Its exit redirect container is a
 * LinearLayout rather than a FrameLayout, so code that handles both screens must not assume one
 * type for that field.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.sweetmeet.R;

public final class FragmentProfileHiddenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding rather than a View, built in bind from the view with id
   * profile_hidden_divider.
   */
  @NonNull
  public final DefaultSelectableDividerBinding profileHiddenDivider;

  @NonNull
  public final TextView profileHiddenExitButton;

  @NonNull
  public final FrameLayout profileHiddenExitButtonContainer;

  @NonNull
  public final DefaultSelectableDividerBinding profileHiddenExitDivider;

  /**
   * Must be a LinearLayout in the layout: the typed assignment in bind throws ClassCastException
   * if the view at this id is of another class.
   */
  @NonNull
  public final LinearLayout profileHiddenExitRedirectContainer;

  @NonNull
  public final TextView profileHiddenRedirectRulesView;

  @NonNull
  public final FrameLayout profileHiddenUserAvatarContainer;

  @NonNull
  public final SimpleDraweeView profileHiddenUserAvatarImageView;

  @NonNull
  public final TextView profileHiddenUserEmailTextView;

  @NonNull
  public final TextView profileHiddenUserNameAndAgeTextView;

  /**
   * Receives only views that bind has already confirmed are present, and stores them without
   * further checks.
   */
  private FragmentProfileHiddenBinding(@NonNull RelativeLayout rootView,
      @NonNull DefaultSelectableDividerBinding profileHiddenDivider,
      @NonNull TextView profileHiddenExitButton, @NonNull FrameLayout profileHiddenExitButtonContainer,
      @NonNull DefaultSelectableDividerBinding profileHiddenExitDivider,
      @NonNull LinearLayout profileHiddenExitRedirectContainer,
      @NonNull TextView profileHiddenRedirectRulesView,
      @NonNull FrameLayout profileHiddenUserAvatarContainer,
      @NonNull SimpleDraweeView profileHiddenUserAvatarImageView,
      @NonNull TextView profileHiddenUserEmailTextView,
      @NonNull TextView profileHiddenUserNameAndAgeTextView) {
    this.rootView = rootView;
    this.profileHiddenDivider = profileHiddenDivider;
    this.profileHiddenExitButton = profileHiddenExitButton;
    this.profileHiddenExitButtonContainer = profileHiddenExitButtonContainer;
    this.profileHiddenExitDivider = profileHiddenExitDivider;
    this.profileHiddenExitRedirectContainer = profileHiddenExitRedirectContainer;
    this.profileHiddenRedirectRulesView = profileHiddenRedirectRulesView;
    this.profileHiddenUserAvatarContainer = profileHiddenUserAvatarContainer;
    this.profileHiddenUserAvatarImageView = profileHiddenUserAvatarImageView;
    this.profileHiddenUserEmailTextView = profileHiddenUserEmailTextView;
    this.profileHiddenUserNameAndAgeTextView = profileHiddenUserNameAndAgeTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileHiddenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is unattached and has no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileHiddenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given false so that it returns the layout root for bind rather than parent,
    // while a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_profile_hidden, parent, false);
    // A true flag requires a non-null parent, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileHiddenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any lookup that returns null breaks out of this labeled block; because id is set before each
    // lookup, the error path after the block knows which view was missing.
    missingId: {
      id = R.id.profile_hidden_divider;
      View profileHiddenDivider = ViewBindings.findChildViewById(rootView, id);
      if (profileHiddenDivider == null) {
        break missingId;
      }
      // The wrapping happens right after the lookup succeeds; if the divider view is missing, the
      // break comes first and no nested binding is created.
      DefaultSelectableDividerBinding binding_profileHiddenDivider = DefaultSelectableDividerBinding.bind(profileHiddenDivider);

      id = R.id.profile_hidden_exit_button;
      TextView profileHiddenExitButton = ViewBindings.findChildViewById(rootView, id);
      if (profileHiddenExitButton == null) {
        break missingId;
      }

      id = R.id.profile_hidden_exit_button_container;
      FrameLayout profileHiddenExitButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileHiddenExitButtonContainer == null) {
        break missingId;
      }

      id = R.id.profile_hidden_exit_divider;
      View profileHiddenExitDivider = ViewBindings.findChildViewById(rootView, id);
      if (profileHiddenExitDivider == null) {
        break missingId;
      }
      DefaultSelectableDividerBinding binding_profileHiddenExitDivider = DefaultSelectableDividerBinding.bind(profileHiddenExitDivider);

      id = R.id.profile_hidden_exit_redirect_container;
      LinearLayout profileHiddenExitRedirectContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileHiddenExitRedirectContainer == null) {
        break missingId;
      }

      id = R.id.profile_hidden_redirect_rules_view;
      TextView profileHiddenRedirectRulesView = ViewBindings.findChildViewById(rootView, id);
      if (profileHiddenRedirectRulesView == null) {
        break missingId;
      }

      id = R.id.profile_hidden_user_avatar_container;
      FrameLayout profileHiddenUserAvatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileHiddenUserAvatarContainer == null) {
        break missingId;
      }

      id = R.id.profile_hidden_user_avatar_image_view;
      SimpleDraweeView profileHiddenUserAvatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (profileHiddenUserAvatarImageView == null) {
        break missingId;
      }

      id = R.id.profile_hidden_user_email_text_view;
      TextView profileHiddenUserEmailTextView = ViewBindings.findChildViewById(rootView, id);
      if (profileHiddenUserEmailTextView == null) {
        break missingId;
      }

      id = R.id.profile_hidden_user_name_and_age_text_view;
      TextView profileHiddenUserNameAndAgeTextView = ViewBindings.findChildViewById(rootView, id);
      if (profileHiddenUserNameAndAgeTextView == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded, and the cast requires the root to be a
      // RelativeLayout.
      return new FragmentProfileHiddenBinding((RelativeLayout) rootView,
          binding_profileHiddenDivider, profileHiddenExitButton, profileHiddenExitButtonContainer,
          binding_profileHiddenExitDivider, profileHiddenExitRedirectContainer,
          profileHiddenRedirectRulesView, profileHiddenUserAvatarContainer,
          profileHiddenUserAvatarImageView, profileHiddenUserEmailTextView,
          profileHiddenUserNameAndAgeTextView);
    }
    // For example, if profile_hidden_redirect_rules_view is absent, the five lookups before it
    // pass and id keeps that resource, so getResourceName yields its package-qualified
    // id/profile_hidden_redirect_rules_view name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
