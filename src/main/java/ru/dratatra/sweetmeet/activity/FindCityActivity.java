/*
 * Lets the user pick a city by name and returns that city to the caller as the activity result.
 * The search field is looked up in onCreateOptionsMenu, and onPrepareOptionsMenu then attaches a
 * CityTextWatcher to it. The watcher debounces typing on timerHandler and calls search, which
 * queries "geo.cityByName" and hands the parsed cities to a RequestResult; the success path
 * replaces FindCityAdapter's list. Tapping a row with a non-empty city id invalidates the card
 * pool and puts country and city ids and names into the result; otherwise the result is canceled,
 * and the activity finishes either way.
 */
package ru.dratatra.sweetmeet.activity;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;

import butterknife.BindView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.fragment.BaseGameFragment;
import ru.dratatra.sweetmeet.models.BaseUserCity;
import ru.dratatra.sweetmeet.models.UserCity;
import ru.dratatra.sweetmeet.oapi.OapiRequest;
import ru.dratatra.sweetmeet.providers.FeedConfigProvider;
import ru.dratatra.sweetmeet.services.EVENT_STATUS_CODE;
import ru.dratatra.sweetmeet.services.EVENT_TYPE;
import ru.dratatra.sweetmeet.services.SweetMeetEventBus;
import ru.dratatra.sweetmeet.services.SweetMeetEventObject;

