/*
 * Wraps the game_card_photo_new layout in an object whose public final fields hold its child
 * views, so callers reach those views through typed fields instead of repeated lookups. Both
 * inflate overloads build the view tree and pass its root to bind. bind looks up each required
 * child by id inside a labeled block and builds the object only if every lookup succeeds. On the
 * first missing id it leaves the block and throws a NullPointerException that names that id. After
 * construction the fields never change, so one instance stays tied to the view tree it was built
 * from.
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

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.utils.audio.AudioPeeksVisualizerBarView;
import ru.dratatra.sweetmeet.widget.MarqueeTextView;

/**
 * Instances exist only through the static factories below, because the constructor is private.
 */
public final class GameCardPhotoNewBinding implements ViewBinding {
    /**
     * The root passed to bind, cast to CardView. It is returned unchanged by getRoot.
     */
    @NonNull
    private final CardView rootView;

    /**
     * Comes from the same cast of rootView in bind, so card and rootView refer to one CardView
     * instance and not to a child view.
     */
    @NonNull
    public final CardView card;

    @NonNull
    public final RelativeLayout cardControls;

    @NonNull
    public final ImageView dislike;

    @NonNull
    public final View foggingOverlay;

    @NonNull
    public final ImageView icOnline;

    @NonNull
    public final RelativeLayout like;

    @NonNull
    public final ImageView noIcon;

    @NonNull
    public final View noOverlay;

    /**
     * SimpleDraweeView is the image-loading view from the Fresco library, so callers set its image
     * through that view's own API.
     */
    @NonNull
    public final SimpleDraweeView photo;

    @NonNull
    public final TextView photoCount;

    @NonNull
    public final RelativeLayout playableContainer;

    @NonNull
    public final FrameLayout progress;

    @NonNull
    public final ImageView sendMessage;

    @NonNull
    public final ImageView userBadge;

    @NonNull
    public final TextView userCity;

    /**
     * Typed as plain View, so callers can use only View methods here unless they cast it.
     */
    @NonNull
    public final View userDetailsWrapper;

    /**
     * MarqueeTextView is the app's own widget class, so its behavior is defined in
     * ru.dratatra.sweetmeet.widget.
     */
    @NonNull
    public final MarqueeTextView userInfo;

    @NonNull
    public final LinearLayout usernameWrap;

    @NonNull
    public final ImageView verify;

    @NonNull
    public final ImageView voiceControlPause;

    @NonNull
    public final ImageView voiceControlPlay;

    @NonNull
    public final TextView voiceHint;

    /**
     * The field keeps the layout id's spelling (voice_visializer), so renaming either one means
     * renaming both.
     */
    @NonNull
    public final AudioPeeksVisualizerBarView voiceVisializer;

    @NonNull
    public final TextView wannaTalk;

    @NonNull
    public final ImageView yesIcon;

    @NonNull
    public final View yesOverlay;

    private GameCardPhotoNewBinding(@NonNull CardView rootView, @NonNull CardView card,
            @NonNull RelativeLayout cardControls, @NonNull ImageView dislike,
            @NonNull View foggingOverlay, @NonNull ImageView icOnline, @NonNull RelativeLayout like,
            @NonNull ImageView noIcon, @NonNull View noOverlay, @NonNull SimpleDraweeView photo,
            @NonNull TextView photoCount, @NonNull RelativeLayout playableContainer,
            @NonNull FrameLayout progress, @NonNull ImageView sendMessage,
            @NonNull ImageView userBadge, @NonNull TextView userCity, @NonNull View userDetailsWrapper,
            @NonNull MarqueeTextView userInfo, @NonNull LinearLayout usernameWrap,
            @NonNull ImageView verify, @NonNull ImageView voiceControlPause,
            @NonNull ImageView voiceControlPlay, @NonNull TextView voiceHint,
            @NonNull AudioPeeksVisualizerBarView voiceVisializer, @NonNull TextView wannaTalk,
            @NonNull ImageView yesIcon, @NonNull View yesOverlay) {
        this.rootView = rootView;
        this.card = card;
        this.cardControls = cardControls;
        this.dislike = dislike;
        this.foggingOverlay = foggingOverlay;
        this.icOnline = icOnline;
        this.like = like;
        this.noIcon = noIcon;
        this.noOverlay = noOverlay;
        this.photo = photo;
        this.photoCount = photoCount;
        this.playableContainer = playableContainer;
        this.progress = progress;
        this.sendMessage = sendMessage;
        this.userBadge = userBadge;
        this.userCity = userCity;
        this.userDetailsWrapper = userDetailsWrapper;
        this.userInfo = userInfo;
        this.usernameWrap = usernameWrap;
        this.verify = verify;
        this.voiceControlPause = voiceControlPause;
        this.voiceControlPlay = voiceControlPlay;
        this.voiceHint = voiceHint;
        this.voiceVisializer = voiceVisializer;
        this.wannaTalk = wannaTalk;
        this.yesIcon = yesIcon;
        this.yesOverlay = yesOverlay;
    }

