/*
 * Shows the onboarding welcome screen and reports screen entry and button clicks to Statistic. It
 * reads the welcome section from the activity-scoped PersonalOnboardingViewModel, so it shares
 * state with the host activity. The start button advances the flow through nextSection.
 */
package ru.dratatra.sweetmeet.prototypes.personal_assistant.onboarding

import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.fragment.app.activityViewModels
import ru.dratatra.sweetmeet.databinding.FragmentPersonalOnboardingWelcomeBinding
import ru.dratatra.sweetmeet.prototypes.base.BaseFragment
import ru.dratatra.sweetmeet.prototypes.personal_assistant.onboarding.pojo.PersonalOnboardingItemBase
import ru.dratatra.sweetmeet.prototypes.personal_assistant.onboarding.pojo.PersonalOnboardingWelcomeItem
import ru.dratatra.sweetmeet.utils.Statistic

class WelcomeFragment : BaseFragment<FragmentPersonalOnboardingWelcomeBinding>() {
    /**
     * activityViewModels gives the activity's instance, so section changes made here are seen by
     * whatever observes onboardingSection in the activity.
     */
    private val parentViewModel: PersonalOnboardingViewModel by activityViewModels()
    private fun viewInit(data: List<PersonalOnboardingItemBase>) {
        // The welcome section always holds a single PersonalOnboardingWelcomeItem, so index 0 and
        // the cast match what getOnboardingItems builds.
        val welcomeView = data[0] as PersonalOnboardingWelcomeItem
        // Only the title is parsed as HTML; the description and button text are set as plain text.
        binding.title.text = Html.fromHtml(welcomeView.title)
        binding.desc.text = welcomeView.description
        binding.startBtn.text = welcomeView.proceedText
        binding.startBtn.setOnClickListener {
            // From WELCOME this moves to QUESTIONS and posts that section; the click event below
            // is logged afterwards.
            parentViewModel.nextSection()
            Statistic.getInstance().incrementEvent(
                hashMapOf(
                    "name" to "click",
                    "place" to "onboarding",
                    "page" to "welcome",
                    "target" to "next"
                )
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getSectionData throws unless getOnboardingItems has already run on the shared ViewModel.
        viewInit(parentViewModel.getSectionData(PersonalOnboardingViewModel.ONBOARDING_SECTIONS.WELCOME))
        // Logged on every view creation, so returning to this screen counts as a new entry.
        Statistic.getInstance().incrementEvent(
            hashMapOf(
                "name" to "enter",
                "place" to "onboarding",
                "page" to "welcome"
            )
        )
    }

}
