/*
 * Binds the fragment_game_list layout: a RelativeLayout root that holds an inline ads frame and a
 * RecyclerView, both required. inflate creates the tree, and bind finds the two views or fails
 * with the resource name of the one that is missing.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class FragmentGameListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout gameInlineAdsContainer;

  /**
   * Only found by id; bind sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView gameListRv;

  private FragmentGameListBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout gameInlineAdsContainer, @NonNull RecyclerView gameListRv) {
    this.rootView = rootView;
    this.gameInlineAdsContainer = gameInlineAdsContainer;
    this.gameListRv = gameListRv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; the parent only provides layout params for the root.
    View root = inflater.inflate(R.layout.fragment_game_list, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameListBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.game_inline_ads_container;
      FrameLayout gameInlineAdsContainer = ViewBindings.findChildViewById(rootView, id);
      if (gameInlineAdsContainer == null) {
        break missingId;
      }

      id = R.id.game_list_rv;
      // Reached only when the ads container was found, so id changes to the list's id only after
      // the first check passed.
      RecyclerView gameListRv = ViewBindings.findChildViewById(rootView, id);
      if (gameListRv == null) {
        break missingId;
      }

      // Casting the root assumes a RelativeLayout root; any other type throws ClassCastException.
      return new FragmentGameListBinding((RelativeLayout) rootView, gameInlineAdsContainer,
          gameListRv);
    }
    // A missing RecyclerView alone leaves id as R.id.game_list_rv, which is reported by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
