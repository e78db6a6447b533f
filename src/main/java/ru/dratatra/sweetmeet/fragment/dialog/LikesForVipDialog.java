/*
 * Full-screen dialog that pushes the user toward a VIP purchase, with a title built from the
 * wanna-meet count held by CountersManager. onCreateView inflates the layout and wires "not now"
 * to dismiss and the call-to-action to startVipActivity. It then slides the container up from
 * below through toggleView and animateView, and tells FeedConfigProvider the popup was shown. show
 * records the back-stack id of its own transaction so that dismiss can pop exactly that entry.
 */
package ru.dratatra.sweetmeet.fragment.dialog;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.interpolator.view.animation.FastOutLinearInInterpolator;

import com.applovin.impl.MapHelper;

import java.util.HashMap;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.activity.VipStatusActivity;
import ru.dratatra.sweetmeet.manager.CountersManager;
import ru.dratatra.sweetmeet.models.user.UserModel;
import ru.dratatra.sweetmeet.providers.FeedConfigProvider;
import ru.dratatra.sweetmeet.utils.BaseUtils;
import ru.dratatra.sweetmeet.utils.referrer.ReferrerDialogFragment;
import ru.dratatra.sweetmeet.utils.simple_classes.SimpleAnimationListener;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

import sg.bigo.ads.a.StatsHelper;

public class LikesForVipDialog extends ReferrerDialogFragment {

    private UserModel user;
    private String placement;
    private boolean isToggleViewAnimating;
    /**
     * Commit id returned by show; -1 means there is no back-stack entry for dismiss to pop.
     */
    private int backStackId = -1;

    public LikesForVipDialog() {

    }

    private static void updateTranslationY(View view, ValueAnimator valueAnimator) {
        // The cast to int is valid because animateView builds the animator with ofInt.
        view.setTranslationY((int) valueAnimator.getAnimatedValue());
    }

    private void animateView(final boolean show, final View view) {
        // Showing animates translationY from 800dp down to 0, sliding the view up into place;
        // hiding runs from 0 to 800dp, moving it off screen. Both ends are converted to pixels
        // with the app context.
        ValueAnimator animator = ValueAnimator.ofInt(BaseUtils.dpToPx(SweetMeet.getAppContext(), show ? 800 : 0), BaseUtils.dpToPx(SweetMeet.getAppContext(), !show ? 800 : 0));
        animator.setDuration(300);
        animator.setInterpolator(new FastOutLinearInInterpolator());
        animator.addUpdateListener(valueAnimator -> updateTranslationY(view, valueAnimator));
        animator.addListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // GONE is applied only after the slide-out ends, so the view stays visible while
                // it moves away.
                if (!show) {
                    view.setVisibility(View.GONE);
                }
                isToggleViewAnimating = false;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // VISIBLE is set when the animation starts, so the slide-in can be seen from its
                // first frame at 800dp.
                if (show) {
                    view.setVisibility(View.VISIBLE);
                }
            }
        });
        animator.start();
    }

    public static LikesForVipDialog newInstance() {
        LikesForVipDialog dialog = new LikesForVipDialog();
        return dialog;
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Back presses and outside touches are ignored, so the dialog closes only through "not
        // now", the call-to-action or a direct dismiss().
        setCancelable(false);
        return super.onCreateDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_likes_for_vip, container, false);
        // readArgs is empty, so any arguments bundle has no effect.
        readArgs(getArguments());
        viewInit(view);
        // Runs on every view creation, including when the fragment is recreated.
        FeedConfigProvider.getInstance().setShownLikesPopupForVip();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window is stretched to match the parent in both directions, to fit the full-screen
        // theme from getTheme.
        if (getDialog() != null) {
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    private void startVipActivity(View v) {
        // Statistics for the paywall opened from the likes unlock popup
        HashMap currentExp = MapHelper.mapOf("paywall", "paywall_base_trial");
        // Sends the paywall-shown event to the SnowPlow provider, then adds name, placement and
        // paywall pairs to the returned map and passes it to incrementEvent.
        HashMap params = StatsHelper.sendEventAndNewMap(StatisticsManager.getInstance(), IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_VIP_TRIAL", "subscription_paywall_likes_unlock_popup_shown", currentExp);
        params.put("name", "enter");
        StatsHelper.putPairs("placement", "likes_unlock_session_start", "paywall", "paywall_base_trial", params).incrementEvent(params);
        Intent intent = new Intent(getActivity(), VipStatusActivity.class);
        intent.putExtra("param_vip_source", 37);
        // Launching through startActivityWithReferrer, then dismissing, also removes this dialog's
        // back-stack entry.
        startActivityWithReferrer(intent);
        dismiss();
    }

    private void toggleView(View view, boolean show) {
        // Nothing happens if the view is already in the requested state. An INVISIBLE view is not
        // GONE, so hiding it still animates.
        if (view.getVisibility() == View.VISIBLE && show) return;
        if (view.getVisibility() == View.GONE && !show) return;
        // This prevents an animation from starting on a fragment that is not attached.
        if (!isAdded() || isDetached()) return;

        isToggleViewAnimating = true;
        Handler handler = new Handler(Looper.getMainLooper());
        // Posting to the main looper runs the animation as a later message, not inside
        // onCreateView.
        handler.post(() -> animateView(show, view));
    }

    public void setPlacement(String placement) {
        this.placement = placement;
    }

    private void viewInit(View view) {
        RelativeLayout container = view.findViewById(R.id.likes_for_vip_container);
        TextView title = view.findViewById(R.id.likes_for_vip_title);
        LinearLayout cta = view.findViewById(R.id.likes_for_vip_cta);
        TextView dismiss = view.findViewById(R.id.likes_popup_dismiss);
        if (title != null) {
            title.setText(getString(R.string.likes_for_vip_popup_title, CountersManager.Companion.getInstance().getWannaMeetCount()));
        }
        if (dismiss != null) {
            dismiss.setText(Html.fromHtml(getString(R.string.likes_for_vip_popup_not_now)));
            dismiss.setOnClickListener(v -> dismiss());
        }
        if (cta != null){
            cta.setOnClickListener(v -> startVipActivity(v));
        }
        // If the layout already leaves the container VISIBLE, toggleView returns early and no
        // slide-in runs.
        toggleView(container, true);
    }

    private void readArgs(Bundle args) {
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.addToBackStack(null);
            // commitAllowingStateLoss lets the dialog be shown after state is saved. Because of
            // addToBackStack, it returns the id of the entry.
            backStackId = ft.commitAllowingStateLoss();
        } catch (IllegalStateException e) {

        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Pops the entry added by show, inclusive. Resetting to -1 keeps a second dismiss from
        // popping the stack again.
        if (backStackId >= 0 && getFragmentManager() != null) {
            getFragmentManager().popBackStack(backStackId, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            backStackId = -1;
        }
    }

    @Override
    public int getTheme() {
        return R.style.TransparentFullScreenDialog;
    }

    public void setUser(UserModel user) {
        this.user = user;
    }
}
