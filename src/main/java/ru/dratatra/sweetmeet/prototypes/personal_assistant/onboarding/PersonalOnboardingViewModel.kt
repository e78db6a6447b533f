/*
 * Holds the state of a three-step onboarding flow (welcome, questions, finish) and publishes it
 * through LiveData. getOnboardingItems() builds the section list and must run before getSection,
 * getSectionData, nextSection or prevSection, because they read the lateinit structure and would
 * throw before it is set. nextSection and prevSection move currentSection one step and post the
 * matching section to onboardingSection. Collected answers and photos are kept here and sent with
 * sendAnswers and sendPhotos.
 */
package ru.dratatra.sweetmeet.prototypes.personal_assistant.onboarding

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import kotlinx.coroutines.launch
import ru.dratatra.sweetmeet.manager.PhotoManager
import ru.dratatra.sweetmeet.oapi.OapiRequest
import ru.dratatra.sweetmeet.prototypes.personal_assistant.onboarding.pojo.CityModel
import ru.dratatra.sweetmeet.prototypes.personal_assistant.onboarding.pojo.PersonalOnboardingItemBase
import ru.dratatra.sweetmeet.prototypes.personal_assistant.onboarding.pojo.PersonalOnboardingWelcomeItem
import ru.dratatra.sweetmeet.prototypes.personal_assistant.onboarding.pojo.QuestionNavigationModel
import ru.dratatra.sweetmeet.prototypes.personal_assistant.onboarding.provider.PersonalOnboardingProvider
import ru.dratatra.sweetmeet.prototypes.personal_assistant.repository.GeoCityRepository
import ru.dratatra.sweetmeet.utils.OapiRequestSync

class PersonalOnboardingViewModel(
    private val geoRepository: GeoCityRepository
) : ViewModel() {
    /**
     * Replaced as a whole by storeAnswers; getAnswers hands out this same mutable map, so callers
     * can change it in place.
     */
    private var storedAnswers = mutableMapOf<Int, Any>()
    private var storedPhotos = mutableListOf<Uri>()
    val questionsNavigationModel = QuestionNavigationModel(0, ArrayList())

    /**
     * Read as the default argument of getSection at each call, so changing it first and then
     * calling getSection() posts the new section.
     */
    var currentSection = ONBOARDING_SECTIONS.WELCOME

    fun getAnswers() = storedAnswers

    fun getPhotos() = storedPhotos

    fun storeAnswers(answers: Map<Int, Any>) {
        // Keeps a copy, so later changes to the caller's map do not reach the stored answers.
        storedAnswers = answers.toMutableMap()
    }

    fun storePhotos(photos: List<Uri>) {
        storedPhotos = photos.toMutableList()
    }

    enum class ONBOARDING_SECTIONS {
        WELCOME,
        QUESTIONS,
        FINISH
    }

    private val _onboardingData = MutableLiveData<List<Pair<ONBOARDING_SECTIONS, List<PersonalOnboardingItemBase>>>>()
    val onboardingData: LiveData<List<Pair<ONBOARDING_SECTIONS, List<PersonalOnboardingItemBase>>>> get() = _onboardingData
    private lateinit var onboardingStructure: List<Pair<ONBOARDING_SECTIONS, List<PersonalOnboardingItemBase>>>

    private val _onboardingSection = MutableLiveData<Pair<ONBOARDING_SECTIONS, List<PersonalOnboardingItemBase>>>()
    val onboardingSection: LiveData<Pair<ONBOARDING_SECTIONS, List<PersonalOnboardingItemBase>>> get() = _onboardingSection

    private val _completeOnboarding = MutableLiveData<Boolean>()
    val completeOnboarding: LiveData<Boolean> get() = _completeOnboarding
    fun completeOnboarding() {
        _completeOnboarding.postValue(true)
    }

    fun getOnboardingItems() {
        // filter keeps the provider's order, so questions and finish blocks appear in the order
        // the provider lists them.
        val modelData = PersonalOnboardingProvider.onboardingItems
        // Text blocks form the finish section, everything else is a question
        val modelQuestions = modelData.filter { it.type != "block_text" && it.type != "plain_text" }
        val modelFinish = modelData.filter { it.type == "block_text" || it.type == "plain_text" }
        // Always holds exactly three pairs, one per section, and the welcome section always holds
        // one item.
        onboardingStructure = listOf(
            Pair(ONBOARDING_SECTIONS.WELCOME, listOf(PersonalOnboardingWelcomeItem())),
            Pair(ONBOARDING_SECTIONS.QUESTIONS, modelQuestions),
            Pair(ONBOARDING_SECTIONS.FINISH, modelFinish)
        )
        // postValue delivers on the main thread later, and if it is called twice before delivery,
        // only the last value reaches observers.
        _onboardingData.postValue(onboardingStructure)
        getSection()
    }

    fun getSection(section: ONBOARDING_SECTIONS = currentSection) {
        // Because the structure holds every section, the search finds a match once
        // getOnboardingItems has run; the !! below throws if it has not.
        val data  = onboardingStructure.firstOrNull { onboardingSection -> onboardingSection.first == section }
        _onboardingSection.postValue(data!!)
    }

    fun getSectionData(section: ONBOARDING_SECTIONS): List<PersonalOnboardingItemBase> {
        val data = onboardingStructure.firstOrNull { onboardingSection -> onboardingSection.first == section }?.second
        return data!!
    }

    /**
     * Returns Unit after moving and posting, and null when already at FINISH. For example, from
     * WELCOME it sets QUESTIONS and posts the questions pair.
     */
    fun nextSection(): Unit? {
        return when (currentSection) {
            ONBOARDING_SECTIONS.WELCOME -> {
                currentSection = ONBOARDING_SECTIONS.QUESTIONS
                getSection()
            }
            ONBOARDING_SECTIONS.QUESTIONS -> {
                currentSection = ONBOARDING_SECTIONS.FINISH
                getSection()
            }
            else -> {
                null
            }
        }
    }

    /**
     * Mirrors nextSection: it returns null at WELCOME, where there is no earlier section.
     */
    fun prevSection(): Unit? {
        return when (currentSection) {
            ONBOARDING_SECTIONS.QUESTIONS -> {
                currentSection = ONBOARDING_SECTIONS.WELCOME
                getSection()
            }
            ONBOARDING_SECTIONS.FINISH -> {
                currentSection = ONBOARDING_SECTIONS.QUESTIONS
                getSection()
            }
            else -> {
                null
            }
        }
    }

    fun sendAnswers() {
        // With no answers, nothing is sent.
        if (getAnswers().isEmpty()) {
            return
        }
        // The launch is tied to the ViewModel, so the request is cancelled if the ViewModel is
        // cleared.
        viewModelScope.launch {
            val requestParams = OapiRequest.Parameters()
            // The whole answer map is serialized to one JSON string under the "prefs" key.
            requestParams.put("prefs", Gson().toJson(getAnswers()))
            OapiRequestSync("meeting.UpdateMyInfo", requestParams)
        }

    }

    fun sendPhotos() {
        viewModelScope.launch {
            // Uploads run in list order; only the photo at index 0 gets true for the third
            // argument, and every upload is tagged with source "onboarding".
            getPhotos().forEachIndexed { index, uri ->
                PhotoManager.getInstance().uploadPhoto(
                    uri,
                    null,
                    index == 0,
                    hashMapOf<String, String>("source" to "onboarding"))
            }
        }
    }

    private val _geoData = MutableLiveData<List<CityModel>>()
    val getData: LiveData<List<CityModel>> get() = _geoData
}
