/*
 * Shows the first onboarding screen, with the header, text and start button captions taken from
 * the welcome config. Pressing the button tells the host activity, through
 * IModernOnboardingActions, that the screen is complete. Without a config the screen completes
 * itself as soon as its view is requested and shows nothing.
 */
package ru.dratatra.sweetmeet.fragment.onboarding;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.onboarding.IModernOnboardingActions;
import ru.dratatra.sweetmeet.adapter.onboarding.model.OnboardingScreenItemWelcome;

public class ModernOnboardingWelcomeScreenFragment extends Fragment
{
    private OnboardingScreenItemWelcome mWelcomeScreenConfig;
    private IModernOnboardingActions mOnboardingActionsCallback;

    public ModernOnboardingWelcomeScreenFragment()
    {
        super();
    }

    private ModernOnboardingWelcomeScreenFragment(OnboardingScreenItemWelcome welcomeScreenConfig)
    {
        super();
        this.mWelcomeScreenConfig = welcomeScreenConfig;
    }

    /**
     * Keeps the config only in this instance, not in fragment arguments, so a fragment rebuilt
     * through the public constructor has none.
     */
    public static ModernOnboardingWelcomeScreenFragment newInstance(OnboardingScreenItemWelcome welcomeScreenConfig)
    {
        return new ModernOnboardingWelcomeScreenFragment(welcomeScreenConfig);
    }

    @Override
    public void onAttach(@NonNull Context context)
    {
        super.onAttach(context);

        // The host activity must implement IModernOnboardingActions, or this cast throws
        // ClassCastException.
        mOnboardingActionsCallback = (IModernOnboardingActions) context;
    }

    private void onStartClick(View view)
    {
        if (mOnboardingActionsCallback != null)
            mOnboardingActionsCallback.onScreenComplete();
    }

    private void viewInit(View view)
    {
        TextView headerTitle = (TextView) view.findViewById(R.id.onboarding_start_title);
        TextView title = (TextView) view.findViewById(R.id.onboarding_start_subtitle);
        TextView button = (TextView) view.findViewById(R.id.onboarding_start_btn);

        // Each caption is set only when its view exists and the config supplies text; otherwise
        // the layout's own text stays.
        if (headerTitle != null && mWelcomeScreenConfig.getHeaderTitle() != null)
            headerTitle.setText(mWelcomeScreenConfig.getHeaderTitle());

        if (title != null && mWelcomeScreenConfig.getText() != null)
            title.setText(mWelcomeScreenConfig.getText());

        if (button != null && mWelcomeScreenConfig.getButtonText() != null)
            button.setText(mWelcomeScreenConfig.getButtonText());

        button.setOnClickListener(this::onStartClick);
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    )
    {
        View view = inflater.inflate(R.layout.modern_onboarding_start_view, container, false);
        // With no config, reports the screen done and returns null so that no view is shown.
        if (mWelcomeScreenConfig == null)
        {
            if (mOnboardingActionsCallback != null)
                mOnboardingActionsCallback.onScreenComplete();
            return null;
        }

        viewInit(view);
        return view;
    }
}
