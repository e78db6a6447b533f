/*
 * Binds the fragment_buy_vip_status_carousel layout to typed fields for its seven children, among
 * them two RecyclerViews and a products container. inflate creates the view tree and hands it to
 * bind. bind looks the children up one by one under the root. If all are present, bind builds the
 * binding; otherwise it throws, naming the first missing id. The instance then only keeps these
 * references for the caller.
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

import ru.dratatra.sweetmeet.R;

public final class FragmentBuyVipStatusCarouselBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button buttonAction;

    @NonNull
    public final LinearLayout buttonActionWrap;

    @NonNull
    public final FrameLayout preloader;

    @NonNull
    public final LinearLayout productsContainer;

    @NonNull
    public final TextView rebillText;

    @NonNull
    public final RecyclerView vipStatusBuyVipRecyclerView;

    @NonNull
    public final RecyclerView vipStatusBuyVipRecyclerViewHeader;

    /**
     * Reached only from bind, so each field is known to be non-null when set.
     */
    private FragmentBuyVipStatusCarouselBinding(@NonNull RelativeLayout rootView,
            @NonNull Button buttonAction, @NonNull LinearLayout buttonActionWrap,
            @NonNull FrameLayout preloader, @NonNull LinearLayout productsContainer,
            @NonNull TextView rebillText, @NonNull RecyclerView vipStatusBuyVipRecyclerView,
            @NonNull RecyclerView vipStatusBuyVipRecyclerViewHeader) {
        this.rootView = rootView;
        this.buttonAction = buttonAction;
        this.buttonActionWrap = buttonActionWrap;
        this.preloader = preloader;
        this.productsContainer = productsContainer;
        this.rebillText = rebillText;
        this.vipStatusBuyVipRecyclerView = vipStatusBuyVipRecyclerView;
        this.vipStatusBuyVipRecyclerViewHeader = vipStatusBuyVipRecyclerViewHeader;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBuyVipStatusCarouselBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBuyVipStatusCarouselBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach; attaching happens below, so the returned root is
        // this layout and not parent, while parent still shapes the root's layout params.
        View root = inflater.inflate(R.layout.fragment_buy_vip_status_carousel, parent, false);
        // A true flag with a null parent makes addView throw a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBuyVipStatusCarouselBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the error below with its id.
        int id;
        // Lookups run in declaration order and stop at the first null, so later views are not
        // searched once one is missing.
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

            id = R.id.preloader;
            FrameLayout preloader = ViewBindings.findChildViewById(rootView, id);
            if (preloader == null) {
                break missingId;
            }

            id = R.id.products_container;
            LinearLayout productsContainer = ViewBindings.findChildViewById(rootView, id);
            if (productsContainer == null) {
                break missingId;
            }

            id = R.id.rebillText;
            TextView rebillText = ViewBindings.findChildViewById(rootView, id);
            if (rebillText == null) {
                break missingId;
            }

            id = R.id.vip_status_buy_vip_recycler_view;
            RecyclerView vipStatusBuyVipRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (vipStatusBuyVipRecyclerView == null) {
                break missingId;
            }

            id = R.id.vip_status_buy_vip_recycler_view_header;
            // Separate from vipStatusBuyVipRecyclerView; both ids must exist or bind fails.
            RecyclerView vipStatusBuyVipRecyclerViewHeader = ViewBindings.findChildViewById(rootView, id);
            if (vipStatusBuyVipRecyclerViewHeader == null) {
                break missingId;
            }

            // The root must be a RelativeLayout; another type makes this cast throw a
            // ClassCastException.
            return new FragmentBuyVipStatusCarouselBinding((RelativeLayout) rootView, buttonAction,
                    buttonActionWrap, preloader, productsContainer, rebillText,
                    vipStatusBuyVipRecyclerView, vipStatusBuyVipRecyclerViewHeader);
        }
        // Here id is the id of the failed lookup; for example, a layout lacking
        // products_container, with the first three views present, yields a message ending in a
        // name of the form package:id/products_container.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
