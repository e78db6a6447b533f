/*
 * Lets the user set a profile city either by typing a name or from the device location, and
 * reports the chosen city id to the host activity through BaseInfoEditListener. newInstance stores
 * the field item in the arguments, and onViewCreated reads it back, fills the title and text box
 * and starts a location lookup. It also adds a text watcher so each edit sends a geo.cityByName
 * request whose results replace the list. In real-geo mode the list is hidden and the text box
 * disabled, so the city comes only from geo.cityByLocation and is passed to the host at once;
 * onResume repeats the lookup when permission is granted. The cities field is shared by both
 * request callbacks and by onCityClick, which indexes into it with the position it receives.
 */
package ru.dratatra.sweetmeet.fragment.profile;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.activity.profile.BaseInfoEditListener;
import ru.dratatra.sweetmeet.adapter.userprofile.CitiesAdapter;
import ru.dratatra.sweetmeet.fragment.base.BaseFragment;
import ru.dratatra.sweetmeet.models.UserCity;
import ru.dratatra.sweetmeet.models.userprofile.pojo.MyProfileEditableUserInfo;
import ru.dratatra.sweetmeet.oapi.OapiRequest;
import ru.dratatra.sweetmeet.providers.PersonalAssistantConfigProvider;
import ru.dratatra.sweetmeet.providers.SettingsConfigProvider;
import ru.dratatra.sweetmeet.utils.LocationUtils;
import ru.dratatra.sweetmeet.utils.OnLocationCheckPermissionCallback;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class EditGeoMyProfileFragment
        extends BaseFragment
        implements
        CitiesAdapter.OnCityClickListener {

    /**
     * Bundle key for the serialized field item; newInstance writes under it and onViewCreated
     * reads under it, so the two must use this same constant.
     */
    private static final String EXTRA_ITEM = "extra_item_EditAgeMyProfileFragment";

    @BindView(R.id.rvCities)
    RecyclerView rvCities;

    @BindView(R.id.ivClear)
    ImageView ivClear;

    @BindView(R.id.etCity)
    EditText etCity;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.gps_hint_view)
    TextView gpsHintView;

    /**
     * Latest filtered city list. onCityClick looks a city up here by position, so every path that
     * changes the adapter's items also assigns this field.
     */
    private List<UserCity> cities;

    private MyProfileEditableUserInfo.UserInfoItem item;
    private CitiesAdapter adapter;
    private BaseInfoEditListener listener;

    /**
     * Receives the results of LocationUtils lookups; only the location callback does real work,
     * and the start and permission callbacks just log.
     */
    private LocationUtils.OnGetLocationListener handleLocation = new LocationUtils.OnGetLocationListener() {

        @Override
        public void onGetLocationCallback(Location location){
            handleLocation(location);
        }

        @Override
        public void onGetLocationStart() {
            Log.d("","");
        }

        @Override
        public void onPermissionsShow() {
            Log.d("","");
        }
    };

    /**
     * Replaces the field and the adapter contents together, so a clicked position maps to the same
     * city that is shown.
     */
    private void handleCitiesList(List<UserCity> items) {
        this.cities = items;

        adapter.setItems(items);
    }

    /**
     * Clears the "userSkipGeoPermission" preference before asking for the location again.
     * handleLocation sets it back to true on any result. The view argument is not used, which is
     * why onResume can pass null.
     */
    private void handleGpsHintViewClick(View view) {
        SharedPrefs.getInstance().remove("userSkipGeoPermission");

        LocationUtils.Companion.getLocation(getActivity(), handleLocation);
    }

    private void handleLocation(Location location) {
        // Set whether or not a location came back, so both branches below leave the preference
        // true.
        SharedPrefs.getInstance().set("userSkipGeoPermission", true);

        if (location != null) {
            Log.e("Location",  String.format(Locale.getDefault(), "%f, %f", location.getLatitude(), location.getLongitude()));

            // Coordinates plus the advertising id from SweetMeet.getGoogleAid are what
            // geo.cityByLocation receives.
            OapiRequest.Parameters params = new OapiRequest.Parameters();

            params.put("latitude", location.getLatitude());
            params.put("longitude", location.getLongitude());
            params.put("adv_id", SweetMeet.getGoogleAid());

            OapiRequest request = new OapiRequest("geo.cityByLocation", params);

            request.send(new OapiRequest.OapiCallbackArray() {
                @Override
                public void onSuccess(@NonNull JsonArray response) {

                    ArrayList<UserCity> citiesList = new ArrayList<>();

                    // Each element becomes a UserCity, and entries with an empty id or an empty
                    // name are dropped; three entries, one with an empty id, give a list of two.
                    for (final JsonElement i : response) {

                        UserCity cityModel = new UserCity(i.getAsJsonObject());

                        if(!cityModel.getCityId().isEmpty() && !cityModel.getCity().isEmpty()) {
                            citiesList.add(cityModel);
                        }
                    }

                    // The lookup starts in onViewCreated before the adapter is created, so the
                    // adapter may still be null here. etCity is null once the views are unbound,
                    // which is why both are checked.
                    cities = citiesList;

                    if (adapter != null)
                        adapter.setItems(cities);

                    // Putting the first city's name in the text box fires the text watcher, which
                    // sends a geo.cityByName search for that name and replaces the list again with
                    // its results.
                    if(etCity != null && cities.size() > 0)
                        etCity.setText(cities.get(0).getCity());

                    // In real geo mode the list is hidden, so the located city is passed to the host.
                    if(SettingsConfigProvider.getInstance().isEnableRealGeo() && listener != null && item != null && citiesList.size() > 0)
                        listener.onBaseInfoChanged(item.getSubtype(), citiesList.get(0).getCityId());
                }

                @Override
                public void onError(@Nullable OapiRequest.OapiError error) {

                }
            });
        } else {
            // Without a location and with the permission denied, send the user to the app settings
            if(SettingsConfigProvider.getInstance().isEnableRealGeo() && getActivity() != null && isLocationPermissionDecline()){
                // Opens the system details screen for this app's package, where the user can grant
                // the location permission.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                intent.setData(uri);
                startActivityWithReferrer(intent);
            }
        }
    }

    /**
     * True only when fine location is currently denied and the "userLocationPermissionDecline"
     * preference is true; with no attached activity it returns false.
     */
    private boolean isLocationPermissionDecline(){
        FragmentActivity context = getActivity();
        if(context == null) return false;
        return ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_DENIED && SharedPrefs.getInstance().getBoolean("userLocationPermissionDecline", false);
    }


    /**
     * Factory the host uses; the fragment reads its item only from the arguments set here.
     */
    public static EditGeoMyProfileFragment newInstance(MyProfileEditableUserInfo.UserInfoItem item) {
        EditGeoMyProfileFragment fragment = new EditGeoMyProfileFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_ITEM, item);

        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public int getLayoutResource() {
        // Chooses between two layouts by the personal assistant flag. The binding class requires
        // every bound id, so both layouts need rvCities, ivClear, etCity, tvTitle and
        // gps_hint_view.
        return PersonalAssistantConfigProvider.INSTANCE.isPersonalAssistantEnable() ? R.layout.fragment_personal_assistant_edit_geo_my_profile : R.layout.fragment_edit_geo_my_profile;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // The host context must implement BaseInfoEditListener; any other host makes this cast
        // throw ClassCastException.
        listener = (BaseInfoEditListener)context;
    }

    @Override
    public void onCityClick(int position) {
        // Logs an update event for the field alias, then reports the field subtype with the id of
        // the city at the clicked position.
        StatisticsManager.getInstance().send("ACTIVITY_MY_PROFILE", "update_" + item.getAlias());
        listener.onBaseInfoChanged(item.getSubtype(), cities.get(position).getCityId());
    }

    @Override
    public void onDestroy() {
        // Drops the host and item references when the fragment is destroyed.
        listener = null;
        item = null;

        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only in real-geo mode: on granted permission it reruns the lookup the same way a tap on
        // the hint does, and on decline nothing happens.
        if(SettingsConfigProvider.getInstance().isEnableRealGeo()){
            LocationUtils.Companion.checkPermission(getActivity(), new OnLocationCheckPermissionCallback() {
                @Override
                public void onPermissionGranted() {
                    handleGpsHintViewClick(null);
                }

                @Override
                public void onPermissionDecline() {

                }
            });
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Requires arguments created by newInstance; without them getArguments() is null.
        item = (MyProfileEditableUserInfo.UserInfoItem)getArguments().getSerializable(EXTRA_ITEM);

        tvTitle.setText(item.getTitle());

        // Starts the lookup before the adapter and list exist; the callback's null checks cover
        // this.
        LocationUtils.Companion.getLocation(getActivity(), handleLocation);

        if(gpsHintView != null) {
            gpsHintView.setVisibility(SettingsConfigProvider.getInstance().isEnableRealGeo() ? View.VISIBLE : View.GONE);
            gpsHintView.setText(Html.fromHtml(getString(R.string.my_profile_geo_hint)));
            gpsHintView.setOnClickListener(this::handleGpsHintViewClick);
        }

        cities = new ArrayList<>();

        adapter = new CitiesAdapter(this);

        // In real-geo mode the list is hidden and the user cannot pick from it.
        rvCities.setVisibility(SettingsConfigProvider.getInstance().isEnableRealGeo() ? View.GONE : View.VISIBLE);
        rvCities.setAdapter(adapter);

        // The value is set before the watcher is added, so the stored city does not trigger a
        // search.
        etCity.setText(item.getValue());
        etCity.setEnabled(!SettingsConfigProvider.getInstance().isEnableRealGeo());

        etCity.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // The clear icon is managed only outside real-geo mode and is shown while the box
                // holds any text.
                if(!SettingsConfigProvider.getInstance().isEnableRealGeo())
                    ivClear.setVisibility(s.toString().length() > 0 ? View.VISIBLE : View.GONE);

                // The trimmed text is searched on every change, including an empty string after
                // the box is cleared.
                String query = s.toString().trim();
                if(query != null)
                    search(query);
            }
        });

        // Clearing the box fires the watcher, which hides the icon and searches with an empty
        // query.
        ivClear.setOnClickListener(l -> etCity.setText(null));
    }


    private void search(String query) {

        // The statistics event is sent only for a non-empty query, but the request below is sent
        // either way.
        if(query != null && !TextUtils.isEmpty(query)) {
            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_SIGN_UP", "city_user_query");
        }

        OapiRequest.Parameters params = new OapiRequest.Parameters();
        params.put("name", query);

        params.put("adv_id", SweetMeet.getGoogleAid());

        OapiRequest request = new OapiRequest("geo.cityByName", params);

        request.send(new OapiRequest.OapiCallbackArray() {
            @Override
            public void onSuccess(@NonNull JsonArray response) {

                final ArrayList<UserCity> cities = new ArrayList<>();

                for (final JsonElement i : response) {

                    // Null and non-object elements are skipped before conversion to UserCity.
                    if (i == null || !(i instanceof JsonObject))
                        continue;

                    UserCity cityModel = new UserCity(i.getAsJsonObject());

                    if(!cityModel.getCityId().isEmpty() && !cityModel.getCity().isEmpty()) {
                        cities.add(cityModel);
                    }
                }

                handleCitiesList(cities);
            }

            @Override
            public void onError(@Nullable OapiRequest.OapiError error) {

            }
        });
    }
}
