/*
 * Holds the context, activity and placement given to a mediator, and sends statistic counters for
 * failed or successful shows. Subclasses read the stored values through the getters and call the
 * two send methods from their show logic. The two constructors store the same three fields.
 */
package ru.dratatra.sweetmeet.mediation.mediators.mediator;

import android.app.Activity;
import android.content.Context;

import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;
import ru.dratatra.sweetmeet.utils.BaseStatistic;
import ru.dratatra.sweetmeet.utils.Statistic;

public class MediatorProviderBase {

    private Context mContext;
    private Activity mActivity;
    private AdsMediationBase.Places mPlace;

    /**
     * Chosen over the Activity overload when a BaseActivity is passed, and it stores the values
     * the same way.
     */
    public MediatorProviderBase (Context context, BaseActivity activity, AdsMediationBase.Places place) {
        this.mContext = context;
        this.mActivity = activity;
        this.mPlace = place;
    }

    public MediatorProviderBase (Context context, Activity activity, AdsMediationBase.Places place) {
        this.mContext = context;
        this.mActivity = activity;
        this.mPlace = place;
    }

    public Activity getActivity() {
        return mActivity;
    }

    public Context getContext() {
        return mContext;
    }

    public AdsMediationBase.Places getPlace() {
        return mPlace;
    }

    public void sendFailedShownStat () {
        // A failed show increments three counters in the Statistic singleton.
        BaseStatistic bs = Statistic.getInstance();
        bs.increment(1005);
        bs.increment(1008);
        bs.increment(1030);
    }

    public void sendSuccessShownStat () {
        // A successful show increments two counters, which are separate from the failure ones.
        BaseStatistic bs = Statistic.getInstance();
        bs.increment(1001);
        bs.increment(1010);
    }


}
