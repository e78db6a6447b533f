/*
 * Binds the views of the my_profile_new_nested_content layout, whose root is a NestedScrollView,
 * to typed public fields so callers reach them without repeated lookups. Either inflate overload
 * inflates the layout and passes the root to bind. bind looks up nine child views by id in a fixed
 * order and builds the immutable holder only once every one is found. The first id that resolves
 * to no view ends the lookup and is reported in a NullPointerException, so a layout that drops or
 * renames one of these ids fails at bind time rather than on first use.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class MyProfileNewNestedContentBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final LinearLayout coinsContainer;

    @NonNull
    public final TextView coinsValue;

    @NonNull
    public final LinearLayout myProfileUserInfoContainer;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final LinearLayout vipBoxNotTrial;

    @NonNull
    public final LinearLayout vipBoxTrial;

    @NonNull
    public final TextView vipBoxTrialText;

    @NonNull
    public final LinearLayout vipInfoContainer;

    @NonNull
    public final TextView vipStatusLabel;

    /**
     * Private, so instances come only from bind, which passes a non-null view for every field.
     */
    private MyProfileNewNestedContentBinding(@NonNull NestedScrollView rootView,
            @NonNull LinearLayout coinsContainer, @NonNull TextView coinsValue,
            @NonNull LinearLayout myProfileUserInfoContainer, @NonNull RecyclerView rv,
            @NonNull LinearLayout vipBoxNotTrial, @NonNull LinearLayout vipBoxTrial,
            @NonNull TextView vipBoxTrialText, @NonNull LinearLayout vipInfoContainer,
            @NonNull TextView vipStatusLabel) {
        this.rootView = rootView;
        this.coinsContainer = coinsContainer;
        this.coinsValue = coinsValue;
        this.myProfileUserInfoContainer = myProfileUserInfoContainer;
        this.rv = rv;
        this.vipBoxNotTrial = vipBoxNotTrial;
        this.vipBoxTrial = vipBoxTrial;
        this.vipBoxTrialText = vipBoxTrialText;
        this.vipInfoContainer = vipInfoContainer;
        this.vipStatusLabel = vipStatusLabel;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static MyProfileNewNestedContentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no container to build LayoutParams for, so the root's
        // layout_* attributes are not applied until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyProfileNewNestedContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build LayoutParams for that
        // parent from the root's layout attributes without adding the view yet.
        View root = inflater.inflate(R.layout.my_profile_new_nested_content, parent, false);
        if (attachToParent) {
            // Here parent must be non-null, otherwise this call throws NullPointerException before
            // bind runs.
            parent.addView(root);
        }
        // bind throws if the inflated layout lacks any required id, so a returned binding always
        // has all fields set.
        return bind(root);
    }

    @NonNull
    public static MyProfileNewNestedContentBinding bind(@NonNull View rootView) {
        // On a missing view, breaks out with that view's id set.
        int id;
        // The labeled block gives a single exit for every failed lookup; falling out of it skips
        // the return and reaches the error path with id still holding the failed lookup's id.
        missingId: {
            // id is assigned before each lookup so that, on a break, it names exactly the view
            // that was not found.
            id = R.id.coins_container;
            // The result is cast to the local's type, so a view that has this id but is not a
            // LinearLayout throws ClassCastException rather than breaking out.
            LinearLayout coinsContainer = ViewBindings.findChildViewById(rootView, id);
            if (coinsContainer == null) {
                break missingId;
            }

            id = R.id.coins_value;
            TextView coinsValue = ViewBindings.findChildViewById(rootView, id);
            if (coinsValue == null) {
                break missingId;
            }

            id = R.id.my_profile_user_info_container;
            LinearLayout myProfileUserInfoContainer = ViewBindings.findChildViewById(rootView, id);
            if (myProfileUserInfoContainer == null) {
                break missingId;
            }

            id = R.id.rv;
            // Only the id is checked here; an adapter and layout manager for this RecyclerView are
            // not set up in this method.
            RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }

            id = R.id.vip_box_not_trial;
            LinearLayout vipBoxNotTrial = ViewBindings.findChildViewById(rootView, id);
            if (vipBoxNotTrial == null) {
                break missingId;
            }

            id = R.id.vip_box_trial;
            LinearLayout vipBoxTrial = ViewBindings.findChildViewById(rootView, id);
            if (vipBoxTrial == null) {
                break missingId;
            }

            id = R.id.vip_box_trial_text;
            TextView vipBoxTrialText = ViewBindings.findChildViewById(rootView, id);
            if (vipBoxTrialText == null) {
                break missingId;
            }

            id = R.id.vip_info_container;
            LinearLayout vipInfoContainer = ViewBindings.findChildViewById(rootView, id);
            if (vipInfoContainer == null) {
                break missingId;
            }

            id = R.id.vip_status_label;
            TextView vipStatusLabel = ViewBindings.findChildViewById(rootView, id);
            if (vipStatusLabel == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the view handed to bind is not a
            // NestedScrollView.
            return new MyProfileNewNestedContentBinding((NestedScrollView) rootView, coinsContainer,
                    coinsValue, myProfileUserInfoContainer, rv, vipBoxNotTrial, vipBoxTrial,
                    vipBoxTrialText, vipInfoContainer, vipStatusLabel);
        }
        // Uses the full resource name, e.g. "Missing required view with ID:
        // ru.dratatra.sweetmeet:id/rv".
        String missingId = rootView.getResources().getResourceName(id);
        // This path never returns, so callers either get a complete binding or this exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
