/*
 * Parses a Gson JsonObject into the current prize wheel and holds it in one lazily created shared
 * instance. createWheelStructure clears the sector list, reads the optional free-spin flag and
 * spin cost, and passes the "sectors" array to createSectors. createSectors turns each element
 * into a SweetLuckyWheelItem through the Builder, mapping type and icon strings with two switch
 * helpers and colour strings with Color.parseColor, then sorts the list by id. The getters return
 * the cost, the flag and the list object itself, so holders of that list see later rebuilds.
 */
package ru.dratatra.sweetmeet.widget.sweetwheel.provider;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.widget.sweetwheel.model.SweetLuckyWheelItem;
import ru.dratatra.sweetmeet.widget.sweetwheel.model.SweetLuckyWheelItemType;

public class SweetWheelProvider {

    /**
     * Created by the first getInstance call and reused after that.
     */
    private static SweetWheelProvider instance;
    /**
     * Always the same list object: it is cleared and refilled in place, never replaced.
     */
    private List<SweetLuckyWheelItem> mItems;
    private int mSpinCost;
    /**
     * Like mSpinCost, keeps its previous value when a new payload leaves out its key.
     */
    private boolean isFreeSpin = false;

    private SweetWheelProvider() {
        mItems = new ArrayList<>();
    }

    /**
     * Appends to mItems without clearing, so it relies on createWheelStructure clearing first.
     * Each element must be a JSON object, or getAsJsonObject throws. A key that is missing leaves
     * the builder default.
     */
    private void createSectors(JsonArray arrSectors) {

        for (JsonElement jo : arrSectors) {

            SweetLuckyWheelItem.Builder builder = new SweetLuckyWheelItem.Builder();

            if (jo.getAsJsonObject().has("text")) {
                builder.setText(jo.getAsJsonObject().get("text").getAsString());
            }

            if (jo.getAsJsonObject().has("isTextVisible")) {
                builder.setTextVisibility(jo.getAsJsonObject().get("isTextVisible").getAsBoolean());
            }

            if (jo.getAsJsonObject().has("type")) {
                builder.setType(getItemTypeByText(jo.getAsJsonObject().get("type").getAsString()));
            }

            if (jo.getAsJsonObject().has("productId")) {
                builder.setProductId(jo.getAsJsonObject().get("productId").getAsString());
            }

            if (jo.getAsJsonObject().has("ttl")) {
                builder.setTtl(jo.getAsJsonObject().get("ttl").getAsInt());
            }

            if (jo.getAsJsonObject().has("count")) {
                builder.setCount(jo.getAsJsonObject().get("count").getAsInt());
            }

            if (jo.getAsJsonObject().has("id")) {
                builder.setId(jo.getAsJsonObject().get("id").getAsInt());
            }

            // parseColor accepts forms like "#RRGGBB" and throws IllegalArgumentException
            // otherwise. The exception ends parsing, and sectors added before it stay in the list.
            if (jo.getAsJsonObject().has("textColor")) {
                builder.setTextColor(Color.parseColor(jo.getAsJsonObject().get("textColor").getAsString()));
            }

            if (jo.getAsJsonObject().has("backgroundColor")) {
                builder.setBackgroundColor(Color.parseColor(jo.getAsJsonObject().get("backgroundColor").getAsString()));
            }

            // The count is read again here so a discount icon matches its percentage. For example,
            // "vip_discount" with count 70 gives the 70 drawable, count 40 gives the 50 drawable,
            // and a missing count passes 0, which also gives the 50 drawable.
            if (jo.getAsJsonObject().has("icon")) {
                builder.setIcon(getDrawableByText(jo.getAsJsonObject().get("icon").getAsString(),
                        jo.getAsJsonObject().has("count") ? jo.getAsJsonObject().get("count").getAsInt() : 0));
            }

            mItems.add(builder.build());
        }

        // Ascending by id. With ids 3, 1 and 2 the list becomes 1, 2, 3. Collections.sort is
        // stable, so sectors without an id (all 0) keep their JSON order among themselves.
        Collections.sort(mItems, (SweetLuckyWheelItem o1, SweetLuckyWheelItem o2) -> o1.getId() == o2.getId()
                ? 0 : o1.getId() > o2.getId() ? 1 : -1);
    }

    /**
     * Accepts "vip_free", "coins" and "vip_discount"; any other name falls back to the free-VIP
     * drawable.
     */
    private Drawable getDrawableByText(String iconName, int count) {

        switch (iconName) {
            case "vip_free":
                return ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.ic_wheel_free_vip);
            case "coins":
                return ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.ic_wheel_coins);
            case "vip_discount":
                // Only 30, 50 and 70 have their own drawables; any other count uses the 50 one.
                if (count == 30) {
                    return ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.ic_wheel_discount_30);
                } else {
                    if (count == 50) {
                        return ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.ic_wheel_discount_50);
                    } else {
                        if (count == 70) {
                            return ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.ic_wheel_discount_70);
                        } else {
                            return ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.ic_wheel_discount_50);
                        }
                    }

                }
            default:
                return ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.ic_wheel_free_vip);

        }
    }

    public static SweetWheelProvider getInstance() {
        if (instance == null) {
            instance = new SweetWheelProvider();
        }
        return instance;
    }

    /**
     * Accepts "coins", "vip_discount" and "free_vip"; any other string becomes COINS instead of
     * raising an error.
     */
    private SweetLuckyWheelItemType getItemTypeByText(String typeStr) {

        switch (typeStr) {
            case "coins":
                return SweetLuckyWheelItemType.COINS;
            case "vip_discount":
                return SweetLuckyWheelItemType.VIP_DISCOUNT;
            case "free_vip":
                return SweetLuckyWheelItemType.FREE_VIP;
            default:
                return SweetLuckyWheelItemType.COINS;
        }
    }

    /**
     * The isJsonPrimitive checks skip JSON null, objects and arrays. A string primitive passed to
     * getAsBoolean reads as true only for "true", and a non-numeric one passed to getAsInt throws
     * NumberFormatException.
     */
    public void createWheelStructure(JsonObject jo) {
        // Clearing first stops sectors from an earlier payload from mixing with the new ones.
        mItems.clear();
        if (jo.has("freeSpin") && jo.get("freeSpin").isJsonPrimitive()) {
            isFreeSpin = jo.get("freeSpin").getAsBoolean();
        }

        if (jo.has("cost") && jo.get("cost").isJsonPrimitive()) {
            mSpinCost = jo.get("cost").getAsInt();
        }

        if (jo.has("sectors")) {
            createSectors(jo.get("sectors").getAsJsonArray());
        }
    }

    public int getSpinCost() {
        return mSpinCost;
    }

    /**
     * Returns the live list, not a copy. Changes made by a caller reach the provider, and the next
     * createWheelStructure empties the list the caller holds.
     */
    public List<SweetLuckyWheelItem> getWheelItems() {
        return mItems;
    }

    public boolean isFreeSpin() {
        return isFreeSpin;
    }
}
