/*
 * Runnable that holds a fragment and a string. run passes both to one of two static methods of
 * ModernConversationsFragment: id 0 selects the first and any other id the second.
 */
package ru.dratatra.sweetmeet.fragment;

public final class ModernConversationsFragment$$ExternalSyntheticLambda23 implements Runnable {
    public final int classId;
    public final ModernConversationsFragment fragment;
    public final String value;

    public ModernConversationsFragment$$ExternalSyntheticLambda23(ModernConversationsFragment conversationsFragment, String str, int i) {
        this.classId = i;
        this.fragment = conversationsFragment;
        this.value = str;
    }

    @Override
    public final void run() {
        switch (this.classId) {
            case 0:
                ModernConversationsFragment.$r8$lambda$lmpxE3PoeBpPNGZmWW99iT9M9Bs(this.fragment, this.value);
                return;
            default:
                ModernConversationsFragment.$r8$lambda$9U_HRjIY2XA3BtDj0m1rpknhAPY(this.fragment, this.value);
                return;
        }
    }
}
