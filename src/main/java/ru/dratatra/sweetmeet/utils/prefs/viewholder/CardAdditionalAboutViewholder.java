/*
 * Builds a card section for a profile's "about" field: it inflates the about layout and shows the
 * field's value in its text view, leaving the text unset when the layout has no such view.
 */
package ru.dratatra.sweetmeet.utils.prefs.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.models.additionalfield.AdditionalFieldAbout;

public class CardAdditionalAboutViewholder {

    public View createView(ViewGroup parent, AdditionalFieldAbout field) {

        // Passing attachToRoot false means the view takes its layout params from parent but is not
        // added to it, so the caller must add the returned view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_additional_field_about_view, parent, false);

        TextView mAboutView = view.findViewById(R.id.aboutView);
        if (mAboutView != null) {
            mAboutView.setText(field.getValue());
        }

        return view;
    }
}
