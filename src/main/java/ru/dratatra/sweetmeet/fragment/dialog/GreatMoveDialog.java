/*
 * Shows a full-screen transparent popup with another user's avatar beside the current user's and a
 * call to action that opens VipStatusActivity. A dismiss text and a close cross both only dismiss
 * it. onCreateView inflates the layout, wires the views and marks the popup as shown in
 * SharedPrefs, then slides the container in through toggleView and animateToggle. show adds the
 * fragment with a back stack entry whose id dismiss later pops. The caller must call setUser
 * before the view is created for the other avatar to load.
 */
package ru.dratatra.sweetmeet.fragment.dialog;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.interpolator.view.animation.FastOutLinearInInterpolator;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.HashMap;
import java.util.Map;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.activity.VipStatusActivity;
import ru.dratatra.sweetmeet.manager.PhotoManager;
import ru.dratatra.sweetmeet.models.user.UserModel;
import ru.dratatra.sweetmeet.utils.BaseUtils;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.Statistic;
import ru.dratatra.sweetmeet.utils.referrer.ReferrerDialogFragment;
import ru.dratatra.sweetmeet.utils.simple_classes.SimpleAnimationListener;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class GreatMoveDialog extends ReferrerDialogFragment {
    private UserModel user;
    private String placement;
    private boolean isToggleViewAnimating;
    /**
     * Id returned by the commit in show, or -1. dismiss pops that entry inclusively and resets it,
     * so a repeated dismiss pops nothing more.
     */
    private int backStackId = -1;

    public GreatMoveDialog() {

    }

    public static GreatMoveDialog newInstance() {
        return new GreatMoveDialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getTheme() {
        return R.style.TransparentFullScreenDialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_great_move_accent, container, false);

        readArgs(getArguments());
        viewInit(v);

        // This is set each time the view is created, including after recreation, so the flag is
        // true once the popup has been laid out at least once.
        SharedPrefs.getInstance().set("wasShownGreatMovePopup", true);

        return v;
    }

    @Override
    public void onStart() {
        super.onStart();

        // This runs in onStart, once the dialog window exists, to stretch the window to the full
        // screen in both directions.
        if (getDialog() != null) {
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    public void setPlacement(String placement) {
        this.placement = placement;
    }

    public void setUser(UserModel user) {
        this.user = user;
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            FragmentTransaction fragmentTransaction = manager.beginTransaction();
            fragmentTransaction.add(this, tag);
            fragmentTransaction.addToBackStack(null);
            // Because addToBackStack was called, commitAllowingStateLoss returns a back stack id.
            // An IllegalStateException is caught and dropped, which leaves backStackId at -1, so
            // dismiss pops nothing.
            backStackId = fragmentTransaction.commitAllowingStateLoss();
        } catch (IllegalStateException ex) {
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

    private void readArgs(Bundle args) {
    }

    private void viewInit(View dialogView) {
        RelativeLayout dialogRoot = dialogView.findViewById(R.id.great_move_root);
        RelativeLayout gifContainer = dialogView.findViewById(R.id.great_move_container);
        RoundedImageView ave1 = dialogView.findViewById(R.id.great_move_other_ava);
        RoundedImageView ave2 = dialogView.findViewById(R.id.great_move_my_ava);
        LinearLayout ctaTrialLayout = dialogView.findViewById(R.id.great_move_cta);
        TextView textDismiss = dialogView.findViewById(R.id.great_move_dismiss);
        ImageView crossClose = dialogView.findViewById(R.id.great_move_close);

        if (textDismiss != null) {
            textDismiss.setOnClickListener(v -> {
                dismiss();
            });
        }

        if (crossClose != null) {
            crossClose.setOnClickListener(v -> {
               dismiss();
            });
        }

        // Reads user's medium avatar when user is set; it is not kept across recreation.
        if (ave1 != null && user != null) {
            Glide.with(SweetMeet.getAppContext())
                    .load(user.getAvatar().getMedium())
                    .centerCrop()
                    .into(ave1);
        }

        // The current user's avatar URL comes from PhotoManager rather than from user, so this
        // image loads even when setUser was never called.
        if (ave2 != null) {
            Glide.with(SweetMeet.getAppContext())
                    .load(PhotoManager.getInstance().getAvatarUrl())
                    .centerCrop()
                    .centerCrop()
                    .into(ave2);
        }

        if (ctaTrialLayout != null) {
            ctaTrialLayout.setOnClickListener(v -> startVipActivity(v));
        }

        // This starts the slide-in. If gifContainer is already VISIBLE in the inflated layout,
        // toggleView returns without animating.
        toggleView(gifContainer, true);
    }

    /**
     * Nothing happens when the container already matches the request: VISIBLE for open, GONE for
     * close. An INVISIBLE container is animated in either direction. The animation is posted to
     * the main looper, so it starts on a later message after onCreateView has returned the view,
     * and it is only scheduled while the fragment is added and not detached.
     */
    private void toggleView(View container, boolean open) {
        if ((container.getVisibility() == View.VISIBLE && open) || (container.getVisibility() == View.GONE && !open)) {
            // already in the requested state
        } else {
            if (isAdded() && !isDetached()) {
                isToggleViewAnimating = true;

                Handler handler = new Handler(Looper.getMainLooper());

                handler.post(() -> {
                    animateToggle(open, container);
                });
            }
        }
    }

    /**
     * Reads the animator's current value as an Integer and applies it as a translation in pixels.
     * The cast holds only for animators built with ValueAnimator.ofInt, as animateToggle builds
     * them.
     */
    static void setViewTranslationY(View view, ValueAnimator animator) {
        view.setTranslationY((int) animator.getAnimatedValue());
    }

    private void animateToggle(boolean open, View container) {
        // Opening runs from the pixel size of 800dp down to 0, so the container starts far below
        // its place and slides up into it over 300 ms. Closing runs the same range in reverse.
        // Both end values go through BaseUtils.dpToPx with the app context.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(
                BaseUtils.dpToPx(SweetMeet.getAppContext(), open ? 800.0F : 0.0F),
                BaseUtils.dpToPx(SweetMeet.getAppContext(), open ? 0.0F : 800.0F)
        );
        valueAnimator.setDuration(300);
        valueAnimator.setInterpolator(new FastOutLinearInInterpolator());
        valueAnimator.addUpdateListener(valueAnim -> setViewTranslationY(container, valueAnim));

        valueAnimator.addListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);

                // Opening makes the container VISIBLE at the start so the slide-in can be seen.
                // Closing hides it (GONE) only at the end so the slide-out can be seen.
                // isToggleViewAnimating is cleared when either direction ends.
                if (open) {
                    container.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                if (!open) {
                    container.setVisibility(View.GONE);
                }

                isToggleViewAnimating = false;
            }
        });

        valueAnimator.start();
    }

    private void startVipActivity(View view) {
        // Logs the paywall launch to SNOW_PLOW and counts an enter event in Statistic. It then
        // opens VipStatusActivity with param_vip_source 35 through startActivityWithReferrer, and
        // dismisses the popup last.
        Map<String, String> launchStatParams = new HashMap<>();
        launchStatParams.put("paywall", "paywall_base_trial");

        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,"ACTIVITY_VIP_TRIAL",
                "subscription_paywall_after_crush_popup_shown", launchStatParams);

        Map<String, String> statParams = new HashMap<>();
        statParams.put("name", "enter");
        statParams.put("place", "subscription_paywall_after_crush");
        statParams.put("paywall", "paywall_base_trial");
        statParams.put("type", "crush_gift");
        Statistic.getInstance().incrementEvent(statParams);

        Intent intent = new Intent(getActivity(), VipStatusActivity.class);
        intent.putExtra("param_vip_source", 35);

        startActivityWithReferrer(intent);
        dismiss();
    }
}
