/*
 * Lets callers take the one UserModel from any feed entry that carries a single user.
 */
package ru.dratatra.sweetmeet.models.activityfeed;

import ru.dratatra.sweetmeet.models.user.UserModel;

public interface HasUser {
    UserModel getUser();
}
