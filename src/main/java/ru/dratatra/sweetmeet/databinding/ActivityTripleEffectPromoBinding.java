/*
 * Binds the activity_triple_effect_promo layout: it inflates or accepts a root view, finds
 * thirteen required child views by id, and keeps them as public final fields beside a private
 * root. inflate(inflater) delegates to the three-argument inflate with no parent; that overload
 * inflates, optionally attaches, then calls bind. bind is the only place an instance is built, so
 * any instance holds a full set of non-null views. A layout lacking one of them makes bind throw
 * NullPointerException naming that id. The root is expected to be a FrameLayout.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.sweetmeet.R;

public final class ActivityTripleEffectPromoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Typed as Fresco's SimpleDraweeView, so the view at this id must be that class or a subclass.
   * Otherwise the typed assignment in bind fails with ClassCastException instead of the
   * missing-view error.
   */
  @NonNull
  public final SimpleDraweeView tripleEffectAvatarImageView;

  @NonNull
  public final ImageView tripleEffectOfferIcon1ImageView;

  @NonNull
  public final ImageView tripleEffectOfferIcon2ImageView;

  @NonNull
  public final ImageView tripleEffectOfferIcon3ImageView;

  @NonNull
  public final Button tripleEffectPromoActionButton;

  @NonNull
  public final LinearLayout tripleEffectPromoCardContainer;

  @NonNull
  public final TextView tripleEffectPromoDescriptionTextView;

  @NonNull
  public final LinearLayout tripleEffectPromoOfferLineContainer;

  @NonNull
  public final TextView tripleEffectPromoSubdescriptionTextView;

  @NonNull
  public final TextView tripleEffectPromoSubtitleTextView;

  @NonNull
  public final LinearLayout tripleEffectPromoTitleContainer;

  @NonNull
  public final TextView tripleEffectPromoTitleTextView;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null.
   */
  private ActivityTripleEffectPromoBinding(@NonNull FrameLayout rootView,
      @NonNull Toolbar toolbar, @NonNull SimpleDraweeView tripleEffectAvatarImageView,
      @NonNull ImageView tripleEffectOfferIcon1ImageView,
      @NonNull ImageView tripleEffectOfferIcon2ImageView,
      @NonNull ImageView tripleEffectOfferIcon3ImageView,
      @NonNull Button tripleEffectPromoActionButton,
      @NonNull LinearLayout tripleEffectPromoCardContainer,
      @NonNull TextView tripleEffectPromoDescriptionTextView,
      @NonNull LinearLayout tripleEffectPromoOfferLineContainer,
      @NonNull TextView tripleEffectPromoSubdescriptionTextView,
      @NonNull TextView tripleEffectPromoSubtitleTextView,
      @NonNull LinearLayout tripleEffectPromoTitleContainer,
      @NonNull TextView tripleEffectPromoTitleTextView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tripleEffectAvatarImageView = tripleEffectAvatarImageView;
    this.tripleEffectOfferIcon1ImageView = tripleEffectOfferIcon1ImageView;
    this.tripleEffectOfferIcon2ImageView = tripleEffectOfferIcon2ImageView;
    this.tripleEffectOfferIcon3ImageView = tripleEffectOfferIcon3ImageView;
    this.tripleEffectPromoActionButton = tripleEffectPromoActionButton;
    this.tripleEffectPromoCardContainer = tripleEffectPromoCardContainer;
    this.tripleEffectPromoDescriptionTextView = tripleEffectPromoDescriptionTextView;
    this.tripleEffectPromoOfferLineContainer = tripleEffectPromoOfferLineContainer;
    this.tripleEffectPromoSubdescriptionTextView = tripleEffectPromoSubdescriptionTextView;
    this.tripleEffectPromoSubtitleTextView = tripleEffectPromoSubtitleTextView;
    this.tripleEffectPromoTitleContainer = tripleEffectPromoTitleContainer;
    this.tripleEffectPromoTitleTextView = tripleEffectPromoTitleTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTripleEffectPromoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the tree is built with no parent to supply layout
    // params and is not attached anywhere, so the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTripleEffectPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false even when attaching is requested, so the inflater returns
    // the layout's root and not the parent; the addView below gives the same attachment.
    View root = inflater.inflate(R.layout.activity_triple_effect_promo, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTripleEffectPromoBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the error code at
    // the end, with id still holding the id that was just searched.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.triple_effect_avatar_image_view;
      SimpleDraweeView tripleEffectAvatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (tripleEffectAvatarImageView == null) {
        break missingId;
      }

      id = R.id.triple_effect_offer_icon_1_image_view;
      ImageView tripleEffectOfferIcon1ImageView = ViewBindings.findChildViewById(rootView, id);
      if (tripleEffectOfferIcon1ImageView == null) {
        break missingId;
      }

      // For example, if icon 2 and the title text view are both absent, the search stops here and
      // the exception names only triple_effect_offer_icon_2_image_view.
      id = R.id.triple_effect_offer_icon_2_image_view;
      ImageView tripleEffectOfferIcon2ImageView = ViewBindings.findChildViewById(rootView, id);
      if (tripleEffectOfferIcon2ImageView == null) {
        break missingId;
      }

      id = R.id.triple_effect_offer_icon_3_image_view;
      ImageView tripleEffectOfferIcon3ImageView = ViewBindings.findChildViewById(rootView, id);
      if (tripleEffectOfferIcon3ImageView == null) {
        break missingId;
      }

      id = R.id.triple_effect_promo_action_button;
      Button tripleEffectPromoActionButton = ViewBindings.findChildViewById(rootView, id);
      if (tripleEffectPromoActionButton == null) {
        break missingId;
      }

      id = R.id.triple_effect_promo_card_container;
      LinearLayout tripleEffectPromoCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (tripleEffectPromoCardContainer == null) {
        break missingId;
      }

      id = R.id.triple_effect_promo_description_text_view;
      TextView tripleEffectPromoDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (tripleEffectPromoDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.triple_effect_promo_offer_line_container;
      LinearLayout tripleEffectPromoOfferLineContainer = ViewBindings.findChildViewById(rootView, id);
      if (tripleEffectPromoOfferLineContainer == null) {
        break missingId;
      }

      id = R.id.triple_effect_promo_subdescription_text_view;
      TextView tripleEffectPromoSubdescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (tripleEffectPromoSubdescriptionTextView == null) {
        break missingId;
      }

      id = R.id.triple_effect_promo_subtitle_text_view;
      TextView tripleEffectPromoSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (tripleEffectPromoSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.triple_effect_promo_title_container;
      LinearLayout tripleEffectPromoTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (tripleEffectPromoTitleContainer == null) {
        break missingId;
      }

      id = R.id.triple_effect_promo_title_text_view;
      TextView tripleEffectPromoTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (tripleEffectPromoTitleTextView == null) {
        break missingId;
      }

      // The cast assumes the root is a FrameLayout; a root of any other class throws
      // ClassCastException here, after all thirteen lookups have already succeeded.
      return new ActivityTripleEffectPromoBinding((FrameLayout) rootView, toolbar,
          tripleEffectAvatarImageView, tripleEffectOfferIcon1ImageView,
          tripleEffectOfferIcon2ImageView, tripleEffectOfferIcon3ImageView,
          tripleEffectPromoActionButton, tripleEffectPromoCardContainer,
          tripleEffectPromoDescriptionTextView, tripleEffectPromoOfferLineContainer,
          tripleEffectPromoSubdescriptionTextView, tripleEffectPromoSubtitleTextView,
          tripleEffectPromoTitleContainer, tripleEffectPromoTitleTextView);
    }
    // Reached only through a break; getResourceName resolves the int to its "package:id/name" form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returned, so callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
