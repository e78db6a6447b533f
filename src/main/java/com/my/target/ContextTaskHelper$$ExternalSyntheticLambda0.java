/*
 * Defers one of six static calls, each taking a stored Context, so the call can be handed around
 * as a Runnable. The constructor stores the context and a selector, and run() switches on
 * $r8$classId to forward the context to the chosen target.
 */
package com.my.target;

import android.content.Context;

import com.smaato.sdk.core.openmeasurement.OMViewabilityPlugin;

import io.bidmachine.SessionManager;

import net.pubnative.lite.sdk.utils.SoundUtils;
import net.pubnative.lite.sdk.vpaid.utils.FileUtils;

public final /* synthetic */ class ContextTaskHelper$$ExternalSyntheticLambda0 implements Runnable {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Context f$0;

    public /* synthetic */ ContextTaskHelper$$ExternalSyntheticLambda0(Context context, int i) {
        this.$r8$classId = i;
        this.f$0 = context;
    }

    @Override
    public final void run() {
        switch (this.$r8$classId) {
            case 0:
                ContextTaskHelper.runTask(this.f$0);
                return;
            case 1:
                com.my.tracker.obfuscated.f1.$r8$lambda$SnywS_uy2awXQLOqln7aSNvv0KY(this.f$0);
                return;
            case 2:
                OMViewabilityPlugin.$r8$lambda$sge8n1uvTV6neYcz8rsx2KOa1hc(this.f$0);
                return;
            case 3:
                SessionManager.$r8$lambda$EL4dOntiDrJwgBd9GqTixJA8B70(this.f$0);
                return;
            case 4:
                SoundUtils.$r8$lambda$9Vwldd4wiQlivTVR1_sklXUc3uw(this.f$0);
                return;
            // Any selector other than 0 to 4, including negative ones, reaches this call.
            default:
                FileUtils.$r8$lambda$AciSmua0Fm8MJpvvrqNSILP6cLk(this.f$0);
                return;
        }
    }
}
