/*
 * Shows compatibility test templates in a RecyclerView, each paired with an optional percentage
 * looked up by test id. TestViewHolder draws each row and reports clicks as the test id through
 * onItemClick.
 */
package ru.dratatra.sweetmeet.adapter.compatibility

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.dratatra.sweetmeet.utils.compatibility.CompatibilityTestTemplate

class CompatibilityTestAdapter(val onItemClick: (Int) -> Unit) :
    RecyclerView.Adapter<TestViewHolder>() {

    val data = arrayListOf<CompatibilityTestTemplate>()

    /**
     * Maps test id to the percentage shown for that test; a test with no entry here gets its
     * percentage hidden.
     */
    var map = hashMapOf<Int, Int>()

    override fun getItemCount(): Int {
        return data.size
    }

    fun setItems(list: ArrayList<CompatibilityTestTemplate>, m: HashMap<Int, Int>) {
        data.clear()
        data.addAll(list)
        // The list is copied into data, but this map is kept as the caller's own object, so later
        // changes to it appear on the next bind.
        map = m
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: TestViewHolder, position: Int) {
        val value = if (map.containsKey(data[position].id)) map[data[position].id] else null
        holder.bind(data[position], value, onItemClick)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TestViewHolder {
        return TestViewHolder.create(parent)
    }
}
