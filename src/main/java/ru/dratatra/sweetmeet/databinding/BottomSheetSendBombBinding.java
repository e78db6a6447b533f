/*
 * Binds the send-bomb bottom sheet layout, holding a LinearLayout root plus sixteen required
 * children. These are five SimpleDraweeView avatars with five name labels, previous and next
 * message arrows, message, price and title texts, and a buy container. An instance can only come
 * from bind, called directly or through either inflate overload. bind checks every child in a
 * fixed order and fails on the first missing one, so a returned binding never holds a null field.
 * The numbered avatar and name views are separate fields rather than an array, so code that walks
 * the five slots must name each one.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.sweetmeet.R;

public final class BottomSheetSendBombBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The avatar and userName fields are numbered 1 to 5 after the _1 to _5 suffixes of their
     * resource IDs.
     */
    @NonNull
    public final SimpleDraweeView avatar1;

    @NonNull
    public final SimpleDraweeView avatar2;

    @NonNull
    public final SimpleDraweeView avatar3;

    @NonNull
    public final SimpleDraweeView avatar4;

    @NonNull
    public final SimpleDraweeView avatar5;

    /**
     * Typed as a LinearLayout, not a Button; the layout's buy view must be that class or bind
     * fails with ClassCastException.
     */
    @NonNull
    public final LinearLayout buy;

    @NonNull
    public final TextView message;

    /**
     * Both arrows are plain ImageViews; the binding attaches no listeners, so any click behaviour
     * must be set by the caller.
     */
    @NonNull
    public final ImageView nextMessage;

    @NonNull
    public final ImageView prevMessage;

    @NonNull
    public final TextView price;

    @NonNull
    public final TextView sendBombTitle;

    @NonNull
    public final TextView userName1;

    @NonNull
    public final TextView userName2;

    @NonNull
    public final TextView userName3;

    @NonNull
    public final TextView userName4;

    @NonNull
    public final TextView userName5;

    /**
     * Private, so the only instances are the ones bind builds after all sixteen lookups succeed.
     * The parameter order here must match the argument order in bind's return statement.
     */
    private BottomSheetSendBombBinding(@NonNull LinearLayout rootView,
            @NonNull SimpleDraweeView avatar1, @NonNull SimpleDraweeView avatar2,
            @NonNull SimpleDraweeView avatar3, @NonNull SimpleDraweeView avatar4,
            @NonNull SimpleDraweeView avatar5, @NonNull LinearLayout buy,
            @NonNull TextView message, @NonNull ImageView nextMessage,
            @NonNull ImageView prevMessage, @NonNull TextView price,
            @NonNull TextView sendBombTitle, @NonNull TextView userName1,
            @NonNull TextView userName2, @NonNull TextView userName3, @NonNull TextView userName4,
            @NonNull TextView userName5) {
        this.rootView = rootView;
        this.avatar1 = avatar1;
        this.avatar2 = avatar2;
        this.avatar3 = avatar3;
        this.avatar4 = avatar4;
        this.avatar5 = avatar5;
        this.buy = buy;
        this.message = message;
        this.nextMessage = nextMessage;
        this.prevMessage = prevMessage;
        this.price = price;
        this.sendBombTitle = sendBombTitle;
        this.userName1 = userName1;
        this.userName2 = userName2;
        this.userName3 = userName3;
        this.userName4 = userName4;
        this.userName5 = userName5;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetSendBombBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): the root comes back detached and without parent
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetSendBombBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the new LinearLayout root instead of the
        // parent, which the cast in bind depends on.
        View root = inflater.inflate(R.layout.bottom_sheet_send_bomb, parent, false);
        // Requires a non-null parent when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomSheetSendBombBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first one missing is reported by its resource name.
        int id;
        missingId: {
            // Avatars are checked first, in order 1 to 5. If avatar_1 to avatar_3 exist but
            // avatar_4 is missing, id holds R.id.avatar_4 at the break, so the message names
            // avatar_4 and nothing after it is looked up.
            id = R.id.avatar_1;
            SimpleDraweeView avatar1 = ViewBindings.findChildViewById(rootView, id);
            if (avatar1 == null) {
                break missingId;
            }

            id = R.id.avatar_2;
            SimpleDraweeView avatar2 = ViewBindings.findChildViewById(rootView, id);
            if (avatar2 == null) {
                break missingId;
            }

            id = R.id.avatar_3;
            SimpleDraweeView avatar3 = ViewBindings.findChildViewById(rootView, id);
            if (avatar3 == null) {
                break missingId;
            }

            id = R.id.avatar_4;
            SimpleDraweeView avatar4 = ViewBindings.findChildViewById(rootView, id);
            if (avatar4 == null) {
                break missingId;
            }

            id = R.id.avatar_5;
            SimpleDraweeView avatar5 = ViewBindings.findChildViewById(rootView, id);
            if (avatar5 == null) {
                break missingId;
            }

            id = R.id.buy;
            LinearLayout buy = ViewBindings.findChildViewById(rootView, id);
            if (buy == null) {
                break missingId;
            }

            // message is a TextView; the prev and next arrows are the separate ImageViews looked
            // up just after it.
            id = R.id.message;
            TextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }

            id = R.id.next_message;
            ImageView nextMessage = ViewBindings.findChildViewById(rootView, id);
            if (nextMessage == null) {
                break missingId;
            }

            id = R.id.prev_message;
            ImageView prevMessage = ViewBindings.findChildViewById(rootView, id);
            if (prevMessage == null) {
                break missingId;
            }

            id = R.id.price;
            TextView price = ViewBindings.findChildViewById(rootView, id);
            if (price == null) {
                break missingId;
            }

            id = R.id.send_bomb_title;
            TextView sendBombTitle = ViewBindings.findChildViewById(rootView, id);
            if (sendBombTitle == null) {
                break missingId;
            }

            // The name labels come last, so a layout missing both avatar_2 and user_name_2 reports
            // only avatar_2.
            id = R.id.user_name_1;
            TextView userName1 = ViewBindings.findChildViewById(rootView, id);
            if (userName1 == null) {
                break missingId;
            }

            id = R.id.user_name_2;
            TextView userName2 = ViewBindings.findChildViewById(rootView, id);
            if (userName2 == null) {
                break missingId;
            }

            id = R.id.user_name_3;
            TextView userName3 = ViewBindings.findChildViewById(rootView, id);
            if (userName3 == null) {
                break missingId;
            }

            id = R.id.user_name_4;
            TextView userName4 = ViewBindings.findChildViewById(rootView, id);
            if (userName4 == null) {
                break missingId;
            }

            id = R.id.user_name_5;
            TextView userName5 = ViewBindings.findChildViewById(rootView, id);
            if (userName5 == null) {
                break missingId;
            }

            // The root cast fails with ClassCastException if the layout's root is not a
            // LinearLayout.
            return new BottomSheetSendBombBinding((LinearLayout) rootView, avatar1, avatar2, avatar3,
                    avatar4, avatar5, buy, message, nextMessage, prevMessage, price,
                    sendBombTitle, userName1, userName2, userName3, userName4, userName5);
        }
        // Reached only by a break, with id left at the first ID whose lookup returned null;
        // getResourceName turns it into the package:id/name form used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
