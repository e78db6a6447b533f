/*
 * Holds typed references to the views of one row in the shows purchase list: economy, itemText,
 * radioButton and textPrice. Rows are created by either inflate overload, which inflates the
 * layout resource and passes the root to bind. bind finds each child by id and builds the holder
 * only when all four are present; otherwise it throws with the name of the first missing id.
 * Fields are final and set only in the private constructor.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

/**
 * Class designated to hold views of list_item_buy_shows.xml layout file.
 */
public final class ListItemBuyShowsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView economy;

    @NonNull
    public final TextView itemText;

    @NonNull
    public final RadioButton radioButton;

    @NonNull
    public final TextView textPrice;

    /**
     * Private constructor, so instances exist only after bind has checked every view.
     */
    private ListItemBuyShowsBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView economy,
            @NonNull TextView itemText,
            @NonNull RadioButton radioButton,
            @NonNull TextView textPrice) {
        this.rootView = rootView;

        this.economy = economy;
        this.itemText = itemText;
        this.radioButton = radioButton;
        this.textPrice = textPrice;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemBuyShowsBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling the three-argument form with a null parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemBuyShowsBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false is passed to the inflater in every case, and attaching is done below with addView.
        // Passing parent still lets the root's layout params come from that parent type. addView
        // needs parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.list_item_buy_shows, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemBuyShowsBinding bind(@NonNull View rootView) {
        // The id of the last lookup is kept so that a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.economy;
            // For each view, id is set before the search, so after a break it identifies the
            // absent view. Example: if economy and itemText exist but radioButton does not, the
            // third step breaks and the message names radioButton.
            TextView economy = ViewBindings.findChildViewById(rootView, id);
            if (economy == null) {
                break missingId;
            }

            id = R.id.itemText;
            TextView itemText = ViewBindings.findChildViewById(rootView, id);
            if (itemText == null) {
                break missingId;
            }

            id = R.id.radioButton;
            RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
            if (radioButton == null) {
                break missingId;
            }

            id = R.id.textPrice;
            TextView textPrice = ViewBindings.findChildViewById(rootView, id);
            if (textPrice == null) {
                break missingId;
            }

            // A ClassCastException comes from this cast if the inflated root is not a
            // LinearLayout.
            return new ListItemBuyShowsBinding((LinearLayout) rootView, economy, itemText, radioButton, textPrice);
        }
        // Runs only after a break, never after the return above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
