/*
 * Implements a Kotlin one-argument function whose behaviour is fixed by an integer given at
 * construction. invoke casts its argument to the type the chosen handler expects and passes it to
 * a static method on one of several screens, dialogs or gallery fragments, returning that method's
 * result. Most branches take a Throwable; others take an Integer, an event object, an Answer or a
 * back-press callback. Case 0 takes any value and returns null.
 */
package ru.dratatra.sweetmeet.activity;

import androidx.activity.OnBackPressedCallback;

import kotlin.jvm.functions.Function1;

import ru.dratatra.sweetmeet.activity.activity_feed.BaseActivityFeedActivity;
import ru.dratatra.sweetmeet.activity.activity_feed.NewActivityFeedActivity;
import ru.dratatra.sweetmeet.activity.compatibility.ResultActivity;
import ru.dratatra.sweetmeet.activity.compatibility.SelectTestActivity;
import ru.dratatra.sweetmeet.activity.compatibility.TestActivity;
import ru.dratatra.sweetmeet.activity.permissions.geo_new.RequestGeoHardActivity;
import ru.dratatra.sweetmeet.fragment.dialog.MyProfileUploadPhotoPopup;
import ru.dratatra.sweetmeet.fragment.dialog.PopularityBoostDialog;
import ru.dratatra.sweetmeet.fragment.dialog.RequestPhotoInFeedDialog;
import ru.dratatra.sweetmeet.fragment.gallery.BaseGalleryPrivateProfileFragment;
import ru.dratatra.sweetmeet.fragment.gallery.BaseGalleryProfileFragment;
import ru.dratatra.sweetmeet.fragment.gallery.BaseGalleryUserProfileFragment;
import ru.dratatra.sweetmeet.fragment.gallery.GalleryMyProfileFragment;
import ru.dratatra.sweetmeet.fragment.onboarding.ModernOnboardingEditableGalleryFragment;
import ru.dratatra.sweetmeet.services.SweetMeetEventObject;
import ru.dratatra.sweetmeet.utils.compatibility.Answer;

public final class ChatActivity$$ExternalSyntheticLambda7 implements Function1 {
    /**
     * Selects the branch in invoke. It is set once in the constructor and never changes, so each
     * instance always forwards to the same handler. Values 0 to 28 map to their own cases, and
     * every other value, negatives included, falls to the default branch.
     */
    public final int classId;

    public ChatActivity$$ExternalSyntheticLambda7(int i) {
        this.classId = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The cast happens before the call, so an argument of the wrong type for the chosen branch
        // fails with ClassCastException and never reaches the handler; a null argument passes the
        // cast unchanged.
        switch (this.classId) {
            // The argument is neither cast nor used, so any value, null included, yields null.
            case 0:
                // typing subscription errors in ChatActivity are ignored
                return null;
            case 1:
                return GameListActivity.$r8$lambda$y7FJsb9cjdNa52PbWaLBWRXyX98((Throwable) obj);
            case 2:
                return GameListActivity.$r8$lambda$nw_tFzdvxwlsus8eUha3OxJV96Y((Throwable) obj);
            case 3:
                return GameListActivity.$r8$lambda$LS_BV40ZugD3iMcYUn5sFXFWjXY((SweetMeetEventObject) obj);
            case 4:
                return GameListActivity.$r8$lambda$FFYJYRxnur16cUU_vss18jiCrz8((Throwable) obj);
            case 5:
                return GameListActivity.$r8$lambda$uubNG_LEJGjIKMNRtmbC6joAfFU((Throwable) obj);
            case 6:
                return GameListActivity.$r8$lambda$SX5h3aEUcoYcRw1WyzkquPGkSH4((Throwable) obj);
            case 7:
                return GameListActivity.$r8$lambda$23G6ecDnKy6l_zKKdpLp8ER3er4((Throwable) obj);
            case 8:
                return BaseActivityFeedActivity.$r8$lambda$68A2aYS_zPKwapbeeHFzSEqJAns((Integer) obj);
            case 9:
                return NewActivityFeedActivity.$r8$lambda$Q9CH5a2_v7hNoLj7wrqsiJZkRUU((Integer) obj);
            case 10:
                return NewActivityFeedActivity.$r8$lambda$k8od2sz_clWZGLo_BArJVlIcgm0((Throwable) obj);
            case 11:
                return ResultActivity.$r8$lambda$k1JaEaJw9Mex_GJdSvCM_HfynIg((Throwable) obj);
            case 12:
                return SelectTestActivity.$r8$lambda$vntFSVGizVhzZlkClchrrsq_hSM((Throwable) obj);
            case 13:
                return TestActivity.$r8$lambda$FWfjZBc5GRiHLNLKmoAqxSEBUIs((Throwable) obj);
            case 14:
                // Cases 14 and 15 both take an Answer but forward to different TestActivity
                // handlers, so the two ids are not interchangeable.
                return TestActivity.$r8$lambda$IbnZGxN8eGBT4v7Ch8eveOAz69g((Answer) obj);
            case 15:
                return TestActivity.$r8$lambda$oapT6fUhEQAgE8r9mzaoBSmt60U((Answer) obj);
            case 16:
                return RequestGeoHardActivity.$r8$lambda$24XAOMlmDiKIrZc4vv4VcxL1wUk((OnBackPressedCallback) obj);
            case 17:
                return MyProfileUploadPhotoPopup.$r8$lambda$fIA2vLudH3t_TICUONfSzQcGJ_A((Integer) obj);
            case 18:
                return MyProfileUploadPhotoPopup.$r8$lambda$E7GDBEaQ2W38Uxs_VtmjUev2Ts4((Throwable) obj);
            case 19:
                return PopularityBoostDialog.$r8$lambda$yVIZ7nVw_FsXeKjSwg959qdDr7c((Integer) obj);
            case 20:
                return RequestPhotoInFeedDialog.$r8$lambda$GKP3WYWlErgwKbqA28eIAWiP_Vs((Integer) obj);
            case 21:
                return RequestPhotoInFeedDialog.$r8$lambda$IuLghPXDdWmZXpZlWMwjYVMum2c((Throwable) obj);
            case 22:
                return BaseGalleryPrivateProfileFragment.$r8$lambda$jLa3rsmRTWmXUBrITcKHnbYLZxY((Throwable) obj);
            case 23:
                return BaseGalleryPrivateProfileFragment.$r8$lambda$8zjfp935Q81YK__iWj0Zsd2wMXs((Throwable) obj);
            case 24:
                return BaseGalleryProfileFragment.$r8$lambda$ZO_TlsjGQC_yxlMudVrcHf8TsPM((Throwable) obj);
            case 25:
                return BaseGalleryProfileFragment.$r8$lambda$pTPZZDXRfkETIrs6uhRhwmKWB3E((Throwable) obj);
            case 26:
                return BaseGalleryUserProfileFragment.$r8$lambda$OdkKL5nAbnFjg6LzDm_zG9WuWm0((Throwable) obj);
            case 27:
                return BaseGalleryUserProfileFragment.$r8$lambda$RTioadiwnFGoeL2_mUmzHATRZsQ((Throwable) obj);
            case 28:
                return GalleryMyProfileFragment.$r8$lambda$fgJO7BE_IthSme5YPdEMpysR7lM((Throwable) obj);
            // Reached for classId 29 and for any value outside 0 to 28; the argument must then be
            // an Integer.
            default:
                return ModernOnboardingEditableGalleryFragment.$r8$lambda$uUUE7wn6EDdgmypLi7Uhy2XFr90((Integer) obj);
        }
    }
}
