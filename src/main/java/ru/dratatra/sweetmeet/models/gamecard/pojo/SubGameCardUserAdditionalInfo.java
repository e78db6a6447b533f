/*
 * Holds the name, age, city, distance and extra fields for the ADDITIONAL_INFO sub-card, plus an
 * isEven flag that is passed through unchanged. Two helpers build display text using the default
 * locale.
 */
package ru.dratatra.sweetmeet.models.gamecard.pojo;

import android.content.Context;

import java.util.List;
import java.util.Locale;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.adapter.listedcards.viewholders.subholders.IGameSubCardViewType;
import ru.dratatra.sweetmeet.models.additionalfield.AdditionalFieldBase;

public class SubGameCardUserAdditionalInfo implements IGameSubCardViewType {

    private String name;
    private int age;
    private String city;
    private int distance;
    private List<AdditionalFieldBase> infos;

    private boolean isEven;

    public SubGameCardUserAdditionalInfo(String name, int age, String city,
                                         int distance, List<AdditionalFieldBase> infos, boolean isEven) {
        this.name = name;
        this.age = age;
        this.city = city;
        this.distance = distance;
        this.infos = infos;
        this.isEven = isEven;
    }

    @Override
    public CardType getViewType() {
        return CardType.ADDITIONAL_INFO;
    }

    public String getName() {
        return name;
    }

    public int getAge() {
        return age;
    }

    public String getCity() {
        return city;
    }

    public int getDistance() {
        return distance;
    }

    public List<AdditionalFieldBase> getInfos() {
        return infos;
    }

    public boolean isEven() {
        return isEven;
    }

    public String getFormattedName() {
        // Joins name and age with a comma, e.g. name X and age 25 give "X, 25".
        return String.format(Locale.getDefault(), "%s, %d", name, age);
    }

    public String getFormattedLocation() {
        Context context = SweetMeet.getAppContext();
        // At 1000 or more, the value is divided by 1000 with integer division (1999 gives 1) and
        // put into the km string; below that, it goes unchanged into the m string (999 stays 999).
        String distance_str = distance >= 1000
                ? String.format(Locale.getDefault(),
                context.getString(R.string.profile_user_distance_km),
                distance / 1000)
                : String.format(Locale.getDefault(),
                context.getString(R.string.profile_user_distance_m),
                distance);
        // City comes first, and %s turns a null city into the text "null".
        return String.format(Locale.getDefault(),"%s, %s", city, distance_str);
    }
}
