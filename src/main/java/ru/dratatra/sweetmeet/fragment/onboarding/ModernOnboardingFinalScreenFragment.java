/*
 * Final onboarding screen: it shows the header and text from OnboardingScreenItemFinal, counts a
 * progress bar and percentage label from 0 to 100 over two seconds, then reports onScreenComplete
 * to the host. The config comes in through newInstance and the private constructor, and onAttach
 * casts the host to IModernOnboardingActions. With no config, onCreateView reports completion at
 * once and returns no view. onDestroyView removes the animator's listeners before cancelling it,
 * so teardown does not report completion.
 */
package ru.dratatra.sweetmeet.fragment.onboarding;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.Locale;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.onboarding.IModernOnboardingActions;
import ru.dratatra.sweetmeet.adapter.onboarding.model.OnboardingScreenItemFinal;

public class ModernOnboardingFinalScreenFragment extends Fragment {

    /**
     * Internals
     */

    private OnboardingScreenItemFinal mFinalScreenConfig;

    /**
     * Callbacks
     */
    private IModernOnboardingActions mOnboardingActionsCallback;

    /**
     * Kept in a field so onDestroyView can stop the animation that viewInit starts.
     */
    private ValueAnimator mProgressValueAnimator;

    /**
     * Internal Api
     */

    private void viewInit(View rootView) {
        // Every lookup is null-checked, so a layout that lacks any of these views still works,
        // with that part left out.
        RelativeLayout finalViewContainer = rootView.findViewById(R.id.onboarding_end_container);

        if (finalViewContainer != null) {
            finalViewContainer.setVisibility(View.VISIBLE);
        }

        TextView titleTextView = rootView.findViewById(R.id.onboarding_end_title);
        TextView subtitleTextView = rootView.findViewById(R.id.onboarding_start_subtitle);

        ProgressBar progressBar = rootView.findViewById(R.id.onboarding_end_progress);
        TextView progressTextView = rootView.findViewById(R.id.onboarding_end_progress_text);

        if (titleTextView != null && mFinalScreenConfig.getTextHeader() != null) {
            titleTextView.setText(mFinalScreenConfig.getTextHeader());
        }

        if (subtitleTextView != null && mFinalScreenConfig.getText() != null) {
            subtitleTextView.setText(mFinalScreenConfig.getText());
        }

        // Each update writes the same integer to the label and the bar; a value of 42 shows as
        // "42%" and sets progress 42.
        ValueAnimator progressValueAnimator = ValueAnimator.ofInt(0, 100);
        mProgressValueAnimator = progressValueAnimator;
        progressValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animatedValue = (Integer) animation.getAnimatedValue();

                if (progressTextView != null) {
                    progressTextView.setText(String.format(Locale.getDefault(), "%d%%", animatedValue));
                }

                if (progressBar != null) {
                    progressBar.setProgress(animatedValue);
                }
            }
        });

        progressValueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                // Runs when the two seconds elapse. A cancel would also end the animation, but
                // onDestroyView removes this listener first.
                if (mOnboardingActionsCallback != null) {
                    mOnboardingActionsCallback.onScreenComplete();
                }
            }
        });

        progressValueAnimator.setDuration(2000);
        progressValueAnimator.start();
    }

    /**
     * Constructors
     */

    public ModernOnboardingFinalScreenFragment() {
    }

    /**
     * The config is held only in this field and is not placed in the arguments bundle.
     */
    private ModernOnboardingFinalScreenFragment(OnboardingScreenItemFinal config) {
        mFinalScreenConfig = config;
    }

    /**
     * Factories
     */

    public static ModernOnboardingFinalScreenFragment newInstance(OnboardingScreenItemFinal config) {
        return new ModernOnboardingFinalScreenFragment(config);
    }


    /**
     * Lifecycle
     */

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        mOnboardingActionsCallback = (IModernOnboardingActions) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.modern_onboarding_end_view, container, false);

        // Without a config the screen completes at once, and the inflated view is discarded by
        // returning null.
        if (mFinalScreenConfig == null) {
            if (mOnboardingActionsCallback != null) {
                mOnboardingActionsCallback.onScreenComplete();
            }
            return null;
        }

        viewInit(rootView);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Listeners are removed before cancel because cancel calls onAnimationEnd, which would
        // otherwise trigger onScreenComplete while the view is being destroyed.
        if (mProgressValueAnimator != null) {
            mProgressValueAnimator.removeAllListeners();
            mProgressValueAnimator.removeAllUpdateListeners();
            mProgressValueAnimator.cancel();
            mProgressValueAnimator = null;
        }
        super.onDestroyView();
    }
}
