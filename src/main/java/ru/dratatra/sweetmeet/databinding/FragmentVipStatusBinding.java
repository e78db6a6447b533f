/*
 * Binds the VIP status layout, whose root is a RelativeLayout, to an app bar, a toolbar, a help
 * container and three text views, giving callers typed access to them. The inflate overloads
 * inflate the layout without attaching, add it to the parent only on request, and then call bind.
 * bind resolves the six views in alphabetical id order and throws a NullPointerException naming
 * the first absent one. Otherwise it returns a binding through the private constructor with every
 * field set.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.dratatra.sweetmeet.R;

public final class FragmentVipStatusBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The view with this id must be an AppBarLayout or a subclass; the assignment in bind casts to
     * it.
     */
    @NonNull
    public final AppBarLayout appBar;

    /**
     * Typed as the androidx appcompat Toolbar, so a layout using the platform
     * android.widget.Toolbar under this id would fail the cast in bind.
     */
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView vipEnd;

    @NonNull
    public final FrameLayout vipStatusHelpContainer;

    @NonNull
    public final TextView vipStatusToolbarTitleTextView;

    @NonNull
    public final TextView vipSubscriptionCancelHelp;

    /**
     * Only bind calls this, after all six lookups succeed, so every public field is non-null.
     */
    private FragmentVipStatusBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar,
            @NonNull Toolbar toolbar, @NonNull TextView vipEnd,
            @NonNull FrameLayout vipStatusHelpContainer, @NonNull TextView vipStatusToolbarTitleTextView,
            @NonNull TextView vipSubscriptionCancelHelp) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.toolbar = toolbar;
        this.vipEnd = vipEnd;
        this.vipStatusHelpContainer = vipStatusHelpContainer;
        this.vipStatusToolbarTitleTextView = vipStatusToolbarTitleTextView;
        this.vipSubscriptionCancelHelp = vipSubscriptionCancelHelp;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVipStatusBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root unattached, with no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVipStatusBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent lends its layout params while attach stays false; attaching is done once,
        // below, only when requested.
        View root = inflater.inflate(R.layout.fragment_vip_status, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent, since addView is called on it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVipStatusBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported.
        int id;
        missingId: {
            // Lookups start with app_bar and proceed alphabetically, so the earliest absent id in
            // that order is the one reported.
            id = R.id.app_bar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.vip_end;
            TextView vipEnd = ViewBindings.findChildViewById(rootView, id);
            if (vipEnd == null) {
                break missingId;
            }

            id = R.id.vip_status_help_container;
            FrameLayout vipStatusHelpContainer = ViewBindings.findChildViewById(rootView, id);
            if (vipStatusHelpContainer == null) {
                break missingId;
            }

            id = R.id.vip_status_toolbar_title_text_view;
            TextView vipStatusToolbarTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (vipStatusToolbarTitleTextView == null) {
                break missingId;
            }

            id = R.id.vip_subscription_cancel_help;
            TextView vipSubscriptionCancelHelp = ViewBindings.findChildViewById(rootView, id);
            if (vipSubscriptionCancelHelp == null) {
                break missingId;
            }

            // Casting the root requires a RelativeLayout at the top of the layout, even when all
            // six children were found.
            return new FragmentVipStatusBinding((RelativeLayout) rootView, appBar, toolbar, vipEnd,
                    vipStatusHelpContainer, vipStatusToolbarTitleTextView, vipSubscriptionCancelHelp);
        }
        // Reached only by a break, with id holding the failed lookup; for example, if vip_end is
        // absent, app_bar and toolbar pass and the message names vip_end.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
