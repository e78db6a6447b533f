/*
 * Inflates the game_card_yandex_appinstall_ad layout and exposes its RelativeLayout root and
 * eleven child views, the pieces of a Yandex native ad card, as public final fields. Data flows
 * from either inflate overload into bind, which resolves each id in a fixed order and builds the
 * object through the private constructor only when nothing is missing. Any absent view ends
 * binding with a NullPointerException carrying that view's resource name. The object is immutable
 * once built and keeps no state beyond these references.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.mobile.ads.nativeads.NativeAdView;

import ru.dratatra.sweetmeet.R;

/**
 * Instances are created only by bind, so holding one guarantees all eleven views were present
 * under the same root.
 */
public final class GameCardYandexAppinstallAdBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot as a RelativeLayout, the type bind casts the root to.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cardYandexAppinstallAdIcon;

  @NonNull
  public final TextView cardYandexAppinstallAge;

  @NonNull
  public final Button cardYandexAppinstallBtn;

  @NonNull
  public final RelativeLayout cardYandexAppinstallContainer;

  @NonNull
  public final TextView cardYandexAppinstallDesc;

  @NonNull
  public final TextView cardYandexAppinstallDomain;

  @NonNull
  public final ImageView cardYandexAppinstallMediaview;

  /**
   * The Yandex ads NativeAdView, distinct from the Google class with the same simple name in
   * GameInlineAdAdmobBinding.
   */
  @NonNull
  public final NativeAdView cardYandexAppinstallNativeview;

  @NonNull
  public final TextView cardYandexAppinstallSponsored;

  @NonNull
  public final TextView cardYandexAppinstallTitle;

  @NonNull
  public final TextView cardYandexAppinstallWarning;

  /**
   * Private; it stores the views bind found and performs no checks of its own.
   */
  private GameCardYandexAppinstallAdBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView cardYandexAppinstallAdIcon, @NonNull TextView cardYandexAppinstallAge,
      @NonNull Button cardYandexAppinstallBtn,
      @NonNull RelativeLayout cardYandexAppinstallContainer,
      @NonNull TextView cardYandexAppinstallDesc, @NonNull TextView cardYandexAppinstallDomain,
      @NonNull ImageView cardYandexAppinstallMediaview,
      @NonNull NativeAdView cardYandexAppinstallNativeview,
      @NonNull TextView cardYandexAppinstallSponsored, @NonNull TextView cardYandexAppinstallTitle,
      @NonNull TextView cardYandexAppinstallWarning) {
    this.rootView = rootView;
    this.cardYandexAppinstallAdIcon = cardYandexAppinstallAdIcon;
    this.cardYandexAppinstallAge = cardYandexAppinstallAge;
    this.cardYandexAppinstallBtn = cardYandexAppinstallBtn;
    this.cardYandexAppinstallContainer = cardYandexAppinstallContainer;
    this.cardYandexAppinstallDesc = cardYandexAppinstallDesc;
    this.cardYandexAppinstallDomain = cardYandexAppinstallDomain;
    this.cardYandexAppinstallMediaview = cardYandexAppinstallMediaview;
    this.cardYandexAppinstallNativeview = cardYandexAppinstallNativeview;
    this.cardYandexAppinstallSponsored = cardYandexAppinstallSponsored;
    this.cardYandexAppinstallTitle = cardYandexAppinstallTitle;
    this.cardYandexAppinstallWarning = cardYandexAppinstallWarning;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Hands back the exact root passed to bind, so adding it to a container adds the whole card.
    return rootView;
  }

  @NonNull
  public static GameCardYandexAppinstallAdBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container layout params; the
    // caller attaches getRoot() later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameCardYandexAppinstallAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout root instead of parent,
    // while parent, if any, still shapes the root's layout params.
    View root = inflater.inflate(R.layout.game_card_yandex_appinstall_ad, parent, false);
    // A true attachToParent with a null parent throws NullPointerException on the addView call, so
    // callers must supply a parent whenever they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing-view failure in bind comes after the addView above, leaving root attached to
    // parent.
    return bind(root);
  }

  @NonNull
  public static GameCardYandexAppinstallAdBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, reported below.
    int id;
    // The first null lookup breaks out with id still set to that view; for example, if desc and
    // warning are both absent, the loop stops at card_yandex_appinstall_desc and warning is never
    // checked.
    missingId: {
      id = R.id.card_yandex_appinstall_ad_icon;
      // Only descendants of rootView are searched; rootView itself is never matched, and a
      // non-ViewGroup root makes every lookup return null.
      ImageView cardYandexAppinstallAdIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardYandexAppinstallAdIcon == null) {
        break missingId;
      }

      id = R.id.card_yandex_appinstall_age;
      TextView cardYandexAppinstallAge = ViewBindings.findChildViewById(rootView, id);
      if (cardYandexAppinstallAge == null) {
        break missingId;
      }

      id = R.id.card_yandex_appinstall_btn;
      Button cardYandexAppinstallBtn = ViewBindings.findChildViewById(rootView, id);
      if (cardYandexAppinstallBtn == null) {
        break missingId;
      }

      id = R.id.card_yandex_appinstall_container;
      RelativeLayout cardYandexAppinstallContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardYandexAppinstallContainer == null) {
        break missingId;
      }

      id = R.id.card_yandex_appinstall_desc;
      TextView cardYandexAppinstallDesc = ViewBindings.findChildViewById(rootView, id);
      if (cardYandexAppinstallDesc == null) {
        break missingId;
      }

      id = R.id.card_yandex_appinstall_domain;
      TextView cardYandexAppinstallDomain = ViewBindings.findChildViewById(rootView, id);
      if (cardYandexAppinstallDomain == null) {
        break missingId;
      }

      id = R.id.card_yandex_appinstall_mediaview;
      ImageView cardYandexAppinstallMediaview = ViewBindings.findChildViewById(rootView, id);
      if (cardYandexAppinstallMediaview == null) {
        break missingId;
      }

      id = R.id.card_yandex_appinstall_nativeview;
      NativeAdView cardYandexAppinstallNativeview = ViewBindings.findChildViewById(rootView, id);
      if (cardYandexAppinstallNativeview == null) {
        break missingId;
      }

      id = R.id.card_yandex_appinstall_sponsored;
      TextView cardYandexAppinstallSponsored = ViewBindings.findChildViewById(rootView, id);
      if (cardYandexAppinstallSponsored == null) {
        break missingId;
      }

      id = R.id.card_yandex_appinstall_title;
      TextView cardYandexAppinstallTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardYandexAppinstallTitle == null) {
        break missingId;
      }

      id = R.id.card_yandex_appinstall_warning;
      TextView cardYandexAppinstallWarning = ViewBindings.findChildViewById(rootView, id);
      if (cardYandexAppinstallWarning == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here even though every child
      // view was found.
      return new GameCardYandexAppinstallAdBinding((RelativeLayout) rootView,
          cardYandexAppinstallAdIcon, cardYandexAppinstallAge, cardYandexAppinstallBtn,
          cardYandexAppinstallContainer, cardYandexAppinstallDesc, cardYandexAppinstallDomain,
          cardYandexAppinstallMediaview, cardYandexAppinstallNativeview,
          cardYandexAppinstallSponsored, cardYandexAppinstallTitle, cardYandexAppinstallWarning);
    }
    // Resolves the saved int id back to its package:type/entry name, such as
    // "ru.dratatra.sweetmeet:id/card_yandex_appinstall_warning", since the raw number alone would
    // not say which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
