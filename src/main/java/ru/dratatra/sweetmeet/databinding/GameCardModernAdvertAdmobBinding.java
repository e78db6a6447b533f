/*
 * Gives typed access to the views of the game_card_modern_advert_admob layout: a FrameLayout root
 * with an ImageView, a CardView, an overlay FrameLayout and a container whose own subtree is
 * wrapped in a ViewNativeCardAdmobAdvertBinding. bind looks up each view by id in a fixed order,
 * binds the container through that class, and throws a NullPointerException naming the first id it
 * cannot find.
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

public final class GameCardModernAdvertAdmobBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView adCloserImage;

  /**
   * Held as a nested binding rather than a raw view, so the container's inner views are reached
   * through that binding; its root is the view found under card_advert_container.
   */
  @NonNull
  public final ViewNativeCardAdmobAdvertBinding cardAdvertContainer;

  @NonNull
  public final FrameLayout cardAdvertRoot;

  @NonNull
  public final FrameLayout cardInterceptOverlay;

  @NonNull
  public final CardView cvCard;

  private GameCardModernAdvertAdmobBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView adCloserImage, @NonNull ViewNativeCardAdmobAdvertBinding cardAdvertContainer,
      @NonNull FrameLayout cardAdvertRoot, @NonNull FrameLayout cardInterceptOverlay,
      @NonNull CardView cvCard) {
    this.rootView = rootView;
    this.adCloserImage = adCloserImage;
    this.cardAdvertContainer = cardAdvertContainer;
    this.cardAdvertRoot = cardAdvertRoot;
    this.cardInterceptOverlay = cardInterceptOverlay;
    this.cvCard = cvCard;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameCardModernAdvertAdmobBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no LayoutParams from a container at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameCardModernAdvertAdmobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater is never asked to attach, which keeps the inflated root as the returned view;
    // attaching happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.game_card_modern_advert_admob, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameCardModernAdvertAdmobBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search so a break leaves it on the missing view, for example
    // R.id.cvCard when every earlier lookup succeeded.
    missingId: {
      id = R.id.ad_closer_image;
      ImageView adCloserImage = ViewBindings.findChildViewById(rootView, id);
      if (adCloserImage == null) {
        break missingId;
      }

      id = R.id.card_advert_container;
      View cardAdvertContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardAdvertContainer == null) {
        break missingId;
      }
      // Runs only once the container is known to exist. Anything this nested bind throws
      // propagates out unchanged, with id still set to card_advert_container.
      ViewNativeCardAdmobAdvertBinding binding_cardAdvertContainer = ViewNativeCardAdmobAdvertBinding.bind(cardAdvertContainer);

      // A cast on the root rather than a lookup, so this field and getRoot return the same object.
      FrameLayout cardAdvertRoot = (FrameLayout) rootView;

      id = R.id.card_intercept_overlay;
      FrameLayout cardInterceptOverlay = ViewBindings.findChildViewById(rootView, id);
      if (cardInterceptOverlay == null) {
        break missingId;
      }

      id = R.id.cvCard;
      CardView cvCard = ViewBindings.findChildViewById(rootView, id);
      if (cvCard == null) {
        break missingId;
      }

      return new GameCardModernAdvertAdmobBinding((FrameLayout) rootView, adCloserImage,
          binding_cardAdvertContainer, cardAdvertRoot, cardInterceptOverlay, cvCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
