/*
 * Runs the questions section of the personal onboarding: it shows one question at a time, records
 * the answers and moves between questions. The activity-scoped view model holds the navigation
 * state (current list position and a stack of completed positions), so that state is shared with
 * the hosting activity. Each item type's view holder calls back into a handler, which enables or
 * disables the next button and stores the answer under the item's id. When navigation runs past
 * either end of the list, control passes to the view model's previous or next section, and the
 * collected answers are handed over first.
 */
package ru.dratatra.sweetmeet.prototypes.personal_assistant.onboarding

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import ru.dratatra.sweetmeet.databinding.FragmentPersonalOnboardingQuestionsBinding
import ru.dratatra.sweetmeet.manager.CurrentUserManager
import ru.dratatra.sweetmeet.prototypes.base.BaseFragment
import ru.dratatra.sweetmeet.prototypes.paid_chat.search.adapter.CommonAdapterItemType
import ru.dratatra.sweetmeet.prototypes.paid_chat.search.adapter.CommonDelegateAdapter
import ru.dratatra.sweetmeet.prototypes.personal_assistant.onboarding.pojo.Answer
import ru.dratatra.sweetmeet.prototypes.personal_assistant.onboarding.pojo.CityModel
import ru.dratatra.sweetmeet.prototypes.personal_assistant.onboarding.pojo.PersonalOnboardingCityItem
import ru.dratatra.sweetmeet.prototypes.personal_assistant.onboarding.pojo.PersonalOnboardingItemBase
import ru.dratatra.sweetmeet.prototypes.personal_assistant.onboarding.pojo.PersonalOnboardingPhotoItem
import ru.dratatra.sweetmeet.prototypes.personal_assistant.onboarding.pojo.PersonalOnboardingRadioItem
import ru.dratatra.sweetmeet.prototypes.personal_assistant.onboarding.pojo.PersonalOnboardingTagItem
import ru.dratatra.sweetmeet.prototypes.personal_assistant.onboarding.vh.ItemGeoCityViewHolder
import ru.dratatra.sweetmeet.prototypes.personal_assistant.onboarding.vh.ItemPhotoViewHolder
import ru.dratatra.sweetmeet.prototypes.personal_assistant.onboarding.vh.ItemRadioViewHolder
import ru.dratatra.sweetmeet.prototypes.personal_assistant.onboarding.vh.ItemSelectorViewHolder
import ru.dratatra.sweetmeet.prototypes.personal_assistant.onboarding.vh.ItemTagsViewHolder
import ru.dratatra.sweetmeet.prototypes.personal_assistant.repository.GeoCityRepository
import ru.dratatra.sweetmeet.utils.MultipickerWrapper
import ru.dratatra.sweetmeet.utils.OnFileSelectedListener
import ru.dratatra.sweetmeet.utils.unsubscribeOnDestroy
import ru.dratatra.sweetmeet.utils.Statistic

class QuestionsFragment : BaseFragment<FragmentPersonalOnboardingQuestionsBinding>() {
    /**
     * Answers keyed by question id. The value is an Int position for selectors and a List<Int> for
     * radio and tag items. The map is only handed to the view model when it is not empty.
     */
    private val storedAnswers = mutableMapOf<Int, Any>()

    private val sectionAdapter by lazy {
        CommonDelegateAdapter<PersonalOnboardingItemBase>()
    }

    /**
     * Scoped to the activity, so the current index and the completed stack survive recreation of
     * this fragment.
     */
    private val parentViewModel by activityViewModels<PersonalOnboardingViewModel>()

    /**
     * Holds an item's own index value, not a list position; -1 means no jump is pending. It is set
     * by a selector answer and consumed by nextItem.
     */
    private var skipToIndex = -1

    private lateinit var currentItem: PersonalOnboardingItemBase
    private lateinit var items: List<PersonalOnboardingItemBase>

    /**
     * Converts an item index value into its list position by linear search. For example, with
     * items whose index values are [10, 20, 30], a target of 30 gives 2. An unmatched target gives
     * -1.
     */
    private fun getIndexToSkip(targetIndex: Int): Int {
        for (i in 0 until items.size) {
            if (items[i].index == targetIndex) {
                return i
            }
        }
        return -1
    }

