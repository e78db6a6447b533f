/*
 * Exposes the eleven views of the game_card_admob_appinstall_ad layout as typed fields. These are
 * the same kinds as the appcontent card plus a RatingBar. Both inflate overloads hand the inflated
 * root to bind. bind looks up each view below the root in a fixed order and stops at the first
 * absent one. When every view is present it builds the binding around the RelativeLayout root,
 * which getRoot returns. A missing view produces a NullPointerException naming its resource id.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class GameCardAdmobAppinstallAdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cardAdmobAppinstallAdIcon;

  @NonNull
  public final TextView cardAdmobAppinstallAge;

  @NonNull
  public final Button cardAdmobAppinstallBtn;

  /**
   * Looked up by id below the root, so this is a nested RelativeLayout, not rootView.
   */
  @NonNull
  public final RelativeLayout cardAdmobAppinstallContainer;

  @NonNull
  public final TextView cardAdmobAppinstallDesc;

  @NonNull
  public final TextView cardAdmobAppinstallDomain;

  @NonNull
  public final ImageView cardAdmobAppinstallMediaview;

  /**
   * The only view in this card with no counterpart in the appcontent binding. The layout must
   * therefore contain a view with this id.
   */
  @NonNull
  public final RatingBar cardAdmobAppinstallRating;

  @NonNull
  public final TextView cardAdmobAppinstallSponsored;

  @NonNull
  public final TextView cardAdmobAppinstallTitle;

  @NonNull
  public final TextView cardAdmobAppinstallWarning;

  /**
   * Private, so bind is the only way to get an instance, and every argument has been checked for
   * null first. The argument order in the call inside bind must follow this list.
   */
  private GameCardAdmobAppinstallAdBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView cardAdmobAppinstallAdIcon, @NonNull TextView cardAdmobAppinstallAge,
      @NonNull Button cardAdmobAppinstallBtn, @NonNull RelativeLayout cardAdmobAppinstallContainer,
      @NonNull TextView cardAdmobAppinstallDesc, @NonNull TextView cardAdmobAppinstallDomain,
      @NonNull ImageView cardAdmobAppinstallMediaview,
      @NonNull RatingBar cardAdmobAppinstallRating, @NonNull TextView cardAdmobAppinstallSponsored,
      @NonNull TextView cardAdmobAppinstallTitle, @NonNull TextView cardAdmobAppinstallWarning) {
    this.rootView = rootView;
    this.cardAdmobAppinstallAdIcon = cardAdmobAppinstallAdIcon;
    this.cardAdmobAppinstallAge = cardAdmobAppinstallAge;
    this.cardAdmobAppinstallBtn = cardAdmobAppinstallBtn;
    this.cardAdmobAppinstallContainer = cardAdmobAppinstallContainer;
    this.cardAdmobAppinstallDesc = cardAdmobAppinstallDesc;
    this.cardAdmobAppinstallDomain = cardAdmobAppinstallDomain;
    this.cardAdmobAppinstallMediaview = cardAdmobAppinstallMediaview;
    this.cardAdmobAppinstallRating = cardAdmobAppinstallRating;
    this.cardAdmobAppinstallSponsored = cardAdmobAppinstallSponsored;
    this.cardAdmobAppinstallTitle = cardAdmobAppinstallTitle;
    this.cardAdmobAppinstallWarning = cardAdmobAppinstallWarning;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameCardAdmobAppinstallAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameCardAdmobAppinstallAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed so the inflater returns the layout root, not the parent. The parent
    // still shapes the root's layout params.
    View root = inflater.inflate(R.layout.game_card_admob_appinstall_ad, parent, false);
    // Manual attachment happens only on request. It needs a non-null parent although the parameter
    // is marked nullable.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameCardAdmobAppinstallAdBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is then reported.
    int id;
    // id is assigned before every lookup, so breaking out leaves it on the first view not found.
    // For example, a layout lacking only the rating bar reports card_admob_appinstall_rating after
    // the seven earlier views were found.
    missingId: {
      id = R.id.card_admob_appinstall_ad_icon;
      // findChildViewById searches below the root. A null result means the layout lacks this id.
      ImageView cardAdmobAppinstallAdIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardAdmobAppinstallAdIcon == null) {
        break missingId;
      }

      id = R.id.card_admob_appinstall_age;
      TextView cardAdmobAppinstallAge = ViewBindings.findChildViewById(rootView, id);
      if (cardAdmobAppinstallAge == null) {
        break missingId;
      }

      id = R.id.card_admob_appinstall_btn;
      Button cardAdmobAppinstallBtn = ViewBindings.findChildViewById(rootView, id);
      if (cardAdmobAppinstallBtn == null) {
        break missingId;
      }

      id = R.id.card_admob_appinstall_container;
      RelativeLayout cardAdmobAppinstallContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardAdmobAppinstallContainer == null) {
        break missingId;
      }

      id = R.id.card_admob_appinstall_desc;
      TextView cardAdmobAppinstallDesc = ViewBindings.findChildViewById(rootView, id);
      if (cardAdmobAppinstallDesc == null) {
        break missingId;
      }

      id = R.id.card_admob_appinstall_domain;
      TextView cardAdmobAppinstallDomain = ViewBindings.findChildViewById(rootView, id);
      if (cardAdmobAppinstallDomain == null) {
        break missingId;
      }

      id = R.id.card_admob_appinstall_mediaview;
      ImageView cardAdmobAppinstallMediaview = ViewBindings.findChildViewById(rootView, id);
      if (cardAdmobAppinstallMediaview == null) {
        break missingId;
      }

      id = R.id.card_admob_appinstall_rating;
      // A view with this id of another type fails with ClassCastException, not with the
      // missing-view error.
      RatingBar cardAdmobAppinstallRating = ViewBindings.findChildViewById(rootView, id);
      if (cardAdmobAppinstallRating == null) {
        break missingId;
      }

      id = R.id.card_admob_appinstall_sponsored;
      TextView cardAdmobAppinstallSponsored = ViewBindings.findChildViewById(rootView, id);
      if (cardAdmobAppinstallSponsored == null) {
        break missingId;
      }

      id = R.id.card_admob_appinstall_title;
      TextView cardAdmobAppinstallTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardAdmobAppinstallTitle == null) {
        break missingId;
      }

      id = R.id.card_admob_appinstall_warning;
      TextView cardAdmobAppinstallWarning = ViewBindings.findChildViewById(rootView, id);
      if (cardAdmobAppinstallWarning == null) {
        break missingId;
      }

      // Runs only when all eleven lookups returned views. The cast demands a RelativeLayout root.
      return new GameCardAdmobAppinstallAdBinding((RelativeLayout) rootView, cardAdmobAppinstallAdIcon,
          cardAdmobAppinstallAge, cardAdmobAppinstallBtn, cardAdmobAppinstallContainer,
          cardAdmobAppinstallDesc, cardAdmobAppinstallDomain, cardAdmobAppinstallMediaview,
          cardAdmobAppinstallRating, cardAdmobAppinstallSponsored, cardAdmobAppinstallTitle,
          cardAdmobAppinstallWarning);
    }
    // The numeric id is turned into its resource name so the exception text identifies the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
