/*
 * Binds one row of the list_item_buy_gift layout to four typed fields: economy, itemText,
 * radioButton and textPrice. The inflate overloads create the row from the layout resource and
 * then call bind. bind checks that every view exists before any holder is built, so a caller
 * either gets a fully populated instance or an exception naming the first absent view. The root
 * LinearLayout is kept privately and exposed only through getRoot.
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
 * Class designated to hold views of list_item_buy_gift.xml layout file.
 */
public final class ListItemBuyGiftBinding implements ViewBinding {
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
     * Only bind calls this, after each argument has been checked for null.
     */
    private ListItemBuyGiftBinding(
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
    public static ListItemBuyGiftBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so any layout params set on the root in the
        // XML are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemBuyGiftBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The third argument is always false, and attaching is done afterwards with addView. That
        // keeps the return value the row's own root rather than the parent. A true attachToParent
        // with a null parent ends in a NullPointerException at addView.
        View root = inflater.inflate(R.layout.list_item_buy_gift, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemBuyGiftBinding bind(@NonNull View rootView) {
        // The id of the last lookup is kept so that a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.economy;
            // Each step stores the id before searching, so a break leaves id naming exactly the
            // view that was not found. With all four present, the labeled block returns and the
            // throw below is skipped.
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

            // rootView is cast, not searched, so a root that is not a LinearLayout fails here with
            // a ClassCastException rather than the missing-view error.
            return new ListItemBuyGiftBinding((LinearLayout) rootView, economy, itemText, radioButton, textPrice);
        }
        // getResourceName gives the package-qualified name of the id that failed, which is added
        // to the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
