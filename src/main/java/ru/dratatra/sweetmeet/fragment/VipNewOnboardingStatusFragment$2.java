/*
 * Receives the answer to the fragment's VIP onboarding product request and turns it into
 * purchasable products. onSuccess builds a product list from the response's "list" array and asks
 * the billing layer for store details of its SKUs. onProductsLoaded then writes the fragment's
 * mVipProducts, mActionProduct and mIsBuyTrial fields and binds the prices. When billing is
 * unavailable, a popup is shown instead.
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
import ru.dratatra.sweetmeet.models.products.ProductListVip;
import ru.dratatra.sweetmeet.models.products.ProductVip;
import ru.dratatra.sweetmeet.oapi.OapiRequest;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.Statistic;
import ru.dratatra.sweetmeet.utils.billing.BillingExtended;

class VipNewOnboardingStatusFragment$2 implements OapiRequest.OapiCallback
{
    final VipNewOnboardingStatusFragment fragment;

    public VipNewOnboardingStatusFragment$2(VipNewOnboardingStatusFragment vipStatusFragment)
    {
        fragment = vipStatusFragment;
    }
    @Override
    public void onSuccess(@NonNull JsonElement jsonElement)
    {
        ProductListVip productList;

        // The second product key is the trial one only while the current user's VIP trial is
        // active and the persistent "vip_trial_lock" flag is not set; otherwise the 50% discount
        // key is used.
        if (CurrentUserManager.getInstance().get().isVipTrialActive() && !SharedPrefs.getPersistInstance().isLock("vip_trial_lock"))
        {
            productList = new ProductListVip("vip_sub", "vip_sub_trial");
        }
        else
        {
            productList = new ProductListVip("vip_sub", "vip_discount_50");
        }

        // The response must be a JSON object holding a "list" array; without it this line throws
        // before billing is contacted.
        productList.parseFsData(jsonElement.getAsJsonObject().get("list").getAsJsonArray());

        BillingExtended.Companion.getBillingExtendedInstance().getSkuDetails(productList.getSkuList(), (skuDetailsList -> onProductsLoaded(productList, skuDetailsList)), () ->
        {
            return onBillingUnavailable();
        });
    }

    private Unit onProductsLoaded(ProductListVip productList, List products)
    {
        // Store details arrive asynchronously and may come after the fragment is removed, so
        // nothing is touched then.
        if (!fragment.isAdded())
        {
            return null;
        }

        ProductVip trialProduct = productList.getTrialProduct();

        // A trial purchase requested through the fragment arguments starts at most once, because
        // the flag is cleared before buying.
        if (fragment.mIsBuyTrial && trialProduct != null)
        {
            fragment.mIsBuyTrial = false;
            fragment.buyVip(trialProduct);
        }

        fragment.mVipProducts.clear();

        // Only Subscription entries are kept, so other product types never reach the fragment's
        // list or the product list.
        ArrayList<Subscription> productArrayList = new ArrayList<>();

        for (Product product : (List<Product>) products)
        {
            if (product instanceof Subscription)
            {
                productArrayList.add((Subscription) product);
            }
        }

        fragment.mVipProducts.addAll(productArrayList);

        productList.parseSkuDetails(productArrayList);

        productList.mergeDiscountProducts();

        if (productList.hasDiscounts())
        {
            Statistic.getInstance().increment(586);
        }

        if (productList.size() > 0)
        {
            // With a trial product the first entry becomes the action product; otherwise the
            // list's popular position is used, e.g. a popular index of 1 in a three-item list
            // selects the second product.
            int popularPosition = (productList.getTrialProduct() != null) ? 0 : productList.getPopularProductPosition();
            fragment.mActionProduct = productList.get(popularPosition);

        }

        if (fragment.btnActionWrap != null)
        {
            fragment.btnActionWrap.setVisibility(View.VISIBLE);
        }

        fragment.bindProductToViews(productList);

        return null;
    }

    private Unit onBillingUnavailable()
    {
        BillingExtended.Companion.getBillingExtendedInstance().showUnavailableBillingPopup(fragment.getActivity());

        return null;
    }

    @Override
    public void onError(@Nullable OapiRequest.OapiError oapiError)
    {

    }
}
