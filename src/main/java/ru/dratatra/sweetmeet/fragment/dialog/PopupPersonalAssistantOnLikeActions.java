/*
 * Bottom sheet with two buttons. Each tap is forwarded to an OnActionsListener set by the host,
 * and then the sheet closes. Each button sets a flag before calling the listener, and onDismiss
 * reports that flag. The host can therefore tell a chosen action from a sheet closed by swiping or
 * by tapping outside. The listener is optional: with none set, the buttons still close the sheet.
 */
package ru.dratatra.sweetmeet.fragment.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ru.dratatra.sweetmeet.databinding.DialogOnLikeActionsBinding;

/**
 * Shown after a like in a profile with the personal assistant panel: chat with the user now, or
 * let the assistant send. The listener learns on dismiss whether one of them was chosen.
 */
public class PopupPersonalAssistantOnLikeActions extends BottomSheetDialogFragment {

    private OnActionsListener mActionsListener;
    /**
     * Stays false unless a button was tapped, and nothing here resets it afterwards.
     */
    private boolean mIsActionClicked;

    public interface OnActionsListener {
        void onDismiss(boolean isActionClicked);

        void onChatClick();

        void onSendClick();
    }

    public static PopupPersonalAssistantOnLikeActions newInstance() {
        return new PopupPersonalAssistantOnLikeActions();
    }

    public void setActionsCallback(OnActionsListener listener) {
        mActionsListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        DialogOnLikeActionsBinding binding = DialogOnLikeActionsBinding.inflate(inflater, container, false);

        binding.chatBtn.setOnClickListener(v -> {
            mIsActionClicked = true;
            if (mActionsListener != null) {
                mActionsListener.onChatClick();
            }
            // Allows state loss, so a tap that arrives after the host saved its state still closes
            // the sheet instead of throwing.
            dismissAllowingStateLoss();
        });

        binding.sendBtn.setOnClickListener(v -> {
            mIsActionClicked = true;
            if (mActionsListener != null) {
                mActionsListener.onSendClick();
            }
            dismissAllowingStateLoss();
        });

        return binding.getRoot();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mActionsListener != null) {
            mActionsListener.onDismiss(mIsActionClicked);
        }
    }
}
