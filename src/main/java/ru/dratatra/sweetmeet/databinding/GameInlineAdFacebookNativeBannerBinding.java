/*
 * Inflates the game_inline_ad_facebook_native_banner layout and exposes its LinearLayout root and
 * one Facebook NativeAdLayout child. Both inflate overloads pass the view to bind, which builds
 * the object only if that child is found and otherwise throws a NullPointerException naming the
 * id.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.ads.NativeAdLayout;

import ru.dratatra.sweetmeet.R;

/**
 * Shares the inline_banner_adview id with GameInlineAdAdmobBannerBinding, but here the view under
 * it must be a NativeAdLayout.
 */
public final class GameInlineAdFacebookNativeBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NativeAdLayout inlineBannerAdview;

  private GameInlineAdFacebookNativeBannerBinding(@NonNull LinearLayout rootView,
      @NonNull NativeAdLayout inlineBannerAdview) {
    this.rootView = rootView;
    this.inlineBannerAdview = inlineBannerAdview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameInlineAdFacebookNativeBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameInlineAdFacebookNativeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the layout root is returned; attaching, when requested,
    // happens by hand below.
    View root = inflater.inflate(R.layout.game_inline_ad_facebook_native_banner, parent, false);
    // A true attachToParent with a null parent throws NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameInlineAdFacebookNativeBannerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, reported below.
    int id;
    missingId: {
      id = R.id.inline_banner_adview;
      // A view under this id of any class other than NativeAdLayout fails the assignment with
      // ClassCastException rather than returning null.
      NativeAdLayout inlineBannerAdview = ViewBindings.findChildViewById(rootView, id);
      if (inlineBannerAdview == null) {
        break missingId;
      }

      // Casting requires a LinearLayout root, or ClassCastException is thrown here.
      return new GameInlineAdFacebookNativeBannerBinding((LinearLayout) rootView,
          inlineBannerAdview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the full resource name of the missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
