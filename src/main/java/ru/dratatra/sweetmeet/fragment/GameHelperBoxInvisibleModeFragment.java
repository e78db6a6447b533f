/*
 * Shows an invisible-mode tutorial card over the screen. Once the view exists the card fades and
 * slides in, and a tap on the closer, the card itself or its button plays a fade-out before the
 * fragment removes itself. The button tap also sends a statistics event. On tablets in landscape
 * the card is narrowed to a share of the screen width, and startShakeAnim can be called from
 * outside to shake the box.
 */
package ru.dratatra.sweetmeet.fragment;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.fragment.base.BaseFragment;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class GameHelperBoxInvisibleModeFragment extends BaseFragment {

    /**
     * Removes this fragment immediately; reached through removeFragment's end action after the
     * fade-out finishes.
     */
    private void removeFragmentNow() {
        // By the time the animation ends the fragment may already be detached, and a transaction
        // on it would fail.
        if (!isAdded()) return;

        try {
            FragmentTransaction tr = getBaseActivity().getSupportFragmentManager().beginTransaction();

            tr.remove(this);
            // Allows the removal even after the host's state is saved, where a plain commit would
            // throw; any other failure is swallowed.
            tr.commitAllowingStateLoss();
        } catch (Exception ignored) {
        }
    }

    /**
     * These views are nullable because they are bound by optional lookups, so a layout lacking an
     * id leaves the field null and each use checks it first.
     */
    @BindView(R.id.button_upload)
    @Nullable
    Button mButtonUpload;

    @BindView(R.id.closer)
    @Nullable
    LinearLayout mCloser;

    @BindView(R.id.helper_wrapper)
    @Nullable
    RelativeLayout mHelperWrapper;

    @BindView(R.id.helper_container_parent)
    @Nullable
    RelativeLayout mHelperContainerParent;

    public interface Listener {
        void onCloseHelperBox();
    }


    @Override
    public int getLayoutResource() {
        return R.layout.fragment_modern_game_helper_invisible_mode;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //Анимируем появление окна
        if (mHelperWrapper != null) {
            // The card starts transparent and 20 px lower; the animator below brings it to full
            // opacity at its place over 500 ms and starts on its own without start().
            mHelperWrapper.setAlpha(0);
            mHelperWrapper.setTranslationY(20);
            mHelperWrapper
                    .animate()
                    .setDuration(500)
                    .alpha(1f)
                    .translationY(0f)
            ;
        }

        //Клоза
        if (mCloser != null) {
            mCloser.setOnClickListener(c -> {
                removeFragment();
            });
        }

        if (mHelperWrapper != null) {
            mHelperWrapper.setOnClickListener(c -> {
                removeFragment();
            });
        }

        if (mButtonUpload != null) {
            mButtonUpload.setOnClickListener(b -> {
                removeFragment();
                // removeFragment only starts the fade-out, so this event is sent while the card is
                // still animating away.
                StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MEETING", "invisible_mode_tutorial_button_clicked");
            });
        }

        // Phones and portrait tablets keep full width; in landscape the card takes 55% of the
        // screen width rounded up, e.g. 2000 px gives 1100 px and 1281 px gives 705 px.
        if (getBaseActivity().isTablet()) {
            int orientation = getResources().getConfiguration().orientation;
            int width = FrameLayout.LayoutParams.MATCH_PARENT;

            if (orientation != Configuration.ORIENTATION_PORTRAIT) {
                // Resources.getSystem() gives the display metrics of the whole screen, not of this
                // fragment's container.
                width = (int) Math.ceil(Resources.getSystem().getDisplayMetrics().widthPixels * 0.55);
            }

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER_HORIZONTAL;

            mHelperWrapper.setLayoutParams(params);
        }
    }

    public void removeFragment() {
        // With no wrapper bound nothing is animated and the fragment stays in place.
        if (mHelperWrapper == null) return;

        //Анимируем исчезновение окна
        mHelperWrapper
                .animate()
                .setDuration(400)
                .alpha(0f)
                .translationY(20f)
                .withEndAction(() -> removeFragmentNow())
                .start()
        ;
    }

    public void startShakeAnim() {
        // Does nothing when the parent container is not bound; otherwise plays the shake_up_n_down
        // animation on it with the fragment's context.
        if (mHelperContainerParent != null) {
            Animation shakeAnim = AnimationUtils.loadAnimation(getContext(), R.anim.shake_up_n_down);
            mHelperContainerParent.startAnimation(shakeAnim);
        }
    }
}
