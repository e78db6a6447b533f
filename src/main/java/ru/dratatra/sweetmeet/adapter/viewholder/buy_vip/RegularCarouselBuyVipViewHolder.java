/*
 * Binds one VIP subscription tile in a carousel. It shows the total price, the period split into
 * its number and its word, a per-unit price and a price background that depends on selection. One-
 * and three-month tiles also get a badge with a fixed economy percent. Like the row holder, it
 * treats divider as weeks, with 4 or more meaning divider / 4 months. The layout's own outer
 * background is saved once in the constructor, so reused holders can switch between it and a
 * transparent one on each bind.
 */
package ru.dratatra.sweetmeet.adapter.viewholder.buy_vip;

import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.Locale;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.models.products.ProductVip;

public class RegularCarouselBuyVipViewHolder extends BaseCarouselBuyVipViewHolder {

    private TextView mItemTextView;
    private TextView mPriceTextView;
    private TextView mPriceTextCount;
    private TextView mItenTextRes;
    private TextView mCarouselSale;
    private LinearLayout mPriceContainer;
    private LinearLayout mOutterContainer;
    private Drawable mOutterBackground;

    public RegularCarouselBuyVipViewHolder(View itemView) {
        super(itemView);

        mItemTextView       = itemView.findViewById(R.id.itemText);
        mPriceTextView      = itemView.findViewById(R.id.textPrice);
        mPriceContainer     = itemView.findViewById(R.id.carouser_price_container);
        mPriceTextCount     = itemView.findViewById(R.id.textPriceCount);
        mItenTextRes        = itemView.findViewById(R.id.itemTextRes);
        mOutterContainer    = itemView.findViewById(R.id.carousel_outter);
        // Captured before any bind changes it; tiles of a month or longer put this same object
        // back.
        mOutterBackground   = mOutterContainer.getBackground();
        mCarouselSale       = itemView.findViewById(R.id.carousel_sale);
    }

    private int roundTo5(int val) {
        int result = 0;

        if (val > 0) {
            float del = val % 5;
            result = (int) (val - del + ((del > 2.5) ? 5 : 0));
        }

        return result;
    }

