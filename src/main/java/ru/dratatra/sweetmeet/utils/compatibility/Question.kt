/*
 * Serializable question with an id, its text and a list of Answer objects.
 */
package ru.dratatra.sweetmeet.utils.compatibility

import kotlinx.serialization.Serializable

@Serializable
data class Question(

        val id: Int,
        val question: String,
        val answers: ArrayList<Answer>
) : java.io.Serializable
