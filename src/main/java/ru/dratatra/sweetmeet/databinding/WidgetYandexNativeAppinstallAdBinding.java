/*
 * Holds typed references to thirteen child views of an app-install native-ad layout, together with
 * its NativeAdView root. Callers use one of the inflate overloads, which build the tree and
 * delegate to bind. A caller that already has a view tree calls bind directly. bind walks the
 * required ids one at a time, stopping at the first one it cannot find and throwing with that id's
 * resource name. If every id is found, it casts the root to NativeAdView and fills all the fields.
 * Nothing here changes the views after binding; the object only stores the references it was
 * given.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.mobile.ads.nativeads.MediaView;
import com.yandex.mobile.ads.nativeads.NativeAdView;

import ru.dratatra.sweetmeet.R;

// Binding for the widget_yandex_native_appinstall_ad layout.
public final class WidgetYandexNativeAppinstallAdBinding implements ViewBinding {
  /**
   * Exposed only through getRoot and identical to nativeAppinstallAdContainer.
   */
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final ImageView adAppinstallFeedback;

  @NonNull
  public final TextView adYandexAppinstallDomain;

  @NonNull
  public final TextView adYandexAppinstallPrice;

  @NonNull
  public final LinearLayout advertFooter;

  @NonNull
  public final TextView appinstallAge;

  @NonNull
  public final TextView appinstallBody;

  @NonNull
  public final Button appinstallCallToAction;

  @NonNull
  public final ImageView appinstallIcon;

  @NonNull
  public final LinearLayout appinstallImageWrapper;

  /**
   * A MediaView from the ads library, looked up like the plain Android views; a layout that
   * declares a different class under this id would fail at assignment with a ClassCastException.
   */
  @NonNull
  public final MediaView appinstallMediaview;

  @NonNull
  public final TextView appinstallSponsored;

  @NonNull
  public final TextView appinstallTitle;

  @NonNull
  public final TextView appinstallWarning;

  /**
   * Filled from the cast root rather than from an id lookup, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final NativeAdView nativeAppinstallAdContainer;

  /**
   * Only bind calls this constructor, so every field is non-null once an instance exists.
   */
  private WidgetYandexNativeAppinstallAdBinding(@NonNull NativeAdView rootView,
      @NonNull ImageView adAppinstallFeedback, @NonNull TextView adYandexAppinstallDomain,
      @NonNull TextView adYandexAppinstallPrice, @NonNull LinearLayout advertFooter,
      @NonNull TextView appinstallAge, @NonNull TextView appinstallBody,
      @NonNull Button appinstallCallToAction, @NonNull ImageView appinstallIcon,
      @NonNull LinearLayout appinstallImageWrapper, @NonNull MediaView appinstallMediaview,
      @NonNull TextView appinstallSponsored, @NonNull TextView appinstallTitle,
      @NonNull TextView appinstallWarning, @NonNull NativeAdView nativeAppinstallAdContainer) {
    this.rootView = rootView;
    this.adAppinstallFeedback = adAppinstallFeedback;
    this.adYandexAppinstallDomain = adYandexAppinstallDomain;
    this.adYandexAppinstallPrice = adYandexAppinstallPrice;
    this.advertFooter = advertFooter;
    this.appinstallAge = appinstallAge;
    this.appinstallBody = appinstallBody;
    this.appinstallCallToAction = appinstallCallToAction;
    this.appinstallIcon = appinstallIcon;
    this.appinstallImageWrapper = appinstallImageWrapper;
    this.appinstallMediaview = appinstallMediaview;
    this.appinstallSponsored = appinstallSponsored;
    this.appinstallTitle = appinstallTitle;
    this.appinstallWarning = appinstallWarning;
    this.nativeAppinstallAdContainer = nativeAppinstallAdContainer;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    // The NativeAdView return type narrows the View declared by ViewBinding.
    return rootView;
  }

  @NonNull
  public static WidgetYandexNativeAppinstallAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root carries no
    // parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetYandexNativeAppinstallAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated root and not the
    // parent; attaching, if asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.widget_yandex_native_appinstall_ad, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent throws a
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetYandexNativeAppinstallAdBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the error path can report which id failed.
    int id;
    // A labeled block acts as a single exit: any failed lookup jumps past the return to the
    // exception code.
    missingId: {
      // The order of these checks decides which id is named when more than one view is missing.
      id = R.id.ad_appinstall_feedback;
      ImageView adAppinstallFeedback = ViewBindings.findChildViewById(rootView, id);
      if (adAppinstallFeedback == null) {
        break missingId;
      }

      id = R.id.ad_yandex_appinstall_domain;
      TextView adYandexAppinstallDomain = ViewBindings.findChildViewById(rootView, id);
      if (adYandexAppinstallDomain == null) {
        break missingId;
      }

      id = R.id.ad_yandex_appinstall_price;
      TextView adYandexAppinstallPrice = ViewBindings.findChildViewById(rootView, id);
      if (adYandexAppinstallPrice == null) {
        break missingId;
      }

      id = R.id.advert_footer;
      LinearLayout advertFooter = ViewBindings.findChildViewById(rootView, id);
      if (advertFooter == null) {
        break missingId;
      }

      id = R.id.appinstall_age;
      TextView appinstallAge = ViewBindings.findChildViewById(rootView, id);
      if (appinstallAge == null) {
        break missingId;
      }

      id = R.id.appinstall_body;
      TextView appinstallBody = ViewBindings.findChildViewById(rootView, id);
      if (appinstallBody == null) {
        break missingId;
      }

      id = R.id.appinstall_call_to_action;
      Button appinstallCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (appinstallCallToAction == null) {
        break missingId;
      }

      id = R.id.appinstall_icon;
      ImageView appinstallIcon = ViewBindings.findChildViewById(rootView, id);
      if (appinstallIcon == null) {
        break missingId;
      }

      id = R.id.appinstall_image_wrapper;
      LinearLayout appinstallImageWrapper = ViewBindings.findChildViewById(rootView, id);
      if (appinstallImageWrapper == null) {
        break missingId;
      }

      id = R.id.appinstall_mediaview;
      MediaView appinstallMediaview = ViewBindings.findChildViewById(rootView, id);
      if (appinstallMediaview == null) {
        break missingId;
      }

      id = R.id.appinstall_sponsored;
      TextView appinstallSponsored = ViewBindings.findChildViewById(rootView, id);
      if (appinstallSponsored == null) {
        break missingId;
      }

      id = R.id.appinstall_title;
      TextView appinstallTitle = ViewBindings.findChildViewById(rootView, id);
      if (appinstallTitle == null) {
        break missingId;
      }

      id = R.id.appinstall_warning;
      TextView appinstallWarning = ViewBindings.findChildViewById(rootView, id);
      if (appinstallWarning == null) {
        break missingId;
      }

      // The root view itself is the ad container.
      NativeAdView nativeAppinstallAdContainer = (NativeAdView) rootView;

      // The root is cast to NativeAdView here; a root of any other class throws a
      // ClassCastException after all the child checks have passed.
      return new WidgetYandexNativeAppinstallAdBinding((NativeAdView) rootView,
          adAppinstallFeedback, adYandexAppinstallDomain, adYandexAppinstallPrice, advertFooter,
          appinstallAge, appinstallBody, appinstallCallToAction, appinstallIcon,
          appinstallImageWrapper, appinstallMediaview, appinstallSponsored, appinstallTitle,
          appinstallWarning, nativeAppinstallAdContainer);
    }
    // getResourceName gives the full "package:type/entry" name; for instance, a missing
    // appinstall_price view yields a name ending in id/ad_yandex_appinstall_price.
    String missingId = rootView.getResources().getResourceName(id);
    // Using an exception instead of a null return keeps partial bindings out of callers' hands.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
