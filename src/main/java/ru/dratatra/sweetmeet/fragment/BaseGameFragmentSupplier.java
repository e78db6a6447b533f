/*
 * Kotlin Function0 whose invoke returns the result of one of four static BaseGameFragment
 * providers for the held fragment. Values 0, 1 and 2 select the first three providers, and any
 * other value selects provideDefaultResult. The value is computed at each invoke and not stored.
 */
package ru.dratatra.sweetmeet.fragment;

import kotlin.jvm.functions.Function0;

public final class BaseGameFragmentSupplier implements Function0 {
    public final int classId;
    public final BaseGameFragment fragment;

    public BaseGameFragmentSupplier(BaseGameFragment baseGameFragment, int i) {
        this.classId = i;
        fragment = baseGameFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                return BaseGameFragment.provideResult(this.fragment);
            case 1:
                return BaseGameFragment.provideSecondaryResult(this.fragment);
            case 2:
                return BaseGameFragment.provideTertiaryResult(this.fragment);
            default:
                return BaseGameFragment.provideDefaultResult(this.fragment);
        }
    }
}
