/*
 * Runnable holding a selector, a target and one argument; when run, it casts both to the types the
 * selector names and passes the argument to the matching callback.
 */
package ru.dratatra.sweetmeet.activity;

import ru.dratatra.sweetmeet.models.user.UserModel;

// Runnable shared by several classes; classId picks the callback to run on the target.
public final class GameActivity$8$$ExternalSyntheticLambda0 implements Runnable {
    public final int classId;
    public final Object target;
    public final Object argument;

    public GameActivity$8$$ExternalSyntheticLambda0(int classId, Object target, Object argument) {
        this.classId = classId;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Selector 0 shows the rewarded advert for a UserModel, 1 passes a CharSequence to
        // FindCityActivity$1, and any other value passes a UserModel to GameListActivity$5.
        // Mismatched types throw ClassCastException.
        switch (classId) {
            case 0:
                ((GameActivity$8) target).showRewardedAdvert((UserModel) argument);
                return;
            case 1:
                FindCityActivity$1.$r8$lambda$ElVMTvvcD3PjlaIL_3KEWvQG3IQ((FindCityActivity$1) target, (CharSequence) argument);
                return;
            default:
                GameListActivity$5.$r8$lambda$VQLIQ_QUe9mdnAzUdYIRYV_RNGw((GameListActivity$5) target, (UserModel) argument);
                return;
        }
    }
}
