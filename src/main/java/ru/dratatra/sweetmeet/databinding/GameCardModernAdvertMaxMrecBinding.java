/*
 * Gives typed access to the views of the game_card_modern_advert_max_mrec layout, whose root is a
 * CardView holding an ImageView, a container FrameLayout and an overlay FrameLayout. inflate
 * builds the tree and bind resolves the three views by id, throwing a NullPointerException naming
 * the first one it cannot find.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class GameCardModernAdvertMaxMrecBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView adCloserImage;

  @NonNull
  public final FrameLayout cardAdvertContainer;

  /**
   * Same CardView that getRoot returns; this layout has no separate cvCard field because the root
   * is itself the card.
   */
  @NonNull
  public final CardView cardAdvertRoot;

  @NonNull
  public final FrameLayout cardInterceptOverlay;

  private GameCardModernAdvertMaxMrecBinding(@NonNull CardView rootView,
      @NonNull ImageView adCloserImage, @NonNull FrameLayout cardAdvertContainer,
      @NonNull CardView cardAdvertRoot, @NonNull FrameLayout cardInterceptOverlay) {
    this.rootView = rootView;
    this.adCloserImage = adCloserImage;
    this.cardAdvertContainer = cardAdvertContainer;
    this.cardAdvertRoot = cardAdvertRoot;
    this.cardInterceptOverlay = cardInterceptOverlay;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static GameCardModernAdvertMaxMrecBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root receives no LayoutParams from a container during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameCardModernAdvertMaxMrecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to LayoutInflater is kept false so the CardView root is what bind
    // casts; attaching below throws if parent is null.
    View root = inflater.inflate(R.layout.game_card_modern_advert_max_mrec, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameCardModernAdvertMaxMrecBinding bind(@NonNull View rootView) {
    int id;
    // Because id is written before each lookup, a break leaves it on the missing view: with
    // ad_closer_image absent, the very first lookup breaks and the message names that id.
    missingId: {
      id = R.id.ad_closer_image;
      ImageView adCloserImage = ViewBindings.findChildViewById(rootView, id);
      if (adCloserImage == null) {
        break missingId;
      }

      id = R.id.card_advert_container;
      FrameLayout cardAdvertContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardAdvertContainer == null) {
        break missingId;
      }

      // A cast, not a lookup, so it throws ClassCastException if the inflated root is not a
      // CardView.
      CardView cardAdvertRoot = (CardView) rootView;

      id = R.id.card_intercept_overlay;
      FrameLayout cardInterceptOverlay = ViewBindings.findChildViewById(rootView, id);
      if (cardInterceptOverlay == null) {
        break missingId;
      }

      return new GameCardModernAdvertMaxMrecBinding((CardView) rootView, adCloserImage,
          cardAdvertContainer, cardAdvertRoot, cardInterceptOverlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
