/*
 * Wraps one inflated native app-ad layout so callers get typed references to its ten child views
 * and its root without doing their own lookups. Callers either inflate the layout through one of
 * the two inflate methods, both of which end in bind, or pass an already inflated root straight to
 * bind. bind resolves each child id under the root and builds an immutable holder, or it throws an
 * error naming the first id it could not find. getRoot and nativeAppAdContainer return the same
 * RelativeLayout.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.formats.MediaView;

import ru.dratatra.sweetmeet.R;

public final class WidgetAdmobNativeAppAdBinding implements ViewBinding {
  /**
   * This is the view that getRoot returns. bind casts the incoming view to RelativeLayout, so a
   * layout whose top element is another type fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout advertFooter;

  @NonNull
  public final RelativeLayout appAdDisableView;

  @NonNull
  public final TextView appBody;

  @NonNull
  public final Button appCallToAction;

  @NonNull
  public final ImageView appIcon;

  /**
   * This field uses the MediaView class from the com.google.android.gms.ads.formats package. The
   * layout must declare that same class, or the typed assignment in bind throws a
   * ClassCastException.
   */
  @NonNull
  public final MediaView appImage;

  @NonNull
  public final LinearLayout appImageWrapper;

  @NonNull
  public final RatingBar appRating;

  @NonNull
  public final TextView appStore;

  @NonNull
  public final TextView appTitle;

  /**
   * This is the same object as rootView, so bind never looks it up and never reports it as
   * missing.
   */
  @NonNull
  public final RelativeLayout nativeAppAdContainer;

  /**
   * The constructor is private, so every instance comes from bind, and all of its arguments have
   * already been found to be non-null.
   */
  private WidgetAdmobNativeAppAdBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout advertFooter, @NonNull RelativeLayout appAdDisableView,
      @NonNull TextView appBody, @NonNull Button appCallToAction, @NonNull ImageView appIcon,
      @NonNull MediaView appImage, @NonNull LinearLayout appImageWrapper,
      @NonNull RatingBar appRating, @NonNull TextView appStore, @NonNull TextView appTitle,
      @NonNull RelativeLayout nativeAppAdContainer) {
    this.rootView = rootView;
    this.advertFooter = advertFooter;
    this.appAdDisableView = appAdDisableView;
    this.appBody = appBody;
    this.appCallToAction = appCallToAction;
    this.appIcon = appIcon;
    this.appImage = appImage;
    this.appImageWrapper = appImageWrapper;
    this.appRating = appRating;
    this.appStore = appStore;
    this.appTitle = appTitle;
    this.nativeAppAdContainer = nativeAppAdContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach the result, so the caller must add getRoot() to a
   * container itself.
   */
  @NonNull
  public static WidgetAdmobNativeAppAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, or addView below throws a
   * NullPointerException.
   */
  @NonNull
  public static WidgetAdmobNativeAppAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here, so the parent only supplies layout params and the inflater
    // returns the layout's own root rather than the parent. bind depends on receiving that root.
    View root = inflater.inflate(R.layout.widget_admob_native_app_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches for each id under rootView. Lookups follow the alphabetical order of the id names, so
   * if both app_icon and app_title are absent, only app_icon is reported.
   */
  @NonNull
  public static WidgetAdmobNativeAppAdBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out
    // to the error below with its id.
    int id;
    // Breaking out of this labelled block skips the return, so execution reaches the code after it
    // only when id holds the id that was not found.
    missingId: {
      id = R.id.advert_footer;
      LinearLayout advertFooter = ViewBindings.findChildViewById(rootView, id);
      if (advertFooter == null) {
        break missingId;
      }

      id = R.id.app_ad_disable_view;
      RelativeLayout appAdDisableView = ViewBindings.findChildViewById(rootView, id);
      if (appAdDisableView == null) {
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

      id = R.id.app_image_wrapper;
      LinearLayout appImageWrapper = ViewBindings.findChildViewById(rootView, id);
      if (appImageWrapper == null) {
        break missingId;
      }

      id = R.id.app_rating;
      RatingBar appRating = ViewBindings.findChildViewById(rootView, id);
      if (appRating == null) {
        break missingId;
      }

      id = R.id.app_store;
      TextView appStore = ViewBindings.findChildViewById(rootView, id);
      if (appStore == null) {
        break missingId;
      }

      id = R.id.app_title;
      TextView appTitle = ViewBindings.findChildViewById(rootView, id);
      if (appTitle == null) {
        break missingId;
      }

      // The root is not looked up by id. It is reused through a cast that fails with a
      // ClassCastException, not the missing-view error, when the root is not a RelativeLayout.
      RelativeLayout nativeAppAdContainer = (RelativeLayout) rootView;

      return new WidgetAdmobNativeAppAdBinding((RelativeLayout) rootView, advertFooter,
          appAdDisableView, appBody, appCallToAction, appIcon, appImage, appImageWrapper, appRating,
          appStore, appTitle, nativeAppAdContainer);
    }
    // The message carries the full resource name, for example
    // "ru.dratatra.sweetmeet:id/app_title".
    String missingId = rootView.getResources().getResourceName(id);
    // The resulting message reads, for example, "Missing required view with ID:
    // ru.dratatra.sweetmeet:id/app_icon".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
