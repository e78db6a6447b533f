/*
 * Turns a fixed list of DebugMenuItem into RecyclerView rows. onCreateViewHolder inflates the row
 * layout, and onBindViewHolder fills in the title and description and sets the item's action as
 * the row's click handler.
 */
package ru.dratatra.sweetmeet.debug.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.dratatra.sweetmeet.R
import ru.dratatra.sweetmeet.databinding.ViewDebugMenuOneItemBinding

class SimpleDebugMenuAdapter(
    val items: List<DebugMenuItem>,
): RecyclerView.Adapter<SimpleDebugMenuAdapter.ViewHolder>()
{
    class ViewHolder(val view: View): RecyclerView.ViewHolder(view) {
        val binding = ViewDebugMenuOneItemBinding.bind(view)

        fun bind(item: DebugMenuItem) {
            binding.title.text = item.title
            // A null desc becomes an empty string, so a recycled row never keeps the previous
            // item's text.
            binding.desc.text = item.desc ?: ""

            // The listener is replaced on every bind, so a recycled holder runs only its current
            // item's action.
            binding.root.setOnClickListener {
                item.action()
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val root = LayoutInflater.from(parent.context).inflate(R.layout.view_debug_menu_one_item, parent, false)
        return ViewHolder(root)
    }
}
