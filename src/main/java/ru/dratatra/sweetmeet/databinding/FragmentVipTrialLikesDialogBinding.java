/*
 * Holds typed references to the root and ten child views of the fragment_vip_trial_likes_dialog
 * layout, adding a user name, status, photo and info block to the price, button and footer ids
 * also found in the other vip trial bindings. Either inflate overload produces the tree and calls
 * bind, which searches for each id in turn and builds the object through the private constructor
 * once all ten are found. The first missing id ends the search with a NullPointerException naming
 * it, so no instance exists with an unset view. The root is required to be a RelativeLayout.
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

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.sweetmeet.R;

public final class FragmentVipTrialLikesDialogBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView closeBtn;

    @NonNull
    public final TextView likesVipStatus;

    /**
     * Fresco SimpleDraweeView, the same class the disable dialog binding uses for its photo.
     */
    @NonNull
    public final SimpleDraweeView likesVipUserPhoto;

    @NonNull
    public final TextView likesVipUsername;

    /**
     * A LinearLayout under the upload_vip_btn id, matching the fragment_vip_trial binding rather
     * than the Button in the disable dialog binding.
     */
    @NonNull
    public final LinearLayout uploadVipBtn;

    @NonNull
    public final RelativeLayout uploadVipHeaderContainer;

    @NonNull
    public final TextView uploadVipPrice;

    @NonNull
    public final TextView vipLikesProfit;

    @NonNull
    public final LinearLayout vipLikesUserinfo;

    @NonNull
    public final TextView vipTrialFooterHint;

    /**
     * Private; bind is its only caller, after checking each argument against null.
     */
    private FragmentVipTrialLikesDialogBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView closeBtn, @NonNull TextView likesVipStatus,
            @NonNull SimpleDraweeView likesVipUserPhoto, @NonNull TextView likesVipUsername,
            @NonNull LinearLayout uploadVipBtn, @NonNull RelativeLayout uploadVipHeaderContainer,
            @NonNull TextView uploadVipPrice, @NonNull TextView vipLikesProfit,
            @NonNull LinearLayout vipLikesUserinfo, @NonNull TextView vipTrialFooterHint) {
        this.rootView = rootView;
        this.closeBtn = closeBtn;
        this.likesVipStatus = likesVipStatus;
        this.likesVipUserPhoto = likesVipUserPhoto;
        this.likesVipUsername = likesVipUsername;
        this.uploadVipBtn = uploadVipBtn;
        this.uploadVipHeaderContainer = uploadVipHeaderContainer;
        this.uploadVipPrice = uploadVipPrice;
        this.vipLikesProfit = vipLikesProfit;
        this.vipLikesUserinfo = vipLikesUserinfo;
        this.vipTrialFooterHint = vipTrialFooterHint;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVipTrialLikesDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): the root is built without a container and
        // left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVipTrialLikesDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given to the inflater only so the root's layout params fit that container;
        // attaching is done separately below, which keeps root pointing at the layout's own top
        // view. attachToParent true with a null parent throws a NullPointerException from addView.
        View root = inflater.inflate(R.layout.fragment_vip_trial_likes_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVipTrialLikesDialogBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that could not be found.
        int id;
        missingId: {
            // Ten lookups follow in this order; when several views are missing, the one reported
            // is the earliest, for example likes_vip_status if both it and vip_likes_profit are
            // absent.
            id = R.id.close_btn;
            ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
            if (closeBtn == null) {
                break missingId;
            }

            id = R.id.likes_vip_status;
            TextView likesVipStatus = ViewBindings.findChildViewById(rootView, id);
            if (likesVipStatus == null) {
                break missingId;
            }

            id = R.id.likes_vip_user_photo;
            // Assigning to the declared type casts the found view, so a view of the wrong class
            // with this id raises ClassCastException.
            SimpleDraweeView likesVipUserPhoto = ViewBindings.findChildViewById(rootView, id);
            if (likesVipUserPhoto == null) {
                break missingId;
            }

            id = R.id.likes_vip_username;
            TextView likesVipUsername = ViewBindings.findChildViewById(rootView, id);
            if (likesVipUsername == null) {
                break missingId;
            }

            id = R.id.upload_vip_btn;
            LinearLayout uploadVipBtn = ViewBindings.findChildViewById(rootView, id);
            if (uploadVipBtn == null) {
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

            id = R.id.vip_likes_profit;
            TextView vipLikesProfit = ViewBindings.findChildViewById(rootView, id);
            if (vipLikesProfit == null) {
                break missingId;
            }

            id = R.id.vip_likes_userinfo;
            LinearLayout vipLikesUserinfo = ViewBindings.findChildViewById(rootView, id);
            if (vipLikesUserinfo == null) {
                break missingId;
            }

            id = R.id.vip_trial_footer_hint;
            TextView vipTrialFooterHint = ViewBindings.findChildViewById(rootView, id);
            if (vipTrialFooterHint == null) {
                break missingId;
            }

            // The RelativeLayout cast throws ClassCastException if the layout's top view is of any
            // other class.
            return new FragmentVipTrialLikesDialogBinding((RelativeLayout) rootView, closeBtn,
                    likesVipStatus, likesVipUserPhoto, likesVipUsername, uploadVipBtn,
                    uploadVipHeaderContainer, uploadVipPrice, vipLikesProfit, vipLikesUserinfo,
                    vipTrialFooterHint);
        }
        // Runs only after a break; the name of the id left in place by the failed lookup is put
        // into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
