/*
 * Adapter whose list always has exactly one row, a HeaderViewHolder inflated from
 * list_item_vip_header and given the fromPlace passed to the constructor. Each setter stores its
 * value and calls notifyItemChanged on that row. RecyclerView then calls onBindViewHolder again,
 * which pushes the stored values into the holder. destroyHeader works the same way, except that
 * the next bind calls onDestroyView and passes no data.
 */
package ru.dratatra.sweetmeet.adapter.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Date;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.adapter.viewholder.buy_vip.buy_vip_header.HeaderViewHolder;
import ru.dratatra.sweetmeet.models.products.ProductVip;

public class VipHeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final static int HEADER_VIEW_TYPE = 0;
    /**
     * Index of the only row; every notify call targets it.
     */
    private final static int HEADER_POSITION = 0;

    private ProductVip mHeaderTrialProduct;
    private Date mHeaderDiscountEndTime;

    private int mFromPlace;
    /**
     * Set only by destroyHeader and never reset in this class, so once destroyed every later bind
     * calls onDestroyView.
     */
    private boolean mHeaderDestroy = false;

    public VipHeaderAdapter(int fromPlace) {
        mFromPlace = fromPlace;
    }

    public void destroyHeader() {
        mHeaderDestroy = true;
        notifyItemChanged(HEADER_POSITION);
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    public void setHeaderTrialProduct(ProductVip headerTrialProduct) {
        mHeaderTrialProduct = headerTrialProduct;
        notifyItemChanged(HEADER_POSITION);
    }

    public void setHasDiscounts(Date endDate) {
        mHeaderDiscountEndTime = endDate;
        notifyItemChanged(HEADER_POSITION);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only HeaderViewHolder.
        HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
        if (mHeaderDestroy) {
            headerViewHolder.onDestroyView();
        } else {
            // Null values are skipped, so the holder keeps what it had. Each rebind sends every
            // non-null value again: a call to setHasDiscounts also passes the trial product that
            // was set before.
            if (mHeaderTrialProduct != null) {
                headerViewHolder.setTrialProduct(mHeaderTrialProduct);
            }
            if (mHeaderDiscountEndTime != null) {
                headerViewHolder.setHasDiscounts(mHeaderDiscountEndTime);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_vip_header, parent, false);
        return new HeaderViewHolder(view, mFromPlace);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(ProductVip product);
    }

    public enum ProductType {
        /**
         * Each id is given explicitly (1, 2, 3) and does not follow ordinal(), which counts from
         * 0.
         */
        REGULAR(1), TRIAL(2), DISCOUNT(3);

        public final int id;

        ProductType(int id) {
            this.id = id;
        }
    }
}
