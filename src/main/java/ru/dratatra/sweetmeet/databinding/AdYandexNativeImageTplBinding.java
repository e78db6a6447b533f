/*
 * Binds the small ad_yandex_native_image_tpl layout: a NativeAdView root with a feedback ImageView
 * and a MediaView. The inflate overloads create the tree and call bind. bind looks up both
 * children by id, reports the first missing one through a NullPointerException naming it, and only
 * then casts the root.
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

import com.yandex.mobile.ads.nativeads.MediaView;
import com.yandex.mobile.ads.nativeads.NativeAdView;

import ru.dratatra.sweetmeet.R;

public final class AdYandexNativeImageTplBinding implements ViewBinding {
    /**
     * Root view; bind stores the same cast object here and in nativeImageAdContainer.
     */
    @NonNull
    private final NativeAdView rootView;

    @NonNull
    public final ImageView adImageFeedback;

    @NonNull
    public final MediaView adYandexNativeImageMainMedia;

    @NonNull
    public final NativeAdView nativeImageAdContainer;

    /**
     * Private; instances come only from bind, once both children have been found.
     */
    private AdYandexNativeImageTplBinding(@NonNull NativeAdView rootView,
            @NonNull ImageView adImageFeedback, @NonNull MediaView adYandexNativeImageMainMedia,
            @NonNull NativeAdView nativeImageAdContainer) {
        this.rootView = rootView;
        this.adImageFeedback = adImageFeedback;
        this.adYandexNativeImageMainMedia = adYandexNativeImageMainMedia;
        this.nativeImageAdContainer = nativeImageAdContainer;
    }

    @Override
    @NonNull
    public NativeAdView getRoot() {
        return rootView;
    }

    @NonNull
    public static AdYandexNativeImageTplBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdYandexNativeImageTplBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false. When attachToParent is true, the explicit addView below
        // attaches the root, which needs a non-null parent and happens before bind can fail.
        View root = inflater.inflate(R.layout.ad_yandex_native_image_tpl, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdYandexNativeImageTplBinding bind(@NonNull View rootView) {
        // On a missing child view, breaks out with id holding that view's resource id.
        int id;
        // Each failed lookup breaks out with id holding the id just tried; success returns from
        // inside the block.
        missingId: {
            id = R.id.ad_image_feedback;
            ImageView adImageFeedback = ViewBindings.findChildViewById(rootView, id);
            if (adImageFeedback == null) {
                break missingId;
            }

            id = R.id.ad_yandex_native_image_main_media;
            MediaView adYandexNativeImageMainMedia = ViewBindings.findChildViewById(rootView, id);
            if (adYandexNativeImageMainMedia == null) {
                break missingId;
            }

            // Reached only with both children present; a root of another class throws
            // ClassCastException here.
            NativeAdView nativeImageAdContainer = (NativeAdView) rootView;

            return new AdYandexNativeImageTplBinding((NativeAdView) rootView, adImageFeedback,
                    adYandexNativeImageMainMedia, nativeImageAdContainer);
        }
        // Turns the failed id into its full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
