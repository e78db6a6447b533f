/*
 * Binds the boost popup layout to typed fields: a RelativeLayout root holding an avatar with its
 * background and container, title and description text, an activate button, a close icon and an
 * overlay. The inflate overloads create the tree and pass it to bind. bind looks up the children
 * in a fixed order and calls the private constructor only once every one is found. The root
 * appears twice, as the private rootView returned by getRoot and as the public
 * contactsListBoostPopup, so both names refer to one object.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.sweetmeet.R;

public final class PopupBoostAttentionsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final View boostAttentionAvatarBackgroundView;

    /**
     * Holds the same object as rootView. It is filled from the root itself, never looked up by id.
     */
    @NonNull
    public final RelativeLayout contactsListBoostPopup;

    @NonNull
    public final Button popupBoostActivate;

    @NonNull
    public final SimpleDraweeView popupBoostAvatar;

    @NonNull
    public final RelativeLayout popupBoostAvatarContainer;

    @NonNull
    public final ImageView popupBoostClose;

    @NonNull
    public final RelativeLayout popupBoostContainer;

    @NonNull
    public final TextView popupBoostDesc;

    @NonNull
    public final RelativeLayout popupBoostOverlay;

    @NonNull
    public final TextView popupBoostTitle;

    private PopupBoostAttentionsBinding(@NonNull RelativeLayout rootView,
                                        @NonNull View boostAttentionAvatarBackgroundView, @NonNull RelativeLayout contactsListBoostPopup,
                                        @NonNull Button popupBoostActivate, @NonNull SimpleDraweeView popupBoostAvatar,
                                        @NonNull RelativeLayout popupBoostAvatarContainer, @NonNull ImageView popupBoostClose,
                                        @NonNull RelativeLayout popupBoostContainer, @NonNull TextView popupBoostDesc,
                                        @NonNull RelativeLayout popupBoostOverlay, @NonNull TextView popupBoostTitle) {
        this.rootView = rootView;
        this.boostAttentionAvatarBackgroundView = boostAttentionAvatarBackgroundView;
        this.contactsListBoostPopup = contactsListBoostPopup;
        this.popupBoostActivate = popupBoostActivate;
        this.popupBoostAvatar = popupBoostAvatar;
        this.popupBoostAvatarContainer = popupBoostAvatarContainer;
        this.popupBoostClose = popupBoostClose;
        this.popupBoostContainer = popupBoostContainer;
        this.popupBoostDesc = popupBoostDesc;
        this.popupBoostOverlay = popupBoostOverlay;
        this.popupBoostTitle = popupBoostTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupBoostAttentionsBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root has no parent-derived layout params and stays detached until
        // the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupBoostAttentionsBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params; with attach set to false, inflate returns the
        // layout's own root, which is what bind expects. Passing attachToParent as true with a
        // null parent throws at addView.
        View root = inflater.inflate(R.layout.popup_boost_attentions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupBoostAttentionsBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so that a missing view can be reported by name.
        int id;
        missingId:
        {
            id = R.id.boost_attention_avatar_background_view;
            View boostAttentionAvatarBackgroundView = ViewBindings.findChildViewById(rootView, id);
            if (boostAttentionAvatarBackgroundView == null) {
                break missingId;
            }

            // The root is taken directly instead of being found by id, so it adds no null check
            // and leaves id unchanged. A root that is not a RelativeLayout throws
            // ClassCastException here, after the avatar background has already been found.
            RelativeLayout contactsListBoostPopup = (RelativeLayout) rootView;

            id = R.id.popup_boost_activate;
            Button popupBoostActivate = ViewBindings.findChildViewById(rootView, id);
            if (popupBoostActivate == null) {
                break missingId;
            }

            id = R.id.popup_boost_avatar;
            SimpleDraweeView popupBoostAvatar = ViewBindings.findChildViewById(rootView, id);
            if (popupBoostAvatar == null) {
                break missingId;
            }

            id = R.id.popup_boost_avatar_container;
            RelativeLayout popupBoostAvatarContainer = ViewBindings.findChildViewById(rootView, id);
            if (popupBoostAvatarContainer == null) {
                break missingId;
            }

            id = R.id.popup_boost_close;
            ImageView popupBoostClose = ViewBindings.findChildViewById(rootView, id);
            if (popupBoostClose == null) {
                break missingId;
            }

            id = R.id.popup_boost_container;
            RelativeLayout popupBoostContainer = ViewBindings.findChildViewById(rootView, id);
            if (popupBoostContainer == null) {
                break missingId;
            }

            id = R.id.popup_boost_desc;
            TextView popupBoostDesc = ViewBindings.findChildViewById(rootView, id);
            if (popupBoostDesc == null) {
                break missingId;
            }

            id = R.id.popup_boost_overlay;
            RelativeLayout popupBoostOverlay = ViewBindings.findChildViewById(rootView, id);
            if (popupBoostOverlay == null) {
                break missingId;
            }

            id = R.id.popup_boost_title;
            TextView popupBoostTitle = ViewBindings.findChildViewById(rootView, id);
            if (popupBoostTitle == null) {
                break missingId;
            }

            // Every reference passed here has survived its null check, which keeps the
            // constructor's NonNull parameters true.
            return new PopupBoostAttentionsBinding((RelativeLayout) rootView,
                    boostAttentionAvatarBackgroundView, contactsListBoostPopup, popupBoostActivate,
                    popupBoostAvatar, popupBoostAvatarContainer, popupBoostClose,
                    popupBoostContainer, popupBoostDesc, popupBoostOverlay, popupBoostTitle);
        }
        // Runs only after a break, with id naming the first absent view in lookup order. For
        // example, if both the close icon and the title were missing, the lookups stop at
        // popup_boost_close, and the message names that id alone.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
