/*
 * Gives typed access to the views of activity_mytarget_nativead_template_11, a layout rooted in a
 * RelativeLayout that uses the same ids as template 10. Inflation goes through bind, which checks
 * ad_container, ad_misclick_overlay and refuse_advert one after another. It stops at the first
 * absent view and throws with its resource name; on success every public field is non-null. The
 * root is kept private and exposed through getRoot().
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ActivityMytargetNativeadTemplate11Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout adContainer;

    @NonNull
    public final RelativeLayout adMisclickOverlay;

    /**
     * This holds the root RelativeLayout rather than a child, so it is the same object that
     * getRoot() returns.
     */
    @NonNull
    public final RelativeLayout advertCover;

    @NonNull
    public final TextView refuseAdvert;

    private ActivityMytargetNativeadTemplate11Binding(@NonNull RelativeLayout rootView,
                                                      @NonNull RelativeLayout adContainer, @NonNull RelativeLayout adMisclickOverlay,
                                                      @NonNull RelativeLayout advertCover, @NonNull TextView refuseAdvert) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.adMisclickOverlay = adMisclickOverlay;
        this.advertCover = advertCover;
        this.refuseAdvert = refuseAdvert;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMytargetNativeadTemplate11Binding inflate(
            @NonNull LayoutInflater inflater) {
        // With no parent, the inflater has nothing to build LayoutParams from, so the root's
        // layout_ attributes are not applied until the view is added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMytargetNativeadTemplate11Binding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is never attached inside the inflater call. It is added by hand only when
        // attachToParent is true, and that case needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_mytarget_nativead_template_11, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMytargetNativeadTemplate11Binding bind(@NonNull View rootView) {
        // Each lookup records its id first so that a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.ad_container;
            RelativeLayout adContainer = ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) {
                break missingId;
            }

            id = R.id.ad_misclick_overlay;
            RelativeLayout adMisclickOverlay = ViewBindings.findChildViewById(rootView, id);
            if (adMisclickOverlay == null) {
                break missingId;
            }

            // There is no lookup and no id change here, so this line cannot lead to the
            // missing-view message; if the root has another type, the cast fails with
            // ClassCastException.
            RelativeLayout advertCover = (RelativeLayout) rootView;

            id = R.id.refuse_advert;
            TextView refuseAdvert = ViewBindings.findChildViewById(rootView, id);
            if (refuseAdvert == null) {
                break missingId;
            }

            return new ActivityMytargetNativeadTemplate11Binding((RelativeLayout) rootView, adContainer,
                    adMisclickOverlay, advertCover, refuseAdvert);
        }
        // id still holds the last value set before the break. For example, with refuse_advert
        // absent, the message is the fixed prefix followed by that id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
