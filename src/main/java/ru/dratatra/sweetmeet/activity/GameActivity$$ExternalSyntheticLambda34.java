/*
 * Wraps a GameActivity as a no-argument Kotlin Function0 that returns whatever the selected static
 * GameActivity helper returns.
 */
package ru.dratatra.sweetmeet.activity;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class GameActivity$$ExternalSyntheticLambda34 implements Function0 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ GameActivity f$0;

    public /* synthetic */ GameActivity$$ExternalSyntheticLambda34(GameActivity gameActivity, int i) {
        this.$r8$classId = i;
        this.f$0 = gameActivity;
    }

    public final Object invoke() {
        // Id 0 picks the first helper, and any other id falls through to the second.
        switch (this.$r8$classId) {
            case 0:
                return GameActivity.$r8$lambda$ToATGwfbe41Y15_ZCSK_60MR_Q8(this.f$0);
            default:
                return GameActivity.$r8$lambda$2R6IQQbTOl9Gs90Qih2_aaEuf7A(this.f$0);
        }
    }
}
