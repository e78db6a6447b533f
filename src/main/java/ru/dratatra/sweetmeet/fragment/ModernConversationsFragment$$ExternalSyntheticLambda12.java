/*
 * Kotlin one-argument callback that casts its argument to the type the chosen handler takes:
 * StatusData for id 0, TypingData for id 1, PhotoManager.Entry for any other id. It returns that
 * handler's result, and an argument of another type fails with ClassCastException at the cast.
 */
package ru.dratatra.sweetmeet.fragment;

import kotlin.jvm.functions.Function1;

import ru.dratatra.sweetmeet.manager.PhotoManager;
import ru.dratatra.sweetmeet.websocket.StatusData;
import ru.dratatra.sweetmeet.websocket.TypingData;

public final class ModernConversationsFragment$$ExternalSyntheticLambda12 implements Function1 {
    public final int classId;
    public final ModernConversationsFragment fragment;

    public ModernConversationsFragment$$ExternalSyntheticLambda12(ModernConversationsFragment conversationsFragment, int i) {
        this.classId = i;
        this.fragment = conversationsFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                return ModernConversationsFragment.$r8$lambda$V4S45LKIA_B6TCCeJcUsSyFa8UI(this.fragment, (StatusData) obj);
            case 1:
                return ModernConversationsFragment.$r8$lambda$M82I70inYVyKhpf1ojlGb_0D2P8(this.fragment, (TypingData) obj);
            default:
                return ModernConversationsFragment.$r8$lambda$jA0nicB9iLFapg9ohcGyqip3eVY(this.fragment, (PhotoManager.Entry) obj);
        }
    }
}
