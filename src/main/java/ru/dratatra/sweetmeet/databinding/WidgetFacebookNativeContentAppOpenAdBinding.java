/*
 * Binds the layout widget_facebook_native_content_app_open_ad to typed fields. Either inflate
 * overload builds the view tree and hands its root to bind. bind looks up each required child by
 * id and passes them all to the private constructor. Every field is final and set once, so a
 * binding keeps the views it was built from. A missing child makes bind throw with the name of the
 * first absent id instead of returning a binding with null fields.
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

import ru.dratatra.sweetmeet.R;

public final class WidgetFacebookNativeContentAppOpenAdBinding implements ViewBinding {
  /**
   * Root of the bound tree; the same object is also stored in nativeContentAdContainer, so both
   * fields refer to one view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout adChoicesContainer;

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

  @NonNull
  public final MediaView contentFavicon;

  @NonNull
  public final TextView contentTitle;

  /**
   * Holds the root view itself, cast to RelativeLayout, not a child found by id.
   */
  @NonNull
  public final RelativeLayout nativeContentAdContainer;

  /**
   * Private, so instances come only from bind, which has already checked that none of these views
   * is null.
   */
  private WidgetFacebookNativeContentAppOpenAdBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout adChoicesContainer, @NonNull RelativeLayout contentAdFooter,
      @NonNull MediaView contentAdMedia, @NonNull RelativeLayout contentAdMediaContainer,
      @NonNull TextView contentAdSponsor, @NonNull LinearLayout contentAdTextContainer,
      @NonNull TextView contentBody, @NonNull TextView contentCallToAction,
      @NonNull TextView contentDomain, @NonNull MediaView contentFavicon,
      @NonNull TextView contentTitle, @NonNull RelativeLayout nativeContentAdContainer) {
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
    this.nativeContentAdContainer = nativeContentAdContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static WidgetFacebookNativeContentAppOpenAdBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is used directly in addView.
   */
  @NonNull
  public static WidgetFacebookNativeContentAppOpenAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from parent
    // without attaching it; attaching is done separately by addView.
    View root = inflater.inflate(R.layout.widget_facebook_native_content_app_open_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so every inflated tree goes through the same id checks.
    return bind(root);
  }

  /**
   * Accepts any already-inflated tree whose root is a RelativeLayout; any other root type makes
   * the casts below throw ClassCastException. Lookups run in a fixed order and id is set before
   * each one. If content_body and content_title are both absent, the message names content_body,
   * because its check runs first.
   */
  @NonNull
  public static WidgetFacebookNativeContentAppOpenAdBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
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
      MediaView contentFavicon = ViewBindings.findChildViewById(rootView, id);
      if (contentFavicon == null) {
        break missingId;
      }

      id = R.id.content_title;
      TextView contentTitle = ViewBindings.findChildViewById(rootView, id);
      if (contentTitle == null) {
        break missingId;
      }

      // The root is taken by cast rather than by lookup, and this line is reached only after all
      // eleven children were found.
      RelativeLayout nativeContentAdContainer = (RelativeLayout) rootView;

      return new WidgetFacebookNativeContentAppOpenAdBinding((RelativeLayout) rootView,
          adChoicesContainer, contentAdFooter, contentAdMedia, contentAdMediaContainer,
          contentAdSponsor, contentAdTextContainer, contentBody, contentCallToAction, contentDomain,
          contentFavicon, contentTitle, nativeContentAdContainer);
    }
    // Converts the numeric id into its resource name in package:type/entry form, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown as NullPointerException, so a caller that catches that type also
    // catches a layout that lacks a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
