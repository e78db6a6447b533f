/*
 * Ties the activity_add_coins_modern layout to typed, non-null references for its views. A caller
 * either inflates the layout through one of the two inflate methods or passes an already inflated
 * tree to bind, and both paths end in bind. bind looks up every required view id under the root
 * and hands the results to the private constructor. If any id is absent, the lookup stops at that
 * first gap and a NullPointerException names the missing resource, so a returned instance always
 * holds every view. The root must be a HackyDrawerLayout, and it is stored twice: as the private
 * root returned by getRoot and as the public drawerLayout field.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.widget.HackyDrawerLayout;

/**
 * Every reference is final and assigned once in the constructor, and because the constructor is
 * private, bind is the only way to obtain an instance.
 */
public final class ActivityAddCoinsModernBinding implements ViewBinding {
    /**
     * Root of the inflated tree, exposed only through getRoot; it is the same object as
     * drawerLayout.
     */
    @NonNull
    private final HackyDrawerLayout rootView;

    @NonNull
    public final ProgressBar addCoinsProductProgressBar;

    @NonNull
    public final LinearLayout addCoinsProductProgressView;

    @NonNull
    public final Button addCoinsProductRetryActionButton;

    @NonNull
    public final AppBarLayout appBar;

    /**
     * Both barrier fields are typed only as View, so code that needs a more specific type must
     * cast them itself.
     */
    @NonNull
    public final View barrier;

    @NonNull
    public final View barrierCoins;

    @NonNull
    public final FrameLayout coinsBoxInToolbarHolder;

    /**
     * Not filled by an id lookup: bind assigns the root view itself here, so this is the same
     * instance that getRoot returns.
     */
    @NonNull
    public final HackyDrawerLayout drawerLayout;

    @NonNull
    public final FrameLayout inlineAdsContainer;

    /**
     * The twenty ImageView fields ivCoin1 to ivCoin20 each hold a separate view found by its own
     * id; there is no array, so code acting on all of them must name each field.
     */
    @NonNull
    public final ImageView ivCoin1;

    @NonNull
    public final ImageView ivCoin10;

    @NonNull
    public final ImageView ivCoin11;

    @NonNull
    public final ImageView ivCoin12;

    @NonNull
    public final ImageView ivCoin13;

    @NonNull
    public final ImageView ivCoin14;

    @NonNull
    public final ImageView ivCoin15;

    @NonNull
    public final ImageView ivCoin16;

    @NonNull
    public final ImageView ivCoin17;

    @NonNull
    public final ImageView ivCoin18;

    @NonNull
    public final ImageView ivCoin19;

    @NonNull
    public final ImageView ivCoin2;

    @NonNull
    public final ImageView ivCoin20;

    @NonNull
    public final ImageView ivCoin3;

    @NonNull
    public final ImageView ivCoin4;

    @NonNull
    public final ImageView ivCoin5;

    @NonNull
    public final ImageView ivCoin6;

    @NonNull
    public final ImageView ivCoin7;

    @NonNull
    public final ImageView ivCoin8;

    @NonNull
    public final ImageView ivCoin9;

    @NonNull
    public final LinearLayout llMain;

    @NonNull
    public final RelativeLayout rlMain;

    @NonNull
    public final RelativeLayout rlToolbar;

    @NonNull
    public final TextView title;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Many parameters share a type, so the order here must match the call in bind exactly; a
     * swapped pair would still compile and would silently bind views to the wrong fields.
     */
    private ActivityAddCoinsModernBinding(@NonNull HackyDrawerLayout rootView,
            @NonNull ProgressBar addCoinsProductProgressBar,
            @NonNull LinearLayout addCoinsProductProgressView,
            @NonNull Button addCoinsProductRetryActionButton, @NonNull AppBarLayout appBar,
            @NonNull View barrier, @NonNull View barrierCoins,
            @NonNull FrameLayout coinsBoxInToolbarHolder, @NonNull HackyDrawerLayout drawerLayout,
            @NonNull FrameLayout inlineAdsContainer, @NonNull ImageView ivCoin1,
            @NonNull ImageView ivCoin10, @NonNull ImageView ivCoin11, @NonNull ImageView ivCoin12,
            @NonNull ImageView ivCoin13, @NonNull ImageView ivCoin14, @NonNull ImageView ivCoin15,
            @NonNull ImageView ivCoin16, @NonNull ImageView ivCoin17, @NonNull ImageView ivCoin18,
            @NonNull ImageView ivCoin19, @NonNull ImageView ivCoin2, @NonNull ImageView ivCoin20,
            @NonNull ImageView ivCoin3, @NonNull ImageView ivCoin4, @NonNull ImageView ivCoin5,
            @NonNull ImageView ivCoin6, @NonNull ImageView ivCoin7, @NonNull ImageView ivCoin8,
            @NonNull ImageView ivCoin9, @NonNull LinearLayout llMain,
            @NonNull RelativeLayout rlMain, @NonNull RelativeLayout rlToolbar,
            @NonNull TextView title, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.addCoinsProductProgressBar = addCoinsProductProgressBar;
        this.addCoinsProductProgressView = addCoinsProductProgressView;
        this.addCoinsProductRetryActionButton = addCoinsProductRetryActionButton;
        this.appBar = appBar;
        this.barrier = barrier;
        this.barrierCoins = barrierCoins;
        this.coinsBoxInToolbarHolder = coinsBoxInToolbarHolder;
        this.drawerLayout = drawerLayout;
        this.inlineAdsContainer = inlineAdsContainer;
        this.ivCoin1 = ivCoin1;
        this.ivCoin10 = ivCoin10;
        this.ivCoin11 = ivCoin11;
        this.ivCoin12 = ivCoin12;
        this.ivCoin13 = ivCoin13;
        this.ivCoin14 = ivCoin14;
        this.ivCoin15 = ivCoin15;
        this.ivCoin16 = ivCoin16;
        this.ivCoin17 = ivCoin17;
        this.ivCoin18 = ivCoin18;
        this.ivCoin19 = ivCoin19;
        this.ivCoin2 = ivCoin2;
        this.ivCoin20 = ivCoin20;
        this.ivCoin3 = ivCoin3;
        this.ivCoin4 = ivCoin4;
        this.ivCoin5 = ivCoin5;
        this.ivCoin6 = ivCoin6;
        this.ivCoin7 = ivCoin7;
        this.ivCoin8 = ivCoin8;
        this.ivCoin9 = ivCoin9;
        this.llMain = llMain;
        this.rlMain = rlMain;
        this.rlToolbar = rlToolbar;
        this.title = title;
        this.toolbar = toolbar;
    }

