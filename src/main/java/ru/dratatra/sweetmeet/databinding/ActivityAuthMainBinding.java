/*
 * Binds the views of the activity_auth_main layout. Its root is kept as a plain View, so bind
 * needs no cast. Some children are required and fail binding when absent, while the auth buttons
 * and pager indicators are optional fields that may stay null. The action buttons divider is not
 * stored as a view; bind wraps it in a DefaultSelectableDividerBinding. As in the other bindings,
 * inflate loads the layout, bind resolves children in a fixed order, and the first missing
 * required id becomes a NullPointerException with its resource name.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.viewpagerindicator.CirclePageIndicator;

import ru.dratatra.sweetmeet.R;

public final class ActivityAuthMainBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView authAgreementText;

  /**
   * Nullable: this field is null whenever the layout has no view with this id, and callers must
   * check it before use.
   */
  @Nullable
  public final FrameLayout authButtons;

  @Nullable
  public final FrameLayout authButtons1;

  @NonNull
  public final DefaultSelectableDividerBinding authMainActionButtonsDivider;

  @NonNull
  public final FrameLayout authMainBottomActionContainer;

  @NonNull
  public final ImageView authMainLogoView;

  @NonNull
  public final TextView btnLoginByemail;

  @Nullable
  public final CirclePageIndicator pagerIndicator;

  @Nullable
  public final CirclePageIndicator pagerIndicator1;

  @NonNull
  public final View slider;

  /**
   * Only bind calls this. The required arguments are non-null by then, while the Nullable ones may
   * be null.
   */
  private ActivityAuthMainBinding(@NonNull View rootView, @NonNull TextView authAgreementText,
      @Nullable FrameLayout authButtons, @Nullable FrameLayout authButtons1,
      @NonNull DefaultSelectableDividerBinding authMainActionButtonsDivider,
      @NonNull FrameLayout authMainBottomActionContainer, @NonNull ImageView authMainLogoView,
      @NonNull TextView btnLoginByemail, @Nullable CirclePageIndicator pagerIndicator,
      @Nullable CirclePageIndicator pagerIndicator1, @NonNull View slider) {
    this.rootView = rootView;
    this.authAgreementText = authAgreementText;
    this.authButtons = authButtons;
    this.authButtons1 = authButtons1;
    this.authMainActionButtonsDivider = authMainActionButtonsDivider;
    this.authMainBottomActionContainer = authMainBottomActionContainer;
    this.authMainLogoView = authMainLogoView;
    this.btnLoginByemail = btnLoginByemail;
    this.pagerIndicator = pagerIndicator;
    this.pagerIndicator1 = pagerIndicator1;
    this.slider = slider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the caller must place the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches here. A non-null parent contributes layout params, and attaching happens just
    // below when requested.
    View root = inflater.inflate(R.layout.activity_auth_main, parent, false);
    // A null parent combined with attachToParent true makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthMainBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.auth_agreement_text;
      TextView authAgreementText = ViewBindings.findChildViewById(rootView, id);
      if (authAgreementText == null) {
        break missingId;
      }

      // Optional lookup: the constant is passed directly and id is left unchanged, with no null
      // check, so a missing view leaves the field null instead of failing the bind.
      FrameLayout authButtons = ViewBindings.findChildViewById(rootView, R.id.auth_buttons);

      FrameLayout authButtons1 = ViewBindings.findChildViewById(rootView, R.id.auth_buttons);

      id = R.id.auth_main_action_buttons_divider;
      // Found first as a plain View, because what the field keeps is a nested binding over it, not
      // the view.
      View authMainActionButtonsDivider = ViewBindings.findChildViewById(rootView, id);
      if (authMainActionButtonsDivider == null) {
        break missingId;
      }
      // The divider view becomes the root of its own binding, and that binding object is what the
      // outer field stores.
      DefaultSelectableDividerBinding binding__auth_main_action_buttons_divider = DefaultSelectableDividerBinding.bind(authMainActionButtonsDivider);

      id = R.id.auth_main_bottom_action_container;
      FrameLayout authMainBottomActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (authMainBottomActionContainer == null) {
        break missingId;
      }

      id = R.id.auth_main_logo_view;
      ImageView authMainLogoView = ViewBindings.findChildViewById(rootView, id);
      if (authMainLogoView == null) {
        break missingId;
      }

      id = R.id.btn_login_byemail;
      TextView btnLoginByemail = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginByemail == null) {
        break missingId;
      }

      // Optional like authButtons: no null check, so binding continues when this indicator is
      // absent.
      CirclePageIndicator pagerIndicator = ViewBindings.findChildViewById(rootView, R.id.pagerIndicator);

      CirclePageIndicator pagerIndicator1 = ViewBindings.findChildViewById(rootView, R.id.pagerIndicator);

      id = R.id.slider;
      View slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      // rootView is passed through uncast, because the root field is typed View and any root type
      // is accepted.
      return new ActivityAuthMainBinding(rootView, authAgreementText, authButtons, authButtons1,
          binding__auth_main_action_buttons_divider, authMainBottomActionContainer, authMainLogoView,
          btnLoginByemail, pagerIndicator, pagerIndicator1, slider);
    }
    // Reached only after a required lookup returns null, while id still holds that lookup's id for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
