/*
 * Holds typed references to the root and thirteen child views of the
 * fragment_vip_trial_modern_onboarding_dialog layout: a header text and image, three reason texts,
 * two subtitles, a title, a people counter, a price text, a footer text, an action button and a
 * close button. Either inflate overload creates the view tree and passes it to bind, which
 * resolves the children by id in declaration order and gives them to the private constructor. Any
 * child that cannot be found stops bind with a NullPointerException naming the first missing id,
 * so callers never hold a partly filled binding. The root must be a RelativeLayout.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class FragmentVipTrialModernOnboardingDialogBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView closeBtn;

    /**
     * This binding has no upload_vip_btn; its Button comes from the vip_trial_action_btn id
     * instead.
     */
    @NonNull
    public final Button vipTrialActionBtn;

    @NonNull
    public final TextView vipTrialFooterText;

    @NonNull
    public final TextView vipTrialHeader1;

    @NonNull
    public final ImageView vipTrialHeaderImage;

    @NonNull
    public final TextView vipTrialPeopleCounter;

    @NonNull
    public final TextView vipTrialPriceText;

    /**
     * The three reason views are separate fields rather than a list, so adding a fourth means a
     * new field, constructor parameter, lookup and argument in bind.
     */
    @NonNull
    public final TextView vipTrialReason1View;

    @NonNull
    public final TextView vipTrialReason2View;

    @NonNull
    public final TextView vipTrialReason3View;

    @NonNull
    public final TextView vipTrialSubtitle1;

    @NonNull
    public final TextView vipTrialSubtitle2;

    @NonNull
    public final TextView vipTrialTitle2;

    /**
     * Private, taking the thirteen views in the same order bind finds them; swapping two arguments
     * of the same type, such as the reason TextViews, would compile and bind the wrong views.
     */
    private FragmentVipTrialModernOnboardingDialogBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView closeBtn, @NonNull Button vipTrialActionBtn,
            @NonNull TextView vipTrialFooterText, @NonNull TextView vipTrialHeader1,
            @NonNull ImageView vipTrialHeaderImage, @NonNull TextView vipTrialPeopleCounter,
            @NonNull TextView vipTrialPriceText, @NonNull TextView vipTrialReason1View,
            @NonNull TextView vipTrialReason2View, @NonNull TextView vipTrialReason3View,
            @NonNull TextView vipTrialSubtitle1, @NonNull TextView vipTrialSubtitle2,
            @NonNull TextView vipTrialTitle2) {
        this.rootView = rootView;
        this.closeBtn = closeBtn;
        this.vipTrialActionBtn = vipTrialActionBtn;
        this.vipTrialFooterText = vipTrialFooterText;
        this.vipTrialHeader1 = vipTrialHeader1;
        this.vipTrialHeaderImage = vipTrialHeaderImage;
        this.vipTrialPeopleCounter = vipTrialPeopleCounter;
        this.vipTrialPriceText = vipTrialPriceText;
        this.vipTrialReason1View = vipTrialReason1View;
        this.vipTrialReason2View = vipTrialReason2View;
        this.vipTrialReason3View = vipTrialReason3View;
        this.vipTrialSubtitle1 = vipTrialSubtitle1;
        this.vipTrialSubtitle2 = vipTrialSubtitle2;
        this.vipTrialTitle2 = vipTrialTitle2;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVipTrialModernOnboardingDialogBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach, so the returned root is detached and its layout
        // params are not built for any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVipTrialModernOnboardingDialogBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never passed to the inflater, so root is the layout's own top view and
        // not the parent; the view is added to parent below when asked. A true flag needs a
        // non-null parent, or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.fragment_vip_trial_modern_onboarding_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVipTrialModernOnboardingDialogBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that could not be found.
        int id;
        missingId: {
            // The first failed lookup leaves id at that view's id; for example, with
            // vip_trial_header_1 missing, bind reports R.id.vip_trial_header_1 and does not search
            // the nine views after it.
            id = R.id.close_btn;
            ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
            if (closeBtn == null) {
                break missingId;
            }

            id = R.id.vip_trial_action_btn;
            // The typed assignment casts the result, so a view with this id that is not a Button
            // throws ClassCastException rather than the missing-view exception.
            Button vipTrialActionBtn = ViewBindings.findChildViewById(rootView, id);
            if (vipTrialActionBtn == null) {
                break missingId;
            }

            id = R.id.vip_trial_footer_text;
            TextView vipTrialFooterText = ViewBindings.findChildViewById(rootView, id);
            if (vipTrialFooterText == null) {
                break missingId;
            }

            id = R.id.vip_trial_header_1;
            TextView vipTrialHeader1 = ViewBindings.findChildViewById(rootView, id);
            if (vipTrialHeader1 == null) {
                break missingId;
            }

            id = R.id.vip_trial_header_image;
            ImageView vipTrialHeaderImage = ViewBindings.findChildViewById(rootView, id);
            if (vipTrialHeaderImage == null) {
                break missingId;
            }

            id = R.id.vip_trial_people_counter;
            TextView vipTrialPeopleCounter = ViewBindings.findChildViewById(rootView, id);
            if (vipTrialPeopleCounter == null) {
                break missingId;
            }

            id = R.id.vip_trial_price_text;
            TextView vipTrialPriceText = ViewBindings.findChildViewById(rootView, id);
            if (vipTrialPriceText == null) {
                break missingId;
            }

            id = R.id.vip_trial_reason1_view;
            TextView vipTrialReason1View = ViewBindings.findChildViewById(rootView, id);
            if (vipTrialReason1View == null) {
                break missingId;
            }

            id = R.id.vip_trial_reason2_view;
            TextView vipTrialReason2View = ViewBindings.findChildViewById(rootView, id);
            if (vipTrialReason2View == null) {
                break missingId;
            }

            id = R.id.vip_trial_reason3_view;
            TextView vipTrialReason3View = ViewBindings.findChildViewById(rootView, id);
            if (vipTrialReason3View == null) {
                break missingId;
            }

            id = R.id.vip_trial_subtitle_1;
            TextView vipTrialSubtitle1 = ViewBindings.findChildViewById(rootView, id);
            if (vipTrialSubtitle1 == null) {
                break missingId;
            }

            id = R.id.vip_trial_subtitle_2;
            TextView vipTrialSubtitle2 = ViewBindings.findChildViewById(rootView, id);
            if (vipTrialSubtitle2 == null) {
                break missingId;
            }

            id = R.id.vip_trial_title_2;
            TextView vipTrialTitle2 = ViewBindings.findChildViewById(rootView, id);
            if (vipTrialTitle2 == null) {
                break missingId;
            }

            // The cast throws ClassCastException unless the inflated top view is a RelativeLayout.
            return new FragmentVipTrialModernOnboardingDialogBinding((RelativeLayout) rootView,
                    closeBtn, vipTrialActionBtn, vipTrialFooterText, vipTrialHeader1,
                    vipTrialHeaderImage, vipTrialPeopleCounter, vipTrialPriceText,
                    vipTrialReason1View, vipTrialReason2View, vipTrialReason3View,
                    vipTrialSubtitle1, vipTrialSubtitle2, vipTrialTitle2);
        }
        // Reached only by a break; getResourceName converts the recorded id into its resource name
        // for the message and throws Resources.NotFoundException if the id has none.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
