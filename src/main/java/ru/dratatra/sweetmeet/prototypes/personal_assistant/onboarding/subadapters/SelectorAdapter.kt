/*
 * Draws each answer as one row and passes taps to a listener that stays null until set. Nothing
 * here changes the selection or the list, so how a row looks depends only on isSelected at its
 * last bind.
 */
package ru.dratatra.sweetmeet.prototypes.personal_assistant.onboarding.subadapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ru.dratatra.sweetmeet.R
import ru.dratatra.sweetmeet.prototypes.personal_assistant.onboarding.pojo.Answer

/**
 * The answers of one onboarding question, one row each; a tap reports the row's position and
 * answer. The owner changes Answer.isSelected and refreshes the list.
 */
class SelectorAdapter(private val answers: List<Answer>) :
    RecyclerView.Adapter<SelectorAdapter.ViewHolder>() {

    private var onSelectionChanged: ((Int, Answer) -> Unit)? = null

    fun setOnSelectionChanged(listener: (position: Int, answer: Answer) -> Unit) {
        onSelectionChanged = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.view_answers_one_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val answer = answers[position]
        holder.text.text = answer.text
        // Rows are reused, so both branches set a drawable and a colour: a selected answer gets
        // the gold-stroked background and white text, any other answer the gray-stroked background
        // and the bw20 colour.
        holder.text.background = ContextCompat.getDrawable(
            holder.itemView.context,
            if (answer.isSelected) R.drawable.bg__absolute_black_gold_stroked_radius_8
            else R.drawable.bg__absolute_black_gray20_stroked_radius_8
        )
        holder.text.setTextColor(
            ContextCompat.getColor(
                holder.itemView.context,
                if (answer.isSelected) R.color.sm_absolute_white else R.color.bw20
            )
        )
        holder.itemView.setOnClickListener {
            // Taken at tap time, so the row reports its current position even after moves;
            // NO_POSITION, as during a pending update, drops the tap.
            val adapterPosition = holder.bindingAdapterPosition
            if (adapterPosition != RecyclerView.NO_POSITION) {
                onSelectionChanged?.invoke(adapterPosition, answers[adapterPosition])
            }
        }
    }

    override fun getItemCount(): Int = answers.size

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val text: TextView = view.findViewById(R.id.btn_text)
    }
}
