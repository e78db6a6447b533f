/*
 * One Function1 class stands for twenty-seven unrelated one-argument callbacks. They are spread
 * across GameActivity, BaseActivity, a geo permission activity, the navigation drawer fragment,
 * chat settings, the extended base activity and fragment, billing, and the meeting websocket
 * listener. Unlike the other dispatchers, it keeps no owner reference, so each target is a static
 * helper that works only from the value it receives. The id chosen at construction decides both
 * the target and the cast applied to that value.
 */
package ru.dratatra.sweetmeet.activity;

import androidx.activity.OnBackPressedCallback;

import com.galbelio.pojo.RequestResponse;

import java.util.List;

import kotlin.jvm.functions.Function1;

import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.activity.permissions.geo_new.RequestGeoSoftActivity;
import ru.dratatra.sweetmeet.fragment.base.BaseNavDrawerFragment;
import ru.dratatra.sweetmeet.models.user.UserModelCurrent;
import ru.dratatra.sweetmeet.providers.ChatSettingProvider;
import ru.dratatra.sweetmeet.services.SweetMeetEventObject;
import ru.dratatra.sweetmeet.utils.BaseActivityExtended;
import ru.dratatra.sweetmeet.utils.BaseFragmentExtended;
import ru.dratatra.sweetmeet.utils.InvisibleModeManager;
import ru.dratatra.sweetmeet.utils.billing.BillingExtended;
import ru.dratatra.sweetmeet.websocket.WebSocketListenerMeeting;

public final /* synthetic */ class GameActivity$$ExternalSyntheticLambda8 implements Function1 {
    /**
     * The id is the only state, and it is final, so an instance behaves the same way on every
     * call.
     */
    public final /* synthetic */ int $r8$classId;

    public /* synthetic */ GameActivity$$ExternalSyntheticLambda8(int i) {
        this.$r8$classId = i;
    }

    public final Object invoke(Object obj) {
        switch (this.$r8$classId) {
            // Ids 0 to 4 each take a Throwable and pass it to a different GameActivity helper.
            case 0:
                return GameActivity.$r8$lambda$GeBNCdjdhnbPjVibbm5edXr8jq8((Throwable) obj);
            case 1:
                return GameActivity.$r8$lambda$fGhPSbB7iT07ExBHJDepWipv4es((Throwable) obj);
            case 2:
                return GameActivity.$r8$lambda$t52LnU8E_d5bHbojNydlqsf5c30((Throwable) obj);
            case 3:
                return GameActivity.$r8$lambda$SgWvYFEFLJ1DgDTv7t5XUFoxBPM((Throwable) obj);
            case 4:
                return GameActivity.$r8$lambda$miXNths_nHXJJOr6_uekWZPO6W4((Throwable) obj);
            // Ids 5 to 12 target BaseActivity and mix argument types: a List at 6, an event object
            // at 9 and an Integer at 11, with Throwables at the other ids.
            case 5:
                return BaseActivity.$r8$lambda$WN_El3w3O8J1tmwsU3ZFW7vspoM((Throwable) obj);
            case 6:
                return BaseActivity.$r8$lambda$pXN82hKqPhCrAv8_iIydjGOjDfA((List) obj);
            case 7:
                return BaseActivity.$r8$lambda$TCpACnpldq0Rhsz23PrYpxnIQlI((Throwable) obj);
            case 8:
                return BaseActivity.$r8$lambda$NJTu03ks951RJ96lQjA_GdG8f0M((Throwable) obj);
            case 9:
                return BaseActivity.$r8$lambda$9CI6MoUtTTq6PkMgHf_sRsnX0CI((SweetMeetEventObject) obj);
            case 10:
                return BaseActivity.$r8$lambda$tNaZJk3S3bOi_0qZzNFTA4bSHOA((Throwable) obj);
            case 11:
                return BaseActivity.$r8$lambda$z6tmFquo26fbr6YBZVW3xvmQiT4((Integer) obj);
            case 12:
                return BaseActivity.$r8$lambda$QWf_g0IEAYqPYaD6fom7renmam8((Throwable) obj);
            case 13:
                return RequestGeoSoftActivity.$r8$lambda$oaIuu2ca2soN2jB48RqAjSXUQSg((OnBackPressedCallback) obj);
            case 14:
                return BaseNavDrawerFragment.$r8$lambda$AIbdej7ewI1_GN8XGltFHGDEVEg((InvisibleModeManager.InvisibleModeType) obj);
            case 15:
                return BaseNavDrawerFragment.$r8$lambda$PN6qzNDjxV_uKqOMMVTpzdfr4XM((Throwable) obj);
            case 16:
                return ChatSettingProvider.$r8$lambda$u0hfc2p2pz_FDgEgWbVVlVONsao((List) obj);
            // Ids 17, 19 and 20 pass the raw Object without a cast, so those helpers accept a
            // value of any type. Every other case casts the value and throws ClassCastException if
            // the type is wrong.
            case 17:
                return BaseActivityExtended.$r8$lambda$vcW9CJpukj9hMe4gvwKCmLtkf7A(obj);
            case 18:
                return BaseActivityExtended.$r8$lambda$iVRzE9PR_KbvblVSHpGXPCnqU1A((Throwable) obj);
            case 19:
                return BaseFragmentExtended.$r8$lambda$oWA73sTp3tUO4JKLY2WKgYMxCm0(obj);
            case 20:
                return BaseFragmentExtended.$r8$lambda$yyLvwjRZeiLZjN1Z6n0cJfLpW6g(obj);
            case 21:
                return BaseFragmentExtended.$r8$lambda$d64T4kq8qWGz_DrNdfV1loIrCuQ((Throwable) obj);
            case 22:
                return BillingExtended.$r8$lambda$8m_YeaDFYwFao9NInFZ32t1kkPA((List) obj);
            // Ids 22 to 25 go to billing helpers that take, in turn, a List, a RequestResponse, a
            // List and a Boolean.
            case 23:
                return BillingExtended.$r8$lambda$Hv2DA7P3bzWQyyRZWRFYnHn9dUc((RequestResponse) obj);
            case 24:
                return BillingExtended.$r8$lambda$q0ldGkaXlNx9L8g11hGwbcaeuTw((List) obj);
            case 25:
                return BillingExtended.$r8$lambda$HXFwwJk95FYM28prP6N0Su9quJ8((Boolean) obj);
            // Every id outside 0 to 25, including negatives, ends here and expects a
            // UserModelCurrent.
            default:
                return WebSocketListenerMeeting.$r8$lambda$WO_qaCrQHNsKLHOMa8ysSswwl5E((UserModelCurrent) obj);
        }
    }
}
