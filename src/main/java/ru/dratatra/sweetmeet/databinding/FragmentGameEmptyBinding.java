/*
 * Gives typed access to the fragment_game_empty layout. inflate creates the layout and hands its
 * root to bind, which finds three required views below the root and then casts the root to
 * RelativeLayout. If any of those views is missing, bind fails as a whole and no binding is built.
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

public final class FragmentGameEmptyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView gameEmptyActionFilterButton;

  @NonNull
  public final FrameLayout gamePreloader;

  @NonNull
  public final TextView title;

  private FragmentGameEmptyBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView gameEmptyActionFilterButton, @NonNull FrameLayout gamePreloader,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.gameEmptyActionFilterButton = gameEmptyActionFilterButton;
    this.gamePreloader = gamePreloader;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false. An attach that the caller asked for is done by addView
    // below, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_game_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameEmptyBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out and is reported by its resource name.
    int id;
    // Lookups run in field order, so the first missing view in that order is the one named.
    missingId: {
      id = R.id.game_empty_action_filter_button;
      TextView gameEmptyActionFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (gameEmptyActionFilterButton == null) {
        break missingId;
      }

      id = R.id.game_preloader;
      FrameLayout gamePreloader = ViewBindings.findChildViewById(rootView, id);
      if (gamePreloader == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a RelativeLayout. Any other root type throws
      // ClassCastException here, even after all three lookups have passed.
      return new FragmentGameEmptyBinding((RelativeLayout) rootView, gameEmptyActionFilterButton,
          gamePreloader, title);
    }
    // id still holds the id of the failed lookup, for example R.id.title when only the title is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
