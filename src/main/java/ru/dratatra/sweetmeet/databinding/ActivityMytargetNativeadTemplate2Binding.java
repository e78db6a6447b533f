/*
 * Binds the activity_mytarget_nativead_template_2 layout, a RelativeLayout root that adds a closer
 * container, a timer text view and a close image to the ids of templates 10 and 11. bind looks up
 * the six child ids in a fixed order and returns an instance only when all six are found.
 * Otherwise it throws, naming the first one that was missing. inflate always goes through bind, so
 * an instance never holds a null view.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ActivityMytargetNativeadTemplate2Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout adContainer;

    @NonNull
    public final RelativeLayout adMisclickOverlay;

    @NonNull
    public final LinearLayout advertCloserContainer2;

    /**
     * This is set from the root itself, not from a lookup, so it refers to the same object as
     * getRoot().
     */
    @NonNull
    public final RelativeLayout advertCover;

    @NonNull
    public final TextView advertTimerView2;

    @NonNull
    public final ImageView closeAvaliableImage2;

    @NonNull
    public final TextView refuseAdvert;

    private ActivityMytargetNativeadTemplate2Binding(@NonNull RelativeLayout rootView,
                                                     @NonNull RelativeLayout adContainer, @NonNull RelativeLayout adMisclickOverlay,
                                                     @NonNull LinearLayout advertCloserContainer2, @NonNull RelativeLayout advertCover,
                                                     @NonNull TextView advertTimerView2, @NonNull ImageView closeAvaliableImage2,
                                                     @NonNull TextView refuseAdvert) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.adMisclickOverlay = adMisclickOverlay;
        this.advertCloserContainer2 = advertCloserContainer2;
        this.advertCover = advertCover;
        this.advertTimerView2 = advertTimerView2;
        this.closeAvaliableImage2 = closeAvaliableImage2;
        this.refuseAdvert = refuseAdvert;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMytargetNativeadTemplate2Binding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMytargetNativeadTemplate2Binding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attachToRoot false and added afterwards. A null parent is
        // fine unless attachToParent is true, in which case addView would throw.
        View root = inflater.inflate(R.layout.activity_mytarget_nativead_template_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMytargetNativeadTemplate2Binding bind(@NonNull View rootView) {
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

            // Each lookup expects the view it finds to have the declared type. findChildViewById
            // is generic, so a view of another type fails at this assignment with
            // ClassCastException.
            id = R.id.advert_closer_container2;
            LinearLayout advertCloserContainer2 = ViewBindings.findChildViewById(rootView, id);
            if (advertCloserContainer2 == null) {
                break missingId;
            }

            // The cover needs no id and cannot trigger the missing-view exit, so it sits between
            // lookups without touching id.
            RelativeLayout advertCover = (RelativeLayout) rootView;

            id = R.id.advert_timer_view2;
            TextView advertTimerView2 = ViewBindings.findChildViewById(rootView, id);
            if (advertTimerView2 == null) {
                break missingId;
            }

            id = R.id.close_avaliable_image2;
            ImageView closeAvaliableImage2 = ViewBindings.findChildViewById(rootView, id);
            if (closeAvaliableImage2 == null) {
                break missingId;
            }

            id = R.id.refuse_advert;
            TextView refuseAdvert = ViewBindings.findChildViewById(rootView, id);
            if (refuseAdvert == null) {
                break missingId;
            }

            // The root is cast again for the rootView parameter, so rootView and advertCover
            // receive the same RelativeLayout.
            return new ActivityMytargetNativeadTemplate2Binding((RelativeLayout) rootView, adContainer,
                    adMisclickOverlay, advertCloserContainer2, advertCover, advertTimerView2,
                    closeAvaliableImage2, refuseAdvert);
        }
        // id holds whichever lookup broke out. For example, if the first three views are found but
        // advert_timer_view2 is not, the message names advert_timer_view2, and the close image and
        // refuse_advert are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
