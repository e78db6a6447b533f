/*
 * Turns a GameActivity into a one-argument Kotlin Function1 whose argument type depends on the id.
 * Ten branches route an Integer, an event object, a SimpleUser, counters data, lists or a
 * verification popup model to separate static GameActivity callbacks. The chosen callback's result
 * is returned unchanged, so an instance can be handed to any API that takes a Function1 and calls
 * it with values of the matching type.
 */
package ru.dratatra.sweetmeet.activity;

import java.util.List;

import kotlin.jvm.functions.Function1;

import ru.dratatra.sweetmeet.manager.SimpleUser;
import ru.dratatra.sweetmeet.models.CountersData;
import ru.dratatra.sweetmeet.models.VerificationPopupModel;
import ru.dratatra.sweetmeet.services.SweetMeetEventObject;

public final /* synthetic */ class GameActivity$$ExternalSyntheticLambda6 implements Function1 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ GameActivity f$0;

    public /* synthetic */ GameActivity$$ExternalSyntheticLambda6(GameActivity gameActivity, int i) {
        this.$r8$classId = i;
        this.f$0 = gameActivity;
    }

    public final Object invoke(Object obj) {
        // The argument is cast differently in each case, so the value delivered for an id must
        // have that id's type. For example, id 3 requires CountersData, and any other type throws
        // ClassCastException inside invoke. Every id outside 0 to 8 lands in the
        // verification-popup branch.
        switch (this.$r8$classId) {
            case 0:
                return GameActivity.$r8$lambda$1AmeHWRgji9SPmDOlZNx4PnVA0k(this.f$0, (Integer) obj);
            case 1:
                return GameActivity.$r8$lambda$8_zoNDP3hVj7jbYL679T7pQOPVE(this.f$0, (SweetMeetEventObject) obj);
            case 2:
                return GameActivity.$r8$lambda$rBL2XehyqQ8uu5ZczUaz293r4IM(this.f$0, (SimpleUser) obj);
            case 3:
                return GameActivity.$r8$lambda$0jsq8HwgH8uAyWt2QsnTiIwR2Rs(this.f$0, (CountersData) obj);
            case 4:
                // Ids 4 to 7 all take a raw List, and its element type is not checked here, so
                // each receiving callback determines what the list must hold.
                return GameActivity.$r8$lambda$KThTqT21kt1nfOKPfY_rHyqy03s(this.f$0, (List) obj);
            case 5:
                return GameActivity.$r8$lambda$PrmAOAZLf96k_r4b2wPDPc_kUig(this.f$0, (List) obj);
            case 6:
                return GameActivity.$r8$lambda$B_9fzl1WlimGRYmhAXK8K4zMdLk(this.f$0, (List) obj);
            case 7:
                return GameActivity.$r8$lambda$daFIAOFUUKRORmmp8agbP1qoeCg(this.f$0, (List) obj);
            case 8:
                return GameActivity.$r8$lambda$UCAGYddd3Iqm6mn_WkEh8ga4xBg(this.f$0, (Integer) obj);
            default:
                return GameActivity.$r8$lambda$LnyVtALpDid1vKbU8ncl8YyxGd8(this.f$0, (VerificationPopupModel) obj);
        }
    }
}
