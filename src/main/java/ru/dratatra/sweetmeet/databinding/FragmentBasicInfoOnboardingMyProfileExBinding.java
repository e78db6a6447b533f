/*
 * Binds the fragment_basic_info_onboarding_my_profile_ex layout to eleven typed view fields under
 * a RelativeLayout root. It covers the same ids as the non-ex binding plus footer_model_container
 * and title_container, and llSelector is typed as a RelativeLayout here. Both inflate overloads
 * create the tree without attaching and pass its root to bind. bind checks the eleven ids in field
 * order and only then calls the private constructor. The first missing id aborts with a
 * NullPointerException that names it.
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

public final class FragmentBasicInfoOnboardingMyProfileExBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnSave;

    @NonNull
    public final Button btnSelectorSave;

    @NonNull
    public final EditText etTextInput;

    /**
     * footerModelContainer is a LinearLayout that only this binding requires. The non-ex layout's
     * binding has no such field.
     */
    @NonNull
    public final LinearLayout footerModelContainer;

    /**
     * Here llSelector is a RelativeLayout, while the non-ex binding stores it as a LinearLayout.
     * Code written against one binding's field type does not compile against the other.
     */
    @NonNull
    public final RelativeLayout llSelector;

    @NonNull
    public final RelativeLayout rlInput;

    @NonNull
    public final RecyclerView rvItems;

    @NonNull
    public final ImageView selectorFooterIcon;

    @NonNull
    public final TextView selectorFooterText;

    /**
     * titleContainer is the second view that only this binding requires. It is looked up just
     * before tvTitle.
     */
    @NonNull
    public final LinearLayout titleContainer;

    @NonNull
    public final TextView tvTitle;

    private FragmentBasicInfoOnboardingMyProfileExBinding(@NonNull RelativeLayout rootView,
            @NonNull Button btnSave, @NonNull Button btnSelectorSave, @NonNull EditText etTextInput,
            @NonNull LinearLayout footerModelContainer, @NonNull RelativeLayout llSelector,
            @NonNull RelativeLayout rlInput, @NonNull RecyclerView rvItems,
            @NonNull ImageView selectorFooterIcon, @NonNull TextView selectorFooterText,
            @NonNull LinearLayout titleContainer, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnSave = btnSave;
        this.btnSelectorSave = btnSelectorSave;
        this.etTextInput = etTextInput;
        this.footerModelContainer = footerModelContainer;
        this.llSelector = llSelector;
        this.rlInput = rlInput;
        this.rvItems = rvItems;
        this.selectorFooterIcon = selectorFooterIcon;
        this.selectorFooterText = selectorFooterText;
        this.titleContainer = titleContainer;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBasicInfoOnboardingMyProfileExBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Passing a null parent and false means the returned root is detached, and its layout
        // params are not derived from any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBasicInfoOnboardingMyProfileExBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attachment always returns the layout root, which bind needs as its
        // starting point. It does not return parent.
        View root = inflater.inflate(R.layout.fragment_basic_info_onboarding_my_profile_ex, parent, false);
        if (attachToParent) {
            // If this branch runs with a null parent, the call throws a NullPointerException
            // before bind is reached.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBasicInfoOnboardingMyProfileExBinding bind(@NonNull View rootView) {
        // Breaks out on the first missing view, leaving its id for the error below.
        int id;
        // Every exit from this block by break leaves id set to the lookup that just returned null,
        // so the error always names that id.
        missingId: {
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

            id = R.id.footer_model_container;
            // Example: if btnSave, btnSelectorSave and etTextInput resolve but
            // footer_model_container is missing, id stays R.id.footer_model_container and the
            // remaining seven ids are never searched.
            LinearLayout footerModelContainer = ViewBindings.findChildViewById(rootView, id);
            if (footerModelContainer == null) {
                break missingId;
            }

            id = R.id.llSelector;
            // The assignment casts to RelativeLayout. A llSelector view of another type, such as a
            // LinearLayout, throws ClassCastException here rather than being reported as missing.
            RelativeLayout llSelector = ViewBindings.findChildViewById(rootView, id);
            if (llSelector == null) {
                break missingId;
            }

            id = R.id.rlInput;
            RelativeLayout rlInput = ViewBindings.findChildViewById(rootView, id);
            if (rlInput == null) {
                break missingId;
            }

            id = R.id.rvItems;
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

            id = R.id.title_container;
            LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
            if (titleContainer == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The constructor runs only after all eleven lookups succeed. The root cast requires a
            // RelativeLayout and throws ClassCastException otherwise.
            return new FragmentBasicInfoOnboardingMyProfileExBinding((RelativeLayout) rootView,
                    btnSave, btnSelectorSave, etTextInput, footerModelContainer, llSelector,
                    rlInput, rvItems, selectorFooterIcon, selectorFooterText, titleContainer,
                    tvTitle);
        }
        // getResourceName converts the failing numeric id into a name of the form
        // package:id/entry, and throws Resources.NotFoundException for an id these resources do
        // not define.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
