/*
 * Shows an onboarding care screen: a title, an action button and one inflated row per care item
 * from the supplied config, and reports completion to the hosting activity. The host must
 * implement IModernOnboardingActions because onAttach casts the context to it. That callback gets
 * onScreenComplete either when the button is clicked or at view creation when no config is
 * present. The config lives only in a field set by the private constructor through newInstance, so
 * an instance built with the public no-argument constructor has no config.
 */
package ru.dratatra.sweetmeet.fragment.onboarding;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.onboarding.IModernOnboardingActions;
import ru.dratatra.sweetmeet.adapter.onboarding.model.OnboardingScreenItemCare;
import ru.dratatra.sweetmeet.adapter.onboarding.model.OnboardingScreenItemCareModel;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class ModernOnboardingCareScreenFragment extends Fragment {

    /**
     * Set only by the private constructor and never put in the arguments Bundle, so it is null on
     * any instance made another way.
     */
    private OnboardingScreenItemCare mCareScreenConfig = null;

    private IModernOnboardingActions mOnboardingActionsCallback = null;

    /**
     * No-argument constructor the framework can call; an instance made this way has a null config
     * and completes itself on view creation.
     */
    public ModernOnboardingCareScreenFragment() {
    }

    private ModernOnboardingCareScreenFragment(OnboardingScreenItemCare careScreenConfig) {
        mCareScreenConfig = careScreenConfig;
    }

    public static ModernOnboardingCareScreenFragment newInstance(OnboardingScreenItemCare careScreenConfig) {
        ModernOnboardingCareScreenFragment careScreenFragment = new ModernOnboardingCareScreenFragment(careScreenConfig);

        return careScreenFragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // Throws ClassCastException if the host context does not implement
        // IModernOnboardingActions.
        mOnboardingActionsCallback = (IModernOnboardingActions) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.modern_onboarding_care_view, container, false);

        // Без конфигурации экран сразу считается пройденным
        if (mCareScreenConfig == null) {
            if (mOnboardingActionsCallback != null) {
                mOnboardingActionsCallback.onScreenComplete();
            }

            // Returning null leaves the fragment without a view, after completion has already been
            // reported.
            return null;
        }

        viewInit(rootView);

        return rootView;
    }

    /**
     * The click is logged to the statistics provider before the host is notified, so the event is
     * sent even when no callback is set.
     */
    private void onStartClick(View v) {
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                "ONBOARDING",
                "on_care_screen_next_click");
        if (mOnboardingActionsCallback != null) {
            mOnboardingActionsCallback.onScreenComplete();
        }
    }

    private void viewInit(View rootView) {
        TextView title = rootView.findViewById(R.id.care_title);
        TextView actionBtn = rootView.findViewById(R.id.care_action_btn);
        LinearLayout caresContainer = rootView.findViewById(R.id.cares_container);

        // Прикручиваем контент
        if (title != null && mCareScreenConfig.getTitleText() != null) {
            title.setText(mCareScreenConfig.getTitleText());
        }
        // The button text is applied even when the config returns null, unlike the title, which
        // keeps its layout text in that case.
        if (actionBtn != null) {
            actionBtn.setText(mCareScreenConfig.getActionBtnText());
            actionBtn.setOnClickListener(v -> onStartClick(v));
        }
        if (caresContainer != null && mCareScreenConfig.getCares() != null) {

            for (OnboardingScreenItemCareModel careItem : mCareScreenConfig.getCares()) {
                // Inflated against the container so the row gets its layout params, but with
                // attachToRoot false and added explicitly below; rows appear in the list's
                // iteration order.
                View careView = LayoutInflater.from(getContext()).inflate(R.layout.view_care_rule_item,
                        caresContainer,
                        false);
                TextView careTitle = careView.findViewById(R.id.care_item_title);
                TextView careDesc = careView.findViewById(R.id.care_item_desc);

                if (careTitle != null) {
                    careTitle.setText(careItem.getTitle());
                }
                if (careDesc != null) {
                    careDesc.setText(careItem.getDesc());
                }

                caresContainer.addView(careView);
            }
        }
    }
}
