/*
 * Feeds a RecyclerView of VIP products, choosing each row's kind from its product and position,
 * and its layout and holder class from an integer mode set from outside. setData sorts the list
 * and refreshes every row. onBindViewHolder gives each holder its product, a selected flag and a
 * click callback; the callback records the clicked position, tells the outside listener and
 * rebinds every row. setMode, setCustomHeaderView and setOnVipTrialListener should be called
 * before rows are created, because onCreateViewHolder builds each holder from their values at that
 * moment.
 */
package ru.dratatra.sweetmeet.adapter.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Comparator;
import java.util.Date;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.NewVipStatusActivity;
import ru.dratatra.sweetmeet.adapter.viewholder.buy_vip.BaseBuyVipViewHolder;
import ru.dratatra.sweetmeet.adapter.viewholder.buy_vip.BaseCarouselBuyVipViewHolder;
import ru.dratatra.sweetmeet.adapter.viewholder.buy_vip.BaseGridBuyVipViewHolder;
import ru.dratatra.sweetmeet.adapter.viewholder.buy_vip.DiscountBuyVipViewHolder;
import ru.dratatra.sweetmeet.adapter.viewholder.buy_vip.RegularBuyVipViewHolder;
import ru.dratatra.sweetmeet.adapter.viewholder.buy_vip.RegularCarouselBuyVipViewHolder;
import ru.dratatra.sweetmeet.adapter.viewholder.buy_vip.RegularGridBuyVipViewHolder;
import ru.dratatra.sweetmeet.adapter.viewholder.buy_vip.TrialBuyVipViewHolder;
import ru.dratatra.sweetmeet.models.products.ProductListVip;
import ru.dratatra.sweetmeet.models.products.ProductVip;

