/*
 * Runnable over a GameListActivity whose run performs one of four actions chosen by the id fixed
 * at construction. Three of them are static GameListActivity methods and one is the activity's own
 * removeHelperBox.
 */
package ru.dratatra.sweetmeet.activity;

public final class GameListActivity$$ExternalSyntheticLambda3 implements Runnable {
    // Selects which lambda body this instance runs
    public final int $r8$classId;
    public final GameListActivity f$0;

    public GameListActivity$$ExternalSyntheticLambda3(GameListActivity gameListActivity, int classId) {
        this.$r8$classId = classId;
        this.f$0 = gameListActivity;
    }

    @Override
    public final void run() {
        switch (this.$r8$classId) {
            case 0:
                GameListActivity.$r8$lambda$7iLOVgu_lWQYaOTF_qLMnYlj_o0(this.f$0);
                return;
            case 1:
                GameListActivity.$r8$lambda$XAbXiB3a0E_MIATHyTHsDzP64AM(this.f$0);
                return;
            // Id 2 calls the instance method directly instead of a static target. Ids above 2 or
            // below 0 reach the default branch.
            case 2:
                this.f$0.removeHelperBox();
                return;
            default:
                GameListActivity.$r8$lambda$wciCnOF0exP3m6J0EAA1mKgQBK0(this.f$0);
                return;
        }
    }
}
