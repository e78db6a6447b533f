/*
 * Fragment for the gender step of sign-up, showing a male and a female container that act as a
 * two-way choice. Tapping either container runs its toggle method, which restyles both containers
 * and stores "m" or "f" in currentSelectedGender. The toggle then reports onComplete with that
 * value under "gender" and STEP02 and sends a "gender_set" event tagged "modern". A gender passed
 * through newInstance is restored in viewInit by running the same toggle, so the listener and
 * statistics see it too.
 */
package ru.dratatra.sweetmeet.fragment.signup;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.HashMap;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.activity.signup.OnStep01CompleteListener;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class SignUpStep2Fragment extends Fragment {

    /**
     * Optional; when null, the selection is still shown and counted but not reported.
     */
    private OnStep01CompleteListener completeListener;

    private LinearLayout maleContainer;
    private ImageView maleSignView;
    private LinearLayout femaleContainer;
    private ImageView femaleSignView;

    private TextView maleTitle;
    private TextView femaleTitle;

    /**
     * Holds "m", "f", or null until a choice is made or restored from the arguments.
     */
    private String currentSelectedGender;
    /**
     * Event parameters; always only "type" set to "modern", unlike the simple steps, which check
     * for phone registration.
     */
    private HashMap<String, String> additionalBaseParams;

    @Override
    @Nullable
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_sign_up_light_step02, container, false);

        // Read before viewInit, which uses the restored gender.
        readArgs(getArguments());

        additionalBaseParams = new HashMap<>();
        additionalBaseParams.put("type", "modern");
        viewInit(view);
        return view;
    }

    private void readArgs(Bundle args) {
        if (args != null) {
            currentSelectedGender = args.getString("gender");
        }
    }

    private void viewInit(View view) {

        maleContainer = (LinearLayout) view.findViewById(R.id.male_container);
        maleSignView = (ImageView) view.findViewById(R.id.male_sign_view);
        femaleContainer = (LinearLayout) view.findViewById(R.id.female_container);
        femaleSignView = (ImageView) view.findViewById(R.id.female_sign_view);

        maleContainer.setOnClickListener(v -> toggleMaleContainer());
        femaleContainer.setOnClickListener(v -> toggleFemaleContainer());

        maleTitle = (TextView) view.findViewById(R.id.male_title);
        femaleTitle = (TextView) view.findViewById(R.id.female_title);

        // Any stored value other than "m" selects female; toggling here also calls onComplete and
        // sends "gender_set" when a listener is already set.
        if (currentSelectedGender != null) {
            if (currentSelectedGender.equals("m")) {
                toggleMaleContainer();
            } else {
                toggleFemaleContainer();
            }
        }
    }

    /**
     * Selects male: the male container gets the selected background and a white sign and title,
     * while the female one is reset to the default background, its own sign colour and the default
     * title colour. Runs on every tap, even when male is already selected, so each tap reports
     * again and sends another event.
     */
    private void toggleMaleContainer() {

        if (maleContainer != null && maleSignView != null) {
            maleContainer.setBackground(ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.gender_male_selected_container_light));
            // SRC_IN tints the sign's opaque pixels with the given colour while keeping its shape.
            maleSignView.setColorFilter(ContextCompat.getColor(SweetMeet.getAppContext(), R.color.white), PorterDuff.Mode.SRC_IN);
            maleTitle.setTextColor(ContextCompat.getColor(SweetMeet.getAppContext(), R.color.white));
        }

        if (femaleContainer != null && femaleSignView != null) {
            femaleContainer.setBackground(ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.gender_default_container_light));
            femaleSignView.setColorFilter(ContextCompat.getColor(SweetMeet.getAppContext(), R.color.female_sign_color), PorterDuff.Mode.SRC_IN);
            femaleTitle.setTextColor(ContextCompat.getColor(SweetMeet.getAppContext(), R.color.sign_up_gender_title_color));
        }

        // Set after styling so that the map below carries the new choice.
        currentSelectedGender = "m";

        if (completeListener != null) {

            HashMap<String, String> data = new HashMap<>();
            data.put("gender", currentSelectedGender);

            completeListener.onComplete(data, OnStep01CompleteListener.REG_STEPS.STEP02);
        }

        StatisticsManager
                .getInstance()
                .send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                        "ACTIVITY_SIGN_UP",
                        "gender_set",
                        additionalBaseParams);
    }

    /**
     * Mirror of toggleMaleContainer with the roles swapped: female gets the selected look, and "f"
     * is stored and reported.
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

        currentSelectedGender = "f";

        if (completeListener != null) {

            HashMap<String, String> data = new HashMap<>();
            data.put("gender", currentSelectedGender);

            completeListener.onComplete(data, OnStep01CompleteListener.REG_STEPS.STEP02);
        }

        StatisticsManager
                .getInstance()
                .send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                        "ACTIVITY_SIGN_UP",
                        "gender_set",
                        additionalBaseParams);
    }

    public void setCompleteListener(OnStep01CompleteListener completeListener) {
        this.completeListener = completeListener;
    }

    /**
     * Passes "gender" on only when it is non-null and non-empty, so an empty value leads to no
     * preselection; data must not be null.
     */
    public static SignUpStep2Fragment newInstance(HashMap<String, String> data) {

        SignUpStep2Fragment fragment = new SignUpStep2Fragment();

        Bundle args = new Bundle();
        if (data.get("gender") != null && !TextUtils.isEmpty(data.get("gender"))) {
            args.putString("gender", data.get("gender"));
        }

        fragment.setArguments(args);
        return fragment;
    }
}
