/*
 * Collects the first sign-up step: a name field, eight one-digit birthday fields and a city chosen
 * in FindCityFullScreenDialog. Each edit, and the city choice, runs validateFields, which checks
 * name, birthday and city in that order. It tells completeListener either the first invalid field
 * or, when all pass, a map with name, date and cityId. Arguments from newInstance prefill the name
 * and birthday when the view is built.
 */
package ru.dratatra.sweetmeet.fragment.signup;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import ru.dratatra.sweetmeet.activity.signup.OnStep01CompleteListener;
import ru.dratatra.sweetmeet.databinding.FragmentSignUpLightStep01Binding;
import ru.dratatra.sweetmeet.fragment.dialog.FindCityFullScreenDialog;
import ru.dratatra.sweetmeet.models.UserCity;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;
import ru.dratatra.sweetmeet.widget.SweetEditText;

/**
 * First step of the light sign-up: the name, the birthday typed digit by digit (dd mm yyyy) and
 * the city picked from the city search. Every change is validated; a complete step reports the
 * name, the date as dd.MM.yyyy and the city id, otherwise the first field that fails.
 */
public class SignUpStep1Fragment extends Fragment implements OnCitySelectedListener {

    /**
     * Inclusive bounds on the age in whole years computed by getBirthday.
     */
    private static final int MIN_AGE = 18;
    private static final int MAX_AGE = 99;

    private OnStep01CompleteListener completeListener;

    private FragmentSignUpLightStep01Binding binding;
    /**
     * Two day fields, two month fields, then four year fields; the index drives the focus moves
     * and the digit order in getBirthday and fillBirthday.
     */
    private SweetEditText[] birthdayDigits;

    private String prefillName;
    private String prefillDate;
    private UserCity selectedCity;

    private HashMap<String, String> additionalParams;

    @Override
    @Nullable
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {

        binding = FragmentSignUpLightStep01Binding.inflate(inflater, container, false);

        readArgs(getArguments());

        additionalParams = new HashMap<>();
        additionalParams.put("type", "modern");

        viewInit();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
        // The digit fields belong to the destroyed view, so they are released together with the
        // binding.
        birthdayDigits = null;
    }

    private void readArgs(Bundle args) {
        if (args != null) {
            prefillName = args.getString("name");
            prefillDate = args.getString("date");
        }
    }

