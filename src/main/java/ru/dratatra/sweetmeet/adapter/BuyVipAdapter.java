/*
 * Shows a buy-VIP list as a RecyclerView whose position 0 is a header and whose position n is
 * product n-1 of the current ProductListVip. getItemViewType picks a trial, discount or regular
 * row for each product. onCreateViewHolder then picks the layout and holder from the mode, the
 * custom header variant and the header flags. Selection is kept as a product index in
 * mSelectedItem: a row click stores it, tells the outside listener and rebinds all product rows so
 * only that row is highlighted. The mode, header-flag, variant, avatar and place setters send no
 * notification, so they only affect holders created after the call.
 */
package ru.dratatra.sweetmeet.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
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
import ru.dratatra.sweetmeet.adapter.viewholder.buy_vip.buy_vip_header.CustomHeaderViewHolder;
import ru.dratatra.sweetmeet.adapter.viewholder.buy_vip.buy_vip_header.HeaderDisabledViewHolder;
import ru.dratatra.sweetmeet.adapter.viewholder.buy_vip.buy_vip_header.HeaderOnboardingViewHolder;
import ru.dratatra.sweetmeet.adapter.viewholder.buy_vip.buy_vip_header.HeaderViewHolder;
import ru.dratatra.sweetmeet.models.products.ProductListVip;
import ru.dratatra.sweetmeet.models.products.ProductVip;
import ru.dratatra.sweetmeet.utils.SharedPrefs;

