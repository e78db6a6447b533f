/*
 * Builds the fixed "welcome" onboarding screen, whose title, button text and description come from
 * string resources rather than from config.
 */
package ru.dratatra.sweetmeet.prototypes.personal_assistant.onboarding.pojo

import ru.dratatra.sweetmeet.R
import ru.dratatra.sweetmeet.SweetMeet

/**
 * Each default reads the application context when an instance is constructed, so constructing one
 * before that context is set up cannot load these strings.
 */
data class PersonalOnboardingWelcomeItem(
    override var index: Int = 0,
    override val id: Int? = 0,
    override val title: String =
        SweetMeet.getAppContext().getString(R.string.personal_onboarding_welcome_title),
    override val type: String = "welcome",
    override val placesToShow: List<String> = emptyList(),
    override val icon: String = "",
    override val proceedText: String =
        SweetMeet.getAppContext().getString(R.string.personal_onboarding_welcome_btn),
    override val canSkip: Boolean = false,
    val description: String =
        SweetMeet.getAppContext().getString(R.string.personal_onboarding_welcome_desc)
) : PersonalOnboardingItemBase()
