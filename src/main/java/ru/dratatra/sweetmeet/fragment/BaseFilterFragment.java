/*
 * Base for the filter screen: the user picks an age range on a range bar and a city through a
 * separate city-search activity, then saves both. Each pin move updates the age labels. After a
 * delay on the shared Handler, the move also asks the server through meeting.checkLocalUsers
 * whether anyone matches the filter. The answer shows or hides a sliding notification and is
 * cached in shared preferences. Saving needs a network connection: it writes the ages to
 * preferences and the server, copies any picked location into the current user model, persists the
 * model and closes the host activity with RESULT_OK. Subclasses supply the request parameters and
 * the notification text.
 */
package ru.dratatra.sweetmeet.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.appyvet.materialrangebar.RangeBar;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.activity.FilterActivity;
import ru.dratatra.sweetmeet.activity.FindCityActivity;
import ru.dratatra.sweetmeet.fragment.base.BaseFragment;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.models.user.UserModelCurrent;
import ru.dratatra.sweetmeet.oapi.OapiRequest;
import ru.dratatra.sweetmeet.utils.BaseUtils;
import ru.dratatra.sweetmeet.utils.SharedPrefs;

public abstract class BaseFilterFragment extends BaseFragment implements View.OnClickListener
{
    public static final String KEY_MAX_DISTASNCE = "FilterFragment.KEY_MAX_DISTASNCE";
    /**
     * Preference key that caches the last server answer on whether any users match the filter; it
     * is read on view creation with a default of true.
     */
    public static final String KEY_HAS_LOCAL_USERS = "FilterFragment.KEY_HAS_LOCAL_USERS";

    /**
     * The delay is in milliseconds and restarts on every pin move, so only the last change in a
     * burst triggers a server check.
     */
    protected static final int DELAY_FOR_CHECK_FILTER = 1500;    // через сколько вызовется проверка фильтров

    /**
     * Saved-state keys: the two age keys hold the pin values, and PARAM_LOCATION holds a nested
     * bundle whose entries use the country and city keys below.
     */
    protected static final String PARAM_AGE_FROM = "FilterFragment.PARAM_AGE_FROM";
    protected static final String PARAM_AGE_TO = "FilterFragment.PARAM_AGE_TO";
    protected static final String PARAM_COUNTRY_ID = "FilterFragment.PARAM_COUNTRY_ID";
    protected static final String PARAM_COUNTRY_NAME = "FilterFragment.PARAM_COUNTRY_NAME";
    protected static final String PARAM_CITY_ID = "FilterFragment.PARAM_CITY_ID";
    protected static final String PARAM_CITY_NAME = "FilterFragment.PARAM_CITY_NAME";
    protected static final String PARAM_LOCATION = "FilterFragment.PARAM_LOCATION";

    /**
     * Request code that routes the city-search result to onFindCityResult.
     */
    private static final int REQUEST_CODE_FIND_CITY = 15498;


    // Age UI
    @BindView(R.id.filter_age_range_bar)
    RangeBar mAgeRangeBar;

    @BindView(R.id.filter_location_container)
    View mLocationContainer;

    @BindView(R.id.filter_city_text_view)
    TextView mCityTextView;
    @BindView(R.id.filter_country_text_view)
    TextView mCountryTextView;

    @BindView(R.id.filter_notification_container)
    View mNotificationContainer;
    @BindView(R.id.filter_notification_description_text_view)
    TextView mNotificationDescriptionTextView;

    @BindView(R.id.filter_progress_view)
    View mProgressView;

    /**
     * Found by id in onViewCreated, not bound, and used only while isModernFeedEnabled is false,
     * to show the left and right pin values.
     */
    TextView mAgeLeftValueTextView;
    TextView mAgeRightValueTextView;
    /**
     * Assigned only when isModernFeedEnabled is true; otherwise it stays null, which the range
     * listener checks before enabling it.
     */
    protected Button applyBtn;


    protected UserModelCurrent mCurrentUser;
    /**
     * Location picked in this session (country and city ids and names). It is null until a city is
     * chosen or restored, and while it is null the current user's own city is shown.
     */
    protected Bundle mLocationBundle;

    /**
     * False when the last check found no matching users; onResume then schedules the notification.
     */
    protected boolean mHasLocalUsers;

