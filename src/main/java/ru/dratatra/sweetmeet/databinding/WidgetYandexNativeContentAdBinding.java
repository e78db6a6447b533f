/*
 * Binds the content-ad layout to typed references to its thirteen required children (header and
 * footer containers, text views, a button and three image views) and its NativeAdView root. The
 * inflate methods create the view tree and pass it to bind, which does all the lookups. A binding
 * is returned only when every child is present; otherwise bind throws, naming the first id that
 * was not found in its fixed lookup order.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.mobile.ads.nativeads.NativeAdView;

import ru.dratatra.sweetmeet.R;

public final class WidgetYandexNativeContentAdBinding implements ViewBinding {
  /**
   * The root as a NativeAdView, the same instance that nativeContentAdContainer holds.
   */
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final LinearLayout adYandexFooter;

  @NonNull
  public final LinearLayout adYandexHeader;

  @NonNull
  public final LinearLayout advertFooter;

  @NonNull
  public final TextView contentAge;

  @NonNull
  public final TextView contentBody;

  @NonNull
  public final Button contentCallToAction;

  @NonNull
  public final TextView contentDomain;

  @NonNull
  public final ImageView contentFavicon;

  /**
   * contentImage, contentLargeImage and contentFavicon are plain ImageViews, each looked up under
   * its own id and each required.
   */
  @NonNull
  public final ImageView contentImage;

  @NonNull
  public final ImageView contentLargeImage;

  @NonNull
  public final TextView contentSponsored;

  @NonNull
  public final TextView contentTitle;

  @NonNull
  public final TextView contentWarning;

  /**
   * Filled by casting the root view, not by searching for a child.
   */
  @NonNull
  public final NativeAdView nativeContentAdContainer;

  /**
   * Private, so a binding is only ever made by bind after all of its lookups succeed.
   */
  private WidgetYandexNativeContentAdBinding(@NonNull NativeAdView rootView,
      @NonNull LinearLayout adYandexFooter, @NonNull LinearLayout adYandexHeader,
      @NonNull LinearLayout advertFooter, @NonNull TextView contentAge,
      @NonNull TextView contentBody, @NonNull Button contentCallToAction,
      @NonNull TextView contentDomain, @NonNull ImageView contentFavicon,
      @NonNull ImageView contentImage, @NonNull ImageView contentLargeImage,
      @NonNull TextView contentSponsored, @NonNull TextView contentTitle,
      @NonNull TextView contentWarning, @NonNull NativeAdView nativeContentAdContainer) {
    this.rootView = rootView;
    this.adYandexFooter = adYandexFooter;
    this.adYandexHeader = adYandexHeader;
    this.advertFooter = advertFooter;
    this.contentAge = contentAge;
    this.contentBody = contentBody;
    this.contentCallToAction = contentCallToAction;
    this.contentDomain = contentDomain;
    this.contentFavicon = contentFavicon;
    this.contentImage = contentImage;
    this.contentLargeImage = contentLargeImage;
    this.contentSponsored = contentSponsored;
    this.contentTitle = contentTitle;
    this.contentWarning = contentWarning;
    this.nativeContentAdContainer = nativeContentAdContainer;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetYandexNativeContentAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to size the root's layout params against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetYandexNativeContentAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false lets the root take layout params for that parent while staying
    // detached, so root is the inflated view.
    View root = inflater.inflate(R.layout.widget_yandex_native_content_ad, parent, false);
    // Attaching by hand means a true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths funnel into bind, so they share its missing-view check.
    return bind(root);
  }

  @NonNull
  public static WidgetYandexNativeContentAdBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Views are checked in this order and the first null ends the block, so only one missing id
      // is ever reported even when several are absent.
      id = R.id.ad_yandex_footer;
      // Returns null on a miss; the assignment casts the found view to LinearLayout, so a view of
      // another class throws ClassCastException.
      LinearLayout adYandexFooter = ViewBindings.findChildViewById(rootView, id);
      if (adYandexFooter == null) {
        break missingId;
      }

      id = R.id.ad_yandex_header;
      LinearLayout adYandexHeader = ViewBindings.findChildViewById(rootView, id);
      if (adYandexHeader == null) {
        break missingId;
      }

      id = R.id.advert_footer;
      LinearLayout advertFooter = ViewBindings.findChildViewById(rootView, id);
      if (advertFooter == null) {
        break missingId;
      }

      id = R.id.content_age;
      TextView contentAge = ViewBindings.findChildViewById(rootView, id);
      if (contentAge == null) {
        break missingId;
      }

      id = R.id.content_body;
      TextView contentBody = ViewBindings.findChildViewById(rootView, id);
      if (contentBody == null) {
        break missingId;
      }

      id = R.id.content_call_to_action;
      Button contentCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (contentCallToAction == null) {
        break missingId;
      }

      id = R.id.content_domain;
      TextView contentDomain = ViewBindings.findChildViewById(rootView, id);
      if (contentDomain == null) {
        break missingId;
      }

      id = R.id.content_favicon;
      ImageView contentFavicon = ViewBindings.findChildViewById(rootView, id);
      if (contentFavicon == null) {
        break missingId;
      }

      id = R.id.content_image;
      ImageView contentImage = ViewBindings.findChildViewById(rootView, id);
      if (contentImage == null) {
        break missingId;
      }

      // Worked case: with only content_large_image absent, the nine earlier lookups succeed, id
      // becomes content_large_image, and the break leads to an exception naming it.
      id = R.id.content_large_image;
      ImageView contentLargeImage = ViewBindings.findChildViewById(rootView, id);
      if (contentLargeImage == null) {
        break missingId;
      }

      id = R.id.content_sponsored;
      TextView contentSponsored = ViewBindings.findChildViewById(rootView, id);
      if (contentSponsored == null) {
        break missingId;
      }

      id = R.id.content_title;
      TextView contentTitle = ViewBindings.findChildViewById(rootView, id);
      if (contentTitle == null) {
        break missingId;
      }

      id = R.id.content_warning;
      TextView contentWarning = ViewBindings.findChildViewById(rootView, id);
      if (contentWarning == null) {
        break missingId;
      }

      // A root that is not a NativeAdView throws ClassCastException here, after every child lookup
      // has passed.
      NativeAdView nativeContentAdContainer = (NativeAdView) rootView;

      return new WidgetYandexNativeContentAdBinding((NativeAdView) rootView, adYandexFooter,
          adYandexHeader, advertFooter, contentAge, contentBody, contentCallToAction,
          contentDomain, contentFavicon, contentImage, contentLargeImage, contentSponsored,
          contentTitle, contentWarning, nativeContentAdContainer);
    }
    // Only reached through a break; getResourceName turns the stored id into the package:type/name
    // text appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
