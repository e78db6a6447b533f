/*
 * Binds the activity_yandex_native_content_modern layout to typed final fields. Its
 * ConstraintLayout root holds Yandex native ad views, text and image slots, control widgets and
 * constraint helpers. The inflate overloads create the tree and pass its root to bind, which looks
 * up twenty-two children by id in the same order as the fields and throws a NullPointerException
 * naming the first id it cannot find. Only after every lookup succeeds does bind cast the root and
 * call the private constructor, so a returned binding has no null field. An instance holds only
 * these references and exposes the root through getRoot.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.mobile.ads.nativeads.MediaView;
import com.yandex.mobile.ads.nativeads.NativeAdView;

import ru.dratatra.sweetmeet.R;

public final class ActivityYandexNativeContentModernBinding implements ViewBinding {
    /**
     * Typed as ConstraintLayout; bind casts the root only after all twenty-two lookups succeed, so
     * a root of another class fails there with ClassCastException rather than with the
     * missing-view error.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * controlBottomBarrier, controlStartBarrier and controlTopBarrier are ConstraintLayout Barrier
     * helpers; like controlsGuideline they only shape the layout, yet bind treats them as
     * required, so removing one from the layout makes bind throw.
     */
    @NonNull
    public final Barrier controlBottomBarrier;

    @NonNull
    public final Button controlExit;

    /**
     * controlProgress, controlText and controlExit are typed ProgressBar, TextView and Button, so
     * the views under those ids must be those classes or subclasses for bind to succeed.
     */
    @NonNull
    public final ProgressBar controlProgress;

    @NonNull
    public final Barrier controlStartBarrier;

    @NonNull
    public final TextView controlText;

    @NonNull
    public final Barrier controlTopBarrier;

    @NonNull
    public final Guideline controlsGuideline;

    @NonNull
    public final TextView cta;

    @NonNull
    public final CardView cvIcon;

    @NonNull
    public final ImageView ivFavicon;

    @NonNull
    public final ImageView ivFeedback;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final LinearLayout llContent;

    /**
     * MediaView and NativeAdView come from the Yandex mobile ads library; both are ordinary
     * children found by id, and the root is the surrounding ConstraintLayout rather than
     * nativeAdView.
     */
    @NonNull
    public final MediaView mediaView;

    @NonNull
    public final NativeAdView nativeAdView;

    /**
     * Declared as plain View, so any view class carrying this id satisfies the lookup.
     */
    @NonNull
    public final View preventMisclickOverlay;

    @NonNull
    public final TextView tvBody;

    @NonNull
    public final TextView tvDomain;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvSponsored;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvWarning;

    /**
     * Private and reached only from bind, which passes non-null views for all twenty-three
     * parameters.
     */
    private ActivityYandexNativeContentModernBinding(@NonNull ConstraintLayout rootView,
                                                     @NonNull Barrier controlBottomBarrier,
                                                     @NonNull Button controlExit,
                                                     @NonNull ProgressBar controlProgress,
                                                     @NonNull Barrier controlStartBarrier,
                                                     @NonNull TextView controlText,
                                                     @NonNull Barrier controlTopBarrier,
                                                     @NonNull Guideline controlsGuideline,
                                                     @NonNull TextView cta,
                                                     @NonNull CardView cvIcon,
                                                     @NonNull ImageView ivFavicon,
                                                     @NonNull ImageView ivFeedback,
                                                     @NonNull ImageView ivIcon,
                                                     @NonNull LinearLayout llContent,
                                                     @NonNull MediaView mediaView,
                                                     @NonNull NativeAdView nativeAdView,
                                                     @NonNull View preventMisclickOverlay,
                                                     @NonNull TextView tvBody,
                                                     @NonNull TextView tvDomain,
                                                     @NonNull TextView tvPrice,
                                                     @NonNull TextView tvSponsored,
                                                     @NonNull TextView tvTitle,
                                                     @NonNull TextView tvWarning) {
        // The fields are final, so after construction the binding never points at a different
        // view.
        this.rootView = rootView;
        this.controlBottomBarrier = controlBottomBarrier;
        this.controlExit = controlExit;
        this.controlProgress = controlProgress;
        this.controlStartBarrier = controlStartBarrier;
        this.controlText = controlText;
        this.controlTopBarrier = controlTopBarrier;
        this.controlsGuideline = controlsGuideline;
        this.cta = cta;
        this.cvIcon = cvIcon;
        this.ivFavicon = ivFavicon;
        this.ivFeedback = ivFeedback;
        this.ivIcon = ivIcon;
        this.llContent = llContent;
        this.mediaView = mediaView;
        this.nativeAdView = nativeAdView;
        this.preventMisclickOverlay = preventMisclickOverlay;
        this.tvBody = tvBody;
        this.tvDomain = tvDomain;
        this.tvPrice = tvPrice;
        this.tvSponsored = tvSponsored;
        this.tvTitle = tvTitle;
        this.tvWarning = tvWarning;
    }

    /**
     * Narrows the ViewBinding return type so callers get the root as a ConstraintLayout without a
     * cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root receives no layout params during inflation.
     */
    @NonNull
    public static ActivityYandexNativeContentModernBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityYandexNativeContentModernBinding inflate(@NonNull LayoutInflater inflater,
                                                                   @Nullable ViewGroup parent,
                                                                   boolean attachToParent) {
        // The false flag keeps root as the layout's own root view; inflating with attach true
        // would return parent, and bind would then search the parent instead.
        View root = inflater.inflate(R.layout.activity_yandex_native_content_modern, parent, false);
        // parent may be null only when attachToParent is false; otherwise addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityYandexNativeContentModernBinding bind(@NonNull View rootView) {
        // Tracks the id under lookup so the code after the block can name the view that was
        // absent.
        int id;
        // Lookups run in field order and stop at the first null, so only the earliest missing id
        // is reported and later ones are not checked.
        missingId: {
            id = R.id.controlBottomBarrier;
            // findChildViewById returns null when rootView is not a ViewGroup, so such a root
            // fails right here and the message names controlBottomBarrier.
            Barrier controlBottomBarrier = ViewBindings.findChildViewById(rootView, id);
            if (controlBottomBarrier == null) {
                break missingId;
            }

            id = R.id.controlExit;
            // The generic result is cast to the declared type on assignment, so a view with this
            // id that is not a Button throws ClassCastException instead of reaching the missing-id
            // path.
            Button controlExit = ViewBindings.findChildViewById(rootView, id);
            if (controlExit == null) {
                break missingId;
            }

            id = R.id.controlProgress;
            ProgressBar controlProgress = ViewBindings.findChildViewById(rootView, id);
            if (controlProgress == null) {
                break missingId;
            }

            id = R.id.controlStartBarrier;
            Barrier controlStartBarrier = ViewBindings.findChildViewById(rootView, id);
            if (controlStartBarrier == null) {
                break missingId;
            }

            id = R.id.controlText;
            TextView controlText = ViewBindings.findChildViewById(rootView, id);
            if (controlText == null) {
                break missingId;
            }

            id = R.id.controlTopBarrier;
            Barrier controlTopBarrier = ViewBindings.findChildViewById(rootView, id);
            if (controlTopBarrier == null) {
                break missingId;
            }

            id = R.id.controlsGuideline;
            Guideline controlsGuideline = ViewBindings.findChildViewById(rootView, id);
            if (controlsGuideline == null) {
                break missingId;
            }

            id = R.id.cta;
            TextView cta = ViewBindings.findChildViewById(rootView, id);
            if (cta == null) {
                break missingId;
            }

            id = R.id.cvIcon;
            CardView cvIcon = ViewBindings.findChildViewById(rootView, id);
            if (cvIcon == null) {
                break missingId;
            }

            id = R.id.ivFavicon;
            ImageView ivFavicon = ViewBindings.findChildViewById(rootView, id);
            if (ivFavicon == null) {
                break missingId;
            }

            id = R.id.ivFeedback;
            ImageView ivFeedback = ViewBindings.findChildViewById(rootView, id);
            if (ivFeedback == null) {
                break missingId;
            }

            id = R.id.ivIcon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.llContent;
            LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.mediaView;
            MediaView mediaView = ViewBindings.findChildViewById(rootView, id);
            if (mediaView == null) {
                break missingId;
            }

            id = R.id.nativeAdView;
            NativeAdView nativeAdView = ViewBindings.findChildViewById(rootView, id);
            if (nativeAdView == null) {
                break missingId;
            }

            id = R.id.preventMisclickOverlay;
            View preventMisclickOverlay = ViewBindings.findChildViewById(rootView, id);
            if (preventMisclickOverlay == null) {
                break missingId;
            }

            id = R.id.tvBody;
            TextView tvBody = ViewBindings.findChildViewById(rootView, id);
            if (tvBody == null) {
                break missingId;
            }

            id = R.id.tvDomain;
            TextView tvDomain = ViewBindings.findChildViewById(rootView, id);
            if (tvDomain == null) {
                break missingId;
            }

            id = R.id.tvPrice;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tvSponsored;
            TextView tvSponsored = ViewBindings.findChildViewById(rootView, id);
            if (tvSponsored == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // tvWarning is the last check; once it passes, every field has a non-null view.
            id = R.id.tvWarning;
            TextView tvWarning = ViewBindings.findChildViewById(rootView, id);
            if (tvWarning == null) {
                break missingId;
            }

            // The root cast runs only here, after every child was found; rootView itself is not
            // one of the looked-up views.
            return new ActivityYandexNativeContentModernBinding((ConstraintLayout) rootView,
                    controlBottomBarrier, controlExit, controlProgress, controlStartBarrier, controlText,
                    controlTopBarrier, controlsGuideline, cta, cvIcon, ivFavicon, ivFeedback, ivIcon,
                    llContent, mediaView, nativeAdView, preventMisclickOverlay, tvBody, tvDomain,
                    tvPrice, tvSponsored, tvTitle, tvWarning);
        }
        // For example, a layout that lacks tvPrice but has every earlier view leaves id at
        // R.id.tvPrice, and the message ends with the package:id/tvPrice name from
        // getResourceName.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
