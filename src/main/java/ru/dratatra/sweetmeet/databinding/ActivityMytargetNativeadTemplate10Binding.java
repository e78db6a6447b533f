/*
 * Holds typed references into the activity_mytarget_nativead_template_10 layout, whose root must
 * be a RelativeLayout. Both inflate overloads end in bind, which looks up ad_container,
 * ad_misclick_overlay and refuse_advert in that order. It either returns an instance with every
 * field set or throws, naming the first id it could not find. The fields are final, so if the
 * layout is inflated again it needs a new instance from bind.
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

public final class ActivityMytargetNativeadTemplate10Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout adContainer;

    @NonNull
    public final RelativeLayout adMisclickOverlay;

    /**
     * This field is not found by id: bind stores the root view itself here, so this field and
     * getRoot() refer to the same object.
     */
    @NonNull
    public final RelativeLayout advertCover;

    @NonNull
    public final TextView refuseAdvert;

    private ActivityMytargetNativeadTemplate10Binding(@NonNull RelativeLayout rootView,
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
    public static ActivityMytargetNativeadTemplate10Binding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMytargetNativeadTemplate10Binding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. The parent only supplies layout params, and the view
        // is attached by hand below, so passing attachToParent true with a null parent throws.
        View root = inflater.inflate(R.layout.activity_mytarget_nativead_template_10, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMytargetNativeadTemplate10Binding bind(@NonNull View rootView) {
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

            // This step sets no id and cannot take the missing-view exit; if the root is not a
            // RelativeLayout, the cast throws ClassCastException instead.
            RelativeLayout advertCover = (RelativeLayout) rootView;

            id = R.id.refuse_advert;
            TextView refuseAdvert = ViewBindings.findChildViewById(rootView, id);
            if (refuseAdvert == null) {
                break missingId;
            }

            return new ActivityMytargetNativeadTemplate10Binding((RelativeLayout) rootView, adContainer,
                    adMisclickOverlay, advertCover, refuseAdvert);
        }
        // This line is only reached by a break, so id holds the failed lookup. For example, if
        // ad_container is found but ad_misclick_overlay is not, the message names
        // ad_misclick_overlay and refuse_advert is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