    @Override
    public void setData(ProductVip product, boolean isSelected) {
        super.setData(product, isSelected);

        Resources res           = SweetMeet.getAppContext().getResources();

        String price;
        // Two decimals from the micros when the total is fractional, otherwise getPrice as an
        // integer.
        if (product.getPriceMicros() / 1000000.0 % 1.0 != 0.0) {
            price = String.format(Locale.getDefault(), "%.2f", (product.getPriceMicros() / 1000000.0));
        } else {
            price = String.format(Locale.getDefault(), "%d", product.getPrice());
        }

        // A zero price or an empty currency code leaves only the title and hides the period word;
        // the other views keep whatever an earlier bind set.
        if (product.getPriceMicros() != 0 && !product.getCurrencyCode().isEmpty()) {
            int divider = product.getDivider();
            String currencyCode = product.getCurrencyCode();
            long priceMicros = product.getPriceMicros();
            long price_monthly = 0;
            float price_per_day_float = 0;
            int price_per_day = 0;
            int discount = 0;
            String price_monthly_string = product.getPrice() + " ";

            String week; //недель
            String itemText;

            // For one week, the per-unit text is simply the total price.
            if (divider == 1) {
                // неделя
                itemText = res.getString(R.string.item_vip_price_per_devider_string, price, currencyCode);
            } else {
                // осталные случаи
                price_monthly = divider * (product.getDivider() == 1 ? 1 : 0);
                // The integer divisions truncate before the float cast: 599000000 micros over 4
                // weeks gives 149.
                price_per_day_float = (priceMicros/1000000)/divider;
                price_per_day = Math.round(price_per_day_float);

                if (product.getPriceMicros() / 1000000.0 % 1.0 != 0.0) {
                    price_monthly_string  = String.format(Locale.getDefault(), "%.2f", (product.getPriceMicros() / 1000000.0 / divider));
                } else {
                    price_monthly_string = String.format(Locale.getDefault(), "%d", price_per_day);
                }

                // Overrides the string above: 599 over 4 shows 149.8, and 600 over 4 shows 150.
                if ((product.getPriceMicros() / 1000000.0) / divider % 1.0 != 0.0) {
                            price_monthly_string = String.format(Locale.getDefault(), "%.1f", product.getPriceMicros() / 1000000.0 / divider);
                } else {
                    price_monthly_string = String.format(Locale.getDefault(), "%d", Math.round(price_per_day_float));
                }

                if (price_monthly > priceMicros) {
                    discount = (int) (100 - ((100 * priceMicros) / price_monthly));
                }
                itemText = res.getString(R.string.item_vip_price_per_devider_string, price_monthly_string, currencyCode);
            }

                // The main text is the total price, not the per-unit one.
                mItemTextView.setText(price + " " + currencyCode);
                mPriceTextView.setVisibility(View.VISIBLE);



            if (divider >= 4) {
                week = res.getQuantityString(R.plurals.month_count, divider / 4, divider / 4);
            } else {
                week = res.getQuantityString(R.plurals.week_count, divider, divider);
            }

            // Takes the first two space-separated words of the period label, such as 3 and months
            // from a label like 3 months; a label without a space makes index 1 throw.
            mPriceTextCount.setText(week.split(" ")[0]);
            mPriceTextView.setText(week.split(" ")[1]);

            // Yellow when selected, gray otherwise; this is set on every bind because holders are
            // reused.
            mPriceContainer.setBackground(isSelected
                    ? ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.bg_50_yellow_rounded)
                    : ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.bg_50_gray_rounded));
            // Week tiles get a transparent outer background, a hidden badge and the per-unit text.
            // For divider values of 4 or more other than 4 and 12, neither the badge nor the
            // per-unit text is set, so they keep what an earlier bind left.
            if (divider < 4) {
                mOutterContainer.setBackground(
                        new ColorDrawable(android.graphics.Color.TRANSPARENT));
                mCarouselSale.setVisibility(View.INVISIBLE);
                mItenTextRes.setText(itemText);
            } else {
                mOutterContainer.setBackground(mOutterBackground);
            }

            // 1 месяц
            if (divider == 4) {

                // The badge is visible only when the tile is selected, and it is yellow then; the
                // green color applies only while the badge is hidden.
                mCarouselSale.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
                mCarouselSale.setTextColor(isSelected ? ContextCompat.getColor(SweetMeet.getAppContext(), R.color.button_yellow_bg):ContextCompat.getColor(SweetMeet.getAppContext(), R.color.carousel_vip_green));

                mItenTextRes.setText(itemText);
                String discount_string = SweetMeet.getAppContext().getString(R.string.new_vip_window_economy);
                String testA = SweetMeet.getAppContext().getString(R.string.new_vip_window_in_week);
                String testB = SweetMeet.getAppContext().getString(R.string.new_vip_window_in_week);

                // The economy format gets the fixed value 10 and is upper-cased in the default
                // locale; the tile's own prices play no part.
                String discount_result = String.format(Locale.getDefault(),discount_string ,10).toUpperCase();

                mCarouselSale.setText(discount_result);

            }

            // 3 месяца
            if (divider == 12) {

                // Same badge handling as the one-month tile, but with a fixed 25.
                mCarouselSale.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
                mCarouselSale.setTextColor(isSelected ? ContextCompat.getColor(SweetMeet.getAppContext(), R.color.button_yellow_bg):ContextCompat.getColor(SweetMeet.getAppContext(), R.color.carousel_vip_green));

                mItenTextRes.setText(itemText);

                String discount_string = SweetMeet.getAppContext().getString(R.string.new_vip_window_economy);
                String testA = SweetMeet.getAppContext().getString(R.string.new_vip_window_best_price);
                String testB = SweetMeet.getAppContext().getString(R.string.new_vip_window_in_3month);
                String discount_result = String.format(Locale.getDefault(),discount_string, 25).toUpperCase();


                mCarouselSale.setText(discount_result);
            }

        } else {
            mItemTextView.setText(product.getTitle());
            mPriceTextView.setVisibility(View.GONE);
        }
    }
}
