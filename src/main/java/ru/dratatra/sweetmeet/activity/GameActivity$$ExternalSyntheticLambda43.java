/*
 * Click listener that carries an owner object and one int value. It forwards both, with the View,
 * to a static handler on GameActivity, ResultBoostPopupActivity$1 or GameListActivity, depending
 * on the id.
 */
package ru.dratatra.sweetmeet.activity;

import android.view.View;

public final /* synthetic */ class GameActivity$$ExternalSyntheticLambda43 implements View.OnClickListener {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Object f$0;
    public final /* synthetic */ int f$1;

    /**
     * The parameter order differs from the field order: the first argument is the int value kept
     * in f$1, the second is the id, and the third is the owner. Call sites must pass them in that
     * sequence.
     */
    public /* synthetic */ GameActivity$$ExternalSyntheticLambda43(int value, int classId, Object owner) {
        this.$r8$classId = classId;
        this.f$0 = owner;
        this.f$1 = value;
    }

    public final void onClick(View view) {
        // Id 0 expects a GameActivity owner, id 1 expects a ResultBoostPopupActivity$1, and any
        // other id expects a GameListActivity.
        switch (this.$r8$classId) {
            case 0:
                GameActivity.$r8$lambda$SajX1_9UlIuDr8lhRc4dqtgHXxs((GameActivity) this.f$0, this.f$1, view);
                return;
            case 1:
                ResultBoostPopupActivity$1.$r8$lambda$OhlD3Sw4vIXEjbOj7prFs5AT8JQ((ResultBoostPopupActivity$1) this.f$0, this.f$1,
                        view);
                return;
            default:
                GameListActivity.$r8$lambda$F6dMC2bS0Pscw8e9GfEuY8IJPH0((GameListActivity) this.f$0, this.f$1, view);
                return;
        }
    }
}
