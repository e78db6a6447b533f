/*
 * Shows an onboarding step where the user types a city and picks it from suggestions. The delegate
 * gives every holder it creates the same repository and selection callback. bind fills the header,
 * prefills the field with the item's value and builds a fresh suggestion list. Typed text starts a
 * repository lookup off the main thread, and results come back to the list on the main thread.
 * Picking a city reports it with the item's id and writes its name into the field. Clearing the
 * field reports -1 and null. The closures share the local flags lastQuery and isUserInput.
 */
package ru.dratatra.sweetmeet.prototypes.personal_assistant.onboarding.vh

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import ru.dratatra.sweetmeet.R
import ru.dratatra.sweetmeet.prototypes.paid_chat.search.adapter.CommonAdapterViewHolderDelegate
import ru.dratatra.sweetmeet.prototypes.paid_chat.search.adapter.CommonAdapterViewType
import ru.dratatra.sweetmeet.prototypes.personal_assistant.onboarding.pojo.CityModel
import ru.dratatra.sweetmeet.prototypes.personal_assistant.onboarding.pojo.PersonalOnboardingCityItem
import ru.dratatra.sweetmeet.prototypes.personal_assistant.onboarding.subadapters.GeoCityItemAdapter
import ru.dratatra.sweetmeet.prototypes.personal_assistant.repository.GeoCityRepository
import ru.dratatra.sweetmeet.utils.adapter.holders.PrefIconHelper

class ItemGeoCityViewHolder(
    private val geoCityRepository: GeoCityRepository,
    val onSelectionChanged: (Int, CityModel?) -> Unit
) : CommonAdapterViewHolderDelegate {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, type: CommonAdapterViewType?, pos: Int) {
        (holder as ViewHolder).bind(type as PersonalOnboardingCityItem)
    }
    
    override fun onCreateViewHolder(group: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(group?.context).inflate(R.layout.fragment_personal_onboarding_geo, group, false)
        return ViewHolder(view, geoCityRepository, onSelectionChanged)
    }
    
    class ViewHolder(view: View, private val geoCityRepository: GeoCityRepository, val onSelectionChanged: (Int, CityModel?) -> Unit) : RecyclerView.ViewHolder(view) {
        
        val icon: ImageView = itemView.findViewById(R.id.logo)
        val title: TextView = itemView.findViewById(R.id.title)
        val desc: TextView = itemView.findViewById(R.id.desc)
        val edit: EditText = itemView.findViewById(R.id.etCity)
        val rv: RecyclerView = itemView.findViewById(R.id.rv)
        /**
         * Holds the listener added by the latest bind so the next bind can remove it. Without
         * this, a recycled holder would run lookups and callbacks for every item it had been bound
         * to.
         */
        private var watcher: TextWatcher? = null
        
        fun bind(item: PersonalOnboardingCityItem) {

            Glide.with(itemView.context).load(PrefIconHelper.getIconInSources(item.icon)).into(icon)
            title.text = item.title
            // When subtitle is null, desc keeps the visibility and text it had before.
            item.subtitle?.let {
                desc.visibility = View.VISIBLE
                desc.text = it
            }
            // Starts at the prefilled value, so the field's own text is not taken as a new query.
            var lastQuery = item.value
            watcher?.let { edit.removeTextChangedListener(it) }
            // The old watcher is removed and the new one is added only later, so this setText
            // starts no lookup and sends no callback.
            edit.setText(item.value)

            // False only between a suggestion pick and the afterTextChanged that pick causes,
            // which sets it back to true.
            var isUserInput = true

            // Each bind creates a new, empty adapter, so the visibility check below always hides
            // rv at first.
            val adapter = GeoCityItemAdapter(mutableListOf())
            adapter.setOnSelectionChanged { _, city ->
                onSelectionChanged.invoke(item.id!!, city)
                // Set before setText so the resulting afterTextChanged skips the lookup. For
                // example, picking a city sets the field to its name, the watcher sees false,
                // skips the query and then resets the flag.
                isUserInput = false
                adapter.setItems(emptyList())
                rv.visibility = if (adapter.itemCount > 0) View.VISIBLE else View.GONE
                edit.setText(city.city)
            }
            rv.visibility = if (adapter.itemCount > 0) View.VISIBLE else View.GONE
            rv.layoutManager = LinearLayoutManager(itemView.context)
            rv.setHasFixedSize(true)
            rv.adapter = adapter
            
            edit.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    val txt = s.toString()
                    // Queries only when the text differs from the last query. Typing "Mo" and then
                    // "Mos" queries twice, but setting the same text again does not.
                    if (isUserInput && txt != lastQuery) {
                        lastQuery = txt
                        // Each qualifying change launches its own coroutine. It requests the city
                        // and then collects geoCityResponse, moving to Main because views may only
                        // be touched on the main thread.
                        CoroutineScope(Dispatchers.IO).launch {
                            geoCityRepository.getCityByName(txt)
                            geoCityRepository.geoCityResponse.collect { models ->
                                withContext(Dispatchers.Main) {
                                    // Found cities replace the suggestions; no result leaves
                                    // the current list and visibility unchanged.
                                    if (models.size > 0) {
                                        adapter.setItems(models)
                                        rv.visibility = if (models.size > 0) View.VISIBLE else View.GONE
                                    }
                                }
                            }
                        }
                    }
                    
                    // Runs whatever isUserInput is, so any empty text, typed or set, reports no
                    // selection.
                    if (txt.isEmpty())
                        onSelectionChanged.invoke(-1, null)
                    
                    isUserInput = true
                }

                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            }.also { watcher = it })
        }
    }
}
