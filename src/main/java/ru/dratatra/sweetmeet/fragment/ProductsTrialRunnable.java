/*
 * Deferred task that puts the trial product into the carousel adapter's header after the
 * RecyclerView finishes its layout pass. VipProductsCallback posts it 100 ms later, and it then
 * removes itself from the view's queue.
 */
package ru.dratatra.sweetmeet.fragment;

import ru.dratatra.sweetmeet.models.products.ProductVip;

class ProductsTrialRunnable implements Runnable {

    final VipProductsCallback callback;
    final ProductVip trialProduct;

    public ProductsTrialRunnable(VipProductsCallback fragment, ProductVip product) {
        this.callback = fragment;
        this.trialProduct = product;
    }

    @Override
    public void run() {
        callback.carouselFragment.mAdapter.setHeaderTrialProduct(trialProduct);
        callback.carouselFragment.mRecyclerView.removeCallbacks(this);
        callback.carouselFragment.mRecyclerView.removeCallbacks(null);
    }
}
