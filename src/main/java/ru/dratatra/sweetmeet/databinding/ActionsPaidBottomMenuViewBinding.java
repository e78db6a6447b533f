/*
 * Holds typed references to the views of the actions_paid_bottom_menu_view layout: four tab images
 * and two counter text views under a ConstraintLayout root. Instances come only from the static
 * factories. inflate builds the layout and hands it to bind, which looks up each child by id and
 * throws if any one is missing, so every field is non-null once an instance exists.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ActionsPaidBottomMenuViewBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the root to ConstraintLayout, so a layout whose root is some
     * other class throws ClassCastException there.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView paidGameFeedTab;

    @NonNull
    public final ImageView paidGameMessengerTab;

    @NonNull
    public final ImageView paidGameSearchTab;

    @NonNull
    public final ImageView paidGameWwmTab;

    @NonNull
    public final TextView tvMessagesCounter;

    @NonNull
    public final TextView tvWWMCounter;

    /**
     * Private, so bind is the only path to an instance, and it runs only after all six lookups
     * have succeeded.
     */
    private ActionsPaidBottomMenuViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView paidGameFeedTab, @NonNull ImageView paidGameMessengerTab,
            @NonNull ImageView paidGameSearchTab, @NonNull ImageView paidGameWwmTab,
            @NonNull TextView tvMessagesCounter, @NonNull TextView tvWWMCounter) {
        this.rootView = rootView;
        this.paidGameFeedTab = paidGameFeedTab;
        this.paidGameMessengerTab = paidGameMessengerTab;
        this.paidGameSearchTab = paidGameSearchTab;
        this.paidGameWwmTab = paidGameWwmTab;
        this.tvMessagesCounter = tvMessagesCounter;
        this.tvWWMCounter = tvWWMCounter;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActionsPaidBottomMenuViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attach set to false, so a non-null parent still supplies
        // layout params, and it is added by hand only when asked.
        View root = inflater.inflate(R.layout.actions_paid_bottom_menu_view, parent, false);
        if (attachToParent) {
            // A caller passing true must also pass a non-null parent, or addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActionsPaidBottomMenuViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActionsPaidBottomMenuViewBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each failed lookup breaks out of this labeled block while id still holds the id it was
        // looking for, and reaches the single throw below.
        missingId: {
            id = R.id.paid_game_feed_tab;
            // Lookups run in field order and search the root's descendants, so the first missing
            // view is the one reported.
            ImageView paidGameFeedTab = ViewBindings.findChildViewById(rootView, id);
            if (paidGameFeedTab == null) {
                break missingId;
            }

            id = R.id.paid_game_messenger_tab;
            ImageView paidGameMessengerTab = ViewBindings.findChildViewById(rootView, id);
            if (paidGameMessengerTab == null) {
                break missingId;
            }

            id = R.id.paid_game_search_tab;
            ImageView paidGameSearchTab = ViewBindings.findChildViewById(rootView, id);
            if (paidGameSearchTab == null) {
                break missingId;
            }

            id = R.id.paid_game_wwm_tab;
            ImageView paidGameWwmTab = ViewBindings.findChildViewById(rootView, id);
            if (paidGameWwmTab == null) {
                break missingId;
            }

            id = R.id.tvMessagesCounter;
            TextView tvMessagesCounter = ViewBindings.findChildViewById(rootView, id);
            if (tvMessagesCounter == null) {
                break missingId;
            }

            id = R.id.tvWWMCounter;
            TextView tvWWMCounter = ViewBindings.findChildViewById(rootView, id);
            if (tvWWMCounter == null) {
                break missingId;
            }

            // Reached only when all six views were found.
            return new ActionsPaidBottomMenuViewBinding((ConstraintLayout) rootView,
                    paidGameFeedTab, paidGameMessengerTab, paidGameSearchTab, paidGameWwmTab,
                    tvMessagesCounter, tvWWMCounter);
        }
        // getResourceName gives the package-qualified name, such as package:id/tvWWMCounter, for
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
