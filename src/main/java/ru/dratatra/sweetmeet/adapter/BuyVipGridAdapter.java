/*
 * Shows a grid-only buy-VIP list: a header at position 0, then product n-1 at position n. Each
 * product is shown as a trial, discount or regular grid row, and the header is either the default
 * one or a custom-variant one. A row click stores the product index, tells the listener and
 * rebinds the product rows so one row is highlighted. Header changes are applied by rebinding
 * position 0 only.
 */
package ru.dratatra.sweetmeet.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Comparator;
import java.util.Date;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.NewVipStatusActivity;
import ru.dratatra.sweetmeet.adapter.viewholder.buy_vip.BaseGridBuyVipViewHolder;
import ru.dratatra.sweetmeet.adapter.viewholder.buy_vip.DiscountBuyVipViewHolder;
import ru.dratatra.sweetmeet.adapter.viewholder.buy_vip.RegularGridBuyVipViewHolder;
import ru.dratatra.sweetmeet.adapter.viewholder.buy_vip.TrialBuyVipViewHolder;
import ru.dratatra.sweetmeet.adapter.viewholder.buy_vip.buy_vip_header.CustomHeaderViewHolder;
import ru.dratatra.sweetmeet.adapter.viewholder.buy_vip.buy_vip_header.HeaderViewHolder;
import ru.dratatra.sweetmeet.models.products.ProductListVip;
import ru.dratatra.sweetmeet.models.products.ProductVip;

