/*
 * Wraps the view_facebook_app_open_ad layout, whose only required child is a NativeAdLayout from
 * the ads library. inflate produces the root, and bind looks up that child, throwing if it is
 * absent. So any returned binding holds both the root and the ad layout.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.ads.NativeAdLayout;

import ru.dratatra.sweetmeet.R;

public final class ViewFacebookAppOpenAdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NativeAdLayout nativeAdView;

  private ViewFacebookAppOpenAdBinding(@NonNull RelativeLayout rootView,
      @NonNull NativeAdLayout nativeAdView) {
    this.rootView = rootView;
    this.nativeAdView = nativeAdView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFacebookAppOpenAdBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFacebookAppOpenAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_facebook_app_open_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFacebookAppOpenAdBinding bind(@NonNull View rootView) {
    // With a single view to check, the missing case is handled inline instead of with a labelled
    // block, but the exception message takes the same form.
    NativeAdLayout nativeAdView = ViewBindings.findChildViewById(rootView, R.id.native_ad_view);
    if (nativeAdView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.native_ad_view);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the inflated root is not a RelativeLayout.
    return new ViewFacebookAppOpenAdBinding((RelativeLayout) rootView, nativeAdView);
  }
}
