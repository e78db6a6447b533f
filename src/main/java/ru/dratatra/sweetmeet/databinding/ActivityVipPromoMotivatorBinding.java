/*
 * Binds the activity_vip_promo_motivator layout, rooted in a FrameLayout, to seven typed fields.
 * These are the app bar, toolbar, an action container, two buttons, a description text and an
 * avatar SimpleDraweeView. inflate builds the tree, and bind collects each child by id in
 * declaration order. bind returns the binding only if all children are present; otherwise it
 * throws with the first missing id.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;

import ru.dratatra.sweetmeet.R;

public final class ActivityVipPromoMotivatorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout vipPromoActionViewsContainer;

  @NonNull
  public final Button vipPromoActivateVipActionView;

  @NonNull
  public final TextView vipPromoDescriptionTextView;

  @NonNull
  public final SimpleDraweeView vipPromoOtherUserAvatarImageView;

  @NonNull
  public final Button vipPromoSendGiftActionView;

  /**
   * Private, so bind is the only way to obtain an instance, and each field is non-null once one
   * exists.
   */
  private ActivityVipPromoMotivatorBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull Toolbar toolbar,
      @NonNull LinearLayout vipPromoActionViewsContainer,
      @NonNull Button vipPromoActivateVipActionView,
      @NonNull TextView vipPromoDescriptionTextView,
      @NonNull SimpleDraweeView vipPromoOtherUserAvatarImageView,
      @NonNull Button vipPromoSendGiftActionView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.toolbar = toolbar;
    this.vipPromoActionViewsContainer = vipPromoActionViewsContainer;
    this.vipPromoActivateVipActionView = vipPromoActivateVipActionView;
    this.vipPromoDescriptionTextView = vipPromoDescriptionTextView;
    this.vipPromoOtherUserAvatarImageView = vipPromoOtherUserAvatarImageView;
    this.vipPromoSendGiftActionView = vipPromoSendGiftActionView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipPromoMotivatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipPromoMotivatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params during inflation; attaching is done in the next step.
    // A true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_vip_promo_motivator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipPromoMotivatorBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id reported in the exception.
    int id;
    // id is set before each search, so a break reports the first view not found. For example, if
    // the four lookups before vip_promo_description_text_view succeed and that view is missing, id
    // holds its id, the exception names it, and the avatar and send-gift lookups do not run.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vip_promo_action_views_container;
      LinearLayout vipPromoActionViewsContainer = ViewBindings.findChildViewById(rootView, id);
      if (vipPromoActionViewsContainer == null) {
        break missingId;
      }

      id = R.id.vip_promo_activate_vip_action_view;
      Button vipPromoActivateVipActionView = ViewBindings.findChildViewById(rootView, id);
      if (vipPromoActivateVipActionView == null) {
        break missingId;
      }

      id = R.id.vip_promo_description_text_view;
      TextView vipPromoDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (vipPromoDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.vip_promo_other_user_avatar_image_view;
      // The lookup's generic return type lets the result be assigned without an explicit cast. If
      // a different widget type carries this id, the assignment throws ClassCastException.
      SimpleDraweeView vipPromoOtherUserAvatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (vipPromoOtherUserAvatarImageView == null) {
        break missingId;
      }

      id = R.id.vip_promo_send_gift_action_view;
      Button vipPromoSendGiftActionView = ViewBindings.findChildViewById(rootView, id);
      if (vipPromoSendGiftActionView == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout, or ClassCastException is thrown after all
      // lookups succeed.
      return new ActivityVipPromoMotivatorBinding((FrameLayout) rootView, appBar, toolbar,
          vipPromoActionViewsContainer, vipPromoActivateVipActionView, vipPromoDescriptionTextView,
          vipPromoOtherUserAvatarImageView, vipPromoSendGiftActionView);
    }
    // getResourceName converts the numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
