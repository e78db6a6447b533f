/*
 * Collects the seventeen children of the game_card_photo layout, plus its CardView root, into one
 * object so callers can reach the photo, overlays, icons, badge, chips and user text without
 * repeated lookups. Either inflate overload inflates the layout and hands the root to bind, and
 * bind can also be called with a root inflated elsewhere. bind casts the root first, then resolves
 * the children by id in field order. It builds the binding only once all are found; otherwise it
 * throws with the name of the first absent id. The root appears twice, as the private rootView and
 * as the public card field.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.chip.ChipGroup;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.widget.MarqueeTextView;

public final class GameCardPhotoBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * Refers to the same CardView object as rootView; bind fills both from the one root argument,
     * so changes made through either reach the same view.
     */
    @NonNull
    public final CardView card;

    /**
     * Declared as plain View, so any view type with this id passes the lookup; the same holds for
     * noOverlay, userDetailsWrapper and yesOverlay, which offer only the View API without a cast.
     */
    @NonNull
    public final View foggingOverlay;

    @NonNull
    public final ImageView icOnline;

    @NonNull
    public final ImageView noIcon;

    @NonNull
    public final View noOverlay;

    @NonNull
    public final SimpleDraweeView photo;

    @NonNull
    public final TextView photoCount;

    @NonNull
    public final FrameLayout progress;

    @NonNull
    public final ImageView userBadge;

    @NonNull
    public final ChipGroup userChipGroup;

    @NonNull
    public final TextView userCity;

    @NonNull
    public final View userDetailsWrapper;

    /**
     * Typed as the app's MarqueeTextView, so the view with id user_info must be that class or a
     * subclass, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final MarqueeTextView userInfo;

    @NonNull
    public final LinearLayout usernameWrap;

    @NonNull
    public final ImageView verify;

    @NonNull
    public final TextView wannaTalk;

    @NonNull
    public final ImageView yesIcon;

    @NonNull
    public final View yesOverlay;

    /**
     * Takes the root twice, as rootView and as card; bind passes the same object for both.
     */
    private GameCardPhotoBinding(@NonNull CardView rootView, @NonNull CardView card,
            @NonNull View foggingOverlay, @NonNull ImageView icOnline, @NonNull ImageView noIcon,
            @NonNull View noOverlay, @NonNull SimpleDraweeView photo, @NonNull TextView photoCount,
            @NonNull FrameLayout progress, @NonNull ImageView userBadge,
            @NonNull ChipGroup userChipGroup, @NonNull TextView userCity,
            @NonNull View userDetailsWrapper, @NonNull MarqueeTextView userInfo,
            @NonNull LinearLayout usernameWrap, @NonNull ImageView verify,
            @NonNull TextView wannaTalk, @NonNull ImageView yesIcon, @NonNull View yesOverlay) {
        this.rootView = rootView;
        this.card = card;
        this.foggingOverlay = foggingOverlay;
        this.icOnline = icOnline;
        this.noIcon = noIcon;
        this.noOverlay = noOverlay;
        this.photo = photo;
        this.photoCount = photoCount;
        this.progress = progress;
        this.userBadge = userBadge;
        this.userChipGroup = userChipGroup;
        this.userCity = userCity;
        this.userDetailsWrapper = userDetailsWrapper;
        this.userInfo = userInfo;
        this.usernameWrap = usernameWrap;
        this.verify = verify;
        this.wannaTalk = wannaTalk;
        this.yesIcon = yesIcon;
        this.yesOverlay = yesOverlay;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static GameCardPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching; the caller places getRoot() into a
        // container afterwards.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GameCardPhotoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here and adding the view below keeps root as the inflated CardView; with
        // attachToParent true and a null parent, the addView call throws NullPointerException.
        View root = inflater.inflate(R.layout.game_card_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GameCardPhotoBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            // Unlike in the other bindings, this cast runs before any id check, so a root that is
            // not a CardView throws ClassCastException here even when a child is also missing; the
            // cast never breaks out of the block.
            CardView card = (CardView) rootView;

            id = R.id.fogging_overlay;
            // Assigning id before each call is what lets a break report the right view, and each
            // result is checked for null before the next lookup starts.
            View foggingOverlay = ViewBindings.findChildViewById(rootView, id);
            if (foggingOverlay == null) {
                break missingId;
            }

            id = R.id.ic_online;
            ImageView icOnline = ViewBindings.findChildViewById(rootView, id);
            if (icOnline == null) {
                break missingId;
            }

            id = R.id.no_icon;
            ImageView noIcon = ViewBindings.findChildViewById(rootView, id);
            if (noIcon == null) {
                break missingId;
            }

            id = R.id.no_overlay;
            View noOverlay = ViewBindings.findChildViewById(rootView, id);
            if (noOverlay == null) {
                break missingId;
            }

            id = R.id.photo;
            // The lookup's return type follows the variable, so a view with id photo that is not a
            // SimpleDraweeView fails here with ClassCastException rather than with the
            // missing-view message.
            SimpleDraweeView photo = ViewBindings.findChildViewById(rootView, id);
            if (photo == null) {
                break missingId;
            }

            id = R.id.photo_count;
            TextView photoCount = ViewBindings.findChildViewById(rootView, id);
            if (photoCount == null) {
                break missingId;
            }

            id = R.id.progress;
            FrameLayout progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.user_badge;
            ImageView userBadge = ViewBindings.findChildViewById(rootView, id);
            if (userBadge == null) {
                break missingId;
            }

            id = R.id.user_chip_group;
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
            LinearLayout usernameWrap = ViewBindings.findChildViewById(rootView, id);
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

            id = R.id.yes_overlay;
            View yesOverlay = ViewBindings.findChildViewById(rootView, id);
            if (yesOverlay == null) {
                break missingId;
            }

            // Reached only after all seventeen lookups returned views; rootView is cast a second
            // time here, and since the cast into card already succeeded on the same object, this
            // one cannot fail.
            return new GameCardPhotoBinding((CardView) rootView, card, foggingOverlay, icOnline,
                    noIcon, noOverlay, photo, photoCount, progress, userBadge, userChipGroup,
                    userCity, userDetailsWrapper, userInfo, usernameWrap, verify, wannaTalk,
                    yesIcon, yesOverlay);
        }
        // Example: a layout lacking only yes_overlay passes sixteen lookups and leaves the block
        // with id set to R.id.yes_overlay, so the exception message ends with that resource's
        // package:id/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
