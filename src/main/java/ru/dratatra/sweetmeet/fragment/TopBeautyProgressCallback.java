package ru.dratatra.sweetmeet.fragment;

import kotlin.jvm.functions.Function0;

public final class TopBeautyProgressCallback implements Function0 {
    public final int actionId;
    public final TopBeautyFragment fragment;

    public TopBeautyProgressCallback(TopBeautyFragment fragment, int actionId) {
        this.actionId = actionId;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // actionId 0 shows the progress dialog, and any other value hides it. Both return null as
        // the Unit value.
        switch (this.actionId) {
            case 0:
                return this.fragment.showProgressLambda();
            default:
                return this.fragment.hideProgressLambda();
        }
    }
}
