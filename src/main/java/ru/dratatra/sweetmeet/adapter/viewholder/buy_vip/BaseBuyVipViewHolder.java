/*
 * Binds one selectable VIP product row. setData stores the product and sets the radio button's
 * checked state. A single click handler on both the radio button and the whole row passes the
 * stored product to the listener, if one is set. Subclasses fill in the rest of the row in their
 * own setData after calling this one.
 */
package ru.dratatra.sweetmeet.adapter.viewholder.buy_vip;

import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.models.products.ProductVip;

public class BaseBuyVipViewHolder extends RecyclerView.ViewHolder {


    protected ProductVip mProduct;

    protected RadioButton mRadioBtn;

    protected OnProductItemSelectedListener mOnProductItemSelectedListener;

    public interface OnProductItemSelectedListener {
        void onProductItemSelected(ProductVip product);
    }

    public BaseBuyVipViewHolder(View itemView) {
        super(itemView);

        mRadioBtn = itemView.findViewById(R.id.radioButton);

        // Reads mProduct only when the click happens, so a click before the first setData passes
        // null.
        View.OnClickListener onViewClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnProductItemSelectedListener != null) {
                    mOnProductItemSelectedListener.onProductItemSelected(mProduct);
                }
            }
        };

        mRadioBtn.setOnClickListener(onViewClick);
        itemView.setOnClickListener(onViewClick);
    }

    public void setData(ProductVip product, boolean isSelected) {
        mProduct = product;

        mRadioBtn.setChecked(isSelected);
    }

    public void setOnProductItemSelectedListener(OnProductItemSelectedListener listener) {
        mOnProductItemSelectedListener = listener;
    }

}
