/*
 * Binds the VIP upload layout, whose root is a RelativeLayout, to sixteen typed child views. These
 * are a button, four text views, a divider typed as plain View, a RelativeLayout header, eight
 * numbered stock image views and a user photo view, the last nine being SimpleDraweeView. The
 * inflate overloads inflate the layout unattached, optionally add it to a parent, and pass the
 * tree to bind. bind checks each child in a fixed order and throws at the first one it cannot
 * find, naming it by resource name. It builds the binding only after all sixteen lookups succeed.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.sweetmeet.R;

public final class FragmentUploadPhotoVipBinding implements ViewBinding {
    /**
     * The same view handed to bind; getRoot exposes it typed as RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button uploadVipBtn;

    @NonNull
    public final TextView uploadVipDesc;

    /**
     * Declared as plain View, so the layout may use any view class for this id without breaking
     * the lookup cast.
     */
    @NonNull
    public final View uploadVipDiv;

    /**
     * Typed as RelativeLayout, so the element with this id must be a RelativeLayout or a subclass,
     * or the assignment in bind throws a ClassCastException.
     */
    @NonNull
    public final RelativeLayout uploadVipHeaderContainer;

    @NonNull
    public final TextView uploadVipPrice;

    @NonNull
    public final TextView uploadVipRebillHint;

    /**
     * The eight stock fields are separate, not an array, so code that treats them as a group has
     * to list each one; their numbers 1 to 8 match the id suffixes stock_1 to stock_8.
     */
    @NonNull
    public final SimpleDraweeView uploadVipStock1;

    @NonNull
    public final SimpleDraweeView uploadVipStock2;

    @NonNull
    public final SimpleDraweeView uploadVipStock3;

    @NonNull
    public final SimpleDraweeView uploadVipStock4;

    @NonNull
    public final SimpleDraweeView uploadVipStock5;

    @NonNull
    public final SimpleDraweeView uploadVipStock6;

    @NonNull
    public final SimpleDraweeView uploadVipStock7;

    @NonNull
    public final SimpleDraweeView uploadVipStock8;

    @NonNull
    public final TextView uploadVipTitle;

    /**
     * Also a SimpleDraweeView, like the stock fields, but bound from its own id,
     * upload_vip_user_photo.
     */
    @NonNull
    public final SimpleDraweeView uploadVipUserPhoto;

    /**
     * Private and called only from bind once every lookup has returned non-null, so all sixteen
     * public fields are set.
     */
    private FragmentUploadPhotoVipBinding(@NonNull RelativeLayout rootView,
            @NonNull Button uploadVipBtn, @NonNull TextView uploadVipDesc, @NonNull View uploadVipDiv,
            @NonNull RelativeLayout uploadVipHeaderContainer, @NonNull TextView uploadVipPrice,
            @NonNull TextView uploadVipRebillHint, @NonNull SimpleDraweeView uploadVipStock1,
            @NonNull SimpleDraweeView uploadVipStock2, @NonNull SimpleDraweeView uploadVipStock3,
            @NonNull SimpleDraweeView uploadVipStock4, @NonNull SimpleDraweeView uploadVipStock5,
            @NonNull SimpleDraweeView uploadVipStock6, @NonNull SimpleDraweeView uploadVipStock7,
            @NonNull SimpleDraweeView uploadVipStock8, @NonNull TextView uploadVipTitle,
            @NonNull SimpleDraweeView uploadVipUserPhoto) {
        this.rootView = rootView;
        this.uploadVipBtn = uploadVipBtn;
        this.uploadVipDesc = uploadVipDesc;
        this.uploadVipDiv = uploadVipDiv;
        this.uploadVipHeaderContainer = uploadVipHeaderContainer;
        this.uploadVipPrice = uploadVipPrice;
        this.uploadVipRebillHint = uploadVipRebillHint;
        this.uploadVipStock1 = uploadVipStock1;
        this.uploadVipStock2 = uploadVipStock2;
        this.uploadVipStock3 = uploadVipStock3;
        this.uploadVipStock4 = uploadVipStock4;
        this.uploadVipStock5 = uploadVipStock5;
        this.uploadVipStock6 = uploadVipStock6;
        this.uploadVipStock7 = uploadVipStock7;
        this.uploadVipStock8 = uploadVipStock8;
        this.uploadVipTitle = uploadVipTitle;
        this.uploadVipUserPhoto = uploadVipUserPhoto;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentUploadPhotoVipBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach: the caller is responsible for placing getRoot into a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentUploadPhotoVipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is forced to false here so the inflater only uses the parent for layout params;
        // the explicit addView below is the single place the view gets attached.
        View root = inflater.inflate(R.layout.fragment_upload_photo_vip, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentUploadPhotoVipBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported.
        int id;
        missingId: {
            // The order runs btn, desc, div, header_container, price, rebill_hint, stock_1 through
            // stock_8, title, user_photo; this fixes which view is reported when several are
            // absent.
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

            id = R.id.upload_vip_div;
            // The cast here is to View, so only a missing id, never a wrong class, can fail this
            // step.
            View uploadVipDiv = ViewBindings.findChildViewById(rootView, id);
            if (uploadVipDiv == null) {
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

            id = R.id.upload_vip_rebill_hint;
            TextView uploadVipRebillHint = ViewBindings.findChildViewById(rootView, id);
            if (uploadVipRebillHint == null) {
                break missingId;
            }

            // The eight stock lookups run in numeric order, and each must succeed before the next
            // is tried.
            id = R.id.upload_vip_stock_1;
            SimpleDraweeView uploadVipStock1 = ViewBindings.findChildViewById(rootView, id);
            if (uploadVipStock1 == null) {
                break missingId;
            }

            id = R.id.upload_vip_stock_2;
            SimpleDraweeView uploadVipStock2 = ViewBindings.findChildViewById(rootView, id);
            if (uploadVipStock2 == null) {
                break missingId;
            }

            id = R.id.upload_vip_stock_3;
            SimpleDraweeView uploadVipStock3 = ViewBindings.findChildViewById(rootView, id);
            if (uploadVipStock3 == null) {
                break missingId;
            }

            id = R.id.upload_vip_stock_4;
            SimpleDraweeView uploadVipStock4 = ViewBindings.findChildViewById(rootView, id);
            if (uploadVipStock4 == null) {
                break missingId;
            }

            id = R.id.upload_vip_stock_5;
            SimpleDraweeView uploadVipStock5 = ViewBindings.findChildViewById(rootView, id);
            if (uploadVipStock5 == null) {
                break missingId;
            }

            id = R.id.upload_vip_stock_6;
            SimpleDraweeView uploadVipStock6 = ViewBindings.findChildViewById(rootView, id);
            if (uploadVipStock6 == null) {
                break missingId;
            }

            id = R.id.upload_vip_stock_7;
            SimpleDraweeView uploadVipStock7 = ViewBindings.findChildViewById(rootView, id);
            if (uploadVipStock7 == null) {
                break missingId;
            }

            id = R.id.upload_vip_stock_8;
            // Last of the stock lookups; once it passes, only the title and user photo remain.
            SimpleDraweeView uploadVipStock8 = ViewBindings.findChildViewById(rootView, id);
            if (uploadVipStock8 == null) {
                break missingId;
            }

            id = R.id.upload_vip_title;
            TextView uploadVipTitle = ViewBindings.findChildViewById(rootView, id);
            if (uploadVipTitle == null) {
                break missingId;
            }

            id = R.id.upload_vip_user_photo;
            // Final check; after it passes, the constructor call below cannot receive a null view.
            SimpleDraweeView uploadVipUserPhoto = ViewBindings.findChildViewById(rootView, id);
            if (uploadVipUserPhoto == null) {
                break missingId;
            }

            // The root cast requires a RelativeLayout at the top of the layout; a different root
            // class throws a ClassCastException after all lookups have passed.
            return new FragmentUploadPhotoVipBinding((RelativeLayout) rootView, uploadVipBtn,
                    uploadVipDesc, uploadVipDiv, uploadVipHeaderContainer, uploadVipPrice, uploadVipRebillHint,
                    uploadVipStock1, uploadVipStock2, uploadVipStock3, uploadVipStock4, uploadVipStock5,
                    uploadVipStock6, uploadVipStock7, uploadVipStock8, uploadVipTitle, uploadVipUserPhoto);
        }
        // Only reachable through a break, so id names the failed lookup. For example, with stock_1
        // and stock_2 present but stock_3 absent, the third stock check breaks with id set to
        // upload_vip_stock_3, and the message ends in "id/upload_vip_stock_3".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
