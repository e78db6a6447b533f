/*
 * Keeps chat feature settings from a JSON config in a lazily created singleton. Some flags live in
 * instance fields that change only when their key is present. Others are written to SharedPrefs on
 * every create call and removed when their key is missing, so their getters read the stored values
 * and fall back to false or 0. create and loadPopularitySkuProduct both ask the billing layer for
 * the crush in-app product and cache the first result; the latter also posts a caller callback to
 * the main thread. Chat link user ids are parsed lazily from a stored JSON string.
 */
package ru.dratatra.sweetmeet.providers;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.galbelio.pojo.InApp;
import com.galbelio.pojo.Product;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.billing.BillingExtended;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class ChatSettingProvider {

    private static ChatSettingProvider instance;

    /**
     * The field-backed flags default to false and keep their previous value when create sees no
     * matching key.
     */
    private boolean isModernComplainEnable;
    private boolean isExtendsInMenuEnable;
    private boolean isShowUploadMotivatorOnEmptyDialogs;
    private boolean isShowReadState;
    /**
     * Set only by the billing success handlers; stays null until a lookup returns a non-empty
     * product list.
     */
    private InApp crushInappProduct;
    private boolean isEnableComplainActionInMessage;
    /**
     * Starts empty; getUserIdsAllowedChatLinks fills it from SharedPrefs on first use and tries
     * again whenever it is still empty.
     */
    private List<Long> allowUsersCCIds = new ArrayList<>();

    private ChatSettingProvider () {
    }

    public static ChatSettingProvider getInstance() {
        if (instance == null)
            instance = new ChatSettingProvider();

        return instance;
    }

    public void create(JsonObject jsonConfig) {
        if (jsonConfig.has("menuExtends")) {
            isExtendsInMenuEnable = jsonConfig.get("menuExtends").getAsBoolean();
        }

        if (jsonConfig.has("modernComplain")) {
            isModernComplainEnable = jsonConfig.get("modernComplain").getAsBoolean();
        }

        if (jsonConfig.has("showUploadMotivatorOnEmptyDialogs")) {
            isShowUploadMotivatorOnEmptyDialogs = jsonConfig.get("showUploadMotivatorOnEmptyDialogs").getAsBoolean();
        }

        if (jsonConfig.has("showMessageReadState")) {
            isShowReadState = jsonConfig.get("showMessageReadState").getAsBoolean();
        }

        if (jsonConfig.has("showComplainActionInMessage")) {
            isEnableComplainActionInMessage = jsonConfig.get("showComplainActionInMessage").getAsBoolean();
        }

        // From here on, each preference is mirrored: a present key sets the stored value and an
        // absent key removes it. A config without a key therefore resets that key to its getter's
        // default.
        if (jsonConfig.has("isSympathyGiftFeatureEnable")) {
            SharedPrefs.getInstance().set("isSympathyGiftFeatureEnable",
                    jsonConfig.get("isSympathyGiftFeatureEnable").getAsBoolean());
        } else {
            SharedPrefs.getInstance().remove("isSympathyGiftFeatureEnable");
        }

        if (jsonConfig.has("crushSkuId")) {
            SharedPrefs.getInstance().set("crushSkuId",
                    jsonConfig.get("crushSkuId").getAsString());
        } else {
            SharedPrefs.getInstance().remove("crushSkuId");
        }

        if (jsonConfig.has("showVipAfterCrushPurchase")) {
            SharedPrefs.getInstance().set("showVipAfterCrushPurchase",
                    jsonConfig.get("showVipAfterCrushPurchase").getAsBoolean());
        } else {
            SharedPrefs.getInstance().remove("showVipAfterCrushPurchase");
        }

        // Must come after the sympathy gift and crushSkuId writes above, because both values are
        // read back from SharedPrefs here. Once a product is cached, no new lookup is made.
        if (this.isSympathyGiftFeatureEnabled() && this.getCrushInappProduct() == null) {
            ArrayList<String> productsList = new ArrayList<>();
            productsList.add(ChatSettingProvider.getInstance().getCrushInappProductId());

            // The success handler caches the first returned product and the other handler does
            // nothing. Both run whenever the billing layer calls them, so crushInappProduct may be
            // set after create returns.
            BillingExtended.Companion.getBillingExtendedInstance().getSkuDetails(productsList,
                    ChatSettingProvider::setCrushProductFromList,
                    ChatSettingProvider::emptyCreateCallback);
        }

        if (jsonConfig.has("clickableLinksInChatUserIds")) {
            // toString keeps the raw JSON text, for example [1,2], so readCCUsersConfig can later
            // parse it as a list of longs.
            String data = jsonConfig.get("clickableLinksInChatUserIds").toString();

            SharedPrefs.getInstance().set("clickableLinksInChatUserIds", data);
        } else {
            SharedPrefs.getInstance().remove("clickableLinksInChatUserIds");
        }

        // Reports the current read-state flag on every create call, even when the flag was kept
        // from an earlier config because this one lacks showMessageReadState.
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                "ACTIVITY_CHAT", isShowReadState ? "message_read_state_show" : "message_read_state_hide");


        if (jsonConfig.has("enableUnlockPhotoFeature")) {
            // Only primitive values are stored; a JSON object, array or null clears the pref, just
            // as a missing key does.
            if (jsonConfig.get("enableUnlockPhotoFeature") instanceof JsonPrimitive) {
                SharedPrefs.getInstance().set("enableUnlockPhotoFeature",
                        jsonConfig.get("enableUnlockPhotoFeature").getAsBoolean());
            } else {
                SharedPrefs.getInstance().remove("enableUnlockPhotoFeature");
            }
        } else {
            SharedPrefs.getInstance().remove("enableUnlockPhotoFeature");
        }

        if (jsonConfig.has("unlockPhotoCost")) {
            if (jsonConfig.get("unlockPhotoCost") instanceof JsonPrimitive) {
                // A primitive that is neither a number nor a numeric string, such as "abc", makes
                // getAsInt throw NumberFormatException.
                SharedPrefs.getInstance().set("unlockPhotoCost",
                        jsonConfig.get("unlockPhotoCost").getAsInt());
            } else {
                SharedPrefs.getInstance().remove("unlockPhotoCost");
            }
        } else {
            SharedPrefs.getInstance().remove("unlockPhotoCost");
        }

        if (jsonConfig.has("enableChatSaveAndRecoverFeature")) {
            if (jsonConfig.get("enableChatSaveAndRecoverFeature") instanceof JsonPrimitive) {
                SharedPrefs.getInstance().set("enableChatSaveAndRecoverFeature",
                        jsonConfig.get("enableChatSaveAndRecoverFeature").getAsBoolean());
            } else {
                SharedPrefs.getInstance().remove("enableChatSaveAndRecoverFeature");
            }
        } else {
            SharedPrefs.getInstance().remove("enableChatSaveAndRecoverFeature");
        }
    }

    /**
     * Does nothing; returning null satisfies the Kotlin Unit-returning function type.
     */
    private static Unit emptyCreateCallback() {
        return null;
    }

    /**
     * Casts the first product to InApp, so a product of another Product subtype would throw
     * ClassCastException. An empty list leaves the cached product unchanged.
     */
    private static Unit setCrushProductFromList(List<? extends Product> productsList) {
        if (!productsList.isEmpty()) {
            ChatSettingProvider.getInstance().setCrushInappProduct((InApp) productsList.get(0));
            Log.e("Billing", "Crush setted");
        }
        return null;
    }

    public boolean isModernComplainEnable() {
        return isModernComplainEnable;
    }

    public boolean isExtendsInMenuEnable() {
        return isExtendsInMenuEnable;
    }

    public boolean isShowUploadMotivatorOnEmptyDialogs() {
        return isShowUploadMotivatorOnEmptyDialogs;
    }

    public boolean isShowReadState() {
        return isShowReadState;
    }

    public boolean isEnableComplainActionInMessage() {
        return isEnableComplainActionInMessage;
    }

    /**
     * Read from SharedPrefs rather than from a field, so it reflects the last create call that saw
     * the key; returns false once the key is removed.
     */
    public boolean isSympathyGiftFeatureEnabled() {
        return SharedPrefs.getInstance().getBoolean("isSympathyGiftFeatureEnable", false);
    }

    public boolean isUnlockPhotoFeatureEnabled() {
        return SharedPrefs.getInstance().getBoolean("enableUnlockPhotoFeature", false);
    }

    public boolean isChatSaveAndRecoverFeatureEnabled() {
        return SharedPrefs.getInstance().getBoolean("enableChatSaveAndRecoverFeature", false);
    }

    public boolean isShowVipAfterCrushPurchaseEnabled() {
        return SharedPrefs.getInstance().getBoolean("showVipAfterCrushPurchase", false);
    }

    public String getCrushInappProductId() {
        return SharedPrefs.getInstance().get("crushSkuId");
    }

    public int getUnlockPhotoCost() {
        return SharedPrefs.getInstance().getInt("unlockPhotoCost", 0);
    }

    public InApp getCrushInappProduct() {
        return crushInappProduct;
    }

    public void setCrushInappProduct(InApp crushInappProduct) {
        this.crushInappProduct = crushInappProduct;
    }

    public List<Long> getUserIdsAllowedChatLinks() {
        // Re-reads the pref on every call while the list is null or empty, for example when the
        // pref is missing or holds [].
        if (allowUsersCCIds == null || allowUsersCCIds.isEmpty()) {
            readCCUsersConfig();
        }

        return allowUsersCCIds;
    }

    public void loadPopularitySkuProduct(InAppsConfigProvider.OnSkuProductSuccess callback) {
        // Returns without ever invoking callback when getCrushInappProductId yields null, so the
        // caller gets no signal in that case.
        if (getCrushInappProductId() == null) {
            return;
        }

        ArrayList<String> productsList = new ArrayList<>();
        productsList.add(getCrushInappProductId());

        // The success lambda captures callback and the failure handler does nothing, so callback
        // runs only when a non-empty product list arrives.
        BillingExtended.Companion.getBillingExtendedInstance().getSkuDetails(productsList,
                (skuDetailsList)-> this.onPopularitySkuLoaded(callback, skuDetailsList),
                ChatSettingProvider::emptyPopularityCallback);
    }

    private void readCCUsersConfig() {
        String data = SharedPrefs.getInstance().get("clickableLinksInChatUserIds", null);
        if (data == null) {
            return;
        }

        Type sType = new TypeToken<List<Long>>() {}.getType();
        Gson gson = new Gson();

        // Replaces the list with the parsed one; for example, the stored text [5,7] becomes a list
        // of 5L and 7L.
        allowUsersCCIds = gson.fromJson(data, sType);
    }

    private Unit onPopularitySkuLoaded(InAppsConfigProvider.OnSkuProductSuccess callback, List<? extends Product> productsList) {
        if (productsList.size() > 0) {
            // Caches the product first, so the callback posted to the main looper can read it
            // through getCrushInappProduct. The callback runs on the main thread whichever thread
            // delivered the list.
            setCrushInappProduct((InApp) productsList.get(0));

            new Handler(Looper.getMainLooper()).post(callback::onSuccess);
        }

        return null;
    }

    private static Unit emptyPopularityCallback() {
        return null;
    }

}
