/*
 * Lists city search results, one per row, and reports a tap through a listener that stays null
 * until set. setItems swaps the contents in place and redraws all rows.
 */
package ru.dratatra.sweetmeet.prototypes.personal_assistant.onboarding.subadapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.dratatra.sweetmeet.R
import ru.dratatra.sweetmeet.prototypes.personal_assistant.onboarding.pojo.CityModel

/**
 * The cities found for the typed name; a tap reports the row's position and city.
 */
class GeoCityItemAdapter(private val items: MutableList<CityModel>) :
    RecyclerView.Adapter<GeoCityItemAdapter.ViewHolder>() {

    private var onSelectionChanged: ((Int, CityModel) -> Unit)? = null

    fun setOnSelectionChanged(listener: (position: Int, city: CityModel) -> Unit) {
        onSelectionChanged = listener
    }

    /**
     * Clears and refills the list passed to the constructor, so a caller holding that list sees
     * the change too; an empty input empties the view.
     */
    fun setItems(cities: List<CityModel>) {
        items.clear()
        items.addAll(cities)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_city, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val city = items[position]
        holder.city.text = city.city
        holder.country.text = city.country
        holder.description.text = city.description
        // Rows are reused, so visibility is set both ways; a null or empty description hides the
        // line.
        holder.description.visibility = if (city.description.isNullOrEmpty()) View.GONE else View.VISIBLE
        holder.itemView.setOnClickListener {
            // Read at tap time rather than at bind time, so a row moved by later changes still
            // reports its current position; NO_POSITION during a pending update drops the tap.
            val adapterPosition = holder.bindingAdapterPosition
            if (adapterPosition != RecyclerView.NO_POSITION) {
                onSelectionChanged?.invoke(adapterPosition, items[adapterPosition])
            }
        }
    }

    override fun getItemCount(): Int = items.size

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val city: TextView = view.findViewById(R.id.city)
        val country: TextView = view.findViewById(R.id.country)
        val description: TextView = view.findViewById(R.id.description)
    }
}
