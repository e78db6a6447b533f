/*
 * Wraps the inflated fragment_buy_vip_status layout so callers reach its seven child views through
 * typed, non-null fields instead of repeated id lookups. Both inflate overloads end in bind. bind
 * resolves each child by id in a fixed order. It then either builds the binding through the
 * private constructor or throws, naming the first id it could not find.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.ShadowLayout;

import ru.dratatra.sweetmeet.R;

public final class FragmentBuyVipStatusBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button buttonAction;

    @NonNull
    public final LinearLayout buttonActionWrap;

    @NonNull
    public final Button newButtonAction;

    @NonNull
    public final FrameLayout preloader;

    @NonNull
    public final TextView rebillText;

    @NonNull
    public final ShadowLayout vipShadow;

    @NonNull
    public final RecyclerView vipStatusBuyVipRecyclerView;

    /**
     * Private, so every instance comes from bind, which has already checked that each argument was
     * found.
     */
    private FragmentBuyVipStatusBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonAction,
            @NonNull LinearLayout buttonActionWrap, @NonNull Button newButtonAction,
            @NonNull FrameLayout preloader, @NonNull TextView rebillText,
            @NonNull ShadowLayout vipShadow, @NonNull RecyclerView vipStatusBuyVipRecyclerView) {
        this.rootView = rootView;
        this.buttonAction = buttonAction;
        this.buttonActionWrap = buttonActionWrap;
        this.newButtonAction = newButtonAction;
        this.preloader = preloader;
        this.rebillText = rebillText;
        this.vipShadow = vipShadow;
        this.vipStatusBuyVipRecyclerView = vipStatusBuyVipRecyclerView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBuyVipStatusBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so no parent layout params apply and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBuyVipStatusBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached and adds the view itself, so root stays the layout's own root
        // rather than the parent; parent is still passed so root gets layout params suited to it.
        View root = inflater.inflate(R.layout.fragment_buy_vip_status, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBuyVipStatusBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the error below with its id.
        int id;
        // The block is left normally only through the return at its end, so reaching the code
        // after it means a lookup returned null and id still holds that lookup's id.
        missingId: {
            id = R.id.button_action;
            Button buttonAction = ViewBindings.findChildViewById(rootView, id);
            if (buttonAction == null) {
                break missingId;
            }

            id = R.id.button_action_wrap;
            LinearLayout buttonActionWrap = ViewBindings.findChildViewById(rootView, id);
            if (buttonActionWrap == null) {
                break missingId;
            }

            id = R.id.new_button_action;
            Button newButtonAction = ViewBindings.findChildViewById(rootView, id);
            if (newButtonAction == null) {
                break missingId;
            }

            id = R.id.preloader;
            FrameLayout preloader = ViewBindings.findChildViewById(rootView, id);
            if (preloader == null) {
                break missingId;
            }

            id = R.id.rebillText;
            TextView rebillText = ViewBindings.findChildViewById(rootView, id);
            if (rebillText == null) {
                break missingId;
            }

            id = R.id.vip_shadow;
            ShadowLayout vipShadow = ViewBindings.findChildViewById(rootView, id);
            if (vipShadow == null) {
                break missingId;
            }

            id = R.id.vip_status_buy_vip_recycler_view;
            RecyclerView vipStatusBuyVipRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (vipStatusBuyVipRecyclerView == null) {
                break missingId;
            }

            // Assumes the view passed to bind is a RelativeLayout; any other root fails here with
            // a ClassCastException, after every child was found.
            return new FragmentBuyVipStatusBinding((RelativeLayout) rootView, buttonAction,
                    buttonActionWrap, newButtonAction, preloader, rebillText, vipShadow,
                    vipStatusBuyVipRecyclerView);
        }
        // Converts the numeric id to its resource name; for example, if new_button_action is
        // missing, the earlier lookups succeeded and the message ends with a name of the form
        // package:id/new_button_action.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
