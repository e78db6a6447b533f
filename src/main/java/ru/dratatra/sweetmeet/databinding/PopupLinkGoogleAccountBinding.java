/*
 * Binds the popup layout for linking a Google account to typed final fields: a RelativeLayout root
 * containing a button container, a close icon, a features list, a title and a header container.
 * Callers either inflate the layout through an overload or pass an already inflated root to bind.
 * Both paths end in the same id lookups and the private constructor. The root is stored twice,
 * privately as rootView for getRoot and publicly as popupGoogleRoot.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class PopupLinkGoogleAccountBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout popupGoogleBtn;

    @NonNull
    public final ImageView popupGoogleClose;

    @NonNull
    public final LinearLayout popupGoogleFeatures;

    /**
     * Same object as rootView, because bind fills it from the cast root instead of an id lookup.
     */
    @NonNull
    public final RelativeLayout popupGoogleRoot;

    @NonNull
    public final TextView popupGoogleTitle;

    @NonNull
    public final RelativeLayout uploadVipHeaderContainer;

    private PopupLinkGoogleAccountBinding(@NonNull RelativeLayout rootView,
                                          @NonNull RelativeLayout popupGoogleBtn, @NonNull ImageView popupGoogleClose,
                                          @NonNull LinearLayout popupGoogleFeatures, @NonNull RelativeLayout popupGoogleRoot,
                                          @NonNull TextView popupGoogleTitle, @NonNull RelativeLayout uploadVipHeaderContainer) {
        this.rootView = rootView;
        this.popupGoogleBtn = popupGoogleBtn;
        this.popupGoogleClose = popupGoogleClose;
        this.popupGoogleFeatures = popupGoogleFeatures;
        this.popupGoogleRoot = popupGoogleRoot;
        this.popupGoogleTitle = popupGoogleTitle;
        this.uploadVipHeaderContainer = uploadVipHeaderContainer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupLinkGoogleAccountBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no layout params until the caller places it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupLinkGoogleAccountBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent with attach set to false gives correct layout params and
        // still returns the layout's own root. If attachToParent is true, parent must be non-null
        // for addView.
        View root = inflater.inflate(R.layout.popup_link_google_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupLinkGoogleAccountBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so that a missing view can be reported by name.
        int id;
        missingId:
        {
            id = R.id.popup_google_btn;
            RelativeLayout popupGoogleBtn = ViewBindings.findChildViewById(rootView, id);
            if (popupGoogleBtn == null) {
                break missingId;
            }

            id = R.id.popup_google_close;
            ImageView popupGoogleClose = ViewBindings.findChildViewById(rootView, id);
            if (popupGoogleClose == null) {
                break missingId;
            }

            id = R.id.popup_google_features;
            LinearLayout popupGoogleFeatures = ViewBindings.findChildViewById(rootView, id);
            if (popupGoogleFeatures == null) {
                break missingId;
            }

            // This cast is not a lookup, so id keeps the features id. A root of any other type
            // fails here with ClassCastException.
            RelativeLayout popupGoogleRoot = (RelativeLayout) rootView;

            id = R.id.popup_google_title;
            TextView popupGoogleTitle = ViewBindings.findChildViewById(rootView, id);
            if (popupGoogleTitle == null) {
                break missingId;
            }

            id = R.id.upload_vip_header_container;
            RelativeLayout uploadVipHeaderContainer = ViewBindings.findChildViewById(rootView, id);
            if (uploadVipHeaderContainer == null) {
                break missingId;
            }

            return new PopupLinkGoogleAccountBinding((RelativeLayout) rootView, popupGoogleBtn,
                    popupGoogleClose, popupGoogleFeatures, popupGoogleRoot, popupGoogleTitle,
                    uploadVipHeaderContainer);
        }
        // Reached only by a break. For example, if popup_google_close and
        // upload_vip_header_container were both missing, the check stops at the close icon first,
        // so the message names popup_google_close.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
