/*
 * Wraps the fragment_vip_trial layout in an object holding typed references to its root and nine
 * child views, so callers skip repeated id lookups. Either inflate overload builds the view tree
 * and passes it to bind, which looks up each child by id in a fixed order and hands the results to
 * the private constructor. Because bind throws a NullPointerException naming the first absent id,
 * any binding it returns has every field set. The root must be a RelativeLayout, and getRoot hands
 * it back with that type.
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

public final class FragmentVipTrialBinding implements ViewBinding {
    /**
     * Kept private and reached through getRoot, which meets the ViewBinding contract with a
     * narrower return type.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout benefits;

    @NonNull
    public final ImageView closeBtn;

    @NonNull
    public final LinearLayout uploadVipBtn;

    @NonNull
    public final TextView uploadVipDesc;

    @NonNull
    public final RelativeLayout uploadVipHeaderContainer;

    @NonNull
    public final TextView uploadVipPrice;

    @NonNull
    public final ImageView uploadVipUserPhoto;

    @NonNull
    public final LinearLayout vipTrialBenefitCrush;

    @NonNull
    public final TextView vipTrialFooterHint;

    private FragmentVipTrialBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout benefits,
            @NonNull ImageView closeBtn, @NonNull LinearLayout uploadVipBtn,
            @NonNull TextView uploadVipDesc, @NonNull RelativeLayout uploadVipHeaderContainer,
            @NonNull TextView uploadVipPrice, @NonNull ImageView uploadVipUserPhoto,
            @NonNull LinearLayout vipTrialBenefitCrush, @NonNull TextView vipTrialFooterHint) {
        this.rootView = rootView;
        this.benefits = benefits;
        this.closeBtn = closeBtn;
        this.uploadVipBtn = uploadVipBtn;
        this.uploadVipDesc = uploadVipDesc;
        this.uploadVipHeaderContainer = uploadVipHeaderContainer;
        this.uploadVipPrice = uploadVipPrice;
        this.uploadVipUserPhoto = uploadVipUserPhoto;
        this.vipTrialBenefitCrush = vipTrialBenefitCrush;
        this.vipTrialFooterHint = vipTrialFooterHint;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVipTrialBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no layout params built for a container and comes back
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVipTrialBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false even when attaching, so the inflater returns the
        // layout's own top view rather than the parent; parent still lets the root's layout params
        // be built for that container. Passing true for attachToParent with a null parent makes
        // the addView call throw a NullPointerException.
        View root = inflater.inflate(R.layout.fragment_vip_trial, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVipTrialBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that could not be found.
        int id;
        missingId: {
            // The lookup order fixes which id is reported: if benefits and close_btn are found but
            // upload_vip_btn is not, the block is left with id holding R.id.upload_vip_btn and the
            // later views are never searched.
            id = R.id.benefits;
            // The found view is cast to the declared type on assignment, so a view of another
            // class with this id throws ClassCastException instead of the missing-view error.
            LinearLayout benefits = ViewBindings.findChildViewById(rootView, id);
            if (benefits == null) {
                break missingId;
            }

            id = R.id.close_btn;
            ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
            if (closeBtn == null) {
                break missingId;
            }

            id = R.id.upload_vip_btn;
            LinearLayout uploadVipBtn = ViewBindings.findChildViewById(rootView, id);
            if (uploadVipBtn == null) {
                break missingId;
            }

            id = R.id.upload_vip_desc;
            TextView uploadVipDesc = ViewBindings.findChildViewById(rootView, id);
            if (uploadVipDesc == null) {
                break missingId;
            }

            id = R.id.upload_vip_header_container;
            RelativeLayout uploadVipHeaderContainer = ViewBindings.findChildViewById(rootView, id);
            if (uploadVipHeaderContainer == null) {
                break missingId;
            }

            id = R.id.upload_vip_price;
            TextView uploadVipPrice = ViewBindings.findChildViewById(rootView, id);
            if (uploadVipPrice == null) {
                break missingId;
            }

            id = R.id.upload_vip_user_photo;
            ImageView uploadVipUserPhoto = ViewBindings.findChildViewById(rootView, id);
            if (uploadVipUserPhoto == null) {
                break missingId;
            }

            id = R.id.vip_trial_benefit_crush;
            LinearLayout vipTrialBenefitCrush = ViewBindings.findChildViewById(rootView, id);
            if (vipTrialBenefitCrush == null) {
                break missingId;
            }

            id = R.id.vip_trial_footer_hint;
            TextView vipTrialFooterHint = ViewBindings.findChildViewById(rootView, id);
            if (vipTrialFooterHint == null) {
                break missingId;
            }

            // The cast requires the inflated root to be a RelativeLayout; any other root class
            // throws ClassCastException here.
            return new FragmentVipTrialBinding((RelativeLayout) rootView, benefits, closeBtn,
                    uploadVipBtn, uploadVipDesc, uploadVipHeaderContainer, uploadVipPrice,
                    uploadVipUserPhoto, vipTrialBenefitCrush, vipTrialFooterHint);
        }
        // Reached only through a break; getResourceName turns the integer id into its full
        // resource name for the message, and throws Resources.NotFoundException if the id has no
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
