/*
 * Binds the second Google-template native app-ad layout, giving typed access to eight nested views
 * and its RelativeLayout root. The inflate overloads create the root and delegate to bind, which
 * can also be called on a root inflated elsewhere. bind looks up each id under the root in a fixed
 * order, stops at the first id that is absent, and otherwise builds the holder. The root is
 * exposed twice, through getRoot and through nativeAppAdContainer.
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

public final class WidgetAdmobNativeAppAdGoogleTemplate2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout appAdContentContainer;

  /**
   * In this layout the text container is typed as a ConstraintLayout. If the layout declares it as
   * a different class, the typed assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout appAdTextContainer;

  @NonNull
  public final TextView appBody;

  @NonNull
  public final Button appCallToAction;

  @NonNull
  public final ImageView appIcon;

  /**
   * This field uses the MediaView class from the com.google.android.gms.ads.nativead package. It
   * is required together with appImageLegacy, so both must exist in the layout.
   */
  @NonNull
  public final MediaView appImage;

  @NonNull
  public final ImageView appImageLegacy;

  @NonNull
  public final TextView appTitle;

  /**
   * This is the same object as rootView. It is never searched for by id, so it cannot cause the
   * missing-view error.
   */
  @NonNull
  public final RelativeLayout nativeAppAdContainer;

  private WidgetAdmobNativeAppAdGoogleTemplate2Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout appAdContentContainer,
      @NonNull ConstraintLayout appAdTextContainer, @NonNull TextView appBody,
      @NonNull Button appCallToAction, @NonNull ImageView appIcon, @NonNull MediaView appImage,
      @NonNull ImageView appImageLegacy, @NonNull TextView appTitle,
      @NonNull RelativeLayout nativeAppAdContainer) {
    this.rootView = rootView;
    this.appAdContentContainer = appAdContentContainer;
    this.appAdTextContainer = appAdTextContainer;
    this.appBody = appBody;
    this.appCallToAction = appCallToAction;
    this.appIcon = appIcon;
    this.appImage = appImage;
    this.appImageLegacy = appImageLegacy;
    this.appTitle = appTitle;
    this.nativeAppAdContainer = nativeAppAdContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and without a parent, so the root's layout params are not resolved against
   * any container.
   */
  @NonNull
  public static WidgetAdmobNativeAppAdGoogleTemplate2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the caller must supply a non-null parent, or addView throws a
   * NullPointerException.
   */
  @NonNull
  public static WidgetAdmobNativeAppAdGoogleTemplate2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root rather than the parent, which is
    // what bind must receive. The parent still provides layout params.
    View root = inflater.inflate(R.layout.widget_admob_native_app_ad_google_template_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The id names are checked alphabetically, from app_ad_content_container to app_title. If
   * app_body and app_icon are both missing, the error names app_body.
   */
  @NonNull
  public static WidgetAdmobNativeAppAdGoogleTemplate2Binding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out
    // to the error below with its id.
    int id;
    missingId: {
      id = R.id.app_ad_content_container;
      RelativeLayout appAdContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (appAdContentContainer == null) {
        break missingId;
      }

      id = R.id.app_ad_text_container;
      ConstraintLayout appAdTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (appAdTextContainer == null) {
        break missingId;
      }

      id = R.id.app_body;
      TextView appBody = ViewBindings.findChildViewById(rootView, id);
      if (appBody == null) {
        break missingId;
      }

      id = R.id.app_call_to_action;
      Button appCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (appCallToAction == null) {
        break missingId;
      }

      id = R.id.app_icon;
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.app_image;
      MediaView appImage = ViewBindings.findChildViewById(rootView, id);
      if (appImage == null) {
        break missingId;
      }

      id = R.id.app_image_legacy;
      ImageView appImageLegacy = ViewBindings.findChildViewById(rootView, id);
      if (appImageLegacy == null) {
        break missingId;
      }

      id = R.id.app_title;
      TextView appTitle = ViewBindings.findChildViewById(rootView, id);
      if (appTitle == null) {
        break missingId;
      }

      // The root is reused by cast, which throws a ClassCastException if the layout's top element
      // is not a RelativeLayout.
      RelativeLayout nativeAppAdContainer = (RelativeLayout) rootView;

      // Runs only after every one of the eight lookups found its view.
      return new WidgetAdmobNativeAppAdGoogleTemplate2Binding((RelativeLayout) rootView,
          appAdContentContainer, appAdTextContainer, appBody, appCallToAction, appIcon, appImage,
          appImageLegacy, appTitle, nativeAppAdContainer);
    }
    // The resource name, such as "ru.dratatra.sweetmeet:id/app_title", is appended to the
    // message. NullPointerException is the type thrown for a missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
