/*
 * Wraps the game_card_admob_ad layout, whose only bound view is its CardView root. bind casts the
 * root once and stores it in both slots, so gameCardAdmobAdCardview and getRoot refer to the same
 * card.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import ru.dratatra.sweetmeet.R;

public final class GameCardAdmobAdBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView gameCardAdmobAdCardview;

  private GameCardAdmobAdBinding(@NonNull CardView rootView,
      @NonNull CardView gameCardAdmobAdCardview) {
    this.rootView = rootView;
    this.gameCardAdmobAdCardview = gameCardAdmobAdCardview;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static GameCardAdmobAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameCardAdmobAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the card itself, so the cast in bind sees the
    // layout root rather than the parent.
    View root = inflater.inflate(R.layout.game_card_admob_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameCardAdmobAdBinding bind(@NonNull View rootView) {
    // With no child lookups there is nothing else to fail, so this explicit null test on the root
    // is the only check.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException.
    CardView gameCardAdmobAdCardview = (CardView) rootView;

    return new GameCardAdmobAdBinding((CardView) rootView, gameCardAdmobAdCardview);
  }
}
