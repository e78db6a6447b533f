/*
 * Wraps a GameActivity$20 instance as a no-argument Kotlin Function0 that returns the result of
 * one of its two static helpers, chosen by id.
 */
package ru.dratatra.sweetmeet.activity;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class GameActivity$20$$ExternalSyntheticLambda0 implements Function0 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ GameActivity$20 f$0;

    public /* synthetic */ GameActivity$20$$ExternalSyntheticLambda0(GameActivity$20 listener, int i) {
        this.$r8$classId = i;
        this.f$0 = listener;
    }

    public final Object invoke() {
        // Id 0 selects the first helper, and every other id selects the second.
        switch (this.$r8$classId) {
            case 0:
                return GameActivity$20.$r8$lambda$tLbdcxmyEaVoZQHT1PuzqXYq_Lo(this.f$0);
            default:
                return GameActivity$20.$r8$lambda$SX6EXX0SmzyuzjIZuQ8LEiIFQ2g(this.f$0);
        }
    }
}
