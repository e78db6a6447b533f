/*
 * Routes callbacks from several listener interfaces to one stored activity and casts it to the
 * activity class each callback expects. Only close() looks at classId, so the listener must be
 * built with an activity of the matching class for whichever callback fires, or the cast throws a
 * ClassCastException.
 */
package ru.dratatra.sweetmeet.activity;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ru.dratatra.sweetmeet.fragment.dialog.OnRequestPhotoDialogListener;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;
import ru.dratatra.sweetmeet.utils.referrer.ReferrerActivity;
import ru.dratatra.sweetmeet.widget.sweetwheel.SweetLuckyWheelView;

public final class ActivityEventListener implements OnRequestPhotoDialogListener, SwipeRefreshLayout.OnRefreshListener, SweetLuckyWheelView.SweetLuckyWheelListener, AdsMediationBase.OnShowListener {
    public final ReferrerActivity activity;
    /**
     * Only close() reads this: 1 casts to GameActivity, and any other value, such as 0 or 2, casts
     * to GameListActivity.
     */
    public final int classId;

    public ActivityEventListener(ReferrerActivity activity, int classId) {
        this.classId = classId;
        this.activity = activity;
    }


    @Override
    public void close() {
        switch (classId) {
            case 1:
                ((GameActivity) activity).hideMotivator();
                return;
            default:
                ((GameListActivity) activity).hideMotivator();
                return;
        }
    }

    @Override
    public void onRefresh() {
        ((ModernEventsActivity) activity).lambda$initNavigation$0();
    }

    @Override
    public void onRotateResult(int i) {
        ((SweetLuckyRouletteActivity) activity).lambda$onRotateStop$1(i);
    }

    @Override
    public void onShowSuccess() {
        ((VideosActivity) activity).lambda$onShowSuccess$1();
    }
}
