/*
 * Edits the age range and the geographic distance filter used for searching. The age pins come
 * from SharedPrefs, and the distance label comes from the stored geo item in
 * SettingsConfigProvider. Choosing a distance opens FindCityModernFullScreenDialog, which reports
 * back through onFilterSelected. Save stays disabled until the range bar moves or a filter is
 * picked. Saving writes the age to prefs and the server, then the distance choice if any, then
 * resets the card pool, returns RESULT_OK and finishes.
 */
package ru.dratatra.sweetmeet.activity;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.appyvet.materialrangebar.RangeBar;

import java.util.HashMap;
import java.util.Locale;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.fragment.BaseGameFragment;
import ru.dratatra.sweetmeet.fragment.dialog.FindCityModernFullScreenDialog;
import ru.dratatra.sweetmeet.fragment.dialog.OnFilterSelectedListener;
import ru.dratatra.sweetmeet.models.geosearch.GeoSearchItem;
import ru.dratatra.sweetmeet.models.geosearch.GeoSearchModel;
import ru.dratatra.sweetmeet.models.geosearch.GeoSearchStoredItem;
import ru.dratatra.sweetmeet.oapi.OapiRequest;
import ru.dratatra.sweetmeet.providers.SettingsConfigProvider;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class ModernFilterSettingsActivity extends BaseActivity implements OnFilterSelectedListener {

    @BindView(R.id.close_btn)
    ImageView mCloseBtn;

    @BindView(R.id.save_btn)
    Button mSaveBtn;

    @BindView(R.id.distance_container)
    LinearLayout mDistanceContainer;

    @BindView(R.id.distance_filter_name_view)
    TextView mDistanceFilterName;

    @BindView(R.id.age_diaposon_view)
    TextView mDiaposonTextView;

    @BindView(R.id.age_rangebar)
    RangeBar mAgeRangeBar;

    public static String  PARAM_SOURCE = "ModernFilterSettingsActivity.PARAM_SOURCE";
    /**
     * Null until the dialog reports a choice; null at save time means the distance filter was left
     * unchanged.
     */
    private GeoSearchItem mUserFilterInfo;
    private String                 source;

    public ModernFilterSettingsActivity() {
        source = "menu_settings";
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_modern_filter_settings;
    }

    private void setDistanceNameView(String title, String desc) {
        // Only the desc part is coloured: title "Up to", desc "50 km" gives "Up to 50 km", with
        // the red span covering indices 6 to 11.
        String distansLine = title + " " + desc;
        SpannableString spannableString = new SpannableString(distansLine);

        int startTextColor = distansLine.indexOf(desc);

        spannableString.setSpan(
                new ForegroundColorSpan(getResources().getColor(R.color.interface_red)),
                startTextColor,
                distansLine.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (mDistanceFilterName != null) {
            mDistanceFilterName.setText(spannableString);
        }
    }

    private void toggleSaveBtn(boolean readyToSave) {
        if (mSaveBtn == null) {
            return;
        }

        mSaveBtn.setText(getString(readyToSave ? R.string.settings_filters_save_btn_enable : R.string.settings_filters_save_btn_disable));
        // Label and enabled state change together, so a disabled button shows the disabled text.
        mSaveBtn.setEnabled(readyToSave);
    }

    private void setupDistanceFilter() {
        if (mDistanceContainer == null) {
            return;
        }

        SettingsConfigProvider settingsConfigProvider = SettingsConfigProvider.getInstance();
        // Provides the initial label from the currently stored geo choice.
        GeoSearchStoredItem geoSearchStoredItem = settingsConfigProvider.getGeoSearchModel().getStoredItem();
        mDistanceContainer.setOnClickListener(v -> {
            handleOnDistanceViewClick(v);
        });

        setDistanceNameView(geoSearchStoredItem.getTitle(), geoSearchStoredItem.getDesc());
    }

    private void setupRangeBar() {
        int minAge, maxAge;

        if (mAgeRangeBar == null || mDiaposonTextView == null) {
            return;
        }

        // Shows the bar's current pins first; the stored range is applied at the end of this
        // method.
        setDiaposonValuesText(mAgeRangeBar.getLeftPinValue(), mAgeRangeBar.getRightPinValue());

        mAgeRangeBar.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onTouchStarted(RangeBar rangeBar) {

            }

            @Override
            public void onTouchEnded(RangeBar rangeBar) {

            }

            @Override
            public void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex, String leftPinValue, String rightPinValue) {
                setDiaposonValuesText(leftPinValue, rightPinValue);
                // Any pin movement counts as a change and enables saving.
                toggleSaveBtn(true);
            }
        });

        // Defaults of 18 and 99 apply when nothing has been saved yet; the keys are shared with
        // the game screen's search prefs.
        minAge = SharedPrefs.getInstance().getInt("GameActivity.PREFS_KEY_SEARCH_FROM", 18);
        maxAge = SharedPrefs.getInstance().getInt("GameActivity.PREFS_KEY_SEARCH_TO", 99);

        mAgeRangeBar.setRangePinsByValue(minAge, maxAge);
    }

    private void setDiaposonValuesText(String minValue, String maxValue) {
        if (mDiaposonTextView == null) {
            return;
        }

        mDiaposonTextView.setText(String.format(Locale.ENGLISH, "%s-%s", minValue, maxValue));
    }

    /**
     * Pin values are strings and are parsed as ints, so the bar's pins must be numeric.
     */
    private void saveAgeSettings() {
        int minAge = Integer.parseInt(mAgeRangeBar.getLeftPinValue());
        int maxAge = Integer.parseInt(mAgeRangeBar.getRightPinValue());

        SharedPrefs.getInstance()
                .edit()
                .putInt("GameActivity.PREFS_KEY_SEARCH_FROM", minAge)
                .putInt("GameActivity.PREFS_KEY_SEARCH_TO", maxAge)
                .apply();

        HashMap<String, Object> map = new HashMap<>();
        // The inclusive span of the chosen range, e.g. 25 to 30 gives 6.
        map.put("delta", Math.abs(maxAge - minAge) + 1);
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_SETTINGS", "change_real_geo_age", map);

        OapiRequest.Parameters params = new OapiRequest.Parameters();
        params.put("ageFrom", minAge);
        params.put("ageTo", maxAge);

        new OapiRequest("meeting.setSettings", params).send();
    }

    /**
     * City and country choices are logged by their title; every other type is logged by its
     * numeric value.
     */
    private String getStoredValue(GeoSearchItem currentData) {
        switch (currentData.getType()) {
            case CITY:
            case COUNTRY:
                return currentData.getTitle();
            default:
                return String.valueOf(currentData.getValue());
        }
    }

    private void saveDistanceSettings() {
        // With no new distance choice the save still ends the screen, so the age change alone
        // invalidates the card pool and returns RESULT_OK.
        if (mUserFilterInfo == null) {
            BaseGameFragment.invalidateCardsPool();
            setResult(RESULT_OK);
            finish();
            return;
        }

        SettingsConfigProvider settingsConfigProvider = SettingsConfigProvider.getInstance();
        GeoSearchModel geoSearchModel = settingsConfigProvider.getGeoSearchModel();

        HashMap<String, Object> map = new HashMap<>();
        map.put("value", getStoredValue(mUserFilterInfo));
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_SETTINGS", "change_real_geo_distance", map);

        // The choice is stored under its own type.
        geoSearchModel.storeGeoItem(mUserFilterInfo.getType(), mUserFilterInfo);

        BaseGameFragment.invalidateCardsPool();
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Age is saved first because saveDistanceSettings finishes the activity on every path.
     */
    private void handleSaveBtnClick(View v) {
        saveAgeSettings();
        saveDistanceSettings();
    }

    private void handleOnDistanceViewClick(View v) {
        FindCityModernFullScreenDialog findCityDialog = FindCityModernFullScreenDialog.newInstance(null);
        // Registers this activity so the dialog's selection arrives in onFilterSelected.
        findCityDialog.setLister(this);
        findCityDialog.show(getSupportFragmentManager(), "FindCityModernFullScreenDialog");
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_SETTINGS", "on_real_geo_distance_show");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The default "menu_settings" is replaced only when the caller passed a source.
        if (getIntent().hasExtra(PARAM_SOURCE)) {
            source = getIntent().getStringExtra(PARAM_SOURCE);
        }

        if (mCloseBtn != null) {
            mCloseBtn.setOnClickListener(v -> {
                finish();
            });
        }

        setupRangeBar();

        setupDistanceFilter();

        // Runs after setupRangeBar, so the button starts disabled even if applying the stored pins
        // fired the change listener.
        toggleSaveBtn(false);

        if (mSaveBtn != null) {
            mSaveBtn.setOnClickListener(v -> {
                handleSaveBtnClick(v);
            });
        }

        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_SETTINGS", "on_real_geo_filters_show");
    }

    /**
     * Only records the choice and updates the label; nothing is persisted until save is pressed.
     */
    @Override
    public void onFilterSelected(GeoSearchItem filterInfo) {
        mUserFilterInfo = filterInfo;
        setDistanceNameView(filterInfo.getTitle(), filterInfo.getDesc());
        toggleSaveBtn(true);
    }
}
