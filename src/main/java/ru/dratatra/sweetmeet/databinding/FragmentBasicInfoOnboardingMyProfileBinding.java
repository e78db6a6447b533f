/*
 * Binds the fragment_basic_info_onboarding_my_profile layout, whose root is a RelativeLayout, to
 * nine typed view fields. These are two Buttons, an EditText, a LinearLayout, a nested
 * RelativeLayout, a RecyclerView, an ImageView and two TextViews. Each inflate overload produces
 * the view tree and then delegates to bind, which looks up the ids in field order. Either all nine
 * are found and the private constructor stores them, or an exception reports the first one that is
 * missing. The binding only holds references and does not configure the views.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class FragmentBasicInfoOnboardingMyProfileBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnSave;

    @NonNull
    public final Button btnSelectorSave;

    /**
     * As a typed EditText field, this lets callers read and set input text without casting.
     */
    @NonNull
    public final EditText etTextInput;

    @NonNull
    public final LinearLayout llSelector;

    @NonNull
    public final RelativeLayout rlInput;

    /**
     * Only the reference is kept. Nothing here sets an adapter or a layout manager on this
     * RecyclerView.
     */
    @NonNull
    public final RecyclerView rvItems;

    @NonNull
    public final ImageView selectorFooterIcon;

    @NonNull
    public final TextView selectorFooterText;

    @NonNull
    public final TextView tvTitle;

    private FragmentBasicInfoOnboardingMyProfileBinding(@NonNull RelativeLayout rootView,
            @NonNull Button btnSave, @NonNull Button btnSelectorSave, @NonNull EditText etTextInput,
            @NonNull LinearLayout llSelector, @NonNull RelativeLayout rlInput,
            @NonNull RecyclerView rvItems, @NonNull ImageView selectorFooterIcon,
            @NonNull TextView selectorFooterText, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnSave = btnSave;
        this.btnSelectorSave = btnSelectorSave;
        this.etTextInput = etTextInput;
        this.llSelector = llSelector;
        this.rlInput = rlInput;
        this.rvItems = rvItems;
        this.selectorFooterIcon = selectorFooterIcon;
        this.selectorFooterText = selectorFooterText;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // The root is a RelativeLayout, so getRoot narrows View to that type for callers.
        return rootView;
    }

    @NonNull
    public static FragmentBasicInfoOnboardingMyProfileBinding inflate(
            @NonNull LayoutInflater inflater) {
        // This form has no parent, so the caller must add getRoot() to the hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBasicInfoOnboardingMyProfileBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so it returns the layout root. With a non-null parent it
        // can still derive layout params for that root.
        View root = inflater.inflate(R.layout.fragment_basic_info_onboarding_my_profile, parent, false);
        if (attachToParent) {
            // This branch dereferences parent, so attachToParent set to true requires a non-null
            // parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBasicInfoOnboardingMyProfileBinding bind(@NonNull View rootView) {
        // Breaks out on the first missing view, leaving its id for the error below.
        int id;
        missingId: {
            // Ids are checked in the order the fields are declared, which sorts them
            // alphabetically by field name. That order decides which id is reported when several
            // views are missing.
            id = R.id.btnSave;
            Button btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.btnSelectorSave;
            Button btnSelectorSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSelectorSave == null) {
                break missingId;
            }

            id = R.id.etTextInput;
            EditText etTextInput = ViewBindings.findChildViewById(rootView, id);
            if (etTextInput == null) {
                break missingId;
            }

            id = R.id.llSelector;
            LinearLayout llSelector = ViewBindings.findChildViewById(rootView, id);
            if (llSelector == null) {
                break missingId;
            }

            id = R.id.rlInput;
            RelativeLayout rlInput = ViewBindings.findChildViewById(rootView, id);
            if (rlInput == null) {
                break missingId;
            }

            id = R.id.rvItems;
            // The generic lookup casts here. A view with id rvItems that is not a RecyclerView
            // throws ClassCastException instead of the missing-view error.
            RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
            if (rvItems == null) {
                break missingId;
            }

            id = R.id.selector_footer_icon;
            ImageView selectorFooterIcon = ViewBindings.findChildViewById(rootView, id);
            if (selectorFooterIcon == null) {
                break missingId;
            }

            id = R.id.selector_footer_text;
            TextView selectorFooterText = ViewBindings.findChildViewById(rootView, id);
            if (selectorFooterText == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // This cast runs only after all nine lookups succeed, and it requires the layout root
            // to be a RelativeLayout.
            return new FragmentBasicInfoOnboardingMyProfileBinding((RelativeLayout) rootView,
                    btnSave, btnSelectorSave, etTextInput, llSelector, rlInput, rvItems,
                    selectorFooterIcon, selectorFooterText, tvTitle);
        }
        // Example: if the first eight ids resolve but tvTitle does not, id holds R.id.tvTitle, and
        // its resource name is what gets concatenated into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
