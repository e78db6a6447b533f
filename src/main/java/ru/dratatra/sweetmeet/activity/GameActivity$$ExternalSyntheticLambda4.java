/*
 * Runnable that forwards to a static helper selected by id. Ids 0 and 1 cast the held
 * ReferrerActivity to GameActivity, while any other id casts it to UserFormOnboardingActivity and
 * calls a helper on a separate class.
 */
package ru.dratatra.sweetmeet.activity;

import ru.dratatra.sweetmeet.utils.referrer.ReferrerActivity;

public final /* synthetic */ class GameActivity$$ExternalSyntheticLambda4 implements Runnable {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ ReferrerActivity f$0;

    public /* synthetic */ GameActivity$$ExternalSyntheticLambda4(ReferrerActivity referrerActivity, int i) {
        this.$r8$classId = i;
        this.f$0 = referrerActivity;
    }

    public final void run() {
        // The stored instance must match the id given at construction, because the cast happens
        // only when run executes.
        switch (this.$r8$classId) {
            case 0:
                GameActivity.$r8$lambda$lnAauDe1IOTYsCM0dSK01_dLioM((GameActivity) this.f$0);
                return;
            case 1:
                GameActivity.$r8$lambda$L_dpezV8TzJ3wAt5j9zkC0y5iBw((GameActivity) this.f$0);
                return;
            default:
                UserFormOnboardingActivity$6.$r8$lambda$Pve3fca6ZZAN_D0AamvYktOVSV0((UserFormOnboardingActivity) this.f$0);
                return;
        }
    }
}
