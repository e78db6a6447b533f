/*
 * Steps through the finish section of the onboarding one item at a time, showing the current item
 * in a one-slot list and putting its proceed text on the next button. The items come from the
 * activity-scoped view model once the view exists. The next and back buttons move an index through
 * them, and stepping past either end hands control back to the view model to complete onboarding
 * or return to the previous section. Each render and each click logs a statistics event.
 */
package ru.dratatra.sweetmeet.prototypes.personal_assistant.onboarding

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import ru.dratatra.sweetmeet.databinding.FragmentPersonalOnboardingFinishBinding
import ru.dratatra.sweetmeet.prototypes.base.BaseFragment
import ru.dratatra.sweetmeet.prototypes.paid_chat.search.adapter.CommonAdapterItemType
import ru.dratatra.sweetmeet.prototypes.paid_chat.search.adapter.CommonDelegateAdapter
import ru.dratatra.sweetmeet.prototypes.personal_assistant.onboarding.pojo.PersonalOnboardingItemBase
import ru.dratatra.sweetmeet.prototypes.personal_assistant.onboarding.vh.ItemBlockTextViewHolder
import ru.dratatra.sweetmeet.prototypes.personal_assistant.onboarding.vh.ItemPlainTextViewHolder
import ru.dratatra.sweetmeet.utils.Statistic

class FinishFragment : BaseFragment<FragmentPersonalOnboardingFinishBinding>() {
    /**
     * Shared with the activity, so this section reads its data from, and reports navigation to,
     * the same model instance.
     */
    private val parentViewModel: PersonalOnboardingViewModel by activityViewModels()
    private val sectionAdapter by lazy {
        CommonDelegateAdapter<PersonalOnboardingItemBase>()
    }
    /**
     * Assigned in viewInit before the first render; reading it earlier throws.
     */
    private lateinit var sectionItems: List<PersonalOnboardingItemBase>
    /**
     * Index into sectionItems of the shown item, kept between 0 and size minus one.
     */
    private var currentIndex = 0

    /**
     * Advances only while another item exists; with three items at index 2 it returns false, so
     * the click handler completes onboarding.
     */
    private fun nextItem(): Boolean {
        if (currentIndex + 1 >= sectionItems.size) {
            return false
        }

        renderItem(sectionItems[++currentIndex])
        return true
    }

    /**
     * Returns false at index 0, so the back button leaves this section.
     */
    private fun prevItem(): Boolean {
        if (currentIndex - 1 < 0) {
            return false
        }

        renderItem(sectionItems[--currentIndex])
        return true
    }

    private fun renderItem(item: PersonalOnboardingItemBase) {
        binding.nextBtn.text = item.proceedText
        // Replaces slot 0, so the list holds only the current item.
        sectionAdapter.setItemBy(0, item)
        Statistic.getInstance().incrementEvent(
            hashMapOf("name" to "enter", "place" to "onboarding", "page" to "finish")
        )
    }

    private fun viewInit(sectionItems: List<PersonalOnboardingItemBase>) {
        this.sectionItems = sectionItems

        with(binding.rv) {
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
            sectionAdapter
                .addDelegate(CommonAdapterItemType.BLOCK_TEXT, ItemBlockTextViewHolder())
                .addDelegate(CommonAdapterItemType.PLAIN_TEXT, ItemPlainTextViewHolder())
            adapter = sectionAdapter
        }

        binding.nextBtn.setOnClickListener {
            if (!nextItem()) {
                parentViewModel.completeOnboarding()
            }
            Statistic.getInstance().incrementEvent(
                hashMapOf(
                    "name" to "click",
                    "place" to "onboarding",
                    "page" to "finish",
                    "target" to "next"
                )
            )
        }
        binding.homeUp.setOnClickListener {
            if (!prevItem()) {
                parentViewModel.prevSection()
            }
            Statistic.getInstance().incrementEvent(
                hashMapOf(
                    "name" to "click",
                    "place" to "onboarding",
                    "page" to "finish",
                    "target" to "previous"
                )
            )
        }

        // Shows the first item; an empty item list would throw here.
        renderItem(this.sectionItems[0])
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewInit(parentViewModel.getSectionData(PersonalOnboardingViewModel.ONBOARDING_SECTIONS.FINISH))
    }
}
