/*
 * Hosts an onboarding flow that shows one fragment per section as the view model publishes
 * sections, and finishes when the view model signals completion. On completion it sends the
 * answers and photos, sets the onboarding flags in shared preferences, records a statistic, opens
 * the assistant main screen and closes itself. As an image picker host, it passes picked file URIs
 * to the one pending listener held in MultipickerWrapper, then clears that listener.
 */
package ru.dratatra.sweetmeet.prototypes.personal_assistant.onboarding

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import com.sylerex.photopicker.activity.ImagePickerActivity
import ru.dratatra.sweetmeet.R
import ru.dratatra.sweetmeet.databinding.ActivityPersonalOnboardingBinding
import ru.dratatra.sweetmeet.prototypes.base.utils.createVM
import ru.dratatra.sweetmeet.prototypes.personal_assistant.main.PersonalAssistantMainActivity
import ru.dratatra.sweetmeet.prototypes.personal_assistant.onboarding.PersonalOnboardingViewModel.ONBOARDING_SECTIONS
import ru.dratatra.sweetmeet.prototypes.personal_assistant.repository.GeoCityRepository
import ru.dratatra.sweetmeet.utils.MultipickerWrapper
import ru.dratatra.sweetmeet.utils.OnFileSelectedListener
import ru.dratatra.sweetmeet.utils.SharedPrefs
import ru.dratatra.sweetmeet.utils.Statistic
import ru.dratatra.sweetmeet.utils.referrer.startActivityWithReferrer

class PersonalOnboardingActivity : ImagePickerActivity() {
    private lateinit var binding: ActivityPersonalOnboardingBinding
    /**
     * The view model is created with its own GeoCityRepository, and the viewModels delegate keeps
     * that instance across configuration changes.
     */
    private val viewmodel by viewModels<PersonalOnboardingViewModel> { createVM(PersonalOnboardingViewModel(GeoCityRepository())) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPersonalOnboardingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewmodel.onboardingSection.observe(this) {
            renderSection(it)
        }
        viewmodel.completeOnboarding.observe(this) {
            completeOnboarding()
        }
        // Loading is requested only after both observers are attached.
        viewmodel.getOnboardingItems()
    }

    private fun completeOnboarding(){
        viewmodel.sendAnswers()
        viewmodel.sendPhotos()

        SharedPrefs.getInstance().set("onboardingFinished", true)
        SharedPrefs.getInstance().set("need_show_onboarding", false)
        Statistic.getInstance().incrementEvent(hashMapOf("name" to "complete", "place" to "onboarding"))
        val intent = Intent(this, PersonalAssistantMainActivity::class.java)
        intent.putExtra("PERSONAL_ASSISTANT_MAIN_ACTIVITY_SCREENTYPE", "assistant")
        startActivityWithReferrer(intent)
        // Finishing takes onboarding off the back stack, so Back from the main screen does not
        // return here.
        finish()
    }

    /**
     * Only the section type is read and the pair's second value is ignored; each call builds a new
     * fragment that replaces whatever is in the content container.
     */
    private fun renderSection(section: Pair<ONBOARDING_SECTIONS, *>){
        val sectionFragment = when (section.first){
            ONBOARDING_SECTIONS.WELCOME -> WelcomeFragment()
            ONBOARDING_SECTIONS.QUESTIONS -> QuestionsFragment()
            ONBOARDING_SECTIONS.FINISH -> FinishFragment()
        }
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.content, sectionFragment, null)
            commit()
        }
    }

    override fun onCompleted(list: List<Uri>, wasTakePhoto: Boolean) {
        // Copy of the picked files handed to the pending listener
        val selected = ArrayList<Uri>()
        for (uri in list) {
            selected.add(uri)
        }
        // An empty result keeps the listener; after one delivery it is cleared, so it fires at
        // most once.
        if (list.isNotEmpty()) {
            val listener: OnFileSelectedListener? = MultipickerWrapper.mListener
            if (listener != null) {
                listener.onFilesSelected(selected)
                MultipickerWrapper.mListener = null
            }
        }
    }

    override fun onCancelled(success: Boolean) {
        // The listener is dropped whatever the success flag says.
        if (MultipickerWrapper.mListener != null) {
            MultipickerWrapper.mListener = null
        }
    }
}