    private fun handleCitySelected(position: Int, cityModel: CityModel?) {
        // The next button is enabled for any non-null city, even when the position is negative and
        // nothing else runs.
        binding.nextBtn.isEnabled = cityModel != null
        if (position < 0) return
        // return@run leaves only this block, so the city text is already set on the item before a
        // missing id stops the statistics and the profile update.
        kotlin.run {
            (currentItem as? PersonalOnboardingCityItem)?.value =
                cityModel?.city
            val id = currentItem.id ?: return@run
            Statistic.getInstance().incrementEvent(
                hashMapOf(
                    Pair("name", "click"),
                    Pair("place", "onboarding"),
                    Pair("type", "answer_detail"),
                    Pair("page", "question"),
                    Pair("question_id", id.toString())
                )
            )
            // Copies the chosen city and country into the current user and saves it. The save is
            // tied to this fragment's lifecycle through unsubscribeOnDestroy.
            cityModel?.let { city ->
                CurrentUserManager.getInstance().get()?.let { user ->
                    user.cityId = city.cityId
                    user.city = city.city
                    user.country = city.country
                    user.countryId = city.countryId
                    lifecycle.unsubscribeOnDestroy(CurrentUserManager.getInstance().save(user), {}, {})
                }
            }
        }
    }

    private fun handleRadio(positions: List<Int>?) {
        kotlin.run {
            // Non-radio items leave the button untouched.
            currentItem as? PersonalOnboardingRadioItem
                ?: return@run
            // A null list counts as -1, so it stays below any min of zero or more. For example,
            // with min 2, two selected positions enable the button.
            binding.nextBtn.isEnabled =
                (positions?.size ?: -1) >= (currentItem as PersonalOnboardingRadioItem).min
            kotlin.run {
                // This return and the one below leave handleRadio entirely, not just the inner
                // block.
                val id = currentItem.id ?: return
                // an empty selection ends the handler without sending statistics
                val _positions = if (positions != null && positions!!.isNotEmpty()) {
                    positions
                } else return
                storedAnswers.remove(id)
                storedAnswers[id] = _positions
            }
            // Reached only when the item has an id and the selection is non-empty.
            Statistic.getInstance().incrementEvent(
                hashMapOf(
                    Pair("name", "click"),
                    Pair("place", "onboarding"),
                    Pair("page", "question"),
                    Pair("question_id", (currentItem as PersonalOnboardingRadioItem).id!!.toString()),
                    Pair("value_id", "$positions")
                )
            )
        }
    }

    private fun handleSelector(position: Int, answer: Answer?) {
        // A position of -1 means nothing is selected and disables next.
        binding.nextBtn.isEnabled = position != -1
        // A chosen answer's toScreen target replaces any earlier pending jump. Choosing no answer
        // clears it.
        skipToIndex = answer?.toScreen ?: -1
        val id = currentItem.id ?: return
        storedAnswers.remove(id)
        storedAnswers[id] = position
        Statistic.getInstance().incrementEvent(
            hashMapOf(
                Pair("name", "click"),
                Pair("place", "onboarding"),
                Pair("type", "answer_detail"),
                Pair("page", "question"),
                Pair("question_id", id.toString()),
                Pair("value_id", position.toString())
            )
        )
    }

    private fun handleTags(tags: List<Int>?) {
        kotlin.run {
            // Both this check and the id or empty-list exits below leave the whole block, so
            // statistics go out only for a stored non-empty list.
            currentItem as? PersonalOnboardingTagItem ?: return@run
            (tags?.size ?: -1).let { size ->
                binding.nextBtn.isEnabled =
                    size >= (currentItem as PersonalOnboardingTagItem).min && size <= (currentItem as PersonalOnboardingTagItem).max
                val id = currentItem.id ?: return@run
                val _tags = if (tags != null && tags!!.isNotEmpty()) {
                    tags
                } else return@run
                storedAnswers.remove(id)
                storedAnswers[id] = _tags
                Statistic.getInstance().incrementEvent(
                    hashMapOf(
                        Pair("name", "click"),
                        Pair("place", "onboarding"),
                        Pair("page", "question"),
                        Pair("question_id", id.toString()),
                        Pair("value_id", _tags.toString())
                    )
                )
            }
        }
    }