    private void viewInit() {
        binding.birthdayContainerAlt.setVisibility(View.GONE);

        binding.nameView.addTextChangedListener(new SimpleWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                validateFields();
            }
        });

        birthdayDigits = new SweetEditText[]{
                binding.birthdayDayFirst, binding.birthdayDaySecond,
                binding.birthdayMonthFirst, binding.birthdayMonthSecond,
                binding.birthdayYearFirst, binding.birthdayYearSecond, binding.birthdayYearThird, binding.birthdayYearForth
        };

        for (int i = 0; i < birthdayDigits.length; i++) {
            final int position = i;
            SweetEditText digitView = birthdayDigits[i];

            // A typed digit moves the focus on; delete in an empty field moves it back.
            digitView.addTextChangedListener(new SimpleWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    // Focus moves on only when something was typed and this is not the last year
                    // digit; clearing a field leaves the focus where it is.
                    if (s.length() > 0 && position < birthdayDigits.length - 1) {
                        birthdayDigits[position + 1].requestFocus();
                    }
                    validateFields();
                }
            });
            digitView.setOnDelKeyEventListener(() -> {
                // Delete steps back only from an empty field that is not the first one.
                if (position > 0 && TextUtils.isEmpty(birthdayDigits[position].getText())) {
                    birthdayDigits[position - 1].requestFocus();
                }
            });
        }

        binding.cityView.setOnClickListener(v -> showCitySearch());
        binding.cityContainer.setOnClickListener(v -> showCitySearch());

        if (prefillName != null) {
            // setText fires the name watcher, so validation also runs here.
            binding.nameView.setText(prefillName);
        }
        if (prefillDate != null) {
            fillBirthday(prefillDate);
        }

        // Runs once more so the listener hears the state even when nothing was prefilled.
        validateFields();
    }

    /**
     * Puts a dd.MM.yyyy date into the digit fields; anything else is left out.
     */
    private void fillBirthday(String date) {
        // Only exactly ten characters that leave eight digits once the dots are removed pass, as
        // dd.MM.yyyy does; a d.M.yyyy string is too short and is skipped.
        String digits = date.replace(".", "");
        if (date.length() != 10 || digits.length() != birthdayDigits.length || !TextUtils.isDigitsOnly(digits)) {
            return;
        }

        for (int i = 0; i < birthdayDigits.length; i++) {
            // Each setText fires that field's watcher, so the focus walks to the last year digit
            // and validation runs eight times.
            birthdayDigits[i].setText(String.valueOf(digits.charAt(i)));
        }
    }

    private void showCitySearch() {
        // The current city name is handed to the dialog, or null before any city is picked; the
        // dialog reports back through onCitySelected.
        FindCityFullScreenDialog dialog = FindCityFullScreenDialog.newInstance(selectedCity == null ? null : selectedCity.getCity());
        dialog.setLister(this);
        dialog.show(getParentFragmentManager(), FindCityFullScreenDialog.class.getSimpleName());
    }

    @Override
    public void onCitySelected(UserCity city) {
        selectedCity = city;

        // The choice can arrive after the view is gone; it is still kept in selectedCity.
        if (binding != null) {
            binding.cityView.setText(city.getCity());
        }

        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_SIGN_UP", "city_selected", additionalParams);

        validateFields();
    }

    /**
     * The name must hold more than spaces and not only digits; the birthday must be a real date
     * giving an age of 18 to 99; a city must be picked.
     */
    private void validateFields() {
        // Without a view or a listener there is nothing to report, so validation is skipped.
        if (binding == null || completeListener == null) {
            return;
        }

        String name = binding.nameView.getText().toString().trim();
        // The name is trimmed first: all spaces gives an empty name and fails, as does a name of
        // digits only such as 123, while letters mixed with digits pass.
        if (TextUtils.isEmpty(name) || TextUtils.isDigitsOnly(name)) {
            completeListener.onInvalid(OnStep01CompleteListener.INVALID.NAME);
            return;
        }

        String date = getBirthday();
        if (date == null) {
            completeListener.onInvalid(OnStep01CompleteListener.INVALID.BIRTHDAY);
            return;
        }

        // Checks stop at the first failure, so a missing city is reported only once the name and
        // birthday are valid.
        if (selectedCity == null) {
            completeListener.onInvalid(OnStep01CompleteListener.INVALID.CITY);
            return;
        }

        // A new map is built on every valid pass, so onComplete can fire many times while the user
        // keeps editing.
        HashMap<String, String> data = new HashMap<>();
        data.put("name", name);
        data.put("date", date);
        data.put("cityId", selectedCity.getCityId());

        completeListener.onComplete(data, OnStep01CompleteListener.REG_STEPS.STEP01);
    }

    /**
     * The birthday as dd.MM.yyyy, or null while it is incomplete, no real date or out of the age
     * range.
     */
    @Nullable
    private String getBirthday() {
        StringBuilder digits = new StringBuilder();
        for (SweetEditText digitView : birthdayDigits) {
            digits.append(digitView.getText().toString());
        }
        // An empty field gives fewer than eight characters, and a field holding more than one
        // character gives more; either way the date counts as incomplete.
        if (digits.length() != birthdayDigits.length || !TextUtils.isDigitsOnly(digits)) {
            return null;
        }

        // The eight digits are split 2-2-4 and joined with dots into dd.MM.yyyy.
        String date = digits.substring(0, 2) + "." + digits.substring(2, 4) + "." + digits.substring(4, 8);

        SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy", Locale.ENGLISH);
        // Strict parsing rejects impossible dates such as day 31 in February or month 13 instead
        // of rolling them into the next month or year.
        format.setLenient(false);
        Date birthday;
        try {
            birthday = format.parse(date);
        } catch (ParseException e) {
            return null;
        }

        Calendar born = Calendar.getInstance();
        born.setTime(birthday);
        Calendar now = Calendar.getInstance();
        // The plain year difference is one too high until this year's birthday is reached, hence
        // the month and day check; with a birthday falling tomorrow eighteen years ago, 18 drops
        // to 17 and the date is rejected.
        int age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
        if (now.get(Calendar.MONTH) < born.get(Calendar.MONTH)
                || (now.get(Calendar.MONTH) == born.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < born.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }

        // Ages 18 through 99 pass; 17 or 100 gives null, which validateFields reports as an
        // invalid birthday.
        return age >= MIN_AGE && age <= MAX_AGE ? date : null;
    }

    public void setCompleteListener(OnStep01CompleteListener completeListener) {
        // Validation reports nothing until this is set; a listener set after the view is built
        // hears the state only on the next edit or city choice.
        this.completeListener = completeListener;
    }

    /**
     * Copies the name and date entries into the arguments; null values are left out.
     */
    public static SignUpStep1Fragment newInstance(HashMap<String, String> data) {
        // data must not be null; only the name and date entries are carried over, and a city in it
        // is not.
        SignUpStep1Fragment fragment = new SignUpStep1Fragment();

        Bundle args = new Bundle();
        if (data.get("name") != null) {
            args.putString("name", data.get("name"));
        }
        if (data.get("date") != null) {
            args.putString("date", data.get("date"));
        }

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Empty before- and on-change callbacks, so the watchers above override only afterTextChanged.
     */
    private abstract static class SimpleWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }
}
