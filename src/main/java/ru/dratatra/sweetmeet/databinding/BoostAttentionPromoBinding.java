/*
 * Binds the boost_attention_promo layout to seven views: arrow, background, hearts and speedometer
 * ImageViews, an avatar background View, a SimpleDraweeView avatar and a FrameLayout that holds
 * content. There is no standalone inflate; the layout is inflated into a required parent and that
 * parent is bound, so getRoot returns the container the caller supplied. bind collects every view
 * by id and builds the binding only when all seven are found, otherwise it throws with the name of
 * the first absent id.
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

public final class BoostAttentionPromoBinding implements ViewBinding {
  /**
   * Not a new root inflated by this class: it is the parent from inflate or the view handed to
   * bind.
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

  private BoostAttentionPromoBinding(@NonNull View rootView,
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
  public static BoostAttentionPromoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Annotations are not checked at run time, so a null parent is rejected here, before inflate
    // could run against it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is non-null, LayoutInflater attaches the layout's views to it; the return
    // value is not needed, since parent is what bind searches.
    inflater.inflate(R.layout.boost_attention_promo, parent);
    return bind(parent);
  }

  @NonNull
  public static BoostAttentionPromoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view to report it.
    int id;
    missingId: {
      // The arrow is looked up first, so it is the id reported when it and later views are all
      // missing.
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
      // If a view with this id exists but is not a SimpleDraweeView, the assignment throws
      // ClassCastException instead of the missing-view error.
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

      return new BoostAttentionPromoBinding(rootView, boostAttentionArrowView,
          boostAttentionAvatarBackgroundView, boostAttentionAvatarImageView,
          boostAttentionBackgroundImageView, boostAttentionContentHolderContainer,
          boostAttentionHeartsImageView, boostAttentionSpeedometerImageView);
    }
    // Example: if the avatar image is the first absent view, id holds
    // R.id.boost_attention_avatar_image_view and the message reads Missing required view with ID:
    // followed by that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
