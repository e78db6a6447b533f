/*
 * Default methods pass the implementing object itself, as its own key, to the app's content
 * mapping manager.
 */
package ru.dratatra.sweetmeet.manager.content_mapping

import ru.dratatra.sweetmeet.SweetMeet

interface ContentMappingPoint {
    fun update(templateId: Int, data: HashMap<String, Any?>) {
        SweetMeet.getContentMappingManager().updateContentMappingTemplate(this, templateId, data)
    }

    fun destroyPoint() {
        SweetMeet.getContentMappingManager().destroy(this)
    }

    /**
     * Resumes this point first and then asks the manager to try a send for it.
     */
    fun resumePoint() {
        SweetMeet.getContentMappingManager().resume(this)
        SweetMeet.getContentMappingManager().tryToSend(this)
    }
}
