/*
 * Gives typed access to the views of the free-gift row layout: itemText, radioButton and
 * textPrice, with no economy view, unlike the paid row. Control runs from either inflate overload
 * through bind, which looks up each child and either builds the holder or throws. The holder does
 * not change once built: every field is final and assigned only by the private constructor.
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
 * Class designated to hold views of list_item_buy_gift_free.xml layout file.
 */
public final class ListItemBuyGiftFreeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView itemText;

    @NonNull
    public final RadioButton radioButton;

    @NonNull
    public final TextView textPrice;

    /**
     * Reachable only via bind, so the non-null annotations hold for every instance.
     */
    private ListItemBuyGiftFreeBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView itemText,
            @NonNull RadioButton radioButton,
            @NonNull TextView textPrice) {
        this.rootView = rootView;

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
    public static ListItemBuyGiftFreeBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with parent null and attachToParent false, returning a detached row.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemBuyGiftFreeBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches the row itself; parent only supplies layout params. The
        // manual addView below does the attaching and needs a non-null parent when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.list_item_buy_gift_free, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemBuyGiftFreeBinding bind(@NonNull View rootView) {
        // The id of the last lookup is kept so that a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.itemText;
            // Three lookups in order: itemText, radioButton, textPrice. If itemText is absent, the
            // error names itemText even if the others are missing too, because the first null
            // breaks out at once.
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

            // The root must itself be a LinearLayout; a different root type fails this cast.
            return new ListItemBuyGiftFreeBinding((LinearLayout) rootView, itemText, radioButton, textPrice);
        }
        // Only a break reaches this point, and id then holds the resource id of the view that was
        // not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
