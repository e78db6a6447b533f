/*
 * Wraps the game_listed_card_advert layout, whose top view is a FrameLayout, and exposes it
 * through getRoot and the root field. Inflation routes through bind, which only checks for null
 * and casts, so no child lookups can fail here.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.dratatra.sweetmeet.R;

public final class GameListedCardAdvertBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout root;

  /**
   * Both arguments come from the same cast in bind, so rootView and root always hold one
   * FrameLayout.
   */
  private GameListedCardAdvertBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout root) {
    this.rootView = rootView;
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameListedCardAdvertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameListedCardAdvertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to generate layout params at this point; the view joins the parent
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.game_listed_card_advert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameListedCardAdvertBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a FrameLayout.
    FrameLayout root = (FrameLayout) rootView;

    return new GameListedCardAdvertBinding((FrameLayout) rootView, root);
  }
}