    /**
     * The return type is narrowed from View to HackyDrawerLayout, so callers get the drawer
     * without a cast.
     */
    @Override
    @NonNull
    public HackyDrawerLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the root gets no layout parameters from a
     * container, and the caller must place getRoot somewhere itself.
     */
    @NonNull
    public static ActivityAddCoinsModernBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A non-null parent supplies layout parameters to the inflated root even when attachToParent
     * is false; attachToParent true with a null parent fails with a NullPointerException at
     * addView.
     */
    @NonNull
    public static ActivityAddCoinsModernBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so that inflate returns the layout's own root rather than
        // the parent; attaching is done separately below.
        View root = inflater.inflate(R.layout.activity_add_coins_modern, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attaching, so a missing view throws while the root is already inside the
        // parent's hierarchy.
        return bind(root);
    }

    /**
     * Walks the required ids in a fixed order and stops at the first one with no matching
     * descendant. For example, if every view up to ivCoin6 exists but ivCoin7 does not, id still
     * holds R.id.ivCoin7 when the block is left, and the message ends with that id's full resource
     * name; views after the gap are never looked up.
     */
    @NonNull
    public static ActivityAddCoinsModernBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after any break, it still holds the id whose
        // lookup failed, which the code after the block needs for the message.
        int id;
        // Each null lookup breaks out of this block; reaching its end means all views were found,
        // and the method returns from inside it.
        missingId: {
            id = R.id.add_coins_product_progress_bar;
            // A view that has this id but is of another class fails with a ClassCastException on
            // assignment rather than with the missing-view error.
            ProgressBar addCoinsProductProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (addCoinsProductProgressBar == null) {
                break missingId;
            }

            id = R.id.add_coins_product_progress_view;
            LinearLayout addCoinsProductProgressView = ViewBindings.findChildViewById(rootView, id);
            if (addCoinsProductProgressView == null) {
                break missingId;
            }

            id = R.id.add_coins_product_retry_action_button;
            Button addCoinsProductRetryActionButton = ViewBindings.findChildViewById(rootView, id);
            if (addCoinsProductRetryActionButton == null) {
                break missingId;
            }

            id = R.id.app_bar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.barrier;
            View barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            id = R.id.barrierCoins;
            View barrierCoins = ViewBindings.findChildViewById(rootView, id);
            if (barrierCoins == null) {
                break missingId;
            }

            id = R.id.coins_box_in_toolbar_holder;
            FrameLayout coinsBoxInToolbarHolder = ViewBindings.findChildViewById(rootView, id);
            if (coinsBoxInToolbarHolder == null) {
                break missingId;
            }

            // The root is taken by a cast instead of a lookup because findChildViewById only
            // searches below the root; a root of any other class throws ClassCastException here,
            // after the earlier ids have already passed.
            HackyDrawerLayout drawerLayout = (HackyDrawerLayout) rootView;

            id = R.id.inline_ads_container;
            FrameLayout inlineAdsContainer = ViewBindings.findChildViewById(rootView, id);
            if (inlineAdsContainer == null) {
                break missingId;
            }

            // The ivCoin ids are checked in the text order of their names (1, 10 to 19, 2, 20, 3
            // to 9), which decides which one is reported when several are missing.
            id = R.id.ivCoin1;
            ImageView ivCoin1 = ViewBindings.findChildViewById(rootView, id);
            if (ivCoin1 == null) {
                break missingId;
            }

            id = R.id.ivCoin10;
            ImageView ivCoin10 = ViewBindings.findChildViewById(rootView, id);
            if (ivCoin10 == null) {
                break missingId;
            }

            id = R.id.ivCoin11;
            ImageView ivCoin11 = ViewBindings.findChildViewById(rootView, id);
            if (ivCoin11 == null) {
                break missingId;
            }

            id = R.id.ivCoin12;
            ImageView ivCoin12 = ViewBindings.findChildViewById(rootView, id);
            if (ivCoin12 == null) {
                break missingId;
            }

            id = R.id.ivCoin13;
            ImageView ivCoin13 = ViewBindings.findChildViewById(rootView, id);
            if (ivCoin13 == null) {
                break missingId;
            }

            id = R.id.ivCoin14;
            ImageView ivCoin14 = ViewBindings.findChildViewById(rootView, id);
            if (ivCoin14 == null) {
                break missingId;
            }

            id = R.id.ivCoin15;
            ImageView ivCoin15 = ViewBindings.findChildViewById(rootView, id);
            if (ivCoin15 == null) {
                break missingId;
            }

            id = R.id.ivCoin16;
            ImageView ivCoin16 = ViewBindings.findChildViewById(rootView, id);
            if (ivCoin16 == null) {
                break missingId;
            }

            id = R.id.ivCoin17;
            ImageView ivCoin17 = ViewBindings.findChildViewById(rootView, id);
            if (ivCoin17 == null) {
                break missingId;
            }

            id = R.id.ivCoin18;
            ImageView ivCoin18 = ViewBindings.findChildViewById(rootView, id);
            if (ivCoin18 == null) {
                break missingId;
            }

            id = R.id.ivCoin19;
            ImageView ivCoin19 = ViewBindings.findChildViewById(rootView, id);
            if (ivCoin19 == null) {
                break missingId;
            }

            id = R.id.ivCoin2;
            ImageView ivCoin2 = ViewBindings.findChildViewById(rootView, id);
            if (ivCoin2 == null) {
                break missingId;
            }

            id = R.id.ivCoin20;
            ImageView ivCoin20 = ViewBindings.findChildViewById(rootView, id);
            if (ivCoin20 == null) {
                break missingId;
            }

            id = R.id.ivCoin3;
            ImageView ivCoin3 = ViewBindings.findChildViewById(rootView, id);
            if (ivCoin3 == null) {
                break missingId;
            }

            id = R.id.ivCoin4;
            ImageView ivCoin4 = ViewBindings.findChildViewById(rootView, id);
            if (ivCoin4 == null) {
                break missingId;
            }

            id = R.id.ivCoin5;
            ImageView ivCoin5 = ViewBindings.findChildViewById(rootView, id);
            if (ivCoin5 == null) {
                break missingId;
            }

            id = R.id.ivCoin6;
            ImageView ivCoin6 = ViewBindings.findChildViewById(rootView, id);
            if (ivCoin6 == null) {
                break missingId;
            }

            id = R.id.ivCoin7;
            ImageView ivCoin7 = ViewBindings.findChildViewById(rootView, id);
            if (ivCoin7 == null) {
                break missingId;
            }

            id = R.id.ivCoin8;
            ImageView ivCoin8 = ViewBindings.findChildViewById(rootView, id);
            if (ivCoin8 == null) {
                break missingId;
            }

            id = R.id.ivCoin9;
            ImageView ivCoin9 = ViewBindings.findChildViewById(rootView, id);
            if (ivCoin9 == null) {
                break missingId;
            }

            id = R.id.llMain;
            LinearLayout llMain = ViewBindings.findChildViewById(rootView, id);
            if (llMain == null) {
                break missingId;
            }

            id = R.id.rlMain;
            RelativeLayout rlMain = ViewBindings.findChildViewById(rootView, id);
            if (rlMain == null) {
                break missingId;
            }

            id = R.id.rlToolbar;
            RelativeLayout rlToolbar = ViewBindings.findChildViewById(rootView, id);
            if (rlToolbar == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root is passed twice, as rootView and as drawerLayout, so both fields refer to
            // the same object.
            return new ActivityAddCoinsModernBinding((HackyDrawerLayout) rootView,
                    addCoinsProductProgressBar, addCoinsProductProgressView,
                    addCoinsProductRetryActionButton, appBar, barrier, barrierCoins,
                    coinsBoxInToolbarHolder, drawerLayout, inlineAdsContainer, ivCoin1, ivCoin10,
                    ivCoin11, ivCoin12, ivCoin13, ivCoin14, ivCoin15, ivCoin16, ivCoin17, ivCoin18,
                    ivCoin19, ivCoin2, ivCoin20, ivCoin3, ivCoin4, ivCoin5, ivCoin6, ivCoin7,
                    ivCoin8, ivCoin9, llMain, rlMain, rlToolbar, title, toolbar);
        }
        // Reached only after a break; getResourceName turns the numeric id into its package, type
        // and entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is an unchecked exception, so bind declares nothing and callers are not
        // forced to handle it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
