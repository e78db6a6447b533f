/*
 * Binds the view_native_embedded_max_advert layout to eight typed fields built only from platform
 * widgets. The media slot is a FrameLayout, where the other embedded binding uses a library
 * MediaView. inflate creates the root and calls bind. bind looks up each required id below the
 * root, throws naming the first absent id, and otherwise builds the instance through the private
 * constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ViewNativeEmbeddedMaxAdvertBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView adEmbeddedAdvertiserName;

  @NonNull
  public final TextView adEmbeddedBody;

  @NonNull
  public final Button adEmbeddedBtnGo;

  @NonNull
  public final TextView adEmbeddedHeadline;

  @NonNull
  public final ImageView adEmbeddedIcon;

  /**
   * A plain FrameLayout, so any media content has to be added into it by other code rather than
   * through a library media view type.
   */
  @NonNull
  public final FrameLayout adEmbeddedMedia;

  @NonNull
  public final LinearLayout adEmbeddedOptionsView;

  @NonNull
  public final RelativeLayout mediaContainer;

  /**
   * Private, so bind is the only way to build an instance, and every argument has already passed
   * its null check there.
   */
  private ViewNativeEmbeddedMaxAdvertBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView adEmbeddedAdvertiserName, @NonNull TextView adEmbeddedBody,
      @NonNull Button adEmbeddedBtnGo, @NonNull TextView adEmbeddedHeadline,
      @NonNull ImageView adEmbeddedIcon, @NonNull FrameLayout adEmbeddedMedia,
      @NonNull LinearLayout adEmbeddedOptionsView, @NonNull RelativeLayout mediaContainer) {
    this.rootView = rootView;
    this.adEmbeddedAdvertiserName = adEmbeddedAdvertiserName;
    this.adEmbeddedBody = adEmbeddedBody;
    this.adEmbeddedBtnGo = adEmbeddedBtnGo;
    this.adEmbeddedHeadline = adEmbeddedHeadline;
    this.adEmbeddedIcon = adEmbeddedIcon;
    this.adEmbeddedMedia = adEmbeddedMedia;
    this.adEmbeddedOptionsView = adEmbeddedOptionsView;
    this.mediaContainer = mediaContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * unattached for the caller to place.
   */
  @NonNull
  public static ViewNativeEmbeddedMaxAdvertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNativeEmbeddedMaxAdvertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for parent's type while
    // attachment happens next; if attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.view_native_embedded_max_advert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are checked from ad_embedded_advertiser_name to media_container, and the labeled break
   * stops at the first null, so with both body and icon absent only body is reported.
   */
  @NonNull
  public static ViewNativeEmbeddedMaxAdvertBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.ad_embedded_advertiser_name;
      TextView adEmbeddedAdvertiserName = ViewBindings.findChildViewById(rootView, id);
      if (adEmbeddedAdvertiserName == null) {
        break missingId;
      }

      id = R.id.ad_embedded_body;
      TextView adEmbeddedBody = ViewBindings.findChildViewById(rootView, id);
      if (adEmbeddedBody == null) {
        break missingId;
      }

      id = R.id.ad_embedded_btn_go;
      Button adEmbeddedBtnGo = ViewBindings.findChildViewById(rootView, id);
      if (adEmbeddedBtnGo == null) {
        break missingId;
      }

      id = R.id.ad_embedded_headline;
      TextView adEmbeddedHeadline = ViewBindings.findChildViewById(rootView, id);
      if (adEmbeddedHeadline == null) {
        break missingId;
      }

      id = R.id.ad_embedded_icon;
      ImageView adEmbeddedIcon = ViewBindings.findChildViewById(rootView, id);
      if (adEmbeddedIcon == null) {
        break missingId;
      }

      id = R.id.ad_embedded_media;
      FrameLayout adEmbeddedMedia = ViewBindings.findChildViewById(rootView, id);
      if (adEmbeddedMedia == null) {
        break missingId;
      }

      id = R.id.ad_embedded_options_view;
      LinearLayout adEmbeddedOptionsView = ViewBindings.findChildViewById(rootView, id);
      if (adEmbeddedOptionsView == null) {
        break missingId;
      }

      id = R.id.media_container;
      RelativeLayout mediaContainer = ViewBindings.findChildViewById(rootView, id);
      if (mediaContainer == null) {
        break missingId;
      }

      // The root is cast only after all eight lookups succeed, so a root that is not a
      // RelativeLayout throws ClassCastException instead of the missing-view message.
      return new ViewNativeEmbeddedMaxAdvertBinding((RelativeLayout) rootView,
          adEmbeddedAdvertiserName, adEmbeddedBody, adEmbeddedBtnGo, adEmbeddedHeadline,
          adEmbeddedIcon, adEmbeddedMedia, adEmbeddedOptionsView, mediaContainer);
    }
    // getResourceName gives the package:type/entry form, so the message names the absent view,
    // such as id/ad_embedded_icon, rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
