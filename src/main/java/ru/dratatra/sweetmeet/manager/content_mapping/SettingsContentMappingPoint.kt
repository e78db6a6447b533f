/*
 * Sends template 8 carrying only the given build string.
 */
package ru.dratatra.sweetmeet.manager.content_mapping

interface SettingsContentMappingPoint: ContentMappingPoint {
    fun updateContentMappingData(build: String) {
        val templateId = 8
        val params = HashMap<String, Any?>()
        params["build_string"] = build
        update(templateId, params)
    }
}
