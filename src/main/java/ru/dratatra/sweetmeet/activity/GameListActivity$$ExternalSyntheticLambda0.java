/*
 * Adapts a GameListActivity to ValueAnimator.AnimatorUpdateListener. On each animation frame it
 * passes the animator to one of three static GameListActivity methods, chosen by the id fixed at
 * construction.
 */
package ru.dratatra.sweetmeet.activity;

import android.animation.ValueAnimator;

public final class GameListActivity$$ExternalSyntheticLambda0 implements ValueAnimator.AnimatorUpdateListener {
    // Selects which lambda body this instance runs
    public final int $r8$classId;
    public final GameListActivity f$0;

    public GameListActivity$$ExternalSyntheticLambda0(GameListActivity gameListActivity, int classId) {
        this.$r8$classId = classId;
        this.f$0 = gameListActivity;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Ids 0 and 1 each have their own target. Every other id, negative ones included, falls to
        // the default branch, so an unexpected id still runs a handler instead of failing.
        switch (this.$r8$classId) {
            case 0:
                GameListActivity.$r8$lambda$rsPSjDaG_liYcBBzGpeS9RQhXts(this.f$0, valueAnimator);
                return;
            case 1:
                GameListActivity.$r8$lambda$6FV18jukpu1xR0esHjCzicEiN3E(this.f$0, valueAnimator);
                return;
            default:
                GameListActivity.$r8$lambda$VIJeJcSpzXKX7ddY0G0neeQmdRU(this.f$0, valueAnimator);
                return;
        }
    }
}
