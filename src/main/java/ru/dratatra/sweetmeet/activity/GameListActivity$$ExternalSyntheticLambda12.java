/*
 * Click listener that passes each click, along with the captured activity and AlertDialog, to one
 * of two static GameListActivity methods chosen by the stored id.
 */
package ru.dratatra.sweetmeet.activity;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class GameListActivity$$ExternalSyntheticLambda12 implements View.OnClickListener {
    // Selects which lambda body this instance runs
    public final int $r8$classId;
    public final GameListActivity f$0;
    public final AlertDialog f$1;

    public GameListActivity$$ExternalSyntheticLambda12(GameListActivity gameListActivity, AlertDialog alertDialog, int classId) {
        this.$r8$classId = classId;
        this.f$0 = gameListActivity;
        this.f$1 = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        // Only id 0 reaches the first target and any other value runs the second. The same dialog
        // reference is handed over in both cases.
        switch (this.$r8$classId) {
            case 0:
                GameListActivity.$r8$lambda$DD357z8BDTSPMEikPJRa4ZAcm4U(this.f$0, this.f$1, view);
                return;
            default:
                GameListActivity.$r8$lambda$T23XtNtQdemoIuolI8O3h62_WY8(this.f$0, this.f$1, view);
                return;
        }
    }
}
