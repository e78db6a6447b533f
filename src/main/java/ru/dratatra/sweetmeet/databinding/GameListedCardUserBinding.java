/*
 * Binds the game_listed_card_user layout: a FrameLayout root with five LinearLayouts, two
 * ImageViews and a RecyclerView resolved by id. inflate builds the tree and delegates to bind,
 * which checks the eight ids in a fixed order and stops at the first absent one, reporting it by
 * name. A binding is built only when all eight are found, so every public field is non-null once
 * construction succeeds.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class GameListedCardUserBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout cardListedControls;

  @NonNull
  public final LinearLayout cardListedControlsAlt;

  @NonNull
  public final LinearLayout cardListedUserChatCta;

  @NonNull
  public final LinearLayout cardListedUserChatCtaAlt;

  @NonNull
  public final LinearLayout cardListedUserChatCtaAlt2;

  @NonNull
  public final ImageView cardListedUserLike;

  @NonNull
  public final ImageView cardListedUserLikeAlt;

  /**
   * Declared as a RecyclerView, so whatever uses it can attach an adapter and layout manager
   * directly without a cast.
   */
  @NonNull
  public final RecyclerView cardListedUserRv;

  @NonNull
  public final FrameLayout root;

  /**
   * Parameters follow the same order as the lookups in bind.
   */
  private GameListedCardUserBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout cardListedControls, @NonNull LinearLayout cardListedControlsAlt,
      @NonNull LinearLayout cardListedUserChatCta,
      @NonNull LinearLayout cardListedUserChatCtaAlt,
      @NonNull LinearLayout cardListedUserChatCtaAlt2, @NonNull ImageView cardListedUserLike,
      @NonNull ImageView cardListedUserLikeAlt, @NonNull RecyclerView cardListedUserRv,
      @NonNull FrameLayout root) {
    // Stores references only, with no copying or validation; the views stay owned by the inflated
    // hierarchy.
    this.rootView = rootView;
    this.cardListedControls = cardListedControls;
    this.cardListedControlsAlt = cardListedControlsAlt;
    this.cardListedUserChatCta = cardListedUserChatCta;
    this.cardListedUserChatCtaAlt = cardListedUserChatCtaAlt;
    this.cardListedUserChatCtaAlt2 = cardListedUserChatCtaAlt2;
    this.cardListedUserLike = cardListedUserLike;
    this.cardListedUserLikeAlt = cardListedUserLikeAlt;
    this.cardListedUserRv = cardListedUserRv;
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameListedCardUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameListedCardUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.game_listed_card_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameListedCardUserBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing child can be reported by name.
    int id;
    // id is reassigned before each lookup, so when a break leaves the block it still holds the id
    // that was not found. Example: if the first five lookups succeed and card_listed_user_like is
    // absent, id stays R.id.card_listed_user_like, the remaining lookups are skipped, and the
    // message names that id.
    missingId: {
      id = R.id.card_listed_controls;
      // findChildViewById searches the descendants of rootView; a view with the right id but
      // another type would fail on assignment rather than return null.
      LinearLayout cardListedControls = ViewBindings.findChildViewById(rootView, id);
      if (cardListedControls == null) {
        break missingId;
      }

      id = R.id.card_listed_controls_alt;
      LinearLayout cardListedControlsAlt = ViewBindings.findChildViewById(rootView, id);
      if (cardListedControlsAlt == null) {
        break missingId;
      }

      id = R.id.card_listed_user_chat_cta;
      LinearLayout cardListedUserChatCta = ViewBindings.findChildViewById(rootView, id);
      if (cardListedUserChatCta == null) {
        break missingId;
      }

      id = R.id.card_listed_user_chat_cta_alt;
      LinearLayout cardListedUserChatCtaAlt = ViewBindings.findChildViewById(rootView, id);
      if (cardListedUserChatCtaAlt == null) {
        break missingId;
      }

      // The three chat CTA containers are separate ids, each required, so removing any one from
      // the layout makes bind throw.
      id = R.id.card_listed_user_chat_cta_alt2;
      LinearLayout cardListedUserChatCtaAlt2 = ViewBindings.findChildViewById(rootView, id);
      if (cardListedUserChatCtaAlt2 == null) {
        break missingId;
      }

      id = R.id.card_listed_user_like;
      ImageView cardListedUserLike = ViewBindings.findChildViewById(rootView, id);
      if (cardListedUserLike == null) {
        break missingId;
      }

      id = R.id.card_listed_user_like_alt;
      ImageView cardListedUserLikeAlt = ViewBindings.findChildViewById(rootView, id);
      if (cardListedUserLikeAlt == null) {
        break missingId;
      }

      id = R.id.card_listed_user_rv;
      RecyclerView cardListedUserRv = ViewBindings.findChildViewById(rootView, id);
      if (cardListedUserRv == null) {
        break missingId;
      }

      // The cast is reached only after every child lookup has passed.
      FrameLayout root = (FrameLayout) rootView;

      return new GameListedCardUserBinding((FrameLayout) rootView, cardListedControls,
          cardListedControlsAlt, cardListedUserChatCta, cardListedUserChatCtaAlt,
          cardListedUserChatCtaAlt2, cardListedUserLike, cardListedUserLikeAlt, cardListedUserRv,
          root);
    }
    // The message carries the full resource name of the first missing id, so a layout edit that
    // drops or renames a child shows which one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
