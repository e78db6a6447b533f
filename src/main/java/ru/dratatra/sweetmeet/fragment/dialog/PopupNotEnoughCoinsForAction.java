/*
 * Small dialog shown when the user lacks coins for an action involving another user.
 * onCreateDialog inflates the layout, calls viewInit to set the avatar, the text and the click
 * handlers, builds a transparent AlertDialog and logs the show. The get-coins button logs
 * "on_click", dismisses, and passes actionSource to the listener. The close icon logs "on_close"
 * and only dismisses. show() and dismiss() pair up through backStackId, so closing also pops the
 * entry that show() added.
 */
package ru.dratatra.sweetmeet.fragment.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.models.user.UserModel;
import ru.dratatra.sweetmeet.providers.ChatSettingProvider;
import ru.dratatra.sweetmeet.providers.PaidChattersConfigProvider;
import ru.dratatra.sweetmeet.utils.Statistic;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

/**
 * Small dialog shown when coins run short. setUserModel must be called before show(): without it
 * the avatar and name are left unset. actionSource tags every stats event and is handed back
 * to the listener.
 */
public class PopupNotEnoughCoinsForAction extends DialogFragment implements DialogInterface.OnShowListener {

    /**
     * Holds the dialog built in onCreateDialog.
     */
    private AlertDialog mDialog;
    private OnNotEnoughCoinsListener listener;
    private String actionSource;
    private UserModel userModel;
    /**
     * -1 until show() commits; dismiss() pops this entry and resets it to -1.
     */
    private int backStackId = -1;

    public interface OnNotEnoughCoinsListener {
        void onGetCoinsClick(String source);
    }

    public static PopupNotEnoughCoinsForAction newInstance() {
        PopupNotEnoughCoinsForAction fragment = new PopupNotEnoughCoinsForAction();
        return fragment;
    }

    private void viewInit(final View v) {
        ImageView closeView = v.findViewById(R.id.closeView);
        RoundedImageView avatarImage = v.findViewById(R.id.userAvatarView);
        TextView descTv = v.findViewById(R.id.descView);
        Button getCoinsButton = v.findViewById(R.id.ctaView);

        // The avatar loads only when the view, a context and userModel all exist; getAvatar() is
        // expected to be non-null, and the placeholder shows until the image arrives.
        if (avatarImage != null && getContext() != null && userModel != null) {
            Glide.with(getContext())
                 .load(userModel.getAvatar().getMedium())
                 .placeholder(R.drawable.ic_conversations_default_avatar)
                 .into(avatarImage);
        }

        if (descTv != null && userModel != null) {
            // When paid chatters are enabled, the text carries only the user's name; otherwise it
            // also carries the unlock-photo cost from ChatSettingProvider. FROM_HTML_MODE_COMPACT
            // needs API 24 or later.
            if (PaidChattersConfigProvider.INSTANCE.isPaidChattersEnable()) {
                descTv.setText(Html.fromHtml(
                        getString(R.string.popup_not_enough_coins_desc, userModel.getName()),
                        Html.FROM_HTML_MODE_COMPACT
                ));
            } else {
                descTv.setText(Html.fromHtml(
                        getString(R.string.popup_not_enough_coins_desc_coins_cost, userModel.getName(), ChatSettingProvider.getInstance().getUnlockPhotoCost()),
                        Html.FROM_HTML_MODE_COMPACT
                ));
            }
        }

        if (closeView != null) {
            closeView.setOnClickListener(this::handleOnCloseClick);
        }

        if (getCoinsButton != null) {
            getCoinsButton.setOnClickListener(this::handleGetCoinsClick);
        }
    }

    /**
     * The dialog is dismissed before the listener runs, so the listener sees its back-stack entry
     * already popped.
     */
    private void handleGetCoinsClick(View v) {
        HashMap<String, Object> eventProps = new HashMap<>();
        eventProps.put("source", actionSource);

        StatisticsManager.getInstance().send(
                IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                "POPUP_NOT_ENOUGH_COINS",
                "on_click",
                eventProps);

        dismiss();

        if (listener != null) {
            listener.onGetCoinsClick(actionSource);
        }
    }

    /**
     * Closing never calls the listener; only the get-coins button does.
     */
    private void handleOnCloseClick(View v) {
        HashMap<String, Object> eventProps = new HashMap<>();
        eventProps.put("source", actionSource);

        StatisticsManager.getInstance().send(
                IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                "POPUP_NOT_ENOUGH_COINS",
                "on_close",
                eventProps);

        dismiss();
    }

    //---------------- lifecycle ----------------//
    @Override
    public @NonNull Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Without an activity, the default dialog is returned with no layout and no stats.
        if (getActivity() == null) {
            return super.onCreateDialog(savedInstanceState);
        }

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_not_enough_coins_for_action, null);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity(), R.style.TransparentDialog)
                .setView(dialogView);

        // The handlers are attached to the inflated view before the AlertDialog is built, since
        // setView only holds that view.
        viewInit(dialogView);

        mDialog = dialogBuilder.create();

        // The title feature is removed here, before the dialog is shown; this call fails once the
        // window content is set.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        if (mDialog.getWindow() != null) {
            mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Back presses cancel the dialog without going through handleOnCloseClick, so no
        // "on_close" event is sent for them.
        setCancelable(true);
        mDialog.setOnShowListener(this);

        // The show events are sent from onCreateDialog, so every rebuild of the dialog, including
        // one after re-creation, sends them again.
        HashMap<String, Object> eventProps = new HashMap<>();
        eventProps.put("source", actionSource);

        StatisticsManager.getInstance().send(
                IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                "POPUP_NOT_ENOUGH_COINS",
                "on_shown",
                eventProps);

        // Statistic takes string values under "place" and "from" here, with actionSource as
        // "from".
        HashMap<String, String> uramirEventProps = new HashMap<>();

        uramirEventProps.put("name", "seen");
        uramirEventProps.put("place", "popup_not_enough_coins");
        uramirEventProps.put("from", actionSource);

        Statistic.getInstance().incrementEvent(uramirEventProps);

        return mDialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void show(@NonNull @NotNull FragmentManager manager, @Nullable @org.jetbrains.annotations.Nullable String tag) {
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.addToBackStack(null);
            backStackId = ft.commitAllowingStateLoss();
        } catch (IllegalStateException e) {

        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (backStackId >= 0 && getFragmentManager() != null) {
            getFragmentManager().popBackStack(backStackId, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            backStackId = -1;
        }
    }

    //---------------- setters ----------------//
    public PopupNotEnoughCoinsForAction setActionListener(OnNotEnoughCoinsListener listener) {
        // Returning this lets the setter be chained after newInstance().
        this.listener = listener;
        return this;
    }

    /**
     * actionSource is used as "source" in the stats and passed to the listener; it stays null if
     * never set.
     */
    public void setActionSource(String actionSource) {
        this.actionSource = actionSource;
    }

    public void setUserModel(UserModel userModel) {
        this.userModel = userModel;
    }
}
