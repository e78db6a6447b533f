/*
 * A single Function1 that stands for six different BaseActivity callbacks, all bound to one
 * activity instance. The class id passed to the constructor picks which callback runs. invoke
 * casts its argument to the type that callback expects, so an argument of the wrong type for the
 * chosen id throws ClassCastException.
 */
package ru.dratatra.sweetmeet.activity.base;

import java.util.List;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

import ru.dratatra.sweetmeet.models.InterviewDataModel;
import ru.dratatra.sweetmeet.services.SweetMeetEventObject;

public final class BaseActivity$$ExternalSyntheticLambda1 implements Function1 {
    /**
     * Ids 0 to 4 each select one callback, and any other value falls to the default branch, which
     * expects an Integer; for example, id 9 casts its argument to Integer.
     */
    public final int $r8$classId;
    public final BaseActivity f$0;

    public BaseActivity$$ExternalSyntheticLambda1(BaseActivity baseActivity, int classId) {
        this.$r8$classId = classId;
        this.f$0 = baseActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Dispatches to the BaseActivity lambda selected by the class id
        switch (this.$r8$classId) {
            case 0:
                return BaseActivity.$r8$lambda$z8FYM8UHeW97YOzw0hMVTlLBo_w(this.f$0, (Pair) obj);
            case 1:
                return BaseActivity.$r8$lambda$1D2IBQ_7ta4bZAGghzEI1VjqZ4k(this.f$0, (Throwable) obj);
            case 2:
                return BaseActivity.$r8$lambda$ew8bbMg2nBu98YkEDT_oA4M4NFU(this.f$0, (List) obj);
            case 3:
                return BaseActivity.$r8$lambda$DFRXB43B4gZUdjlBRJkMHkh9_Zo(this.f$0, (InterviewDataModel) obj);
            case 4:
                return BaseActivity.$r8$lambda$ZSCIgZh_6WiAVW0YIwxKRLe4k_U(this.f$0, (SweetMeetEventObject) obj);
            default:
                return BaseActivity.$r8$lambda$6ZgAmf2lE4BbyCzA0wQ67KPWUrQ(this.f$0, (Integer) obj);
        }
    }
}
