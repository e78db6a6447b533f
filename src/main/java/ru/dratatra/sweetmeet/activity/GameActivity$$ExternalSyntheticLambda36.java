/*
 * Click listener that holds a GameActivity and a coroutine Job and passes both, with the clicked
 * View, to one of two static GameActivity handlers chosen by id. The handler therefore receives
 * the same Job that was captured when the listener was built.
 */
package ru.dratatra.sweetmeet.activity;

import android.view.View;

import kotlinx.coroutines.Job;

public final /* synthetic */ class GameActivity$$ExternalSyntheticLambda36 implements View.OnClickListener {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ GameActivity f$0;
    public final /* synthetic */ Job f$1;

    public /* synthetic */ GameActivity$$ExternalSyntheticLambda36(GameActivity gameActivity, Job job, int i) {
        this.$r8$classId = i;
        this.f$0 = gameActivity;
        this.f$1 = job;
    }

    public final void onClick(View view) {
        // Id 0 reaches the first handler, and every other id reaches the second.
        switch (this.$r8$classId) {
            case 0:
                GameActivity.$r8$lambda$dOZsFtd7q8cmEa3E_SvicdcLdoc(this.f$0, this.f$1, view);
                return;
            default:
                GameActivity.$r8$lambda$rxCbBkCGD6MZ5BpGSH_YzFTVPN0(this.f$0, this.f$1, view);
                return;
        }
    }
}
