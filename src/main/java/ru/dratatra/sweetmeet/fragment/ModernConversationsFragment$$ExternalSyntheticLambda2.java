/*
 * Kotlin no-argument callback that calls one of nine static methods of ModernConversationsFragment
 * with the stored fragment. It returns that method's result.
 */
package ru.dratatra.sweetmeet.fragment;

import kotlin.jvm.functions.Function0;

public final class ModernConversationsFragment$$ExternalSyntheticLambda2 implements Function0 {
    public final int classId;
    public final ModernConversationsFragment fragment;

    public ModernConversationsFragment$$ExternalSyntheticLambda2(ModernConversationsFragment conversationsFragment, int i) {
        this.classId = i;
        this.fragment = conversationsFragment;
    }

    @Override
    public final Object invoke() {
        // Ids 0 to 7 each pick one method; any other id, for example 8 or -1, goes to the default
        // method.
        switch (this.classId) {
            case 0:
                return ModernConversationsFragment.$r8$lambda$KtGjCZIOmbRfq_aX7hcMj6sgidQ(this.fragment);
            case 1:
                return ModernConversationsFragment.$r8$lambda$hsyKWqhmGXm4jLvKjNt_brTTvn4(this.fragment);
            case 2:
                return ModernConversationsFragment.$r8$lambda$2t1JJguGxqkuFIf_ccKl6lG36kI(this.fragment);
            case 3:
                return ModernConversationsFragment.$r8$lambda$ZXnvHY6ERufxrU0ByIEY3zS3gZM(this.fragment);
            case 4:
                return ModernConversationsFragment.$r8$lambda$_DLPUazBa4ZMFFWsHNryZK9l7hI(this.fragment);
            case 5:
                return ModernConversationsFragment.$r8$lambda$W4eL6R7zUMFClzD63xcHzO46Tmw(this.fragment);
            case 6:
                return ModernConversationsFragment.$r8$lambda$7x2XVZzyaXH3L8O3wLyzStPsLRw(this.fragment);
            case 7:
                return ModernConversationsFragment.$r8$lambda$dLrU_FBh3qgPnwHxD57tRxuy7_s(this.fragment);
            default:
                return ModernConversationsFragment.$r8$lambda$JgZqyZq_KTkw1joI2bEbrsKxXmY(this.fragment);
        }
    }
}
