/*
 * Binds one carousel tile for a VIP product. setData stores the product, and a click anywhere on
 * the tile hands that stored product to the listener when one is set. Unlike the row holder there
 * is no radio button, so showing the selected flag is left to subclasses.
 */
package ru.dratatra.sweetmeet.adapter.viewholder.buy_vip;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ru.dratatra.sweetmeet.models.products.ProductVip;

public class BaseCarouselBuyVipViewHolder  extends RecyclerView.ViewHolder {


    protected ProductVip mProduct;

    protected OnProductItemSelectedListener mOnProductItemSelectedListener;

    public interface OnProductItemSelectedListener {
        void onProductItemSelected(ProductVip product);
    }

    public BaseCarouselBuyVipViewHolder(View itemView) {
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
     * isSelected is ignored at this level; only the product is kept for the click handler.
     */
    public void setData(ProductVip product, boolean isSelected) {
        mProduct = product;

    }

    public void setOnProductItemSelectedListener(OnProductItemSelectedListener listener) {
        mOnProductItemSelectedListener = listener;
    }

}
