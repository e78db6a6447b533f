/*
 * Manages the popularity boost purchase. create() stores the server's enable flag and SKU id in
 * SharedPrefs and, when a SKU is stored, asks BillingExtended for its details and caches the first
 * InApp returned. Activation is a stored timestamp that counts as active for one hour, and a
 * separate flag records whether the trigger dialog was shown.
 */
package ru.dratatra.sweetmeet.providers;

import android.os.Handler;
import android.os.Looper;

import com.galbelio.pojo.InApp;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;

import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.billing.BillingExtended;

import sg.bigo.ads.a.PrefsSyncHelper;

public class InAppsConfigProvider {

    public static InAppsConfigProvider getInstance() {
        if (instance == null) {
            instance = new InAppsConfigProvider();
        }
        return instance;
    }

    private static InAppsConfigProvider instance;

    private InApp popularityBoostProduct;

    private InAppsConfigProvider() {
    }

    public void create(JsonObject data) {
        // The flag is read with getAsBoolean and stored only when true. A false or absent value
        // removes the key, so the getters fall back to false.
        if (data.has("enablePopularityBoost") && data.get("enablePopularityBoost").getAsBoolean()) {
            PrefsSyncHelper.copyJsonToPrefs(data, "enablePopularityBoost", SharedPrefs.getInstance(), "enablePopularityBoost");
        } else {
            SharedPrefs.getInstance().remove("enablePopularityBoost");
        }

        if (data.has("popularityBoostSkuId") && data.get("popularityBoostSkuId") instanceof JsonPrimitive) {
            SharedPrefs.getInstance().set("popularityBoostSkuId", data.get("popularityBoostSkuId").getAsString());
        } else {
            SharedPrefs.getInstance().remove("popularityBoostSkuId");
        }

        // Runs only when a SKU is stored. The failure callback does nothing, and an empty result
        // leaves any earlier product in place.
        if (getPopularityBoostSkuId() != null) {
            ArrayList<String> skuList = new ArrayList<>();
            skuList.add(getPopularityBoostSkuId());

            BillingExtended.Companion.getBillingExtendedInstance().getSkuDetails(
                    skuList,
                    inAppsList -> {
                        if (inAppsList.size() > 0) {
                            setPopularityBoostProduct((InApp) inAppsList.get(0));
                        }
                        // The callbacks return null because their functional type expects a return
                        // value.
                        return null;
                    },
                    () -> null
            );
        }
    }

    public boolean isPopularityBoostEnabled() {
        // Enabled means switched on by the config and not inside the active hour, whereas
        // isPopularityBoostShowInFeed ignores activation.
        return SharedPrefs.getInstance().getBoolean("enablePopularityBoost", false) && !isPopularityBoostActivated();
    }

    public boolean isPopularityBoostShowInFeed() {
        return SharedPrefs.getInstance().getBoolean("enablePopularityBoost", false);
    }

    public boolean isPopularityBoostActivated() {
        long lastActivateTimestamp = SharedPrefs.getInstance().getLong("popularityBoostActivatedTimestamp", 0);
        // One hour is 3,600,000 ms. With no stored timestamp, the default 0 makes the difference
        // huge, so the result is false.
        return System.currentTimeMillis() - lastActivateTimestamp <= 60 * 60 * 1000;
    }

    public void setPopularityBoostActivate() {
        SharedPrefs.getInstance().set("popularityBoostActivatedTimestamp", System.currentTimeMillis());
    }

    public boolean needShowPopularityBoostDialog() {
        return !SharedPrefs.getInstance().getBoolean("wasShownPopularityBoostByTrigger", false);
    }

    public void setShownPopularityDialogByTrigger() {
        SharedPrefs.getInstance().set("wasShownPopularityBoostByTrigger", true);
    }

    public String getPopularityBoostSkuId() {
        return SharedPrefs.getInstance().getString("popularityBoostSkuId", null);
    }

    public void loadPopularitySkuProduct(OnSkuProductSuccess onSuccess) {
        // With no SKU the callback is never invoked. It is also skipped when billing returns
        // nothing or fails.
        if (getPopularityBoostSkuId() == null) {
            return;
        }

        ArrayList<String> listSku = new ArrayList<>();
        listSku.add(getPopularityBoostSkuId());

        BillingExtended.Companion.getBillingExtendedInstance().getSkuDetails(
                listSku,
                products -> {
                    if (products.size() > 0) {
                        setPopularityBoostProduct((InApp) products.get(0));

                        // onSuccess runs on the main thread through the main looper, whatever
                        // thread delivered the billing result.
                        new Handler(Looper.getMainLooper()).post(onSuccess::onSuccess);
                    }

                    return null;
                },
                () -> null
        );
    }

    /**
     * Stays null until a SKU query returns at least one product.
     */
    public InApp getPopularityBoostProduct() {
        return popularityBoostProduct;
    }

    public void setPopularityBoostProduct(InApp popularityBoostProduct) {
        this.popularityBoostProduct = popularityBoostProduct;
    }

    public interface OnSkuProductSuccess {
        void onSuccess();
    }
}
