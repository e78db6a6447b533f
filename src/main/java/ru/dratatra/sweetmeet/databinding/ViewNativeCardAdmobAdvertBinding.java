/*
 * Gives typed access to the view_native_card_admob_advert layout, which holds views for a native
 * ad from the Google Mobile Ads library. It has text, image, media, rating and button views for
 * the ad's parts, a NativeAdView, an options container, an overlay frame, a guideline and two
 * layout containers, all under a ConstraintLayout root. inflate creates the tree and passes its
 * root to bind, which resolves all sixteen views by id. A binding exists only if every one is
 * present; otherwise bind throws naming the first missing id.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import ru.dratatra.sweetmeet.R;

public final class ViewNativeCardAdmobAdvertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field names are the camel-case forms of the snake_case ids looked up in bind, for example
   * adInlineAdvertiserName for ad_inline_advertiser_name.
   */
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
  public final ImageView adInlineImage;

  @NonNull
  public final MediaView adInlineMedia;

  /**
   * The NativeAdView is a child found under the ConstraintLayout root, not the root itself. The
   * other ad views are looked up from the same root, so whether they sit inside it depends on the
   * layout.
   */
  @NonNull
  public final NativeAdView adInlineNativeAd;

  @NonNull
  public final TextView adInlinePrice;

  @NonNull
  public final RatingBar adInlineRating;

  @NonNull
  public final TextView adInlineStore;

  @NonNull
  public final LinearLayout adOptionsView;

  @NonNull
  public final FrameLayout cardInterceptOverlay;

  /**
   * A Guideline draws nothing, yet it is still required: a layout without it makes bind throw.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final LinearLayout maxCardAdTextContainer;

  @NonNull
  public final RelativeLayout rlContent;

  /**
   * Seventeen parameters: the root, followed by the sixteen views in the order bind finds them.
   */
  private ViewNativeCardAdmobAdvertBinding(@NonNull ConstraintLayout rootView, @NonNull TextView adInlineAdvertiserName, @NonNull TextView adInlineBody, @NonNull Button adInlineBtnGo, @NonNull TextView adInlineHeadline, @NonNull ImageView adInlineIcon, @NonNull ImageView adInlineImage, @NonNull MediaView adInlineMedia, @NonNull NativeAdView adInlineNativeAd, @NonNull TextView adInlinePrice, @NonNull RatingBar adInlineRating, @NonNull TextView adInlineStore, @NonNull LinearLayout adOptionsView, @NonNull FrameLayout cardInterceptOverlay, @NonNull Guideline guideline, @NonNull LinearLayout maxCardAdTextContainer, @NonNull RelativeLayout rlContent) {
    this.rootView = rootView;
    this.adInlineAdvertiserName = adInlineAdvertiserName;
    this.adInlineBody = adInlineBody;
    this.adInlineBtnGo = adInlineBtnGo;
    this.adInlineHeadline = adInlineHeadline;
    this.adInlineIcon = adInlineIcon;
    this.adInlineImage = adInlineImage;
    this.adInlineMedia = adInlineMedia;
    this.adInlineNativeAd = adInlineNativeAd;
    this.adInlinePrice = adInlinePrice;
    this.adInlineRating = adInlineRating;
    this.adInlineStore = adInlineStore;
    this.adOptionsView = adOptionsView;
    this.cardInterceptOverlay = cardInterceptOverlay;
    this.guideline = guideline;
    this.maxCardAdTextContainer = maxCardAdTextContainer;
    this.rlContent = rlContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNativeCardAdmobAdvertBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the card root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNativeCardAdmobAdvertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. Attaching happens below and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_native_card_admob_advert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNativeCardAdmobAdvertBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the ids in alphabetical order, from ad_inline_advertiser_name first to
    // rlContent last. A missing view stops the chain at that point, so with both ad_inline_price
    // and guideline missing the error names ad_inline_price.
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

      id = R.id.ad_inline_image;
      ImageView adInlineImage = ViewBindings.findChildViewById(rootView, id);
      if (adInlineImage == null) {
        break missingId;
      }

      id = R.id.ad_inline_media;
      MediaView adInlineMedia = ViewBindings.findChildViewById(rootView, id);
      if (adInlineMedia == null) {
        break missingId;
      }

      id = R.id.ad_inline_native_ad;
      // If a view with this id exists but is not a NativeAdView, the assignment fails with
      // ClassCastException rather than the missing-view error.
      NativeAdView adInlineNativeAd = ViewBindings.findChildViewById(rootView, id);
      if (adInlineNativeAd == null) {
        break missingId;
      }

      id = R.id.ad_inline_price;
      TextView adInlinePrice = ViewBindings.findChildViewById(rootView, id);
      if (adInlinePrice == null) {
        break missingId;
      }

      id = R.id.ad_inline_rating;
      RatingBar adInlineRating = ViewBindings.findChildViewById(rootView, id);
      if (adInlineRating == null) {
        break missingId;
      }

      id = R.id.ad_inline_store;
      TextView adInlineStore = ViewBindings.findChildViewById(rootView, id);
      if (adInlineStore == null) {
        break missingId;
      }

      id = R.id.ad_options_view;
      LinearLayout adOptionsView = ViewBindings.findChildViewById(rootView, id);
      if (adOptionsView == null) {
        break missingId;
      }

      id = R.id.card_intercept_overlay;
      FrameLayout cardInterceptOverlay = ViewBindings.findChildViewById(rootView, id);
      if (cardInterceptOverlay == null) {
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

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ViewNativeCardAdmobAdvertBinding((ConstraintLayout) rootView, adInlineAdvertiserName, adInlineBody, adInlineBtnGo, adInlineHeadline, adInlineIcon, adInlineImage, adInlineMedia, adInlineNativeAd, adInlinePrice, adInlineRating, adInlineStore, adOptionsView, cardInterceptOverlay, guideline, maxCardAdTextContainer, rlContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name from getResourceName, so it shows the id's name rather
    // than its number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
