/*
 * Binds the views of the fragment_profile_banned layout to typed final fields so callers need no
 * findViewById calls or casts. Either inflate overload builds the view tree and hands its root to
 * bind, or bind can be called directly on a tree inflated elsewhere. bind looks up thirteen
 * required child views in a fixed order and wraps the two divider views in
 * DefaultSelectableDividerBinding instances. It builds an instance only when every lookup
 * succeeds, and the first absent view ends the call with a NullPointerException naming its
 * resource. Every field is final and set once in the private constructor, so its references never
 * change afterwards.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.sweetmeet.R;

public final class FragmentProfileBannedBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot, which narrows the
   * return type to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView profileBannedDescriptionTextView;

  /**
   * A nested binding rather than a plain View: bind builds it from the view found under
   * profile_banned_divider.
   */
  @NonNull
  public final DefaultSelectableDividerBinding profileBannedDivider;

  @NonNull
  public final TextView profileBannedExitButton;

  @NonNull
  public final FrameLayout profileBannedExitButtonContainer;

  /**
   * Also a nested binding, built in bind from the view under profile_banned_exit_divider.
   */
  @NonNull
  public final DefaultSelectableDividerBinding profileBannedExitDivider;

  @NonNull
  public final FrameLayout profileBannedExitRedirectContainer;

  @NonNull
  public final TextView profileBannedRedirectRulesView;

  @NonNull
  public final TextView profileBannedRedirectToSupportView;

  @NonNull
  public final FrameLayout profileBannedUserAvatarContainer;

  @NonNull
  public final SimpleDraweeView profileBannedUserAvatarImageView;

  @NonNull
  public final TextView profileBannedUserEmailTextView;

  @NonNull
  public final TextView profileBannedUserIdTextView;

  @NonNull
  public final TextView profileBannedUserNameAndAgeTextView;

  /**
   * Private, so instances come only from bind, which has already confirmed that every argument was
   * found; the constructor itself stores the values without any null checks.
   */
  private FragmentProfileBannedBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView profileBannedDescriptionTextView,
      @NonNull DefaultSelectableDividerBinding profileBannedDivider,
      @NonNull TextView profileBannedExitButton, @NonNull FrameLayout profileBannedExitButtonContainer,
      @NonNull DefaultSelectableDividerBinding profileBannedExitDivider,
      @NonNull FrameLayout profileBannedExitRedirectContainer,
      @NonNull TextView profileBannedRedirectRulesView,
      @NonNull TextView profileBannedRedirectToSupportView,
      @NonNull FrameLayout profileBannedUserAvatarContainer,
      @NonNull SimpleDraweeView profileBannedUserAvatarImageView,
      @NonNull TextView profileBannedUserEmailTextView, @NonNull TextView profileBannedUserIdTextView,
      @NonNull TextView profileBannedUserNameAndAgeTextView) {
    this.rootView = rootView;
    this.profileBannedDescriptionTextView = profileBannedDescriptionTextView;
    this.profileBannedDivider = profileBannedDivider;
    this.profileBannedExitButton = profileBannedExitButton;
    this.profileBannedExitButtonContainer = profileBannedExitButtonContainer;
    this.profileBannedExitDivider = profileBannedExitDivider;
    this.profileBannedExitRedirectContainer = profileBannedExitRedirectContainer;
    this.profileBannedRedirectRulesView = profileBannedRedirectRulesView;
    this.profileBannedRedirectToSupportView = profileBannedRedirectToSupportView;
    this.profileBannedUserAvatarContainer = profileBannedUserAvatarContainer;
    this.profileBannedUserAvatarImageView = profileBannedUserAvatarImageView;
    this.profileBannedUserEmailTextView = profileBannedUserEmailTextView;
    this.profileBannedUserIdTextView = profileBannedUserIdTextView;
    this.profileBannedUserNameAndAgeTextView = profileBannedUserNameAndAgeTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * unattached for the caller to place.
   */
  @NonNull
  public static FragmentProfileBannedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBannedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here even when attaching, because with true LayoutInflater
    // returns parent instead of the layout root, and bind needs the root; parent still supplies
    // the root's layout params.
    View root = inflater.inflate(R.layout.fragment_profile_banned, parent, false);
    // Passing true requires a non-null parent, because the root is then added to it with addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBannedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup skip the constructor call with a single break; id
    // is assigned before each lookup, so after a break it still names the view that was missing.
    missingId: {
      id = R.id.profile_banned_description_text_view;
      TextView profileBannedDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (profileBannedDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.profile_banned_divider;
      View profileBannedDivider = ViewBindings.findChildViewById(rootView, id);
      if (profileBannedDivider == null) {
        break missingId;
      }
      // The divider is found as a plain View and wrapped in its own binding at once; nothing
      // DefaultSelectableDividerBinding.bind throws is caught here, so it reaches the caller.
      DefaultSelectableDividerBinding binding_profileBannedDivider = DefaultSelectableDividerBinding.bind(profileBannedDivider);

      id = R.id.profile_banned_exit_button;
      TextView profileBannedExitButton = ViewBindings.findChildViewById(rootView, id);
      if (profileBannedExitButton == null) {
        break missingId;
      }

      id = R.id.profile_banned_exit_button_container;
      FrameLayout profileBannedExitButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileBannedExitButtonContainer == null) {
        break missingId;
      }

      id = R.id.profile_banned_exit_divider;
      View profileBannedExitDivider = ViewBindings.findChildViewById(rootView, id);
      if (profileBannedExitDivider == null) {
        break missingId;
      }
      DefaultSelectableDividerBinding binding_profileBannedExitDivider = DefaultSelectableDividerBinding.bind(profileBannedExitDivider);

      id = R.id.profile_banned_exit_redirect_container;
      FrameLayout profileBannedExitRedirectContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileBannedExitRedirectContainer == null) {
        break missingId;
      }

      id = R.id.profile_banned_redirect_rules_view;
      TextView profileBannedRedirectRulesView = ViewBindings.findChildViewById(rootView, id);
      if (profileBannedRedirectRulesView == null) {
        break missingId;
      }

      id = R.id.profile_banned_redirect_to_support_view;
      TextView profileBannedRedirectToSupportView = ViewBindings.findChildViewById(rootView, id);
      if (profileBannedRedirectToSupportView == null) {
        break missingId;
      }

      id = R.id.profile_banned_user_avatar_container;
      FrameLayout profileBannedUserAvatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileBannedUserAvatarContainer == null) {
        break missingId;
      }

      id = R.id.profile_banned_user_avatar_image_view;
      SimpleDraweeView profileBannedUserAvatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (profileBannedUserAvatarImageView == null) {
        break missingId;
      }

      id = R.id.profile_banned_user_email_text_view;
      TextView profileBannedUserEmailTextView = ViewBindings.findChildViewById(rootView, id);
      if (profileBannedUserEmailTextView == null) {
        break missingId;
      }

      id = R.id.profile_banned_user_id_text_view;
      TextView profileBannedUserIdTextView = ViewBindings.findChildViewById(rootView, id);
      if (profileBannedUserIdTextView == null) {
        break missingId;
      }

      id = R.id.profile_banned_user_name_and_age_text_view;
      TextView profileBannedUserNameAndAgeTextView = ViewBindings.findChildViewById(rootView, id);
      if (profileBannedUserNameAndAgeTextView == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast throws ClassCastException if
      // the given root is not a RelativeLayout.
      return new FragmentProfileBannedBinding((RelativeLayout) rootView,
          profileBannedDescriptionTextView, binding_profileBannedDivider, profileBannedExitButton,
          profileBannedExitButtonContainer, binding_profileBannedExitDivider,
          profileBannedExitRedirectContainer, profileBannedRedirectRulesView,
          profileBannedRedirectToSupportView, profileBannedUserAvatarContainer,
          profileBannedUserAvatarImageView, profileBannedUserEmailTextView,
          profileBannedUserIdTextView, profileBannedUserNameAndAgeTextView);
    }
    // Turns the numeric id into its full resource name in package:type/entry form. For example, if
    // only profile_banned_exit_button is absent, the two lookups before it pass, the break leaves
    // id set to that resource, and the message ends with id/profile_banned_exit_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
