/*
 * Binds the image-ad layout, whose only required child is an ImageView under content_large_image,
 * with its root exposed as a NativeAdView. Both inflate methods hand the inflated root to bind,
 * which returns the binding or throws naming the missing id.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.mobile.ads.nativeads.NativeAdView;

import ru.dratatra.sweetmeet.R;

public final class WidgetYandexNativeImageAdBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final ImageView contentLargeImage;

  /**
   * The root cast to NativeAdView; the same object that getRoot returns.
   */
  @NonNull
  public final NativeAdView nativeImageAdContainer;

  private WidgetYandexNativeImageAdBinding(@NonNull NativeAdView rootView,
      @NonNull ImageView contentLargeImage, @NonNull NativeAdView nativeImageAdContainer) {
    this.rootView = rootView;
    this.contentLargeImage = contentLargeImage;
    this.nativeImageAdContainer = nativeImageAdContainer;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetYandexNativeImageAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetYandexNativeImageAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; false keeps root as the inflated view, and
    // attachToParent needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.widget_yandex_native_image_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetYandexNativeImageAdBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // With a single lookup, any failure reports content_large_image; a child of another class
      // throws ClassCastException on assignment instead.
      id = R.id.content_large_image;
      ImageView contentLargeImage = ViewBindings.findChildViewById(rootView, id);
      if (contentLargeImage == null) {
        break missingId;
      }

      // A root that is not a NativeAdView throws ClassCastException here rather than reaching the
      // missing-view message.
      NativeAdView nativeImageAdContainer = (NativeAdView) rootView;

      return new WidgetYandexNativeImageAdBinding((NativeAdView) rootView, contentLargeImage,
          nativeImageAdContainer);
    }
    // The break leaves id set to content_large_image, which getResourceName expands to
    // package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