public class FindCityActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Keys of the extras that onItemClick puts into the result Intent.
     */
    public static final String FIELD_CITY_ID = "city_id";
    public static final String FIELD_CITY = "city";
    public static final String FIELD_COUNTRY_ID = "country_id";
    public static final String FIELD_COUNTRY = "country";
    public static final int REQUEST_CODE = 15498;
    @BindView(R.id.cities_list)
    ListView mListView;
    @BindView(R.id.preloader)
    View mProgressView;
    FindCityAdapter mAdapter;
    /**
     * Created with no Looper argument, so it posts to the thread that builds the activity;
     * CityTextWatcher clears and reposts on it to debounce searches.
     */
    Handler timerHandler = new Handler();
    /**
     * Taken from the SearchView's inner text field in onCreateOptionsMenu; onPrepareOptionsMenu
     * adds the text watcher to it.
     */
    private TextView mSearchEntryField;

    /**
     * Shows the preloader and sends the name together with the advertising id; hiding the
     * preloader again is left to the listener on both paths.
     */
    private void search(String city, RequestResult listener) {
        OapiRequest.Parameters params = new OapiRequest.Parameters();
        params.put("name", city);
        params.put("adv_id", SweetMeet.getGoogleAid());
        mProgressView.setVisibility(View.VISIBLE);
        OapiRequest request = new OapiRequest("geo.cityByName", params);
        request.send(new OapiRequest.OapiCallbackArray() {
            @Override
            public void onSuccess(@NonNull JsonArray response) {
                ArrayList<UserCity> userCityList = new ArrayList<>();
                for (JsonElement element : response) {
                    UserCity userCity = new UserCity(element.getAsJsonObject());
                    // Keeps only cities with both id and name present, so a response of three
                    // cities where one has an empty id gives the listener a list of two.
                    if (!userCity.getCityId().isEmpty() && !userCity.getCity().isEmpty())
                        userCityList.add(userCity);
                }
                if (listener != null) listener.onSuccess(userCityList);
            }

            @Override
            public void onError(@Nullable OapiRequest.OapiError error) {
                // A null error still reaches the listener, as a Throwable with an empty message.
                String errorMessage = error != null ? error.getMessage() : "";
                if (listener != null) listener.onError(new Throwable(errorMessage));
            }
        });
    }

    @Override
    public int getLayoutResource() {
            return R.layout.activity_find_city;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With the drawer indicator off, the home button reaches onOptionsItemSelected, which
        // finishes the activity.
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mListView.setOnItemClickListener(this);
        mAdapter = new FindCityAdapter();
        mListView.setAdapter(mAdapter);
        // Initial request with an empty name; its results never reach the list, and its listener
        // only hides the preloader.
        search("", new RequestResult() {
            @Override
            public void onSuccess(List<UserCity> response) {
                mProgressView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onError(Throwable error) {
                mProgressView.setVisibility(View.INVISIBLE);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_find_city, menu);
        MenuItem searchMenuItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) searchMenuItem.getActionView();
        if (searchView != null) {
            mSearchEntryField = (TextView) searchView.findViewById(R.id.search_src_text);
            // Lets the expanded search view take the full toolbar width instead of its default
            // cap.
            searchView.setMaxWidth(Integer.MAX_VALUE);
            SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
            // Ties the view to this activity's searchable configuration from SearchManager.
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
            searchView.setIconifiedByDefault(false);
            // No query listener is set; searching is driven only by the text watcher added in
            // onPrepareOptionsMenu.
            searchView.setOnQueryTextListener(null);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        ListAdapter adapter = (ListAdapter) adapterView.getAdapter();
        // The adapter is FindCityAdapter, so the item at position i is a UserCity.
        UserCity item = (UserCity) adapter.getItem(i);
        if (!TextUtils.isEmpty(item.getCityId())) {
            // In the CLASSIC feed the pool is cleared through BaseGameFragment directly; any other
            // feed type gets an INVALIDATE_POOL event on the bus, with null payloads.
            if (FeedConfigProvider.getInstance().getFeedBehaviorType() == FeedConfigProvider.FEED_COMPONENT_TYPE.CLASSIC) {
                BaseGameFragment.invalidateCardsPool();
            } else {
                SweetMeetEventBus.Companion.getInstance().notify(new SweetMeetEventObject(
                        EVENT_STATUS_CODE.OK,
                        EVENT_TYPE.INVALIDATE_POOL,
                        null,
                        null
                ));
            }
            Intent data = new Intent();
            data.putExtra(FIELD_COUNTRY_ID, item.getCountryId());
            data.putExtra(FIELD_COUNTRY, item.getCountry());
            data.putExtra(FIELD_CITY_ID, item.getCityId());
            data.putExtra(FIELD_CITY, item.getCity());
            setResult(RESULT_OK, data);
        } else {
            // A row without a city id returns no data, and the activity still finishes below.
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Returns true so the base class does not handle the home press as well.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Relies on mSearchEntryField having been set in onCreateOptionsMenu.
        mSearchEntryField.addTextChangedListener(new CityTextWatcher(this));
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Callback for search; the success list holds only cities whose id and name are both
     * non-empty.
     */
    public interface RequestResult {
        void onSuccess(List<UserCity> response);

        void onError(Throwable error);
    }

    /**
     * Holds the activity explicitly because the class is static; only onTextChanged does any work.
     */
    private static class CityTextWatcher implements TextWatcher {
        final FindCityActivity activity;

        public CityTextWatcher(FindCityActivity activity) {
            this.activity = activity;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Debounce: only search 500 ms after the last text change
            activity.timerHandler.removeCallbacksAndMessages(null);
            // Because pending posts are removed first, three keys typed 100 ms apart start one
            // search, about 500 ms after the last key.
            activity.timerHandler.postDelayed(() -> searchCity(s), 500);
        }

        /**
         * Non-null text, empty text included, is sent as a query: success replaces the list and
         * hides the preloader, and failure keeps the old list and shows a connection toast. Null
         * text just clears the list.
         */
        private void searchCity(CharSequence s) {
            if (s != null) {
                activity.search(s.toString(), new RequestResult() {
                    @Override
                    public void onSuccess(List<UserCity> response) {
                        activity.mAdapter.setUserCityList(response);
                        activity.mAdapter.notifyDataSetChanged();
                        activity.mProgressView.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onError(Throwable error) {
                        activity.mProgressView.setVisibility(View.INVISIBLE);
                        Toast.makeText(activity.mProgressView.getContext(),
                                R.string.check_internet_connection, Toast.LENGTH_LONG).show();
                    }
                });
            } else {
                activity.mAdapter.setUserCityList(Collections.emptyList());
                activity.mAdapter.notifyDataSetChanged();
                activity.mProgressView.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Shows the current list of UserCity rows; setUserCityList swaps the list, and the caller must
     * call notifyDataSetChanged afterwards.
     */
    public static class FindCityAdapter extends BaseAdapter {
        private List<UserCity> mUserCityList;

        public FindCityAdapter() {
            mUserCityList = new ArrayList<>();
        }

        @Override
        public int getCount() {
            return mUserCityList.size();
        }

        @Override
        public UserCity getItem(int i) {
            return mUserCityList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The position itself serves as the item id.
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // New rows are inflated and get a ViewHolder, which tags itself onto the row; recycled
            // rows read that tag back.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_city, parent, false);
                holder = new ViewHolder(convertView);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            BaseUserCity city = getItem(position);
            holder.city.setText(city.getCity());
            holder.country.setText(city.getCountry());

            if (!TextUtils.isEmpty(city.getDescription())) {
                holder.description.setText(city.getDescription());
                holder.description.setVisibility(View.VISIBLE);
            } else {
                // GONE rather than INVISIBLE, so a city without a description takes up no space
                // for it.
                holder.description.setVisibility(View.GONE);
            }

            return convertView;
        }

        public void setUserCityList(List<UserCity> userCityList) {
            // Stores the given list reference, not a copy.
            mUserCityList = userCityList;
        }

        public static class ViewHolder {
            private final TextView city, country, description;

            public ViewHolder(View root) {
                city = root.findViewById(R.id.city);
                country = root.findViewById(R.id.country);
                description = root.findViewById(R.id.description);

                // The tag lets getView reuse this holder when the row is recycled.
                root.setTag(this);
            }
        }
    }
}
