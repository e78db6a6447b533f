/*
 * Binds the view_personal_assistant_basic_info_item layout: a RelativeLayout root plus an icon,
 * two LinearLayouts llEmpty and llFull, and four TextViews. bind resolves the seven children in a
 * fixed order. It builds the binding through the private constructor only when all seven are
 * present; otherwise it throws a NullPointerException naming the first absent id. Both llEmpty and
 * llFull are required at bind time, so the layout has to keep both in its tree.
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

public final class ViewPersonalAssistantBasicInfoItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final LinearLayout llEmpty;

    @NonNull
    public final LinearLayout llFull;

    @NonNull
    public final TextView tvSelect;

    @NonNull
    public final TextView tvTitle;

    /**
     * A separate view from tvTitle, looked up by its own id R.id.tvTitleFull.
     */
    @NonNull
    public final TextView tvTitleFull;

    @NonNull
    public final TextView tvValue;

    private ViewPersonalAssistantBasicInfoItemBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivIcon, @NonNull LinearLayout llEmpty, @NonNull LinearLayout llFull,
            @NonNull TextView tvSelect, @NonNull TextView tvTitle, @NonNull TextView tvTitleFull,
            @NonNull TextView tvValue) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.llEmpty = llEmpty;
        this.llFull = llFull;
        this.tvSelect = tvSelect;
        this.tvTitle = tvTitle;
        this.tvTitleFull = tvTitleFull;
        this.tvValue = tvValue;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPersonalAssistantBasicInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, so the caller must add the returned root to a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPersonalAssistantBasicInfoItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the inflated view as the return value. addView attaches it
        // afterwards only when asked, and then parent must not be null.
        View root = inflater.inflate(R.layout.view_personal_assistant_basic_info_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPersonalAssistantBasicInfoItemBinding bind(@NonNull View rootView) {
        // Reassigned before every lookup, so after a break it names the view that was not found.
        int id;
        missingId: {
            id = R.id.ivIcon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.llEmpty;
            LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
            if (llEmpty == null) {
                break missingId;
            }

            id = R.id.llFull;
            LinearLayout llFull = ViewBindings.findChildViewById(rootView, id);
            if (llFull == null) {
                break missingId;
            }

            id = R.id.tvSelect;
            TextView tvSelect = ViewBindings.findChildViewById(rootView, id);
            if (tvSelect == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvTitleFull;
            TextView tvTitleFull = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleFull == null) {
                break missingId;
            }

            id = R.id.tvValue;
            TextView tvValue = ViewBindings.findChildViewById(rootView, id);
            if (tvValue == null) {
                break missingId;
            }

            // The cast of the root to RelativeLayout waits until all seven lookups have passed. A
            // root of another type throws ClassCastException here instead of the missing-view
            // error.
            return new ViewPersonalAssistantBasicInfoItemBinding((RelativeLayout) rootView, ivIcon,
                    llEmpty, llFull, tvSelect, tvTitle, tvTitleFull, tvValue);
        }
        // For a tree holding ivIcon and llEmpty but not llFull, bind stops at the third lookup,
        // and id names R.id.llFull.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
