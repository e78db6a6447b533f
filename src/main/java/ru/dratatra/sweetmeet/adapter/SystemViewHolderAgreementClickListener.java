/*
 * Sends a click on an agreement element to one of two static handlers on
 * ModernChatAdapter.SystemViewHolder. It passes along the holder and agreement data captured at
 * construction, plus the clicked view.
 */
package ru.dratatra.sweetmeet.adapter;

import android.view.View;

import ru.dratatra.sweetmeet.models.messages.SystemAgreementData;

public final class SystemViewHolderAgreementClickListener implements View.OnClickListener
{
    public final int classId;
    public final ModernChatAdapter.SystemViewHolder holder;
    public final SystemAgreementData data;

    public SystemViewHolderAgreementClickListener(ModernChatAdapter.SystemViewHolder holder, SystemAgreementData data, int classId) {
        this.classId = classId;
        this.holder = holder;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        // classId 0 selects one handler, and any other value selects the default handler.
        switch (this.classId) {
            default:
                ModernChatAdapter.SystemViewHolder.$r8$lambda$ITW_Fp1nBvp5k5b6_6ns4YQ_zzc(this.holder, this.data, view);
                return;
            case 0:
                ModernChatAdapter.SystemViewHolder.$r8$lambda$1VniA98i751sQw1OdIUkdH__HAk(this.holder, this.data, view);
        }
    }
}
