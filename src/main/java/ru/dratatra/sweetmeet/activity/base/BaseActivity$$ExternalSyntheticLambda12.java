/*
 * Acts as both a show listener and a close listener for the ad mediation code, forwarding each
 * event to a static BaseActivity method with the stored activity. onAdvertClose ignores the class
 * id, while onShowSuccess uses it to pick one of three targets.
 */
package ru.dratatra.sweetmeet.activity.base;

import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;

public final class BaseActivity$$ExternalSyntheticLambda12 implements AdsMediationBase.OnShowListener, AdsMediationBase.OnAdvertCloseListener {
    public final int $r8$classId;
    public final BaseActivity f$0;

    public BaseActivity$$ExternalSyntheticLambda12(BaseActivity baseActivity, int classId) {
        this.$r8$classId = classId;
        this.f$0 = baseActivity;
    }

    @Override // ru.dratatra.sweetmeet.mediation.base.AdsMediationBase.OnAdvertCloseListener
    public final void onAdvertClose() {
        BaseActivity.$r8$lambda$8_QlA4kOmJ89pGUAgpqtCWIvO6U(this.f$0);
    }

    @Override // ru.dratatra.sweetmeet.mediation.base.AdsMediationBase.OnShowListener
    public final void onShowSuccess() {
        // Dispatches to the BaseActivity lambda selected by the class id
        switch (this.$r8$classId) {
            case 0:
                BaseActivity.$r8$lambda$1bnMpV4oD_74z1UH6axnNZnY4zw(this.f$0);
                return;
            case 2:
                BaseActivity.$r8$lambda$FkgDbVA7J9YGWFO2dyQpN4LJ4BM(this.f$0);
                return;
            // Id 1, or any id other than 0 and 2, ends up here.
            default:
                BaseActivity.$r8$lambda$LxJJjGM2JTBnU43kWPAoZm1cj_I(this.f$0);
                return;
        }
    }
}
