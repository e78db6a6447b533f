/*
 * Binds the view_paid_wwm_user_one_item layout, keeping final references to its RelativeLayout
 * root and five views inside it: avatar, city, a Button, name and an online image. Either inflate
 * overload feeds the inflated tree into bind. bind resolves each child by id and is the only
 * caller of the private constructor. A layout missing any of the five ids makes bind throw instead
 * of returning a partly filled binding.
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

import com.makeramen.roundedimageview.RoundedImageView;

import ru.dratatra.sweetmeet.R;

public final class ViewPaidWwmUserOneItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Same object as rootView, since bind casts the root rather than looking it up.
     */
    @NonNull
    public final RelativeLayout paidSearchUserRoot;

    @NonNull
    public final RoundedImageView paidWwmUserAvatar;

    @NonNull
    public final TextView paidWwmUserCity;

    @NonNull
    public final Button paidWwmUserCta;

    @NonNull
    public final TextView paidWwmUserName;

    /**
     * Bound as a RoundedImageView, the same class as the avatar. If the layout holds another view
     * type under this id, the assignment in bind fails with a ClassCastException.
     */
    @NonNull
    public final RoundedImageView paidWwmUserOnline;

    private ViewPaidWwmUserOneItemBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout paidSearchUserRoot, @NonNull RoundedImageView paidWwmUserAvatar,
            @NonNull TextView paidWwmUserCity, @NonNull Button paidWwmUserCta,
            @NonNull TextView paidWwmUserName, @NonNull RoundedImageView paidWwmUserOnline) {
        this.rootView = rootView;
        this.paidSearchUserRoot = paidSearchUserRoot;
        this.paidWwmUserAvatar = paidWwmUserAvatar;
        this.paidWwmUserCity = paidWwmUserCity;
        this.paidWwmUserCta = paidWwmUserCta;
        this.paidWwmUserName = paidWwmUserName;
        this.paidWwmUserOnline = paidWwmUserOnline;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPaidWwmUserOneItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPaidWwmUserOneItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so that inflate returns the inflated view rather than the
        // parent. Attaching, when asked for, is a separate addView call, which needs parent to be
        // non-null.
        View root = inflater.inflate(R.layout.view_paid_wwm_user_one_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPaidWwmUserOneItemBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, in the order avatar, city, cta, name, online. With
        // two ids missing, only the earlier one is named.
        int id;
        missingId: {
            // Throws ClassCastException before any lookup when the root is not a RelativeLayout.
            RelativeLayout paidSearchUserRoot = (RelativeLayout) rootView;

            id = R.id.paid_wwm_user_avatar;
            RoundedImageView paidWwmUserAvatar = ViewBindings.findChildViewById(rootView, id);
            if (paidWwmUserAvatar == null) {
                break missingId;
            }

            id = R.id.paid_wwm_user_city;
            TextView paidWwmUserCity = ViewBindings.findChildViewById(rootView, id);
            if (paidWwmUserCity == null) {
                break missingId;
            }

            id = R.id.paid_wwm_user_cta;
            Button paidWwmUserCta = ViewBindings.findChildViewById(rootView, id);
            if (paidWwmUserCta == null) {
                break missingId;
            }

            id = R.id.paid_wwm_user_name;
            TextView paidWwmUserName = ViewBindings.findChildViewById(rootView, id);
            if (paidWwmUserName == null) {
                break missingId;
            }

            id = R.id.paid_wwm_user_online;
            RoundedImageView paidWwmUserOnline = ViewBindings.findChildViewById(rootView, id);
            if (paidWwmUserOnline == null) {
                break missingId;
            }

            return new ViewPaidWwmUserOneItemBinding((RelativeLayout) rootView, paidSearchUserRoot,
                    paidWwmUserAvatar, paidWwmUserCity, paidWwmUserCta, paidWwmUserName,
                    paidWwmUserOnline);
        }
        // getResourceName turns the numeric id into its package:type/entry name. It throws
        // Resources.NotFoundException if these resources do not define the id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
