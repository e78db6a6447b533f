/*
 * Maps one inflated layout, whose root must be a CardView, onto a holder of thirty-two public
 * typed views plus the private root. inflate builds the tree from the layout resource and passes
 * its root to bind; bind performs thirty-one id lookups in a fixed order and takes the remaining
 * field, card, from the root itself by cast. A holder is returned only when every lookup succeeds,
 * otherwise a NullPointerException names the first id not found, so callers may use every field
 * without null checks. Several fields use app or library widget classes, so the layout must
 * declare those exact classes or subclasses.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.makeramen.roundedimageview.RoundedImageView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.widget.MarqueeTextView;
import ru.dratatra.sweetmeet.widget.TrustedOnlineView;

/**
 * Constructed only by bind through the private constructor; all view references are final and set
 * once.
 */
public final class GameCardModernPhotoBinding implements ViewBinding {
    /**
     * The same CardView as card; getRoot returns it for callers that only know the ViewBinding
     * interface.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ChipGroup aboveNameLabelGroup;

    @NonNull
    public final LinearLayout additionalInfoContainerView;

    @NonNull
    public final LinearLayout badgeRootContainer;

    /**
     * Not found by id: bind fills it with the root cast to CardView, so card and getRoot refer to
     * one object.
     */
    @NonNull
    public final CardView card;

    @NonNull
    public final LinearLayout debugInfoContainer;

    @NonNull
    public final ImageView icOnline;

    @NonNull
    public final FrameLayout leftOverlay;

    @NonNull
    public final LinearLayout llPhotoCount;

    @NonNull
    public final LinearLayout newOnlineStatusContainer;

    @NonNull
    public final TextView newOnlineStatusText;

    @NonNull
    public final ImageView newOnlineStatusView;

    @NonNull
    public final ImageView noIcon;

    /**
     * RoundedImageView from the makeramen library; the layout's view under this id must be that
     * class or a subclass, or bind throws ClassCastException.
     */
    @NonNull
    public final RoundedImageView photo;

    @NonNull
    public final TextView photoCount;

    @NonNull
    public final RelativeLayout photoCountHintB1;

    @NonNull
    public final LinearLayout photoCountHintB2;

    /**
     * Typed as plain View, so the layout may use any view class under this id without a cast
     * failing.
     */
    @NonNull
    public final View photoCountHintB3;

    @NonNull
    public final RelativeLayout photoCountHintC1;

    /**
     * Also a plain View, like photoCountHintB3, so only its presence is checked.
     */
    @NonNull
    public final View photoCountHintC2;

    @NonNull
    public final FrameLayout progress;

    @NonNull
    public final FrameLayout rightOverlay;

    /**
     * App widget class from ru.dratatra.sweetmeet.widget; the same class constraint as for photo
     * applies.
     */
    @NonNull
    public final TrustedOnlineView trustedOnlineView;

    @NonNull
    public final ChipGroup userAccentLabelsGroup;

    @NonNull
    public final ImageView userBadge;

    @NonNull
    public final ChipGroup userChipGroup;

    @NonNull
    public final TextView userCity;

    /**
     * userDetailsWrapper is a plain View as well, so any view class with this id satisfies bind.
     */
    @NonNull
    public final View userDetailsWrapper;

    /**
     * MarqueeTextView is also an app widget, so a plain TextView under this id would fail the cast
     * in bind.
     */
    @NonNull
    public final MarqueeTextView userInfo;

    @NonNull
    public final RelativeLayout usernameWrap;

    @NonNull
    public final ImageView verify;

    @NonNull
    public final TextView wannaTalk;

    @NonNull
    public final ImageView yesIcon;

