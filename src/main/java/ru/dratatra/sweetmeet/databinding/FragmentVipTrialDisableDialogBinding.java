/*
 * Holds typed references to the root and eight child views of the
 * fragment_vip_trial_disable_dialog layout. Inflation goes through either inflate overload into
 * bind, which resolves the children by id one after another and calls the private constructor only
 * when every lookup succeeded. Otherwise bind throws a NullPointerException naming the first id it
 * could not find, so a returned instance has no null field. The user photo is a Fresco
 * SimpleDraweeView, and the root must be a RelativeLayout.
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

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.sweetmeet.R;

public final class FragmentVipTrialDisableDialogBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView closeBtn;

    /**
     * The same upload_vip_btn id is a Button in this layout but a LinearLayout in the
     * fragment_vip_trial binding, so code touching it must use the type declared in this class.
     */
    @NonNull
    public final Button uploadVipBtn;

    @NonNull
    public final TextView uploadVipDesc;

    @NonNull
    public final RelativeLayout uploadVipHeaderContainer;

    @NonNull
    public final TextView uploadVipPrice;

    @NonNull
    public final TextView uploadVipProfit;

    /**
     * Declared as Fresco's SimpleDraweeView, while the photo in the fragment_vip_trial binding is
     * a plain ImageView.
     */
    @NonNull
    public final SimpleDraweeView uploadVipUserPhoto;

    @NonNull
    public final TextView vipTrialFooterHint;

    private FragmentVipTrialDisableDialogBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView closeBtn, @NonNull Button uploadVipBtn,
            @NonNull TextView uploadVipDesc, @NonNull RelativeLayout uploadVipHeaderContainer,
            @NonNull TextView uploadVipPrice, @NonNull TextView uploadVipProfit,
            @NonNull SimpleDraweeView uploadVipUserPhoto, @NonNull TextView vipTrialFooterHint) {
        this.rootView = rootView;
        this.closeBtn = closeBtn;
        this.uploadVipBtn = uploadVipBtn;
        this.uploadVipDesc = uploadVipDesc;
        this.uploadVipHeaderContainer = uploadVipHeaderContainer;
        this.uploadVipPrice = uploadVipPrice;
        this.uploadVipProfit = uploadVipProfit;
        this.uploadVipUserPhoto = uploadVipUserPhoto;
        this.vipTrialFooterHint = vipTrialFooterHint;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVipTrialDisableDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, so the returned root has no parent and no
        // container-specific layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVipTrialDisableDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not forwarded to the inflater; the root is added by hand below so that
        // bind always receives the layout's own top view. A true flag with a null parent fails in
        // addView with a NullPointerException.
        View root = inflater.inflate(R.layout.fragment_vip_trial_disable_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVipTrialDisableDialogBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that could not be found.
        int id;
        missingId: {
            // If close_btn is absent the block is left at once with id set to R.id.close_btn, and
            // none of the seven later lookups run.
            id = R.id.close_btn;
            ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
            if (closeBtn == null) {
                break missingId;
            }

            id = R.id.upload_vip_btn;
            Button uploadVipBtn = ViewBindings.findChildViewById(rootView, id);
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

            id = R.id.upload_vip_profit;
            TextView uploadVipProfit = ViewBindings.findChildViewById(rootView, id);
            if (uploadVipProfit == null) {
                break missingId;
            }

            id = R.id.upload_vip_user_photo;
            // A view with this id that is not a SimpleDraweeView fails the implicit cast on
            // assignment with ClassCastException, not with the missing-view error.
            SimpleDraweeView uploadVipUserPhoto = ViewBindings.findChildViewById(rootView, id);
            if (uploadVipUserPhoto == null) {
                break missingId;
            }

            id = R.id.vip_trial_footer_hint;
            TextView vipTrialFooterHint = ViewBindings.findChildViewById(rootView, id);
            if (vipTrialFooterHint == null) {
                break missingId;
            }

            // Casting the root requires the layout's top view to be a RelativeLayout.
            return new FragmentVipTrialDisableDialogBinding((RelativeLayout) rootView, closeBtn,
                    uploadVipBtn, uploadVipDesc, uploadVipHeaderContainer, uploadVipPrice,
                    uploadVipProfit, uploadVipUserPhoto, vipTrialFooterHint);
        }
        // getResourceName resolves the id recorded at the break into its package-qualified name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
