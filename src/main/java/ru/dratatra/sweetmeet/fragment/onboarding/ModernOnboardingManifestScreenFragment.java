/*
 * Shows an onboarding manifest screen. It fills the title, subtitle, footer, action button text
 * and one inflated row per rule from the OnboardingScreenItemManifest passed to newInstance. The
 * host activity is captured in onAttach, which runs before onCreateView. Both the close button and
 * the action button then log a statistics event and tell the host the screen is complete. With no
 * config, onCreateView skips the screen by reporting completion and returning no view.
 */
package ru.dratatra.sweetmeet.fragment.onboarding;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.onboarding.IModernOnboardingActions;
import ru.dratatra.sweetmeet.adapter.onboarding.model.OnboardingScreenItemManifest;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class ModernOnboardingManifestScreenFragment extends Fragment {
    /**
     * Set only by newInstance; the public no-arg constructor leaves it null, and onCreateView
     * treats null as a reason to skip the screen.
     */
    private OnboardingScreenItemManifest mManifestScreenConfig;
    /**
     * Host activity cast in onAttach; it is null until then, so every use checks it first.
     */
    private IModernOnboardingActions mOnboardingActionsCallback;

    public ModernOnboardingManifestScreenFragment() {

    }

    private ModernOnboardingManifestScreenFragment(OnboardingScreenItemManifest screenItem) {
        mManifestScreenConfig = screenItem;
    }

    public static ModernOnboardingManifestScreenFragment newInstance(OnboardingScreenItemManifest screenItem) {
        return new ModernOnboardingManifestScreenFragment(screenItem);
    }

    /**
     * The close and action buttons share this handler, so both send the same
     * "on_manifest_next_click" event and the same completion call.
     */
    private void onStartClick(View v) {
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW
                , "ONBOARDING", "on_manifest_next_click");

        if (mOnboardingActionsCallback != null) {
            mOnboardingActionsCallback.onScreenComplete();
        }
    }

    private void viewInit(View rootView) {
        TextView titleTV;
        TextView subtitleTV;
        TextView footerTV;
        TextView actionBtn;
        LinearLayout rulesListLL;
        ImageView closeBtn;

        titleTV = rootView.findViewById(R.id.manifest_title);
        subtitleTV = rootView.findViewById(R.id.manifest_subtitle);
        footerTV = rootView.findViewById(R.id.manifest_footer);
        actionBtn = rootView.findViewById(R.id.manifest_action_btn);
        rulesListLL = rootView.findViewById(R.id.manifest_rules_container);
        closeBtn = rootView.findViewById(R.id.manifest_close_btn);

        // Each text is set only when both the view and the value exist; a null value leaves the
        // layout's own text in place.
        if (titleTV != null && mManifestScreenConfig.getTitleText() != null) {
            titleTV.setText(mManifestScreenConfig.getTitleText());
        }

        if (subtitleTV != null && mManifestScreenConfig.getSubtitleText() != null) {
            subtitleTV.setText(mManifestScreenConfig.getSubtitleText());
        }

        if (footerTV != null && mManifestScreenConfig.getFooterText() != null) {
            footerTV.setText(mManifestScreenConfig.getFooterText());
        }

        if (closeBtn != null) {
            closeBtn.setOnClickListener(this::onStartClick);
        }

        if (actionBtn != null) {
            actionBtn.setText(mManifestScreenConfig.getActionBtnText());
            actionBtn.setOnClickListener(this::onStartClick);
        }

        // Builds one row per rule in list order, so three rules give three rows. An empty list
        // adds nothing.
        if (rulesListLL != null && mManifestScreenConfig.getRules() != null) {
            for (String rule : mManifestScreenConfig.getRules()) {
                View ruleView = null;
                TextView ruleTV;

                // Inflated with attachToRoot false so the container supplies layout params; the
                // row is then added explicitly below.
                ruleView = LayoutInflater.from(getContext()).inflate(R.layout.view_manifest_rule_item, rulesListLL, false);
                ruleTV = ruleView.findViewById(R.id.manifest_rule_title);

                if (ruleTV != null)
                    ruleTV.setText(rule);

                rulesListLL.addView(ruleView);
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // Precondition: the host activity must implement IModernOnboardingActions, otherwise this
        // cast throws ClassCastException during attach.
        mOnboardingActionsCallback = (IModernOnboardingActions) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.modern_onboarding_manifest_view, container, false);

        // With no config the screen reports completion so the host moves on, and returning null
        // leaves the fragment without a view; the inflated rootView is dropped.
        if (mManifestScreenConfig == null) {
            if (mOnboardingActionsCallback != null) {
                mOnboardingActionsCallback.onScreenComplete();
            }

            return null;
        }

        viewInit(rootView);

        return rootView;
    }
}
