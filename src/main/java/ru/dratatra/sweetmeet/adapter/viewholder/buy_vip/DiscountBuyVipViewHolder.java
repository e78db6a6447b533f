/*
 * Shows a VIP subscription at its introductory price next to the regular price, with a discount
 * percent and a countdown to the end of the discount. setData reads the prices and period from the
 * product's original JSON. It reads the discount percent, start time and lifetime from
 * SharedPrefs, then posts the first message to a Handler that redraws the countdown once a second.
 * When the countdown passes zero, the handler deletes the stored start time and lifetime and stops
 * rescheduling. Call stopHandler before the holder is rebound or dropped, since each setData
 * starts another once-a-second chain.
 */
package ru.dratatra.sweetmeet.adapter.viewholder.buy_vip;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Locale;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.models.products.ProductVip;
import ru.dratatra.sweetmeet.utils.SharedPrefs;

public class DiscountBuyVipViewHolder extends BaseBuyVipViewHolder {
    private TextView mItemTextView;
    private TextView mItemOldPriceTextView;

    private TextView mItemEconomyTextView;

    private TextView mRemainDiscountTime;

    private long mDiscountTimestamp;
    private long mDiscountTtl;
    /**
     * Remaining seconds are the lifetime minus the whole seconds elapsed since the stored
     * millisecond timestamp. For a lifetime of 3600 and 61000 ms elapsed that is 3539, shown as
     * 00:58:59. At exactly zero it still redraws and reschedules; below zero it clears the stored
     * keys instead.
     */
    private Handler mRemainDiscountTimeHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message message) {
            final long nowTimestamp = System.currentTimeMillis();
            final long accrualTs = nowTimestamp - mDiscountTimestamp;
            final long remainTs = mDiscountTtl - accrualTs / 1000;

            if (remainTs >= 0) {
                updateDiscountTimeLabel(accrualTs);

                mRemainDiscountTimeHandler.sendEmptyMessageDelayed(0, 1000);
            } else {
                SharedPrefs.getInstance().remove("roulette_vip_discount_timestamp");
                SharedPrefs.getInstance().remove("roulette_vip_discount_ttl");
            }

            return true;
        }
    });

    public DiscountBuyVipViewHolder(View itemView) {
        super(itemView);

        mItemTextView       = itemView.findViewById(R.id.itemText);
        mItemOldPriceTextView = itemView.findViewById(R.id.itemOldPrice);
        mItemEconomyTextView  = itemView.findViewById(R.id.textEconomy);

        mRemainDiscountTime = itemView.findViewById(R.id.remain_discount_time);
    }

    /**
     * Hours wrap modulo 24, so 90000 seconds left prints as 01:00:00 rather than 25:00:00.
     */
    private void updateDiscountTimeLabel(long accrual) {
        String dateText = String.format(Locale.getDefault(), "%02d:%02d:%02d",
                (int) (((mDiscountTtl - accrual / 1000) / 3600) % 24),
                (int) (((mDiscountTtl - accrual  / 1000) / 60) % 60),
                (int) ((mDiscountTtl - accrual / 1000) % 60));


        if (mRemainDiscountTime != null) {
            mRemainDiscountTime.setText(dateText);
        }
    }

    @Override
    public void setData(ProductVip product, boolean isSelected) {
        super.setData(product, isSelected);

        Resources res           = SweetMeet.getAppContext().getResources();
        String currencyCode     = product.getCurrencyCode();
        product.getDivider();
        double currencyDivider  = 1000000.0;



        // The JSON must hold subscriptionPeriod, introductoryPriceAmountMicros and
        // price_amount_micros; for a missing member, get returns null and the chained call throws.
        JsonObject productData = JsonParser.parseString(product.getOriginalJson()).getAsJsonObject();
        String price_period_json = productData.get("subscriptionPeriod").getAsString();
        long product_price_micros = productData.get("introductoryPriceAmountMicros").getAsLong();
        long product_old_price_micros = productData.get("price_amount_micros").getAsLong();
        String price_period = "";
        // The ISO 8601 periods for one week and for one, three or six months map to plural labels;
        // any other code is shown as one month.
        switch(price_period_json) {
            case "P1W" : price_period = res.getQuantityString(R.plurals.week_count,1, 1);
                break;
            case "P1M"  :   price_period = res.getQuantityString(R.plurals.month_count,1, 1); //Месяц
                break;
            case "P3M"  : price_period = res.getQuantityString(R.plurals.month_count,3, 3);   //3 месяца
                break;
            case "P6M"  : price_period = res.getQuantityString(R.plurals.month_count,6, 6); //6 месяцев
                break;
            default : price_period = res.getQuantityString(R.plurals.month_count,1, 1); //Месяц
                break;
        }


        String product_price;
        String product_old_price;

        // Amounts are in millionths: 149990000 gives 149.99 with two decimals in the default
        // locale, while 299000000 is whole and prints as 299.
        if (product_price_micros/currencyDivider % 1.0 != 0.0) {
            product_price = String.format(Locale.getDefault(), "%.2f", product_price_micros/currencyDivider);
        } else {
            product_price = String.valueOf((int) (product_price_micros/1000000L));
        }

        if (product_old_price_micros/currencyDivider % 1.0 != 0.0) {
            product_old_price  = String.format(Locale.getDefault(), "%.2f", product_old_price_micros/currencyDivider);
        } else {
            product_old_price = String.valueOf((int) (product_old_price_micros/1000000L));
        }


        mItemTextView.setText(res.getString(R.string.item_product_vip_price, price_period, product_price, currencyCode));
        mItemOldPriceTextView.setText(product_old_price +" "+ currencyCode);


        // The percent comes from SharedPrefs, not from the two prices shown above.
        if (mItemEconomyTextView != null) {
            mItemEconomyTextView.setText(String.format(Locale.getDefault(), "Скидка %d%%",
                    SharedPrefs.getInstance().getInt("roulette_vip_discount_count")));
        }

        // With no stored values both read as 0, so the first tick sees a large negative remainder
        // and only removes the keys.
        mDiscountTimestamp  = SharedPrefs.getInstance().getLong("roulette_vip_discount_timestamp", 0);
        mDiscountTtl        = SharedPrefs.getInstance().getInt("roulette_vip_discount_ttl", 0);

        mRemainDiscountTimeHandler.sendEmptyMessage(0);
    }

    /**
     * Dropping the pending message ends the loop, because each tick schedules the next one.
     */
    public void stopHandler() {
        mRemainDiscountTimeHandler.removeMessages(0);
    }
}
