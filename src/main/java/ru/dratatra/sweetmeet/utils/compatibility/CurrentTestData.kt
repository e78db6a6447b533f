/*
 * Holds one compatibility test's state, decoded by kotlinx.serialization and also
 * Java-serializable, and turns the raw status string into a Status value each time it is read.
 */
package ru.dratatra.sweetmeet.utils.compatibility

import kotlinx.serialization.Serializable

@Serializable
data class CurrentTestData(
    val id: Int,
    val status: String,
    val template_id: Int,
    val questions: ArrayList<Question>,
    val my_answers: HashMap<Int,Int>,
    val other_answers: HashMap<Int,Int>,
    val is_user_started: Boolean,
    val compatibility: Int?,
    val result_text: String?,
    val user_initiator: String?
) : java.io.Serializable {

    val status_2: Status
        get() {
            when (status) {
                "active" -> return Status.ACTIVE
                "complete" -> return Status.COMPLETED
                "cancelled" -> return Status.CANCELLED
            }
            // Matching is exact and case-sensitive, so any other string, such as "completed" or
            // "Active", falls through to UNKNOWN.
            return Status.UNKNOWN
        }

    enum class Status {
        UNKNOWN, ACTIVE, CANCELLED, COMPLETED
    }

}
