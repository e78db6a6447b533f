/*
 * Implements Kotlin's one-argument Function1 for GameListActivity callbacks. invoke casts the
 * untyped argument to the type the chosen target expects and returns that target's result. The id
 * given at construction picks one of nine static GameListActivity methods, and the instance holds
 * no other state.
 */
package ru.dratatra.sweetmeet.activity;

import java.util.List;

import kotlin.jvm.functions.Function1;

import ru.dratatra.sweetmeet.models.CountersData;
import ru.dratatra.sweetmeet.models.VerificationPopupModel;
import ru.dratatra.sweetmeet.services.SweetMeetEventObject;

public final class GameListActivity$$ExternalSyntheticLambda14 implements Function1 {
    // Selects which lambda body this instance runs
    public final int $r8$classId;
    public final GameListActivity f$0;

    public GameListActivity$$ExternalSyntheticLambda14(GameListActivity gameListActivity, int classId) {
        this.$r8$classId = classId;
        this.f$0 = gameListActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        // Each branch makes its own cast, so an argument of the wrong type for the chosen id
        // throws ClassCastException here, before the target runs. A null argument passes every
        // cast.
        switch (this.$r8$classId) {
            case 0:
                return GameListActivity.$r8$lambda$Slf04MML5G1ZfzR_KmLv3am6f0Q(this.f$0, (Integer) obj);
            case 1:
                return GameListActivity.$r8$lambda$dpceJe_sHrJDeRnMGnzCEGyeYi4(this.f$0, (Integer) obj);
            case 2:
                return GameListActivity.$r8$lambda$tJ3ix49FS21eZ_3c2KwP8EK2z7Y(this.f$0, (VerificationPopupModel) obj);
            case 3:
                return GameListActivity.$r8$lambda$BlVW0UoU0JN1ACmlsQEbZuXMay4(this.f$0, (SweetMeetEventObject) obj);
            case 4:
                // Ids 4 through 7 all receive a raw List, so the element types are not checked at
                // this point.
                return GameListActivity.$r8$lambda$_SYGKwPTqIY16vpwxvZL2J_nsto(this.f$0, (List) obj);
            case 5:
                return GameListActivity.$r8$lambda$67dTkAOHeru1eEcnMnBYxkB3TDo(this.f$0, (List) obj);
            case 6:
                return GameListActivity.$r8$lambda$IXBtAjIheu9AceuY5QGell0VGxk(this.f$0, (List) obj);
            case 7:
                return GameListActivity.$r8$lambda$5qGRGMpO3QoDaoB82Dfs6wKEmA8(this.f$0, (List) obj);
            // Any id above 7, or below 0, lands here and expects a CountersData argument.
            default:
                return GameListActivity.$r8$lambda$UbwVA92E8PXpIZ9lojPMIpifchk(this.f$0, (CountersData) obj);
        }
    }
}