public class BuyVipGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int HEADER_VIEW_TYPE = 0;
    private static final int HEADER_POSITION = 0;

    private TrialBuyVipViewHolder.OnVipTrialListener mOnVipTrialListener;
    private ProductListVip mData;
    private OnItemSelectedListener mOnItemSelectedListener;

    /**
     * Product index of the highlighted row; -1 means none.
     */
    private int mSelectedItem = -1;
    private int mFromPlace = 0;
    private Date mHeaderDiscountEndTime;
    private ProductVip mHeaderTrialProduct;
    /**
     * Never cleared in this class; after destroyHeader every header bind only calls onDestroyView.
     */
    private boolean mHeaderDestroy;
    private NewVipStatusActivity.VIP_VARIAT mCustomHeaderVariant;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;
        View view;

        // Types come from getItemViewType: 0 for the header, 1 to 3 for products; any other value
        // returns null.
        if (ProductType.TRIAL.id == viewType) {

            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_buy_vip_trial, parent, false);
            holder = new TrialBuyVipViewHolder(view);
            ((TrialBuyVipViewHolder)holder).setOnVipTrialListener(mOnVipTrialListener);

        } else if (ProductType.DISCOUNT.id == viewType) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_buy_vip_discount, parent, false);
            holder = new DiscountBuyVipViewHolder(view);

        } else if (BuyVipAdapter.ProductType.REGULAR.id == viewType) {
            if (mCustomHeaderVariant == null) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_grid_item_buy_vip, parent, false);
            } else {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_new_buy_vip, parent, false);
            }
            // The custom variant changes only the layout; the holder class is the same grid
            // holder.
            holder = new RegularGridBuyVipViewHolder(view);

        } else if (viewType == HEADER_VIEW_TYPE) {
            if (mCustomHeaderVariant == null) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_vip_header, parent, false);
                holder = new HeaderViewHolder(view, mFromPlace);
            } else {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_vip_header, parent, false);
                // This adapter passes no avatar to the custom header.
                holder = new CustomHeaderViewHolder(view, mFromPlace, mCustomHeaderVariant, null);
            }
        }

        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        final int itemViewType;

        // Shifts by one for the header, e.g. position 2 is product index 1.
        if (position > 0)
        {
            final ProductType productType = getProductType(position - 1);
            itemViewType = productType.id;
        }
        else
        {
            itemViewType = HEADER_VIEW_TYPE;
        }

        return itemViewType;
    }

    /**
     * position is a product index. A null product stays REGULAR, and trial is recognised only at
     * index 0.
     */
    public ProductType getProductType(int position)
    {
        ProductType productType = ProductType.REGULAR;

        final ProductVip product = mData.get(position);

        if (product != null) {
            if (position == 0 && product.isTrial())
            {
                productType = ProductType.TRIAL;
            } else if (product.getGroup().equals("vip_discount_50")) {
                productType = ProductType.DISCOUNT;
            }
        }

        return productType;
    }

    @Override
    public int getItemCount() {
        // No data means no rows, not even the header; an empty list gives only the header.
        return mData != null ? mData.size() + 1 : 0;
    }

    public void customNotifyDataSetChanged() {
        // Rebinds positions 1 to size, e.g. 3 products rebind 1–3, leaving the header row alone.
        if (mData != null && mData.size() > 0) {
            notifyItemRangeChanged(1, mData.size());
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
    {
        if (position > HEADER_POSITION)
        {
            final int pos = position - 1;
            final ProductVip product = mData.get(pos);

            // Every product row, trial and discount included, is cast to the grid holder base
            // class, so their holders must extend it.
            BaseGridBuyVipViewHolder holder = (BaseGridBuyVipViewHolder) viewHolder;
            holder.setData(product, mSelectedItem == pos);
            holder.setOnProductItemSelectedListener(new BaseGridBuyVipViewHolder.OnProductItemSelectedListener() {
                @Override
                public void onProductItemSelected(ProductVip product) {

                    // The selection is stored before the listener runs; the later rebind moves the
                    // highlight to this row.
                    mSelectedItem = pos;
                    if (mOnItemSelectedListener != null) {
                        mOnItemSelectedListener.onItemSelected(product);
                    }

                    customNotifyDataSetChanged();
                }
            });

        }
        else
        {
            // A custom-variant header gets no bind-time updates.
            if (mCustomHeaderVariant != null) return;
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) viewHolder;

            // Destroy takes precedence over the trial and discount updates below.
            if (mHeaderDestroy) {
                headerViewHolder.onDestroyView();
                return;
            }

            if (mHeaderTrialProduct != null) {
                headerViewHolder.setTrialProduct(mHeaderTrialProduct);
            }

            if (mHeaderDiscountEndTime != null) {
                headerViewHolder.setHasDiscounts(mHeaderDiscountEndTime);
            }
        }
    }

    public void setData(ProductListVip data)
    {
        // Keeps the given list object and sorts it by trial days, descending, e.g. 2, 14, 7 become
        // 14, 7, 2.
        mData = data;

        mData.sort(new Comparator<ProductVip>() {
            @Override
            public int compare(ProductVip o1, ProductVip o2) {
                return o2.getTrialDays() - o1.getTrialDays();
            }
        });

        // The row count may change here (none before the first data), so all rows are redrawn.
        notifyDataSetChanged();
    }

    /**
     * Only moves the highlight; the item-selected listener is not called from here.
     */
    public void setSelectedItem(int index) {
        mSelectedItem = index;
        customNotifyDataSetChanged();
    }

    // Listeners of BuyVipAdapter's type are ignored by this adapter.
    public void setOnItemSelectedListener(BuyVipAdapter.OnItemSelectedListener listener) {}

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    public void setOnVipTrialListener(TrialBuyVipViewHolder.OnVipTrialListener listener) {
        mOnVipTrialListener = listener;
    }

    /**
     * Stored for the next header bind, which notifyItemChanged on position 0 triggers.
     */
    public void setHeaderTrialProduct(ProductVip product) {
        mHeaderTrialProduct = product;
        notifyItemChanged(HEADER_POSITION);
    }

    public void setHasDiscounts(Date endTime) {
        mHeaderDiscountEndTime = endTime;
        notifyItemChanged(HEADER_POSITION);
    }

    public void destroyHeader() {
        mHeaderDestroy = true;
        notifyItemChanged(HEADER_POSITION);
    }

    /**
     * Read only when the header holder is created.
     */
    public void setFromPlace(int fromPlace) {
        mFromPlace = fromPlace;
    }

    public enum ProductType {
        REGULAR(1),
        TRIAL(2),
        DISCOUNT(3);

        public final int id;

        ProductType(int id) {
            this.id = id;
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(ProductVip product);
    }

    /**
     * Read in onCreateViewHolder and onBindViewHolder; holders already created keep the variant
     * they were built with.
     */
    public void setCustomHeaderView(NewVipStatusActivity.VIP_VARIAT customHeaderView) {
        this.mCustomHeaderVariant = customHeaderView;
    }

    public void removeTrialProduct() {
        // The i-- after a removal re-checks the same index, which now holds the next element, so
        // consecutive trials are all removed.
        for (int i = 0; i < mData.size(); i++) {
            ProductVip product = mData.get(i);
            if (product.isTrial()) {
                mData.remove(i);
                i--;
            }
        }
    }

}
