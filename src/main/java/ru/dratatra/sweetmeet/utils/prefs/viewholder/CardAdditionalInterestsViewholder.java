/*
 * Builds the interests section of a card as one Material chip per interest. Chips are shown red
 * when the interest is shared (isSame) and translucent black when it is not, always with white
 * text. An icon is added only when the interest has one.
 */
package ru.dratatra.sweetmeet.utils.prefs.viewholder;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;
import com.google.android.material.chip.ChipGroup;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.models.additionalfield.AdditionalFieldInterests;
import ru.dratatra.sweetmeet.models.additionalfield.InterestModel;
import ru.dratatra.sweetmeet.utils.adapter.holders.PrefIconHelper;

public class CardAdditionalInterestsViewholder {

    public View createView(ViewGroup parent, AdditionalFieldInterests field) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_additional_field_interests_view, parent, false);

        ChipGroup chipGroup = view.findViewById(R.id.interests_chip_group);
        // Clears any chips placed in the group by the layout itself, so the group then holds
        // exactly one chip per value in iteration order.
        chipGroup.removeAllViews();

        for (InterestModel iModel : field.getValues()) {
            Chip chip = new Chip(view.getContext());
            chip.setChipDrawable(ChipDrawable.createFromAttributes(
                    view.getContext(), null, 0,
                    R.style.My_Widget_MaterialComponents_Chip_Choice));
            chip.setEnsureMinTouchTargetSize(false);
            chip.setText(iModel.getName());

            // Both colors passed for each case are the same, so a chip keeps one background
            // whether or not it is checked; only isSame decides red or translucent black.
            chip.setChipBackgroundColor(!iModel.isSame() ? buildColorStateList(view.getContext(), "#80000000", "#80000000") : buildColorStateList(view.getContext(), "#FF596B", "#FF596B"));
            chip.setTextColor(ContextCompat.getColor(SweetMeet.getAppContext(), R.color.sm_absolute_white));

            if (iModel.getIcon() != null) {
                chip.setChipIcon(PrefIconHelper.getIconInSources(iModel.getIcon()));
                // Chip.setIconStartPadding takes pixels, so 20 is a raw pixel value and looks
                // smaller on denser screens.
                chip.setIconStartPadding((float) 20);
            }

            chipGroup.addView(chip);
        }

        return view;
    }

    /**
     * Color.parseColor throws IllegalArgumentException for strings it cannot parse. ColorStateList
     * uses the first state set that matches, and the empty set matches every state, so it must
     * stay last or the checked color would never apply.
     */
    public static ColorStateList buildColorStateList(Context context, String selectedColor, String unselectedColor) {

        int checked = Color.parseColor(selectedColor);
        int unchecked = Color.parseColor(unselectedColor);

        int[][] states = new int[][]{
                new int[]{android.R.attr.state_checked},
                new int[]{}
        };

        int[] colors = new int[]{
                checked,
                unchecked
        };

        return new ColorStateList(states, colors);

    }
}
