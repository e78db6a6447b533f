/*
 * Inflates the game_card_yandex_appcontent_ad layout and hands its root RelativeLayout and eleven
 * child views to callers as public final fields, so ad code can fill a Yandex native ad card
 * without repeated id lookups. Both inflate overloads end in bind, which looks each id up in a
 * fixed order and calls the private constructor only once all eleven are found. If any view is
 * absent, bind throws a NullPointerException naming the first absent id rather than returning a
 * partly filled object. Instances hold no other state and never change after construction.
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
 * Every field is assigned once in the private constructor, which only bind calls, so each instance
 * refers to views found under one root and none of them is null.
 */
public final class GameCardYandexAppcontentAdBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; typed as RelativeLayout because bind casts the root
   * to that class before storing it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cardYandexAppcontentAdIcon;

  @NonNull
  public final TextView cardYandexAppcontentAge;

  @NonNull
  public final Button cardYandexAppcontentBtn;

  @NonNull
  public final RelativeLayout cardYandexAppcontentContainer;

  @NonNull
  public final TextView cardYandexAppcontentDesc;

  @NonNull
  public final TextView cardYandexAppcontentDomain;

  @NonNull
  public final ImageView cardYandexAppcontentMediaview;

  /**
   * This is the Yandex ads class, not the Google class of the same simple name that
   * GameInlineAdAdmobBinding uses.
   */
  @NonNull
  public final NativeAdView cardYandexAppcontentNativeview;

  @NonNull
  public final TextView cardYandexAppcontentSponsored;

  @NonNull
  public final TextView cardYandexAppcontentTitle;

  @NonNull
  public final TextView cardYandexAppcontentWarning;

  /**
   * Private, so an instance exists only after every lookup in bind has succeeded; the arguments
   * are stored as given with no further checks.
   */
  private GameCardYandexAppcontentAdBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView cardYandexAppcontentAdIcon, @NonNull TextView cardYandexAppcontentAge,
      @NonNull Button cardYandexAppcontentBtn,
      @NonNull RelativeLayout cardYandexAppcontentContainer,
      @NonNull TextView cardYandexAppcontentDesc, @NonNull TextView cardYandexAppcontentDomain,
      @NonNull ImageView cardYandexAppcontentMediaview,
      @NonNull NativeAdView cardYandexAppcontentNativeview,
      @NonNull TextView cardYandexAppcontentSponsored, @NonNull TextView cardYandexAppcontentTitle,
      @NonNull TextView cardYandexAppcontentWarning) {
    this.rootView = rootView;
    this.cardYandexAppcontentAdIcon = cardYandexAppcontentAdIcon;
    this.cardYandexAppcontentAge = cardYandexAppcontentAge;
    this.cardYandexAppcontentBtn = cardYandexAppcontentBtn;
    this.cardYandexAppcontentContainer = cardYandexAppcontentContainer;
    this.cardYandexAppcontentDesc = cardYandexAppcontentDesc;
    this.cardYandexAppcontentDomain = cardYandexAppcontentDomain;
    this.cardYandexAppcontentMediaview = cardYandexAppcontentMediaview;
    this.cardYandexAppcontentNativeview = cardYandexAppcontentNativeview;
    this.cardYandexAppcontentSponsored = cardYandexAppcontentSponsored;
    this.cardYandexAppcontentTitle = cardYandexAppcontentTitle;
    this.cardYandexAppcontentWarning = cardYandexAppcontentWarning;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same object bind received, only cast to RelativeLayout.
    return rootView;
  }

  @NonNull
  public static GameCardYandexAppcontentAdBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and stays detached, so
    // the caller must add getRoot() to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameCardYandexAppcontentAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true, so the inflater returns
    // the layout's own root rather than the parent; passing parent still lets the inflater build
    // layout params for that root.
    View root = inflater.inflate(R.layout.game_card_yandex_appcontent_ad, parent, false);
    // attachToParent true requires a non-null parent, because addView is then called on it
    // directly and a null parent raises NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so if a view is missing the exception is thrown while root
    // is already inside parent.
    return bind(root);
  }

  @NonNull
  public static GameCardYandexAppcontentAdBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, reported below.
    int id;
    // Checks run in declaration order and stop at the first null, so the earliest missing id wins:
    // with both age and title absent, id still holds card_yandex_appcontent_age when the block is
    // left, and only that name is reported.
    missingId: {
      id = R.id.card_yandex_appcontent_ad_icon;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when rootView is not a ViewGroup; a found view of another class fails the assignment with
      // ClassCastException rather than returning null.
      ImageView cardYandexAppcontentAdIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardYandexAppcontentAdIcon == null) {
        break missingId;
      }

      id = R.id.card_yandex_appcontent_age;
      TextView cardYandexAppcontentAge = ViewBindings.findChildViewById(rootView, id);
      if (cardYandexAppcontentAge == null) {
        break missingId;
      }

      id = R.id.card_yandex_appcontent_btn;
      Button cardYandexAppcontentBtn = ViewBindings.findChildViewById(rootView, id);
      if (cardYandexAppcontentBtn == null) {
        break missingId;
      }

      id = R.id.card_yandex_appcontent_container;
      RelativeLayout cardYandexAppcontentContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardYandexAppcontentContainer == null) {
        break missingId;
      }

      id = R.id.card_yandex_appcontent_desc;
      TextView cardYandexAppcontentDesc = ViewBindings.findChildViewById(rootView, id);
      if (cardYandexAppcontentDesc == null) {
        break missingId;
      }

      id = R.id.card_yandex_appcontent_domain;
      TextView cardYandexAppcontentDomain = ViewBindings.findChildViewById(rootView, id);
      if (cardYandexAppcontentDomain == null) {
        break missingId;
      }

      id = R.id.card_yandex_appcontent_mediaview;
      ImageView cardYandexAppcontentMediaview = ViewBindings.findChildViewById(rootView, id);
      if (cardYandexAppcontentMediaview == null) {
        break missingId;
      }

      id = R.id.card_yandex_appcontent_nativeview;
      NativeAdView cardYandexAppcontentNativeview = ViewBindings.findChildViewById(rootView, id);
      if (cardYandexAppcontentNativeview == null) {
        break missingId;
      }

      id = R.id.card_yandex_appcontent_sponsored;
      TextView cardYandexAppcontentSponsored = ViewBindings.findChildViewById(rootView, id);
      if (cardYandexAppcontentSponsored == null) {
        break missingId;
      }

      id = R.id.card_yandex_appcontent_title;
      TextView cardYandexAppcontentTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardYandexAppcontentTitle == null) {
        break missingId;
      }

      id = R.id.card_yandex_appcontent_warning;
      TextView cardYandexAppcontentWarning = ViewBindings.findChildViewById(rootView, id);
      if (cardYandexAppcontentWarning == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root class throws ClassCastException here,
      // after every child lookup has already passed.
      return new GameCardYandexAppcontentAdBinding((RelativeLayout) rootView,
          cardYandexAppcontentAdIcon, cardYandexAppcontentAge, cardYandexAppcontentBtn,
          cardYandexAppcontentContainer, cardYandexAppcontentDesc, cardYandexAppcontentDomain,
          cardYandexAppcontentMediaview, cardYandexAppcontentNativeview,
          cardYandexAppcontentSponsored, cardYandexAppcontentTitle, cardYandexAppcontentWarning);
    }
    // getResourceName returns the full package:type/entry form, for example
    // "ru.dratatra.sweetmeet:id/card_yandex_appcontent_btn", so the message names the exact
    // missing id.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that want to handle a missing view must catch NullPointerException, and the message
    // is the fixed prefix followed directly by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
