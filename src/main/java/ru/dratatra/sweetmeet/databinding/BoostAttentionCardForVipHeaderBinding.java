/*
 * Binds the boost_attention_card_for_vip_header layout, whose seven ids and field types match
 * those in BoostAttentionCardBinding: four ImageViews, an avatar backdrop View, a SimpleDraweeView
 * for the avatar and a FrameLayout content holder. inflate requires a parent, inflates the layout
 * into it and binds that parent, so the binding's root is the caller's container. bind checks each
 * id in turn and either returns a full binding or throws naming the first missing one.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.sweetmeet.R;

public final class BoostAttentionCardForVipHeaderBinding implements ViewBinding {
  /**
   * Holds the parent given to inflate, or whatever view was passed to bind; this class never
   * creates it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView boostAttentionArrowView;

  @NonNull
  public final View boostAttentionAvatarBackgroundView;

  @NonNull
  public final SimpleDraweeView boostAttentionAvatarImageView;

  @NonNull
  public final ImageView boostAttentionBackgroundImageView;

  @NonNull
  public final FrameLayout boostAttentionContentHolderContainer;

  @NonNull
  public final ImageView boostAttentionHeartsImageView;

  @NonNull
  public final ImageView boostAttentionSpeedometerImageView;

  private BoostAttentionCardForVipHeaderBinding(@NonNull View rootView,
      @NonNull ImageView boostAttentionArrowView,
      @NonNull View boostAttentionAvatarBackgroundView,
      @NonNull SimpleDraweeView boostAttentionAvatarImageView,
      @NonNull ImageView boostAttentionBackgroundImageView,
      @NonNull FrameLayout boostAttentionContentHolderContainer,
      @NonNull ImageView boostAttentionHeartsImageView,
      @NonNull ImageView boostAttentionSpeedometerImageView) {
    this.rootView = rootView;
    this.boostAttentionArrowView = boostAttentionArrowView;
    this.boostAttentionAvatarBackgroundView = boostAttentionAvatarBackgroundView;
    this.boostAttentionAvatarImageView = boostAttentionAvatarImageView;
    this.boostAttentionBackgroundImageView = boostAttentionBackgroundImageView;
    this.boostAttentionContentHolderContainer = boostAttentionContentHolderContainer;
    this.boostAttentionHeartsImageView = boostAttentionHeartsImageView;
    this.boostAttentionSpeedometerImageView = boostAttentionSpeedometerImageView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BoostAttentionCardForVipHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation alone does not stop a null at run time, so this check throws a
    // NullPointerException labelled parent before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A non-null root with no attach flag makes LayoutInflater add the inflated views to parent
    // and return parent, so binding parent finds them.
    inflater.inflate(R.layout.boost_attention_card_for_vip_header, parent);
    return bind(parent);
  }

  @NonNull
  public static BoostAttentionCardForVipHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view to report it.
    int id;
    missingId: {
      // Order matters only for errors: if several views are absent, the arrow is reported before
      // the avatar views, images, content holder, hearts and speedometer.
      id = R.id.boost_attention_arrow_view;
      ImageView boostAttentionArrowView = ViewBindings.findChildViewById(rootView, id);
      if (boostAttentionArrowView == null) {
        break missingId;
      }

      id = R.id.boost_attention_avatar_background_view;
      View boostAttentionAvatarBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (boostAttentionAvatarBackgroundView == null) {
        break missingId;
      }

      id = R.id.boost_attention_avatar_image_view;
      SimpleDraweeView boostAttentionAvatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (boostAttentionAvatarImageView == null) {
        break missingId;
      }

      id = R.id.boost_attention_background_image_view;
      ImageView boostAttentionBackgroundImageView = ViewBindings.findChildViewById(rootView, id);
      if (boostAttentionBackgroundImageView == null) {
        break missingId;
      }

      id = R.id.boost_attention_content_holder_container;
      // A view with this id that is not a FrameLayout fails with ClassCastException at this
      // assignment rather than reaching the null check.
      FrameLayout boostAttentionContentHolderContainer = ViewBindings.findChildViewById(rootView, id);
      if (boostAttentionContentHolderContainer == null) {
        break missingId;
      }

      id = R.id.boost_attention_hearts_image_view;
      ImageView boostAttentionHeartsImageView = ViewBindings.findChildViewById(rootView, id);
      if (boostAttentionHeartsImageView == null) {
        break missingId;
      }

      id = R.id.boost_attention_speedometer_image_view;
      ImageView boostAttentionSpeedometerImageView = ViewBindings.findChildViewById(rootView, id);
      if (boostAttentionSpeedometerImageView == null) {
        break missingId;
      }

      return new BoostAttentionCardForVipHeaderBinding(rootView, boostAttentionArrowView,
          boostAttentionAvatarBackgroundView, boostAttentionAvatarImageView,
          boostAttentionBackgroundImageView, boostAttentionContentHolderContainer,
          boostAttentionHeartsImageView, boostAttentionSpeedometerImageView);
    }
    // Example: with every view present except the hearts image, five lookups pass, id holds
    // R.id.boost_attention_hearts_image_view, and getResourceName turns it into the
    // package:id/name string used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
