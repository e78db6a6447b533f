/*
 * Base of all feed entries: reads the numeric id and type from JSON and bases equality on them.
 * Subclasses call this constructor first and then read their own keys.
 */
package ru.dratatra.sweetmeet.models.activityfeed.base;

import com.google.gson.JsonObject;

public class FeedItem {

    public long id;
    public int type;

    public static final int TYPE_GUEST = 1;
    public static final int TYPE_MUTUAL_PHOTO = 2;
    public static final int TYPE_MUTUAL_IG = 3;
    public static final int TYPE_MUTUAL_PROFILE = 4;
    public static final int TYPE_CITY = 5;

    public FeedItem(JsonObject json) {
        // A missing id becomes -1, so two entries without ids, of the same class and type, count
        // as equal.
        this.id = json.has("id") ? json.get("id").getAsLong() : -1;
        this.type = json.get("type").getAsInt();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;

        // The exact class must match, so a CityItem and a GuestsItem with the same id and type are
        // unequal.
        if (obj == null || getClass() != obj.getClass()) return false;

        FeedItem that = (FeedItem) obj;

        if (id != that.id) return false;

        return type == that.type;

    }

    @Override
    public int hashCode() {
        // Folds the long id into an int by XORing its high and low halves; for id 5 and type 2 the
        // result is 5 * 31 + 2 = 157.
        int result = (int) (id ^ (id >>> 32));
        result = 31 * result + type;
        return result;
    }
}