    // проверяет, есть ли пользователи под текущий фильтр
    protected Runnable mCheckFilterRunnable;
    protected Handler mHandler = new Handler();

    /**
     * Bounds of the age bar, taken from integer resources; stored ages outside them are reset to
     * these bounds.
     */
    protected int mMinAgeFromValue;
    protected int mMaxAgeToValue;

    protected boolean isModernFeedEnabled = false;

    /**
     * Starts false, so the first range-change callback only sets it; from then on each change
     * schedules a delayed filter check.
     */
    private boolean mIsTryCheckEnabled;

    /**
     * Set once the initial pins are placed, on a fresh start or on restore. Until then, pin moves
     * do not count as user edits and do not enable the apply button.
     */
    private boolean isAgeInit = false;

    /**
     * Edit flags that subclasses can read. Age is flagged only after isAgeInit is set, and the
     * city flag is set when a new pick differs from the shown name.
     */
    protected boolean isAgeChanged = false;
    protected boolean isDistanceChanged = false;
    protected boolean isCityIsChanged = false;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // Reset on each view creation, before the branch below chooses which age views to look up.
        isModernFeedEnabled = false;
        setHasOptionsMenu(true);
        getActivity().setTitle(R.string.filter_title);
        mCurrentUser = CurrentUserManager.getInstance().get();

        mMinAgeFromValue = getResources().getInteger(R.integer.filter_age_from);
        mMaxAgeToValue = getResources().getInteger(R.integer.filter_age_to);

        if (!isModernFeedEnabled) {
            mAgeLeftValueTextView = view.findViewById(R.id.filter_age_left_value_text_view);
            mAgeRightValueTextView = view.findViewById(R.id.filter_age_right_value_text_view);
        } else {
            mAgeValues = view.findViewById(R.id.age_values);
            applyBtn = view.findViewById(R.id.filter_apply);
            applyBtn.setEnabled(false);
            applyBtn.setOnClickListener(v -> {
                saveAllSettings();
            });
        }

        // Ticks and the listener are set up before any pins are placed, so the placements below
        // already run through the listener.
        initAgeViews();

        // A fresh start reads ages from preferences. A restore reuses the saved pins and location
        // bundle, and it sets isAgeInit directly because syncAgeViews is skipped.
        if (savedInstanceState == null) {
            syncAgeViews();
            syncLocationViews();
        } else {
            mAgeRangeBar.setRangePinsByValue(savedInstanceState.getInt(PARAM_AGE_FROM), savedInstanceState.getInt(PARAM_AGE_TO));
            isAgeInit = true;

            mLocationBundle = savedInstanceState.getBundle(PARAM_LOCATION);
            syncLocationViews();
        }

        // The default of true means no notification appears until a check reports that no users
        // match.
        mHasLocalUsers = SharedPrefs.getInstance().getBoolean(KEY_HAS_LOCAL_USERS, true);

        mNotificationContainer.setOnClickListener(this);
        mLocationContainer.setOnClickListener(this);

