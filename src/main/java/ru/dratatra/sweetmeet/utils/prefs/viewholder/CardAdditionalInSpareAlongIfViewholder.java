/*
 * Builds card sections for two free-text profile fields, spare time and getting along. Both
 * overloads inflate the same layout and write the field's value into its single text view, so the
 * two sections look the same and differ only in their content.
 */
package ru.dratatra.sweetmeet.utils.prefs.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.models.additionalfield.AdditionalFieldInMySpareTime;
import ru.dratatra.sweetmeet.models.additionalfield.AdditionalFieldWeWillGetAlong;

public class CardAdditionalInSpareAlongIfViewholder {

    /**
     * The view is not attached to parent, and a missing valueView leaves the text empty instead of
     * failing.
     */
    public View createView(ViewGroup parent, AdditionalFieldInMySpareTime field) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_additional_field_spare_along_view, parent, false);

        TextView valueView = view.findViewById(R.id.valueView);

        if (valueView != null) {
            valueView.setText(field.getValue());
        }

        return view;
    }

    /**
     * Identical to the spare-time overload except for the parameter type, so both sections must
     * keep the same layout id.
     */
    public View createView(ViewGroup parent, AdditionalFieldWeWillGetAlong field) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_additional_field_spare_along_view, parent, false);

        TextView valueView = view.findViewById(R.id.valueView);

        if (valueView != null) {
            valueView.setText(field.getValue());
        }

        return view;
    }

}
