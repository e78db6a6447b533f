/*
 * Gives typed access to the views of the widget_admob_native_content_ad layout. inflate creates
 * that layout and forwards its root to bind. bind resolves ten child views by id and then passes
 * them, together with the root cast to RelativeLayout, to the private constructor. A failed lookup
 * ends bind with an exception naming the first missing id, so a constructed binding always holds
 * non-null views. The media slot uses the formats MediaView type, which the layout must match.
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

public final class WidgetAdmobNativeContentAdBinding implements ViewBinding {
  /**
   * Exposed through getRoot; nativeContentAdContainer holds the same reference.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout advertFooter;

  /**
   * Typed RelativeLayout here, so the view with this id in the layout must be a RelativeLayout or
   * bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout contentAdDisableView;

  @NonNull
  public final LinearLayout contentAdFooter;

  @NonNull
  public final LinearLayout contentAdHeader;

  @NonNull
  public final MediaView contentAdMedia;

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

  /**
   * Assigned the root view in bind, not a looked-up child.
   */
  @NonNull
  public final RelativeLayout nativeContentAdContainer;

  /**
   * Only bind calls this, and it does so after every child lookup has returned non-null.
   */
  private WidgetAdmobNativeContentAdBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout advertFooter, @NonNull RelativeLayout contentAdDisableView,
      @NonNull LinearLayout contentAdFooter, @NonNull LinearLayout contentAdHeader,
      @NonNull MediaView contentAdMedia, @NonNull TextView contentBody,
      @NonNull Button contentCallToAction, @NonNull TextView contentDomain,
      @NonNull ImageView contentFavicon, @NonNull TextView contentTitle,
      @NonNull RelativeLayout nativeContentAdContainer) {
    this.rootView = rootView;
    this.advertFooter = advertFooter;
    this.contentAdDisableView = contentAdDisableView;
    this.contentAdFooter = contentAdFooter;
    this.contentAdHeader = contentAdHeader;
    this.contentAdMedia = contentAdMedia;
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

  @NonNull
  public static WidgetAdmobNativeContentAdBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root's layout_* attributes are not turned
    // into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetAdmobNativeContentAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root needed by bind; attaching is left
    // to the explicit addView.
    View root = inflater.inflate(R.layout.widget_admob_native_content_ad, parent, false);
    // This branch dereferences parent, so callers passing true must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetAdmobNativeContentAdBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its id.
    int id;
    // Each step sets id before its lookup. A break therefore carries the id that failed to the
    // code after the block. If content_domain is absent, seven lookups succeed first, and the
    // error names content_domain.
    missingId: {
      id = R.id.advert_footer;
      LinearLayout advertFooter = ViewBindings.findChildViewById(rootView, id);
      if (advertFooter == null) {
        break missingId;
      }

      id = R.id.content_ad_disable_view;
      RelativeLayout contentAdDisableView = ViewBindings.findChildViewById(rootView, id);
      if (contentAdDisableView == null) {
        break missingId;
      }

      id = R.id.content_ad_footer;
      LinearLayout contentAdFooter = ViewBindings.findChildViewById(rootView, id);
      if (contentAdFooter == null) {
        break missingId;
      }

      id = R.id.content_ad_header;
      LinearLayout contentAdHeader = ViewBindings.findChildViewById(rootView, id);
      if (contentAdHeader == null) {
        break missingId;
      }

      id = R.id.content_ad_media;
      // The declared formats MediaView type is enforced by a cast on assignment; a different class
      // under this id throws ClassCastException.
      MediaView contentAdMedia = ViewBindings.findChildViewById(rootView, id);
      if (contentAdMedia == null) {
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

      // Reached only after all ten lookups succeed; a root that is not a RelativeLayout fails on
      // this cast.
      RelativeLayout nativeContentAdContainer = (RelativeLayout) rootView;

      return new WidgetAdmobNativeContentAdBinding((RelativeLayout) rootView, advertFooter,
          contentAdDisableView, contentAdFooter, contentAdHeader, contentAdMedia, contentBody,
          contentCallToAction, contentDomain, contentFavicon, contentTitle, nativeContentAdContainer
          );
    }
    // Turns the id left by the break into its "package:type/entry" name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
