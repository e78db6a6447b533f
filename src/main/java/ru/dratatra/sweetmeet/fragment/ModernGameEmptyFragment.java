/*
 * Shows an empty state for the meeting game and offers two ways out: opening a filter settings
 * screen, or a reset that widens the search. The reset first asks the geo search model for the
 * next geo item. Only when that returns null does it widen the stored age range by three years on
 * each side, save it locally, send it to the server with a meeting.setSettings request and reload.
 * Both reset branches and an OK result from the filter screen call showGame() on the host when it
 * is a GameActivity. The screen view, the navigate press and the geo branch of the reset are each
 * sent as SNOW_PLOW statistics events.
 */
package ru.dratatra.sweetmeet.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.FilterActivity;
import ru.dratatra.sweetmeet.activity.GameActivity;
import ru.dratatra.sweetmeet.activity.ModernFilterSettingsActivity;
import ru.dratatra.sweetmeet.fragment.base.BaseFragment;
import ru.dratatra.sweetmeet.models.geosearch.GeoSearchItem;
import ru.dratatra.sweetmeet.models.local_notifications.FilterLocalNotification;
import ru.dratatra.sweetmeet.oapi.OapiRequest;
import ru.dratatra.sweetmeet.providers.SettingsConfigProvider;
import ru.dratatra.sweetmeet.utils.LocalNotificationManager;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class ModernGameEmptyFragment extends BaseFragment {

    public static ModernGameEmptyFragment newInstance() {
        ModernGameEmptyFragment fragment = new ModernGameEmptyFragment();
        return fragment;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_modern_game_empty;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Sets the host activity's title to the game title each time the view is created.
        getActivity().setTitle(R.string.game_title);

        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        View resetBtn = view.findViewById(R.id.resetBtn);

        // Both buttons are looked up with null checks, so the layout may omit either one without a
        // crash; a missing button just gets no listener.
        if (resetBtn != null) {
            resetBtn.setOnClickListener(this::handleResetClick);
        }

        View navigateBtn = view.findViewById(R.id.navigateBtn);

        if (navigateBtn != null) {
            navigateBtn.setOnClickListener(this::handleNavigateClick);
        }

        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MEETING", "real_geo_empty_screen");
    }

    private void handleNavigateClick(View view) {
        // The target screen depends on the real-geo setting read at click time:
        // ModernFilterSettingsActivity when it is enabled, otherwise FilterActivity. Both receive
        // the same source extra keyed by ModernFilterSettingsActivity.PARAM_SOURCE.
        Intent intent = new Intent(getActivity(), SettingsConfigProvider.getInstance().isEnableRealGeo() ? ModernFilterSettingsActivity.class : FilterActivity.class);
        intent.putExtra(ModernFilterSettingsActivity.PARAM_SOURCE, "empty_screen");
        // This request code must match the one checked in onActivityResult, or the game is not
        // reloaded after the filter screen returns.
        startActivityForResultWithReferrer(intent, 12478);

        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MEETING", "real_geo_empty_screen_navigate");
    }

    private void handleResetClick(View view) {
        // The result decides the branch: a non-null item is the new area named in the
        // notification, and null sends control to the age fallback.
        GeoSearchItem geoItem = SettingsConfigProvider.getInstance().getGeoSearchModel().getAndStoreNextGeoItem();

        if (geoItem == null) {
            // no wider geo area left, widen the age range instead
            changeAgeFilter();
        } else {
            String title = getString(R.string.settings_distance_changed);
            // The detail text is the item's title and description joined by one space, passed as
            // the string resource's format argument.
            String text = getString(R.string.settings_distance_changed_detail, geoItem.getTitle() + " " + geoItem.getDesc());
            FilterLocalNotification ln = new FilterLocalNotification(title, text);
            LocalNotificationManager.getInstance().sendLocalNotification(ln);

            // showGame is reached only when the host is a GameActivity; in any other host the
            // notification still appears but nothing reloads.
            if (getActivity() instanceof GameActivity)
                ((GameActivity) getActivity()).showGame();

            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MEETING", "real_geo_empty_screen_reset");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reloads only for this fragment's own request code with RESULT_OK; a cancelled filter
        // screen leaves the empty state shown.
        if (requestCode == 12478 && resultCode == Activity.RESULT_OK) {
            if (getActivity() instanceof GameActivity)
                ((GameActivity) getActivity()).showGame();
        }
    }

    /**
     * Reads the last age range, defaulting to 18 and 99 when unset, then widens it by 3 years each
     * way, clamped to 18..99. For example, 25..40 becomes 22..43, and 20..98 becomes 18..99. When
     * the range is already 18..99 the values do not change, but the notification and request are
     * still sent.
     */
    private void changeAgeFilter() {
        int prevSearchFrom = SharedPrefs.getInstance().getInt("GameActivity.PREFS_KEY_SEARCH_FROM", 18);
        int prevSearchTo = SharedPrefs.getInstance().getInt("GameActivity.PREFS_KEY_SEARCH_TO", 99);

        int newSearchFrom = Math.max(18, prevSearchFrom - 3);
        int newSearchTo = Math.min(99, prevSearchTo + 3);

        String title = getString(R.string.settings_age_changed);
        String text = getString(R.string.settings_age_changed_detail, newSearchFrom, newSearchTo);
        FilterLocalNotification ln = new FilterLocalNotification(title, text);
        LocalNotificationManager.getInstance().sendLocalNotification(ln);

        // The new range is written locally before the server request is built, so the stored keys
        // hold the new values however that request ends.
        SharedPrefs.getInstance().edit()
                .putInt("GameActivity.PREFS_KEY_SEARCH_FROM", newSearchFrom)
                .putInt("GameActivity.PREFS_KEY_SEARCH_TO", newSearchTo)
                .apply();

        // The server request carries the same ageFrom and ageTo pair saved locally; no result is
        // handled here, so the reload below does not wait on it.
        OapiRequest.Parameters parameters = new OapiRequest.Parameters();
        parameters.put("ageFrom", newSearchFrom);
        parameters.put("ageTo", newSearchTo);
        OapiRequest request = new OapiRequest("meeting.setSettings", parameters);
        request.send();

        // загрузим список заново
        if (getActivity() instanceof GameActivity)
            ((GameActivity) getActivity()).showGame();
    }
}
