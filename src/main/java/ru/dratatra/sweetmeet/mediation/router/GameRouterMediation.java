/*
 * Lazily creates one shared router for the whole process. The place given on the first getInstance
 * call is kept, and the argument of every later call is ignored.
 */
package ru.dratatra.sweetmeet.mediation.router;

import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;

public class GameRouterMediation extends RouterMediation{

    public static GameRouterMediation mInstance = null;

    public static GameRouterMediation getInstance (AdsMediationBase.Places place) {
        if (mInstance == null) {
            mInstance = new GameRouterMediation(place);
        }

        return mInstance;
    }

    public GameRouterMediation(AdsMediationBase.Places place) {
        super(place);
    }

}
