/*
 * Click listener for GameListActivity that passes each click and the clicked view to one of six
 * static GameListActivity methods. The id fixed at construction picks the method, so one class can
 * back several distinct click actions.
 */
package ru.dratatra.sweetmeet.activity;

import android.view.View;

public final class GameListActivity$$ExternalSyntheticLambda5 implements View.OnClickListener {
    // Selects which lambda body this instance runs
    public final int $r8$classId;
    public final GameListActivity f$0;

    public GameListActivity$$ExternalSyntheticLambda5(GameListActivity gameListActivity, int classId) {
        this.$r8$classId = classId;
        this.f$0 = gameListActivity;
    }

    @Override
    public final void onClick(View view) {
        // Ids 0 to 4 each map to their own target, and any other id, such as 5 or -1, runs the
        // default one. The id is final, so a listener's target never changes after construction.
        switch (this.$r8$classId) {
            case 0:
                GameListActivity.$r8$lambda$fQURkLSBsqveQClg_pcdgcfhMEc(this.f$0, view);
                return;
            case 1:
                GameListActivity.$r8$lambda$XI__DX_aWn1x9JbAr89bgoBawiI(this.f$0, view);
                return;
            case 2:
                GameListActivity.$r8$lambda$Xyb8r2kkFcoP6VyU8Wafsk6GZas(this.f$0, view);
                return;
            case 3:
                GameListActivity.$r8$lambda$UDbhGMJXbd8eGn0V_1FVl7KtHMw(this.f$0, view);
                return;
            case 4:
                GameListActivity.$r8$lambda$4t0mcl9oPCOP5TjPQaS_gPMSAsc(this.f$0, view);
                return;
            default:
                GameListActivity.$r8$lambda$hR7MbX_ulDlHLXxTg_9uYiz_PeA(this.f$0, view);
                return;
        }
    }
}
