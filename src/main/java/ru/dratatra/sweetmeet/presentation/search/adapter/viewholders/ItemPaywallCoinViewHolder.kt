/*
 * Builds and binds one coin-pack offer row for the shared list adapter, which calls
 * onCreateViewHolder to inflate the card and onBindViewHolder to fill it from a CoinsProduct. The
 * inner ViewHolder looks up its child views once, when it is created, and bind then sets the pack
 * image, price, crossed-out old price, savings label and selection styling. Taps go to the
 * OnCoinActionListener along with the row's current adapter position. Selection is only drawn from
 * item.selected, so whoever handles the click must update the items and rebind.
 */
package ru.dratatra.sweetmeet.presentation.search.adapter.viewholders

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import ru.dratatra.sweetmeet.R
import ru.dratatra.sweetmeet.data.paywall.CoinsProduct
import ru.dratatra.sweetmeet.presentation.search.adapter.CommonAdapterViewHolderDelegate
import ru.dratatra.sweetmeet.presentation.search.adapter.CommonAdapterViewType

class ItemPaywallCoinViewHolder constructor(
        val listener: OnCoinActionListener
) : CommonAdapterViewHolderDelegate {
    override fun onCreateViewHolder(viewGroup: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(viewGroup?.context)
                .inflate(R.layout.view_paywall_coins_offer_one_item, viewGroup, false)

        return ViewHolder(view, listener)
    }

    /**
     * A holder of another type is skipped by the safe cast, but item must be a CoinsProduct or the
     * hard cast throws.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder?, item: CommonAdapterViewType?, position: Int) {
        val vh = viewHolder as? ViewHolder
        vh?.bind(item as CoinsProduct)
    }

    class ViewHolder constructor(
            itemView: View,
            val listener: OnCoinActionListener?
    ) : RecyclerView.ViewHolder(itemView) {

        val container: RelativeLayout = itemView.findViewById(R.id.container)
        val popularHeader: FrameLayout = itemView.findViewById(R.id.popular_header)
        val coinsImage: ImageView = itemView.findViewById(R.id.coins_image)
        val coinsCount: TextView = itemView.findViewById(R.id.coins_count_label)
        val price: TextView = itemView.findViewById(R.id.buy_price)
        val oldPrice: TextView = itemView.findViewById(R.id.old_price_view)
        val saveMoneyView: TextView = itemView.findViewById(R.id.save_money_view)
        val selectedView: ImageView = itemView.findViewById(R.id.selectedView)
        val oldPriceContainer: LinearLayout = itemView.findViewById(R.id.old_price_container)

        /**
         * Every field and click handler is set again on each bind, so a recycled view never keeps
         * values from the product it showed before.
         */
        fun bind(item: CoinsProduct) {
            Glide.with(itemView.context)
                    .load(getCoinsDrawable(item.coinsCount))
                    .into(coinsImage)

            coinsCount.text = itemView.context.getString(R.string.paid_chatters_coins_paywall_coins_count_label, item.coinsCount.toString())
            price.text = item.inapp.offer?.price.toString()
            // The old-price row is shown only when oldPrice is above zero.
            oldPriceContainer.visibility = if (item.oldPrice > 0) View.VISIBLE else View.GONE
            oldPrice.text = item.currencyCode + item.oldPrice

            // отнимаем от исходной цены текущую цену предложения
            val salaryAmount = item.oldPrice - (item.inapp.offer?.priceAmountMicros?.div(1000000.0) ?: 0.0)
            // Continuing the example, 100 * 2.01 / 10 = 20.1, which toInt below cuts to "20%". The
            // amount 2.01 is shown as 2.
            val percent = 100 * salaryAmount / item.oldPrice
            saveMoneyView.text = itemView.context.getString(
                R.string.paid_chatters_coins_paywall_save_label,
                item.currencyCode + salaryAmount.toInt(),
                percent.toInt().toString() + "%"
            )
            // The background and the check mark both follow item.selected, so a selected card gets
            // the gradient and the icon together.
            container.background =
                if (item.selected)
                    ContextCompat.getDrawable(itemView.context, R.drawable.bg__linear_gradient_chatter_coins_paywall_online_radius20)
                else
                    ContextCompat.getDrawable(itemView.context, R.drawable.bg__gray_2_radius_20)

            selectedView.visibility = if (item.selected) View.VISIBLE else View.GONE
            popularHeader.visibility = if (item.isPopular) View.VISIBLE else View.GONE

            // absoluteAdapterPosition is read when the tap happens, not at bind time, so it
            // reflects moves made since the last bind.
            container.setOnClickListener { listener?.onClick(item, absoluteAdapterPosition) }
        }

        /**
         * Three exact pack sizes get their own artwork, and any other count, including unexpected
         * ones, falls back to the first image.
         */
        fun getCoinsDrawable(coinsCount: Int): Drawable? {
            return when (coinsCount) {
                125 -> ContextCompat.getDrawable(itemView.context, R.drawable.im_add_coins_2_vector)
                270 -> ContextCompat.getDrawable(itemView.context, R.drawable.im_add_coins_3_vector)
                800 -> ContextCompat.getDrawable(itemView.context, R.drawable.im_add_coins_4_vector)
                else -> ContextCompat.getDrawable(itemView.context, R.drawable.im_add_coins_1_vector)
            }
        }
    }

    interface OnCoinActionListener {
        fun onClick(item: CoinsProduct, position: Int)
    }
}
