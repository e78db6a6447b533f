/*
 * Adapts a GameActivity to Runnable so that one class can stand for four different deferred
 * actions, with the integer passed at construction choosing which GameActivity helper run forwards
 * to.
 */
package ru.dratatra.sweetmeet.activity;

public final /* synthetic */ class GameActivity$$ExternalSyntheticLambda1 implements Runnable {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ GameActivity f$0;

    public /* synthetic */ GameActivity$$ExternalSyntheticLambda1(GameActivity gameActivity, int i) {
        this.$r8$classId = i;
        this.f$0 = gameActivity;
    }

    public final void run() {
        // Ids 0 to 2 are matched exactly, and any other value, including negatives and larger
        // numbers, falls to the default helper.
        switch (this.$r8$classId) {
            case 0:
                GameActivity.$r8$lambda$GaXfJDx7RLeWItvWsnUg82TTekM(this.f$0);
                return;
            case 1:
                GameActivity.$r8$lambda$uTQLXhnQ8l_BT5dTEAnkIClE45U(this.f$0);
                return;
            case 2:
                this.f$0.removeHelperBox();
                return;
            default:
                GameActivity.$r8$lambda$_gS_r5cu7871k9yG__wUUbXTpTU(this.f$0);
                return;
        }
    }
}
