/*
 * Binds one ProductVip to a grid cell of the VIP purchase list. setData lets the base holder apply
 * its data first. It then marks selection through the price container's border and shows either a
 * priced layout or, when price or currency is missing, only the title. In the priced layout, the
 * product's divider drives the period label, the reball text built from that label, and the
 * popular and sale badges.
 */
package ru.dratatra.sweetmeet.adapter.viewholder.buy_vip;

import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.models.products.ProductVip;

public class RegularGridBuyVipViewHolder extends BaseGridBuyVipViewHolder {

    private TextView mItemTextView;
    private TextView mPriceTextView;
    private TextView mReballText;
    private TextView mPopularText;
    private LinearLayout mPriceContainer;
    private TextView mSale;

    public RegularGridBuyVipViewHolder(View view) {
        super(view);

        mItemTextView = view.findViewById(R.id.itemText);
        mPriceTextView = view.findViewById(R.id.textPrice);
        mReballText = view.findViewById(R.id.reballText);
        mPopularText = view.findViewById(R.id.badge_popular);
        mPriceContainer = view.findViewById(R.id.price_container);
        mSale = view.findViewById(R.id.badge_sale);
    }

    /**
     * Rounds a positive value to the nearest multiple of 5: 13 has remainder 3, which is above
     * 2.5, so it gives 15, while 12 gives 10; zero and negative values give 0.
     */
    private int roundTo5(int lvl) {
        if (lvl > 0) {
            int ost = lvl % 5;
            lvl = lvl - ost + (ost > 2.5 ? 5 : 0);
        } else {
            lvl = 0;
        }

        return lvl;
    }

    @Override
    public void setData(ProductVip product, boolean selected) {
        super.setData(product, selected);

        Resources res = SweetMeet.getAppContext().getResources();

        // Both branches set the border because the holder can be bound again with a different
        // selection.
        if (selected) {
            mPriceContainer.setBackground(ContextCompat.getDrawable(SweetMeet.getAppContext(),
                                                                    R.drawable.bg_stroke_green));
        }
        else {
            mPriceContainer.setBackground(ContextCompat.getDrawable(SweetMeet.getAppContext(),
                                                                    R.drawable.bg_stroke_gray));
        }

        // The priced layout needs a non-zero micro-price and a non-empty currency code; the code
        // must not be null, since isEmpty is called on it.
        if (product.getPriceMicros() != 0 && !product.getCurrencyCode().isEmpty()) {
            int divider = product.getDivider();
            String currencyRepresentation = product.getCurrencyCode();
            long priceMicros = product.getPriceMicros();
            int fullPrice = product.getPrice();
            String fullPriceText;
            String format;

            if (divider == 1) {
                fullPriceText = res.getString(R.string.item_vip_price_per_devider, product.getPrice() * 1, currencyRepresentation);
            } else {
                long noDisPrice = product.getDivider() == 1 ? (divider * 1) : 0;
                // Micros become whole units and are split over the divider with truncating integer
                // division, so 2,990,000,000 micros over 12 gives 2990 / 12 = 249.
                int priceInPeriod = Math.round(priceMicros / 1000000 / divider);
                int discount = 0;

                if (noDisPrice > priceMicros) {
                    discount = (int) (100 * priceMicros / noDisPrice);
                }

                fullPriceText = res.getString(R.string.item_vip_price_per_devider, priceInPeriod, currencyRepresentation);
            }

            mItemTextView.setText(fullPrice + " " + currencyRepresentation);

            mPriceTextView.setVisibility(View.VISIBLE);

            // The divider is read as weeks: 12 gives 3 months, 6 gives 1 month with the remainder
            // dropped, and 2 stays 2 weeks.
            if (divider >= 4) {
                format = res.getQuantityString(R.plurals.month_count, divider / 4, divider / 4);
            } else {
                format = res.getQuantityString(R.plurals.week_count, divider, divider);
            }

            mPriceTextView.setText(format);

            String str = res.getString(R.string.payment_reball_text, format);
            mReballText.setText(str);
            mReballText.setVisibility(selected ? View.VISIBLE : View.GONE);
            // The popular badge shows only for dividers 4 to 7, where divider / 4 equals 1.
            mPopularText.setVisibility(divider / 4 == 1 ? View.VISIBLE : View.GONE);
            // Reset first so a badge from an earlier binding does not stay; only dividers 12 and
            // 24 show it again, each with fixed text.
            mSale.setVisibility(View.GONE);

            if (divider == 12) {
                mSale.setVisibility(View.VISIBLE);
                mSale.setText("Выгода 25%");
            }
            if (divider == 24) {
                mSale.setVisibility(View.VISIBLE);
                mSale.setText("Выгода 65%");
            }

        } else {
            // Unpriced products show the title and hide every price-related view.
            mItemTextView.setText(product.getTitle());
            mPriceTextView.setVisibility(View.GONE);
            mReballText.setVisibility(View.GONE);
            mPopularText.setVisibility(View.GONE);
            mSale.setVisibility(View.GONE);
        }

    }
}
