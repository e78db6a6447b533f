package ru.dratatra.sweetmeet.fragment.dialog;

import android.view.View;

/**
 * One click listener shared by several dialogs. $r8$classId picks the action and f$0 is the dialog
 * it acts on, so the id and the object's type must match or the cast throws.
 */
public final class ChatRulesMaleDialog$$ExternalSyntheticLambda0 implements View.OnClickListener {
    public final int $r8$classId;
    public final Object f$0;

    public ChatRulesMaleDialog$$ExternalSyntheticLambda0(Object obj, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
    }

    @Override
    public final void onClick(View view) {
        // Ids 0 and 2 dismiss the male and female chat rules dialogs. Id 1 closes the VIP hold
        // popup. Id 3 dismisses the reward-received popup even after state is saved. Other ids do
        // nothing.
        switch (this.$r8$classId) {
            case 0:
                ((ChatRulesMaleDialog) this.f$0).dismiss();
                return;
            case 1:
                VipStateHoldPopupDialog$1.$r8$lambda$XQrMgZu_QcvuqOYeY_xBgLLncMc((VipStateHoldPopupDialog$1) this.f$0, view);
                return;
            case 2:
                ((ChatRulesFemaleDialog) this.f$0).dismiss();
                return;
            case 3:
                ((FeedRewardRecievedPopupDialog) this.f$0).dismissAllowingStateLoss();
                return;
        }
    }
}
