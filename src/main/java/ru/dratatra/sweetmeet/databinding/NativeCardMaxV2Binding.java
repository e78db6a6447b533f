/*
 * Gives typed, non-null references to the views of the native_card_max_v2 layout, a card with
 * header and content containers and a shine view. It holds no NativeAdView, and adInlineMedia is a
 * plain FrameLayout. inflate builds the tree and hands its root to bind. bind finds each required
 * child by id in a fixed order, then either builds the binding or throws, naming the first id that
 * was not found. The root must be a ConstraintLayout, available both through getRoot and as
 * advertCover.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

/**
 * The constructor runs only after every lookup in bind has succeeded, so each public field is
 * final and non-null.
 */
public final class NativeCardMaxV2Binding implements ViewBinding {
  /**
   * Same object as advertCover.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView adInlineAdvertiserName;

  @NonNull
  public final TextView adInlineBody;

  @NonNull
  public final Button adInlineBtnGo;

  @NonNull
  public final TextView adInlineHeadline;

  @NonNull
  public final ImageView adInlineIcon;

  /**
   * A plain FrameLayout under the id that the AdMob bindings read as a MediaView, so any content
   * for it has to be added as child views.
   */
  @NonNull
  public final FrameLayout adInlineMedia;

  @NonNull
  public final LinearLayout adOptionsView;

  /**
   * Set to the root cast to ConstraintLayout rather than found by id.
   */
  @NonNull
  public final ConstraintLayout advertCover;

  @NonNull
  public final FrameLayout cardInterceptOverlay;

  @NonNull
  public final CardView cvCard;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final LinearLayout maxCardAdTextContainer;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlHeader;

  /**
   * Typed only as View, so it offers only View methods without a cast; bind still requires it to
   * exist.
   */
  @NonNull
  public final View shine;

  /**
   * Private, so only bind creates instances; it stores references without checking them.
   */
  private NativeCardMaxV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView adInlineAdvertiserName, @NonNull TextView adInlineBody,
      @NonNull Button adInlineBtnGo, @NonNull TextView adInlineHeadline,
      @NonNull ImageView adInlineIcon, @NonNull FrameLayout adInlineMedia,
      @NonNull LinearLayout adOptionsView, @NonNull ConstraintLayout advertCover,
      @NonNull FrameLayout cardInterceptOverlay, @NonNull CardView cvCard,
      @NonNull Guideline guideline, @NonNull LinearLayout maxCardAdTextContainer,
      @NonNull RelativeLayout rlContent, @NonNull RelativeLayout rlHeader, @NonNull View shine) {
    this.rootView = rootView;
    this.adInlineAdvertiserName = adInlineAdvertiserName;
    this.adInlineBody = adInlineBody;
    this.adInlineBtnGo = adInlineBtnGo;
    this.adInlineHeadline = adInlineHeadline;
    this.adInlineIcon = adInlineIcon;
    this.adInlineMedia = adInlineMedia;
    this.adOptionsView = adOptionsView;
    this.advertCover = advertCover;
    this.cardInterceptOverlay = cardInterceptOverlay;
    this.cvCard = cvCard;
    this.guideline = guideline;
    this.maxCardAdTextContainer = maxCardAdTextContainer;
    this.rlContent = rlContent;
    this.rlHeader = rlHeader;
    this.shine = shine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, no LayoutParams come from the root's layout_ attributes, and nothing is
   * attached.
   */
  @NonNull
  public static NativeCardMaxV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, or addView below throws NullPointerException.
   */
  @NonNull
  public static NativeCardMaxV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always off here so the returned view is the layout root; parent only supplies
    // LayoutParams.
    View root = inflater.inflate(R.layout.native_card_max_v2, parent, false);
    if (attachToParent) {
      // Runs before bind, so the root stays in parent even if bind then throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeCardMaxV2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the null view; reaching the
    // return means all fourteen lookups succeeded.
    missingId: {
      id = R.id.ad_inline_advertiser_name;
      // The type is inferred from the variable, so a view of another class under this id throws
      // ClassCastException here, not the missing-view exception.
      TextView adInlineAdvertiserName = ViewBindings.findChildViewById(rootView, id);
      if (adInlineAdvertiserName == null) {
        break missingId;
      }

      id = R.id.ad_inline_body;
      TextView adInlineBody = ViewBindings.findChildViewById(rootView, id);
      if (adInlineBody == null) {
        break missingId;
      }

      id = R.id.ad_inline_btn_go;
      Button adInlineBtnGo = ViewBindings.findChildViewById(rootView, id);
      if (adInlineBtnGo == null) {
        break missingId;
      }

      id = R.id.ad_inline_headline;
      TextView adInlineHeadline = ViewBindings.findChildViewById(rootView, id);
      if (adInlineHeadline == null) {
        break missingId;
      }

      id = R.id.ad_inline_icon;
      ImageView adInlineIcon = ViewBindings.findChildViewById(rootView, id);
      if (adInlineIcon == null) {
        break missingId;
      }

      id = R.id.ad_inline_media;
      FrameLayout adInlineMedia = ViewBindings.findChildViewById(rootView, id);
      if (adInlineMedia == null) {
        break missingId;
      }

      id = R.id.ad_options_view;
      LinearLayout adOptionsView = ViewBindings.findChildViewById(rootView, id);
      if (adOptionsView == null) {
        break missingId;
      }

      // Cast without a null check; a non-ConstraintLayout root throws ClassCastException here,
      // after the first seven lookups pass.
      ConstraintLayout advertCover = (ConstraintLayout) rootView;

      id = R.id.card_intercept_overlay;
      FrameLayout cardInterceptOverlay = ViewBindings.findChildViewById(rootView, id);
      if (cardInterceptOverlay == null) {
        break missingId;
      }

      id = R.id.cvCard;
      CardView cvCard = ViewBindings.findChildViewById(rootView, id);
      if (cvCard == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.max_card_ad_text_container;
      LinearLayout maxCardAdTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (maxCardAdTextContainer == null) {
        break missingId;
      }

      id = R.id.rlContent;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rlHeader;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.shine;
      View shine = ViewBindings.findChildViewById(rootView, id);
      if (shine == null) {
        break missingId;
      }

      return new NativeCardMaxV2Binding((ConstraintLayout) rootView, adInlineAdvertiserName,
          adInlineBody, adInlineBtnGo, adInlineHeadline, adInlineIcon, adInlineMedia, adOptionsView,
          advertCover, cardInterceptOverlay, cvCard, guideline, maxCardAdTextContainer, rlContent,
          rlHeader, shine);
    }
    // Only the first failure is named: if both cvCard and shine are absent, the message ends with
    // ru.dratatra.sweetmeet:id/cvCard, because cvCard is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
