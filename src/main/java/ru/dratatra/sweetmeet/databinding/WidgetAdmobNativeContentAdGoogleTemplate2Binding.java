/*
 * Binds the views of the widget_admob_native_content_ad_google_template_2 layout to typed final
 * fields, so callers can reach them without their own lookups. Both inflate overloads inflate the
 * layout and pass the root to bind. bind can also be called directly on a view inflated elsewhere.
 * It looks up nine required descendants by id in a fixed order and builds the instance through the
 * private constructor. The RelativeLayout root is stored twice, as rootView for getRoot and as
 * nativeContentAdContainer. If any descendant is missing, binding stops with a
 * NullPointerException that names its resource.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.MediaView;

import ru.dratatra.sweetmeet.R;

public final class WidgetAdmobNativeContentAdGoogleTemplate2Binding implements ViewBinding {
  /**
   * Returned by getRoot. bind passes the root for both this field and nativeContentAdContainer, so
   * the two always refer to the same view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout appAdTextContainer;

  @NonNull
  public final RelativeLayout contentAdFooter;

  @NonNull
  public final ImageView contentAdImage;

  /**
   * Typed as the com.google.android.gms.ads.nativead MediaView, so content_ad_media in the layout
   * must be that class for bind to succeed.
   */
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
   * Filled by bind from the root view itself rather than from a child lookup, so it aliases
   * rootView.
   */
  @NonNull
  public final RelativeLayout nativeContentAdContainer;

  /**
   * Private, so instances come only from bind, which has already rejected every null argument; the
   * fields are stored without further checks.
   */
  private WidgetAdmobNativeContentAdGoogleTemplate2Binding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout appAdTextContainer, @NonNull RelativeLayout contentAdFooter,
      @NonNull ImageView contentAdImage, @NonNull MediaView contentAdMedia,
      @NonNull RelativeLayout contentAdMediaContainer, @NonNull TextView contentBody,
      @NonNull Button contentCallToAction, @NonNull ImageView contentFavicon,
      @NonNull TextView contentTitle, @NonNull RelativeLayout nativeContentAdContainer) {
    this.rootView = rootView;
    this.appAdTextContainer = appAdTextContainer;
    this.contentAdFooter = contentAdFooter;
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
  public static WidgetAdmobNativeContentAdGoogleTemplate2Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflated root gets no layout params from a container and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetAdmobNativeContentAdGoogleTemplate2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from parent
    // without attaching it; the attach happens on the next lines instead. With attachToParent
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.widget_admob_native_content_ad_google_template_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * ViewBindings.findChildViewById searches only below rootView, so these ids never match the root
   * itself. rootView must be a RelativeLayout, or the cast near the end throws ClassCastException
   * after all nine lookups have succeeded.
   */
  @NonNull
  public static WidgetAdmobNativeContentAdGoogleTemplate2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves it naming the view that failed. For
      // example, if content_body is absent, the first five lookups succeed and the exception names
      // content_body.
      id = R.id.app_ad_text_container;
      ConstraintLayout appAdTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (appAdTextContainer == null) {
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

      // The container is the root, so this cast and the one in the constructor call below yield
      // the same object.
      RelativeLayout nativeContentAdContainer = (RelativeLayout) rootView;

      return new WidgetAdmobNativeContentAdGoogleTemplate2Binding((RelativeLayout) rootView,
          appAdTextContainer, contentAdFooter, contentAdImage, contentAdMedia,
          contentAdMediaContainer, contentBody, contentCallToAction, contentFavicon, contentTitle,
          nativeContentAdContainer);
    }
    // Reached only through a break. getResourceName turns the int id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