    /**
     * Takes every view already resolved and does no checks of its own, relying on bind having
     * rejected nulls; several parameters share a type, so bind's positional argument list must
     * keep exactly this order.
     */
    private GameCardModernPhotoBinding(@NonNull CardView rootView, @NonNull ChipGroup aboveNameLabelGroup,
                                       @NonNull LinearLayout additionalInfoContainerView,
                                       @NonNull LinearLayout badgeRootContainer, @NonNull CardView card,
                                       @NonNull LinearLayout debugInfoContainer, @NonNull ImageView icOnline,
                                       @NonNull FrameLayout leftOverlay, @NonNull LinearLayout llPhotoCount,
                                       @NonNull LinearLayout newOnlineStatusContainer,
                                       @NonNull TextView newOnlineStatusText, @NonNull ImageView newOnlineStatusView,
                                       @NonNull ImageView noIcon, @NonNull RoundedImageView photo,
                                       @NonNull TextView photoCount, @NonNull RelativeLayout photoCountHintB1,
                                       @NonNull LinearLayout photoCountHintB2, @NonNull View photoCountHintB3,
                                       @NonNull RelativeLayout photoCountHintC1, @NonNull View photoCountHintC2,
                                       @NonNull FrameLayout progress, @NonNull FrameLayout rightOverlay,
                                       @NonNull TrustedOnlineView trustedOnlineView,
                                       @NonNull ChipGroup userAccentLabelsGroup, @NonNull ImageView userBadge,
                                       @NonNull ChipGroup userChipGroup, @NonNull TextView userCity,
                                       @NonNull View userDetailsWrapper, @NonNull MarqueeTextView userInfo,
                                       @NonNull RelativeLayout usernameWrap, @NonNull ImageView verify,
                                       @NonNull TextView wannaTalk, @NonNull ImageView yesIcon) {
        this.rootView = rootView;
        this.aboveNameLabelGroup = aboveNameLabelGroup;
        this.additionalInfoContainerView = additionalInfoContainerView;
        this.badgeRootContainer = badgeRootContainer;
        this.card = card;
        this.debugInfoContainer = debugInfoContainer;
        this.icOnline = icOnline;
        this.leftOverlay = leftOverlay;
        this.llPhotoCount = llPhotoCount;
        this.newOnlineStatusContainer = newOnlineStatusContainer;
        this.newOnlineStatusText = newOnlineStatusText;
        this.newOnlineStatusView = newOnlineStatusView;
        this.noIcon = noIcon;
        this.photo = photo;
        this.photoCount = photoCount;
        this.photoCountHintB1 = photoCountHintB1;
        this.photoCountHintB2 = photoCountHintB2;
        this.photoCountHintB3 = photoCountHintB3;
        this.photoCountHintC1 = photoCountHintC1;
        this.photoCountHintC2 = photoCountHintC2;
        this.progress = progress;
        this.rightOverlay = rightOverlay;
        this.trustedOnlineView = trustedOnlineView;
        this.userAccentLabelsGroup = userAccentLabelsGroup;
        this.userBadge = userBadge;
        this.userChipGroup = userChipGroup;
        this.userCity = userCity;
        this.userDetailsWrapper = userDetailsWrapper;
        this.userInfo = userInfo;
        this.usernameWrap = usernameWrap;
        this.verify = verify;
        this.wannaTalk = wannaTalk;
        this.yesIcon = yesIcon;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    /**
     * Validates rootView's tree and builds the holder; callers who inflate the layout themselves
     * can call it directly instead of inflate.
     */
    @NonNull
    public static GameCardModernPhotoBinding bind(@NonNull View rootView) {
        // id is declared outside the block so it is still in scope for the error message after a
        // break.
        int id;
        // A labeled block acts as a single exit for failures: each lookup records its id first,
        // and any null result breaks out with id still naming that view.
        missingId:
        {
            id = R.id.above_name_label_group;
            // ViewBindings.findChildViewById searches among rootView's descendants; the generic
            // return is cast to ChipGroup by inference, so a wrong view class throws
            // ClassCastException instead of breaking out.
            ChipGroup aboveNameLabelGroup = ViewBindings.findChildViewById(rootView, id);
            if (aboveNameLabelGroup == null) {
                break missingId;
            }

            id = R.id.additional_info_container_view;
            LinearLayout additionalInfoContainerView = ViewBindings.findChildViewById(rootView, id);
            if (additionalInfoContainerView == null) {
                break missingId;
            }

            id = R.id.badge_root_container;
            LinearLayout badgeRootContainer = ViewBindings.findChildViewById(rootView, id);
            if (badgeRootContainer == null) {
                break missingId;
            }

            // No lookup and no id change here; a non-CardView root throws ClassCastException, not
            // the missing-view exception, and the same cast is repeated for rootView at
            // construction.
            CardView card = (CardView) rootView;

            id = R.id.debug_info_container;
            LinearLayout debugInfoContainer = ViewBindings.findChildViewById(rootView, id);
            if (debugInfoContainer == null) {
                break missingId;
            }

            id = R.id.ic_online;
            ImageView icOnline = ViewBindings.findChildViewById(rootView, id);
            if (icOnline == null) {
                break missingId;
            }

            id = R.id.left_overlay;
            FrameLayout leftOverlay = ViewBindings.findChildViewById(rootView, id);
            if (leftOverlay == null) {
                break missingId;
            }

            id = R.id.ll_photo_count;
            LinearLayout llPhotoCount = ViewBindings.findChildViewById(rootView, id);
            if (llPhotoCount == null) {
                break missingId;
            }

            id = R.id.new_online_status_container;
            LinearLayout newOnlineStatusContainer = ViewBindings.findChildViewById(rootView, id);
            if (newOnlineStatusContainer == null) {
                break missingId;
            }

            id = R.id.new_online_status_text;
            TextView newOnlineStatusText = ViewBindings.findChildViewById(rootView, id);
            if (newOnlineStatusText == null) {
                break missingId;
            }

            id = R.id.new_online_status_view;
            ImageView newOnlineStatusView = ViewBindings.findChildViewById(rootView, id);
            if (newOnlineStatusView == null) {
                break missingId;
            }

            id = R.id.no_icon;
            ImageView noIcon = ViewBindings.findChildViewById(rootView, id);
            if (noIcon == null) {
                break missingId;
            }

            id = R.id.photo;
            // Failing any one lookup, even of a view a caller never uses, makes bind throw for the
            // whole card.
            RoundedImageView photo = ViewBindings.findChildViewById(rootView, id);
            if (photo == null) {
                break missingId;
            }

            id = R.id.photo_count;
            TextView photoCount = ViewBindings.findChildViewById(rootView, id);
            if (photoCount == null) {
                break missingId;
            }

            id = R.id.photo_count_hint_b1;
            RelativeLayout photoCountHintB1 = ViewBindings.findChildViewById(rootView, id);
            if (photoCountHintB1 == null) {
                break missingId;
            }

            id = R.id.photo_count_hint_b2;
            LinearLayout photoCountHintB2 = ViewBindings.findChildViewById(rootView, id);
            if (photoCountHintB2 == null) {
                break missingId;
            }

            id = R.id.photo_count_hint_b3;
            // The View type makes this lookup a pure presence check: only a missing id can fail
            // it.
            View photoCountHintB3 = ViewBindings.findChildViewById(rootView, id);
            if (photoCountHintB3 == null) {
                break missingId;
            }

            id = R.id.photo_count_hint_c1;
            RelativeLayout photoCountHintC1 = ViewBindings.findChildViewById(rootView, id);
            if (photoCountHintC1 == null) {
                break missingId;
            }

            id = R.id.photo_count_hint_c2;
            View photoCountHintC2 = ViewBindings.findChildViewById(rootView, id);
            if (photoCountHintC2 == null) {
                break missingId;
            }

            id = R.id.progress;
            FrameLayout progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.right_overlay;
            FrameLayout rightOverlay = ViewBindings.findChildViewById(rootView, id);
            if (rightOverlay == null) {
                break missingId;
            }

            id = R.id.trusted_online_view;
            TrustedOnlineView trustedOnlineView = ViewBindings.findChildViewById(rootView, id);
            if (trustedOnlineView == null) {
                break missingId;
            }

            id = R.id.user_accent_labels_group;
            ChipGroup userAccentLabelsGroup = ViewBindings.findChildViewById(rootView, id);
            if (userAccentLabelsGroup == null) {
                break missingId;
            }

            id = R.id.user_badge;
            ImageView userBadge = ViewBindings.findChildViewById(rootView, id);
            if (userBadge == null) {
                break missingId;
            }

            id = R.id.user_chip_group;
            // userChipGroup, aboveNameLabelGroup and userAccentLabelsGroup are all material
            // ChipGroups; each must be that class in the layout.
            ChipGroup userChipGroup = ViewBindings.findChildViewById(rootView, id);
            if (userChipGroup == null) {
                break missingId;
            }

            id = R.id.user_city;
            TextView userCity = ViewBindings.findChildViewById(rootView, id);
            if (userCity == null) {
                break missingId;
            }

            id = R.id.user_details_wrapper;
            View userDetailsWrapper = ViewBindings.findChildViewById(rootView, id);
            if (userDetailsWrapper == null) {
                break missingId;
            }

            id = R.id.user_info;
            MarqueeTextView userInfo = ViewBindings.findChildViewById(rootView, id);
            if (userInfo == null) {
                break missingId;
            }

            id = R.id.username_wrap;
            RelativeLayout usernameWrap = ViewBindings.findChildViewById(rootView, id);
            if (usernameWrap == null) {
                break missingId;
            }

            id = R.id.verify;
            ImageView verify = ViewBindings.findChildViewById(rootView, id);
            if (verify == null) {
                break missingId;
            }

            id = R.id.wanna_talk;
            TextView wannaTalk = ViewBindings.findChildViewById(rootView, id);
            if (wannaTalk == null) {
                break missingId;
            }

            id = R.id.yes_icon;
            ImageView yesIcon = ViewBindings.findChildViewById(rootView, id);
            if (yesIcon == null) {
                break missingId;
            }

            // Reached only when all thirty-one lookups returned non-null, so the holder is fully
            // populated; card and the first argument are the same root.
            return new GameCardModernPhotoBinding((CardView) rootView, aboveNameLabelGroup, additionalInfoContainerView,
                    badgeRootContainer, card, debugInfoContainer, icOnline, leftOverlay, llPhotoCount,
                    newOnlineStatusContainer, newOnlineStatusText, newOnlineStatusView, noIcon, photo, photoCount,
                    photoCountHintB1, photoCountHintB2, photoCountHintB3, photoCountHintC1, photoCountHintC2, progress,
                    rightOverlay, trustedOnlineView, userAccentLabelsGroup, userBadge, userChipGroup, userCity,
                    userDetailsWrapper, userInfo, usernameWrap, verify, wannaTalk, yesIcon);
        }
        // Only a break lands here; if several views are missing, the message names just the first
        // one in the order above.
        String missingRsc = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingRsc));
    }

    @NonNull
    public static GameCardModernPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent, so the root's layout_ attributes are not applied and the view
        // is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GameCardModernPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // Always inflates with attachToRoot false so the returned view is the layout root rather
        // than parent, letting parent still supply layout params; attaching is done by addView
        // below.
        View root = inflater.inflate(R.layout.game_card_modern_photo, parent, false);
        // With attachToParent true the parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Whether attached or not, the same root goes through bind, so inflate fails the same way
        // bind does on a layout missing a required view.
        return bind(root);
    }
}
