/*
 * Holds typed references to the views of the native_card_max_v4 layout, so callers can fill and
 * style them directly. The inflate overloads create the tree and hand its root to bind. bind looks
 * up thirteen ids one after another, returning a complete instance or throwing with the name of
 * the first absent id. All fields are final and assigned once by the private constructor, and
 * advertCover is the root view rather than a separate child.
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

public final class NativeCardMaxV4Binding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot and shared with advertCover.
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

  @NonNull
  public final FrameLayout adInlineMedia;

  @NonNull
  public final LinearLayout adOptionsView;

  /**
   * Filled by casting the root in bind, not by an id lookup, so it always equals getRoot().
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
   * Called only from bind once all thirteen lookups have returned non-null views.
   */
  private NativeCardMaxV4Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView adInlineAdvertiserName, @NonNull TextView adInlineBody,
      @NonNull Button adInlineBtnGo, @NonNull TextView adInlineHeadline,
      @NonNull ImageView adInlineIcon, @NonNull FrameLayout adInlineMedia,
      @NonNull LinearLayout adOptionsView, @NonNull ConstraintLayout advertCover,
      @NonNull FrameLayout cardInterceptOverlay, @NonNull CardView cvCard,
      @NonNull Guideline guideline, @NonNull LinearLayout maxCardAdTextContainer,
      @NonNull RelativeLayout rlContent, @NonNull RelativeLayout rlHeader) {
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
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Parentless inflation: the root gets no container LayoutParams and stays detached.
   */
  @NonNull
  public static NativeCardMaxV4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeCardMaxV4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive LayoutParams; attachToRoot stays false
    // so the returned view is this layout's root, which bind needs.
    View root = inflater.inflate(R.layout.native_card_max_v4, parent, false);
    // Manual attach; a true flag with a null parent cannot succeed, so callers must pair true with
    // a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if only rlHeader is absent, all twelve earlier lookups pass, the last one breaks out
   * with id equal to R.id.rlHeader, and the exception names that id.
   */
  @NonNull
  public static NativeCardMaxV4Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Any failed lookup exits this block with id still naming the failed view; a complete set
    // leaves through the return instead.
    missingId: {
      id = R.id.ad_inline_advertiser_name;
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

      // The root doubles as advertCover; a root of another type raises ClassCastException here
      // once the first seven lookups have passed.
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

      // The root is cast once more for the rootView field, so rootView and advertCover are the
      // same object.
      return new NativeCardMaxV4Binding((ConstraintLayout) rootView, adInlineAdvertiserName,
          adInlineBody, adInlineBtnGo, adInlineHeadline, adInlineIcon, adInlineMedia, adOptionsView,
          advertCover, cardInterceptOverlay, cvCard, guideline, maxCardAdTextContainer, rlContent,
          rlHeader);
    }
    // The numeric id is resolved to its resource name so the message identifies the missing view
    // in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
