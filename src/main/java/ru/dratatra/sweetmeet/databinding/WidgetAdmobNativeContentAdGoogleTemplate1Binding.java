/*
 * Gives typed access to the views of the widget_admob_native_content_ad_google_template_1 layout.
 * inflate creates the layout and calls bind on its root. bind resolves nine child views, including
 * a ConstraintLayout and its Barrier, and stores them with the root through the private
 * constructor. A binding is only produced when every child is present, because the first failed
 * lookup throws. Unlike the other content-ad binding, the media slot here uses the nativead
 * MediaView, and there is also a separate ImageView for images.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.MediaView;

import ru.dratatra.sweetmeet.R;

public final class WidgetAdmobNativeContentAdGoogleTemplate1Binding implements ViewBinding {
  /**
   * Backs getRoot and is the same object as nativeContentAdContainer.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound like any other child, so the layout must give the barrier this id even if callers never
   * touch it.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView contentAdImage;

  @NonNull
  public final MediaView contentAdMedia;

  @NonNull
  public final RelativeLayout contentAdMediaContainer;

  @NonNull
  public final TextView contentBody;

  @NonNull
  public final Button contentCallToAction;

  @NonNull
  public final ImageView contentFavicon;

  @NonNull
  public final TextView contentTitle;

  /**
   * Set from the root view in bind, so it is always the same view as getRoot().
   */
  @NonNull
  public final RelativeLayout nativeContentAdContainer;

  /**
   * Private; bind is the only caller and supplies only views it has checked for null.
   */
  private WidgetAdmobNativeContentAdGoogleTemplate1Binding(@NonNull RelativeLayout rootView,
      @NonNull Barrier barrier, @NonNull ConstraintLayout container,
      @NonNull ImageView contentAdImage, @NonNull MediaView contentAdMedia,
      @NonNull RelativeLayout contentAdMediaContainer, @NonNull TextView contentBody,
      @NonNull Button contentCallToAction, @NonNull ImageView contentFavicon,
      @NonNull TextView contentTitle, @NonNull RelativeLayout nativeContentAdContainer) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.container = container;
    this.contentAdImage = contentAdImage;
    this.contentAdMedia = contentAdMedia;
    this.contentAdMediaContainer = contentAdMediaContainer;
    this.contentBody = contentBody;
    this.contentCallToAction = contentCallToAction;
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
  public static WidgetAdmobNativeContentAdGoogleTemplate1Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Nothing is attached, and with no parent the root's XML layout params are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetAdmobNativeContentAdGoogleTemplate1Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false, so the returned view is the layout root that bind expects; attaching happens
    // by addView when requested.
    View root = inflater.inflate(R.layout.widget_admob_native_content_ad_google_template_1, parent, false);
    // parent must be non-null whenever this is true, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetAdmobNativeContentAdGoogleTemplate1Binding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its id.
    int id;
    // Lookups run in a fixed order, each setting id first, so a break leaves id naming the
    // earliest missing view. With only the barrier absent, the first lookup breaks and the error
    // names barrier.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.content_ad_image;
      ImageView contentAdImage = ViewBindings.findChildViewById(rootView, id);
      if (contentAdImage == null) {
        break missingId;
      }

      id = R.id.content_ad_media;
      // The assignment casts to the nativead MediaView; a view of another class under this id
      // throws ClassCastException.
      MediaView contentAdMedia = ViewBindings.findChildViewById(rootView, id);
      if (contentAdMedia == null) {
        break missingId;
      }

      id = R.id.content_ad_media_container;
      RelativeLayout contentAdMediaContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentAdMediaContainer == null) {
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

      // Runs after all nine lookups succeed; a root that is not a RelativeLayout makes this cast
      // throw.
      RelativeLayout nativeContentAdContainer = (RelativeLayout) rootView;

      return new WidgetAdmobNativeContentAdGoogleTemplate1Binding((RelativeLayout) rootView, barrier,
          container, contentAdImage, contentAdMedia, contentAdMediaContainer, contentBody,
          contentCallToAction, contentFavicon, contentTitle, nativeContentAdContainer);
    }
    // Looks up the readable resource name of the id left by the break, so the message shows the
    // entry name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
