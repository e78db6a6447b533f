/*
 * Promo dialog that offers a choice between watching an advert and starting a VIP trial, with
 * texts taken from the popup's banner. onCreateDialog picks a layout by banner version, and the
 * matching init method wires its buttons. The advert paths notify onViewAdvertClick and close the
 * dialog. The VIP path only notifies onVipTrialClick and leaves the dialog open. Popup and
 * listener are set through chained setters before show. show and dismiss track the dialog's own
 * back-stack entry.
 */
package ru.dratatra.sweetmeet.fragment.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import org.jetbrains.annotations.NotNull;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.utils.chat.MessageDeliveryPopup;

public class MessageDeliveryPromoBannerPopup extends DialogFragment implements DialogInterface.OnShowListener {

    private AlertDialog mDialog;
    private boolean isOnPositiveDismiss = false;
    private MessageDeliveryPopup popup;
    private IOnPromoBannerActionsListener listener;
    private int backStackId = -1;

    public MessageDeliveryPromoBannerPopup() { }

    public static MessageDeliveryPromoBannerPopup newInstance() {
        return new MessageDeliveryPromoBannerPopup();
    }

    private void handleAdvertBtnClick(View v) {
        // The listener is optional here, and the dialog is dismissed whether or not it is set.
        if (listener != null) {
            listener.onViewAdvertClick();
        }
        this.dismiss();
    }

    private void handleVipBtnClick(View v) {
        // This does not dismiss. The dialog is non-cancelable, so it stays until an advert button,
        // the close icon or outside code closes it.
        if (listener != null) {
            listener.onVipTrialClick();
        }
    }

    private void initPromoBannerV2(View view) {
        ImageView close = view.findViewById(R.id.close);
        TextView title = view.findViewById(R.id.title);
        Button ctaBtn = view.findViewById(R.id.positiveBtn);
        RelativeLayout noAdContainer = view.findViewById(R.id.no_ad_container);

        if (close != null) {
            // In the v2 layout the close icon takes the same path as the call-to-action, so
            // closing also calls onViewAdvertClick.
            close.setOnClickListener(v -> this.handleAdvertBtnClick(v));
        }
        if (title != null) {
            // The v2 layout has no separate description view, so the banner description fills the
            // title. getBanner is used without a null check, so the popup must carry a banner.
            title.setText(popup.getBanner().getDesc());
        }
        if (ctaBtn != null) {
            ctaBtn.setText(popup.getBanner().getContinueBtnText());
            ctaBtn.setOnClickListener(v -> this.handleAdvertBtnClick(v));
        }
        if (noAdContainer != null) {
            noAdContainer.setOnClickListener(v -> handleVipBtnClick(v));
        }
    }

    private void initPromoBannerV3(View view) {
        TextView title = view.findViewById(R.id.title);
        TextView desc = view.findViewById(R.id.desc);
        Button advertBtn = view.findViewById(R.id.advertBtn);
        Button vipBtn = view.findViewById(R.id.vipBtn);

        if (title != null) {
            // The v3 layout shows title and description separately and gives each choice its own
            // labelled button.
            title.setText(popup.getBanner().getTitle());
        }
        if (desc != null) {
            desc.setText(popup.getBanner().getDesc());
        }
        if (advertBtn != null) {
            advertBtn.setText(popup.getBanner().getContinueBtnText());
            advertBtn.setOnClickListener(v -> this.handleAdvertBtnClick(v));
        }
        if (vipBtn != null) {
            vipBtn.setText(popup.getBanner().getVipBtnText());
            vipBtn.setOnClickListener(v -> this.handleVipBtnClick(v));
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Without an activity or a popup there is nothing to build, so a plain base dialog is
        // returned and left cancelable.
        if (getActivity() == null || popup == null) {
            setCancelable(true);
            return super.onCreateDialog(savedInstanceState);
        }

        // Only version 3 selects the v3 layout. Every other value, for example 2, 1 or 4, falls
        // back to v2.
        int version = popup.getBanner().getVersion();

        LayoutInflater layoutInflater = getActivity().getLayoutInflater();

        View view;

        if (version != 3) {
            view = layoutInflater.inflate(R.layout.dialog_message_delivery_trial_offer_view_v2, null);
            initPromoBannerV2(view);
        } else {
            view = layoutInflater.inflate(R.layout.dialog_message_delivery_trial_offer_view_v3, null);
            initPromoBannerV3(view);
        }

        AlertDialog.Builder builder =  new AlertDialog.Builder(getActivity(), R.style.PromoChatPopupDialog);
        mDialog = builder.setView(view).create();
        // Back presses and outside touches are ignored, so the user has to pick one of the offered
        // actions.
        setCancelable(false);
        mDialog.setOnShowListener(this);

        return mDialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {

    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    public MessageDeliveryPromoBannerPopup setActionListener(IOnPromoBannerActionsListener listener) {
        this.listener = listener;
        return this;
    }

    public MessageDeliveryPromoBannerPopup setMessageDeliveryPopup(MessageDeliveryPopup popup) {
        this.popup = popup;
        return this;
    }

    @Override
    public void show(@NonNull @NotNull FragmentManager manager, @Nullable @org.jetbrains.annotations.Nullable String tag) {
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.addToBackStack(null);
            // The commit id is used by dismiss. If the transaction throws IllegalStateException,
            // the id stays -1 and dismiss pops nothing.
            backStackId = ft.commitAllowingStateLoss();
        } catch (IllegalStateException e) {

        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Pops this dialog's back-stack entry inclusive, then resets the id so a repeated dismiss
        // does not pop again.
        if (backStackId >= 0 && getFragmentManager() != null) {
            getFragmentManager().popBackStack(backStackId, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            backStackId = -1;
        }
    }
}
