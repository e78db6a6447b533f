/*
 * Serializable user row in a conversation list: the eInfo key fills the details and the user is
 * set separately, with getType reporting USER.
 */
package ru.dratatra.sweetmeet.models.conversation;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import ru.dratatra.sweetmeet.models.user.UserModel;

public class ConversationItemUser extends ConversationItem implements Serializable {

    @SerializedName("eInfo")
    private ConversationItemInfo mInfo;

    /**
     * Has no annotation; set through setUser.
     */
    private UserModel mUser;

    public ConversationItemInfo getInfo() {
        return mInfo;
    }

    @Override
    public ConversationItemType getType() {
        return ConversationItemType.USER;
    }

    public UserModel getUser() {
        return mUser;
    }

    public void setInfo(ConversationItemInfo info) {
        mInfo = info;
    }

    public void setUser(UserModel user) {
        mUser = user;
    }

    @Override
    public String toString() {
        // Needs mUser set, or this throws; it prints the name, a comma and the age.
        return mUser.getName() + ", " + mUser.getAge();
    }
}
