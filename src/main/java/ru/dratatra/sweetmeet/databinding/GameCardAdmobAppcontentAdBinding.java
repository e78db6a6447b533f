/*
 * Exposes the ten views of the game_card_admob_appcontent_ad layout as typed fields: icon, age,
 * button, container, description, domain, media image, sponsored, title and warning. Both inflate
 * overloads hand the inflated root to bind. bind searches below the root for each view in a fixed
 * order and gives up at the first absent one. When all ten are found it builds the binding around
 * the RelativeLayout root, which getRoot returns. Callers can then read any field without null
 * checks.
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

import ru.dratatra.sweetmeet.R;

public final class GameCardAdmobAppcontentAdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cardAdmobAppcontentAdIcon;

  @NonNull
  public final TextView cardAdmobAppcontentAge;

  @NonNull
  public final Button cardAdmobAppcontentBtn;

  /**
   * Found by id below the root, so this is a nested RelativeLayout separate from rootView.
   */
  @NonNull
  public final RelativeLayout cardAdmobAppcontentContainer;

  @NonNull
  public final TextView cardAdmobAppcontentDesc;

  @NonNull
  public final TextView cardAdmobAppcontentDomain;

  @NonNull
  public final ImageView cardAdmobAppcontentMediaview;

  @NonNull
  public final TextView cardAdmobAppcontentSponsored;

  @NonNull
  public final TextView cardAdmobAppcontentTitle;

  @NonNull
  public final TextView cardAdmobAppcontentWarning;

  /**
   * Private, so instances come only from bind, which passes only views it has already found. The
   * parameter order must match the call at the end of bind.
   */
  private GameCardAdmobAppcontentAdBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView cardAdmobAppcontentAdIcon, @NonNull TextView cardAdmobAppcontentAge,
      @NonNull Button cardAdmobAppcontentBtn, @NonNull RelativeLayout cardAdmobAppcontentContainer,
      @NonNull TextView cardAdmobAppcontentDesc, @NonNull TextView cardAdmobAppcontentDomain,
      @NonNull ImageView cardAdmobAppcontentMediaview,
      @NonNull TextView cardAdmobAppcontentSponsored, @NonNull TextView cardAdmobAppcontentTitle,
      @NonNull TextView cardAdmobAppcontentWarning) {
    this.rootView = rootView;
    this.cardAdmobAppcontentAdIcon = cardAdmobAppcontentAdIcon;
    this.cardAdmobAppcontentAge = cardAdmobAppcontentAge;
    this.cardAdmobAppcontentBtn = cardAdmobAppcontentBtn;
    this.cardAdmobAppcontentContainer = cardAdmobAppcontentContainer;
    this.cardAdmobAppcontentDesc = cardAdmobAppcontentDesc;
    this.cardAdmobAppcontentDomain = cardAdmobAppcontentDomain;
    this.cardAdmobAppcontentMediaview = cardAdmobAppcontentMediaview;
    this.cardAdmobAppcontentSponsored = cardAdmobAppcontentSponsored;
    this.cardAdmobAppcontentTitle = cardAdmobAppcontentTitle;
    this.cardAdmobAppcontentWarning = cardAdmobAppcontentWarning;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameCardAdmobAppcontentAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameCardAdmobAppcontentAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed to the inflater so that the layout root comes back. Passing true
    // would return the parent instead, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.game_card_admob_appcontent_ad, parent, false);
    // When attaching, the parent must be non-null. The layout params it supplied during inflation
    // are then already on the root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameCardAdmobAppcontentAdBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is then reported.
    int id;
    // Each lookup first sets id and then breaks out on null, so the exception names the first
    // missing view in field order. For example, if both the title and the warning are absent, only
    // card_admob_appcontent_title is reported.
    missingId: {
      id = R.id.card_admob_appcontent_ad_icon;
      // findChildViewById searches under the root for a view with this id. A null result sends
      // control to the error path after the block.
      ImageView cardAdmobAppcontentAdIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardAdmobAppcontentAdIcon == null) {
        break missingId;
      }

      id = R.id.card_admob_appcontent_age;
      TextView cardAdmobAppcontentAge = ViewBindings.findChildViewById(rootView, id);
      if (cardAdmobAppcontentAge == null) {
        break missingId;
      }

      id = R.id.card_admob_appcontent_btn;
      Button cardAdmobAppcontentBtn = ViewBindings.findChildViewById(rootView, id);
      if (cardAdmobAppcontentBtn == null) {
        break missingId;
      }

      id = R.id.card_admob_appcontent_container;
      // A view with this id that is not a RelativeLayout fails with ClassCastException, not with
      // the missing-view error.
      RelativeLayout cardAdmobAppcontentContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardAdmobAppcontentContainer == null) {
        break missingId;
      }

      id = R.id.card_admob_appcontent_desc;
      TextView cardAdmobAppcontentDesc = ViewBindings.findChildViewById(rootView, id);
      if (cardAdmobAppcontentDesc == null) {
        break missingId;
      }

      id = R.id.card_admob_appcontent_domain;
      TextView cardAdmobAppcontentDomain = ViewBindings.findChildViewById(rootView, id);
      if (cardAdmobAppcontentDomain == null) {
        break missingId;
      }

      id = R.id.card_admob_appcontent_mediaview;
      ImageView cardAdmobAppcontentMediaview = ViewBindings.findChildViewById(rootView, id);
      if (cardAdmobAppcontentMediaview == null) {
        break missingId;
      }

      id = R.id.card_admob_appcontent_sponsored;
      TextView cardAdmobAppcontentSponsored = ViewBindings.findChildViewById(rootView, id);
      if (cardAdmobAppcontentSponsored == null) {
        break missingId;
      }

      id = R.id.card_admob_appcontent_title;
      TextView cardAdmobAppcontentTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardAdmobAppcontentTitle == null) {
        break missingId;
      }

      id = R.id.card_admob_appcontent_warning;
      TextView cardAdmobAppcontentWarning = ViewBindings.findChildViewById(rootView, id);
      if (cardAdmobAppcontentWarning == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeeded. The cast requires the layout root to be a
      // RelativeLayout.
      return new GameCardAdmobAppcontentAdBinding((RelativeLayout) rootView, cardAdmobAppcontentAdIcon,
          cardAdmobAppcontentAge, cardAdmobAppcontentBtn, cardAdmobAppcontentContainer,
          cardAdmobAppcontentDesc, cardAdmobAppcontentDomain, cardAdmobAppcontentMediaview,
          cardAdmobAppcontentSponsored, cardAdmobAppcontentTitle, cardAdmobAppcontentWarning);
    }
    // getResourceName resolves the id of the missing view to its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
