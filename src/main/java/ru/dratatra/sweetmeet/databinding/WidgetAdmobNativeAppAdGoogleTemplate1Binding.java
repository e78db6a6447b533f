/*
 * Binds the first Google-template native app-ad layout, exposing its eight child views and its
 * RelativeLayout root as typed final fields. Both inflate overloads produce the root and pass it
 * to bind. bind finds every required child under that root, fails on the first one absent, and
 * otherwise hands all of them to the private constructor. getRoot and nativeAppAdContainer refer
 * to the same view.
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

public final class WidgetAdmobNativeAppAdGoogleTemplate1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView appBody;

  @NonNull
  public final Button appCallToAction;

  @NonNull
  public final ImageView appIcon;

  /**
   * This field uses the MediaView class from the com.google.android.gms.ads.nativead package. Both
   * this view and appImageLegacy are required, so the layout must contain both, even if only one
   * is shown.
   */
  @NonNull
  public final MediaView appImage;

  @NonNull
  public final ImageView appImageLegacy;

  @NonNull
  public final TextView appTitle;

  /**
   * This is a ConstraintLayout Barrier helper. It is still a required lookup in bind, so removing
   * it from the layout makes binding fail.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ConstraintLayout container;

  /**
   * This refers to the same view as rootView and getRoot. It is taken by casting the root, not by
   * an id lookup.
   */
  @NonNull
  public final RelativeLayout nativeAppAdContainer;

  private WidgetAdmobNativeAppAdGoogleTemplate1Binding(@NonNull RelativeLayout rootView,
      @NonNull TextView appBody, @NonNull Button appCallToAction, @NonNull ImageView appIcon,
      @NonNull MediaView appImage, @NonNull ImageView appImageLegacy, @NonNull TextView appTitle,
      @NonNull Barrier barrier, @NonNull ConstraintLayout container,
      @NonNull RelativeLayout nativeAppAdContainer) {
    this.rootView = rootView;
    this.appBody = appBody;
    this.appCallToAction = appCallToAction;
    this.appIcon = appIcon;
    this.appImage = appImage;
    this.appImageLegacy = appImageLegacy;
    this.appTitle = appTitle;
    this.barrier = barrier;
    this.container = container;
    this.nativeAppAdContainer = nativeAppAdContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given and nothing is attached, so the caller is responsible for placing getRoot()
   * in the view tree.
   */
  @NonNull
  public static WidgetAdmobNativeAppAdGoogleTemplate1Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetAdmobNativeAppAdGoogleTemplate1Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. With false, the inflater returns the new root,
    // which bind needs, and the attachment happens below when requested. A null parent together
    // with attachToParent set to true throws at addView.
    View root = inflater.inflate(R.layout.widget_admob_native_app_ad_google_template_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ids in alphabetical name order, from app_body through container. If barrier and
   * container are both absent, barrier is the one reported.
   */
  @NonNull
  public static WidgetAdmobNativeAppAdGoogleTemplate1Binding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out
    // to the error below with its id.
    int id;
    missingId: {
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

      // If the root is not a RelativeLayout, this cast throws a ClassCastException instead of the
      // missing-view error.
      RelativeLayout nativeAppAdContainer = (RelativeLayout) rootView;

      // Reached only after all eight lookups returned non-null views.
      return new WidgetAdmobNativeAppAdGoogleTemplate1Binding((RelativeLayout) rootView, appBody,
          appCallToAction, appIcon, appImage, appImageLegacy, appTitle, barrier, container,
          nativeAppAdContainer);
    }
    // The resource name, such as "ru.dratatra.sweetmeet:id/barrier", identifies which view was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
