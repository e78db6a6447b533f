/*
 * Wraps the game_listed_card_loading layout, a FrameLayout with no children referenced by id, so
 * bind never fails on a missing view. Every inflate call ends in bind, which casts and stores the
 * view as both rootView and root.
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

public final class GameListedCardLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout root;

  /**
   * root duplicates rootView; the one FrameLayout arrives through both parameters.
   */
  private GameListedCardLoadingBinding(@NonNull FrameLayout rootView,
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
  public static GameListedCardLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameListedCardLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent sizes the view with the parent's layout params, but it is added
    // only when attachToParent asks for it, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.game_listed_card_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameListedCardLoadingBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A top view of any other type fails this cast with ClassCastException.
    FrameLayout root = (FrameLayout) rootView;

    return new GameListedCardLoadingBinding((FrameLayout) rootView, root);
  }
}
