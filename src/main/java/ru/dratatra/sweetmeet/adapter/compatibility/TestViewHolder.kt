/*
 * Fills one compatibility test row from a template and an optional percentage, and makes both the
 * row and its left button report the template id. create inflates the layout whose views the
 * binding reads.
 */
package ru.dratatra.sweetmeet.adapter.compatibility

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import ru.dratatra.sweetmeet.R
import ru.dratatra.sweetmeet.SweetMeet
import ru.dratatra.sweetmeet.databinding.ListItemCompatibilityTestBinding
import ru.dratatra.sweetmeet.utils.compatibility.CompatibilityTestTemplate

class TestViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Builds the binding from this holder's itemView, so bind reaches the row's views through it.
     */
    private val viewBinding: ListItemCompatibilityTestBinding by viewBinding { viewHolder ->
        ListItemCompatibilityTestBinding.bind(
            viewHolder.itemView
        )
    }

    fun bind(post: CompatibilityTestTemplate, value: Int?, onItemClick: (Int) -> Unit) {
        viewBinding.btnLeft.setOnClickListener {
            onItemClick.invoke(post.id)
        }

        viewBinding.root.setOnClickListener {
            onItemClick.invoke(post.id)
        }

        viewBinding.tvTitle.text = post.title
        viewBinding.tvDescription.text = post.description
        // accent_colour must be a colour string that Color.parseColor accepts, such as "#FF8800";
        // otherwise the call throws and the row is not drawn.
        viewBinding.tvOverallPercentage.setTextColor(Color.parseColor(post.accent_colour))
        // A null value hides the percentage, as for a test that has no entry in the adapter's map.
        viewBinding.tvOverallPercentage.isVisible = value != null
        viewBinding.tvOverallPercentage.text =
            viewBinding.root.context.getString(R.string.ct_percentage, value)
        Glide.with(SweetMeet.getAppContext())
            .load(post.icon)
            .centerCrop()
            .into(this.viewBinding.ivIcon)

    }

    companion object {
        fun create(parent: ViewGroup): TestViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_compatibility_test, parent, false)
            return TestViewHolder(view)
        }
    }
}