    private fun handleUploadClick(open: Boolean) {
        // A false argument only re-evaluates the button.
        if (open) kotlin.run {
            MultipickerWrapper.goToPickPhotoActivity(
                activity,
                object : OnFileSelectedListener {
                    override fun onFilesSelected(uris: List<Uri>?) {
                        // An empty or null pick leaves the item's previous URIs unchanged.
                        if (!uris.isNullOrEmpty()) {
                            (currentItem as PersonalOnboardingPhotoItem).uris = uris
                            //сразу сохраняем фото
                            parentViewModel.storePhotos(uris)
                            // Redraws the item so the view holder shows the new URIs.
                            sectionAdapter.notifyDataSetChanged()
                        }
                    }
                },
                (currentItem as PersonalOnboardingPhotoItem).max
            )
            Statistic.getInstance().incrementEvent(
                hashMapOf(
                    Pair("name", "click"),
                    Pair("place", "onboarding"),
                    Pair("page", "question"),
                    Pair("type", "photo")
                )
            )
        }
        // Uses the URIs on the item at the time of this call, so photos already on the item keep
        // next enabled.
        binding.nextBtn.isEnabled =
            !(currentItem as PersonalOnboardingPhotoItem).uris.isNullOrEmpty()
    }

    /**
     * Returns false when there is no later question, so the caller can finish the section. The
     * current position is pushed onto the completed stack before the jump target is checked.
     */
    private fun nextItem(): Boolean {
        val newIndex = parentViewModel.questionsNavigationModel.currentIndex + 1
        if (newIndex >= items.size) return false
        parentViewModel.questionsNavigationModel.completedIndexes.add(parentViewModel.questionsNavigationModel.currentIndex)
        if (skipToIndex != -1) {
            // A pending jump whose target index matches no item is treated like reaching the end.
            if (getIndexToSkip(skipToIndex) == -1) {
                return false
            }
        }
        parentViewModel.questionsNavigationModel.currentIndex =
            if (skipToIndex != -1) getIndexToSkip(skipToIndex) else parentViewModel.questionsNavigationModel.currentIndex + 1
        // The jump is consumed once used, so the next step goes back to sequential order.
        skipToIndex = -1
        setCurrentQuestion(items[parentViewModel.questionsNavigationModel.currentIndex])
        return true
    }

    /**
     * Walks back along the path actually taken, so a jumped-over question is skipped on the way
     * back too. It returns false when the stack is empty, and the caller then goes to the previous
     * section.
     */
    private fun prevItem(): Boolean {
        if (parentViewModel.questionsNavigationModel.completedIndexes.isEmpty()) return false
        val newIndex = parentViewModel.questionsNavigationModel.completedIndexes.last()
        val targetItem = items[newIndex]
        parentViewModel.questionsNavigationModel.completedIndexes.removeAt(parentViewModel.questionsNavigationModel.completedIndexes.size - 1)
        parentViewModel.questionsNavigationModel.currentIndex = newIndex
        setCurrentQuestion(targetItem)
        return true
    }

    private fun sendAnswerClick() {
        val id = currentItem.id ?: return
        Statistic.getInstance().incrementEvent(
            hashMapOf(
                Pair("name", "click"),
                Pair("place", "onboarding"),
                Pair("type", "answer"),
                Pair("page", "question"),
                Pair("question_id", id.toString())
            )
        )
    }

    /**
     * Refreshes the header, the button text, progress and skip visibility for the item, then hands
     * the item to the adapter at slot 0. The counter is one-based: position 1 of 5 items shows "2
     * of 5", and progress becomes 2 out of a maximum of 5.
     */
    private fun setCurrentQuestion(item: PersonalOnboardingItemBase) {
        currentItem = item
        binding.questionCounterText.text =
            "${parentViewModel.questionsNavigationModel.currentIndex + 1} of ${items.size}"
        binding.nextBtn.text = item.proceedText
        binding.progress.progress =
            parentViewModel.questionsNavigationModel.currentIndex + 1
        binding.skipView.visibility =
            if (item.canSkip) View.VISIBLE else View.INVISIBLE
        sectionAdapter.setItemBy(0, currentItem)
        // Items without an id are shown without an enter event.
        val id = currentItem.id ?: return
        Statistic.getInstance().incrementEvent(
            hashMapOf(
                Pair("name", "enter"),
                Pair("place", "onboarding"),
                Pair("page", "questions"),
                Pair("question_id", id.toString())
            )
        )
    }

