/*
 * Lets the user pick a city by name, saves it to the current user and signals completion through
 * an OnResolverListener. Typing in the search field is debounced on a main-thread handler and then
 * sent as a geo.cityByName request; valid results replace both the cities list and the adapter
 * contents. Tapping a row stores the chosen city, fills the field and hides the list. The agree
 * button either confirms the prefilled city at once or writes the selection into the user and
 * finishes only after a successful save. Both confirmation paths set the same two preference flags
 * before calling onComplete.
 */
package ru.dratatra.sweetmeet.fragment.permissions.resolvers;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.adapter.permissions.FindCitiesAdapter;
import ru.dratatra.sweetmeet.fragment.base.BaseFragment;
import ru.dratatra.sweetmeet.fragment.permissions.OnResolverListener;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.models.UserCity;
import ru.dratatra.sweetmeet.models.user.UserModelCurrent;
import ru.dratatra.sweetmeet.oapi.OapiRequest;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class PermissionGeoCitiesFragment extends BaseFragment implements FindCitiesAdapter.OnCityClickListener
{
	/**
	 * Delay after the last edit before a search runs; each new edit restarts it.
	 */
	private static final long SEARCH_DEBOUNCE_MS = 300L;

	private OnResolverListener listener;
	private UserModelCurrent user;
	private RecyclerView rv;
	private EditText searchView;
	private FindCitiesAdapter adapter;
	/**
	 * Null until a row is tapped; handleAgreeBtn treats null as the user keeping the prefilled
	 * city.
	 */
	private UserCity selectedUserCity;
	/**
	 * Holds the list last given to the adapter, so a clicked position maps to the UserCity shown
	 * in that row.
	 */
	private List<UserCity> cities;
	private final Handler searchHandler = new Handler(Looper.getMainLooper());
	/**
	 * The one queued search, kept so a later edit, a city click or view teardown can cancel it.
	 */
	private Runnable pendingSearch;

	@Override
	public int getLayoutResource()
	{
		return R.layout.fragment_find_city;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		// Read before viewInit because the search field is prefilled from this user's city.
		user = CurrentUserManager.getInstance().get();

		viewInit(view);

		HashMap<String, String> stats = StatisticsManager.getInstance().getDefaultMap(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "GEO_CITY", "on_start");
		stats.put("name", "enter");
		stats.put("place", "geo_find_city");
		StatisticsManager.getInstance().incrementEvent(stats);
	}

	private void handleAgreeBtn(View view)
	{
		if (selectedUserCity == null)
		{
			HashMap<String, String> stats = StatisticsManager.getInstance().getDefaultMap(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "GEO_CITY", "on_confirm_without_change");
			stats.put("name", "click");
			stats.put("place", "geo_find_city");
			stats.put("type", "confirm");
			stats.put("isCityChanged", "false");

			StatisticsManager.getInstance().incrementEvent(stats);

			// With no selection, the flags are set and completion is reported without any save.
			SharedPrefs.getInstance().set("userSkipGeoPermission", true);
			SharedPrefs.getInstance().set("userLocationReceivedSuccess", true);

			if (listener != null) listener.onComplete();

			return;
		}

		HashMap<String, String> stats = StatisticsManager.getInstance().getDefaultMap(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "GEO_CITY", "on_confirm_with_change");
		stats.put("name", "click");
		stats.put("place", "geo_find_city");
		stats.put("type", "confirm");
		stats.put("isCityChanged", "true");

		StatisticsManager.getInstance().incrementEvent(stats);

		// These setters change the user object before saving; if the save fails, the values stay
		// set but no flags are written and onComplete is not called.
		user.setCity(selectedUserCity.getCity());
		user.setCityId(selectedUserCity.getCityId());
		user.setCountry(selectedUserCity.getCountry());
		user.setCountryId(selectedUserCity.getCountryId());

		unsubscribeOnDestroy(CurrentUserManager.getInstance().save(user), aBoolean -> handleSaveResult(aBoolean));
	}

	private Unit handleSaveResult(Boolean isSavedSuccess)
	{
		// A false or null result ends here, leaving the screen open for another attempt.
		if (!Boolean.TRUE.equals(isSavedSuccess)) return null;
		SharedPrefs.getInstance().set("userSkipGeoPermission", true);
		SharedPrefs.getInstance().set("userLocationReceivedSuccess", true);

		HashMap<String, String> stats = StatisticsManager.getInstance().getDefaultMap(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "GEO_CITY", "on_backend_recieve_change");
		stats.put("name", "data_send");
		stats.put("place", "geo_find_city");
		stats.put("status", "success");

		StatisticsManager.getInstance().incrementEvent(stats);

		if (listener != null) listener.onComplete();

		return null;
	}

	/**
	 * Called by the debounced runnable with trimmed text, which may be empty.
	 */
	void search(String text)
	{
		OapiRequest.Parameters parameters = new OapiRequest.Parameters();
		parameters.put("name", text);
		parameters.put("adv_id", SweetMeet.getGoogleAid());

		OapiRequest oapiRequest = new OapiRequest("geo.cityByName", parameters);

		oapiRequest.send(new OapiRequest.OapiCallbackArray()
		{
			@Override
			public void onSuccess(@NonNull JsonArray response)
			{
				ArrayList<UserCity> cities = new ArrayList<>();

				for (JsonElement element : response)
				{
					if (element != null && element instanceof JsonObject)
					{
						UserCity userCity = new UserCity((JsonObject) element);

						// Entries with an empty city id or name are dropped, so three results with
						// one blank id give two rows.
						if (!userCity.getCityId().isEmpty() && !userCity.getCity().isEmpty()) cities.add(userCity);
					}
				}

				handleCitiesList(cities);
			}

			@Override
			public void onError(@Nullable OapiRequest.OapiError error)
			{
				if (error != null) error.getMessage();
			}
		});
	}

	private void handleCitiesList(List<UserCity> list)
	{
		cities = list;

		adapter.setItems(list);

		// Shows the list again after onCityClick hid it, once fresh results arrive.
		if (rv.getVisibility() == View.GONE) rv.setVisibility(View.VISIBLE);
	}

	private void viewInit(View view)
	{
		searchView = view.findViewById(R.id.city_search_view);
		final ImageView clearView = view.findViewById(R.id.clearIconView);
		rv = view.findViewById(R.id.rv);
		final Button agree = view.findViewById(R.id.agree);

		if (searchView != null)
		{
			// The text is set before the watcher is attached below, so this prefill starts no
			// search.
			searchView.setText(user.getCity());
		}

		cities = new ArrayList<>();

		adapter = new FindCitiesAdapter(this);
		rv.setLayoutManager(new LinearLayoutManager(getContext()));
		rv.setAdapter(adapter);

		searchView.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
			}

			@Override
			public void afterTextChanged(Editable s)
			{
				// The icon follows the raw text while the query is trimmed, so a field of only
				// spaces shows the icon and searches for an empty name.
				clearView.setVisibility(s.toString().isEmpty() ? View.GONE : View.VISIBLE);

				final String search = s.toString().trim();

				// Поиск городов запускаем только по остановке печатанья
				if (pendingSearch != null) searchHandler.removeCallbacks(pendingSearch);

				// The runnable captures this edit's text, so the delayed search uses the value
				// from when it was queued.
				pendingSearch = () -> search(search);
				searchHandler.postDelayed(pendingSearch, SEARCH_DEBOUNCE_MS);
			}
		});

		searchView.setOnFocusChangeListener(new View.OnFocusChangeListener()
		{
			@Override
			public void onFocusChange(View v, boolean hasFocus)
			{
				// Focus changes override the text rule: an empty focused field shows the icon, and
				// a filled field hides it when focus leaves.
				if (clearView != null) clearView.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
			}
		});

		// Clearing goes through the watcher, so it also queues a search for an empty name.
		clearView.setOnClickListener(v -> searchView.setText(null));

		agree.setOnClickListener(v -> handleAgreeBtn(v));
	}

	public static PermissionGeoCitiesFragment newInstance()
	{
		PermissionGeoCitiesFragment fragment = new PermissionGeoCitiesFragment();

		return fragment;
	}

	@Override
	public void onDestroyView()
	{
		// Drops a queued search so it cannot run after the view is gone.
		if (pendingSearch != null) searchHandler.removeCallbacks(pendingSearch);
		super.onDestroyView();
	}

	public void setResolveListener(OnResolverListener listener)
	{
		this.listener = listener;
	}

	@Override
	public void onCityClick(final int position)
	{
		// Relies on position indexing the same list the adapter currently shows.
		selectedUserCity = cities.get(position);

		// This setText fires the watcher and queues a search, which the next line cancels so the
		// list stays hidden.
		searchView.setText(selectedUserCity.getCity());
		if (pendingSearch != null) searchHandler.removeCallbacks(pendingSearch);
		searchView.clearFocus();

		// Stays hidden until the next search result arrives in handleCitiesList.
		rv.setVisibility(View.GONE);
	}
}
