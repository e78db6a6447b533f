/*
 * Binds the conversation filter bottom sheet: a RelativeLayout root, a RadioGroup and five
 * RadioButtons that select the filter. bind takes the sheet view directly from the root instead of
 * searching for it. It then resolves the buttons and the group by ID one after another. The first
 * null lookup aborts with a NullPointerException naming that ID; otherwise all the references go
 * to the private constructor. inflate only creates the tree and optionally adds it to a parent
 * before delegating to bind.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class BottomSheetConversationsFiltersBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Same object as rootView: bind fills both from the root view, so the sheet's outermost layout
     * is reachable through this field as well as through getRoot.
     */
    @NonNull
    public final RelativeLayout bottomSheet;

    @NonNull
    public final RadioButton filterAll;

    @NonNull
    public final RadioButton filterConversations;

    @NonNull
    public final RadioButton filterMatches;

    @NonNull
    public final RadioButton filterNew;

    @NonNull
    public final RadioButton filterOnline;

    @NonNull
    public final RadioGroup radioGroup;

    /**
     * Private; bind is the only caller and passes only views it has checked.
     */
    private BottomSheetConversationsFiltersBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout bottomSheet, @NonNull RadioButton filterAll,
            @NonNull RadioButton filterConversations, @NonNull RadioButton filterMatches,
            @NonNull RadioButton filterNew, @NonNull RadioButton filterOnline,
            @NonNull RadioGroup radioGroup) {
        this.rootView = rootView;
        this.bottomSheet = bottomSheet;
        this.filterAll = filterAll;
        this.filterConversations = filterConversations;
        this.filterMatches = filterMatches;
        this.filterNew = filterNew;
        this.filterOnline = filterOnline;
        this.radioGroup = radioGroup;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetConversationsFiltersBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false), leaving the root unattached and without parent
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetConversationsFiltersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view as the inflated root, which bind casts and uses as
        // bottomSheet.
        View root = inflater.inflate(R.layout.bottom_sheet_conversations_filters, parent, false);
        // attachToParent true with a null parent throws here, so the two arguments must agree.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomSheetConversationsFiltersBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first one missing is reported by its resource name.
        int id;
        missingId: {
            // The sheet view is the root itself, so it is taken by cast rather than a child lookup
            // and can never trigger the missing-view path. A root that is not a RelativeLayout
            // fails here with ClassCastException before any child is searched.
            RelativeLayout bottomSheet = (RelativeLayout) rootView;

            // The buttons are checked before radioGroup, so if the whole group block is absent
            // from the layout, the error names filterAll rather than radioGroup.
            id = R.id.filterAll;
            RadioButton filterAll = ViewBindings.findChildViewById(rootView, id);
            if (filterAll == null) {
                break missingId;
            }

            id = R.id.filterConversations;
            RadioButton filterConversations = ViewBindings.findChildViewById(rootView, id);
            if (filterConversations == null) {
                break missingId;
            }

            id = R.id.filterMatches;
            RadioButton filterMatches = ViewBindings.findChildViewById(rootView, id);
            if (filterMatches == null) {
                break missingId;
            }

            id = R.id.filterNew;
            RadioButton filterNew = ViewBindings.findChildViewById(rootView, id);
            if (filterNew == null) {
                break missingId;
            }

            id = R.id.filterOnline;
            RadioButton filterOnline = ViewBindings.findChildViewById(rootView, id);
            if (filterOnline == null) {
                break missingId;
            }

            id = R.id.radioGroup;
            // The buttons were searched from the root rather than from this group, so they are
            // found anywhere below the root.
            RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
            if (radioGroup == null) {
                break missingId;
            }

            // Both the first and second arguments are the same RelativeLayout.
            return new BottomSheetConversationsFiltersBinding((RelativeLayout) rootView, bottomSheet,
                    filterAll, filterConversations, filterMatches, filterNew, filterOnline,
                    radioGroup);
        }
        // id is whatever the last assignment before the break set, so the message names exactly
        // one missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
