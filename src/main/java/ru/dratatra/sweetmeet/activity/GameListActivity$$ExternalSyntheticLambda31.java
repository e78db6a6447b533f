/*
 * Click listener that passes each click, with the captured activity and coroutine Job, to one of
 * two static GameListActivity methods chosen by the stored id.
 */
package ru.dratatra.sweetmeet.activity;

import android.view.View;

import kotlinx.coroutines.Job;

public final class GameListActivity$$ExternalSyntheticLambda31 implements View.OnClickListener {
    // Selects which lambda body this instance runs
    public final int $r8$classId;
    public final GameListActivity f$0;
    /**
     * This class keeps the Job for its whole lifetime and hands it to the target on every click.
     * It neither starts nor cancels the Job itself.
     */
    public final Job f$1;

    public GameListActivity$$ExternalSyntheticLambda31(GameListActivity gameListActivity, Job job, int classId) {
        this.$r8$classId = classId;
        this.f$0 = gameListActivity;
        this.f$1 = job;
    }

    @Override
    public final void onClick(View view) {
        switch (this.$r8$classId) {
            case 0:
                GameListActivity.$r8$lambda$yov5W_rvHBGfw9PJnkpggAkB1wg(this.f$0, this.f$1, view);
                return;
            default:
                GameListActivity.$r8$lambda$LEotMMAtzg_7wgo4t7N6qEbGOt0(this.f$0, this.f$1, view);
                return;
        }
    }
}
