/*
 * Gives typed access to the views of the game_card_modern_advert_max layout: a FrameLayout root
 * with an ImageView, a CardView, an overlay FrameLayout and a container FrameLayout. The inflate
 * overloads build the tree and pass it to bind, which resolves each view by id in a fixed order
 * and throws a NullPointerException naming the first absent id.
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

public final class GameCardModernAdvertMaxBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView adCloserImage;

  /**
   * A plain FrameLayout with no nested binding over its children, so any content is added to it
   * directly.
   */
  @NonNull
  public final FrameLayout cardAdvertContainer;

  @NonNull
  public final FrameLayout cardAdvertRoot;

  @NonNull
  public final FrameLayout cardInterceptOverlay;

  @NonNull
  public final CardView cvCard;

  private GameCardModernAdvertMaxBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView adCloserImage, @NonNull FrameLayout cardAdvertContainer,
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
  public static GameCardModernAdvertMaxBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes yield no LayoutParams until the
    // view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameCardModernAdvertMaxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to LayoutInflater stays false so that bind receives the inflated
    // root; addView below attaches it and throws if parent is null.
    View root = inflater.inflate(R.layout.game_card_modern_advert_max, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameCardModernAdvertMaxBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned before its lookup, so after a break the variable names the view that was
    // missing, for example R.id.card_intercept_overlay if only that one is absent.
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

      // Taken by casting the root, making it identical to getRoot; it throws ClassCastException if
      // the root is not a FrameLayout.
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

      return new GameCardModernAdvertMaxBinding((FrameLayout) rootView, adCloserImage,
          cardAdvertContainer, cardAdvertRoot, cardInterceptOverlay, cvCard);
    }
    // getResourceName gives the package:type/entry form of the id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
