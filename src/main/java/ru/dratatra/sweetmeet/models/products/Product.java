/*
 * Holds a purchasable item built from two sources: catalog JSON (id, title, group) through
 * setFsData, and store price data through one of the setSkuData overloads. The price is kept both
 * in micros and as a whole number rounded from them. The Subscription overload also stores a JSON
 * string with the offered price, the regular price and the billing period as originalJson. All
 * seven fields go through a Parcel in one fixed order, and the Parcel constructor reads them back
 * in that order.
 */
package ru.dratatra.sweetmeet.models.products;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.galbelio.pojo.Subscription;
import com.google.gson.JsonObject;

import ru.dratatra.sweetmeet.utils.Billing;

public abstract class Product implements Parcelable {
    /**
     * Keys read by setFsData from catalog JSON.
     */
    public static final String FIELD_FS_ID = "product_id";
    public static final String FIELD_FS_TITLE = "title";
    public static final String FIELD_FS_GROUP = "group";
    public static final String FIELD_SKU_ID = "productId";
    /**
     * Keys read by setSkuData(JsonObject). FIELD_SKU_PRICE_MICROS also names the regular price
     * inside originalJson.
     */
    public static final String FIELD_SKU_PRICE_MICROS = "price_amount_micros";
    public static final String FIELD_SKU_CURRENCY_CODE = "price_currency_code";

    /**
     * The defaults are empty or zero, so a product missing any key still has non-null text.
     * originalJson is the exception and stays null until set.
     */
    private String id = "";
    private String title = "";
    private String group = "";
    private long priceMicros = 0;
    private int price = 0;
    private String currencyCode = "";
    private String originalJson;

    public Product() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Changing one side and not
     * the other shifts every later value.
     */
    public Product(Parcel in) {
        id = in.readString();
        title = in.readString();
        group = in.readString();
        priceMicros = in.readLong();
        price = in.readInt();
        currencyCode = in.readString();
        originalJson = in.readString();
    }

    /**
     * Absent keys leave the current value, so repeated calls merge data rather than reset it.
     */
    public void setFsData(@NonNull JsonObject productData) {
        if (productData.has(FIELD_FS_ID)) {
            id = productData.get(FIELD_FS_ID).getAsString();
        }
        if (productData.has(FIELD_FS_TITLE)) {
            title = productData.get(FIELD_FS_TITLE).getAsString();
        }
        if (productData.has(FIELD_FS_GROUP)) {
            group = productData.get(FIELD_FS_GROUP).getAsString();
        }
    }

    public void setSkuData(@NonNull JsonObject skuDetails) {
        if (skuDetails.has(FIELD_SKU_PRICE_MICROS)) {
            priceMicros = skuDetails.get(FIELD_SKU_PRICE_MICROS).getAsLong();
            // Divides as a float and rounds to nearest. For example, 149990000 micros gives 149.99
            // and a price of 150.
            price = Math.round(priceMicros / 1000000f);
        }
        if (skuDetails.has(FIELD_SKU_CURRENCY_CODE)) {
            currencyCode = skuDetails.get(FIELD_SKU_CURRENCY_CODE).getAsString();
        }
    }

    /**
     * Products that aren't a Subscription are ignored and every field stays unchanged.
     */
    public void setSkuData(com.galbelio.pojo.Product skuDetails) {
        if (skuDetails instanceof Subscription) {
            // Offers are compared by identity. When the preferred offer is the very object
            // returned as the free offer, the default offer's price is stored instead, so a free
            // trial doesn't show as zero.
            if (((Subscription) skuDetails).getFreeOffer() != null && ((Subscription) skuDetails).getFreeOffer() == ((Subscription) skuDetails).getPreferredOffer()) {
                priceMicros = ((Subscription) skuDetails).getDefaultOffer().getPriceAmountMicros();
                price = Math.round((float) ((Subscription) skuDetails).getDefaultOffer().getPriceAmountMicros() / 1000000f);
                currencyCode = ((Subscription) skuDetails).getDefaultOffer().getCurrency();
            } else {
                priceMicros = ((Subscription) skuDetails).getPreferredOffer().getPriceAmountMicros();
                price = Math.round((float) ((Subscription) skuDetails).getPreferredOffer().getPriceAmountMicros() / 1000000f);
                currencyCode = ((Subscription) skuDetails).getPreferredOffer().getCurrency();
            }
            // The store details as the discount row reads them: the price offered, the regular one, the period.
            JsonObject json = new JsonObject();
            json.addProperty("subscriptionPeriod", ((Subscription) skuDetails).getDefaultOffer().getBillingPeriod());
            // The introductory price comes from the preferred offer even when that is the free
            // one, while the regular price comes from the default offer.
            json.addProperty("introductoryPriceAmountMicros", ((Subscription) skuDetails).getPreferredOffer().getPriceAmountMicros());
            json.addProperty(FIELD_SKU_PRICE_MICROS, ((Subscription) skuDetails).getDefaultOffer().getPriceAmountMicros());
            originalJson = json.toString();
        }
    }

    public String getCurrencyCode() {
        // Passes the stored code through Billing.getCurrencyShort; getCurrencyCodeRaw returns it
        // unconverted.
        return Billing.getCurrencyShort(currencyCode);
    }


    public String getCurrencyCodeRaw() {
        return currencyCode;
    }

    public String getPriceString() {
        // Uses the rounded whole price, e.g. 150 followed by the short currency.
        return getPrice() + " " + getCurrencyCode();
    }


    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getPrice() {
        return price;
    }

    public long getPriceMicros() {
        return priceMicros;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public void setOriginalJson(String value) {
        originalJson = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(title);
        parcel.writeString(group);
        parcel.writeLong(priceMicros);
        parcel.writeInt(price);
        parcel.writeString(currencyCode);
        parcel.writeString(originalJson);
    }

}
