package ru.dratatra.sweetmeet.fragment;

import kotlin.jvm.functions.Function0;

public final class TopBeautyFragment$$ExternalSyntheticLambda3 implements Function0 {
    public final int classId;
    public final TopBeautyFragment fragment;

    public TopBeautyFragment$$ExternalSyntheticLambda3(TopBeautyFragment topBeautyFragment, int i) {
        this.classId = i;
        this.fragment = topBeautyFragment;
    }

    @Override
    public final Object invoke() {
        // classId 0 shows the progress dialog, and any other value hides it. Both return null as
        // the Unit value.
        switch (this.classId) {
            case 0:
                return this.fragment.showProgressLambda();
            default:
                return this.fragment.hideProgressLambda();
        }
    }
}
