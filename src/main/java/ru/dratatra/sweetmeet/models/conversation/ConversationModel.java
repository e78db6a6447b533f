/*
 * Model for one conversation entry, filled by Gson from accentDialog, uInfo and eInfo, plus local
 * typing, type and advert flags. Setting info copies its recommendation flag into the user, and
 * setting a user copies the current active flag into that user, so these setters must be called in
 * order.
 */
package ru.dratatra.sweetmeet.models.conversation;

import com.google.gson.annotations.SerializedName;

import ru.dratatra.sweetmeet.adapter.ConversationsType;
import ru.dratatra.sweetmeet.adapter.IWantChatUserModel;
import ru.dratatra.sweetmeet.models.user.UserModel;

public class ConversationModel implements IWantChatUserModel {

    /**
     * A Boolean, so an absent key stays null; isActiveDialog treats null as false.
     */
    @SerializedName("accentDialog")
    private Boolean isAccentDialog;

    @SerializedName("uInfo")
    private UserModel userModel;

    @SerializedName("eInfo")
    private ConversationModelInfo info;

    /**
     * Local state that is never read from JSON; setTyping and setNotTyping toggle it.
     */
    private Boolean isTyping = false;
    private ConversationsType type = ConversationsType.USER;

    /**
     * Starts true whenever an object is created through a constructor here.
     */
    private boolean needShowAdvertOnChatStart = true;

    public ConversationModel() {

    }

    public ConversationModel(ConversationsType type) {
        this.type = type;
    }

    @Override
    public ConversationsType getConversationType() {
        return type;
    }

    public ConversationModelInfo getInfo() {
        return info;
    }

    public Boolean getTyping() {
        return isTyping;
    }

    @Override
    public UserModel getUserModel() {
        return userModel;
    }

    /**
     * Reads accentDialog, with null counted as false.
     */
    public boolean isActiveDialog() {
        return isAccentDialog != null && isAccentDialog;
    }

    public boolean isNeedShowAdvertOnChatStart() {
        return needShowAdvertOnChatStart;
    }

    public void setActiveDialog(boolean activeDialog) {
        isAccentDialog = activeDialog;
    }

    public void setInfo(ConversationModelInfo info) {
        this.info = info;
        // userModel must already be set and info must not be null, or this throws. The Boolean is
        // passed on unchanged, including null.
        this.userModel.setIsRecommendation(info.getIsRecommendation());
    }

    public void setNeedShowAdvertOnChatStart(boolean needShowAdvertOnChatStart) {
        this.needShowAdvertOnChatStart = needShowAdvertOnChatStart;
    }

    public void setNotTyping() {
        isTyping = false;
    }

    public void setTyping() {
        isTyping = true;
    }

    public void setUserModel(UserModel userModel) {
        // The flag is copied once here, so call setActiveDialog before setUserModel for the user
        // to see it; a null user throws.
        userModel.setActiveDialog(isActiveDialog());
        this.userModel = userModel;
    }
}
