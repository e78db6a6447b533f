/*
 * Builds ApiRequests for the current user's profile, another user's profile and the current user's
 * photos, and returns the Flow from each call(). Profiles parse as raw Gson JsonObject and photos
 * as JsonArray, so callers read values by key. The class keeps no state between calls.
 */
package ru.dratatra.sweetmeet.presentation.repository

import com.google.gson.JsonArray
import com.google.gson.JsonObject

import kotlinx.coroutines.flow.Flow

import ru.dratatra.sweetmeet.presentation.network.ApiRequest
import ru.dratatra.sweetmeet.presentation.network.ApiResponse

class UserRepository {
    /**
     * Requests the attributes named in the comma-separated fields string, passed as a single
     * parameter.
     */
    fun getMyUser(): Flow<ApiResponse<JsonObject>> {
        return ApiRequest(JsonObject::class.java,
            "user.getMyInfo",
            1,
            hashMapOf("fields" to "country,city,age,about_me,avatar,avatar_source,vip_end,vip_is_trial,gender,birthday,email_approved,complainted,avatar_status,is_hidden,meeting_last_visit,register_time,is_banned,ban_till_time,meeting_first_visit,payable,can_change_age_gender,offers_enabled,video_enabled,ig_user_id,ig_username,vip_trial_ttl,preferences,coins,coins_daily,coins_daily_progress_current,coins_daily_progress_maximum,wanna_talk,actions,cardExtension,audioGreeting,audioVisualization,roulette,tags,isVerified")
        ).call()
    }

    /**
     * uid is sent unchanged as the user_id parameter.
     */
    fun getUser(uid: Int): Flow<ApiResponse<JsonObject>> {
        return ApiRequest(JsonObject::class.java,
            "meeting.getUser",
            1,
            hashMapOf("user_id" to uid)
        ).call()
    }

    /**
     * Sends an empty parameter map.
     */
    fun getMyPhotos(): Flow<ApiResponse<JsonArray>> {
        return ApiRequest(JsonArray::class.java,
            "meeting.myPhotos",
            1,
            hashMapOf()
        ).call()
    }
}
