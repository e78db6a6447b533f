/*
 * Adapts one of two callbacks to a single-argument function. The constructor used fixes classId
 * and stores a target, an extra object and a map. invoke casts these back to their types and
 * passes its argument either to the activity's popularity-boost purchase handler or to a static
 * method of the onboarding-status fragment.
 */
package ru.dratatra.sweetmeet.activity;

import java.util.HashMap;
import java.util.List;

import kotlin.jvm.functions.Function1;

import ru.dratatra.sweetmeet.fragment.VipNewOnboardingStatusFragment;
import ru.dratatra.sweetmeet.models.user.UserModelCurrent;

public final /* synthetic */ class ModernEventsActivity$$ExternalSyntheticLambda4 implements Function1 {
    public final /* synthetic */ int classId;
    public final /* synthetic */ Object target;
    public final /* synthetic */ Object extra;
    public final /* synthetic */ HashMap params;

    public ModernEventsActivity$$ExternalSyntheticLambda4(HashMap map, List list,
            VipNewOnboardingStatusFragment fragment) {
        this.classId = 1;
        this.target = fragment;
        this.extra = list;
        this.params = map;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // classId 0 is set only by the three-argument activity constructor; any other value, here
        // 1, takes the fragment branch, where the argument is cast to the current user model.
        switch (this.classId) {
            case 0:
                return ((ModernEventsActivity) this.target).onPopularityBoostPurchased(this.params, (HashMap) this.extra, (List) obj);
            default:
                UserModelCurrent userModelCurrent = (UserModelCurrent) obj;
                return VipNewOnboardingStatusFragment.$r8$lambda$tKZjhqfaN8U1n_tcuLoWOE3jGEc((VipNewOnboardingStatusFragment) this.target, (List) this.extra, this.params, userModelCurrent);
        }
    }

    public ModernEventsActivity$$ExternalSyntheticLambda4(ModernEventsActivity activity, HashMap map, HashMap map1) {
        this.classId = 0;
        this.target = activity;
        this.params = map;
        this.extra = map1;
    }
}
