/*
 * Binds the game_card_coins_tutor layout to seven typed child views under a CardView root. inflate
 * creates the views and delegates to bind. bind resolves the ids one at a time, stopping at the
 * first one it cannot find, and otherwise passes them all to the private constructor. The object
 * holds no state beyond the view references set once there.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class GameCardCoinsTutorBinding implements ViewBinding {
  /**
   * Exposed through getRoot as the CardView type rather than plain View, which is possible because
   * bind casts the root before constructing.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Each public field is final and non-null once constructed, since bind calls the constructor
   * only after seven successful lookups.
   */
  @NonNull
  public final TextView cardCoinsBottom;

  @NonNull
  public final ImageView cardCoinsGirl;

  @NonNull
  public final ImageView cardCoinsIcn;

  @NonNull
  public final LinearLayout cardCoinsPluses;

  @NonNull
  public final LinearLayout cardCoinsTitle;

  @NonNull
  public final RelativeLayout cardCoinsTutorBg;

  @NonNull
  public final RelativeLayout cardCoinsTutorWrapper;

  /**
   * Arguments must be in the same order as the fields; bind is the only caller.
   */
  private GameCardCoinsTutorBinding(@NonNull CardView rootView, @NonNull TextView cardCoinsBottom,
      @NonNull ImageView cardCoinsGirl, @NonNull ImageView cardCoinsIcn,
      @NonNull LinearLayout cardCoinsPluses, @NonNull LinearLayout cardCoinsTitle,
      @NonNull RelativeLayout cardCoinsTutorBg, @NonNull RelativeLayout cardCoinsTutorWrapper) {
    this.rootView = rootView;
    this.cardCoinsBottom = cardCoinsBottom;
    this.cardCoinsGirl = cardCoinsGirl;
    this.cardCoinsIcn = cardCoinsIcn;
    this.cardCoinsPluses = cardCoinsPluses;
    this.cardCoinsTitle = cardCoinsTitle;
    this.cardCoinsTutorBg = cardCoinsTutorBg;
    this.cardCoinsTutorWrapper = cardCoinsTutorWrapper;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static GameCardCoinsTutorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no LayoutParams from a container and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameCardCoinsTutorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is handled separately from inflation so that the returned root is always the card,
    // whichever way attachToParent is set. A true flag with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.game_card_coins_tutor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameCardCoinsTutorBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so that the first missing view can be reported.
    int id;
    missingId: {
      // Both the RelativeLayout wrapper and its background are looked up as descendants of
      // rootView, so nesting depth inside the card does not matter, only that the ids exist
      // somewhere below the root.
      id = R.id.card_coins_bottom;
      TextView cardCoinsBottom = ViewBindings.findChildViewById(rootView, id);
      if (cardCoinsBottom == null) {
        break missingId;
      }

      // A view with this id that is not an ImageView throws ClassCastException here rather than
      // producing a missing-view error.
      id = R.id.card_coins_girl;
      ImageView cardCoinsGirl = ViewBindings.findChildViewById(rootView, id);
      if (cardCoinsGirl == null) {
        break missingId;
      }

      id = R.id.card_coins_icn;
      ImageView cardCoinsIcn = ViewBindings.findChildViewById(rootView, id);
      if (cardCoinsIcn == null) {
        break missingId;
      }

      id = R.id.card_coins_pluses;
      LinearLayout cardCoinsPluses = ViewBindings.findChildViewById(rootView, id);
      if (cardCoinsPluses == null) {
        break missingId;
      }

      id = R.id.card_coins_title;
      LinearLayout cardCoinsTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardCoinsTitle == null) {
        break missingId;
      }

      id = R.id.card_coins_tutor_bg;
      RelativeLayout cardCoinsTutorBg = ViewBindings.findChildViewById(rootView, id);
      if (cardCoinsTutorBg == null) {
        break missingId;
      }

      id = R.id.card_coins_tutor_wrapper;
      RelativeLayout cardCoinsTutorWrapper = ViewBindings.findChildViewById(rootView, id);
      if (cardCoinsTutorWrapper == null) {
        break missingId;
      }

      // Only reachable when none of the seven breaks fired.
      return new GameCardCoinsTutorBinding((CardView) rootView, cardCoinsBottom, cardCoinsGirl,
          cardCoinsIcn, cardCoinsPluses, cardCoinsTitle, cardCoinsTutorBg, cardCoinsTutorWrapper);
    }
    // Names the first missing id in lookup order. For example, a layout lacking card_coins_girl
    // and card_coins_title reports card_coins_girl.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
