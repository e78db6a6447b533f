package ru.dratatra.sweetmeet.fragment.dialog;

import android.view.View;

/**
 * One click listener shared by several dialogs. actionId picks the action and target is the dialog
 * it acts on, so the id and the object's type must match or the cast throws.
 */
public final class DialogCloseClickListener implements View.OnClickListener {
    public final int actionId;
    public final Object target;

    public DialogCloseClickListener(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Ids 0 and 2 dismiss the male and female chat rules dialogs. Id 1 closes the VIP hold
        // popup. Id 3 dismisses the reward-received popup even after state is saved. Other ids do
        // nothing.
        switch (this.actionId) {
            case 0:
                ((ChatRulesMaleDialog) this.target).dismiss();
                return;
            case 1:
                VipStateHoldPopupDialog$1.$r8$lambda$XQrMgZu_QcvuqOYeY_xBgLLncMc((VipStateHoldPopupDialog$1) this.target, view);
                return;
            case 2:
                ((ChatRulesFemaleDialog) this.target).dismiss();
                return;
            case 3:
                ((FeedRewardRecievedPopupDialog) this.target).dismissAllowingStateLoss();
                return;
        }
    }
}
