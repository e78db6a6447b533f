/*
 * Shows two selectable gender containers for a sign-up step and turns a tap into step data.
 * onCreateView reads the optional prefilled gender from the arguments, builds the statistics
 * parameters from the phone-registration flag, then calls viewInit, which finds the views, wires
 * the taps and may reapply a selection. Each toggle restyles both containers, records "m" or "f",
 * passes {"gender": value} with STEP02 to the listener if one is set, and sends a gender_set
 * statistics event. setCompleteListener must be called before the view is built for a restored
 * selection to reach the listener.
 */
package ru.dratatra.sweetmeet.fragment.signup;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.HashMap;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.activity.signup.OnStep01CompleteListener;
import ru.dratatra.sweetmeet.providers.AuthConfigProvider;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class SignUpStep3SimpleFragment extends Fragment {
    private RelativeLayout maleContainer;
    private ImageView maleSignView;

    private RelativeLayout femaleContainer;
    private ImageView femaleSignView;

    private TextView maleTitle;
    private TextView femaleTitle;

    /**
     * Gender passed in through newInstance; it is used only when no choice has been made on this
     * instance yet.
     */
    private String prefillGender;
    /**
     * Last tapped or restored gender, "m" or "f", and null until a toggle runs. It outlives the
     * view, so a rebuilt view shows the same choice.
     */
    private String currentSelectedGender;
    private OnStep01CompleteListener completeListener;
    /**
     * Extra statistics fields, built in onCreateView with "type" set to "phone" or "modern"; null
     * before the first onCreateView.
     */
    private HashMap<String, String> additionalBaseParams;

    public static SignUpStep3SimpleFragment newInstance(HashMap<String, String> params) {
        SignUpStep3SimpleFragment fragment = new SignUpStep3SimpleFragment();
        Bundle args = new Bundle();
        // The gender is copied only when the map holds a non-null value for it; an empty string
        // passes this test and is stored as is.
        if (params.get("gender") != null || !TextUtils.isEmpty(params.get("gender"))) {
            args.putString("gender", params.get("gender"));
        }

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Null arguments leave prefillGender as it was.
     */
    private void readArgs(Bundle args) {
        if (args != null) {
            this.prefillGender = args.getString("gender");
        }
    }

    /**
     * Marks female as chosen: the male container gets the default background and male tint, and
     * the female one gets the selected background with a white icon and title. The state change,
     * notification and statistics still run when the views are missing.
     */
    private void toggleFemaleContainer() {
        if (maleContainer != null && maleSignView != null) {
            maleContainer.setBackground(ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.gender_default_container_light));
            maleSignView.setColorFilter(ContextCompat.getColor(SweetMeet.getAppContext(), R.color.male_sign_color), PorterDuff.Mode.SRC_IN);
            maleTitle.setTextColor(ContextCompat.getColor(SweetMeet.getAppContext(), R.color.sign_up_gender_title_color));
        }

        if (femaleContainer != null && femaleSignView != null) {
            femaleContainer.setBackground(ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.gender_female_selected_container_light));
            femaleSignView.setColorFilter(ContextCompat.getColor(SweetMeet.getAppContext(), R.color.white), PorterDuff.Mode.SRC_IN);
            femaleTitle.setTextColor(ContextCompat.getColor(SweetMeet.getAppContext(), R.color.white));
        }

        this.currentSelectedGender = "f";

        // Each toggle builds a fresh map, and a repeated tap on the same gender notifies the
        // listener again.
        if (completeListener != null) {
            HashMap<String, String> stepData = new HashMap<>();
            stepData.put("gender", currentSelectedGender);

            completeListener.onComplete(stepData, OnStep01CompleteListener.REG_STEPS.STEP02);
        }

        // additionalBaseParams is filled in onCreateView before viewInit, so toggles run during
        // the restore already send the type field.
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_SIGN_UP", "gender_set", additionalBaseParams);
    }

    /**
     * Mirrors toggleFemaleContainer with the roles swapped, and records "m".
     */
    private void toggleMaleContainer() {
        if (maleContainer != null && maleSignView != null) {
            maleContainer.setBackground(ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.gender_male_selected_container_light));
            maleSignView.setColorFilter(ContextCompat.getColor(SweetMeet.getAppContext(), R.color.white), PorterDuff.Mode.SRC_IN);
            maleTitle.setTextColor(ContextCompat.getColor(SweetMeet.getAppContext(), R.color.white));
        }

        if (femaleContainer != null && femaleSignView != null) {
            femaleContainer.setBackground(ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.gender_default_container_light));
            femaleSignView.setColorFilter(ContextCompat.getColor(SweetMeet.getAppContext(), R.color.female_sign_color), PorterDuff.Mode.SRC_IN);
            femaleTitle.setTextColor(ContextCompat.getColor(SweetMeet.getAppContext(), R.color.sign_up_gender_title_color));
        }

        this.currentSelectedGender = "m";

        if (completeListener != null) {
            HashMap<String, String> stepData = new HashMap<>();
            stepData.put("gender", currentSelectedGender);

            completeListener.onComplete(stepData, OnStep01CompleteListener.REG_STEPS.STEP02);
        }

        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_SIGN_UP", "gender_set", additionalBaseParams);
    }

    private void viewInit(View view) {
        maleContainer = view.findViewById(R.id.male_container);
        maleSignView = view.findViewById(R.id.male_sign_view);

        femaleContainer = view.findViewById(R.id.female_container);
        femaleSignView = view.findViewById(R.id.female_sign_view);

        // A tap can only arrive after viewInit returns, by which time both title views are
        // assigned.
        maleContainer.setOnClickListener(v -> toggleMaleContainer());
        femaleContainer.setOnClickListener(v -> toggleFemaleContainer());

        maleTitle = view.findViewById(R.id.male_title);
        femaleTitle = view.findViewById(R.id.female_title);

        // Restores the styling for a gender already chosen on this instance when the view is
        // rebuilt, or else for the prefilled gender. Any value other than "m" counts as female.
        // The restore goes through the toggle methods, so the listener and statistics fire again.
        String selectedGender = this.currentSelectedGender != null ? this.currentSelectedGender : this.prefillGender;
        if (selectedGender != null) {
            if (selectedGender.equals("m")) {
                toggleMaleContainer();
            } else {
                toggleFemaleContainer();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sign_up_simple_step03, container, false);

        // Arguments are read before viewInit, so prefillGender is known when the restore step
        // runs.
        readArgs(this.getArguments());

        boolean isUsePhoneNumberRegistration = AuthConfigProvider.getInstance().isRegistrationViaPhoneEnabled();

        // Example: with phone registration enabled the map is {"type": "phone"}; otherwise it is
        // {"type": "modern"}.
        additionalBaseParams = new HashMap<>();
        additionalBaseParams.put("type", (isUsePhoneNumberRegistration ? "phone" : "modern"));

        viewInit(view);

        return view;
    }

    public void setCompleteListener(OnStep01CompleteListener completeListener) {
        this.completeListener = completeListener;
    }
}
