/*
 * Lets the user pick a maximum search radius alongside the age and city filters kept by
 * BaseFilterFragment, and stores it. onViewCreated sets up the radius range bar, then places its
 * pin either from the saved instance state or from SharedPrefs. Each change of the pin updates the
 * description text and reschedules the base class's filter check. saveAllSettings writes the
 * radius to SharedPrefs and sends statistics events, while the parameter builders and
 * getMessageForNotification read the current pin values for requests and for the hint shown when a
 * filter finds few people.
 */
package ru.dratatra.sweetmeet.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.appyvet.materialrangebar.RangeBar;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.oapi.OapiRequest;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsConstants;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public final class FilterFragment extends BaseFilterFragment {

    @BindView(R.id.filter_description_location_radius_text_view)
    TextView mRadiusDescriptionTextView;

    @BindView(R.id.filter_location_radius_range_bar)
    RangeBar mRadiusSeekBar;

    @BindView(R.id.age)
    TextView mAgeView;

    @BindView(R.id.filters_container)
    LinearLayout mFiltersContainer;

    /**
     * Bundle key for the right pin value, so a radius the user dragged but did not save survives
     * recreation of the fragment.
     */
    private static final String PARAM_RADIUS = "FilterFragment.PARAM_RADIUS";
    /**
     * Stays false until the radius bar has been given its starting value; while false, range
     * changes neither enable the apply button nor count as a distance change.
     */
    boolean isRadiusInit = false;

    public static FilterFragment newInstance() {
        FilterFragment fragment = new FilterFragment();
        return fragment;
    }

    /**
     * The save event is sent on every call, even when canSaveAllSettings then returns false; the
     * radius write and the per-filter change events happen only when it returns true.
     */
    @Override
    public void saveAllSettings() {
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, StatisticsConstants.ACTIVITY_FILTERS, StatisticsConstants.ACTIVITY_FILTERS_SAVE);
        super.saveAllSettings();

        if (canSaveAllSettings()) {
            saveRadiusSettings();

            if (isAgeChanged) {
                StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, StatisticsConstants.ACTIVITY_FILTERS, StatisticsConstants.ACTIVITY_FILTERS_CHANGE_AGE);
            }

            if (isDistanceChanged) {
                StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, StatisticsConstants.ACTIVITY_FILTERS, StatisticsConstants.ACTIVITY_FILTERS_CHANGE_DISTANCE);
            }

            if (isCityIsChanged) {
                StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, StatisticsConstants.ACTIVITY_FILTERS, StatisticsConstants.ACTIVITY_FILTERS_CHANGE_CITY);
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The range bar reports pin values as strings; with a tick interval of 1 they are whole
        // numbers, so parseInt turns "25" into 25.
        int radius = Integer.parseInt(mRadiusSeekBar.getRightPinValue());
        outState.putInt(PARAM_RADIUS, radius);
        super.onSaveInstanceState(outState);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initRadiusViews();

        // A fresh view loads the stored radius; a recreated one restores the pin from the bundle
        // and skips SharedPrefs.
        if (savedInstanceState == null) {
            syncRadiusViews();
        } else {
            int saveRadius = savedInstanceState.getInt(PARAM_RADIUS);
            mRadiusSeekBar.setSeekPinByValue(saveRadius);
            isRadiusInit = true;
        }
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_filter;
    }

    /**
     * Sets ticks from the min to the max radius resource in steps of one, so every whole radius in
     * that range can be picked, and installs the change listener.
     */
    private void initRadiusViews() {

        int minRadius = getResources().getInteger(R.integer.filter_min_radius);
        int maxRadius = getResources().getInteger(R.integer.filter_max_radius);
        mRadiusSeekBar.setTickEnd(maxRadius);
        mRadiusSeekBar.setTickStart(minRadius);
        mRadiusSeekBar.setTickInterval(1);
        mRadiusSeekBar.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex, String leftPinValue, String rightPinValue) {

                // Changes made before isRadiusInit is true come from placing the starting value,
                // not from the user, so they neither enable the apply button nor mark the distance
                // as changed.
                if (applyBtn != null && isRadiusInit) {
                    applyBtn.setEnabled(true);
                }

                if (isRadiusInit) {
                    isDistanceChanged = true;
                }

                // The description follows the pin even during setup, so it also shows the starting
                // radius.
                updateRadiusDescriptionView(rightPinValue);

                // Removing and then reposting debounces the base class's filter check: a quick
                // series of changes runs it once, 1500 ms after the last one.
                mHandler.removeCallbacks(mCheckFilterRunnable);
                mHandler.postDelayed(mCheckFilterRunnable, 1500);
            }

            @Override
            public void onTouchStarted(RangeBar rangeBar) {

            }

            @Override
            public void onTouchEnded(RangeBar rangeBar) {

            }
        });


    }

    /**
     * Stores the right pin as the maximum distance under the same key string that syncRadiusViews
     * reads; the two must stay identical.
     */
    private void saveRadiusSettings() {

        int radius = Integer.parseInt(mRadiusSeekBar.getRightPinValue());
        SharedPrefs.getInstance().edit().putInt("FilterFragment.KEY_MAX_DISTASNCE", radius).apply();
    }

    private void updateRadiusDescriptionView(String radius) {
        mRadiusDescriptionTextView.setText(String.format(getActivity().getString(R.string.filter_location_radius_description), radius));
    }

    private void syncRadiusViews() {

        // Without a stored value the radius defaults to filter_max_radius, which is the far end of
        // the bar.
        int radius = SharedPrefs.getInstance().getInt("FilterFragment.KEY_MAX_DISTASNCE", getActivity().getResources().getInteger(R.integer.filter_max_radius));

        updateRadiusDescriptionView(String.valueOf(radius));
        mRadiusSeekBar.setSeekPinByValue(radius);

        // Set only after the pin is placed, so a listener call caused by that placement is not
        // treated as a user change.
        isRadiusInit = true;
    }

    /**
     * Age bounds are parsed to ints here, whereas getParamsCheckFilterForLocalUsers passes the raw
     * pin strings under different key names.
     */
    @Override
    public OapiRequest.Parameters getParamsForSaveAgeSettings() {
        int ageFrom = Integer.parseInt(mAgeRangeBar.getLeftPinValue());
        int ageTo = Integer.parseInt(mAgeRangeBar.getRightPinValue());
        OapiRequest.Parameters params = new OapiRequest.Parameters();
        params.put("ageFrom", ageFrom);
        params.put("ageTo", ageTo);
        return params;
    }

    @Override
    public OapiRequest.Parameters getParamsCheckFilterForLocalUsers() {
        OapiRequest.Parameters params = new OapiRequest.Parameters();
        params.put("from_age", mAgeRangeBar.getLeftPinValue());
        params.put("to_age", mAgeRangeBar.getRightPinValue());
        params.put("city_id", mCurrentUser.getCityId());
        params.put("maxDistance", mRadiusSeekBar.getRightPinValue());

        return params;
    }

    /**
     * Picks the hint for a filter that found few people: an age hint when the age range is
     * narrower than the full range, otherwise a radius hint when the radius is below the maximum,
     * otherwise a gender-based hint naming the app. Returns an empty string when detached.
     */
    @Override
    public String getMessageForNotification() {
        if (getActivity() == null) {
            return "";
        }

        int rightPin = getResources().getInteger(R.integer.filter_max_radius);
        int leftSelectedAge = Integer.parseInt(mAgeRangeBar.getLeftPinValue());
        int rightSelectedAge = Integer.parseInt(mAgeRangeBar.getRightPinValue());

        // Together the three cases mean at least one age bound moved inward: with bounds 18 to 60,
        // a selection of 25 to 60 or 18 to 45 gives the age hint, while 18 to 60 falls through to
        // the radius check.
        if ((leftSelectedAge > mMinAgeFromValue && rightSelectedAge < mMaxAgeToValue)
                || (leftSelectedAge > mMinAgeFromValue && rightSelectedAge == mMaxAgeToValue)
                || (leftSelectedAge == mMinAgeFromValue && rightSelectedAge < mMaxAgeToValue)) {
            return getActivity().getString(R.string.filter_notification_age_empty_data_set);
        } else if (Integer.parseInt(mRadiusSeekBar.getRightPinValue()) < rightPin) {
            return getActivity().getString(R.string.filter_notification_radius_empty_data_set);
        } else {
            return getActivity().getString(mCurrentUser.isFemale() ? R.string.filter_notification_few_men : R.string.filter_notification_few_woman, getActivity().getString(R.string.app_name));
        }
    }
}
