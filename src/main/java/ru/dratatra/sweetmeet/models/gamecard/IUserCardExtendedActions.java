/*
 * Actions a host must handle for a user card: sending a message, swiping either way, and a
 * verified click.
 */
package ru.dratatra.sweetmeet.models.gamecard;

import ru.dratatra.sweetmeet.models.user.UserModel;

public interface IUserCardExtendedActions {
    void clickSendMessage(UserModel user, GameCardUser card);
    void swipeCardLeft();
    void swipeCardRight();
    void onVerifiedClick();
}
