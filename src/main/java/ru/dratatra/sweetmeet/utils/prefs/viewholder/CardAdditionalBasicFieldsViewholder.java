/*
 * Builds one card row for each of nine basic profile fields, each showing the field's value next
 * to an icon. Every createView overload follows the same steps: inflate the shared basic-fields
 * layout, set the value text, turn the field's type into an icon name with getIcon, then ask
 * PrefIconHelper for that drawable. The overloads differ only in their parameter type, so a change
 * to the row's behavior has to be made in all nine. The class holds no state, so one instance can
 * build any number of rows.
 */
package ru.dratatra.sweetmeet.utils.prefs.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.models.additionalfield.AdditionalFieldAlcohol;
import ru.dratatra.sweetmeet.models.additionalfield.AdditionalFieldBodyType;
import ru.dratatra.sweetmeet.models.additionalfield.AdditionalFieldChilds;
import ru.dratatra.sweetmeet.models.additionalfield.AdditionalFieldEducation;
import ru.dratatra.sweetmeet.models.additionalfield.AdditionalFieldFinancial;
import ru.dratatra.sweetmeet.models.additionalfield.AdditionalFieldMarital;
import ru.dratatra.sweetmeet.models.additionalfield.AdditionalFieldProfession;
import ru.dratatra.sweetmeet.models.additionalfield.AdditionalFieldPurpose;
import ru.dratatra.sweetmeet.models.additionalfield.AdditionalFieldSmoking;
import ru.dratatra.sweetmeet.utils.adapter.holders.PrefIconHelper;

public class CardAdditionalBasicFieldsViewholder {


    // Maps a field type to its icon name; unknown types are used as is
    private String getIcon(String type) {
        // Switching on a String calls equals on the argument, so a null type throws
        // NullPointerException rather than reaching the fall-through return. Matching is exact and
        // case-sensitive: "bodytype" becomes "up_shape", but "BodyType" is returned unchanged.
        switch (type) {
            case "bodytype":
                type = "up_shape";
                break;
            case "smoking":
                type = "up_smoking";
                break;
            case "alcohol":
                type = "up_alco";
                break;
            case "marital":
                type = "up_marital";
                break;
            case "childs":
                type = "up_children";
                break;
            case "purpose":
                type = "up_target";
                break;
            case "profession":
                type = "up_job";
                break;
            case "education":
                type = "up_education";
                break;
        }

        return type;
    }

