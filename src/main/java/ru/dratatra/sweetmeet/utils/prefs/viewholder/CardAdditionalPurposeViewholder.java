/*
 * Builds one selectable purpose chip: it shows the given text and sets a red background when that
 * text equals the chosen value, otherwise an inactive black one.
 */
package ru.dratatra.sweetmeet.utils.prefs.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;

public class CardAdditionalPurposeViewholder {

    /**
     * field is the text shown; value is the currently chosen one it is compared against.
     */
    public View createView(ViewGroup parent, String field, String value) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_additional_field_purpose_view, parent, false);

        LinearLayout valueContainer = view.findViewById(R.id.valueContainer);
        TextView valueText = view.findViewById(R.id.valueText);
        if (valueText != null) {
            valueText.setText(field);
        }

        // Highlight the value when it matches the selected one
        if (valueContainer != null) {
            // field.equals is called on field, so a null field throws NullPointerException, while
            // a null value just gives the inactive background. The comparison is case-sensitive.
            valueContainer.setBackground(field.equals(value)
                    ? ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.bg__interface_red_radius_20)
                    : ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.bg__interface_inactive_black_radius_20));
        }

        return view;
    }


}
