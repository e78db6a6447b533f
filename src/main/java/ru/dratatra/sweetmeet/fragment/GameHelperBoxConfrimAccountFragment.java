/*
 * Shows an animated banner asking the user to confirm their account by email. It logs each display
 * and click through AdsHelper, and a tap opens the email popup for the feed placement. On tablets
 * the banner is centred and, in landscape, narrowed to just over half the screen. removeFragment
 * lets the owner take the banner out of the activity's fragment manager, with or without a
 * fade-out.
 */
package ru.dratatra.sweetmeet.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.applovin.impl.MapHelper;

import java.util.HashMap;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.fragment.base.BaseFragment;
import ru.dratatra.sweetmeet.utils.email.EmailPopupManager;

import sg.bigo.ads.a.AdsHelper;

public class GameHelperBoxConfrimAccountFragment extends BaseFragment {

    @Nullable
    @BindView(R.id.helper_wrapper)
    ConstraintLayout mHelperWrapper;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        // A show event is logged each time the view is created, so a recreated fragment logs
        // again.
        HashMap trackingParams = MapHelper.mapOf("name", "show", "target", "mail_banner");
        AdsHelper.logEvent(trackingParams, "placement", "feed_real", trackingParams);

        if (mHelperWrapper != null) {
            // Starts 20 px lower and transparent, then slides up and fades in over 500 ms.
            mHelperWrapper.setAlpha(0f);
            mHelperWrapper.setTranslationY(20f);
            mHelperWrapper.animate().setDuration(500).alpha(1f).translationY(0f);
        }

        if (getBaseActivity().isTablet()) {
            int width;

            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                width = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                // Landscape width is 55% of the display width, rounded up: 1920 px gives 1056 px.
                width = (int) Math.ceil(Resources.getSystem().getDisplayMetrics().widthPixels * 0.55);
            }

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;

            mHelperWrapper.setLayoutParams(layoutParams);
        }

        mHelperWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores taps after the fragment has left its activity, since the popup needs a
                // host.
                if (getActivity() != null) {
                    HashMap trackingParams = MapHelper.mapOf("name", "click", "target", "mail_banner");
                    AdsHelper.logEvent(trackingParams, "placement", "feed_real", trackingParams);

                    EmailPopupManager.tryShowWithPlacement(GameHelperBoxConfrimAccountFragment.this, EmailPopupManager.PopupPlacement.FEED);
                }
            }
        });
    }

    /**
     * Does nothing when there is no banner view; otherwise removes this fragment immediately or
     * after a 400 ms fade-out.
     */
    public void removeFragment(boolean animated) {

        if (mHelperWrapper == null) return;

        if (animated) {
            mHelperWrapper.animate().setDuration(400).alpha(0f)
                    .translationY(20f)
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {

                            // The fade can end after the fragment has already been removed or
                            // detached; in that case no transaction is made.
                            if (!isAdded()) return;

                            try {
                                FragmentManager fragmentManager = getBaseActivity().getSupportFragmentManager();
                                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                                fragmentTransaction.remove(GameHelperBoxConfrimAccountFragment.this);
                                // commitAllowingStateLoss lets the removal go through even after
                                // the activity has saved its state; any exception is swallowed so
                                // removal never crashes the caller.
                                fragmentTransaction.commitAllowingStateLoss();

                            } catch (Exception e) {
                            }
                        }
                    }).start();
        } else {
            try {
                FragmentManager fragmentManager = getBaseActivity().getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.remove(GameHelperBoxConfrimAccountFragment.this);
                fragmentTransaction.commitAllowingStateLoss();
            } catch (Exception e) {
            }
        }

    }

    @Override
    public int getLayoutResource() {
        return R.layout.layout_email_confirm_account_banner;
    }
}
