/*
 * Wraps the my_profile_spinner_dropdown_item layout, whose root is itself a CheckedTextView, so
 * the root and the text1 field are the same object. Both inflate overloads end in bind, which does
 * no child lookups and only casts the view it is given.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.dratatra.sweetmeet.R;

public final class MyProfileSpinnerDropdownItemBinding implements ViewBinding {
    @NonNull
    private final CheckedTextView rootView;

    @NonNull
    public final CheckedTextView text1;

    private MyProfileSpinnerDropdownItemBinding(@NonNull CheckedTextView rootView,
            @NonNull CheckedTextView text1) {
        this.rootView = rootView;
        this.text1 = text1;
    }

    @Override
    @NonNull
    public CheckedTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static MyProfileSpinnerDropdownItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyProfileSpinnerDropdownItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.my_profile_spinner_dropdown_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyProfileSpinnerDropdownItemBinding bind(@NonNull View rootView) {
        // Explicit check for callers that ignore the NonNull annotation; the message names the
        // parameter instead of a view id.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The layout has no children to look up, so text1 is the root itself; the cast throws
        // ClassCastException if the root is not a CheckedTextView.
        CheckedTextView text1 = (CheckedTextView) rootView;

        // Passing the same view twice means getRoot() and text1 return one object, so changes
        // through either field show in both.
        return new MyProfileSpinnerDropdownItemBinding((CheckedTextView) rootView, text1);
    }
}
