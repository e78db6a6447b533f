/*
 * Wraps an inflated view_paid_wwm_loading_user_one_item layout in an object whose final fields
 * hold its RelativeLayout root and the avatar, city, progress bar and name views inside it. Both
 * inflate overloads end in bind. bind is the only caller of the private constructor, so every
 * instance has each field set. Lookups run in a fixed order and stop at the first id that cannot
 * be found, which is then named in a NullPointerException.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import ru.dratatra.sweetmeet.R;

public final class ViewPaidWwmLoadingUserOneItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Holds the same object as rootView, because bind casts the root itself instead of searching
     * for a child.
     */
    @NonNull
    public final RelativeLayout paidSearchUserRoot;

    @NonNull
    public final RoundedImageView paidWwmUserAvatar;

    @NonNull
    public final TextView paidWwmUserCity;

    /**
     * Typed as ProgressBar, while the same id is bound as a Button in
     * ViewPaidWwmUserOneItemBinding, so each binding only works with its own layout.
     */
    @NonNull
    public final ProgressBar paidWwmUserCta;

    @NonNull
    public final TextView paidWwmUserName;

    private ViewPaidWwmLoadingUserOneItemBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout paidSearchUserRoot, @NonNull RoundedImageView paidWwmUserAvatar,
            @NonNull TextView paidWwmUserCity, @NonNull ProgressBar paidWwmUserCta,
            @NonNull TextView paidWwmUserName) {
        this.rootView = rootView;
        this.paidSearchUserRoot = paidSearchUserRoot;
        this.paidWwmUserAvatar = paidWwmUserAvatar;
        this.paidWwmUserCity = paidWwmUserCity;
        this.paidWwmUserCta = paidWwmUserCta;
        this.paidWwmUserName = paidWwmUserName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPaidWwmLoadingUserOneItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater builds no layout params from a container, and the root is
        // left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPaidWwmLoadingUserOneItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view here, and parent only supplies layout params.
        // Attaching is done by addView below, so attachToParent set to true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.view_paid_wwm_loading_user_one_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPaidWwmLoadingUserOneItemBinding bind(@NonNull View rootView) {
        // Set to each id before it is looked up, so a break out of the labeled block leaves the
        // first missing id here for the error message.
        int id;
        missingId: {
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
            ProgressBar paidWwmUserCta = ViewBindings.findChildViewById(rootView, id);
            if (paidWwmUserCta == null) {
                break missingId;
            }

            id = R.id.paid_wwm_user_name;
            TextView paidWwmUserName = ViewBindings.findChildViewById(rootView, id);
            if (paidWwmUserName == null) {
                break missingId;
            }

            return new ViewPaidWwmLoadingUserOneItemBinding((RelativeLayout) rootView,
                    paidSearchUserRoot, paidWwmUserAvatar, paidWwmUserCity, paidWwmUserCta,
                    paidWwmUserName);
        }
        // For example, if the avatar is found but the city is not, id still holds
        // R.id.paid_wwm_user_city, and that id's resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