    /**
     * Drops any stored answer for the skipped question and moves forward by one, ignoring any
     * pending jump.
     */
    private fun skipItem() {
        parentViewModel.questionsNavigationModel.completedIndexes.add(parentViewModel.questionsNavigationModel.currentIndex)
        storedAnswers.remove(currentItem.id)
        parentViewModel.questionsNavigationModel.currentIndex++
        if (parentViewModel.questionsNavigationModel.currentIndex >= items.size) {
            // Past the end, the increment and the push are undone so the navigation model still
            // points at the last question. Then the answers are handed over and the next section
            // starts.
            parentViewModel.questionsNavigationModel.currentIndex--
            parentViewModel.questionsNavigationModel.completedIndexes.removeAt(parentViewModel.questionsNavigationModel.completedIndexes.size - 1)
            if (!storedAnswers.isEmpty()) parentViewModel.storeAnswers(storedAnswers)
            parentViewModel.nextSection()
            return
        }
        setCurrentQuestion(items[parentViewModel.questionsNavigationModel.currentIndex])
    }

    private fun viewInit(items: List<PersonalOnboardingItemBase>) {
        this.items = items
        // Resumes at the position kept in the view model rather than always at the first question.
        currentItem = items[parentViewModel.questionsNavigationModel.currentIndex]
        binding.homeUp.setOnClickListener {
            // The section changes only when there is no earlier question to return to.
            if (!prevItem()) parentViewModel.prevSection()
            Statistic.getInstance().incrementEvent(
                hashMapOf(
                    Pair("name", "click"),
                    Pair("place", "onboarding"),
                    Pair("page", "questions"),
                    Pair("target", "previous"),
                )
            )
        }
        binding.nextBtn.setOnClickListener {
            // When there is no further question, the stored answers go to the view model before
            // the section advances.
            if (!nextItem()) {
                if (!storedAnswers.isEmpty()) parentViewModel.storeAnswers(storedAnswers)
                parentViewModel.nextSection()
            }
            Statistic.getInstance().incrementEvent(
                hashMapOf(
                    Pair("name", "click"),
                    Pair("place", "onboarding"),
                    Pair("page", "questions"),
                    Pair("target", "next"),
                )
            )
        }
        binding.skipView.setOnClickListener {
            skipItem()
        }
        // Progress is measured in questions, and setCurrentQuestion sets the real value right
        // after.
        binding.progress.max = items.size
        binding.progress.progress = 0
        binding.rv.run {
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
            // Every delegate sends the generic answer click event before its type-specific handler
            // runs.
            sectionAdapter.addDelegate(CommonAdapterItemType.SELECTOR, ItemSelectorViewHolder { position, answer ->
                sendAnswerClick()
                handleSelector(position, answer)
            })
                    .addDelegate(CommonAdapterItemType.RADIO, ItemRadioViewHolder { positions ->
                        sendAnswerClick()
                        handleRadio(positions)
                    })
                    .addDelegate(CommonAdapterItemType.TAG, ItemTagsViewHolder { tags ->
                        sendAnswerClick()
                        handleTags(tags)
                    })
                    .addDelegate(CommonAdapterItemType.PHOTO, ItemPhotoViewHolder { open ->
                        sendAnswerClick()
                        handleUploadClick(open)
                    })
                    .addDelegate(CommonAdapterItemType.CITY, ItemGeoCityViewHolder(
                        GeoCityRepository()
                    ) { position, city ->
                        sendAnswerClick()
                        handleCitySelected(position, city)
                    })
            adapter = sectionAdapter
        }
        // Must come after the adapter setup, because it hands the item to sectionAdapter.
        setCurrentQuestion(currentItem)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loads the questions section data and builds the view from it.
        viewInit(parentViewModel.getSectionData(PersonalOnboardingViewModel.ONBOARDING_SECTIONS.QUESTIONS))
    }

}
