/*
 * A group of gifts with its purchasable packs, coin price, remaining count and reset time, parsed
 * from a JSON object or restored from a Parcel. Packs come from the product_id object, whose keys
 * are gift counts and whose values are SKUs. The group is flagged expensive when any SKU contains
 * "expensive".
 */
package ru.dratatra.sweetmeet.models.gift;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

public class GiftGroup implements Parcelable {
    public GiftList gifts = new GiftList();

    public ProductListGiftPack products = new ProductListGiftPack();

    public boolean isExpensive;

    public int coinsPrice;

    public int restCount;
    /**
     * Reset time in milliseconds; it stays 0 when the JSON has no reset_time.
     */
    private long mResetTime;

    public long getResetTimeInMs() {
        return mResetTime;
    }

    public int getRestCount() {
        return restCount;
    }

    public void setResetTimeInMs(long mResetTime) {
        this.mResetTime = mResetTime;
    }

    public void setRestCount(int restCount) {
        this.restCount = restCount;
    }

    public GiftGroup(JsonObject data) {
        if (data.has("rest_count")) {
            restCount = data.get("rest_count").getAsInt();
        } else {
            restCount = 0;
        }

        if (data.has("reset_time")) {
            // The JSON gives seconds, so a reset_time of 60 becomes 60000 ms.
            setResetTimeInMs(data.get("reset_time").getAsLong() * 1000);
        }

        if (data.has("coins_price")) {
            coinsPrice = data.get("coins_price").getAsInt();
        }

        JsonObject products = null;

        // Only an object is used; any other product_id leaves the pack list empty.
        if (data.has("product_id") && (data.get("product_id") instanceof JsonObject)) {
            products = data.getAsJsonObject("product_id");
        }

        boolean isExp = false;

        if (products != null) {
            for (Map.Entry<String, JsonElement> product : products.entrySet()) {
                String sku = product.getValue().getAsString();

                // The key is the pack size as text, so "5" gives a pack of 5; a non-numeric key
                // makes parseInt throw NumberFormatException.
                this.products.add(new ProductGiftPack(sku, Integer.parseInt(product.getKey())));

                if (sku.contains("expensive")) isExp = true;
            }
        }

        this.isExpensive = isExp;

        // Without gifts the list stays empty.
        if (data.has("gifts"))
            this.gifts.setData(data.get("gifts").getAsJsonArray());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written order: restCount, gifts, product count, products, flag, coinsPrice, reset time. The Parcel constructor
        // reads in exactly this order.
        dest.writeInt(this.restCount);
        dest.writeList(this.gifts);
        dest.writeInt(this.products.size());

        // Products are written only when the list is non-empty; the count written before them
        // tells the reader whether to read them.
        if (this.products.size() > 0) {
            dest.writeParcelable(this.products, 0);
        }

        dest.writeByte(this.isExpensive ? (byte) 1 : (byte) 0);
        dest.writeInt(this.coinsPrice);
        dest.writeLong(this.mResetTime);
    }

    public GiftGroup(Parcel in) {
        this.restCount = in.readInt();
        this.gifts = new GiftList();
        in.readList(this.gifts, GiftList.class.getClassLoader());

        int count = in.readInt();

        // With a count of 0, products stays the empty list from the field initializer.
        if (count > 0) {
            this.products = in.readParcelable(ProductListGiftPack.class.getClassLoader());
        }

        this.isExpensive = in.readByte() != 0;
        this.coinsPrice = in.readInt();
        this.mResetTime = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<GiftGroup> CREATOR = new Parcelable.Creator<GiftGroup>() {
        public GiftGroup createFromParcel(Parcel source) {
            return new GiftGroup(source);
        }

        public GiftGroup[] newArray(int size) {
            return new GiftGroup[size];
        }
    };
}
