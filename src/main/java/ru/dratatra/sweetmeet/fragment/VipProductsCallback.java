/*
 * Handles the product-list response for the VIP carousel. It hides the preloader and shows the
 * error block on failure; otherwise it picks trial or discount product ids, parses the server
 * array and asks the billing layer for store details of those ids. When the details arrive,
 * onProductsLoaded fills the fragment's shared fields (mVipProducts, mAdapter, mActionProduct),
 * which buyVip and the click handlers read later. It writes to package-private views of
 * VipStatusCarouselFragment, so handleEmptyState must bind them before loadProducts sends the
 * request.
 */
package ru.dratatra.sweetmeet.fragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galbelio.pojo.Product;
import com.galbelio.pojo.Subscription;
import com.google.gson.JsonArray;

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

class VipProductsCallback extends OapiRequest.OapiCallbackArray {
    final VipStatusCarouselFragment carouselFragment;

    public VipProductsCallback(VipStatusCarouselFragment fragment) {
        carouselFragment = fragment;
    }

    @Override
    public void onError(@Nullable OapiRequest.OapiError error) {
        if (null != carouselFragment.mProgressView) {
            carouselFragment.mProgressView.setVisibility(View.GONE);
        }
        carouselFragment.requestErrorBlock.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess(@NonNull JsonArray result) {
        if (null != carouselFragment.mProgressView) {
            carouselFragment.mProgressView.setVisibility(View.GONE);
        }

        ProductList<ProductVip> products;
        // The trial pair is used only while the current user still has an active trial and the
        // persisted "vip_trial_lock" flag is unset; otherwise the list gets the discount id
        // instead.
        if (CurrentUserManager.getInstance().get().isVipTrialActive() && !SharedPrefs.getPersistInstance().isLock("vip_trial_lock")) {
            products = new ProductListVip("vip_sub", "vip_sub_trial");
        } else {
            products = new ProductListVip("vip_sub", "vip_discount_50");
        }

        products.parseFsData(result);

        // Store details are fetched only for the ids the parsed list reports. The success lambda
        // carries that same list so the prices can be merged back into it, and the second callback
        // runs when billing cannot be used.
        BillingExtended.Companion.getBillingExtendedInstance().
                getSkuDetails(
                        products.getSkuList(),
                        details -> onProductsLoaded((ProductListVip) products, (List<Product>) details),
                        this::onBillingUnavailable
                );
    }

    /**
     * Returns null as the Unit result the Kotlin callback type expects. Nothing happens when no
     * details came back or the fragment is no longer attached, since every step below touches its
     * views.
     */
    private Unit onProductsLoaded(ProductListVip products, List<Product> productDetails) {
        if (productDetails == null) {
            return null;
        }

        if (!carouselFragment.isAdded()) {
            return null;
        }

        ProductVip trialProduct = products.getTrialProduct();
        // A screen opened with PARAM_BUY_TRIAL attempts the trial purchase only once, because the
        // flag is cleared before buyVip is called.
        if (carouselFragment.mIsBuyTrial && trialProduct != null) {
            carouselFragment.mIsBuyTrial = false;
            carouselFragment.buyVip(trialProduct);
        }

        carouselFragment.mVipProducts.clear();
        List<Subscription> subscriptions = new ArrayList<>();
        // Only Subscription entries are kept. buyVip looks up store details in mVipProducts by
        // product id, so anything else could not be bought.
        for (Product product : productDetails) {
            if (product instanceof Subscription) subscriptions.add((Subscription)product);
        }
        carouselFragment.mVipProducts.addAll(subscriptions);
        products.parseSkuDetails(subscriptions);

        if (trialProduct != null) {
            carouselFragment.mAdapter.setOnVipTrialListener(carouselFragment);
            // RecyclerView rejects adapter updates while it is computing a layout, so in that case
            // the header update is posted 100 ms later through ProductsTrialRunnable.
            if (!carouselFragment.mRecyclerView.isComputingLayout()) {
                carouselFragment.mAdapter.setHeaderTrialProduct(trialProduct);
            } else {
                carouselFragment.mRecyclerView.postDelayed(new ProductsTrialRunnable(this, trialProduct), 100);
            }

            carouselFragment.trialShown();
        }

        products.mergeDiscountProducts();
        if (products.hasDiscounts()) {
            carouselFragment.mAdapter.setHasDiscounts(products.getDiscountsEndTime());
            Statistic.getInstance().increment(586);
        }

        carouselFragment.mAdapter.setData(products);

        // A trial product sits at position 0 and is preselected; otherwise the popular position
        // is. The choice becomes mActionProduct, which the action button buys, and
        // setProductToPrefs saves it for the subscription footer.
        if (products.size() > 0) {
            int position;
            if (products.getTrialProduct() != null) {
                position = 0;
            } else {
                position = products.getPopularProductPosition();
            }
            carouselFragment.mActionProduct = products.get(position);
            carouselFragment.setProductToPrefs(carouselFragment.mActionProduct);
            carouselFragment.mAdapter.setSelectedItem(position);
        }

        if (carouselFragment.btnActionWrap != null) carouselFragment.btnActionWrap.setVisibility(View.VISIBLE);

        return null;
    }

    private Unit onBillingUnavailable() {
        BillingExtended.Companion.
                getBillingExtendedInstance().
                showUnavailableBillingPopup(carouselFragment.getActivity());
        return null;
    }
}
