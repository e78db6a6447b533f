/*
 * Gives typed access to the views of the game_card_modern_advert_start layout: a FrameLayout root
 * with an ImageView, a CardView, an overlay FrameLayout and a container whose subtree is wrapped
 * in a ViewNativeCardStartAdvertBinding. Either inflate overload builds the tree and passes it to
 * bind, which resolves each view by id, binds the container through that class, and throws a
 * NullPointerException naming the first absent id.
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

public final class GameCardModernAdvertStartBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView adCloserImage;

  /**
   * A nested binding instead of a raw view; its root is the view found under
   * card_advert_container, and its inner views are reached through it.
   */
  @NonNull
  public final ViewNativeCardStartAdvertBinding cardAdvertContainer;

  @NonNull
  public final FrameLayout cardAdvertRoot;

  @NonNull
  public final FrameLayout cardInterceptOverlay;

  @NonNull
  public final CardView cvCard;

  private GameCardModernAdvertStartBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView adCloserImage,
      @NonNull ViewNativeCardStartAdvertBinding cardAdvertContainer,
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
  public static GameCardModernAdvertStartBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes produce no LayoutParams until it
    // is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameCardModernAdvertStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to LayoutInflater is always false so that the inflated root is
    // returned and bound; the separate addView needs a non-null parent.
    View root = inflater.inflate(R.layout.game_card_modern_advert_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameCardModernAdvertStartBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id before searching, so a break leaves id naming the first missing view
    // in the order below.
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
      // Called only after the container lookup succeeded; any exception from this nested bind
      // propagates as is, while id still holds card_advert_container.
      ViewNativeCardStartAdvertBinding binding_cardAdvertContainer = ViewNativeCardStartAdvertBinding.bind(cardAdvertContainer);

      // Casting the root makes this field and getRoot the same object and throws
      // ClassCastException if the root is not a FrameLayout.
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

      return new GameCardModernAdvertStartBinding((FrameLayout) rootView, adCloserImage,
          binding_cardAdvertContainer, cardAdvertRoot, cardInterceptOverlay, cvCard);
    }
    // Converts the stored id into its resource name so the message identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
