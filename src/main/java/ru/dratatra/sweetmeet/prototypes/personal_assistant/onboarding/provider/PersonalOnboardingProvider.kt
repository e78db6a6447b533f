/*
 * Parses an onboarding config JSON object, keyed by integer index, into a map that is kept in
 * rawConfig. Each entry is then turned into a typed item according to its "type" field, and the
 * result is stored in onboardingItems. For item types with choices, an Answer list is also built.
 * It records which answers are selected and, where configured, an answer's next screen. Both
 * properties are lateinit, so create must run before either is read.
 */
package ru.dratatra.sweetmeet.prototypes.personal_assistant.onboarding.provider

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import ru.dratatra.sweetmeet.prototypes.personal_assistant.onboarding.pojo.Answer
import ru.dratatra.sweetmeet.prototypes.personal_assistant.onboarding.pojo.PersonalOnboardingBlockTextItem
import ru.dratatra.sweetmeet.prototypes.personal_assistant.onboarding.pojo.PersonalOnboardingCityItem
import ru.dratatra.sweetmeet.prototypes.personal_assistant.onboarding.pojo.PersonalOnboardingItemBase
import ru.dratatra.sweetmeet.prototypes.personal_assistant.onboarding.pojo.PersonalOnboardingPhotoItem
import ru.dratatra.sweetmeet.prototypes.personal_assistant.onboarding.pojo.PersonalOnboardingPlainTextItem
import ru.dratatra.sweetmeet.prototypes.personal_assistant.onboarding.pojo.PersonalOnboardingRadioItem
import ru.dratatra.sweetmeet.prototypes.personal_assistant.onboarding.pojo.PersonalOnboardingSelectorItem
import ru.dratatra.sweetmeet.prototypes.personal_assistant.onboarding.pojo.PersonalOnboardingTagItem

object PersonalOnboardingProvider {
    /**
     * Holds the parsed map as-is, keyed by the same index that is later written onto each item.
     */
    lateinit var rawConfig: Map<Int, JsonObject>
    /**
     * Replaced as a whole on every create call.
     */
    lateinit var onboardingItems: List<PersonalOnboardingItemBase>

    fun create(config: JsonObject) {
        // The anonymous TypeToken subclass keeps the generic Map<Int, JsonObject> type at runtime,
        // which a class literal would lose to erasure. Gson converts the JSON object's string keys
        // to Int, so a non-numeric key makes fromJson throw.
        val mapType = object : TypeToken<Map<Int, JsonObject>>() {}.type
        val configExtracted = Gson().fromJson<Map<Int, JsonObject>>(config, mapType)

        // This is assigned before any item is built, so a failure further down leaves rawConfig
        // holding the new map while onboardingItems keeps its previous value.
        rawConfig = configExtracted

        val modifiedList = mutableListOf<PersonalOnboardingItemBase>()

        configExtracted.forEach { entry ->
            val index = entry.key
            val item = entry.value

            // An entry with no "type" field makes get return null, and asString then throws.
            when (item.get("type").asString) {
                "tag" -> {
                    val tagItem = Gson().fromJson(item, PersonalOnboardingTagItem::class.java)

                    // The index is taken from the map key, overwriting whatever Gson read from the
                    // item's own JSON.
                    tagItem.index = index

                    // Turns the answer-id-to-screen map into pairs; the lookup below takes the
                    // first pair whose key matches the answer id.
                    val nextScreen = tagItem.customNextScreen
                        ?.map { it.key to it.value }

                    // Example: values {1:"A", 2:"B"}, selectedValues [2] and customNextScreen
                    // {1:5} give Answer(1, "A", false, 5) and Answer(2, "B", true, -1). The value
                    // -1 is used when no mapping exists.
                    tagItem.answers = tagItem.values
                        .map {
                            val ansId = it.key
                            val isSelected = tagItem.selectedValues?.contains(ansId) == true
                            val nextAnsId = nextScreen?.firstOrNull { pair -> pair.first == ansId }
                                ?.second ?: -1

                            return@map Answer(ansId, it.value, isSelected, nextAnsId)
                        }

                    modifiedList.add(tagItem)
                }
                "radio" -> {
                    val radioItem = Gson().fromJson(item, PersonalOnboardingRadioItem::class.java)

                    radioItem.index = index

                    // Radio answers take their selection from the selectedValues list but never
                    // get a next screen, so the last argument is always -1.
                    radioItem.answers = radioItem.values
                        .map {
                            val ansId = it.key

                            return@map Answer(
                                ansId,
                                it.value,
                                radioItem.selectedValues?.contains(ansId) == true,
                                -1
                            )
                        }

                    modifiedList.add(radioItem)
                }
                "city" -> {
                    val cityItem = Gson().fromJson(item, PersonalOnboardingCityItem::class.java)

                    cityItem.index = index

                    modifiedList.add(cityItem)
                }
                "selector" -> {
                    val selectorItem = Gson().fromJson(item, PersonalOnboardingSelectorItem::class.java)

                    selectorItem.index = index

                    val nextScreen = selectorItem.customNextScreen
                        ?.map { it.key to it.value }

                    selectorItem.answers = selectorItem.values
                        .map {
                            val ansId = it.key
                            // Compares against one selectedValue, so no more than one answer can
                            // be marked, because map keys are unique.
                            val isSelected = selectorItem.selectedValue == ansId
                            val nextAnsId = nextScreen?.firstOrNull { pair -> pair.first == ansId }
                                ?.second ?: -1

                            return@map Answer(ansId, it.value, isSelected, nextAnsId)
                        }

                    modifiedList.add(selectorItem)
                }
                "image_selection" -> {
                    val photoItem = Gson().fromJson(item, PersonalOnboardingPhotoItem::class.java)

                    photoItem.index = index

                    modifiedList.add(photoItem)
                }
                "block_text" -> {
                    val blockTextItem = Gson().fromJson(item, PersonalOnboardingBlockTextItem::class.java)

                    blockTextItem.index = index

                    blockTextItem.answers = blockTextItem.values
                        .map {
                            val ansId = it.key

                            // Block-text answers are always unselected and have no next screen.
                            return@map Answer(ansId, it.value, false, -1)
                        }

                    modifiedList.add(blockTextItem)
                }
                "plain_text" -> {
                    val plainTextItem = Gson().fromJson(item, PersonalOnboardingPlainTextItem::class.java)

                    plainTextItem.index = index

                    modifiedList.add(plainTextItem)
                }
                // Unknown item types are skipped
                else -> return@forEach
            }
        }

        // Published only after every entry is processed, so an exception partway through leaves
        // the earlier list in place.
        onboardingItems = modifiedList
    }
}