    /**
     * Returns the CardView the binding was built from, and callers use it to attach or detach the
     * whole card.
     */
    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout params from the XML are not resolved against
     * any container until the caller adds it somewhere.
     */
    @NonNull
    public static GameCardPhotoNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing a parent lets the inflater build layout params that fit it, even when attachToParent
     * is false.
     */
    @NonNull
    public static GameCardPhotoNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation always passes false for attachToRoot, so the inflater returns the layout's own
        // root and not the parent, and bind always receives the CardView itself.
        View root = inflater.inflate(R.layout.game_card_photo_new, parent, false);
        // Attaching here, after inflation, gives the same result as inflating with attachToRoot
        // true, while keeping root pointing at the card. The parent must be non-null when this
        // flag is true.
        if (attachToParent) {
            parent.addView(root);
        }
        // Any missing child id surfaces here as the exception thrown by bind.
        return bind(root);
    }

    @NonNull
    public static GameCardPhotoNewBinding bind(@NonNull View rootView) {
        // This cast runs before any lookup, so a root that is not a CardView fails with
        // ClassCastException instead of a missing-id error.
        CardView card = (CardView) rootView;

        // Each step stores its id here before the lookup, so after a break this variable still
        // holds the id that failed.
        int id;
        // Each break leaves this labeled block at the first missing view and skips the return. For
        // example, if card_controls is found but dislike is not, control jumps to the exception
        // code with id equal to R.id.dislike.
        missingId: {
            id = R.id.card_controls;
            // findChildViewById is generic, so its result is cast to the variable's type at the
            // assignment. A view found under this id with an incompatible class throws
            // ClassCastException and does not yield null.
            RelativeLayout cardControls = ViewBindings.findChildViewById(rootView, id);
            if (cardControls == null) {
                break missingId;
            }

            id = R.id.dislike;
            ImageView dislike = ViewBindings.findChildViewById(rootView, id);
            if (dislike == null) {
                break missingId;
            }

            id = R.id.fogging_overlay;
            View foggingOverlay = ViewBindings.findChildViewById(rootView, id);
            if (foggingOverlay == null) {
                break missingId;
            }

            id = R.id.ic_online;
            ImageView icOnline = ViewBindings.findChildViewById(rootView, id);
            if (icOnline == null) {
                break missingId;
            }

            id = R.id.like;
            RelativeLayout like = ViewBindings.findChildViewById(rootView, id);
            if (like == null) {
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
            // The check order matters only for the error message: if several ids are absent, only
            // the first one in this sequence is reported.
            SimpleDraweeView photo = ViewBindings.findChildViewById(rootView, id);
            if (photo == null) {
                break missingId;
            }

            id = R.id.photo_count;
            TextView photoCount = ViewBindings.findChildViewById(rootView, id);
            if (photoCount == null) {
                break missingId;
            }

            id = R.id.playable_container;
            RelativeLayout playableContainer = ViewBindings.findChildViewById(rootView, id);
            if (playableContainer == null) {
                break missingId;
            }

            id = R.id.progress;
            FrameLayout progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.send_message;
            ImageView sendMessage = ViewBindings.findChildViewById(rootView, id);
            if (sendMessage == null) {
                break missingId;
            }

            id = R.id.user_badge;
            ImageView userBadge = ViewBindings.findChildViewById(rootView, id);
            if (userBadge == null) {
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

            id = R.id.voice_control_pause;
            ImageView voiceControlPause = ViewBindings.findChildViewById(rootView, id);
            if (voiceControlPause == null) {
                break missingId;
            }

            id = R.id.voice_control_play;
            ImageView voiceControlPlay = ViewBindings.findChildViewById(rootView, id);
            if (voiceControlPlay == null) {
                break missingId;
            }

            id = R.id.voice_hint;
            TextView voiceHint = ViewBindings.findChildViewById(rootView, id);
            if (voiceHint == null) {
                break missingId;
            }

            id = R.id.voice_visializer;
            // The lookup result is cast to the app's visualizer class, so the XML view under
            // voice_visializer must be that class or a subclass.
            AudioPeeksVisualizerBarView voiceVisializer = ViewBindings.findChildViewById(rootView, id);
            if (voiceVisializer == null) {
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

            // Reached only after all 25 child lookups return non-null. rootView is cast again to
            // fill the private root field, and card fills the public card field.
            return new GameCardPhotoNewBinding((CardView) rootView, card, cardControls, dislike,
                    foggingOverlay, icOnline, like, noIcon, noOverlay, photo, photoCount,
                    playableContainer, progress, sendMessage, userBadge, userCity, userDetailsWrapper,
                    userInfo, usernameWrap, verify, voiceControlPause, voiceControlPlay, voiceHint,
                    voiceVisializer, wannaTalk, yesIcon, yesOverlay);
        }
        // getResourceName turns the failing id into its full name in package:type/entry form, such
        // as a name ending in id/dislike for the example above.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException rather than a checked exception, so callers need no try/catch,
        // and a layout that lacks a required view fails at bind time instead of later when the
        // field is used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
