/*
 * Routes one untyped argument to one of twenty fixed targets chosen by the constructor id, casting
 * the argument to the type that target takes and returning its result as Any?. The id is fixed for
 * each instance, so a given instance always calls the same target. An argument of the wrong type
 * fails at the cast with a ClassCastException.
 */
package ru.dratatra.sweetmeet.manager

import ru.dratatra.sweetmeet.fragment.onboarding.viewholders.ModernOnboardingUploadPhotoItemFragment
import ru.dratatra.sweetmeet.fragment.profile.BaseMyProfileFragment
import ru.dratatra.sweetmeet.fragment.profile.BaseMyProfileNewFragment
import ru.dratatra.sweetmeet.fragment.profile.ModernMyProfileFragment
import ru.dratatra.sweetmeet.fragment.profile.ProfileFragment
import ru.dratatra.sweetmeet.fragment.profile.ProfileNewFragment
import ru.dratatra.sweetmeet.prototypes.base.network.ErrorWrapper
import ru.dratatra.sweetmeet.prototypes.base.utils.r8Lambdal6c5vCr_UPFOv_9jsLwdcUTTCJY
import ru.dratatra.sweetmeet.prototypes.base.utils.r8LambdaZAjFn_id1pNhxEOFtqJrhw4DD5s
import ru.dratatra.sweetmeet.prototypes.base.utils.r8LambdaL6MAc31Pz7B4fHGjS12nx4icbu8
import ru.dratatra.sweetmeet.prototypes.base.utils.r8LambdadsbqIjV0RMpyw_KBzW4cD82vetU
import ru.dratatra.sweetmeet.utils.compatibility.Answer
import ru.dratatra.sweetmeet.utils.compatibility.CompatibilityTestAnswer
import ru.dratatra.sweetmeet.widget.AiAssistantInChat

// Shared single-argument lambda; the id selects which target is invoked.
internal class PhotoManagerLambda(private val id: Int) : (Any?) -> Any? {
    /**
     * p1 must match the chosen branch: List for 0, Answer for 18, ErrorWrapper for 14 and 16, Int
     * for 1 and 8, Throwable for 2–7 and 9–13, String otherwise; 15 and 17 take it uncast, so only
     * they accept null.
     */
    override fun invoke(p1: Any?): Any? {
        // Any id outside 0–18, including negatives, falls to the else branch; for example, id 19
        // with a String argument reaches AiAssistantInChat, while id 19 with an Int argument
        // throws at the String cast.
        val result: Any? = when (id) {
            0 -> PhotoManager.r8Lambda2pAY2NbxJyuQALPBaC_bCD6IiU8((p1 as List<*>))

            18 -> CompatibilityTestAnswer.r8Lambdad1zvD6vkY6M13O84u_gcNzpPhiU((p1 as Answer))

            17 -> r8LambdadsbqIjV0RMpyw_KBzW4cD82vetU(p1)

            16 -> r8LambdaL6MAc31Pz7B4fHGjS12nx4icbu8((p1 as ErrorWrapper))

            15 -> r8LambdaZAjFn_id1pNhxEOFtqJrhw4DD5s(p1)

            14 -> r8Lambdal6c5vCr_UPFOv_9jsLwdcUTTCJY((p1 as ErrorWrapper))

            13 -> ProfileNewFragment.r8LambdaB4EJGYboSu7v8eUg2YamuW7iMss((p1 as Throwable))

            12 -> ProfileNewFragment.r8LambdamDCBJK_D902SlhLjNCadpySqjbM((p1 as Throwable))

            11 -> ProfileFragment.r8LambdapOk_b0UVHN0jPEb6c58iaJfZOyI((p1 as Throwable))

            10 -> ProfileFragment.r8Lambdamdgvfmk_4s2APOTfvHbY9TISEXU((p1 as Throwable))

            9 -> ModernMyProfileFragment.r8LambdaQp_s27m_bUBrmfM_MBoiMlUOYq8((p1 as Throwable))

            8 -> ModernMyProfileFragment.r8LambdazxJLqpn75LpuxaI81QkP7ZtZYRY((p1 as Int))

            7 -> BaseMyProfileNewFragment.r8Lambda5dziX1RRH7Znq_w3q5831Y_QWH4((p1 as Throwable))

            6 -> BaseMyProfileNewFragment.r8LambdazRMPQUI7axsC7hAKI_TbBft7NH0((p1 as Throwable))

            5 -> BaseMyProfileNewFragment.r8LambdaT8b7edbkVbvptV2CR55KCLD5eQQ((p1 as Throwable))

            4 -> BaseMyProfileFragment.r8LambdaFyS_QX8aBevFfSSuO3AmlC2TXmw((p1 as Throwable))

            3 -> BaseMyProfileFragment.r8Lambda9Ks89VKRFoGy1Fr4_FV0LHGdJ5U((p1 as Throwable))

            2 -> BaseMyProfileFragment.r8Lambda6N4A4_LFGmWLgIExairm_XOGb3g((p1 as Throwable))

            1 -> ModernOnboardingUploadPhotoItemFragment.r8Lambdau9mr7vJsfD7pe_qtzFNCBzystcU((p1 as Int))

            else -> AiAssistantInChat.r8Lambdaki285cuFBwCxRPeBryN5eZ_ZH0Q((p1 as String))
        }
        return result
    }
}
