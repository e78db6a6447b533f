/*
 * Click listener bound to one GameActivity that forwards the clicked View to one of two static
 * GameActivity handlers, chosen by the id fixed at construction.
 */
package ru.dratatra.sweetmeet.activity;

import android.view.View;

public final /* synthetic */ class GameActivity$$ExternalSyntheticLambda33 implements View.OnClickListener {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ GameActivity f$0;

    public /* synthetic */ GameActivity$$ExternalSyntheticLambda33(GameActivity gameActivity, int i) {
        this.$r8$classId = i;
        this.f$0 = gameActivity;
    }

    public final void onClick(View view) {
        // Only id 0 selects the first handler, and every other id, not just 1, reaches the second.
        switch (this.$r8$classId) {
            case 0:
                GameActivity.$r8$lambda$okA2h_JJuCRtLuqKupOB68eFP0Q(this.f$0, view);
                return;
            default:
                GameActivity.$r8$lambda$HD2A2Rzy2o_zjNQejcTkEyHMr54(this.f$0, view);
                return;
        }
    }
}
