/*
 * Binds the views of the activity_max_native layout to typed, final fields. An inflate overload
 * builds the tree and passes its root to bind. bind runs twelve child lookups in a fixed order,
 * stops at the first missing ID and throws, and otherwise builds the binding through the private
 * constructor. The root is exposed twice, through getRoot and as nativeContentAdContainer. Apart
 * from those view references, a binding holds no state.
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

public final class ActivityMaxNativeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout adOptionsView;

  @NonNull
  public final RelativeLayout contentAdFooter;

  @NonNull
  public final ImageView contentAdImage;

  @NonNull
  public final FrameLayout contentAdMedia;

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
  public final ImageView contentFavicon;

  @NonNull
  public final TextView contentTitle;

  /**
   * bind fills this from the root view itself, not from an ID lookup, so it always equals
   * getRoot().
   */
  @NonNull
  public final RelativeLayout nativeContentAdContainer;

  @NonNull
  public final FrameLayout starRatingView;

  /**
   * Only bind reaches this, once all twelve lookups have returned non-null views. No field is ever
   * assigned later.
   */
  private ActivityMaxNativeBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout adOptionsView, @NonNull RelativeLayout contentAdFooter,
      @NonNull ImageView contentAdImage, @NonNull FrameLayout contentAdMedia,
      @NonNull RelativeLayout contentAdMediaContainer, @NonNull TextView contentAdSponsor,
      @NonNull LinearLayout contentAdTextContainer, @NonNull TextView contentBody,
      @NonNull Button contentCallToAction, @NonNull ImageView contentFavicon,
      @NonNull TextView contentTitle, @NonNull RelativeLayout nativeContentAdContainer,
      @NonNull FrameLayout starRatingView) {
    this.rootView = rootView;
    this.adOptionsView = adOptionsView;
    this.contentAdFooter = contentAdFooter;
    this.contentAdImage = contentAdImage;
    this.contentAdMedia = contentAdMedia;
    this.contentAdMediaContainer = contentAdMediaContainer;
    this.contentAdSponsor = contentAdSponsor;
    this.contentAdTextContainer = contentAdTextContainer;
    this.contentBody = contentBody;
    this.contentCallToAction = contentCallToAction;
    this.contentFavicon = contentFavicon;
    this.contentTitle = contentTitle;
    this.nativeContentAdContainer = nativeContentAdContainer;
    this.starRatingView = starRatingView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMaxNativeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the result detached, so its layout params come only from
    // the layout file.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMaxNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that inflate returns the layout's own root instead of parent.
    // When a parent is given, it still supplies layout params. If attachToParent is true, parent
    // must be non-null, because addView is called on it without a check.
    View root = inflater.inflate(R.layout.activity_max_native, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMaxNativeBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to report its ID.
    int id;
    // Each lookup first stores its ID in id, so when a check fails and breaks out, id identifies
    // the absent view for the message below.
    missingId: {
      id = R.id.ad_options_view;
      // The result is cast to the declared type on assignment. A view with this ID but a different
      // class throws ClassCastException instead of being reported as missing.
      LinearLayout adOptionsView = ViewBindings.findChildViewById(rootView, id);
      if (adOptionsView == null) {
        break missingId;
      }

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
      FrameLayout contentAdMedia = ViewBindings.findChildViewById(rootView, id);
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
      // A view with this ID must be a Button or a subclass of it, or the assignment fails with
      // ClassCastException.
      Button contentCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (contentCallToAction == null) {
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

      // This cast cannot break out of the block. It throws ClassCastException if the layout's root
      // is not a RelativeLayout.
      RelativeLayout nativeContentAdContainer = (RelativeLayout) rootView;

      // This is the last required lookup. Passing it means every field the constructor needs is
      // available.
      id = R.id.star_rating_view;
      FrameLayout starRatingView = ViewBindings.findChildViewById(rootView, id);
      if (starRatingView == null) {
        break missingId;
      }

      // The root appears twice in this call: as rootView and again as nativeContentAdContainer.
      return new ActivityMaxNativeBinding((RelativeLayout) rootView, adOptionsView,
          contentAdFooter, contentAdImage, contentAdMedia, contentAdMediaContainer,
          contentAdSponsor, contentAdTextContainer, contentBody, contentCallToAction,
          contentFavicon, contentTitle, nativeContentAdContainer, starRatingView);
    }
    // Only reached through a break. getResourceName turns the stored integer into a readable
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
