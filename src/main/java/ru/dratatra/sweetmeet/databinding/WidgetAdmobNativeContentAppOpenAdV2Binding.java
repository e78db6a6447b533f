/*
 * Binds the views of the widget_admob_native_content_app_open_ad_v2 layout to typed final fields.
 * It has the same twelve view fields and lookup order as the content ad V2 binding. The difference
 * is that its media view is the com.google.android.gms.ads.formats MediaView rather than the
 * nativead one. Both inflate overloads inflate the layout and hand the root to bind. bind finds
 * each required descendant by id, stops at the first one missing with a NullPointerException
 * naming it, and otherwise creates the instance. The RelativeLayout root serves both getRoot and
 * nativeContentAdContainer.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.formats.MediaView;

import ru.dratatra.sweetmeet.R;

public final class WidgetAdmobNativeContentAppOpenAdV2Binding implements ViewBinding {
  /**
   * Returned by getRoot; the same root object is also stored in nativeContentAdContainer.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentAdFooter;

  @NonNull
  public final ImageView contentAdImage;

  /**
   * Comes from the com.google.android.gms.ads.formats package, so content_ad_media in this layout
   * must be that class. A view of the nativead MediaView class would fail the cast in bind.
   */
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
  public final Button contentCallToAction;

  @NonNull
  public final TextView contentDomain;

  @NonNull
  public final ImageView contentFavicon;

  @NonNull
  public final TextView contentTitle;

  @NonNull
  public final TextView contentWarning;

  /**
   * Set by bind to the root view rather than a looked-up child, so it aliases rootView.
   */
  @NonNull
  public final RelativeLayout nativeContentAdContainer;

  /**
   * Private, so the only caller is bind, which passes values it has already checked for null.
   */
  private WidgetAdmobNativeContentAppOpenAdV2Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentAdFooter, @NonNull ImageView contentAdImage,
      @NonNull MediaView contentAdMedia, @NonNull RelativeLayout contentAdMediaContainer,
      @NonNull TextView contentAdSponsor, @NonNull LinearLayout contentAdTextContainer,
      @NonNull TextView contentBody, @NonNull Button contentCallToAction,
      @NonNull TextView contentDomain, @NonNull ImageView contentFavicon,
      @NonNull TextView contentTitle, @NonNull TextView contentWarning,
      @NonNull RelativeLayout nativeContentAdContainer) {
    this.rootView = rootView;
    this.contentAdFooter = contentAdFooter;
    this.contentAdImage = contentAdImage;
    this.contentAdMedia = contentAdMedia;
    this.contentAdMediaContainer = contentAdMediaContainer;
    this.contentAdSponsor = contentAdSponsor;
    this.contentAdTextContainer = contentAdTextContainer;
    this.contentBody = contentBody;
    this.contentCallToAction = contentCallToAction;
    this.contentDomain = contentDomain;
    this.contentFavicon = contentFavicon;
    this.contentTitle = contentTitle;
    this.contentWarning = contentWarning;
    this.nativeContentAdContainer = nativeContentAdContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetAdmobNativeContentAppOpenAdV2Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root is returned detached and without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetAdmobNativeContentAppOpenAdV2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only for layout params; attaching is done separately below.
    // attachToParent true requires a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.widget_admob_native_content_app_open_ad_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups search below rootView only, so the root never matches these ids. rootView must be a
   * RelativeLayout, or the cast before the constructor call throws ClassCastException even when
   * all twelve children are present.
   */
  @NonNull
  public static WidgetAdmobNativeContentAppOpenAdV2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each id is assigned before its lookup, so the value left after a break identifies the
      // failing view. For example, if content_ad_sponsor is absent, four lookups pass and id names
      // content_ad_sponsor.
      id = R.id.content_ad_footer;
      RelativeLayout contentAdFooter = ViewBindings.findChildViewById(rootView, id);
      if (contentAdFooter == null) {
        break missingId;
      }

      id = R.id.content_ad_image;
      ImageView contentAdImage = ViewBindings.findChildViewById(rootView, id);
      if (contentAdImage == null) {
        break missingId;
      }

      // findChildViewById returns its result cast to the declared type without checking. A view
      // here of another MediaView class throws ClassCastException at the assignment rather than
      // reaching the break.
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

      // The container is the root, so this and the constructor's first argument are one object.
      RelativeLayout nativeContentAdContainer = (RelativeLayout) rootView;

      return new WidgetAdmobNativeContentAppOpenAdV2Binding((RelativeLayout) rootView,
          contentAdFooter, contentAdImage, contentAdMedia, contentAdMediaContainer,
          contentAdSponsor, contentAdTextContainer, contentBody, contentCallToAction,
          contentDomain, contentFavicon, contentTitle, contentWarning, nativeContentAdContainer);
    }
    // Reached only via a break. getResourceName gives the full package:type/entry name of the
    // missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
