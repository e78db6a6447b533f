/*
 * Binds the views of the widget_facebook_native_content_ad layout, whose root is a
 * com.facebook.ads NativeAdLayout, to typed final fields. Both inflate overloads inflate the
 * layout and pass the root to bind, which can also be called on a view inflated elsewhere. bind
 * looks up eleven required descendants by id in a fixed order. Two of them, the media and the
 * favicon, are com.facebook.ads MediaView instances. The instance is built only when all eleven
 * are found; the first missing one raises a NullPointerException naming its resource. The root is
 * stored both as rootView and as nativeAdView.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;

import ru.dratatra.sweetmeet.R;

public final class WidgetFacebookNativeContentAdBinding implements ViewBinding {
  /**
   * Returned by getRoot as a NativeAdLayout; bind also stores the same root object in
   * nativeAdView.
   */
  @NonNull
  private final NativeAdLayout rootView;

  @NonNull
  public final LinearLayout adChoicesContainer;

  /**
   * A TextView rather than a Button, so the layout's content_call_to_action must be a TextView or
   * one of its subclasses.
   */
  @NonNull
  public final RelativeLayout contentAdFooter;

  @NonNull
  public final MediaView contentAdMedia;

  @NonNull
  public final RelativeLayout contentAdMediaContainer;

  @NonNull
  public final TextView contentAdSponsor;

  @NonNull
  public final LinearLayout contentAdTextContainer;

  @NonNull
  public final TextView contentBody;

  @NonNull
  public final TextView contentCallToAction;

  @NonNull
  public final TextView contentDomain;

  /**
   * A com.facebook.ads MediaView like contentAdMedia, not an ImageView, so content_favicon in the
   * layout must be that class.
   */
  @NonNull
  public final MediaView contentFavicon;

  @NonNull
  public final TextView contentTitle;

  /**
   * Not looked up by id; bind assigns the root view, so it is the same object as rootView.
   */
  @NonNull
  public final NativeAdLayout nativeAdView;

  /**
   * Private; bind is the only caller and passes values it has already checked for null.
   */
  private WidgetFacebookNativeContentAdBinding(@NonNull NativeAdLayout rootView,
      @NonNull LinearLayout adChoicesContainer, @NonNull RelativeLayout contentAdFooter,
      @NonNull MediaView contentAdMedia, @NonNull RelativeLayout contentAdMediaContainer,
      @NonNull TextView contentAdSponsor, @NonNull LinearLayout contentAdTextContainer,
      @NonNull TextView contentBody, @NonNull TextView contentCallToAction,
      @NonNull TextView contentDomain, @NonNull MediaView contentFavicon,
      @NonNull TextView contentTitle, @NonNull NativeAdLayout nativeAdView) {
    this.rootView = rootView;
    this.adChoicesContainer = adChoicesContainer;
    this.contentAdFooter = contentAdFooter;
    this.contentAdMedia = contentAdMedia;
    this.contentAdMediaContainer = contentAdMediaContainer;
    this.contentAdSponsor = contentAdSponsor;
    this.contentAdTextContainer = contentAdTextContainer;
    this.contentBody = contentBody;
    this.contentCallToAction = contentCallToAction;
    this.contentDomain = contentDomain;
    this.contentFavicon = contentFavicon;
    this.contentTitle = contentTitle;
    this.nativeAdView = nativeAdView;
  }

  @Override
  @NonNull
  public NativeAdLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetFacebookNativeContentAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attach, so the returned root has no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetFacebookNativeContentAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the inflater never attaches, and the branch below does
    // it instead. attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.widget_facebook_native_content_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches only descendants of rootView. After all eleven lookups succeed, the root must still
   * be a NativeAdLayout, or the cast before the constructor call throws ClassCastException.
   */
  @NonNull
  public static WidgetFacebookNativeContentAdBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is assigned before each lookup, so a break leaves it naming the missing view. For
      // example, if ad_choices_container is absent, the first lookup breaks and no other view is
      // examined.
      id = R.id.ad_choices_container;
      LinearLayout adChoicesContainer = ViewBindings.findChildViewById(rootView, id);
      if (adChoicesContainer == null) {
        break missingId;
      }

      id = R.id.content_ad_footer;
      RelativeLayout contentAdFooter = ViewBindings.findChildViewById(rootView, id);
      if (contentAdFooter == null) {
        break missingId;
      }

      id = R.id.content_ad_media;
      MediaView contentAdMedia = ViewBindings.findChildViewById(rootView, id);
      if (contentAdMedia == null) {
        break missingId;
      }

      id = R.id.content_ad_media_container;
      RelativeLayout contentAdMediaContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentAdMediaContainer == null) {
        break missingId;
      }

      id = R.id.content_ad_sponsor;
      TextView contentAdSponsor = ViewBindings.findChildViewById(rootView, id);
      if (contentAdSponsor == null) {
        break missingId;
      }

      id = R.id.content_ad_text_container;
      LinearLayout contentAdTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentAdTextContainer == null) {
        break missingId;
      }

      id = R.id.content_body;
      TextView contentBody = ViewBindings.findChildViewById(rootView, id);
      if (contentBody == null) {
        break missingId;
      }

      id = R.id.content_call_to_action;
      TextView contentCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (contentCallToAction == null) {
        break missingId;
      }

      id = R.id.content_domain;
      TextView contentDomain = ViewBindings.findChildViewById(rootView, id);
      if (contentDomain == null) {
        break missingId;
      }

      id = R.id.content_favicon;
      // findChildViewById casts to MediaView without a check. A favicon declared as another class
      // throws ClassCastException here instead of breaking with a missing-view error.
      MediaView contentFavicon = ViewBindings.findChildViewById(rootView, id);
      if (contentFavicon == null) {
        break missingId;
      }

      id = R.id.content_title;
      TextView contentTitle = ViewBindings.findChildViewById(rootView, id);
      if (contentTitle == null) {
        break missingId;
      }

      // The root is the native ad layout itself, so this and the constructor's first argument are
      // one object.
      NativeAdLayout nativeAdView = (NativeAdLayout) rootView;

      return new WidgetFacebookNativeContentAdBinding((NativeAdLayout) rootView, adChoicesContainer,
          contentAdFooter, contentAdMedia, contentAdMediaContainer, contentAdSponsor,
          contentAdTextContainer, contentBody, contentCallToAction, contentDomain, contentFavicon,
          contentTitle, nativeAdView);
    }
    // Reached only after a break. getResourceName turns the int id into its package:type/entry
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