public class BuyVipCarouselAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Mode values for setMode: 0 gives list rows and 1 gives grid rows. Any other value, such as
     * 2, falls through to carousel rows in both onCreateViewHolder and onBindViewHolder.
     */
    private static final int REGULAR_MODE = 0;
    private static final int REGULAR_GRID_MODE = 1;
    private static final int REGULAR_MODE_2 = 2;

    private static final int HEADER_VIEW_TYPE = 0;

    private static final int HEADER_POSITION = 0;

    private ProductListVip mData;
    /**
     * Position of the highlighted row; -1 matches no position, so no row is highlighted until a
     * click or setSelectedItem.
     */
    private int mSelectedItem = -1;
    private int mFromPlace = 0;
    /**
     * When non-null, regular rows use the list_item_new_buy_vip layout whatever the mode, though
     * the holder class still follows the mode.
     */
    private NewVipStatusActivity.VIP_VARIAT mCustomHeaderVariant;
    private int mode;
    private OnItemSelectedListener mOnItemSelectedListener;
    private TrialBuyVipViewHolder.OnVipTrialListener mOnVipTrialListener;

    private ProductVip mHeaderTrialProduct;
    private Date mHeaderDiscountEndTime;
    private boolean mHeaderDestroy;

    /**
     * Sets the flag and asks only for position 0 to be rebound; setHasDiscounts and
     * setHeaderTrialProduct follow the same pattern with HEADER_POSITION.
     */
    public void destroyHeader() {
        mHeaderDestroy = true;
        notifyItemChanged(HEADER_POSITION);
    }

    @Override
    public int getItemCount() {
        // Before setData the list is empty, so the RecyclerView never calls getItemViewType or
        // onBindViewHolder on a null list.
        return mData != null ? mData.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // View types are the ProductType ids 1 to 3, which onCreateViewHolder compares against to
        // pick a layout.
        return getProductType(position).id;
    }

    /**
     * A trial product counts as TRIAL only at position 0; elsewhere it is DISCOUNT if its group is
     * vip_discount_50, otherwise REGULAR, and a null entry is REGULAR. Example: a trial in group
     * vip_discount_50 at position 2 gives DISCOUNT.
     */
    public ProductType getProductType(int position) {
        ProductVip product = mData.get(position);

        if (product != null) {
            if (position == 0 && product.isTrial()) {
                return ProductType.TRIAL;
            } else if (product.getGroup().equals("vip_discount_50")) {
                return ProductType.DISCOUNT;
            }
        }

        return ProductType.REGULAR;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int pos) {

        ProductVip product = mData.get(pos);

        // The holder cast follows the current mode, so the mode must match the one used when the
        // holder was created.
        if (mode == REGULAR_MODE) {
            BaseBuyVipViewHolder productHolder = (BaseBuyVipViewHolder) holder;
            productHolder.setData(product, mSelectedItem == pos);
            productHolder.setOnProductItemSelectedListener(new BaseBuyVipViewHolder.OnProductItemSelectedListener() {
                @Override
                public void onProductItemSelected(ProductVip product) {
                    // pos was captured at bind time; because notifyDataSetChanged below rebinds
                    // every row, each callback gets a fresh position and only the clicked row gets
                    // the selected flag.
                    mSelectedItem = pos;

                    if (mOnItemSelectedListener != null) {
                        mOnItemSelectedListener.onItemSelected(product);
                    }

                    notifyDataSetChanged();
                }
            });
        } else if (mode == REGULAR_GRID_MODE) {
            BaseGridBuyVipViewHolder productHolder = (BaseGridBuyVipViewHolder) holder;
            productHolder.setData(product, mSelectedItem == pos);
            productHolder.setOnProductItemSelectedListener(new BaseGridBuyVipViewHolder.OnProductItemSelectedListener() {
                @Override
                public void onProductItemSelected(ProductVip product) {
                    mSelectedItem = pos;

                    if (mOnItemSelectedListener != null) {
                        mOnItemSelectedListener.onItemSelected(product);
                    }

                    notifyDataSetChanged();
                }
            });
        } else {
            BaseCarouselBuyVipViewHolder productHolder = (BaseCarouselBuyVipViewHolder) holder;
            productHolder.setData(product, mSelectedItem == pos);
            productHolder.setOnProductItemSelectedListener(new BaseCarouselBuyVipViewHolder.OnProductItemSelectedListener() {
                @Override
                public void onProductItemSelected(ProductVip product) {
                    mSelectedItem = pos;

                    if (mOnItemSelectedListener != null) {
                        mOnItemSelectedListener.onItemSelected(product);
                    }

                    notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null when viewType matches no ProductType id.
        RecyclerView.ViewHolder holder = null;

        if (ProductType.TRIAL.id == viewType) {
            View view = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.list_item_buy_vip_trial, parent, false);

            TrialBuyVipViewHolder trialHolder = new TrialBuyVipViewHolder(view);
            // The adapter hands over its trial listener only at creation; a later
            // setOnVipTrialListener call does not reach holders already built.
            trialHolder.setOnVipTrialListener(mOnVipTrialListener);

            holder = trialHolder;
        } else if (ProductType.DISCOUNT.id == viewType) {
            View view = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.list_item_buy_vip_discount, parent, false);

            holder = new DiscountBuyVipViewHolder(view);
        } else if (ProductType.REGULAR.id == viewType) {

            View view;

            if (mCustomHeaderVariant == null) {

                if (mode == REGULAR_MODE) {
                    view = LayoutInflater
                            .from(parent.getContext())
                            .inflate(R.layout.list_item_buy_vip, parent, false);
                } else if (mode == REGULAR_GRID_MODE) {
                    view = LayoutInflater
                            .from(parent.getContext())
                            .inflate(R.layout.list_grid_item_buy_vip, parent, false);
                } else {
                    view = LayoutInflater
                            .from(parent.getContext())
                            .inflate(R.layout.list_item_buy_vip_carousel, parent, false);
                }
            } else {
                view = LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.list_item_new_buy_vip, parent, false);
            }

            if (mode == REGULAR_MODE) {
                holder = new RegularBuyVipViewHolder(view);
            } else if (mode == REGULAR_GRID_MODE) {
                holder = new RegularGridBuyVipViewHolder(view);
            } else {
                holder = new RegularCarouselBuyVipViewHolder(view);
            }
        }

        return holder;
    }

    public void removeTrialProduct() {
        // Adjacent trials, such as at 0 and 1, are both removed. Nothing here notifies the
        // RecyclerView, so the caller must refresh it afterwards.
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).isTrial()) {
                mData.remove(i);
                // the next element has shifted into position i
                i--;
            }
        }
    }

    public void setCustomHeaderView(NewVipStatusActivity.VIP_VARIAT variant) {
        mCustomHeaderVariant = variant;
    }

    /**
     * Keeps the given list object itself and sorts it in place, so the caller's list is reordered
     * too.
     */
    public void setData(ProductListVip data) {
        mData = data;

        // сортировка пакетов по дивайдеру
        mData.sort(new Comparator<ProductVip>() {
            @Override
            public int compare(ProductVip productVip, ProductVip t1) {
                if (productVip.getDivider() == t1.getDivider()) {
                    return 0;
                } else {
                    // Larger dividers come first: dividers 1, 12, 3 become 12, 3, 1; equal
                    // dividers keep a 0 result.
                    return (t1.getDivider() < productVip.getDivider()) ? -1 : 1;
                }
            }
        });

        notifyDataSetChanged();
    }

    public void setFromPlace(int fromPlace) {
        mFromPlace = fromPlace;
    }

    public void setHasDiscounts(Date endTime) {
        mHeaderDiscountEndTime = endTime;
        notifyItemChanged(HEADER_POSITION);
    }

    public void setHeaderTrialProduct(ProductVip productVip) {
        mHeaderTrialProduct = productVip;
        notifyItemChanged(HEADER_POSITION);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    public void setOnVipTrialListener(TrialBuyVipViewHolder.OnVipTrialListener onVipTrialListener) {
        mOnVipTrialListener = onVipTrialListener;
    }

    /**
     * Rebinding every row clears the old highlight; a value outside 0 to count-1 leaves no row
     * highlighted.
     */
    public void setSelectedItem(int selectedItem) {
        this.mSelectedItem = selectedItem;
        notifyDataSetChanged();
    }

    /**
     * Each constant carries the view-type id returned by getItemViewType.
     */
    public enum ProductType {
        REGULAR(1),
        TRIAL(2),
        DISCOUNT(3);

        public final int id;

        ProductType(int id) {
            this.id = id;
        }

    }

    /**
     * Called with the clicked row's product after the adapter has stored its position and before
     * the rows are rebound.
     */
    public interface OnItemSelectedListener {
        void onItemSelected(ProductVip product);
    }

}
