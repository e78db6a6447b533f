/*
 * Fills the hold-state popup once VipActiveStateProvider answers: onReceive reads the current
 * model, shows the hold-time text only for status "hold", wires the status button to open the
 * subscription page and the close button to mark the popup shown and dismiss. onFailure does
 * nothing, so the view stays as inflated.
 */
package ru.dratatra.sweetmeet.fragment.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.models.VipActiveStateModel;
import ru.dratatra.sweetmeet.models.VipActiveStateProvider;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.VipActiveStateHelper;

class VipStateHoldPopupDialog$1 implements VipActiveStateProvider.OnVipStateRequestListener {
    final /* synthetic */ VipStateHoldPopupDialog this$0;
    final /* synthetic */ View val$v;

    /**
     * Static entry that forwards to the private onCloseClick.
     */
    public static /* synthetic */ void $r8$lambda$XQrMgZu_QcvuqOYeY_xBgLLncMc(VipStateHoldPopupDialog$1 vipStateHoldPopupDialog$1, View view) {
        vipStateHoldPopupDialog$1.onCloseClick(view);
    }

    public VipStateHoldPopupDialog$1(VipStateHoldPopupDialog vipStateHoldPopupDialog, View view) {
        this.this$0 = vipStateHoldPopupDialog;
        this.val$v = view;
    }

    @Override // ru.dratatra.sweetmeet.models.VipActiveStateProvider.OnVipStateRequestListener
    public void onReceive() {
        VipActiveStateModel vipActiveStateModel = VipActiveStateProvider.getInstance().get();
        // For any other status the hold-time view keeps whatever text the layout defines.
        if (vipActiveStateModel.getStatus().equals("hold")) {
            ((TextView) this.val$v.findViewById(R.id.vip_status_warning_hold_time)).setText(VipActiveStateHelper.getHoldTimeText(vipActiveStateModel));
        }
        ((TextView) this.val$v.findViewById(R.id.vip_status_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Reaches the outer dialog through this$0; the model captured here is the one read
                // at receive time.
                VipStateHoldPopupDialog$1.this.this$0.openSubsriptionPlayStorePage(vipActiveStateModel);
            }
        });
        ImageView imageView = (ImageView) this.val$v.findViewById(R.id.closeBtn);
        // The close button is optional in the layout, so a missing view just leaves no close
        // handler.
        if (imageView != null) {
            imageView.setOnClickListener(new DialogCloseClickListener(this, 1));
        }
    }

    private void onCloseClick(View view) {
        // Same flag that openSubsriptionPlayStorePage sets, so either exit marks the popup as
        // shown.
        SharedPrefs.getInstance().set("subscription_popup_shown", true);
        this.this$0.dismiss();
    }

    @Override // ru.dratatra.sweetmeet.models.VipActiveStateProvider.OnVipStateRequestListener
    public void onFailure() {
    }
}
