/*
 * An ArrayList of Gift that can be filled from a JSON array.
 */
package ru.dratatra.sweetmeet.models.gift;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collection;

public class GiftList extends ArrayList<Gift> {
    public GiftList(int initialCapacity) {
        super(initialCapacity);
    }

    /**
     * Clears first, so each call replaces the contents; elements that are not JSON objects are
     * skipped.
     */
    public void setData(JsonArray gifts) {
        this.clear();

        for (JsonElement el : gifts) {
            if (el instanceof JsonObject) {
                this.add(new Gift((JsonObject) el));
            }
        }
    }

    public GiftList() {
    }

    public GiftList(Collection<? extends Gift> c) {
        super(c);
    }

    /**
     * Same as calling setData on an empty list.
     */
    public GiftList(JsonArray gifts) {
        this.setData(gifts);
    }
}
