/*
 * Connects a RelativeLayout inflated from the inline_yandex_ad_main_content_view layout to typed,
 * non-null references for its thirteen child views, among them text labels, a button, images, a
 * MediaView and two containers. Callers either use one of the two inflate overloads, which both
 * end in bind, or pass an already inflated view straight to bind. bind looks up every child in a
 * fixed order. It either builds the binding through the private constructor or throws a
 * NullPointerException naming the first id it could not find. All fields are final, so a binding's
 * references never change after construction.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.mobile.ads.nativeads.MediaView;

import ru.dratatra.sweetmeet.R;

public final class InlineYandexAdMainContentViewBinding implements ViewBinding {
  /**
   * The view handed to bind, kept so getRoot can return it; the cast in bind guarantees it is a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView adBadge;

  @NonNull
  public final TextView adInlineContentAge;

  @NonNull
  public final TextView adInlineContentBody;

  @NonNull
  public final Button adInlineContentBtnGo;

  @NonNull
  public final TextView adInlineContentDomain;

  @NonNull
  public final ImageView adInlineContentFeedback;

  @NonNull
  public final TextView adInlineContentHeadline;

  @NonNull
  public final ImageView adInlineContentIcon;

  @NonNull
  public final FrameLayout adInlineContentImageContainer;

  /**
   * A view class from the Yandex mobile ads native ad library; the view with this id must be a
   * MediaView, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MediaView adInlineContentMedia;

  /**
   * Found by id beneath rootView, so it is held separately from rootView even though both are
   * RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout adInlineContentRootContainer;

  @NonNull
  public final TextView adInlineContentSponsored;

  @NonNull
  public final TextView adInlineContentWarning;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private InlineYandexAdMainContentViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView adBadge, @NonNull TextView adInlineContentAge,
      @NonNull TextView adInlineContentBody, @NonNull Button adInlineContentBtnGo,
      @NonNull TextView adInlineContentDomain, @NonNull ImageView adInlineContentFeedback,
      @NonNull TextView adInlineContentHeadline, @NonNull ImageView adInlineContentIcon,
      @NonNull FrameLayout adInlineContentImageContainer, @NonNull MediaView adInlineContentMedia,
      @NonNull RelativeLayout adInlineContentRootContainer,
      @NonNull TextView adInlineContentSponsored, @NonNull TextView adInlineContentWarning) {
    this.rootView = rootView;
    this.adBadge = adBadge;
    this.adInlineContentAge = adInlineContentAge;
    this.adInlineContentBody = adInlineContentBody;
    this.adInlineContentBtnGo = adInlineContentBtnGo;
    this.adInlineContentDomain = adInlineContentDomain;
    this.adInlineContentFeedback = adInlineContentFeedback;
    this.adInlineContentHeadline = adInlineContentHeadline;
    this.adInlineContentIcon = adInlineContentIcon;
    this.adInlineContentImageContainer = adInlineContentImageContainer;
    this.adInlineContentMedia = adInlineContentMedia;
    this.adInlineContentRootContainer = adInlineContentRootContainer;
    this.adInlineContentSponsored = adInlineContentSponsored;
    this.adInlineContentWarning = adInlineContentWarning;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InlineYandexAdMainContentViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the new root gets no layout params from a parent and is not attached
    // anywhere; the caller must add it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InlineYandexAdMainContentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root instead of parent; parent still
    // supplies layout params, and any attaching is done explicitly below.
    View root = inflater.inflate(R.layout.inline_yandex_ad_main_content_view, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated root goes through the same checks as a view inflated elsewhere.
    return bind(root);
  }

  @NonNull
  public static InlineYandexAdMainContentViewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be named in the error.
    int id;
    // A failed lookup breaks out of this labeled block, which skips the return and falls through
    // to the throw with id still holding the failed lookup's id.
    missingId: {
      id = R.id.ad_badge;
      // findChildViewById searches the views beneath rootView and returns null when none has the
      // id. Its generic result is cast to TextView at this assignment, so a view of another type
      // throws ClassCastException.
      TextView adBadge = ViewBindings.findChildViewById(rootView, id);
      if (adBadge == null) {
        break missingId;
      }

      id = R.id.ad_inline_content_age;
      TextView adInlineContentAge = ViewBindings.findChildViewById(rootView, id);
      if (adInlineContentAge == null) {
        break missingId;
      }

      id = R.id.ad_inline_content_body;
      TextView adInlineContentBody = ViewBindings.findChildViewById(rootView, id);
      if (adInlineContentBody == null) {
        break missingId;
      }

      id = R.id.ad_inline_content_btn_go;
      Button adInlineContentBtnGo = ViewBindings.findChildViewById(rootView, id);
      if (adInlineContentBtnGo == null) {
        break missingId;
      }

      id = R.id.ad_inline_content_domain;
      TextView adInlineContentDomain = ViewBindings.findChildViewById(rootView, id);
      if (adInlineContentDomain == null) {
        break missingId;
      }

      id = R.id.ad_inline_content_feedback;
      ImageView adInlineContentFeedback = ViewBindings.findChildViewById(rootView, id);
      if (adInlineContentFeedback == null) {
        break missingId;
      }

      id = R.id.ad_inline_content_headline;
      TextView adInlineContentHeadline = ViewBindings.findChildViewById(rootView, id);
      if (adInlineContentHeadline == null) {
        break missingId;
      }

      id = R.id.ad_inline_content_icon;
      ImageView adInlineContentIcon = ViewBindings.findChildViewById(rootView, id);
      if (adInlineContentIcon == null) {
        break missingId;
      }

      id = R.id.ad_inline_content_image_container;
      FrameLayout adInlineContentImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (adInlineContentImageContainer == null) {
        break missingId;
      }

      id = R.id.ad_inline_content_media;
      MediaView adInlineContentMedia = ViewBindings.findChildViewById(rootView, id);
      if (adInlineContentMedia == null) {
        break missingId;
      }

      id = R.id.ad_inline_content_root_container;
      RelativeLayout adInlineContentRootContainer = ViewBindings.findChildViewById(rootView, id);
      if (adInlineContentRootContainer == null) {
        break missingId;
      }

      id = R.id.ad_inline_content_sponsored;
      TextView adInlineContentSponsored = ViewBindings.findChildViewById(rootView, id);
      if (adInlineContentSponsored == null) {
        break missingId;
      }

      id = R.id.ad_inline_content_warning;
      TextView adInlineContentWarning = ViewBindings.findChildViewById(rootView, id);
      if (adInlineContentWarning == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast requires the inflated root to
      // be a RelativeLayout.
      return new InlineYandexAdMainContentViewBinding((RelativeLayout) rootView, adBadge,
          adInlineContentAge, adInlineContentBody, adInlineContentBtnGo, adInlineContentDomain,
          adInlineContentFeedback, adInlineContentHeadline, adInlineContentIcon,
          adInlineContentImageContainer, adInlineContentMedia, adInlineContentRootContainer,
          adInlineContentSponsored, adInlineContentWarning);
    }
    // The name has the form package:type/entry. For example, a missing age label yields
    // "ru.dratatra.sweetmeet:id/ad_inline_content_age". Only the first missing id in lookup
    // order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
