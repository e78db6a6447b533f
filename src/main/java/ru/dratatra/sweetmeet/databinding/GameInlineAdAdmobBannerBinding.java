/*
 * Inflates the game_inline_ad_admob_banner layout, whose LinearLayout root holds a single
 * FrameLayout exposed as inlineBannerAdview. Both inflate overloads pass the new view to bind,
 * which builds the object only when that child is found and otherwise throws a
 * NullPointerException naming its id.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

/**
 * Immutable; the one child field is set once by the private constructor that bind calls.
 */
public final class GameInlineAdAdmobBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout inlineBannerAdview;

  private GameInlineAdAdmobBannerBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout inlineBannerAdview) {
    this.rootView = rootView;
    this.inlineBannerAdview = inlineBannerAdview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameInlineAdAdmobBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameInlineAdAdmobBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root; attaching, if asked for,
    // is done by hand below.
    View root = inflater.inflate(R.layout.game_inline_ad_admob_banner, parent, false);
    // A null parent with attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameInlineAdAdmobBannerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, reported below.
    int id;
    missingId: {
      id = R.id.inline_banner_adview;
      // Only children of rootView are searched, so the root itself cannot satisfy this id.
      FrameLayout inlineBannerAdview = ViewBindings.findChildViewById(rootView, id);
      if (inlineBannerAdview == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new GameInlineAdAdmobBannerBinding((LinearLayout) rootView, inlineBannerAdview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
