/*
 * Holds typed references to the views of R.layout.view_native_card_start_advert so calling code
 * can reach them without repeated id lookups. Both inflate overloads end in bind. bind looks up
 * eight required child views by id and throws at the first one it cannot find; when all are
 * present it passes the root and the views to the private constructor.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ViewNativeCardStartAdvertBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView adYandexNativeBody;

  @NonNull
  public final TextView adYandexNativeCta;

  @NonNull
  public final ImageView adYandexNativeIcon;

  @NonNull
  public final ImageView adYandexNativeMedia;

  @NonNull
  public final TextView adYandexNativeTitle;

  @NonNull
  public final RelativeLayout adYandexNativeView;

  @NonNull
  public final LinearLayout llTextContainer;

  @NonNull
  public final RelativeLayout rlContent;

  /**
   * Private, so bind is the only way to build an instance, and every argument reaching it has
   * already passed its null check there.
   */
  private ViewNativeCardStartAdvertBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView adYandexNativeBody, @NonNull TextView adYandexNativeCta,
      @NonNull ImageView adYandexNativeIcon, @NonNull ImageView adYandexNativeMedia,
      @NonNull TextView adYandexNativeTitle, @NonNull RelativeLayout adYandexNativeView,
      @NonNull LinearLayout llTextContainer, @NonNull RelativeLayout rlContent) {
    this.rootView = rootView;
    this.adYandexNativeBody = adYandexNativeBody;
    this.adYandexNativeCta = adYandexNativeCta;
    this.adYandexNativeIcon = adYandexNativeIcon;
    this.adYandexNativeMedia = adYandexNativeMedia;
    this.adYandexNativeTitle = adYandexNativeTitle;
    this.adYandexNativeView = adYandexNativeView;
    this.llTextContainer = llTextContainer;
    this.rlContent = rlContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * unattached until the caller places it.
   */
  @NonNull
  public static ViewNativeCardStartAdvertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static ViewNativeCardStartAdvertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for parent's type while
    // keeping attachment as a separate step, so root is the layout's own root view, not parent.
    View root = inflater.inflate(R.layout.view_native_card_start_advert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in a fixed order from ad_yandex_native_body to rlContent; if both body and
   * rlContent were absent, only body would be reported, since breaking out of the labeled block
   * ends the search at the first miss with id still set to that id.
   */
  @NonNull
  public static ViewNativeCardStartAdvertBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.ad_yandex_native_body;
      TextView adYandexNativeBody = ViewBindings.findChildViewById(rootView, id);
      if (adYandexNativeBody == null) {
        break missingId;
      }

      id = R.id.ad_yandex_native_cta;
      TextView adYandexNativeCta = ViewBindings.findChildViewById(rootView, id);
      if (adYandexNativeCta == null) {
        break missingId;
      }

      id = R.id.ad_yandex_native_icon;
      ImageView adYandexNativeIcon = ViewBindings.findChildViewById(rootView, id);
      if (adYandexNativeIcon == null) {
        break missingId;
      }

      id = R.id.ad_yandex_native_media;
      ImageView adYandexNativeMedia = ViewBindings.findChildViewById(rootView, id);
      if (adYandexNativeMedia == null) {
        break missingId;
      }

      id = R.id.ad_yandex_native_title;
      TextView adYandexNativeTitle = ViewBindings.findChildViewById(rootView, id);
      if (adYandexNativeTitle == null) {
        break missingId;
      }

      id = R.id.ad_yandex_native_view;
      RelativeLayout adYandexNativeView = ViewBindings.findChildViewById(rootView, id);
      if (adYandexNativeView == null) {
        break missingId;
      }

      id = R.id.llTextContainer;
      LinearLayout llTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTextContainer == null) {
        break missingId;
      }

      id = R.id.rlContent;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      // The cast runs only after all eight lookups succeed, so a root that is not a RelativeLayout
      // fails with ClassCastException instead of the missing-view message.
      return new ViewNativeCardStartAdvertBinding((RelativeLayout) rootView, adYandexNativeBody,
          adYandexNativeCta, adYandexNativeIcon, adYandexNativeMedia, adYandexNativeTitle,
          adYandexNativeView, llTextContainer, rlContent);
    }
    // getResourceName turns the numeric id into package:type/entry form, so the message ends with
    // a readable name such as id/rlContent rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
