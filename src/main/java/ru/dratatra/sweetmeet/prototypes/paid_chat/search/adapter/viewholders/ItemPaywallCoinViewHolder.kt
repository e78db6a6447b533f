/*
 * Renders one coin-pack offer in a paywall list, acting as a delegate for a shared adapter.
 * onCreateViewHolder inflates the offer layout and gives the nested ViewHolder the delegate's
 * listener. onBindViewHolder casts the list item to CoinsProduct and passes it to bind, which
 * fills the coin image and label, the current and old price, the savings text, the selection
 * styling and the popular header. A tap reports the product and the holder's current adapter
 * position back through the listener.
 */
package ru.dratatra.sweetmeet.prototypes.paid_chat.search.adapter.viewholders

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
import ru.dratatra.sweetmeet.prototypes.paid_chat.search.adapter.CommonAdapterViewHolderDelegate
import ru.dratatra.sweetmeet.prototypes.paid_chat.search.adapter.CommonAdapterViewType

/**
 * Every holder this delegate creates shares this one listener.
 */
class ItemPaywallCoinViewHolder(val listener: OnCoinActionListener): CommonAdapterViewHolderDelegate{

    interface OnCoinActionListener{
        fun onClick(product: CoinsProduct, position: Int)
    }

    /**
     * A holder of another class is skipped without error, but type must be a CoinsProduct, because
     * the hard cast throws for null or for any other item.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder?,
        type: CommonAdapterViewType?,
        position: Int
    ) {
        (holder as? ViewHolder)?.bind((type as CoinsProduct))
    }

    override fun onCreateViewHolder(
        group: ViewGroup?,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Inflating with attachToRoot false lets RecyclerView attach the row itself, while the
        // layout params still come from group.
        val view = LayoutInflater.from(group?.context)
            .inflate(R.layout.view_paywall_coins_offer_one_item, group, false)
        return ViewHolder(view, listener)
    }

    /**
     * All child views are looked up once at construction, so bind does no view lookups each time
     * the row is recycled.
     */
    class ViewHolder(itemView: View, val listener: OnCoinActionListener?): RecyclerView.ViewHolder(itemView){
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
         * Each visibility, text and background is set on every call, so a recycled row never keeps
         * state from the previous product.
         */
        fun bind(model: CoinsProduct){
            Glide.with(itemView.context)
                .load(getCoinsDrawable(model.coinsCount))
                .into(coinsImage)
            coinsCount.text = itemView.context.getString(
                R.string.paid_chatters_coins_paywall_coins_count_label,
                model.coinsCount.toString())

            price.text = model.inapp.offer?.price.toString()

            // The old price block is shown only when oldPrice is above zero, but the old price
            // text and savings are still computed in every case.
            oldPriceContainer.visibility = if (model.oldPrice > 0) View.VISIBLE else View.GONE
            oldPrice.text = "${model.currencyCode}${model.oldPrice}"
            // Price is stored in micros (millionths of the currency unit)
            val saleSumValue = (model.inapp.offer?.priceAmountMicros ?: 0L).toDouble() / 1000000
            // Example: priceAmountMicros of 4990000 gives 4.99, and with an oldPrice of 10,
            // savedSum is 5.01 and savedPercent is 50.1. These are shown as 5 and 50% because
            // toInt truncates. A missing offer counts as a sale sum of 0.
            val savedSum = model.oldPrice - saleSumValue
            val savedPercent = 100 * savedSum / model.oldPrice
            saveMoneyView.text = itemView.context.getString(
                R.string.paid_chatters_coins_paywall_save_label,
                "${model.currencyCode}${savedSum.toInt()}",
                "${savedPercent.toInt()}%"
            )

            // A selected offer gets the gradient background and the check view, and any other
            // offer gets the gray one.
            container.background = if(model.selected){
                ContextCompat.getDrawable(itemView.context,
                    R.drawable.bg__linear_gradient_chatter_coins_paywall_online_radius20)
            }else{
                ContextCompat.getDrawable(itemView.context,
                    R.drawable.bg__gray_2_radius_20)
            }

            selectedView.visibility = if(model.selected) View.VISIBLE else View.GONE
            popularHeader.visibility = if(model.isPopular) View.VISIBLE else View.GONE

            // The listener is replaced on every bind so that the lambda captures the current
            // model, and the position is read at tap time, so it reflects moves made since
            // binding.
            container.setOnClickListener {
                listener?.onClick(model, this.absoluteAdapterPosition)
            }
        }

        /**
         * Only coin counts of 125, 270 and 800 have their own artwork, and any other count,
         * including zero, falls back to the first image.
         */
        fun getCoinsDrawable(coinsCount: Int): Drawable?{
            return when(coinsCount){
                125 -> ContextCompat.getDrawable(itemView.context, R.drawable.im_add_coins_2_vector)
                270 -> ContextCompat.getDrawable(itemView.context, R.drawable.im_add_coins_3_vector)
                800 -> ContextCompat.getDrawable(itemView.context, R.drawable.im_add_coins_4_vector)
                else -> ContextCompat.getDrawable(itemView.context, R.drawable.im_add_coins_1_vector)
            }
        }

    }
}