    /**
     * The layout is inflated with attachToRoot false, so the returned row is not yet inside parent
     * and the caller must add it.
     */
    public View createView(ViewGroup parent, AdditionalFieldBodyType field) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_additional_field_basic_fields_view, parent, false);

        TextView valueView = view.findViewById(R.id.valueText);
        ImageView iconView = view.findViewById(R.id.iconView);

        // Each view lookup is null-checked, so a layout without valueText or iconView still yields
        // a row, with that part left as inflated.
        if (valueView != null) {
            valueView.setText(field.getValue());
        }

        // The icon name is worked out even when iconView is missing, so a null type would still
        // throw at this point.
        String iconType = getIcon(field.getType());

        if (iconView != null) {
            // Whatever name getIcon returns, mapped or unchanged, is passed straight to
            // PrefIconHelper, so the drawable used depends on that helper's lookup.
            iconView.setImageDrawable(PrefIconHelper.getIconInSources(iconType));
        }
        return view;
    }

    /**
     * Same steps as the body-type row; an "alcohol" type maps to the "up_alco" icon.
     */
    public View createView(ViewGroup parent, AdditionalFieldAlcohol field) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_additional_field_basic_fields_view, parent, false);

        TextView valueView = view.findViewById(R.id.valueText);
        ImageView iconView = view.findViewById(R.id.iconView);

        if (valueView != null) {
            valueView.setText(field.getValue());
        }

        String iconType = getIcon(field.getType());

        if (iconView != null) {
            iconView.setImageDrawable(PrefIconHelper.getIconInSources(iconType));
        }

        return view;
    }

    /**
     * Same steps; a "childs" type maps to "up_children".
     */
    public View createView(ViewGroup parent, AdditionalFieldChilds field) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_additional_field_basic_fields_view, parent, false);

        TextView valueView = view.findViewById(R.id.valueText);
        ImageView iconView = view.findViewById(R.id.iconView);

        if (valueView != null) {
            valueView.setText(field.getValue());
        }

        String iconType = getIcon(field.getType());

        if (iconView != null) {
            iconView.setImageDrawable(PrefIconHelper.getIconInSources(iconType));
        }

        return view;
    }

    /**
     * Same steps; an "education" type maps to "up_education".
     */
    public View createView(ViewGroup parent, AdditionalFieldEducation field) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_additional_field_basic_fields_view, parent, false);

        TextView valueView = view.findViewById(R.id.valueText);
        ImageView iconView = view.findViewById(R.id.iconView);

        if (valueView != null) {
            valueView.setText(field.getValue());
        }

        String iconType = getIcon(field.getType());

        if (iconView != null) {
            iconView.setImageDrawable(PrefIconHelper.getIconInSources(iconType));
        }

        return view;
    }

    /**
     * getIcon has no case for a financial type, so whatever string this field reports as its type
     * is passed to PrefIconHelper unchanged as the icon name.
     */
    public View createView(ViewGroup parent, AdditionalFieldFinancial field) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_additional_field_basic_fields_view, parent, false);

        TextView valueView = view.findViewById(R.id.valueText);
        ImageView iconView = view.findViewById(R.id.iconView);

        if (valueView != null) {
            valueView.setText(field.getValue());
        }

        String iconType = getIcon(field.getType());

        if (iconView != null) {
            iconView.setImageDrawable(PrefIconHelper.getIconInSources(iconType));
        }

        return view;
    }

    /**
     * Same steps; a "marital" type maps to "up_marital".
     */
    public View createView(ViewGroup parent, AdditionalFieldMarital field) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_additional_field_basic_fields_view, parent, false);

        TextView valueView = view.findViewById(R.id.valueText);
        ImageView iconView = view.findViewById(R.id.iconView);

        if (valueView != null) {
            valueView.setText(field.getValue());
        }

        String iconType = getIcon(field.getType());

        if (iconView != null) {
            iconView.setImageDrawable(PrefIconHelper.getIconInSources(iconType));
        }

        return view;
    }

    /**
     * Same steps; a "profession" type maps to "up_job".
     */
    public View createView(ViewGroup parent, AdditionalFieldProfession field) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_additional_field_basic_fields_view, parent, false);

        TextView valueView = view.findViewById(R.id.valueText);
        ImageView iconView = view.findViewById(R.id.iconView);

        if (valueView != null) {
            valueView.setText(field.getValue());
        }

        String iconType = getIcon(field.getType());

        if (iconView != null) {
            iconView.setImageDrawable(PrefIconHelper.getIconInSources(iconType));
        }

        return view;
    }

    /**
     * Same steps; a "purpose" type maps to "up_target".
     */
    public View createView(ViewGroup parent, AdditionalFieldPurpose field) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_additional_field_basic_fields_view, parent, false);

        TextView valueView = view.findViewById(R.id.valueText);
        ImageView iconView = view.findViewById(R.id.iconView);

        if (valueView != null) {
            valueView.setText(field.getValue());
        }

        String iconType = getIcon(field.getType());

        if (iconView != null) {
            iconView.setImageDrawable(PrefIconHelper.getIconInSources(iconType));
        }

        return view;
    }

    /**
     * Same steps; a "smoking" type maps to "up_smoking".
     */
    public View createView(ViewGroup parent, AdditionalFieldSmoking field) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_additional_field_basic_fields_view, parent, false);

        TextView valueView = view.findViewById(R.id.valueText);
        ImageView iconView = view.findViewById(R.id.iconView);

        if (valueView != null) {
            valueView.setText(field.getValue());
        }

        String iconType = getIcon(field.getType());

        if (iconView != null) {
            iconView.setImageDrawable(PrefIconHelper.getIconInSources(iconType));
        }

        return view;
    }
}
