/*
 * Binds the adapter_item_activity_feed_guest layout, whose CardView root holds a RecyclerView and
 * a title TextView. The inflate overloads build the tree and call bind. Unlike the ad bindings,
 * bind casts the root before looking anything up. It then finds the two children by id and throws
 * a NullPointerException naming the first one missing.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class AdapterItemActivityFeedGuestBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * Same object as rootView, taken from the root cast rather than from a lookup.
     */
    @NonNull
    public final CardView guestsFeedWrapper;

    @NonNull
    public final RecyclerView guestsInnerList;

    @NonNull
    public final TextView title;

    private AdapterItemActivityFeedGuestBinding(@NonNull CardView rootView,
            @NonNull CardView guestsFeedWrapper, @NonNull RecyclerView guestsInnerList,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.guestsFeedWrapper = guestsFeedWrapper;
        this.guestsInnerList = guestsInnerList;
        this.title = title;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterItemActivityFeedGuestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterItemActivityFeedGuestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false; attaching, when asked for, is the addView below, which needs a
        // non-null parent and runs before bind.
        View root = inflater.inflate(R.layout.adapter_item_activity_feed_guest, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterItemActivityFeedGuestBinding bind(@NonNull View rootView) {
        // The cast runs first, so a root that is not a CardView fails with ClassCastException
        // before any child is checked.
        CardView guestsFeedWrapper = (CardView) rootView;

        // On a missing child view, breaks out with id holding that view's resource id.
        int id;
        // Each failed lookup breaks out with id set to the id just tried; success returns from
        // inside the block.
        missingId: {
            id = R.id.guests_inner_list;
            RecyclerView guestsInnerList = ViewBindings.findChildViewById(rootView, id);
            if (guestsInnerList == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new AdapterItemActivityFeedGuestBinding((CardView) rootView, guestsFeedWrapper,
                    guestsInnerList, title);
        }
        // Reached only through a break; builds the full resource name of the missing id for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
