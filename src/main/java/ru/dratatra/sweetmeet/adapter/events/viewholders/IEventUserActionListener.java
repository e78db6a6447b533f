/*
 * Click callbacks for event user rows; the single-user row reports avatar and button clicks,
 * always with isServerCard false.
 */
package ru.dratatra.sweetmeet.adapter.events.viewholders;

import ru.dratatra.sweetmeet.models.user.UserModel;

public interface IEventUserActionListener {

    void onAvatarClick(UserModel user, String type, boolean isServerCard);
    void onContainerClick(UserModel user, String type, boolean isServerCard);
    void onActionButtonClick(UserModel user, String action, String type, boolean isServerCard);
}
