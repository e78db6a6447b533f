/*
 * Binds the fragment_game_kid layout, which has a RelativeLayout root and three required views: a
 * description text, a content container and a preloader frame. inflate builds the tree and always
 * goes through bind, so both paths apply the same checks and fail in the same way.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class FragmentGameKidBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final RelativeLayout gameKidContentContainer;

  @NonNull
  public final FrameLayout gamePreloader;

  private FragmentGameKidBinding(@NonNull RelativeLayout rootView, @NonNull TextView description,
      @NonNull RelativeLayout gameKidContentContainer, @NonNull FrameLayout gamePreloader) {
    this.rootView = rootView;
    this.description = description;
    this.gameKidContentContainer = gameKidContentContainer;
    this.gamePreloader = gamePreloader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameKidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameKidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the root is always handed to bind the same way; attaching
    // happens separately below.
    View root = inflater.inflate(R.layout.fragment_game_kid, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameKidBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out and is reported by its resource name.
    int id;
    // Checks run in the order description, content container, preloader; the first absent view
    // stops the search.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.game_kid_content_container;
      RelativeLayout gameKidContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (gameKidContentContainer == null) {
        break missingId;
      }

      id = R.id.game_preloader;
      FrameLayout gamePreloader = ViewBindings.findChildViewById(rootView, id);
      if (gamePreloader == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new FragmentGameKidBinding((RelativeLayout) rootView, description,
          gameKidContentContainer, gamePreloader);
    }
    // id names the lookup that failed; for example, a missing preloader leaves R.id.game_preloader
    // here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
