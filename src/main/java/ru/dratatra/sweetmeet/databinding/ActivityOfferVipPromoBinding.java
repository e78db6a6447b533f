/*
 * Binds the activity_offer_vip_promo layout, a FrameLayout root containing a toolbar, an action
 * button with its progress bar, and the containers and text views of a promo card. bind searches
 * nine child ids in the order the fields are declared. It stops at the first missing one and
 * throws with its resource name, so a returned instance has every field non-null. Both inflate
 * overloads end in bind, and the root is reachable only through getRoot().
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ActivityOfferVipPromoBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final Button offerVipPromoActionButton;

    @NonNull
    public final ProgressBar offerVipPromoActionProgressView;

    @NonNull
    public final LinearLayout offerVipPromoCardContainer;

    @NonNull
    public final LinearLayout offerVipPromoOfferLineContainer;

    @NonNull
    public final TextView offerVipPromoSubdescriptionTextView;

    @NonNull
    public final TextView offerVipPromoSubtitleTextView;

    @NonNull
    public final LinearLayout offerVipPromoTitleContainer;

    @NonNull
    public final TextView offerVipPromoTitleTextView;

    /**
     * This is the appcompat Toolbar, not android.widget.Toolbar; a framework toolbar under this id
     * would fail the assignment in bind with ClassCastException.
     */
    @NonNull
    public final Toolbar toolbar;

    /**
     * The constructor is private, so instances come only from bind after every lookup has
     * succeeded; the arguments follow the same order as the lookups.
     */
    private ActivityOfferVipPromoBinding(@NonNull FrameLayout rootView,
                                         @NonNull Button offerVipPromoActionButton,
                                         @NonNull ProgressBar offerVipPromoActionProgressView,
                                         @NonNull LinearLayout offerVipPromoCardContainer,
                                         @NonNull LinearLayout offerVipPromoOfferLineContainer,
                                         @NonNull TextView offerVipPromoSubdescriptionTextView, @NonNull TextView offerVipPromoSubtitleTextView,
                                         @NonNull LinearLayout offerVipPromoTitleContainer, @NonNull TextView offerVipPromoTitleTextView,
                                         @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.offerVipPromoActionButton = offerVipPromoActionButton;
        this.offerVipPromoActionProgressView = offerVipPromoActionProgressView;
        this.offerVipPromoCardContainer = offerVipPromoCardContainer;
        this.offerVipPromoOfferLineContainer = offerVipPromoOfferLineContainer;
        this.offerVipPromoSubdescriptionTextView = offerVipPromoSubdescriptionTextView;
        this.offerVipPromoSubtitleTextView = offerVipPromoSubtitleTextView;
        this.offerVipPromoTitleContainer = offerVipPromoTitleContainer;
        this.offerVipPromoTitleTextView = offerVipPromoTitleTextView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOfferVipPromoBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attaching, the root's layout_ attributes are not turned into
        // LayoutParams until the caller adds the view to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOfferVipPromoBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only lets the inflater build LayoutParams. attachToRoot stays false and the
        // view is added by hand, which throws when attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.activity_offer_vip_promo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOfferVipPromoBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so that a missing view can be reported by name.
        int id;
        missingId: {
            // Lookups run in declaration order and each must succeed before the next starts, so
            // only the first missing view is ever reported.
            id = R.id.offer_vip_promo_action_button;
            Button offerVipPromoActionButton = ViewBindings.findChildViewById(rootView, id);
            if (offerVipPromoActionButton == null) {
                break missingId;
            }

            // A view of the wrong type fails at this assignment. The generic lookup returns
            // whatever it found, so a view here that is not a ProgressBar throws
            // ClassCastException rather than the missing-view message.
            id = R.id.offer_vip_promo_action_progress_view;
            ProgressBar offerVipPromoActionProgressView = ViewBindings.findChildViewById(rootView, id);
            if (offerVipPromoActionProgressView == null) {
                break missingId;
            }

            id = R.id.offer_vip_promo_card_container;
            LinearLayout offerVipPromoCardContainer = ViewBindings.findChildViewById(rootView, id);
            if (offerVipPromoCardContainer == null) {
                break missingId;
            }

            id = R.id.offer_vip_promo_offer_line_container;
            LinearLayout offerVipPromoOfferLineContainer = ViewBindings.findChildViewById(rootView, id);
            if (offerVipPromoOfferLineContainer == null) {
                break missingId;
            }

            id = R.id.offer_vip_promo_subdescription_text_view;
            TextView offerVipPromoSubdescriptionTextView = ViewBindings.findChildViewById(rootView, id);
            if (offerVipPromoSubdescriptionTextView == null) {
                break missingId;
            }

            id = R.id.offer_vip_promo_subtitle_text_view;
            TextView offerVipPromoSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (offerVipPromoSubtitleTextView == null) {
                break missingId;
            }

            id = R.id.offer_vip_promo_title_container;
            LinearLayout offerVipPromoTitleContainer = ViewBindings.findChildViewById(rootView, id);
            if (offerVipPromoTitleContainer == null) {
                break missingId;
            }

            id = R.id.offer_vip_promo_title_text_view;
            TextView offerVipPromoTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (offerVipPromoTitleTextView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Unlike the child views, the root is not looked up, only cast. A root that is not a
            // FrameLayout therefore throws ClassCastException here, after all nine lookups have
            // passed.
            return new ActivityOfferVipPromoBinding((FrameLayout) rootView, offerVipPromoActionButton,
                    offerVipPromoActionProgressView, offerVipPromoCardContainer,
                    offerVipPromoOfferLineContainer, offerVipPromoSubdescriptionTextView,
                    offerVipPromoSubtitleTextView, offerVipPromoTitleContainer,
                    offerVipPromoTitleTextView, toolbar);
        }
        // id keeps the value of the lookup that broke out. For example, with the toolbar absent
        // and the other eight views found, the message ends with the toolbar's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