public class BuyVipAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * Only 0 (list) and 1 (grid) are tested in onCreateViewHolder; any other mode value gets the
     * carousel layout and holder.
     */
    private static final int REGULAR_MODE = 0;
    private static final int REGULAR_GRID_MODE = 1;
    private static final int REGULAR_MODE_2 = 2;
    private static final int REGULAR_MODE_3 = 3;

    /**
     * Kept at 0 so it cannot clash with the ProductType ids 1 to 3 that product rows return.
     */
    private static final int HEADER_VIEW_TYPE = 0;
    private static final int HEADER_POSITION = 0;

    private TrialBuyVipViewHolder.OnVipTrialListener mOnVipTrialListener;
    private ProductListVip mData;
    private OnItemSelectedListener mOnItemSelectedListener;

    /**
     * Index into mData, not an adapter position; -1 matches no product, so no row starts
     * highlighted.
     */
    private int mSelectedItem = -1;
    private int mFromPlace = 0;
    private int mode;

    private Date mHeaderDiscountEndTime;
    private ProductVip mHeaderTrialProduct;
    /**
     * Once set by destroyHeader, nothing in this class clears it, so every later header bind only
     * calls onDestroyView.
     */
    private boolean mHeaderDestroy;
    private boolean isDisabledHeaderEnabled = false;
    private boolean isOnboardingHeader = false;
    private String mUserAvatarUrl;
    private boolean isUserMale;
    private NewVipStatusActivity.VIP_VARIAT mCustomHeaderVariant;
    private String mAvatar;

    private String mDiscountProductId = "";

    public BuyVipAdapter() {
        // Read once here, so a later change to this preference is not seen by an existing adapter.
        mDiscountProductId = SharedPrefs.getInstance().getString("roulette_vip_discount_product_id", "");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;
        View view;

        // viewType comes from getItemViewType, so it is 0 for the header or a ProductType id; any
        // other value leaves holder null.
        if (ProductType.TRIAL.id == viewType) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_buy_vip_trial, parent, false);
            holder = new TrialBuyVipViewHolder(view);
            ((TrialBuyVipViewHolder) holder).setOnVipTrialListener(mOnVipTrialListener);

        } else if (ProductType.DISCOUNT.id == viewType) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_buy_vip_discount, parent, false);
            holder = new DiscountBuyVipViewHolder(view);

        } else if (ProductType.REGULAR.id == viewType) {

            // A custom header variant swaps the regular row layout, but the holder class below
            // still follows the mode alone.
            if (mCustomHeaderVariant == null) {
                view = LayoutInflater.from(parent.getContext()).inflate(mode == REGULAR_MODE ?
                                R.layout.list_item_buy_vip :
                                mode == REGULAR_GRID_MODE ?
                                R.layout.list_grid_item_buy_vip :
                                R.layout.list_item_buy_vip_carousel
                        , parent, false);
            } else {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_new_buy_vip, parent, false);
            }

            holder = mode == REGULAR_MODE ?
                    new RegularBuyVipViewHolder(view) :
                    mode == REGULAR_GRID_MODE ?
                            new RegularGridBuyVipViewHolder(view) :
                            new RegularCarouselBuyVipViewHolder(view);

        } else if (viewType == HEADER_VIEW_TYPE) {
            // Header choice goes by precedence: disabled header first, then onboarding, then
            // custom variant, then the default header.
            if (isDisabledHeaderEnabled) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_vip_disable_header, parent, false);
                holder = new HeaderDisabledViewHolder(view, mFromPlace, mUserAvatarUrl, isUserMale);
            } else if (isOnboardingHeader) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_vip_onboarding_header, parent, false);
                holder = new HeaderOnboardingViewHolder(view, mFromPlace, mUserAvatarUrl, isUserMale);
            } else {
                if (mCustomHeaderVariant == null) {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_vip_header, parent, false);
                    holder = new HeaderViewHolder(view, mFromPlace);
                } else {
                    // Both header branches inflate the same layout; they differ only in the holder
                    // class and its extra arguments.
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_vip_header, parent, false);
                    holder = new CustomHeaderViewHolder(view, mFromPlace, mCustomHeaderVariant, mAvatar);
                }
            }
        }

        return holder;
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

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {

        super.onViewRecycled(holder);

        // Only discount holders have a handler to stop, so it stops when the row is recycled and
        // does not keep running for a detached view.
        if (holder instanceof DiscountBuyVipViewHolder) {

            ((DiscountBuyVipViewHolder) holder).stopHandler();
        }
    }

    @Override
    public int getItemViewType(int position) {
        final int itemViewType;

        // Shifts by one for the header, e.g. position 3 asks getProductType about product index 2.
        if (position > 0) {
            final ProductType productType = getProductType(position - 1);
            itemViewType = productType.id;
        } else {
            itemViewType = HEADER_VIEW_TYPE;
        }

        return itemViewType;
    }

    /**
     * position is a product index, not an adapter position. A null product falls back to REGULAR.
     */
    public ProductType getProductType(int position) {
        ProductType productType = ProductType.REGULAR;

        final ProductVip product = mData.get(position);

        if (product != null) {

            // Trial is recognised only at index 0, so a trial product elsewhere shows as a
            // discount or regular row. Which product lands at index 0 depends on the sort in
            // setData.
            if (position == 0 && product.isTrial()) {
                productType = ProductType.TRIAL;
            } else if (product.getGroup().equals("vip_discount_50")
                    || product.getId().equals(mDiscountProductId)
            ) {

                // Discount is matched either by the group name or by the product id read from
                // preferences in the constructor.
                productType = ProductType.DISCOUNT;
            }
        }

        return productType;
    }

    @Override
    public int getItemCount() {
        // With no data yet, the header is not shown either; an empty list gives 1, the header
        // alone.
        return mData != null ? mData.size() + 1 : 0;
    }

    public void customNotifyDataSetChanged() {
        if (mData != null && mData.size() > 0) {
            // Rebinds adapter positions 1 to size and leaves the header alone, e.g. 4 products
            // rebind positions 1–4; it reports changed contents only, not inserted or removed
            // rows.
            notifyItemRangeChanged(1, mData.size());
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
    {
        if (position > HEADER_POSITION)
        {
            // pos is captured by the click listener below, so a click reports the index this row
            // had when it was bound.
            final int pos = position - 1;
            final ProductVip product = mData.get(pos);

            // Dispatch goes by holder base class; a holder that is neither a list nor a grid
            // holder is cast as a carousel holder.
            if (viewHolder instanceof BaseBuyVipViewHolder) {

                BaseBuyVipViewHolder holder = (BaseBuyVipViewHolder) viewHolder;
                holder.setData(product, mSelectedItem == pos);
                holder.setOnProductItemSelectedListener(new BaseBuyVipViewHolder.OnProductItemSelectedListener() {
                    @Override
                    public void onProductItemSelected(ProductVip product) {

                        // The selection is stored before the listener runs, and the product rows
                        // are rebound afterwards so the previously selected row drops its
                        // highlight.
                        mSelectedItem = pos;
                        if (mOnItemSelectedListener != null) {
                            mOnItemSelectedListener.onItemSelected(product);
                        }
                        customNotifyDataSetChanged();
                    }
                });

            } else if (viewHolder instanceof BaseGridBuyVipViewHolder) {
                BaseGridBuyVipViewHolder holder = (BaseGridBuyVipViewHolder) viewHolder;
                holder.setData(product, mSelectedItem == pos);
                holder.setOnProductItemSelectedListener(new BaseGridBuyVipViewHolder.OnProductItemSelectedListener() {
                    @Override
                    public void onProductItemSelected(ProductVip product) {

                        mSelectedItem = pos;
                        if (mOnItemSelectedListener != null) {
                            mOnItemSelectedListener.onItemSelected(product);
                        }

                        customNotifyDataSetChanged();
                    }
                });
            } else {
                BaseCarouselBuyVipViewHolder holder = (BaseCarouselBuyVipViewHolder) viewHolder;
                holder.setData(product, mSelectedItem == pos);
                holder.setOnProductItemSelectedListener(new BaseCarouselBuyVipViewHolder.OnProductItemSelectedListener() {
                    @Override
                    public void onProductItemSelected(ProductVip product) {

                        mSelectedItem = pos;
                        if (mOnItemSelectedListener != null) {
                            mOnItemSelectedListener.onItemSelected(product);
                        }
                        customNotifyDataSetChanged();
                    }
                });
            }

        } else {
            // Only the default HeaderViewHolder gets bind-time updates; custom, disabled and
            // onboarding headers are left as created.
            if (mCustomHeaderVariant != null) return;
            if (isDisabledHeaderEnabled || isOnboardingHeader) return;
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) viewHolder;

            // Destroy takes precedence, so trial and discount data are not applied to a destroyed
            // header.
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

    /**
     * Keeps the given list object itself and sorts it by trial days, descending, e.g. 0, 7, 3
     * become 7, 3, 0. Then it rebinds the product rows.
     */
    public void setData(ProductListVip data)
    {
        mData = data;

        mData.sort(new Comparator<ProductVip>() {
            @Override
            public int compare(ProductVip o1, ProductVip o2) {
                return o2.getTrialDays() - o1.getTrialDays();
            }
        });

        customNotifyDataSetChanged();
    }

    public void setSelectedItem(int index) {

        mSelectedItem = index;
        customNotifyDataSetChanged();

        // The listener is called only when index is below the list size; the selection and rebind
        // above happen either way.
        if (mData.size() > index) {
            ProductVip prod = mData.get(index);

            if (mOnItemSelectedListener != null) mOnItemSelectedListener.onItemSelected(prod);
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    public void setOnVipTrialListener(TrialBuyVipViewHolder.OnVipTrialListener listener) {
        mOnVipTrialListener = listener;
    }

    /**
     * The header setters store their value and rebind only position 0, where onBindViewHolder
     * applies it.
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
     * Has no effect on a header that already exists, because the flag is read only when the header
     * holder is created.
     */
    public void setDisabledVipHeader(String avatarUrl, boolean isUserMale) {
        mUserAvatarUrl = avatarUrl;
        this.isUserMale = isUserMale;
        isDisabledHeaderEnabled = true;
    }

    public void setOnboardingVipHeader() {
        isOnboardingHeader = true;
    }

    public void setFromPlace(int fromPlace) {
        mFromPlace = fromPlace;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setCustomHeaderView(NewVipStatusActivity.VIP_VARIAT customHeaderView) {
        this.mCustomHeaderVariant = customHeaderView;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(ProductVip product);
    }

    public void setAvatar(String mAvatar) {
        this.mAvatar = mAvatar;
    }

    public void removeTrialProduct() {
        // The i-- after a removal re-checks the same index, which now holds the next element. For
        // example, with trials at 0 and 1, the trial at 0 is removed and the former index 1 is
        // checked at 0.
        for (int i = 0; i < mData.size(); i++) {
            ProductVip product = mData.get(i);
            if (product.isTrial()) {
                mData.remove(i);
                i--;
            }
        }
    }
}
