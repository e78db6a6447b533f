/*
 * Click listener that routes each click to one of eight static handlers of
 * ModernConversationsFragment. The handler is chosen by the classId fixed at construction. The
 * stored fragment and the clicked view are passed through. One class serves several listeners, and
 * each instance keeps its own id.
 */
package ru.dratatra.sweetmeet.fragment;

import android.view.View;

public final class ModernConversationsFragment$$ExternalSyntheticLambda0 implements View.OnClickListener {
    public final int classId;
    public final ModernConversationsFragment fragment;

    public ModernConversationsFragment$$ExternalSyntheticLambda0(ModernConversationsFragment conversationsFragment, int i) {
        this.classId = i;
        this.fragment = conversationsFragment;
    }

    @Override
    public final void onClick(View view) {
        // Ids 0 to 6 each select one handler. Any other id, such as 7, 12 or -1, takes the default
        // branch, and each branch returns straight after its call.
        switch (this.classId) {
            case 0:
                ModernConversationsFragment.$r8$lambda$fMwDQsdFYP2qhSjffjtHUKKGd2g(this.fragment, view);
                return;
            case 1:
                ModernConversationsFragment.$r8$lambda$WnH6dKssb_0pFFOGkjd7SDT5bDA(this.fragment, view);
                return;
            case 2:
                ModernConversationsFragment.$r8$lambda$GVqEH_Pvjx7RMIZ45Jc4JtmUjL8(this.fragment, view);
                return;
            case 3:
                ModernConversationsFragment.$r8$lambda$rMEgw00JPqerIPvslmmCM8YCe20(this.fragment, view);
                return;
            case 4:
                ModernConversationsFragment.$r8$lambda$dI8grcT02kDjiGt3CZCZfRKECbY(this.fragment, view);
                return;
            case 5:
                ModernConversationsFragment.$r8$lambda$B5q6tTcI2V_P5P3P63OanEYBSw8(this.fragment, view);
                return;
            case 6:
                ModernConversationsFragment.$r8$lambda$EqY_2Cv2ALUujZIV8nCV_ojzYMQ(this.fragment, view);
                return;
            default:
                ModernConversationsFragment.$r8$lambda$_WIe4__pT0_Z4mpTWyPyq1hLLwU(this.fragment, view);
                return;
        }
    }
}
