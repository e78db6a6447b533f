/*
 * Shows an animated banner asking the user to confirm their email, with a close button and a
 * button that opens an email app. Statistics for showing, closing and going to email go through
 * EmailPopupConfirmManager with the feed placement. Tablet sizing and the animated or immediate
 * removal work as in the account banner, except that a failed animated removal logs its message.
 */
package ru.dratatra.sweetmeet.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.fragment.base.BaseFragment;
import ru.dratatra.sweetmeet.utils.email.EmailPopupConfirmManager;

public class GameHelperBoxConfrimEmailFragment extends BaseFragment {

    @Nullable
    @BindView(R.id.helper_wrapper)
    LinearLayout mHelperWrapper;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        // The show statistic is sent each time the view is created.
        EmailPopupConfirmManager.sendShowedStats(EmailPopupConfirmManager.PopupConfirmPlacement.FEED);

        if (mHelperWrapper != null) {
            // Fades in and slides up from 20 px below over 500 ms.
            mHelperWrapper.setAlpha(0f);
            mHelperWrapper.setTranslationY(20f);
            mHelperWrapper.animate().setDuration(500).alpha(1f).translationY(0f);
        }

        if (getBaseActivity().isTablet()) {
            int width;

            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                width = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                // In landscape the banner takes 55% of the display width, rounded up; 1280 px
                // gives 704 px.
                width = (int) Math.ceil(Resources.getSystem().getDisplayMetrics().widthPixels * 0.55);
            }

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;

            mHelperWrapper.setLayoutParams(layoutParams);
        }

    }

    /**
     * Does nothing without the banner view; an animated removal waits for a 400 ms fade and checks
     * isAdded before committing.
     */
    public void removeFragment(boolean animated) {

        if (mHelperWrapper == null) return;

        if (animated) {
            mHelperWrapper.animate().setDuration(400).alpha(0f)
                    .translationY(20f)
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {

                            if (!isAdded()) return;

                            try {
                                FragmentManager fragmentManager = getBaseActivity().getSupportFragmentManager();
                                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                                fragmentTransaction.remove(GameHelperBoxConfrimEmailFragment.this);
                                // Allowing state loss keeps removal working after the activity has
                                // saved its state.
                                fragmentTransaction.commitAllowingStateLoss();

                            } catch (Exception e) {

                                // Only exceptions that carry a message are logged.
                                if (e.getMessage() != null) {
                                    Log.i(GameHelperBoxConfrimEmailFragment.class.getCanonicalName(), e.getMessage());
                                }
                            }
                        }
                    }).start();
        } else {
            try {
                FragmentManager fragmentManager = getBaseActivity().getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.remove(GameHelperBoxConfrimEmailFragment.this);
                fragmentTransaction.commitAllowingStateLoss();
            } catch (Exception e) {
            }
        }

    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_modern_game_helper_confirm_email;
    }


    @OnClick(R.id.btn_close)
    public void close() {
        EmailPopupConfirmManager.PopupConfirmPlacement placement = EmailPopupConfirmManager.PopupConfirmPlacement.FEED;
        EmailPopupConfirmManager.placementShowed(placement.key);
        EmailPopupConfirmManager.sendCloseClickedStats(placement);
        removeFragment(false);
    }

    @OnClick(R.id.btn_email_action)
    public void goToEmail() {
        EmailPopupConfirmManager.sendGoToEmailStats(EmailPopupConfirmManager.PopupConfirmPlacement.FEED);

        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_APP_EMAIL);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivityWithReferrer(intent);
            removeFragment(false);
        } catch (ActivityNotFoundException e) {
            removeFragment(false);
        }

    }
}
