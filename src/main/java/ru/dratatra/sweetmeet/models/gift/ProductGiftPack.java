/*
 * A purchasable pack of gifts: a Product identified only by its SKU, with the number of gifts it
 * holds and an economy percentage that the owning list computes. It is built from a SKU and a
 * count, not from product JSON, and goes through a Parcel after the Product fields.
 */
package ru.dratatra.sweetmeet.models.gift;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;

import ru.dratatra.sweetmeet.models.products.Product;

public class ProductGiftPack extends Product {
    private int count;

    private float economy;

    public ProductGiftPack(String skuId, int count) {
        // Builds minimal product JSON with an empty title and group and passes it through
        // super.setFsData, because this class's own override throws.
        super();
        JsonObject fsData = new JsonObject();
        fsData.addProperty("product_id", skuId);
        fsData.addProperty("title", "");
        fsData.addProperty("group", "");
        super.setFsData(fsData);

        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public float getEconomy() {
        return economy;
    }

    public void setEconomy(float economy) {
        this.economy = economy;
    }

    @Override
    public void setFsData(@NonNull JsonObject fsDetails) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        dest.writeInt(this.count);
        dest.writeFloat(this.economy);
    }

    public ProductGiftPack(Parcel in) {
        super(in);

        this.count = in.readInt();
        this.economy = in.readFloat();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ProductGiftPack> CREATOR = new Parcelable.Creator<ProductGiftPack>() {
        public ProductGiftPack createFromParcel(Parcel source) {
            return new ProductGiftPack(source);
        }

        public ProductGiftPack[] newArray(int size) {
            return new ProductGiftPack[size];
        }
    };
}