        // Delayed check posted by the range listener. It returns early when the range bar is null,
        // as it is after the view binding is cleared.
        mCheckFilterRunnable = new Runnable()
        {
            @Override
            public void run()
            {
                if (mAgeRangeBar == null) {
                    return;
                }

                checkCurrentFilter();
            }
        };
    }

    /**
     * Sends the subclass's filter parameters to meeting.checkLocalUsers. On success it updates
     * mHasLocalUsers, shows or hides the notification, and caches the flag. Errors are ignored, so
     * the previous state stays.
     */
    private void checkCurrentFilter()
    {
        new OapiRequest("meeting.checkLocalUsers", getParamsCheckFilterForLocalUsers()).send(new OapiRequest.OapiCallback()
        {
            @Override
            public void onSuccess(@NonNull JsonElement response)
            {
                // The response can arrive after the fragment is detached; in that case the views
                // and the cache are left untouched.
                if (!isAdded()) {
                    return;
                }

                JsonObject responseObj = response.getAsJsonObject();
                JsonElement hasLocalUsersElement = responseObj.get("hasLocalUsers");
                if (!hasLocalUsersElement.getAsBoolean()) {
                    mHasLocalUsers = false;
                    showNotificationMessage(getMessageForNotification());
                } else {
                    mHasLocalUsers = true;
                    hideNotificationMessage();
                }

                // Persisted so the next opening of the screen starts from this answer.
                SharedPrefs.getInstance().edit().putBoolean(KEY_HAS_LOCAL_USERS, mHasLocalUsers).apply();
            }

            @Override
            public void onError(@Nullable OapiRequest.OapiError oapiError)
            {

            }
        });
    }

    /**
     * Sets the bar to one-year ticks between the resource bounds and installs the listener. The
     * listener corrects out-of-range pins, updates the labels, marks edits and delays the server
     * check.
     */
    public void initAgeViews()
    {
        mAgeRangeBar.setTickEnd(mMaxAgeToValue);
        mAgeRangeBar.setTickStart(mMinAgeFromValue);
        mAgeRangeBar.setTickInterval(1);

        mAgeRangeBar.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener()
        {
            @Override
            public void onTouchStarted(RangeBar rangeBar)
            {

            }

            @Override
            public void onTouchEnded(RangeBar rangeBar)
            {

            }

            @Override
            public void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex, String leftPinValue, String rightPinValue)
            {
                if (!isAdded()) {
                    return;
                }

                if (applyBtn != null && isAgeInit) {
                    applyBtn.setEnabled(true);
                }

                if (isAgeInit) {
                    isAgeChanged = true;
                }

                // Pin values are the tick values as strings, so they parse directly as ages.
                int leftAge = Integer.parseInt(leftPinValue);
                int rightAge = Integer.parseInt(rightPinValue);

                // A pin outside the bounds is reset and this call stops without updating labels or
                // scheduling a check. Only one side is corrected per call, the left first; for
                // example, left 16 with a minimum of 18 becomes 18 while the right pin stays.
                if (leftAge < mMinAgeFromValue) {
                    if (mAgeRangeBar != null) {
                        mAgeRangeBar.setRangePinsByValue(mMinAgeFromValue, rightAge);
                    }
                    return;
                } else if (rightAge > mMaxAgeToValue) {
                    if (mAgeRangeBar != null) {
                        mAgeRangeBar.setRangePinsByValue(leftAge, mMaxAgeToValue);
                    }
                    return;
                }

                if (!isModernFeedEnabled) {
                    mAgeLeftValueTextView.setText(leftPinValue);
                    mAgeRightValueTextView.setText(rightPinValue);
                } else {
                    String ageText;
                    ageText = String.format(Locale.getDefault(), "%s-%s", leftPinValue, rightPinValue);
                    mAgeValues.setText(ageText);
                }

                // Cancels any pending check, so a burst of moves gives one request
                // DELAY_FOR_CHECK_FILTER ms after the last move.
                mHandler.removeCallbacks(mCheckFilterRunnable);

                if (mIsTryCheckEnabled) {
                    mHandler.postDelayed(mCheckFilterRunnable, DELAY_FOR_CHECK_FILTER);
                } else {
                    mIsTryCheckEnabled = true;
                }
            }
        });
    }

    /**
     * Places the pins from the ages that saveAgeSettings stores under the same two keys, falling
     * back to the bounds. Each value outside [min, max] is replaced by its bound, so a stored
     * from-age below the minimum becomes the minimum. The labels are set directly, then isAgeInit
     * marks later moves as user edits.
     */
    private void syncAgeViews()
    {
        int fromAgeValue = SharedPrefs.getInstance().getInt("GameActivity.PREFS_KEY_SEARCH_FROM", mMinAgeFromValue);
        int toAgeValue = SharedPrefs.getInstance().getInt("GameActivity.PREFS_KEY_SEARCH_TO", mMaxAgeToValue);
        if (fromAgeValue < mMinAgeFromValue || fromAgeValue > mMaxAgeToValue) {
            fromAgeValue = mMinAgeFromValue;
        }
        if (toAgeValue < mMinAgeFromValue || toAgeValue > mMaxAgeToValue) {
            toAgeValue = mMaxAgeToValue;
        }

        mAgeRangeBar.setRangePinsByValue(fromAgeValue, toAgeValue);
        if (!isModernFeedEnabled) {
            mAgeLeftValueTextView.setText(String.valueOf(fromAgeValue));
            mAgeRightValueTextView.setText(String.valueOf(toAgeValue));
        } else {
            String ageText;
            ageText = String.format(Locale.getDefault(),"%d-%d", fromAgeValue, toAgeValue);
            mAgeValues.setText(ageText);
        }
        isAgeInit = true;
    }

    /**
     * Shows the picked location when one exists, otherwise the current user's city and country.
     */
    private void syncLocationViews()
    {
        if (mLocationBundle != null) {
            mCityTextView.setText(mLocationBundle.getString(PARAM_CITY_NAME));
            mCountryTextView.setText(mLocationBundle.getString(PARAM_COUNTRY_NAME));
        } else {
            mCityTextView.setText(mCurrentUser.getCity());
            mCountryTextView.setText(mCurrentUser.getCountry());
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater)
    {
        menuInflater.inflate(R.menu.menu_filter, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId()) {
            // The menu save action runs the same path as the apply button.
            case R.id.menu_filter_action_save:
                saveAllSettings();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onClick(View v)
    {
        int viewId = v.getId();
        // The location row opens city search; tapping the notification dismisses it.
        switch (viewId) {
            case R.id.filter_location_container:
                showFindCityActivity(v.getContext());
                break;
            case R.id.filter_notification_container:
                hideNotificationMessage();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_FIND_CITY:
                onFindCityResult(resultCode, data);
                break;
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();

        // Drops every pending callback on the Handler, including the delayed notification and the
        // filter check, so none of them runs while paused.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.removeCallbacks(mCheckFilterRunnable);
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        // Pins are saved as ints and restored with setRangePinsByValue in onViewCreated; the
        // location bundle may be null.
        outState.putInt(PARAM_AGE_FROM, Integer.parseInt(mAgeRangeBar.getLeftPinValue()));
        outState.putInt(PARAM_AGE_TO, Integer.parseInt(mAgeRangeBar.getRightPinValue()));
        outState.putBundle(PARAM_LOCATION, mLocationBundle);

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The delayed notification is tried only while isModernFeedEnabled is false.
        if (!isModernFeedEnabled) {
            tryShowNotification();
        }
    }

    // показывает с задержкой уведомление о том, что под фильтр нет пользователей
    public void tryShowNotification()
    {
        // Posts the notification after one second, and only when the cached answer says no users
        // match. The activity check skips it once the fragment has detached.
        if (!mHasLocalUsers) {
            mHandler.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    if (getActivity() == null) {
                        return;
                    }
                    showNotificationMessage(getMessageForNotification());
                }
            }, 1000);
        }
    }

    public void showNotificationMessage(String message)
    {
        // Empty or null messages are ignored.
        if (TextUtils.isEmpty(message)) {
            return;
        }

        // The container fades in and slides by minus its layout height plus 2, so a height of 120
        // moves it to -118. It is enabled so that a tap can dismiss it.
        mNotificationContainer.setAlpha(0f);
        mNotificationDescriptionTextView.setText(message);
        mNotificationContainer.setEnabled(true);
        mNotificationContainer.animate()
                .setDuration(300)
                .alpha(1f)
                .translationY(-mNotificationContainer.getLayoutParams().height + 2)
                .start();
    }

    public void hideNotificationMessage()
    {
        // Disables taps, then fades out and slides to height + 2 (122 for a height of 120).
        mNotificationContainer.setEnabled(false);
        mNotificationContainer.animate()
                .translationY(mNotificationContainer.getLayoutParams().height + 2)
                .alpha(0f)
                .setDuration(300)
                .start();
    }

    /**
     * Applies a city-search result only when it is OK and carries a city id. It writes the pick
     * into the user model, re-checks the filter, then stores the pick in mLocationBundle for
     * saving and state restore.
     */
    private void onFindCityResult(int resultCode, Intent data)
    {
        if (resultCode == Activity.RESULT_OK) {
            String countryName = data.getStringExtra("country");
            String countryId = data.getStringExtra("country_id");
            String cityName = data.getStringExtra("city");
            String cityId = data.getStringExtra("city_id");

            if (!TextUtils.isEmpty(cityId)) {
                mCurrentUser.setCountryId(countryId);
                mCurrentUser.setCountry(countryName);
                mCurrentUser.setCityId(cityId);
                mCurrentUser.setCity(cityName);
                if (mCityTextView != null && cityName != null) {
                    // Compares before syncLocationViews rewrites the label, so the comparison
                    // still sees the previously shown name.
                    if (!mCityTextView.getText().equals(cityName)) {
                        isCityIsChanged = true;
                    }
                }
                syncLocationViews();
                checkCurrentFilter();

                mLocationBundle = new Bundle();
                mLocationBundle.putString(PARAM_COUNTRY_ID, countryId);
                mLocationBundle.putString(PARAM_COUNTRY_NAME, countryName);
                mLocationBundle.putString(PARAM_CITY_ID, cityId);
                mLocationBundle.putString(PARAM_CITY_NAME, cityName);
            }
        }
    }

    private void showFindCityActivity(Context context)
    {
        Intent intent = new Intent(context, FindCityActivity.class);
        // The result returns through onActivityResult under REQUEST_CODE_FIND_CITY.
        startActivityForResultWithReferrer(intent, REQUEST_CODE_FIND_CITY);
    }

    // сохраняет все настройки - возраст и город
    public void saveAllSettings()
    {
        // Only network availability gates saving. When offline, the user sees a toast and nothing
        // is written.
        if (canSaveAllSettings()) {
            saveAgeSettings();
            saveLocationSettings();
        } else {
            Toast.makeText(getActivity(), R.string.check_internet_connection, Toast.LENGTH_LONG).show();
        }
    }

    public boolean canSaveAllSettings()
    {
        if (!BaseUtils.isNetworkAvailable(SweetMeet.getAppContext())) {
            return false;
        }

        return true;
    }

    /**
     * Writes the current pins to the keys that syncAgeViews reads, then sends meeting.setSettings
     * with the subclass parameters without waiting for a response.
     */
    public void saveAgeSettings()
    {
        int minAge = Integer.parseInt(mAgeRangeBar.getLeftPinValue());
        int maxAge = Integer.parseInt(mAgeRangeBar.getRightPinValue());
        SharedPrefs.getInstance().edit()
                .putInt("GameActivity.PREFS_KEY_SEARCH_FROM", minAge)
                .putInt("GameActivity.PREFS_KEY_SEARCH_TO", maxAge)
                .apply();

        new OapiRequest("meeting.setSettings", getParamsForSaveAgeSettings()).send();
    }

    /**
     * Shows progress, copies any picked location into the user model, then saves the user. Success
     * sets RESULT_OK on the host and finishes it; failure only hides the progress view, so the
     * screen stays open.
     */
    public void saveLocationSettings()
    {
        mProgressView.setVisibility(View.VISIBLE);

        if (mLocationBundle != null) {
            mCurrentUser.setCountryId(mLocationBundle.getString(PARAM_COUNTRY_ID));
            mCurrentUser.setCountry(mLocationBundle.getString(PARAM_COUNTRY_NAME));
            mCurrentUser.setCityId(mLocationBundle.getString(PARAM_CITY_ID));
            mCurrentUser.setCity(mLocationBundle.getString(PARAM_CITY_NAME));
        }

        unsubscribeOnDestroyView(CurrentUserManager.getInstance().save(mCurrentUser), new Function1<Boolean, Unit>()
                {
                    @Override
                    public Unit invoke(Boolean aBoolean)
                    {
                        mProgressView.setVisibility(View.GONE);
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                        return null;
                    }
                },
                new Function1<Throwable, Unit>()
                {
                    @Override
                    public Unit invoke(Throwable e)
                    {
                        mProgressView.setVisibility(View.GONE);
                        return null;
                    }
                });
    }

    /**
     * The host must be a FilterActivity; otherwise the cast throws ClassCastException.
     */
    @Override
    public FilterActivity getBaseActivity() {
        return (FilterActivity) getActivity();
    }

    // возвращает параметры, с помощью которых проверяем, есть ли пользователи под фильтр
    public abstract OapiRequest.Parameters getParamsCheckFilterForLocalUsers();

    // возвращает параметры, с помощью которых сохраняем настройки по возрасту
    public abstract OapiRequest.Parameters getParamsForSaveAgeSettings();

    // возвращает сообщение, которое должно отображаться в уведомлении
    public abstract String getMessageForNotification();


    /**
     * Combined "from-to" age label, used instead of the two separate labels when
     * isModernFeedEnabled is true.
     */
    TextView mAgeValues;
}
