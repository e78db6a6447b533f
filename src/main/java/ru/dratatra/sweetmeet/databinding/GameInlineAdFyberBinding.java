/*
 * Gives typed access to the inflated game_inline_ad_fyber layout, whose top view is a LinearLayout
 * with no children looked up by id. Both inflate overloads end in bind, which casts the view and
 * passes that one object to the constructor twice.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.dratatra.sweetmeet.R;

public final class GameInlineAdFyberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout root;

  /**
   * rootView and root always receive the same LinearLayout from bind, so getRoot and the public
   * root field name one view.
   */
  private GameInlineAdFyberBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameInlineAdFyberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameInlineAdFyberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without adding the view; adding happens below, and only then is a non-null parent required.
    View root = inflater.inflate(R.layout.game_inline_ad_fyber, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameInlineAdFyberBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root view that is not a LinearLayout makes this cast throw ClassCastException.
    LinearLayout root = (LinearLayout) rootView;

    return new GameInlineAdFyberBinding((LinearLayout) rootView, root);
  }
}
