/*
 * Binds a regular VIP subscription row: the per-unit price, the total price with its period, a
 * renewal line and an economy badge. The code treats the product's divider as a count of weeks,
 * showing 4 or more as divider / 4 months and smaller values as weeks. A product with a zero price
 * or an empty currency code falls back to its title and hides the other texts.
 */
package ru.dratatra.sweetmeet.adapter.viewholder.buy_vip;

import android.content.res.Resources;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import java.util.Locale;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.models.products.ProductVip;

public class RegularBuyVipViewHolder extends BaseBuyVipViewHolder {

    private TextView mItemTextView;
    private TextView mPriceTextView;

    private TextView mEconomyTextView;
    private TextView mReballText;

    public RegularBuyVipViewHolder(View itemView) {
        super(itemView);

        mItemTextView       = itemView.findViewById(R.id.itemText);
        mPriceTextView      = itemView.findViewById(R.id.textPrice);
        mEconomyTextView    = itemView.findViewById(R.id.economy);
        mReballText     = itemView.findViewById(R.id.reballText);
    }

    /**
     * Rounds a positive value to the nearest multiple of 5, with remainders 3 and 4 going up: 22
     * gives 20 and 23 gives 25; zero and negatives give 0.
     */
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
        // Fractional totals keep two decimals taken from the micros; whole totals use getPrice as
        // an integer.
        if (product.getPriceMicros() / 1000000.0 % 1.0 != 0.0) {
            price = String.format(Locale.getDefault(), "%.2f", (product.getPriceMicros() / 1000000.0));
        } else {
            price = String.format(Locale.getDefault(), "%d", product.getPrice());
        }

        if (product.getPriceMicros() != 0 && !product.getCurrencyCode().isEmpty()) {
            int divider = product.getDivider();
            String currencyCode = product.getCurrencyCode();
            long priceMicros = product.getPriceMicros();
            long price_monthly = 0;
            float price_per_day_float = 0;
            int price_per_day = 0;
            int discount = 0;
            String price_monthly_string = product.getPrice() + " ";

            String quantity;

            String itemText;

            // A one-week product shows its total as the per-unit price and never shows the economy
            // badge.
            if (divider == 1) {
                // неделя
                itemText = res.getString(R.string.item_vip_price_per_devider_string, price, currencyCode);
                mEconomyTextView.setVisibility(View.GONE);
            } else {
                // осталные случаи
                price_monthly = divider * (product.getDivider() == 1 ? 1 : 0);
                // Both divisions are integer divisions before the cast, so 599000000 micros over 4
                // gives 149, not 149.75.
                price_per_day_float = (priceMicros/1000000)/divider;
                price_per_day = Math.round(price_per_day_float);

                if (price_monthly > priceMicros) {
                    discount = (int) (100 - ((100 * priceMicros) / price_monthly));
                    mEconomyTextView.setText(String.format("-%d%%", roundTo5(discount)));
                    mEconomyTextView.setVisibility(View.VISIBLE);
                } else {
                    mEconomyTextView.setVisibility(View.GONE);
                }

                if (product.getPriceMicros() / 1000000.0 % 1.0 != 0.0) {
                    price_monthly_string  = String.format(Locale.getDefault(), "%.2f", (product.getPriceMicros() / 1000000.0 / divider));
                } else {
                    price_monthly_string = String.format(Locale.getDefault(), "%d", price_per_day);
                }

                // This result replaces the one above: the total divided by divider, with one
                // decimal when fractional. For example, 599 over 4 gives 149.8, while 600 over 4
                // gives the rounded integer 150.
                if ((product.getPriceMicros() / 1000000.0) / divider % 1.0 != 0.0) {
                    price_monthly_string = String.format(Locale.getDefault(), "%.1f", product.getPriceMicros() / 1000000.0 / divider);
                } else {
                    price_monthly_string = String.format(Locale.getDefault(), "%d", Math.round(price_per_day_float));
                }
                itemText = res.getString(R.string.item_vip_price_per_devider_string, price_monthly_string, currencyCode);
            }

            // The string resource is parsed as HTML, so any markup in it is rendered.
            mItemTextView.setText(Html.fromHtml(itemText));
            mPriceTextView.setVisibility(View.VISIBLE);

            // A divider of 12 gives a three-month label; a divider of 2 gives two weeks.
            if (divider >= 4) {
                quantity = res.getQuantityString(R.plurals.month_count, divider / 4, divider / 4);
            } else {
                quantity = res.getQuantityString(R.plurals.week_count, divider, divider);
            }

            mPriceTextView.setText(res.getString(R.string.item_product_vip_price, quantity, price, currencyCode));

            // The renewal line reuses the same period label.
            String reballText = res.getString(R.string.payment_reball_text, quantity);
            mReballText.setText(reballText);
            mReballText.setVisibility(View.VISIBLE);

        } else {
            mItemTextView.setText(product.getTitle());
            mPriceTextView.setVisibility(View.GONE);
            mEconomyTextView.setVisibility(View.GONE);
            // The title fallback also hides the renewal line that an earlier bind of this reused
            // holder may have shown.
            mReballText.setVisibility(View.GONE);
        }
    }
}
