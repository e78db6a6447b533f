package ru.dratatra.sweetmeet.manager.content_mapping

import ru.dratatra.sweetmeet.BaseApp

interface ContentMappingPoint {
    fun update(templateId: Int, data: HashMap<String, Any?>) {
        BaseApp.contentMappingManager.updateContentMappingTemplate(this, templateId, data)
    }

    fun destroyPoint() {
        BaseApp.contentMappingManager.destroy(this)
    }

    /**
     * Resume runs before tryToSend, so the send attempt always follows the resume.
     */
    fun resumePoint() {
        BaseApp.contentMappingManager.resume(this)
        BaseApp.contentMappingManager.tryToSend(this)
    }
}
