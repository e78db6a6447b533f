/*
 * A profile block created in code whose type is fixed to ai_assistant, so getViewType returns
 * AI_ASSISTANT.
 */
package ru.dratatra.sweetmeet.models.userprofile.pojo;

public class UserProfileItemAiAssistant extends UserProfileItem {

    public UserProfileItemAiAssistant() {
        type = "ai_assistant";
    }
}
