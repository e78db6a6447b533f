/*
 * Implements the no-argument Function0 for GameListActivity. invoke returns whatever one of two
 * static GameListActivity methods returns, picked by the stored id.
 */
package ru.dratatra.sweetmeet.activity;

import kotlin.jvm.functions.Function0;

public final class GameListActivity$$ExternalSyntheticLambda29 implements Function0 {
    // Selects which lambda body this instance runs
    public final int $r8$classId;
    public final GameListActivity f$0;

    public GameListActivity$$ExternalSyntheticLambda29(GameListActivity gameListActivity, int classId) {
        this.$r8$classId = classId;
        this.f$0 = gameListActivity;
    }

    @Override
    public final Object invoke() {
        // Id 0 selects the first target and every other id selects the second.
        switch (this.$r8$classId) {
            case 0:
                return GameListActivity.$r8$lambda$zLPHdRhnp_rsxUsSiWD6gZGvrvg(this.f$0);
            default:
                return GameListActivity.$r8$lambda$fuvI8LLMhRaKhQnziGGSuE_UvSM(this.f$0);
        }
    }
}
