/*
 * Handles the server's answer to the VIP-trial product request and turns it into purchasable
 * subscriptions for its fragment. On success it picks a trial or a discount SKU list and fills it
 * from the response. It then asks the billing layer for store details for those SKUs. When they
 * arrive it stores the subscriptions in the fragment, chooses the product for the buy button,
 * shows that button and binds prices to the views. If billing is unavailable, a popup is shown
 * instead.
 */
package ru.dratatra.sweetmeet.fragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galbelio.pojo.Product;
import com.galbelio.pojo.Subscription;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.models.products.ProductList;
import ru.dratatra.sweetmeet.models.products.ProductListVip;
import ru.dratatra.sweetmeet.models.products.ProductVip;
import ru.dratatra.sweetmeet.oapi.OapiRequest;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.Statistic;
import ru.dratatra.sweetmeet.utils.billing.BillingExtended;

class VipTrialStatusFragment$2 implements OapiRequest.OapiCallback {

    /**
     * Fragment whose package-private fields this callback reads and writes directly (mIsBuyTrial,
     * mVipProducts, mActionProduct, btnActionWrap), and whose buyVip and bindProductToViews it
     * calls.
     */
    final VipTrialStatusFragment fragment;

    public VipTrialStatusFragment$2(VipTrialStatusFragment vipTrialStatusFragment) {
        this.fragment = vipTrialStatusFragment;
    }

    @Override
    public void onSuccess(@NonNull JsonElement response) {
        ProductList<ProductVip> products;

        // The trial list is chosen only while the current user's trial is active and the
        // persistent vip_trial_lock is not set; otherwise the second SKU is the discount one. Both
        // branches build a ProductListVip, so the cast in the lambda below always holds.
        if (CurrentUserManager.getInstance().get().isVipTrialActive() && !SharedPrefs.getPersistInstance().isLock("vip_trial_lock")) {
            products = new ProductListVip("vip_sub", "vip_sub_trial");
        } else {
            products = new ProductListVip("vip_sub", "vip_discount_50");
        }

        // The response must be an object with a list array. Its items seed the products before any
        // store price is known.
        products.parseFsData(
                response.getAsJsonObject()
                        .get("list")
                        .getAsJsonArray());

        // The first lambda receives the store details, and the second runs when billing cannot be
        // used. Both callbacks may run after the fragment has left the screen.
        BillingExtended.Companion.getBillingExtendedInstance().getSkuDetails(
                products.getSkuList(),
                (subscriptions) -> onSkuDetailsLoaded((ProductListVip) products, subscriptions),
                this::onBillingUnavailable
        );
    }

    @Override
    public void onError(@Nullable OapiRequest.OapiError error) {
    }

    @Nullable
    private Unit onSkuDetailsLoaded(ProductListVip productListVip, List<Product> subscriptions) {
        // The store answer is asynchronous, so a fragment removed in the meantime is left
        // untouched.
        if (!fragment.isAdded()) {
            return null;
        }

        ProductVip trialProduct = productListVip.getTrialProduct();

        // When the fragment was opened to buy the trial at once, the flag is cleared before buying
        // so a later product load does not start the purchase again. Without a trial product the
        // flag stays set.
        if (fragment.mIsBuyTrial && trialProduct != null) {
            fragment.mIsBuyTrial = false;
            fragment.buyVip(trialProduct);
        }

        // Only Subscription entries are kept. buyVip looks the chosen product id up among these
        // before it launches the billing flow.
        fragment.mVipProducts.clear();
        List<Subscription> curSubscriptions = new ArrayList<>();
        for (Product sdl : subscriptions) {
            if (sdl instanceof Subscription) {
                curSubscriptions.add((Subscription) sdl);
            }
        }
        fragment.mVipProducts.addAll(curSubscriptions);

        // Добавляем в продукты, которые пришли с пф, значение цены из платежного провайдера
        productListVip.parseSkuDetails(curSubscriptions);

        // Мержим со скидочными продуктами (если такие есть)
        productListVip.mergeDiscountProducts();

        if (productListVip.hasDiscounts()) {
            Statistic.getInstance().increment(586);
        }

        if (productListVip.size() > 0) {
            // Если по акции, то ставим пробный вип
            int actionVipPosition = (productListVip.getTrialProduct() != null) ? 0 : productListVip.getPopularProductPosition();
            fragment.mActionProduct = productListVip.get(actionVipPosition);
        }

        if (fragment.btnActionWrap != null) {
            fragment.btnActionWrap.setVisibility(View.VISIBLE);
        }

        fragment.bindProductToViews(productListVip);
        // Null stands in for Unit because the billing callbacks are Kotlin function types.
        return null;
    }

    @Nullable
    private Unit onBillingUnavailable() {
        BillingExtended.Companion.getBillingExtendedInstance().showUnavailableBillingPopup(fragment.getActivity());
        return null;
    }
}
