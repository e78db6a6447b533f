/*
 * Binds one grid cell for a VIP product. setData stores the product, and a click anywhere on the
 * cell hands the stored product to the listener when one is set; a click before setData passes
 * null. The selected flag is not shown here and is left to subclasses.
 */
package ru.dratatra.sweetmeet.adapter.viewholder.buy_vip;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ru.dratatra.sweetmeet.models.products.ProductVip;

public class BaseGridBuyVipViewHolder extends RecyclerView.ViewHolder {


    protected ProductVip mProduct;

    protected OnProductItemSelectedListener mOnProductItemSelectedListener;

    public interface OnProductItemSelectedListener {
        void onProductItemSelected(ProductVip product);
    }

    public BaseGridBuyVipViewHolder(View itemView) {
        super(itemView);

        View.OnClickListener onViewClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnProductItemSelectedListener != null) {
                    mOnProductItemSelectedListener.onProductItemSelected(mProduct);
                }
            }
        };
        itemView.setOnClickListener(onViewClick);
    }

    /**
     * Only the product is kept; isSelected has no effect at this level.
     */
    public void setData(ProductVip product, boolean isSelected) {
        mProduct = product;

    }

    public void setOnProductItemSelectedListener(OnProductItemSelectedListener listener) {
        mOnProductItemSelectedListener = listener;
    }

}
