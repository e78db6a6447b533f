/*
 * Full-screen dialog for choosing a city. It asks the server for cities by typed name and by
 * device location, shows the results in a list, and passes the tapped city to a listener before
 * closing. Each edit of the search field runs a name query, and a response replaces the list only
 * if its query still matches the field. A location fix runs a coordinates query and writes its
 * first city into the field, which sets off one more name query through the text watcher. The
 * `cities` field is both what the adapter shows and what clicks are looked up in.
 */
package ru.dratatra.sweetmeet.fragment.dialog;

import android.app.Dialog;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.adapter.CitiesListAdapter;
import ru.dratatra.sweetmeet.fragment.signup.OnCitySelectedListener;
import ru.dratatra.sweetmeet.models.UserCity;
import ru.dratatra.sweetmeet.oapi.OapiRequest;
import ru.dratatra.sweetmeet.utils.LocationUtils;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class FindCityFullScreenDialog extends DialogFragment {
    private String cityName;
    private LinearLayout locationProgress;
    private EditText searchView;
    private ImageView clearBtn;
    private OnCitySelectedListener onCitySelectedListener;

    /**
     * Cities currently shown. Each accepted response replaces the whole list, and it stays null
     * until the first one arrives.
     */
    private List<UserCity> cities;
    private CitiesListAdapter adapter;

    /**
     * Created in onCreate and sent with every statistics event this dialog reports.
     */
    private HashMap<String, String> additionalParams;
    /**
     * Back-stack id returned by the commit in show, or -1 when there is no entry to pop.
     */
    private int backStackId = -1;

    /**
     * Must be set before a city is tapped, since handleOnCityClick calls it directly.
     */
    public void setLister(OnCitySelectedListener listener) {
        this.onCitySelectedListener = listener;
    }

    public FindCityFullScreenDialog() {
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Adds the dialog through a back-stack transaction. Committing while allowing state loss
        // lets this run after state has been saved, and commit returns the id that dismiss later
        // pops. If an IllegalStateException is thrown, it is swallowed and the dialog is simply
        // not shown.
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.addToBackStack(null);
            backStackId = ft.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (backStackId >= 0 && getFragmentManager() != null) {
            // Popping inclusively removes the entry added in show. Resetting the id to -1 stops a
            // second dismiss from popping again.
            getFragmentManager().popBackStack(backStackId, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            backStackId = -1;
        }
    }

    public static FindCityFullScreenDialog newInstance(String name) {
        FindCityFullScreenDialog dialog = new FindCityFullScreenDialog();
        Bundle args = new Bundle();

        // When name is null the key is left out, so cityName stays null and the field starts
        // empty.
        if (name != null) {
            args.putString("name", name);
        }

        dialog.setArguments(args);

        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialog);

        additionalParams = new HashMap<>();
        // Every analytics event from this dialog carries type=modern.
        additionalParams.put("type", "modern");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fullscreen_find_city, container, false);

        // readArgs must run before viewInit, because viewInit reads cityName to fill the search
        // field.
        readArgs(getArguments());
        viewInit(view);

        // The location lookup starts once the view exists. Its progress, permission and result
        // callbacks arrive through the handleLocation field.
        LocationUtils.Companion.getLocation(getActivity(), handleLocation);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        // The window is stretched to fill both dimensions here, once the dialog's window exists.
        if (dialog != null && dialog.getWindow() != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;

            dialog.getWindow().setLayout(width, height);
        }
    }

    private void readArgs(Bundle args) {
        if (args != null) {
            cityName = args.getString("name");
        }
    }

    private void viewInit(View view) {
        locationProgress = view.findViewById(R.id.location_progress_container);

        searchView = view.findViewById(R.id.city_search_view);
        if (searchView != null) {
            searchView.addTextChangedListener(watcher);
        }

        RecyclerView rv = view.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setHasFixedSize(true);
        adapter = new CitiesListAdapter(cities, this::handleOnCityClick);
        rv.setAdapter(adapter);

        clearBtn = view.findViewById(R.id.clear_search_btn);
        if (clearBtn != null) {
            clearBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (searchView != null) {
                        searchView.setText("");
                    }
                }
            });
        }
        // The clear button starts hidden, and the watcher shows it once the field has text.
        clearBtn.setVisibility(View.INVISIBLE);

        Button cancelBtn = view.findViewById(R.id.cancel_button);
        if (cancelBtn != null) {
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FindCityFullScreenDialog.this.dismiss();
                }
            });
        }

        if (cityName != null) {
            // The watcher is already attached, so this fires search(cityName) before the
            // search("") below. For example, with cityName "Kazan" the field reads "Kazan", so the
            // empty query's response fails the match check and is dropped.
            searchView.setText(cityName);
        }

        // An empty query loads the default list. It is logged as city_default_query, and search
        // does not also log city_user_query because the string is empty.
        search("");
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_SIGN_UP", "city_default_query", additionalParams);
    }

    private void search(String request) {
        // Only a non-empty request counts as a user-typed query.
        if (request != null && !TextUtils.isEmpty(request)) {
            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_SIGN_UP", "city_user_query", additionalParams);
        }

        OapiRequest.Parameters parameters = new OapiRequest.Parameters();
        parameters.put("name", request);
        parameters.put("adv_id", SweetMeet.getGoogleAid());

        OapiRequest oapiRequest = new OapiRequest("geo.cityByName", parameters);

        oapiRequest.send(new OapiRequest.OapiCallbackArray() {
            @Override
            public void onSuccess(@NonNull JsonArray array) {
                ArrayList<UserCity> citiesList = new ArrayList<>();

                for (JsonElement item : array) {
                    JsonObject rawUser = item.getAsJsonObject();
                    UserCity nextCity = new UserCity(rawUser);

                    // Entries with an empty id or an empty name are left out of the list.
                    if (nextCity.getCityId().isEmpty() || nextCity.getCity().isEmpty())
                        continue;

                    citiesList.add(nextCity);
                }

                // Only the response for the query currently in the field may replace the list.
                if (searchView != null && !TextUtils.equals(request, searchView.getText())) {
                    // For example, typing "Mo" and then "Mos" sends two requests. If the "Mo"
                    // reply arrives while the field reads "Mos", it is discarded here.
                    return;
                }

                handleCitiesList(citiesList);
            }

            @Override
            public void onError(@Nullable OapiRequest.OapiError error) {
                if (error != null) {
                    error.getMessage();
                }
            }
        });
    }

    private void handleCitiesList(List<UserCity> list) {
        // List and adapter are updated together, so a click position indexes the same list that is
        // on screen.
        cities = list;
        adapter.updateData(cities);
    }

    private void handleOnCityClick(int position) {
        // A position past the end of the current list is ignored, which can happen if the list was
        // replaced in the meantime.
        if (cities != null && cities.size() > position) {
            UserCity city = cities.get(position);

            onCitySelectedListener.onCitySelected(city);
            FindCityFullScreenDialog.this.dismiss();
        }
    }

    /**
     * Field initializers run at construction, so this listener exists before onCreateView passes
     * it to LocationUtils.
     */
    private LocationUtils.OnGetLocationListener handleLocation = new LocationUtils.OnGetLocationListener() {
        @Override
        public void onGetLocationCallback(Location location) {
            FindCityFullScreenDialog.this.handleLocation(location);
        }

        @Override
        public void onGetLocationStart() {
            showLocationProgress();
        }

        @Override
        public void onPermissionsShow() {
            StatisticsManager.getInstance().send(
                    IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_SIGN_UP", "geo_permissions_popup_shown", additionalParams
            );
        }
    };

    private void handleLocation(Location location) {
        // A null location is logged as a denied permission. The progress is hidden and no
        // coordinates query is sent.
        if (location == null) {
            StatisticsManager.getInstance().send(
                    IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_SIGN_UP", "geo_permissions_deny", additionalParams
            );
            hideLocationProgress();

            return;
        } else {
            StatisticsManager.getInstance().send(
                    IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_SIGN_UP", "geo_permissions_granted", additionalParams
            );
        }

        String message = String.format(Locale.getDefault(), "%f, %f", location.getLatitude(), location.getLongitude());
        Log.e("Location", message);

        OapiRequest.Parameters parameters = new OapiRequest.Parameters();
        // Coordinates are sent as numbers, unlike the string name query.
        parameters.put("latitude", location.getLatitude());
        parameters.put("longitude", location.getLongitude());
        parameters.put("adv_id", SweetMeet.getGoogleAid());

        OapiRequest oapiRequest = new OapiRequest("geo.cityByLocation", parameters);

        oapiRequest.send(new OapiRequest.OapiCallbackArray() {
            @Override
            public void onSuccess(@NonNull JsonArray array) {
                ArrayList<UserCity> citiesList = new ArrayList<>();

                for (JsonElement item : array) {
                    JsonObject rawUser = item.getAsJsonObject();
                    UserCity nextCity = new UserCity(rawUser);

                    if (nextCity.getCityId().isEmpty() || nextCity.getCity().isEmpty())
                        continue;

                    citiesList.add(nextCity);
                }

                // The coordinates result replaces the list without the query-match check that name
                // searches use.
                cities = citiesList;

                if (adapter != null) {
                    adapter.updateData(cities);
                }

                if (searchView != null && cities.size() > 0) {
                    // Writing the first city's name fires the watcher, so a name search for it
                    // follows. Its response replaces this list again if the field still holds that
                    // name.
                    searchView.setText(cities.get(0).getCity());
                }
            }

            @Override
            public void onError(@Nullable OapiRequest.OapiError error) {
            }
        });

        // The progress is hidden right after the request is sent, not when its response arrives.
        hideLocationProgress();
    }

    private void showLocationProgress() {
        if (locationProgress != null) {
            locationProgress.setVisibility(View.VISIBLE);
        }
    }

    private void hideLocationProgress() {
        if (locationProgress != null) {
            locationProgress.setVisibility(View.GONE);
        }
    }

    /**
     * Every finished edit, including programmatic setText calls, sends a new name query. Stale
     * replies are filtered inside search.
     */
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            String text = editable.toString();

            if (text != null) {
                search(text);
            }

            // An empty field hides the clear button with INVISIBLE, so it keeps its layout space.
            // Any text shows it.
            int visibility = text.length() > 0 ? View.VISIBLE : View.INVISIBLE;
            clearBtn.setVisibility(visibility);
        }
    };
}
