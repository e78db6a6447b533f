/*
 * Binds the views of the widget_admob_native_content_ad_v2 layout to typed final fields. Both
 * inflate overloads inflate the layout and pass the root to bind, which callers may also use
 * directly on an already inflated view. bind looks up twelve required descendants by id in a fixed
 * order and creates the instance through the private constructor only when all twelve are found.
 * The root must be a RelativeLayout and is exposed both through getRoot and as
 * nativeContentAdContainer. A missing descendant ends binding with a NullPointerException carrying
 * that view's resource name.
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

import com.google.android.gms.ads.nativead.MediaView;

import ru.dratatra.sweetmeet.R;

public final class WidgetAdmobNativeContentAdV2Binding implements ViewBinding {
  /**
   * Returned by getRoot; bind supplies the same root object for nativeContentAdContainer as well.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentAdFooter;

  @NonNull
  public final ImageView contentAdImage;

  /**
   * Typed as the com.google.android.gms.ads.nativead MediaView, so the layout's content_ad_media
   * must be that class.
   */
  @NonNull
  public final MediaView contentAdMedia;

  @NonNull
  public final RelativeLayout contentAdMediaContainer;

  @NonNull
  public final TextView contentAdSponsor;

  /**
   * A LinearLayout here, so the layout must declare content_ad_text_container as one or the lookup
   * in bind fails with a ClassCastException.
   */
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
   * Not found by id; bind fills it with the root view, so it is the same object as rootView.
   */
  @NonNull
  public final RelativeLayout nativeContentAdContainer;

  /**
   * Private; only bind calls it, after every lookup has returned non-null, so no argument is
   * checked here.
   */
  private WidgetAdmobNativeContentAdV2Binding(@NonNull RelativeLayout rootView,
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
  public static WidgetAdmobNativeContentAdV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the returned root carries no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetAdmobNativeContentAdV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent but never attaches, so layout params come from parent while the
    // attach is left to the branch below. A true attachToParent with a null parent makes addView
    // throw.
    View root = inflater.inflate(R.layout.widget_admob_native_content_ad_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The search covers only descendants of rootView, never rootView itself. After all twelve
   * lookups succeed, the cast to RelativeLayout still throws ClassCastException if the root is
   * another type.
   */
  @NonNull
  public static WidgetAdmobNativeContentAdV2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Setting id before each lookup means a break leaves id naming the missing view. For
      // example, if only content_domain is absent, eight lookups pass and the ninth breaks with id
      // set to content_domain.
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

      // findChildViewById casts its result to the declared type without a check. A view with this
      // id of the wrong class therefore throws ClassCastException at the assignment instead of
      // taking the break.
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

      // The container is the root itself, so this and the constructor's first argument are one
      // object.
      RelativeLayout nativeContentAdContainer = (RelativeLayout) rootView;

      return new WidgetAdmobNativeContentAdV2Binding((RelativeLayout) rootView, contentAdFooter,
          contentAdImage, contentAdMedia, contentAdMediaContainer, contentAdSponsor,
          contentAdTextContainer, contentBody, contentCallToAction, contentDomain, contentFavicon,
          contentTitle, contentWarning, nativeContentAdContainer);
    }
    // Only reached after a break. getResourceName expands the int id into its package:type/entry
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
